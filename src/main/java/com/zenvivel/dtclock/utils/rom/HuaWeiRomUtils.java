/*
 * Checks the device manufacturer and opens that maker's permission or floating-window settings
 * screen for this app, followed by a SystemSetTipActivity tip. Both opening methods first call
 * isHuaWeiRom, then build an explicit Intent whose action, package, class and extra keys come from
 * decodeString over encodedStrings. They launch only when the intent resolves and the context is
 * an Activity. Only the permission path catches failures, falling back to Help2PermissionActivity.
 */
package com.zenvivel.dtclock.utils.rom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenvivel.dtclock.activity.tip.SystemSetTipActivity;
import com.zenvivel.dtclock.guidePermission.Help2PermissionActivity;
import com.zenvivel.dtcommon.utils.DevicesUtils_MIUI;

public class HuaWeiRomUtils {

    public static boolean isHuaWeiRom() {
        // equals is case-sensitive and needs an exact match with the decoded six-char name; any
        // other manufacturer string returns false.
        if (Build.MANUFACTURER.equals(decodeString(0, 6, 15069))) {
            return true;
        } else {
            return false;
        }
    }

    public static void openHuaweiPermissionActivity(Context context) {
        if (!isHuaWeiRom()) {
            return;
        }
        Intent localIntent;
        try {
            localIntent = new Intent(decodeString(156, 196, -16857));
            int version = Build.VERSION.SDK_INT;
            // Devices at API 23 (M) or above get one settings class and older ones another; the
            // package from range 196–220 is the same for both.
            if (version >= Build.VERSION_CODES.M) {
                localIntent.setClassName(decodeString(196, 220, -17636),
                        decodeString(220, 287, -19888));
            } else {
                localIntent.setClassName(decodeString(196, 220, -17636),
                        decodeString(287, 348, -18594));
            }
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Passes this app's package name under a decoded key.
            localIntent.putExtra(decodeString(348, 361, -18982), context.getPackageName());
            Intent tipIntent = new Intent(context, SystemSetTipActivity.class);
            tipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // TIP_PERMISSION marks this tip as the permission case. The floating-window path uses
            // TIP_FLOAT_WINDOW for the same extra.
            tipIntent.putExtra(decodeString(361, 371, -23637), SystemSetTipActivity.TIP_PERMISSION);
            // Nothing launches, and no fallback runs, when the intent does not resolve or the
            // context is not an Activity. The settings screen starts before the tip with request
            // code 2, which the float-window method also uses, so a result handler cannot tell the
            // two apart by code alone.
            if (DevicesUtils_MIUI.isIntentAvailable(context, localIntent) && context instanceof Activity) {
                ((Activity) context).startActivityForResult(localIntent, 2);
                ((Activity) context).startActivity(tipIntent);
            }

        } catch (Exception e) {
            // Any exception thrown while building or starting the intents lands here; this
            // fallback intent gets no NEW_TASK flag.
            Intent tipIntent = new Intent(context, Help2PermissionActivity.class);
            context.startActivity(tipIntent);
        }
    }

    //################以下悬浮窗相关###########################

    public static void openHuaweiFloatWindowActivity(Context context) {
        if (!isHuaWeiRom()) {
            return;
        }
        // Unlike the permission path, there is no try/catch or API-level branch here, so an
        // exception propagates to the caller.
        Intent localIntent = new Intent(decodeString(6, 46, -13223));
        localIntent.setClassName(decodeString(46, 70, -14267),
                decodeString(70, 133, -15147));
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Same extra pattern as the permission path, but the key comes from its own slice,
        // 133–146.
        localIntent.putExtra(decodeString(133, 146, -1031), context.getPackageName());
        Intent tipIntent = new Intent(context, SystemSetTipActivity.class);
        tipIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // TIP_FLOAT_WINDOW tells the tip screen this is the floating-window case.
        tipIntent.putExtra(decodeString(146, 156, -11121), SystemSetTipActivity.TIP_FLOAT_WINDOW);
        // Both conditions must hold, as in the permission path; otherwise the method returns
        // without starting anything.
        if (DevicesUtils_MIUI.isIntentAvailable(context, localIntent) && context instanceof Activity) {
            ((Activity) context).startActivityForResult(localIntent,2);
            ((Activity) context).startActivity(tipIntent);
        }

    }


    /**
     * Slices: 0–6 is the manufacturer name, 6–156 holds the floating-window intent parts and
     * 156–371 the permission intent parts, each slice with its own key. Ranges are end-exclusive
     * and back to back, so inserting entries would shift every later range.
     */
    private static short[] encodedStrings = {14997, 14984, 15004, 14986, 15000, 14996, -13263, -13268, -13256, -13266, -13252,
            -13264, -13193, -13264, -13257, -13267, -13252, -13257, -13267, -13193, -13256, -13254, -13267, -13264,
            -13258, -13257, -13193, -13289, -13290, -13299, -13296, -13281, -13296, -13286, -13288, -13299, -13296,
            -13290, -13289, -13292, -13288, -13289, -13288, -13282, -13284, -13301, -14298, -14294, -14296, -14229,
            -14291, -14288, -14300, -14286, -14304, -14292, -14229, -14282, -14276, -14282, -14287, -14304, -14296,
            -14296, -14300, -14293, -14300, -14302, -14304, -14281, -15178, -15174, -15176, -15109, -15171, -15200,
            -15180, -15198, -15184, -15172, -15109, -15173, -15174, -15199, -15172, -15181, -15172, -15178, -15180,
            -15199, -15172, -15174, -15173, -15176, -15180, -15173, -15180, -15182, -15184, -15193, -15109, -15200,
            -15172, -15109, -15205, -15174, -15199, -15172, -15181, -15172, -15178, -15180, -15199, -15172, -15174,
            -15173, -15208, -15180, -15173, -15180, -15182, -15176, -15184, -15173, -15199, -15212, -15178, -15199,
            -15172, -15197, -15172, -15199, -15188, -1124, -1151, -1139, -1141, -1128, -1114, -1143, -1134, -1122,
            -1129, -1128, -1132, -1124, -11012, -11013, -11026, -11011, -11013, -11056, -11029, -11026, -11013, -11026,
            -16817, -16814, -16826, -16816, -16830, -16818, -16887, -16818, -16823, -16813, -16830, -16823, -16813,
            -16887, -16826, -16828, -16813, -16818, -16824, -16823, -16887, -16785, -16780, -16790, -16776, -16795,
            -16792, -16792, -16781, -16794, -16777, -16777, -16776, -16790, -16794, -16791, -16794, -16800, -16798,
            -16779, -17537, -17549, -17551, -17614, -17548, -17559, -17539, -17557, -17543, -17547, -17614, -17553,
            -17563, -17553, -17560, -17543, -17551, -17551, -17539, -17550, -17539, -17541, -17543, -17554, -19917,
            -19905, -19907, -19842, -19912, -19931, -19919, -19929, -19915, -19911, -19842, -19933, -19927, -19933,
            -19932, -19915, -19907, -19907, -19919, -19906, -19919, -19913, -19915, -19934, -19842, -19933, -19932,
            -19919, -19934, -19932, -19931, -19936, -19907, -19913, -19934, -19842, -19931, -19911, -19842, -19965,
            -19932, -19919, -19934, -19932, -19931, -19936, -19938, -19905, -19934, -19907, -19919, -19908, -19951,
            -19936, -19936, -19940, -19911, -19933, -19932, -19951, -19917, -19932, -19911, -19930, -19911, -19932,
            -19927, -18627, -18639, -18637, -18576, -18634, -18645, -18625, -18647, -18629, -18633, -18576, -18643,
            -18649, -18643, -18646, -18629, -18637, -18637, -18625, -18640, -18625, -18631, -18629, -18644, -18576,
            -18639, -18642, -18646, -18633, -18637, -18633, -18652, -18629, -18576, -18628, -18639, -18639, -18646,
            -18643, -18646, -18625, -18644, -18646, -18576, -18660, -18639, -18639, -18646, -18675, -18646, -18625,
            -18644, -18646, -18657, -18627, -18646, -18633, -18648, -18633, -18646, -18649, -19009, -19038, -19026,
            -19032, -19013, -19067, -19030, -19023, -19011, -19020, -19013, -19017, -19009, -23592, -23585, -23606,
            -23591, -23585, -23564, -23601, -23606, -23585, -23606};

    /**
     * The length is end minus start, and each short is XORed with key and narrowed to char; an end
     * below start throws NegativeArraySizeException, and a range past the table throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int start, int end, int key) {
        int len = end - start;
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

}
