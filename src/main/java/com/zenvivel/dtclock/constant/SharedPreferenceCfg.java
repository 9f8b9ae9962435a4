/*
 * Persists small app settings (booleans, ints, a long and strings) in private SharedPreferences
 * through static setter and getter methods that each take a Context. Each method rebuilds its
 * preferences file name and entry key at call time by passing an index range and a key to
 * decodeString, which XORs a slice of the shared encodedStrings table back into characters.
 * Setters open an Editor, write one value and pass the Editor to SharedPreferencesCompat.apply.
 * Getters read one value and fall back to a fixed default when the entry is absent. The public
 * SP_* fields are decoded once, during class initialization, from the same table.
 */
package com.zenvivel.dtclock.constant;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zenvivel.dtclock.utils.SharedPreferencesCompat;

/**
 * Every member is static, so the class keeps no per-instance state, and every method needs a
 * non-null Context to reach getSharedPreferences.
 */
public class SharedPreferenceCfg {
    /**
     * This array must stay declared above every static field that calls decodeString, because
     * static initializers run in textual order and an earlier field would find a null table and
     * throw NullPointerException. Each call reads one half-open slice [startIndex, endIndex) of
     * this table. Inserting or removing entries therefore shifts the slice that every later index
     * range points at.
     */
    private static short[] encodedStrings = {
        -9033, -9032, -9029, -9033, -9025, -9077, -9049, -9052, -8777, -8778, -8769, -8782, -8790, -8820, -8793, -8774, -8770, -8778,
        13429, 13434, 13433, 13429, 13437, 13385, 13413, 13414,
        5404, 5395, 5392, 5404, 5396, 5408, 5388, 5399, 5392, 5384, 5408, 5388, 5387, 5406, 5387, 5402,
        20318, 20305, 20306, 20318, 20310, 20322, 20302, 20301,
        28451, 28456, 28457, 28467, 28440, 28468, 28463, 28456, 28464, 28440, 28468, 28471, 28459, 28454, 28468, 28463,
        19185, 19198, 19197, 19185, 19193, 19149, 19169, 19170,
        23124, 23131, 23104, 23105, 23110, 23149, 23123, 23126, 23126, 23149, 23121, 23134, 23133, 23121, 23129,
        10604, 10595, 10592, 10604, 10596, 10576, 10620, 10623,
        12132, 12139, 12144, 12145, 12150, 12125, 12150, 12139, 12143, 12135, 12146, 12139, 12135, 12129, 12135,
        -12295, -12298, -12299, -12295, -12303, -12347, -12311, -12310,
        -1711, -1706, -1705, -1700, -1728, -1690, -1715, -1712, -1719,
        26139, 26132, 26135, 26139, 26131, 26151, 26123, 26120,
        29253, 29278, 29273, 29249, 29289, 29266, 29273, 29249, 29272, 29289, 29274, 29273, 29269, 29277, 29289, 29253, 29269, 29252, 29267, 29267, 29272,
        -12433, -12448, -12445, -12433, -12441, -12461, -12417, -12420,
        -13031, -13025, -13047, -13048, -13005, -13043, -13028, -13028,
        -7201, -7216, -7213, -7201, -7209, -7197, -7217, -7220,
        -1122, -1135, -1134, -1122, -1130, -1118, -1135, -1144, -1133, -1121, -1134, -1132, -1133, -1127, -1128, -1147,
        11511, 11512, 11515, 11511, 11519, 11467, 11495, 11492,
        9938, 9929, 9934, 9942, 9982, 9922, 9933, 9934, 9922, 9930, 9982, 9928, 9925,
        25806, 25793, 25794, 25806, 25798, 25842, 25822, 25821,
        27570, 27557, 27555, 27567, 27556, 27557, 27551, 27572, 27560, 27557, 27565, 27557,
        -26502, -26507, -26506, -26502, -26510, -26554, -26518, -26519,
        -29750, -29737, -29741, -29733, -29727, -29747, -29750, -29729, -29750, -29733,
        29968, 29983, 29980, 29968, 29976, 29996, 29952, 29955,
        24911, 24916, 24915, 24907, 24931, 24904, 24917, 24913, 24921, 24931, 24927, 24917, 24904, 24901, 24931, 24917, 24920,
        -25920, -25905, -25908, -25920, -25912, -25860, -25904, -25901,
        -29025, -29047, -29042, -29021, -29048, -29035, -29039, -29031, -29050, -29037, -29038, -29031,
        -12907, -12902, -12903, -12907, -12899, -12887, -12923, -12922,
        -7593, -7594, -7599, -7605, -7584, -7588, -7593, -7590, -7588, -7596,
        2175, 2160, 2163, 2175, 2167, 2115, 2159, 2156,
        6898, 6888, 6852, 6899, 6906, 6888, 6852, 6901, 6910, 6892, 6852, 6906, 6891, 6891,
        10606, 10593, 10594, 10606, 10598, 10578, 10622, 10621,
        11137, 11136, 11145, 11140, 11164, 11194, 11153, 11148, 11144, 11136,
        -9639, -9642, -9643, -9639, -9647, -9627, -9655, -9654,
        -5824, -5809, -5812, -5824, -5816, -5764, -5808, -5813, -5812, -5804, -5764, -5808, -5801, -5822, -5801, -5818,
        -23294, -23283, -23282, -23294, -23286, -23234, -23278, -23279,
        -19866, -19856, -19849, -19878, -19855, -19860, -19864, -19872, -19841, -19862, -19861, -19872,
        20496, 20511, 20508, 20496, 20504, 20524, 20480, 20483,
        21146, 21120, 21164, 21147, 21138, 21120, 21164, 21149, 21142, 21124, 21164, 21138, 21123, 21123,
        14482, 14493, 14494, 14482, 14490, 14510, 14466, 14465,
        12828, 12829, 12826, 12800, 12843, 12823, 12828, 12817, 12823, 12831,
        3469, 3458, 3457, 3469, 3461, 3505, 3485, 3486,
        7889, 7898, 7899, 7873, 7914, 7878, 7901, 7898, 7874, 7914, 7878, 7877, 7897, 7892, 7878, 7901,
        -8719, -8706, -8707, -8719, -8711, -8755, -8735, -8734,
        -2763, -2758, -2783, -2784, -2777, -2804, -2766, -2761, -2761, -2804, -2768, -2753, -2756, -2768, -2760,
        -16178, -16191, -16190, -16178, -16186, -16142, -16162, -16163,
        -13374, -13363, -13354, -13353, -13360, -13317, -13360, -13363, -13367, -13375, -13356, -13363, -13375, -13369, -13375,
        15754, 15749, 15750, 15754, 15746, 15798, 15770, 15769,
        6504, 6511, 6510, 6501, 6521, 6495, 6516, 6505, 6512,
        10728, 10727, 10724, 10728, 10720, 10708, 10744, 10747,
        12975, 12980, 12979, 12971, 12931, 12984, 12979, 12971, 12978, 12931, 12976, 12979, 12991, 12983, 12931, 12975, 12991, 12974, 12985, 12985, 12978,
        -27742, -27731, -27730, -27742, -27734, -27746, -27726, -27727,
        -26505, -26511, -26521, -26522, -26531, -26525, -26510, -26510,
        10299, 10292, 10295, 10299, 10291, 10247, 10283, 10280,
        9647, 9632, 9635, 9647, 9639, 9619, 9632, 9657, 9634, 9646, 9635, 9637, 9634, 9640, 9641, 9652,
        -18519, -18522, -18523, -18519, -18527, -18539, -18503, -18502,
        -21928, -21949, -21948, -21924, -21900, -21944, -21945, -21948, -21944, -21952, -21900, -21950, -21937,
        -22054, -22059, -22058, -22054, -22062, -22042, -22070, -22071,
        -26135, -26114, -26120, -26124, -26113, -26114, -26172, -26129, -26125, -26114, -26122, -26114,
        -2546, -2559, -2558, -2546, -2554, -2510, -2530, -2531,
        -14304, -14275, -14279, -14287, -14325, -14297, -14304, -14283, -14304, -14287,
        -9925, -9932, -9929, -9925, -9933, -9977, -9941, -9944,
        -15726, -15735, -15730, -15722, -15682, -15723, -15736, -15732, -15740, -15682, -15742, -15736, -15723, -15720, -15682, -15736, -15739,
        5963, 5956, 5959, 5963, 5955, 6007, 5979, 5976,
        13580, 13594, 13597, 13616, 13595, 13574, 13570, 13578, 13589, 13568, 13569, 13578,
        27188, 27195, 27192, 27188, 27196, 27144, 27172, 27199, 27192, 27168, 27144, 27172, 27171, 27190, 27171, 27186,
        -11177, -11178, -11169, -11182, -11190, -11156, -11193, -11174, -11170, -11178,
        -11088, -11077, -11078, -11104, -11125, -11097, -11076, -11077, -11101, -11125, -11097, -11100, -11080, -11083, -11097, -11076,
        5843, 5852, 5831, 5830, 5825, 5866, 5844, 5841, 5841, 5866, 5846, 5849, 5850, 5846, 5854,
        -5456, -5441, -5468, -5467, -5470, -5495, -5470, -5441, -5445, -5453, -5466, -5441, -5453, -5451, -5453,
        19652, 19653, 19650, 19672, 19699, 19663, 19652, 19657, 19663, 19655,
        -28129, -28136, -28135, -28142, -28146, -28120, -28157, -28130, -28153,
        -27830, -27824, -27780, -27829, -27838, -27824, -27780, -27827, -27834, -27820, -27780, -27838, -27821, -27821,
        -16638, -16615, -16610, -16634, -16594, -16619, -16610, -16634, -16609, -16594, -16611, -16610, -16622, -16614, -16594, -16638, -16622, -16637, -16620, -16620, -16609,
        15023, 15028, 15027, 15019, 14979, 15039, 15024, 15027, 15039, 15031, 14979, 15029, 15032,
        -18598, -18611, -18613, -18617, -18612, -18611, -18569, -18596, -18624, -18611, -18619, -18611,
        -2623, -2598, -2595, -2619, -2579, -2618, -2597, -2593, -2601, -2579, -2607, -2597, -2618, -2613, -2579, -2597, -2602,
        23486, 23459, 23463, 23471, 23445, 23481, 23486, 23467, 23486, 23471,
        25028, 25026, 25044, 25045, 25070, 25040, 25025, 25025};

    /**
     * Decoded from indices 684 through 691, giving an 8-character value. Like the other fields
     * here, it is computed once, when the class is first initialized.
     */
    private static String PREFS_FILE =  decodeString(684, 692, 5928);
    /**
     * Uses the 12 entries from 692 through 703, immediately after the slice PREFS_FILE reads.
     */
    public static String SP_CUR_TIMEZONE =  decodeString(692, 704, 13679);

    /**
     * Slice 830 to 843 yields 13 characters; the slices for these fields sit back to back near the
     * end of the table.
     */
    public static String SP_SHOW_CLOCK_ID = decodeString(830, 843, 15068);
    public static String SP_TIME_SHOW_CITY_ID = decodeString(855, 872, -2638);
    /**
     * Reads 16 entries, 704 through 719, with the key 27223.
     */
    public static String SP_ClOCK_SHOW_STATE = decodeString(704, 720, 27223);
    public static String SP_TIME_SHOW_STATE = decodeString(872, 882, 23498);
    /**
     * Reads 10 entries, 720 through 729; each slice pairs with its own XOR key, so reusing a range
     * with another key would produce different characters.
     */
    public static String SP_DELAY_TIME = decodeString(720, 730, -11213);

    //第一次添加闹钟
    public static String SP_FIRST_ADD_CLOCK = decodeString(746, 761, 5813);
    //第一次添加时钟
    public static String SP_FIRST_TIMEPIECE = decodeString(761, 776, -5418);

    //是否使用过本应用
    public static String SP_USED_APP = decodeString(882, 890, 25009);
    /**
     * Reads 9 entries, 786 through 794.
     */
    public static String SP_HONEY_TIP = decodeString(786, 795, -28041);
    public static String SP_THEME_RECORD = decodeString(843, 855, -18648);
    /**
     * The longest slice among these fields: 809 to 830 gives 21 characters.
     */
    public static String SP_RECOMMEND_LOCKSCREEN = decodeString(809, 830, -16527);
    public static String SP_IS_NEW_APP = decodeString(795, 809, -27869);
    public static String SP_HINT_CHECKED = decodeString(776, 786, 19628);
    /**
     * Reads 16 entries, 730 through 745, which sit between SP_DELAY_TIME's slice and
     * SP_FIRST_ADD_CLOCK's.
     */
    public static String SP_DONT_SHOW_SPLASH = decodeString(730, 746, -11052);

    /**
     * The file is opened with MODE_PRIVATE, so only this app can read it. The file name and key
     * are decoded from slices 404–411 and 412–425 on every call.
     */
    public static void setHasNewApp(Context context, boolean hasNew){
        Editor edit = context.getSharedPreferences(decodeString(404, 412, 20595), Context.MODE_PRIVATE).edit();
        edit.putBoolean(decodeString(412, 426, 21235), hasNew);
        // Persisting is delegated to SharedPreferencesCompat.apply instead of calling apply or
        // commit on the Editor directly.
        SharedPreferencesCompat.apply(edit);
    }

    /**
     * Returns false when the entry has never been written. The file name and key come from this
     * method's own slices, 320–327 and 328–341, each with its own key.
     */
    public static boolean hasNewApp(Context context){
        SharedPreferences sp = context.getSharedPreferences(decodeString(320, 328, 2076), Context.MODE_PRIVATE);
        return sp.getBoolean(decodeString(328, 342, 6811), false);
    }

    /**
     * The same pattern as setHasNewApp: one Editor per call, one boolean written, then handed to
     * SharedPreferencesCompat.apply.
     */
    public static void setHintChecked(Context context, boolean isChecked){
        Editor edit = context.getSharedPreferences(decodeString(426, 434, 14577), Context.MODE_PRIVATE).edit();
        edit.putBoolean(decodeString(434, 444, 12916), isChecked);
        SharedPreferencesCompat.apply(edit);
    }

    public static boolean hasHintChecked(Context context){
        SharedPreferences sp = context.getSharedPreferences(decodeString(302, 310, -12810), Context.MODE_PRIVATE);
        // The default is true, unlike the other boolean getters in this class, so a flag that was
        // never stored reads as checked.
        return sp.getBoolean(decodeString(310, 320, -7617), true);
    }

    /**
     * Stores the timezone string exactly as given; the value is not validated before it is
     * written.
     */
    public static void setCurTimezone(Context context, String timezone){
        Editor edit = context.getSharedPreferences(decodeString(384, 392, -23199), Context.MODE_PRIVATE).edit();
        edit.putString(decodeString(392, 404, -19963), timezone);
        SharedPreferencesCompat.apply(edit);
    }

    public static String getTimezone(Context context){
        SharedPreferences sp = context.getSharedPreferences(decodeString(282, 290, -25949), Context.MODE_PRIVATE);
        // Returns null when no timezone was saved, so callers must check for null before using the
        // result.
        return sp.getString(decodeString(290, 302, -28932), null);
    }

    /**
     * Writes under the file and key decoded from slices 641–648 and 649–658.
     */
    public static void setTimeIsShowList(Context context, boolean isShow){
        Editor edit = context.getSharedPreferences(decodeString(641, 649, -2451), Context.MODE_PRIVATE).edit();
        edit.putBoolean(decodeString(649, 659, -14252), isShow);
        SharedPreferencesCompat.apply(edit);
    }

    public static boolean getTimeIsShowList(Context context){
        SharedPreferences sp = context.getSharedPreferences(decodeString(239, 247, -26599), Context.MODE_PRIVATE);
        // Reads false when nothing has been stored.
        return sp.getBoolean(decodeString(247, 257, -29762), false);
    }
    /**
     * The id is stored as an int, so the matching read has to use getInt.
     */
    public static void setTimeShowCityID(Context context, int id){
        Editor edit = context.getSharedPreferences(decodeString(659, 667, -9896), Context.MODE_PRIVATE).edit();
        edit.putInt(decodeString(667, 684, -15647), id);
        SharedPreferencesCompat.apply(edit);
    }

    public static int getTimeShowCityID(Context context){
        SharedPreferences sp = context.getSharedPreferences(decodeString(257, 265, 30067), Context.MODE_PRIVATE);
        // -1 marks that no city id has been stored. A stored id of -1 cannot be told apart from
        // that case.
        return sp.getInt(decodeString(265, 282, 24892), -1);
    }

    public static boolean getClockIsShowList(Context context){
        SharedPreferences sp = context.getSharedPreferences(decodeString(18, 26, 13334), Context.MODE_PRIVATE);
        // Reads false when nothing has been stored. An entry written under this key with a type
        // other than boolean would make getBoolean throw ClassCastException.
        return sp.getBoolean(decodeString(26, 42, 5503), false);
    }

    /**
     * Decodes its file name and key from slices 360–367 and 368–383 rather than the ranges
     * getClockIsShowList reads.
     */
    public static void setClockIsShowList(Context context, boolean isShow){
        Editor edit = context.getSharedPreferences(decodeString(360, 368, -9670), Context.MODE_PRIVATE).edit();
        edit.putBoolean(decodeString(368, 384, -5853), isShow);
        SharedPreferencesCompat.apply(edit);
    }

    /**
     * Writes with putInt under a 13-character key taken from slice 608–620.
     */
    public static void setShowClockId(Context context, int clockId){
        Editor edit = context.getSharedPreferences(decodeString(600, 608, -18486), Context.MODE_PRIVATE).edit();
        edit.putInt(decodeString(608, 621, -21973), clockId);
        SharedPreferencesCompat.apply(edit);
    }

    public static int getShowClockId(Context context){
        SharedPreferences sp = context.getSharedPreferences(decodeString(198, 206, 11412), Context.MODE_PRIVATE);
        // Defaults to 0 when unset, so a stored clock id of 0 cannot be told apart from no stored
        // id.
        return sp.getInt(decodeString(206, 219, 9889), 0);
    }

    /**
     * Stores the flag under a 15-character key decoded from slice 476–490.
     */
    public static void setIsFirstAddClock(Context context, boolean isFirstAddClock){
        Editor edit = context.getSharedPreferences(decodeString(468, 476, -8814), Context.MODE_PRIVATE).edit();
        edit.putBoolean(decodeString(476, 491, -2733), isFirstAddClock);
        SharedPreferencesCompat.apply(edit);
    }
    public static boolean getIsFirstAddClock(Context context){
        SharedPreferences sp = context.getSharedPreferences(decodeString(66, 74, 19090), Context.MODE_PRIVATE);
        // Reads false when the flag has never been stored.
        return sp.getBoolean(decodeString(74, 89, 23090), false);
    }

    /**
     * 是否是第一次添加时钟
     */
    public static void setIsFirstTimepiece(Context context, boolean isFirstTimepiece) {
        // The file name and key are decoded on every call; nothing is cached between calls.
        Editor edit = context.getSharedPreferences(decodeString(491, 499, -16211), Context.MODE_PRIVATE).edit();
        edit.putBoolean(decodeString(499, 514, -13404), isFirstTimepiece);
        SharedPreferencesCompat.apply(edit);
    }

    public static boolean getIsFirstTimepiece(Context context) {
        SharedPreferences sp = context.getSharedPreferences(decodeString(89, 97, 10511), Context.MODE_PRIVATE);
        // Reads false when the flag has never been stored.
        return sp.getBoolean(decodeString(97, 112, 12034), false);
    }

    public static void setIsUsedApp(Context context, boolean isUsedApp){
        // Decodes its file name and key from slices 560–567 and 568–575.
        Editor edit = context.getSharedPreferences(decodeString(560, 568, -27711), Context.MODE_PRIVATE).edit();
        edit.putBoolean(decodeString(568, 576, -26622), isUsedApp);
        SharedPreferencesCompat.apply(edit);
    }
    public static boolean getIsUsedApp(Context context){
        SharedPreferences sp = context.getSharedPreferences(decodeString(158, 166, -12532), Context.MODE_PRIVATE);
        // Reads false until a value has been stored, so a first launch reads as not used.
        return sp.getBoolean(decodeString(166, 174, -12948), false);
    }

    public static void setIsHoneyTip(Context context, boolean isHoneyTip){
        // Decodes its file name and key from slices 514–521 and 522–530.
        Editor edit = context.getSharedPreferences(decodeString(514, 522, 15849), Context.MODE_PRIVATE).edit();
        edit.putBoolean(decodeString(522, 531, 6400), isHoneyTip);
        SharedPreferencesCompat.apply(edit);
    }
    public static boolean getIsHoneyTip(Context context){
        SharedPreferences sp = context.getSharedPreferences(decodeString(112, 120, -12390), Context.MODE_PRIVATE);
        // Reads false when nothing has been stored.
        return sp.getBoolean(decodeString(120, 129, -1735), false);
    }

    public static long getClockDelayTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(decodeString(0, 8, -9004), Context.MODE_PRIVATE);
        // Returns 0 when no delay is stored. The entry must have been written as a long, or
        // getLong throws ClassCastException.
        return sp.getLong(decodeString(8, 18, -8749), 0);
    }

    /**
     * The time is written with putLong unchanged; no unit conversion or range check is applied.
     */
    public static void setClockDelayTime(Context context, long time) {
        Editor edit = context.getSharedPreferences(decodeString(342, 350, 10509), Context.MODE_PRIVATE).edit();
        edit.putLong(decodeString(350, 360, 11237), time);
        SharedPreferencesCompat.apply(edit);
    }

    /**
     * Despite the boolean-style name, this writes a String: the version argument is stored as
     * given.
     */
    public static void setIsDontShowSplash(Context context, String version){
        Editor edit = context.getSharedPreferences(decodeString(444, 452, 3566), Context.MODE_PRIVATE).edit();
        edit.putString(decodeString(452, 468, 7861), version);
        SharedPreferencesCompat.apply(edit);
    }

    public static String getIsDontShowSplash(Context context){
        SharedPreferences sp = context.getSharedPreferences(decodeString(42, 50, 20285), Context.MODE_PRIVATE);
        // Returns null when no version string has been stored, so callers must handle null.
        return sp.getString(decodeString(50, 66, 28487), null);
    }

    public static boolean getIsRecommendLockScreen(Context context) {
        SharedPreferences sp = context.getSharedPreferences(decodeString(129, 137, 26232), Context.MODE_PRIVATE);
        // Reads false when nothing has been stored; the key spans 21 entries, 137 through 157.
        return sp.getBoolean(decodeString(137, 158, 29238), false);
    }

    /**
     * Decodes its file name and key from slices 531–538 and 539–559.
     */
    public static void setIsRecommendLockScreen(Context context, boolean isRecommend) {
        Editor edit = context.getSharedPreferences(decodeString(531, 539, 10635), Context.MODE_PRIVATE).edit();
        edit.putBoolean(decodeString(539, 560, 13020), isRecommend);
        SharedPreferencesCompat.apply(edit);
    }

    /**
     * Writes with putInt under a 12-character key taken from slice 629–640.
     */
    public static void setThemeID(Context context, int themeID){
        Editor edit = context.getSharedPreferences(decodeString(621, 629, -22087), Context.MODE_PRIVATE).edit();
        edit.putInt(decodeString(629, 641, -26213), themeID);
        SharedPreferencesCompat.apply(edit);
    }

    public static int getThemeID(Context context){
        SharedPreferences sp = context.getSharedPreferences(decodeString(219, 227, 25773), Context.MODE_PRIVATE);
        // Defaults to 0 when unset, so a stored theme id of 0 looks the same as no stored id.
        return sp.getInt(decodeString(227, 239, 27584), 0);
    }
    /**
     * Stores the index under this method's own key, separate from the theme id.
     */
    public static void setLunBoIndex(Context context, int index){
        // Decodes the file name from slice 576–583 and a 16-character key from slice 584–599.
        Editor edit = context.getSharedPreferences(decodeString(576, 584, 10328), Context.MODE_PRIVATE).edit();
        edit.putInt(decodeString(584, 600, 9676), index);
        SharedPreferencesCompat.apply(edit);
    }

    public static int getLunBoIndex(Context context){
        SharedPreferences sp = context.getSharedPreferences(decodeString(174, 182, -7236), Context.MODE_PRIVATE);
        // Defaults to 0 when no index has been stored.
        return sp.getInt(decodeString(182, 198, -1027), 0);
    }

    /**
     *  用key解密字符串
     */
    private static String decodeString(int startIndex, int endIndex, int key) {
        // The length is endIndex - startIndex, so endIndex is exclusive. For example,
        // decodeString(0, 8, key) reads indices 0 through 7 and returns 8 characters. A startIndex
        // greater than endIndex throws NegativeArraySizeException, and an endIndex past the table
        // throws ArrayIndexOutOfBoundsException.
        char[] app_name = new char[endIndex - startIndex];
        for(int i = 0; i < endIndex - startIndex; i ++) {
            // The short is sign-extended to int before the XOR, and the cast to char keeps only
            // the low 16 bits. Negative table entries and negative keys therefore both produce
            // ordinary char values.
            app_name[i] = (char)(encodedStrings[startIndex + i] ^ key);
        }

        return new String(app_name);
    }
}
