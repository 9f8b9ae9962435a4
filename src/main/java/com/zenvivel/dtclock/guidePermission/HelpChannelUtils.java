/*
 * Matches Build.MANUFACTURER against four decoded names (isOppo, isVivo, isHW, isXM) and opens
 * settings screens for this app. goIntentSetting is the shared path: it starts an intent with a
 * decoded action and a URI built from a decoded scheme plus this app's package name, and it only
 * logs a failure. goHWPActivity and goHuaWeiMainager try their own action first and fall back to
 * goIntentSetting. goVVPActivity calls goIntentSetting first and uses its own action only if that
 * call throws. All decoded text comes from one shared encodedChars table read by index ranges.
 */
package com.zenvivel.dtclock.guidePermission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * 针对主流渠道进行接口
 */
public class HelpChannelUtils {

    /**
     * The ranges are contiguous and do not overlap: [0,46) goHWPActivity, [46,86)
     * goHuaWeiMainager, [86,131) the goIntentSetting action, [131,138) its URI scheme, [138,172)
     * goVVPActivity, [172,178) isHW, [178,182) isOppo, [182,186) isVivo, [186,192) isXM. Changing
     * the length of one entry shifts every later index.
     */
    private static short[] encodedChars = new short[]{2931, 2926, 2938, 2924, 2942, 2930, 2869, 2930, 2933, 2927, 2942, 2933, 2927, 2869, 2938, 2936, 2927, 2930, 2932, 2933, 2869, 2899, 2888, 2902, 2884, 2891, 2910, 2889, 2902, 2898, 2888, 2888, 2898, 2900, 2901, 2884, 2888, 2898, 2901, 2908, 2903, 2910, 2884, 2906, 2891, 2891, 11928, 11909, 11921, 11911, 11925, 11929, 11998, 11929, 11934, 11908, 11925, 11934, 11908, 11998, 11921, 11923, 11908, 11929, 11935, 11934, 11998, 11960, 11939, 11965, 11951, 11954, 11967, 11967, 11940, 11953, 11936, 11936, 11951, 11965, 11953, 11966, 11953, 11959, 11957, 11938, 26451, 26460, 26454, 26432, 26461, 26459, 26454, 26396, 26433, 26455, 26438, 26438, 26459, 26460, 26453, 26433, 26396, 26483, 26466, 26466, 26494, 26491, 26481, 26483, 26470, 26491, 26493, 26492, 26477, 26486, 26487, 26470, 26483, 26491, 26494, 26465, 26477, 26465, 26487, 26470, 26470, 26491, 26492, 26485, 26465, 30455, 30438, 30436, 30444, 30438, 30432, 30434, 24644, 24648, 24650, 24585, 24654, 24662, 24648, 24648, 24585, 24660, 24642, 24644, 24658, 24661, 24642, 24585, 24695, 24674, 24693, 24682, 24686, 24692, 24692, 24686, 24680, 24681, 24696, 24682, 24678, 24681, 24678, 24672, 24674, 24693, 27275, 27286, 27266, 27284, 27270, 27274, 7991, 7976, 7976, 7991, 4915, 4908, 4915, 4906, 20514, 20499, 20507, 20501, 20503, 20499};


    /**
     * 判断是否是oppo、vivo、华为、小米手机
     */
    public static boolean isOppo() {
        // equalsIgnoreCase compares the whole manufacturer string without regard to case, not a
        // prefix.
        if (Build.MANUFACTURER.equalsIgnoreCase(decodeString(178, 182, 8056))) {
            return true;
        }
        return false;
    }

    public static boolean isVivo() {
        if (Build.MANUFACTURER.equalsIgnoreCase(decodeString(182, 186, 4933))) {
            return true;
        }
        return false;
    }

    public static boolean isHW() {
        if (Build.MANUFACTURER.equalsIgnoreCase(decodeString(172, 178, 27331))) {
            return true;
        }
        return false;
    }

    public static boolean isXM() {
        if (Build.MANUFACTURER.equalsIgnoreCase(decodeString(186, 192, 20602))) {
            return true;
        }
        return false;
    }


    //跳转华为手机的专用页面，失败时回退到 goIntentSetting
    public static void goHWPActivity(Context con) {
        // startActivity throws when no activity handles the action; the broad catch turns any such
        // failure into the general settings fallback.
        try {
            Intent intent = new Intent();
            intent.setAction(decodeString(0, 46, 2843));
            con.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            goIntentSetting(con);
        }
    }


    //先尝试 goIntentSetting，失败时跳转VIVO手机的专用页面
    public static void goVVPActivity(Context con) {

        try {
            // The decoded vivo-specific action below runs only if this call throws out.
            goIntentSetting(con);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(decodeString(138, 172, 24615));
            con.startActivity(intent);
        }
    }

    public static void goIntentSetting(Context context) {

        // The URI carries this app's package name as its scheme-specific part, with no fragment,
        // so the opened screen refers to this app.
        Intent localIntent = new Intent(decodeString(86, 131, 26418));
        String pkName = context.getPackageName();
        localIntent.setData(Uri.fromParts(decodeString(131, 138, 30343), pkName, null));
        try {
            // A failure here is only logged, so callers get no signal that no screen opened.
            context.startActivity(localIntent);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    //跳转华为手机的另一专用页面，失败时回退到 goIntentSetting
    public static void goHuaWeiMainager(Context con) {

        try {
            Intent intent = new Intent();
            // Same try-then-fallback shape as goHWPActivity, with a different decoded action.
            intent.setAction(decodeString(46, 86, 12016));
            con.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            goIntentSetting(con);
        }
    }

    // XOR-decodes the chars [start, end) of encodedChars with the given key
    private static String decodeString(int start, int end, int key) {
        char[] charset = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            charset[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(charset);
    }

}
