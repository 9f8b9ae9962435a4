/*
 * Persists a set of boolean app settings in Android SharedPreferences opened with MODE_PRIVATE,
 * with one static getter and setter per setting. Every preference file name and key is rebuilt at
 * call time by decodeString from a slice of the shared encodedChars table and a per-call key.
 * Getters return a hard-coded default when the key is absent. Setters build an editor, put one
 * boolean and pass it to SharedPreferencesCompat.apply. A getter and its setter decode their names
 * from different slices, so a written value is read back only if both slices decode to the same
 * file and key.
 */
package com.zenvivel.dtclock.utils;

import android.content.Context;

public class GlobalConfig {
    /**
     * Packed source for every name used here. Each decodeString call reads a contiguous run of
     * these values with fixed boundaries and keys, so inserting or removing any value shifts every
     * later slice and corrupts the names it yields. Values are signed shorts, and XOR with an int
     * key works on their sign-extended form before the cast to char.
     */
    private static short[] encodedChars = {11320,11326,11300,11266,11322,11313,11314,11327,11324,11313,11266,11326,11314,11315,11323,11316,11322,6412,6401,6425,6404,6425,6424,6409,6408,-4919,-4913,-4907,-4877,-4917,-4928,-4925,-4914,-4915,-4928,-4877,-4913,-4925,-4926,-4918,-4923,-4917,-7247,-7235,-7233,-7262,-7245,-7263,-7263,-18241,-18247,-18269,-18299,-18243,-18250,-18251,-18248,-18245,-18250,-18299,-18247,-18251,-18252,-18244,-18253,-18243,-23159,-23117,-23163,-23112,-23116,-23131,-23118,-23122,-23135,-23124,-4615,-4609,-4635,-4669,-4613,-4624,-4621,-4610,-4611,-4624,-4669,-4609,-4621,-4622,-4614,-4619,-4613,-2530,-2543,-2550,-2549,-2548,-2521,-2549,-2548,-2535,-2550,-2548,-25096,-25090,-25116,-25150,-25094,-25103,-25102,-25089,-25092,-25103,-25150,-25090,-25102,-25101,-25093,-25100,-25094,-31050,-31047,-31070,-31069,-31068,-31089,-31069,-31068,-31055,-31070,-31068,-31089,-31055,-31049,-31070,-31051,-31051,-31043,-31051,-31042,-31068,18921,18927,18933,18899,18923,18912,18915,18926,18925,18912,18899,18927,18915,18914,18922,18917,18923,25687,25664,25667,25711,25685,25694,25681,25682,25692,25685,-10847,-10841,-10819,-10853,-10845,-10840,-10837,-10842,-10843,-10840,-10853,-10841,-10837,-10838,-10846,-10835,-10845,-14783,-14778,-14757,-14784,-14765,-14778,-14777,-14755,-14776,-14779,-14730,-14753,-14784,-14773,-14757,-14776,-14755,-14784,-14778,-14777,24360,24366,24372,24338,24362,24353,24354,24367,24364,24353,24338,24366,24354,24355,24363,24356,24362,17935,17929,17939,17955,17945,17964,17923,17944,17945,17950,17978,17944,17931,17923,17945,17935,14744,14750,14724,14754,14746,14737,14738,14751,14748,14737,14754,14750,14738,14739,14747,14740,14746,3372,3370,3376,3328,3386,3353,3387,3368,3360,3386,3372,-15115,-15117,-15127,-15153,-15113,-15108,-15105,-15118,-15119,-15108,-15153,-15117,-15105,-15106,-15114,-15111,-15113,-5990,-5993,-6014,-5985,-6014,-6013,-5998,-5997,-5975,-5990,-5991,-5992,-5999,-5985,-6014,-6013,-5998,-5997,-5975,-6013,-5992,-5985,-6014,16440,16446,16420,16386,16442,16433,16434,16447,16444,16433,16386,16446,16434,16435,16443,16436,16442,21850,21849,21836,21836,21837,8157,8155,8129,8167,8159,8148,8151,8154,8153,8148,8167,8155,8151,8150,8158,8145,8159,6841,6836,6828,6833,6828,6829,6844,6845,18454,18448,18442,18476,18452,18463,18460,18449,18450,18463,18476,18448,18460,18461,18453,18458,18452,24623,24611,24609,24636,24621,24639,24639,7054,7048,7058,7092,7052,7047,7044,7049,7050,7047,7092,7048,7044,7045,7053,7042,7052,9027,9081,9039,9074,9086,9071,9080,9060,9067,9062,13662,13656,13634,13668,13660,13655,13652,13657,13658,13655,13668,13656,13652,13653,13661,13650,13660,15902,15889,15882,15883,15884,15911,15883,15884,15897,15882,15884,24906,24908,24918,24944,24904,24899,24896,24909,24910,24899,24944,24908,24896,24897,24905,24902,24904,19766,19769,19746,19747,19748,19727,19747,19748,19761,19746,19748,19727,19761,19767,19746,19765,19765,19773,19765,19774,19748,10756,10754,10776,10814,10758,10765,10766,10755,10752,10765,10814,10754,10766,10767,10759,10760,10758,10697,10718,10717,10737,10699,10688,10703,10700,10690,10699,-26251,-26253,-26263,-26289,-26249,-26244,-26241,-26254,-26255,-26244,-26289,-26253,-26241,-26242,-26250,-26247,-26249,-22203,-22206,-22177,-22204,-22185,-22206,-22205,-22183,-22196,-22207,-22158,-22181,-22204,-22193,-22177,-22196,-22183,-22204,-22206,-22205,-18297,-18303,-18277,-18243,-18299,-18290,-18291,-18304,-18301,-18290,-18243,-18303,-18291,-18292,-18300,-18293,-18299,-24324,-24326,-24352,-24368,-24342,-24353,-24336,-24341,-24342,-24339,-24375,-24341,-24328,-24336,-24342,-24324,26134,26128,26122,26156,26132,26143,26140,26129,26130,26143,26156,26128,26140,26141,26133,26138,26132,32638,32632,32610,32594,32616,32587,32617,32634,32626,32616,32638,26997,26995,26985,26959,26999,27004,27007,26994,26993,27004,26959,26995,27007,27006,26998,27001,26999,30175,30162,30151,30170,30151,30150,30167,30166,30188,30175,30172,30173,30164,30170,30151,30150,30167,30166,30188,30150,30173,30170,30151,2613,2611,2601,2575,2615,2620,2623,2610,2609,2620,2575,2611,2623,2622,2614,2617,2615,7725,7726,7739,7739,7738,762,764,742,704,760,755,752,765,766,755,704,764,752,753,761,758,760};
    /**
     * Must stay declared after encodedChars, because static initializers run in source order and
     * decodeString would otherwise read a null table and throw during class loading.
     */
    private static String PREFS_FILE = decodeString(658,675,671);
    /**
     * Returns false when the key has never been written, so the first call on a fresh install
     * reports false.
     */
    public static boolean getIsFirstPraise(Context context) {
        return context.getSharedPreferences(decodeString(206,223,24397), Context.MODE_PRIVATE).getBoolean(decodeString(223,239,18026), false);
    }

    /**
     * Every Boolean setter below has this shape: open the file, edit, put one value, then hand the
     * editor to SharedPreferencesCompat.apply. Because putBoolean takes a primitive, a null b
     * throws NullPointerException on unboxing before anything is stored.
     */
    public static void setIsFirstPraise(Context context, Boolean b) {
        SharedPreferencesCompat.apply(context.getSharedPreferences(decodeString(535,552,-18206), Context.MODE_PRIVATE).edit()
                .putBoolean(decodeString(552,568,-24423), b));
    }

    /**
     * Defaults to true when unset, unlike getIsFirstPraise, so callers see this flag as on until
     * setIsPraise stores false.
     */
    public static boolean getIsPraise(Context context) {
        return context.getSharedPreferences(decodeString(239,256,14845), Context.MODE_PRIVATE).getBoolean(decodeString(256,267,3401), true);
    }

    public static void setIsPraise(Context context, Boolean b) {
        SharedPreferencesCompat.apply(context.getSharedPreferences(decodeString(568,585,26227), Context.MODE_PRIVATE).edit()
                .putBoolean(decodeString(585,596,32539), b));
    }

    /**
     * Reports true until setFirstStart writes false, so the first launch can be detected without
     * any prior write.
     */
    public static boolean getFirstStart(Context context) {
        return context.getSharedPreferences(decodeString(76,93,-4708), Context.MODE_PRIVATE).getBoolean(decodeString(93,104,-2440), true);
    }

    public static void setFirstStart(Context context, Boolean b) {
        SharedPreferencesCompat.apply(context.getSharedPreferences(decodeString(405,422,13627), Context.MODE_PRIVATE).edit()
                .putBoolean(decodeString(422,433,15992), b));
    }

    /**
     * Defaults to false, so the agreement counts as not accepted until setFirstStartAgreement
     * stores true.
     */
    public static boolean getFirstStartAgreement(Context context) {
        return context.getSharedPreferences(decodeString(104,121,-25187), Context.MODE_PRIVATE).getBoolean(decodeString(121,142,-31024), false);

    }

    public static void setFirstStartAgreement(Context context, Boolean b) {
        SharedPreferencesCompat.apply(context.getSharedPreferences(decodeString(433,450,24879), Context.MODE_PRIVATE).edit()
                .putBoolean(decodeString(450,471,19792), b));
    }

    /**
     * With no stored value, this reports GPS as enabled.
     */
    public static boolean getGpsEnable(Context context) {
        return context.getSharedPreferences(decodeString(142,159,18828), Context.MODE_PRIVATE).getBoolean(decodeString(159,169,25648), true);
    }

    public static void setGpsEnable(Context context, Boolean b) {
        SharedPreferencesCompat.apply(context.getSharedPreferences(decodeString(471,488,10849), Context.MODE_PRIVATE).edit()
                .putBoolean(decodeString(488,498,10670), b));
    }

    /**
     * The true default applies only while the key is missing, and a stored false is returned as
     * is.
     */
    public static boolean getHorizontalVibration(Context context) {
        return context.getSharedPreferences(decodeString(169,186,-10812), Context.MODE_PRIVATE).getBoolean(decodeString(186,206,-14807), true);
    }

    public static void setHorizontalVibration(Context context, Boolean b) {
        SharedPreferencesCompat.apply(context.getSharedPreferences(decodeString(498,515,-26352), Context.MODE_PRIVATE).edit()
                .putBoolean(decodeString(515,535,-22227), b));
    }

    /**
     * Stored as a boolean and true by default. Callers decide which unit each value selects.
     */
    public static boolean getLatitudeLongitudeUnit(Context context) {
        return context.getSharedPreferences(decodeString(267,284,-15216), Context.MODE_PRIVATE).getBoolean(decodeString(284,307,-5898), true);
    }

    public static void setLatitudeLongitudeUnit(Context context, Boolean b) {
        SharedPreferencesCompat.apply(context.getSharedPreferences(decodeString(596,613,26896), Context.MODE_PRIVATE).edit()
                .putBoolean(decodeString(613,636,30131), b));
    }

    /**
     * Uses the same true default as the other unit getters when nothing has been saved.
     */
    public static boolean getAltitudeUnit(Context context) {
        return context.getSharedPreferences(decodeString(0,17,11357), Context.MODE_PRIVATE).getBoolean(decodeString(17,25,6509), true);
    }

    public static void setAltitudeUnit(Context context, Boolean b) {
        SharedPreferencesCompat.apply(context.getSharedPreferences(decodeString(329,346,8120), Context.MODE_PRIVATE).edit()
                .putBoolean(decodeString(346,354,6872), b));
    }

    /**
     * Returns true until setSpeedUnit has stored a value under the decoded key.
     */
    public static boolean getSpeedUnit(Context context) {
        return context.getSharedPreferences(decodeString(307,324,16477), Context.MODE_PRIVATE).getBoolean(decodeString(324,329,21801), true);
    }

    public static void setSpeedUnit(Context context, Boolean b) {
        SharedPreferencesCompat.apply(context.getSharedPreferences(decodeString(636,653,2640), Context.MODE_PRIVATE).edit()
                .putBoolean(decodeString(653,658,7774), b));
    }

    /**
     * Also defaults to true, so an unset compass unit reads the same as an explicit true.
     */
    public static boolean getCompassUnit(Context context) {
        return context.getSharedPreferences(decodeString(25,42,-4948), Context.MODE_PRIVATE).getBoolean(decodeString(42,49,-7214), true);
    }

    public static void setCompassUnit(Context context, Boolean b) {
        SharedPreferencesCompat.apply(context.getSharedPreferences(decodeString(354,371,18547), Context.MODE_PRIVATE).edit()
                .putBoolean(decodeString(371,378,24652), b));
    }

    /**
     * Unlike the other setters, this takes a primitive boolean, so there is no unboxing step and
     * no null case.
     */
    public static void setExternal(Context mContext, boolean b) {
        SharedPreferencesCompat.apply(mContext.getSharedPreferences(decodeString(378,395,7147), Context.MODE_PRIVATE).edit()
                .putBoolean(decodeString(395,405,8970), b));
    }

    /**
     * Defaults to false, which matches setExternal never having been called.
     */
    public static boolean getExternal(Context context) {
        return context.getSharedPreferences(decodeString(49,66,-18214), Context.MODE_PRIVATE).getBoolean(decodeString(66,76,-23104), false);
    }

    // XORs the slice [i2, i3) of encodedChars with key to rebuild a string
    private static String decodeString(int i2, int i3, int key) {
        // The length is i3 - i2. Equal bounds give an empty string, i3 below i2 throws
        // NegativeArraySizeException, and bounds past the table throw
        // ArrayIndexOutOfBoundsException in the loop.
        char[] chars = new char[i3 - i2];
        for (int i = 0; i< i3 - i2; i++) {
            // Each short is widened to int with sign extension, XORed, then narrowed to its low 16
            // bits. For example, a stored -1 with key 1 gives -2, which becomes char 0xFFFE.
            chars[i] = (char) (encodedChars[i2 + i] ^ key);
        }
        return new String(chars);
    }
}
