/*
 * Compares a system property, read by running an external command, against a set of version
 * strings, and opens settings or store screens for this app. Each isVx method and isHyperOs gets
 * the property through getRom and getSystemProperty, compares it with a string built by
 * decodeString, and caches the answer in a static Boolean, so each check runs the command at most
 * once. openMiuiPermissionsActivity picks its target screen from those checks, and
 * isIntentAvailable guards most launches by asking the PackageManager whether any activity
 * resolves. checkBackstagePop and checkOp call hidden (int, int, String) methods on system
 * services through reflection. Every literal comes from a slice of the shared encodedStrings array
 * XORed with a key, so that array must be initialised before any static field that calls
 * decodeString.
 */
package com.zenvivel.dtcommon.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;

public class DevicesUtils_MIUI {

    /**
     * Each of these caches one isVx answer: null means not yet computed, and after the first call
     * it holds that method's single comparison result for the rest of the process.
     */
    private static Boolean isV5 = null;
    private static Boolean isV6 = null;
    private static Boolean isV7 = null;
    private static Boolean isV8 = null;
    private static Boolean isV9 = null;

    private static Boolean isV10 = null;
    private static Boolean isV11 = null;
    private static Boolean isV12 = null;
    private static Boolean isV12_5 = null;
    private static Boolean isV13 = null;
    private static Boolean isV14 = null;
    private static Boolean isHyperOs = null;


    public static boolean isV5() {
        if (null == isV5) {
            // The first call spawns a process through getRom. A null property never equals the
            // decoded string, so a failed read caches false instead of being retried.
            isV5 = decodeString(95, 97, 25359).equals(getRom());
        }
        return isV5;
    }

    public static boolean isV6() {
        if (null == isV6) {
            isV6 = decodeString(97, 99, 30007).equals(getRom());
        }
        return isV6;
    }

    public static boolean isV7() {
        if (null == isV7) {
            isV7 = decodeString(99, 101, 30222).equals(getRom());
        }
        return isV7;
    }

    public static boolean isV8() {
        if (null == isV8) {
            isV8 = decodeString(101, 103, 32524).equals(getRom());
        }
        return isV8;
    }

    public static boolean isV9() {
        if (null == isV9) {
            isV9 = decodeString(103, 105, 25555).equals(getRom());
        }
        return isV9;
    }

    public static boolean isV10() {
        if (null == isV10) {
            isV10 = decodeString(74, 77, 13957).equals(getRom());
        }
        return isV10;
    }

    public static boolean isV11() {
        if (null == isV11) {
            isV11 = decodeString(77, 80, 10502).equals(getRom());
        }
        return isV11;
    }

    public static boolean isV12() {
        if (null == isV12) {
            isV12 = decodeString(80, 83, 13544).equals(getRom());
        }
        return isV12;
    }

    public static boolean isV12_5() {
        if (null == isV12_5) {
            isV12_5 = decodeString(83, 87, -19742).equals(getRom());
        }
        return isV12_5;
    }

    public static boolean isV13() {
        if (null == isV13) {
            isV13 = decodeString(87, 91, 13560).equals(getRom());
        }
        return isV13;
    }

    public static boolean isV14() {
        if (null == isV14) {
            isV14 = decodeString(91, 95, 15535).equals(getRom());
        }
        return isV14;
    }

    /**
     * 检测是否为hyperOS
     *
     * @return
     */
    public static boolean isHyperOs() {
        if (null == isHyperOs) {
            isHyperOs = decodeString(64, 68, -18618).equals(getRom());
        }
        return isHyperOs;
    }

    public static boolean isMIUI() {
        // Returns true at once when Build.MANUFACTURER matches the decoded name, ignoring case.
        // Otherwise the device counts only when getRom yields a non-empty line, and
        // TextUtils.isEmpty treats null as empty, so a failed read gives false. Unlike the isVx
        // methods, this path is not cached and runs the command on every call.
        if (!Build.MANUFACTURER.equalsIgnoreCase(decodeString(68, 74, -31248))) {
            if (TextUtils.isEmpty(getRom())) {
                return false;
            }

        }
        return true;
    }


    private static String getRom() {
        // Reads one named property through getSystemProperty. The result is null when the command
        // fails or prints nothing.
        return getSystemProperty(decodeString(33, 56, 26167));
    }

    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // The command is a decoded prefix with propName appended. Only the first line of its
            // standard output is read, through a 1024-char buffer, and readLine returns null if
            // the process printed nothing.
            Process p = Runtime.getRuntime().exec(decodeString(56, 64, -7970) + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            // An IOException from exec or from the read yields null, the same value that empty
            // output gives, so callers can't tell the two apart.
            return null;
        } finally {
            // Closes the reader when the try block failed after creating it. After a normal run it
            // was already closed, and closing a BufferedReader again has no effect.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }

    public static void openMiuiPermissionsActivity(Context context) {
        // Uses 99 as the request code, which matters only when the context is an Activity.
        openMiuiPermissionsActivity(context, 99);
    }

    /**
     * 打开小米权限设置界面
     */
    public static void openMiuiPermissionsActivity(Context context, int code) {
        // Starts from an action-only intent. Each branch below either replaces that action and
        // sets a data URI built from a decoded scheme and this package name, or adds an explicit
        // class and passes the package name as an extra.
        Intent intent = new Intent(decodeString(374, 408, 31581));
        // The checks run in order and short-circuit. On a first call on an unrecognised ROM, all
        // twelve checks spawn their own process before the fallback branch is taken.
        if (DevicesUtils_MIUI.isV5()) {
            intent.setAction(decodeString(408, 453, 26640));
            intent.setData(Uri.fromParts(decodeString(453, 460, 25423), context.getPackageName(), null));
            // This branch launches at once and returns, so it skips the NEW_TASK flag, the
            // isIntentAvailable check and the startActivityForResult path that the other branches
            // go through.
            context.startActivity(intent);
            return;
        } else if (DevicesUtils_MIUI.isV6() || DevicesUtils_MIUI.isV7()) {
            // V6 and V7 share one component class. The V8-and-later branch uses the same package
            // with a different class.
            intent.setClassName(decodeString(473, 496, 25506), decodeString(553, 613, 29586));
            intent.putExtra(decodeString(460, 473, 32077), context.getPackageName());
        } else if (DevicesUtils_MIUI.isV8() || DevicesUtils_MIUI.isV9() || DevicesUtils_MIUI.isV10() || DevicesUtils_MIUI.isV11() || DevicesUtils_MIUI.isV12() || DevicesUtils_MIUI.isV12_5() || DevicesUtils_MIUI.isV13() || DevicesUtils_MIUI.isV14() || DevicesUtils_MIUI.isHyperOs()) {
            intent.setClassName(decodeString(473, 496, 25506), decodeString(496, 553, 28208));
            intent.putExtra(decodeString(460, 473, 32077), context.getPackageName());
        } else {
            //其他情况跳到miui 的应用信息界面
            intent.setAction(decodeString(408, 453, 26640));
            // Unmatched ROMs get the same action and data URI as the V5 branch, but they reach the
            // flag, the availability check and the result-code launch below.
            intent.setData(Uri.fromParts(decodeString(453, 460, 25423), context.getPackageName(), null));
        }
        // Needed for non-Activity contexts, which cannot start an activity without NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no activity resolves the intent, the method returns silently and nothing is shown.
        if (isIntentAvailable(context, intent)) {
            // With an Activity, the result comes back to onActivityResult under the given code.
            // Other contexts can only start the screen, with no result.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, code);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * 检测是否有后台弹窗权限
     *
     * @param context
     * @return
     */
    public static boolean checkBackstagePop(Context context) {
        // This lookup sits outside the try, so any exception it throws reaches the caller instead
        // of becoming false.
        AppOpsManager ops = (AppOpsManager) context.getSystemService(decodeString(0, 6, -8927));
        try {
            Class<?> gOpsCls = ops.getClass();
            Method setMode = gOpsCls.getMethod(decodeString(6, 20, -13827), int.class, int.class, String.class);

            // Invokes the method with a fixed op number, this process's uid and the package name.
            // A result of 0 counts as granted; any other value, or any reflection failure, gives
            // false.
            int res = (int) setMode.invoke(ops, 10021, android.os.Process.myUid(), context.getPackageName());
            return res == 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void openMiuiDeveloperActivity(Context context) {
        // Launches an explicit component with the app's package name under a decoded extra key,
        // and only if the component resolves.
        Intent intent = new Intent(decodeString(231, 284, -12097));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(decodeString(284, 304, -14443), decodeString(304, 361, -10437));
        intent.putExtra(decodeString(361, 374, -3076), context.getPackageName());
        // setFlags replaces every flag set so far. After this line NEW_TASK is the only flag,
        // which is the same value addFlags produced above.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isIntentAvailable(context, intent)) {
            context.startActivity(intent);
        }
    }

    /**
     * 判断intent是否可用
     *
     * @param context
     * @param intent
     * @return
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // A null intent counts as unavailable.
        if (intent == null)
            return false;
        List<ResolveInfo> list =
                context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
        // True as soon as one activity matches, whether the intent is explicit or implicit. An
        // empty result list gives false.
        return list.size() > 0;
    }

    /**
     * 判断MIUI is否有悬浮窗权限
     *
     * @param context
     * @return
     */
    public static boolean hasFloatWindowPermission(Context context) {
        // Requires both that isMIUI passes and that checkOp returned 1. A reflection failure (-1)
        // or any mode other than allowed (0) gives false.
        return needFloatWindowPermission() && 1 == checkOp(context);
    }

    public static int checkOp(Context context) {
        try {
            // Anything thrown from here on, including a null service or a missing method, is
            // caught as Throwable below and mapped to -1.
            Object object = context.getSystemService(decodeString(20, 26, -5340));
            Class serviceClass = object.getClass();
            Class[] parameterTypes = new Class[3];
            parameterTypes[0] = Integer.TYPE;
            parameterTypes[1] = Integer.TYPE;
            parameterTypes[2] = String.class;
            // The lookup is by a decoded name with signature (int, int, String). getMethod also
            // finds inherited public methods.
            Method method = serviceClass.getMethod(decodeString(26, 33, -9026), parameterTypes);
            Object[] args = new Object[3];
            // Takes the op number from DevicesUtils_MeiZu.OP_SYSTEM_FLOAT_WINDOW, so both classes
            // query the same op.
            args[0] = DevicesUtils_MeiZu.OP_SYSTEM_FLOAT_WINDOW;
            // Binder.getCallingUid returns this process's own uid when the call is not inside a
            // binder transaction.
            args[1] = Binder.getCallingUid();
            args[2] = context.getPackageName();
            int mode = (Integer) method.invoke(object, args);
            // Collapses the raw mode to 1 for MODE_ALLOWED and to 0 for every other mode, such as
            // ignored, errored or default.
            if (mode == AppOpsManager.MODE_ALLOWED) {
                return 1;
            } else {
                return 0;
            }
        } catch (Throwable e) {
            return -1;
        }
    }


    /**
     * 判断是否需要检测。miui基本是肯定的
     *
     * @return
     */
    public static boolean needFloatWindowPermission() {
        // Delegates to isMIUI, so the answer is not cached and may spawn the property command on
        // each call.
        return isMIUI();
    }

    public static void openAutoMIUISetting(Context context) {

        Intent intent = new Intent();
        // Targets an explicit component built from two decoded names. No NEW_TASK flag is added
        // here, unlike the other launch methods.
        ComponentName componentName = new ComponentName(
                decodeString(151,174,24354),
                decodeString(174,231,17875)
        );
        intent.setComponent(componentName);
        if (isIntentAvailable(context, intent)) {
            // Both branches call startActivity, so an Activity context changes only the static
            // type of the call.
            if (context instanceof Activity) {
                ((Activity) context).startActivity(intent);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * 跳转到 xiaomi 应用商店，并定位到包名
     *
     * @param context     {@link Activity}
     * @param packageName 应用包名
     */
    public static void jump2XiaomiMarket(Activity context, String packageName) {
        // The data URI is a decoded prefix followed directly by packageName, with no encoding. The
        // intent is started without an isIntentAvailable check.
        Intent intent = new Intent(decodeString(105, 131, 1484));

        intent.setData(Uri.parse(decodeString(131, 151, 1154) + packageName));
        context.startActivity(intent);
    }

    /**
     * Shared pool for decodeString. Each string occupies a contiguous slice, and each call site
     * passes its own start, end and XOR key, so any shift in the slices must be matched at every
     * caller.
     */
    private static short[] encodedStrings = {-8896, -8879, -8879, -8882, -8879, -8878, -13922, -13931, -13928, -13922, -13930,
            -13902, -13939, -13901, -13934, -13911, -13931, -13937, -13934, -13942, -5307, -5292, -5292, -5301, -5292,
            -5289, -8995, -9002, -8997, -8995, -9003, -8975, -9010, 26181, 26200, 26137, 26202, 26206, 26178, 26206,
            26137, 26178, 26206, 26137, 26177, 26194, 26181, 26180, 26206, 26200, 26201, 26137, 26201, 26198, 26202,
            26194, -8007, -8005, -8022, -8018, -8020, -8015, -8018, -7938, -18672, -18562, -18569, -18576, -31320,
            -31335, -31343, -31329, -31331, -31335, 14035, 14004, 14005, 10576, 10551, 10551, 13502, 13529, 13530,
            -19788, -19757, -19760, -19753, 13486, 13513, 13515, 13512, 15609, 15518, 15515, 15519, 25433, 25402, 30049,
            29953, 30296, 30265, 32602, 32564, 25477, 25578, 1453, 1442, 1448, 1470, 1443, 1445, 1448, 1506, 1445, 1442,
            1464, 1449, 1442, 1464, 1506, 1453, 1455, 1464, 1445, 1443, 1442, 1506, 1434, 1413, 1417, 1435, 1263, 1251,
            1264, 1257, 1255, 1270, 1208, 1197, 1197, 1254, 1255, 1270, 1251, 1259, 1262, 1265, 1213, 1259, 1254, 1215,
            24385, 24397, 24399, 24332, 24399, 24395, 24407, 24395, 24332, 24401, 24391, 24385, 24407, 24400, 24395,
            24406, 24411, 24385, 24391, 24396, 24406, 24391, 24400, 17840, 17852, 17854, 17917, 17854, 17850, 17830,
            17850, 17917, 17827, 17846, 17825, 17854, 17840, 17846, 17853, 17831, 17846, 17825, 17917, 17842, 17830,
            17831, 17852, 17824, 17831, 17842, 17825, 17831, 17917, 17810, 17830, 17831, 17852, 17792, 17831, 17842,
            17825, 17831, 17822, 17842, 17853, 17842, 17844, 17846, 17854, 17846, 17853, 17831, 17810, 17840, 17831,
            17850, 17829, 17850, 17831, 17834, -12068, -12080, -12078, -12143, -12066, -12079, -12069, -12083, -12080,
            -12074, -12069, -12143, -12084, -12070, -12085, -12085, -12074, -12079, -12072, -12084, -12143, -12034,
            -12049, -12049, -12045, -12042, -12036, -12034, -12053, -12042, -12048, -12047, -12064, -12037, -12038,
            -12055, -12038, -12045, -12048, -12049, -12046, -12038, -12047, -12053, -12064, -12052, -12038, -12053,
            -12053, -12042, -12047, -12040, -12052, -14346, -14342, -14344, -14405, -14348, -14341, -14351, -14361,
            -14342, -14340, -14351, -14405, -14362, -14352, -14367, -14367, -14340, -14341, -14350, -14362, -10408,
            -10412, -10410, -10475, -10406, -10411, -10401, -10423, -10412, -10414, -10401, -10475, -10424, -10402,
            -10417, -10417, -10414, -10411, -10404, -10424, -10475, -10392, -10402, -10417, -10417, -10414, -10411,
            -10404, -10424, -10465, -10369, -10402, -10419, -10402, -10409, -10412, -10421, -10410, -10402, -10411,
            -10417, -10392, -10402, -10417, -10417, -10414, -10411, -10404, -10424, -10374, -10408, -10417, -10414,
            -10419, -10414, -10417, -10430, -3175, -3196, -3192, -3186, -3171, -3165, -3188, -3177, -3173, -3182, -3171,
            -3183, -3175, 31536, 31540, 31528, 31540, 31603, 31540, 31539, 31529, 31544, 31539, 31529, 31603, 31548,
            31550, 31529, 31540, 31538, 31539, 31603, 31516, 31501, 31501, 31490, 31501, 31512, 31503, 31504, 31490,
            31512, 31513, 31508, 31497, 31506, 31503, 26737, 26750, 26740, 26722, 26751, 26745, 26740, 26686, 26723,
            26741, 26724, 26724, 26745, 26750, 26743, 26723, 26686, 26705, 26688, 26688, 26716, 26713, 26707, 26705,
            26692, 26713, 26719, 26718, 26703, 26708, 26709, 26692, 26705, 26713, 26716, 26691, 26703, 26691, 26709,
            26692, 26692, 26713, 26718, 26711, 26691, 25407, 25390, 25388, 25380, 25390, 25384, 25386, 32040, 32053,
            32057, 32063, 32044, 32018, 32061, 32038, 32042, 32035, 32044, 32032, 32040, 25537, 25549, 25551, 25484,
            25551, 25547, 25559, 25547, 25484, 25553, 25543, 25537, 25559, 25552, 25547, 25558, 25563, 25537, 25543,
            25548, 25558, 25543, 25552, 28243, 28255, 28253, 28190, 28253, 28249, 28229, 28249, 28190, 28224, 28245,
            28226, 28253, 28243, 28245, 28254, 28228, 28245, 28226, 28190, 28224, 28245, 28226, 28253, 28249, 28227,
            28227, 28249, 28255, 28254, 28227, 28190, 28256, 28245, 28226, 28253, 28249, 28227, 28227, 28249, 28255,
            28254, 28227, 28277, 28244, 28249, 28228, 28255, 28226, 28273, 28243, 28228, 28249, 28230, 28249, 28228,
            28233, 29681, 29693, 29695, 29628, 29695, 29691, 29671, 29691, 29628, 29666, 29687, 29664, 29695, 29681,
            29687, 29692, 29670, 29687, 29664, 29628, 29666, 29687, 29664, 29695, 29691, 29665, 29665, 29691, 29693,
            29692, 29665, 29628, 29651, 29666, 29666, 29634, 29687, 29664, 29695, 29691, 29665, 29665, 29691, 29693,
            29692, 29665, 29655, 29686, 29691, 29670, 29693, 29664, 29651, 29681, 29670, 29691, 29668, 29691, 29670,
            29675, 13912, 13878, 13887, 13880, -15219, -15126, -15125, -13761, -13736, -13736, -2208, -2297, -2300,
            28858, 28893, 28894, 28889, -14598, -14691, -14689, -14692, -13028, -12933, -12930, -12934, 9359, 9452,
            11912, 12008, 16130, 16227, 12524, 12418, 12749, 12706};

    /**
     * Miui_V5的版本号
     */
    public static String ROM_MIUI_V5 = decodeString(638,640,9433);
    /**
     * Miui_V6的版本号
     */

    public static String ROM_MIUI_V6 = decodeString(640,642,11998);
    /**
     * Miui_V7的版本号
     */

    public static String ROM_MIUI_V7 = decodeString(642,644,16212);
    /**
     * Miui_V8的版本号
     */

    public static String ROM_MIUI_V8 = decodeString(644,646,12474);
    /**
     * Miui_V9的版本号
     */

    public static String ROM_MIUI_V9 = decodeString(646,648,12699);

    /**
     * Miui_V10的版本号
     */

    public static String ROM_MIUI_V10 = decodeString(617,620,-15141);
    /**
     * Miui_V11的版本号
     */
    public static String ROM_MIUI_V11 = decodeString(620,623,-13719);

    /**
     * Miui_V12的版本号
     */
    public static String ROM_MIUI_V12 = decodeString(623,626,-2250);
    /**
     * These public constants run decodeString during class initialisation. That works only because
     * encodedStrings is declared, and so initialised, above them; moving any of them above the
     * array would make the class fail to load.
     */
    public static String ROM_MIUI_V12_5 = decodeString(626,630,28908);
    public static String ROM_MIUI_V13 = decodeString(630,634,-14676);
    public static String ROM_MIUI_V14 = decodeString(634,638,-12982);

    /**
     * hyperOs
     */
    public static String ROM_HyperOs = decodeString(613,617,13838);

    // ******************load encoded strings*******************
    private static String decodeString(int start,int end,int key){
        // The output length is end minus start, so start equal to end gives an empty string. Each
        // short is XORed with key, and the cast keeps the low 16 bits. For isV5, start 95 and end
        // 97 read indexes 95 and 96 and give a two-char string.
        char[] c = new char[end - start];
        for (int i = 0; i < end - start; i++)
            c[i] = (char)(encodedStrings[start + i]^key);
        return new String(c);
    }
}
