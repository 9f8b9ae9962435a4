/*
 * Checks the device maker and the presence of a system class, reads a ROM version, and opens
 * vendor settings screens. Every string it uses comes from decodeHuaWeiString slices of one packed
 * table. isHuaWeiRom gates the three openers, which build explicit-component intents chosen by API
 * level. getHWRomVersionCode calls getRom, which calls getSystemProperty; that runs a shell
 * command, and the code then splits the first line it prints. Some openers catch their failures
 * while others let them reach the caller, as noted on each.
 */
package com.zenvivel.dtcommon.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class DevicesUtils_HuaWei {
  /**
   * Packed codes for every string in this class, split into [start, end) ranges per call site;
   * shifting entries breaks all later ranges.
   */
  private static short[] encodedHuaWeiStrings = {10863, 10864, 10869, 10824, 10826, 10138, 10223, 10140, 16051, 16055, 16053, 29391, 29394, 29331, 29407, 29384, 29396, 29393, 29401, 29331, 29387, 29400, 29391, 29390, 29396, 29394, 29395, 29331, 29400, 29392, 29384, 29396, -15316, -15314, -15297, -15301, -15303, -15324, -15301, -15253, -2281, -2288, -2281, -2293, -2218, -2291, -2292, -2287, -2284, -2293, -2218, -2293, -2303, -2293, -2292, -2275, -2283, -2218, -2261, -2303, -2293, -2292, -2275, -2283, -2245, -2279, -2296, -2279, -2278, -2287, -2284, -2287, -2292, -2303, -5571, -5574, -5573, -5574, -5593, 15164, 15137, 15157, 15139, 15153, 15165, 10067, 10076, 10070, 10048, 10077, 10075, 10070, 10012, 10075, 10076, 10054, 10071, 10076, 10054, 10012, 10067, 10065, 10054, 10075, 10077, 10076, 10012, 10084, 10107, 10103, 10085, 15985, 15968, 15968, 15997, 15985, 15970, 15995, 15989, 15972, 15914, 15935, 15935, 15988, 15989, 15972, 15985, 15993, 15996, 15971, 15919, 15993, 15988, 15917, -12384, -12355, -12367, -12361, -12380, -12390, -12363, -12370, -12382, -12373, -12380, -12376, -12384, -16164, -16191, -16171, -16189, -16175, -16163, -16230, -16163, -16166, -16192, -16175, -16166, -16192, -16230, -16171, -16169, -16192, -16163, -16165, -16166, -16230, -16132, -16153, -16135, -16149, -16138, -16133, -16133, -16160, -16139, -16156, -16156, -16149, -16135, -16139, -16134, -16139, -16141, -16143, -16154, -10215, -10219, -10217, -10156, -10222, -10225, -10213, -10227, -10209, -10221, -10156, -10231, -10237, -10231, -10226, -10209, -10217, -10217, -10213, -10220, -10213, -10211, -10209, -10232, -10079, -10067, -10065, -10004, -10070, -10057, -10077, -10059, -10073, -10069, -10004, -10063, -10053, -10063, -10058, -10073, -10065, -10065, -10077, -10068, -10077, -10075, -10073, -10064, -10004, -10063, -10058, -10077, -10064, -10058, -10057, -10062, -10065, -10075, -10064, -10004, -10057, -10069, -10004, -10095, -10058, -10077, -10064, -10058, -10057, -10062, -10100, -10067, -10064, -10065, -10077, -10066, -10109, -10062, -10062, -10098, -10069, -10063, -10058, -10109, -10079, -10058, -10069, -10060, -10069, -10058, -10053, -1098, -1094, -1096, -1029, -1091, -1120, -1100, -1118, -1104, -1092, -1029, -1114, -1108, -1114, -1119, -1104, -1096, -1096, -1100, -1093, -1100, -1102, -1104, -1113, -1029, -1094, -1115, -1119, -1092, -1096, -1092, -1105, -1104, -1029, -1097, -1094, -1094, -1119, -1114, -1119, -1100, -1113, -1119, -1029, -1129, -1094, -1094, -1119, -1146, -1119, -1100, -1113, -1119, -1132, -1098, -1119, -1092, -1117, -1092, -1119, -1108, -11972, -11984, -11982, -11919, -11977, -11990, -11970, -11992, -11974, -11978, -11919, -11988, -11994, -11988, -11989, -11974, -11982, -11982, -11970, -11983, -11970, -11976, -11974, -11987, -11919, -11970, -11985, -11985, -11972, -11984, -11983, -11989, -11987, -11984, -11981, -11919, -11970, -11972, -11989, -11978, -11991, -11978, -11989, -11994, -11919, -12020, -11989, -11970, -11987, -11989, -11990, -11985, -12002, -11985, -11985, -12004, -11984, -11983, -11989, -11987, -11984, -11981, -12002, -11972, -11989, -11978, -11991, -11978, -11989, -11994, -10841, -10837, -10839, -10774, -10836, -10831, -10843, -10829, -10847, -10835, -10774, -10825, -10819, -10825, -10832, -10847, -10839, -10839, -10843, -10838, -10843, -10845, -10847, -10826, -5811, -5823, -5821, -5888, -5818, -5797, -5809, -5799, -5813, -5817, -5888, -5795, -5801, -5795, -5798, -5813, -5821, -5821, -5809, -5824, -5809, -5815, -5813, -5796, -5888, -5823, -5794, -5798, -5817, -5821, -5817, -5804, -5813, -5888, -5794, -5796, -5823, -5811, -5813, -5795, -5795, -5888, -5762, -5796, -5823, -5798, -5813, -5811, -5798, -5777, -5811, -5798, -5817, -5800, -5817, -5798, -5801, 854, 843, 863, 841, 859, 855, 784, 855, 848, 842, 859, 848, 842, 784, 863, 861, 842, 855, 849, 848, 784, 880, 881, 874, 887, 888, 887, 893, 895, 874, 887, 881, 880, 883, 895, 880, 895, 889, 891, 876, 10830, 10818, 10816, 10755, 10821, 10840, 10828, 10842, 10824, 10820, 10755, 10846, 10836, 10846, 10841, 10824, 10816, 10816, 10828, 10819, 10828, 10826, 10824, 10847, 180, 184, 186, 249, 191, 162, 182, 160, 178, 190, 249, 164, 174, 164, 163, 178, 186, 186, 182, 185, 182, 176, 178, 165, 249, 182, 179, 179, 161, 190, 178, 160, 186, 184, 185, 190, 163, 184, 165, 249, 150, 179, 179, 129, 190, 178, 160, 154, 184, 185, 190, 163, 184, 165, 150, 180, 163, 190, 161, 190, 163, 174, 14923, 14919, 14917, 14854, 14912, 14941, 14921, 14943, 14925, 14913, 14854, 14918, 14919, 14940, 14913, 14926, 14913, 14923, 14921, 14940, 14913, 14919, 14918, 14917, 14921, 14918, 14921, 14927, 14925, 14938, 14854, 14941, 14913, 14854, 14950, 14919, 14940, 14913, 14926, 14913, 14923, 14921, 14940, 14913, 14919, 14918, 14949, 14921, 14918, 14921, 14927, 14917, 14925, 14918, 14940, 14953, 14923, 14940, 14913, 14942, 14913, 14940, 14929, 2031, 2034, 2046, 2040, 2027, 2005, 2042, 2017, 2029, 2020, 2027, 2023, 2031};

    public static boolean isHuaWeiRom() {
        // Case-insensitive match of the device manufacturer against a six-character decoded name.
        return Build.MANUFACTURER.equalsIgnoreCase(decodeHuaWeiString(79, 85, 15220));
    }

    public static boolean isHonorRom() {
        // Same check against a five-character decoded name; the openers below gate only on
        // isHuaWeiRom, not on this.
        return Build.MANUFACTURER.equalsIgnoreCase(decodeHuaWeiString(74, 79, -5515));
    }

    // 判断系统版本
    public static Boolean isHarmonyOs() {
        try {
            // Class.forName never returns null, so the null test is always true. False comes only
            // from the caught ClassNotFoundException or another loading error.
            Class<?> buildExClass = Class.forName(decodeHuaWeiString(40, 74, -2184));
            return buildExClass != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens a vendor settings screen with this app's package name as an extra. The target class
     * depends on API level: one for M and later, another before. Any exception switches to a third
     * class on API 26 and above, and that fallback is not guarded, so its failure reaches the
     * caller.
     */
    public static void openAutoHuaweiSetting(Context mContext){
        String notification = decodeHuaWeiString(134, 147, -12347);
        String action = decodeHuaWeiString(147, 187, -16204);
        String packageStr = decodeHuaWeiString(187, 211, -10118);
        try {
            // This return sits inside the try, so a non-matching manufacturer exits normally and
            // never reaches the fallback.
            if (!isHuaWeiRom()) return;
            Intent intent = new Intent(action);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ComponentName componentName = new ComponentName(packageStr
                        , decodeHuaWeiString(211, 278, -10046));
                intent.setComponent(componentName);
            } else {
                ComponentName comp = new ComponentName(packageStr
                        , decodeHuaWeiString(278, 339, -1067));
                intent.setComponent(comp);
            }
            // NEW_TASK is required because mContext may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(notification, mContext.getPackageName());
            mContext.startActivity(intent);
        }catch(Exception e) {
            // Greater than N_MR1 means API 26 or higher. On lower versions a failure is swallowed
            // with no feedback.
            if(Build.VERSION.SDK_INT>Build.VERSION_CODES.N_MR1) {
                Intent intent = new Intent(action);
                ComponentName comp = new ComponentName(packageStr
                        , decodeHuaWeiString(339, 409, -11937));
                intent.setComponent(comp);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(notification, mContext.getPackageName());
                mContext.startActivity(intent);
            }
        }
    }

    public static void openHuaweiProtectActivity(Context mContext){

        // There is no try block, so ActivityNotFoundException or SecurityException from
        // startActivity reaches the caller.
        if (!isHuaWeiRom()) return;
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName(decodeHuaWeiString(409, 433, -10812)
                , decodeHuaWeiString(433, 490, -5842)
        );
        intent.setComponent(componentName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     *  设置 Activity 在顶层显示权限
     * @param context
     */
    public static void openHuaweiWindowActivity(Context context) {

        if(!isHuaWeiRom()) return;
        // The action and package come from decoded slices, and the class below is chosen by API
        // level, as in openAutoHuaweiSetting.
        Intent intent = new Intent(decodeHuaWeiString(490, 530, 830));
        String packageStr = decodeHuaWeiString(530, 554, 10797);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            ComponentName comp = new ComponentName(packageStr
                    , decodeHuaWeiString(554, 616, 215));
            intent.setComponent(comp);
        } else {
            ComponentName comp = new ComponentName(packageStr
                    , decodeHuaWeiString(616, 679, 14888)
            );
            intent.setComponent(comp);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decodeHuaWeiString(679, 692, 1930), context.getPackageName());

        // The intent is started only when some activity resolves it and context is an Activity;
        // otherwise the method does nothing and gives no signal.
        if (isIntentAvailable(context, intent) && context instanceof Activity) {
            ((Activity)context).startActivity(intent);
        }
    }

    /**
     * Returns false for null, and otherwise true only if at least one activity matches the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {

        if(intent == null)
            return false;
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.GET_ACTIVITIES);
        return list.size() > 0;
    }

    /**
     * 获取华为手机Rom版本号
     * @return 版本号字符串
     */
    public static String getHWRomVersionCode() {
        // Splits the property line on a first decoded delimiter and keeps part 0, then splits that
        // on a second delimiter and keeps part 1. With delimiters D1 and D2, "a D2 b D1 c" gives
        // "a D2 b", then "b". split treats both delimiters as regular expressions, and a missing
        // second part throws inside the try, so the method returns null.
        try {
            String romFullInfo = getRom();
            if(romFullInfo != null) {

                // Logs the raw property line under a decoded tag before parsing, so the unparsed
                // text is visible when parsing fails.
                Log.i(decodeHuaWeiString(0, 5, 10791), romFullInfo);
                return romFullInfo.split(decodeHuaWeiString(5, 8, 10177))[0]
                        .split(decodeHuaWeiString(8, 11, 16104))[1];
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String getRom() {
        // The property name is a 21-character decoded slice; the result is the first line the
        // command prints.
        return getSystemProperty(decodeHuaWeiString(11, 32, 29373));
    }

    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // The command is a decoded prefix joined directly to propName, so the prefix must
            // supply any separator itself.
            java.lang.Process p = Runtime.getRuntime().exec(decodeHuaWeiString(32, 40, -15285) + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // Only the first line is read. readLine returns null when the command prints nothing,
            // so null means either no output or an IOException.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    // Closing a second time after the close in the try is harmless for
                    // BufferedReader. This close matters only when readLine threw first.
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }

    /**
     * 跳转华为应用商店
     */
    public static void jump2HuaweiMarket(Activity activity, String packageName) {
        // Same intent shape as ChannelMgr.jump2HuaweiMarket, but decoded from this class's table
        // and started from an Activity. Failures are not caught.
        String action = decodeHuaWeiString(85, 111, 10034);
        Intent intent = new Intent(action);
        String optionUrl = decodeHuaWeiString(111, 134, 15888) + packageName;
        intent.setData(Uri.parse(optionUrl));
        activity.startActivity(intent);
    }

    /**
     * 按区间取出编码数组并异或解码为字符串
     */
    private static String decodeHuaWeiString(int start, int start2, int key) {
        // Same XOR decoding as ChannelMgr.decodeChannelString, over this class's table: slot value
        // XOR key, cut to 16 bits, with start2 as the exclusive end.
        char[] chars = new char[start2 - start];
        for (int i = 0; i < start2-start; i++) {
            chars[i] = (char) (encodedHuaWeiStrings[start + i] ^ key);
        }
        return new String(chars);    }
}
