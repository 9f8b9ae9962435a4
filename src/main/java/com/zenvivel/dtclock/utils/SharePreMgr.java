/*
 * Stores and reads a few app settings in private SharedPreferences: two long counters, a delay
 * value, a boolean flag and a string switch. Every file name and key comes from a getString slice
 * of one encoded table. Each getter and its setter use different slices and XOR keys, so they pair
 * up only through the strings those slices produce. Setters pass their edits to
 * SharedPreferencesCompat.apply, and getters fall back to 0, false or "" when a key is absent.
 */
package com.zenvivel.dtclock.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreMgr {
    /**
     * File-name slices here span 14 entries and key slices span 10 to 24; each accessor reads two
     * adjacent slices, for example 0–14 for the file and 14–33 for the key.
     */
    private static short[] encoded = new short[]{-13546, -13539, -13562, -13539, -13539, -13538, -13567, -13523, -13551, -13539, -13540, -13548, -13541, -13547, -4897, -4916, -4897, -4920, -4925, -4898, -4901, -4925, -4891, -4903, -4907, -4913, -4908, -4914, -4891, -4914, -4909, -4905, -4897, 5368, 5363, 5352, 5363, 5363, 5360, 5359, 5315, 5375, 5363, 5362, 5370, 5365, 5371, 5819, 5800, 5819, 5804, 5799, 5818, 5823, 5799, 5761, 5823, 5810, 5823, 5804, 5811, 5761, 5823, 5821, 5802, 5815, 5800, 5823, 5802, 5819, 5818, -12787, -12794, -12771, -12794, -12794, -12795, -12774, -12746, -12790, -12794, -12793, -12785, -12800, -12786, -15021, -15018, -15039, -14995, -15039, -15035, -15013, -15034, -15023, -15014, -16202, -16195, -16218, -16195, -16195, -16194, -16223, -16243, -16207, -16195, -16196, -16204, -16197, -16203, -11310, -11298, -11315, -11308, -11302, -11317, -11296, -11301, -11302, -11309, -11298, -11322, -11296, -11317, -11312, -11312, -11309, -11299, -11312, -11321, 8497, 8506, 8481, 8506, 8506, 8505, 8486, 8458, 8502, 8506, 8507, 8499, 8508, 8498, 14583, 14573, 14529, 14573, 14586, 14581, 14589, 14578, 14577, 14573, 14587, 14529, 14579, 14591, 14572, 14581, 14587, 14570, 8513, 8522, 8529, 8522, 8522, 8521, 8534, 8570, 8518, 8522, 8523, 8515, 8524, 8514, -30354, -30363, -30338, -30363, -30363, -30362, -30343, -30379, -30359, -30363, -30364, -30356, -30365, -30355, -26501, -26520, -26501, -26516, -26521, -26502, -26497, -26521, -26559, -26499, -26511, -26517, -26512, -26518, -26559, -26518, -26505, -26509, -26501, 25068, 25063, 25084, 25063, 25063, 25060, 25083, 25047, 25067, 25063, 25062, 25070, 25057, 25071, 27617, 27634, 27617, 27638, 27645, 27616, 27621, 27645, 27611, 27621, 27624, 27621, 27638, 27625, 27611, 27621, 27623, 27632, 27629, 27634, 27621, 27632, 27617, 27616, -31190, -31199, -31174, -31199, -31199, -31198, -31171, -31215, -31187, -31199, -31200, -31192, -31193, -31191, -24654, -24649, -24672, -24692, -24672, -24668, -24646, -24665, -24656, -24645, 21691, 21680, 21675, 21680, 21680, 21683, 21676, 21632, 21692, 21680, 21681, 21689, 21686, 21688, 23288, 23284, 23271, 23294, 23280, 23265, 23242, 23281, 23280, 23289, 23284, 23276, 23242, 23265, 23290, 23290, 23289, 23287, 23290, 23277, -25581, -25576, -25597, -25576, -25576, -25573, -25596, -25560, -25580, -25576, -25575, -25583, -25570, -25584, -26170, -26148, -26128, -26148, -26165, -26172, -26164, -26173, -26176, -26148, -26166, -26128, -26174, -26162, -26147, -26172, -26166, -26149, 1395, 1400, 1379, 1400, 1400, 1403, 1380, 1352, 1396, 1400, 1401, 1393, 1406, 1392, 12265, 12282, 12265, 12286, 12277, 12264, 12269, 12277, 12243, 12271, 12259, 12281, 12258, 12280, 12243, 12280, 12261, 12257, 12265, -917, -912, -912, -909, -899, -912, -921, -960, -911, -902, -920, -960, -910, -916, -904, -21164, -21170, -21150, -21163, -21156, -21173, -21160, -21150, -21165, -21166, -21175, -21164, -21157, -21154, -21156, -21175, -21164, -21166, -21165, -25312, -25285, -25285, -25288, -25290, -25285, -25300, -25333, -25286, -25295, -25309, -25333, -25287, -25305, -25293, 25600, 25611, 25616, 25611, 25611, 25608, 25623, 25659, 25623, 25619, 25613, 25616, 25607, 25612};
    /**
     * Cache that initSharedPreferences fills on its first call; after that, the first Context
     * passed decides which handle is kept.
     */
    private static SharedPreferences sPrefs = null;
    /**
     * Declared after encoded because static initializers run top to bottom, and getString needs
     * the table already assigned.
     */
    private static String PREFS_FILE = getString(336, 350, 1303);
    private static String PREFS_KEY_EVERYDAY_COUNT_TIME;
    private static String PREFS_KEY_IS_CHANGE_TOOLBOX;
    private static String PREFS_KEY_IS_HAVE_NOTIFCATION;
    private static String PREFS_KEY_IS_TOOLBOX_NEW_MSG;
    private static String PREFS_KEY_TAB2_SWITCH;

    static {
        // The key slices differ in length; for example, 350–369 yields 19 chars and 418–432 yields
        // 14.
        PREFS_KEY_EVERYDAY_COUNT_TIME = getString(350, 369, 12172);
        PREFS_KEY_TAB2_SWITCH = getString(418, 432, 25700);
        PREFS_KEY_IS_HAVE_NOTIFCATION = getString(384, 403, -21187);
        PREFS_KEY_IS_CHANGE_TOOLBOX = getString(369, 384, -993);
        PREFS_KEY_IS_TOOLBOX_NEW_MSG = getString(403, 418, -25260);
    }

    /**
     * Opens the file only while sPrefs is null and returns the cached handle after that, so later
     * context arguments are ignored.
     */
    private static SharedPreferences initSharedPreferences(Context context) {
        if (sPrefs == null) {
            sPrefs = context.getSharedPreferences(getString(161, 175, 8485), Context.MODE_PRIVATE);
        }
        return sPrefs;
    }

    /**
     * Writes count_time as a long through SharedPreferencesCompat.apply; the method returns
     * nothing, so callers get no sign of whether the write succeeded.
     */
    public static void setEveryDayReportUmeng(Context ctx, long count_time) {
        SharedPreferencesCompat.apply(ctx
                .getSharedPreferences(getString(175, 189, -30454), Context.MODE_PRIVATE).edit()
                .putLong(getString(189, 208, -26594), count_time));
    }

    /**
     * Returns 0 when the key has never been written, which callers would read as no time recorded
     * yet.
     */
    public static long getEveryDayReportUmeng(Context ctx) {
        return ctx.getSharedPreferences(getString(0, 14, -13454), Context.MODE_PRIVATE).getLong(
                getString(14, 33, -4934), 0);
    }

    /**
     * Stores the delay value under its own file slice (270–284) and key slice (284–304).
     */
    public static void setMktDelaySDK(Context context, long value) {
        SharedPreferencesCompat.apply(context
                .getSharedPreferences(getString(270, 284, 21727), Context.MODE_PRIVATE)
                .edit()
                .putLong(getString(284, 304, 23189), value));
    }

    /**
     * Returns 0 for an absent key, the same result as a stored 0.
     */
    public static long getMktDelaySDK(Context context) {
        return context.getSharedPreferences(getString(95, 109, -16174), Context.MODE_PRIVATE)
                .getLong(getString(109, 129, -11329), 0);
    }

    /**
     * Stores the flag as a boolean, so getSDKCloseByMtk reads it back with getBoolean.
     */
    public static void setSDKCloseByMtk(Context context, boolean value) {
        SharedPreferencesCompat.apply(context
                .getSharedPreferences(getString(304, 318, -25481), Context.MODE_PRIVATE).edit()
                .putBoolean(getString(318, 336, -26193), value));
    }

    /**
     * Defaults to false until setSDKCloseByMtk has stored a value.
     */
    public static boolean getSDKCloseByMtk(Context context) {
        return context.getSharedPreferences(getString(129, 143, 8533), Context.MODE_PRIVATE)
                .getBoolean(getString(143, 161, 14494), false);
    }

    /**
     * Stores switch_kgg as given; a null value goes straight to putString.
     */
    public static void setKGgSwitch(Context context, String switch_kgg) {
        SharedPreferencesCompat.apply(context
                .getSharedPreferences(getString(246, 260, -31154), Context.MODE_PRIVATE).edit()
                .putString(getString(260, 270, -24621), switch_kgg));
    }

    /**
     * Defaults to "", so a missing value and a stored empty string read the same.
     */
    public static String getKGgSwitch(Context context) {
        return context.getSharedPreferences(getString(71, 85, -12695), Context.MODE_PRIVATE).getString(
                getString(85, 95, -15054), "");
    }

    /**
     * Same storage pattern as setEveryDayReportUmeng, but through separate slices 208–222 and
     * 222–246, so the two counters are kept apart.
     */
    public static void setEveryDayReportUmeng_alarm_activated(Context ctx,
                                                              long count_time) {
        SharedPreferencesCompat.apply(ctx
                .getSharedPreferences(getString(208, 222, 24968), Context.MODE_PRIVATE).edit()
                .putLong(getString(222, 246, 27524), count_time));
    }

    /**
     * Returns 0 until the matching setter has run.
     */
    public static long getEveryDayReportUmeng_alarm_activated(Context ctx) {
        return ctx.getSharedPreferences(getString(33, 47, 5276), Context.MODE_PRIVATE).getLong(
                getString(47, 71, 5854), 0);
    }

    /**
     * Returns end - start chars, each being encoded[start + i] XORed with key; for example, (350,
     * 369) reads 19 entries into a 19-char string.
     */
    private static String getString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (encoded[start + i] ^ key);
        }

        return new String(cs);
    }
}
