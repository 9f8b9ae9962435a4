/*
 * Provides helpers for devices whose Build.BRAND matches either of two encoded names: a cached
 * brand check, a ROM version read from a system property, and launchers for settings screens and a
 * market page. Every literal string comes from decodeString, which XORs a slice of the
 * encodedStrings table with a key chosen at the call site, so each call is tied to a fixed index
 * range. getOPPORomVersionCode goes through getRom and getSystemProperty, which runs an external
 * process and reads the first line of its output. The launch methods build intents and report
 * success by whether startActivity threw.
 */
package com.zenvivel.dtcommon.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DevicesUtils_Oppo {
    /**
     * This is null until isOppoDevice() first runs, and then caches its result.
     */
    private static Boolean isOppoDevice;

    public static Boolean isOppoDevice() {
        // The value is computed once and kept in the static field; it compares against two encoded
        // names, the 4 chars in entries 35 to 38 and the 6 chars in entries 39 to 44, ignoring
        // case.
        if (isOppoDevice == null)
            isOppoDevice =
                    Build.BRAND.equalsIgnoreCase(decodeString(35, 39, -7802)) || Build.BRAND.equalsIgnoreCase(decodeString(39, 45, -607));
        return isOppoDevice;
    }
    /**
     * Returns null when getRom returns null, that is, when the property read failed or printed no
     * line.
     */
    public static String getOPPORomVersionCode() {
        String oppoRom = DevicesUtils_Oppo.getRom();
        if (oppoRom != null) {
            // String.split treats the decoded 3-char separator as a regular expression, and [0]
            // keeps the text before its first match; a value with no match comes back whole.
            return oppoRom.split(decodeString(0, 3, 31745))[0];
        }
        return null;
    }

    /**
     * Tries several settings screens in turn; returns false if none of them could be started.
     */
    public static boolean openAutoOPPOSetting(Context context) {
        try {
            Intent intent = new Intent(decodeString(91, 137, -17675));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp =
                    ComponentName.unflattenFromString(
                            decodeString(137, 193, -26860));
            intent.setComponent(comp);
            context.startActivity(intent);

            return true;
        } catch (Exception e) {
            // Same action as the first attempt, but the component comes from entries 193 to 272
            // instead of 137 to 192.
            try {
                Intent intent = new Intent(decodeString(91, 137, -17675));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName comp =
                        ComponentName.unflattenFromString(
                                decodeString(193, 273, -21947));
                intent.setComponent(comp);
                context.startActivity(intent);

                return true;
            } catch (Exception e2) {
                try {
                    // This last attempt builds a bare Intent, so only the component from entries
                    // 273 to 330 decides what opens.
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    ComponentName comp =
                            ComponentName.unflattenFromString(
                                    decodeString(273, 331, -17665));
                    intent.setComponent(comp);
                    context.startActivity(intent);
                    return true;
                } catch (Exception e3) {
                    return false;
                }
            }
        }
    }

    /**
     * 跳转到通知权限设置
     */
    public static boolean openNotificationSetting(Context context) {
        Intent intent = new Intent();
        try {
            // Both branches set the same action from entries 331 to 372. On API 26 and up, the two
            // extras use the keys in entries 373 to 437; below that, they use the shorter keys in
            // entries 438 to 455. The package name and uid values are the same in both branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0手机以上
                intent.setAction(decodeString(331, 373, 8293));
                intent.putExtra(decodeString(373, 407, 12334), context.getPackageName());
                intent.putExtra(decodeString(407, 438, 13032), context.getApplicationInfo().uid);
                context.startActivity(intent);
            } else {
                intent.setAction(decodeString(331, 373, 8293));
                intent.putExtra(decodeString(438, 449, 11248), context.getPackageName());
                intent.putExtra(decodeString(449, 456, 15652), context.getApplicationInfo().uid);
                context.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            // The fallback reuses the same intent, so the extras set above stay attached while the
            // action is replaced with the one from entries 456 to 480.
            intent.setAction(decodeString(456, 481, 15191));
            context.startActivity(intent);
            e.printStackTrace();
            return false;
        }
    }

    public static void jump2OppoMarket(Activity context, String pkg) {
        // The URI is an encoded 20-char prefix followed by the raw pkg, which is appended without
        // escaping.
        Intent intent = new Intent(decodeString(45, 71, 29038));
        Uri content_url = Uri.parse(
                decodeString(71, 91, 23276) + pkg);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    private static String getRom() {
        // Reads the property named by the 24 chars in entries 3 to 26.
        return getSystemProperty(decodeString(3, 27, 26869));
    }

    /**
     * Runs the encoded 8-char command prefix with propName appended. It returns the first line the
     * process writes, or null if there was no output or an IOException occurred.
     */
    private static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec(decodeString(27, 35, -16170) + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            // This close runs before the finally block closes the reader again; closing an already
            // closed BufferedReader has no effect.
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }

    /**
     * Holds one shared table of encoded UTF-16 units. Each call site reads a half-open slice
     * [startNum, length) with its own key, and the slices sit back to back, so inserting an entry
     * would shift every later range.
     */
    private static short[] encodedStrings = {31834, 31791, 31836, 26759, 26778, 26843, 26775, 26752, 26780, 26777, 26769, 26843,
            26755, 26768, 26759, 26758, 26780, 26778, 26779, 26843, 26778, 26757, 26757, 26778, 26759, 26778, 26776,
            -16207, -16205, -16222, -16218, -16220, -16199, -16218, -16138, -7735, -7722, -7722, -7735, -557, -572,
            -576, -563, -564, -572, 28943, 28928, 28938, 28956, 28929, 28935, 28938, 28992, 28935, 28928, 28954, 28939,
            28928, 28954, 28992, 28943, 28941, 28954, 28935, 28929, 28928, 28992, 28984, 28967, 28971, 28985, 23169,
            23181, 23198, 23175, 23177, 23192, 23254, 23235, 23235, 23176, 23177, 23192, 23181, 23173, 23168, 23199,
            23251, 23173, 23176, 23249, -17770, -17766, -17768, -17701, -17766, -17787, -17787, -17766, -17701, -17786,
            -17772, -17773, -17776, -17701, -17787, -17776, -17785, -17768, -17764, -17786, -17786, -17764, -17766,
            -17765, -17701, -17755, -17776, -17785, -17768, -17764, -17786, -17786, -17764, -17766, -17765, -17759,
            -17766, -17787, -17740, -17770, -17791, -17764, -17789, -17764, -17791, -17780, -26761, -26757, -26759,
            -26822, -26761, -26757, -26760, -26757, -26778, -26757, -26777, -26822, -26777, -26763, -26766, -26767,
            -26761, -26767, -26758, -26784, -26767, -26778, -26821, -26822, -26780, -26767, -26778, -26759, -26755,
            -26777, -26777, -26755, -26757, -26758, -26822, -26812, -26767, -26778, -26759, -26755, -26777, -26777,
            -26755, -26757, -26758, -26816, -26757, -26780, -26795, -26761, -26784, -26755, -26782, -26755, -26784,
            -26771, -21978, -21974, -21976, -21909, -21978, -21974, -21975, -21974, -21961, -21974, -21962, -21909,
            -21962, -21980, -21981, -21984, -21978, -21984, -21973, -21967, -21984, -21961, -21910, -21978, -21974,
            -21976, -21909, -21978, -21974, -21975, -21974, -21961, -21974, -21962, -21909, -21963, -21961, -21972,
            -21965, -21980, -21978, -21956, -21963, -21984, -21961, -21976, -21972, -21962, -21962, -21972, -21974,
            -21973, -21962, -21984, -21973, -21967, -21961, -21956, -21909, -21995, -21984, -21961, -21976, -21972,
            -21962, -21962, -21972, -21974, -21973, -21999, -21974, -21963, -22012, -21978, -21967, -21972, -21965,
            -21972, -21967, -21956, -17764, -17776, -17774, -17711, -17764, -17776, -17773, -17776, -17779, -17711,
            -17780, -17762, -17767, -17766, -17764, -17766, -17775, -17781, -17766, -17779, -17712, -17711, -17777,
            -17766, -17779, -17774, -17770, -17780, -17780, -17770, -17776, -17775, -17711, -17745, -17766, -17779,
            -17774, -17770, -17780, -17780, -17770, -17776, -17775, -17742, -17762, -17775, -17762, -17768, -17766,
            -17779, -17730, -17764, -17781, -17770, -17783, -17770, -17781, -17786, 8196, 8203, 8193, 8215, 8202, 8204,
            8193, 8267, 8214, 8192, 8209, 8209, 8204, 8203, 8194, 8214, 8267, 8228, 8245, 8245, 8250, 8235, 8234, 8241,
            8236, 8227, 8236, 8230, 8228, 8241, 8236, 8234, 8235, 8250, 8246, 8224, 8241, 8241, 8236, 8235, 8226, 8246,
            12367, 12352, 12362, 12380, 12353, 12359, 12362, 12288, 12382, 12380, 12353, 12376, 12359, 12362, 12363,
            12380, 12288, 12363, 12374, 12378, 12380, 12367, 12288, 12399, 12414, 12414, 12401, 12414, 12399, 12397,
            12389, 12399, 12393, 12395, 12937, 12934, 12940, 12954, 12935, 12929, 12940, 12998, 12929, 12934, 12956,
            12941, 12934, 12956, 12998, 12941, 12944, 12956, 12954, 12937, 12998, 12971, 12960, 12969, 12966, 12966,
            12973, 12964, 12983, 12961, 12972, 11153, 11136, 11136, 11183, 11136, 11153, 11155, 11163, 11153, 11159,
            11157, 15685, 15700, 15700, 15739, 15697, 15693, 15680, 15158, 15161, 15155, 15141, 15160, 15166, 15155,
            15225, 15140, 15154, 15139, 15139, 15166, 15161, 15152, 15140, 15225, 15108, 15122, 15107, 15107, 15134,
            15129, 15120, 15108};

    /**
     * The second parameter is an exclusive end index, not a count. For example, decodeString(0, 3,
     * 31745) reads entries 0, 1 and 2 and XORs each with 31745, giving 3 chars.
     */
    private static String decodeString(int startNum, int length, int secod) {
        char[] strs = new char[length - startNum];
        for (int i = 0; i < length - startNum; i++) {
            // Both the short and the key are sign-extended to int before the XOR. The char cast
            // keeps only the low 16 bits, so negative entries and negative keys such as -7802
            // decode the same way as positive ones.
            strs[i] = (char) (encodedStrings[startNum + i] ^ secod);
        }
        return new String(strs);
    }
}
