/*
 * Turns encoded resource names into resource ids: each static method decodes one or two slices of
 * a shared char-code table, passes the resulting strings to a matching ResUtils lookup and returns
 * its int. The methods share no state beyond the table, and each call decodes afresh with nothing
 * cached. Names for the attr and identifier lookups come from two back-to-back slices, the second
 * starting where the first ends, each read with its own key.
 */
package com.ss.android.socialbase.appdownloader;

/**
 * Resource ids looked up by encoded names.
 */
public class SettingKeys {

    /**
     * The number in each method name is the start index of its first slice; here entries 96 to 131
     * are decoded with key 1404, giving a 36-char name.
     */
    public static int layoutIdAt96() {return ResUtils.getLayoutId(decode(96, 132, 1404));}
    public static int drawableIdAt360() {return ResUtils.getDrawableId(decode(360, 401, 8047));}
    /**
     * The first argument comes from entries 621 to 629 and the second from 630 to 636, each
     * decoded with a different key, so both strings cost a full pass over their slices on every
     * call.
     */
    public static int attrIdAt621() {return ResUtils.getAttrId(decode(621, 630, 3131), decode(630, 637, 1961));}
    public static int attrIdAt203() {return ResUtils.getAttrId(decode(203, 211, 2640), decode(211, 218, 5774));}
    public static int colorIdAt162() {return ResUtils.getColorId(decode(162, 203, 9303));}
    public static int stringIdAt315() {return ResUtils.getStringId(decode(315, 336, 8019));}
    public static int stringIdAt637() {return ResUtils.getStringId(decode(637, 671, 703));}
    public static int stringIdAt530() {return ResUtils.getStringId(decode(530, 568, 5462));}
    public static int stringIdAt63() {return ResUtils.getStringId(decode(63, 96, 3428));}
    public static int stringIdAt445() {return ResUtils.getStringId(decode(445, 475, 483));}
    /**
     * decode(0, 23, 8691) covers the first 23 entries of the table.
     */
    public static int stringIdAt0() {return ResUtils.getStringId(decode(0, 23, 8691));}
    public static int stringIdAt401() {return ResUtils.getStringId(decode(401, 422, 11140));}
    public static int stringIdAt568() {return ResUtils.getStringId(decode(568, 589, 8831));}
    public static int stringIdAt132() {return ResUtils.getStringId(decode(132, 162, 3671));}
    public static int stringIdAt248() {return ResUtils.getStringId(decode(248, 286, 7330));}
    public static int stringIdAt589() {return ResUtils.getStringId(decode(589, 621, 3324));}
    public static int stringIdAt23() {return ResUtils.getStringId(decode(23, 63, 7522));}
    public static int drawableIdAt475() {return ResUtils.getDrawableId(decode(475, 530, 540));}
    public static int dimenIdAt218() {return ResUtils.getDimenId(decode(218, 248, 11088));}
    /**
     * Same two-slice pattern as the attr methods: entries 336 to 352 form the first name and 353
     * to 359 the second.
     */
    public static int identifierAt336() {return ResUtils.getIdentifier(decode(336, 353, 3526), decode(353, 360, 4766));}
    public static int identifierAt422() {return ResUtils.getIdentifier(decode(422, 438, 7226), decode(438, 445, 9763));}
    /**
     * A slice that ran past the end of the table would throw ArrayIndexOutOfBoundsException when
     * this method is called, not when the class loads.
     */
    public static int identifierAt286() {return ResUtils.getIdentifier(decode(286, 308, 534), decode(308, 315, 3793));}

    /**
     * Slices sit end to end in one table, one per name, and each slice must be read with the key
     * its caller passes, because XOR with another key gives different chars. When entries are
     * added or moved, each start, end and key must stay tied to its slice.
     */
    private static short[] encodedChars = {8583, 8583, 8620, 8594, 8579, 8579, 8599, 8604, 8580, 8605, 8607, 8604, 8594, 8599,
            8598, 8577, 8620, 8594, 8592, 8583, 8602, 8604, 8605, 7446, 7446, 7485, 7427,
            7442, 7442, 7430, 7437, 7445, 7436, 7438, 7437, 7427, 7430, 7431,
            7440, 7485, 7430, 7437, 7445, 7436, 7438, 7437, 7427, 7430, 7485,
            7441, 7447, 7425, 7425, 7431, 7441, 7441, 7485, 7441, 7446, 7427,
            7446, 7447, 7441, 3344, 3344, 3387, 3333, 3348, 3348, 3328,
            3339, 3347, 3338, 3336, 3339, 3333, 3328, 3329, 3350, 3387,
            3328, 3339, 3347, 3338, 3336, 3339, 3333, 3328, 3387, 3351,
            3345, 3335, 3335, 3329, 3351, 3351, 1288, 1288, 1315, 1309,
            1292, 1292, 1304, 1299, 1291, 1298, 1296, 1299, 1309, 1304,
            1305, 1294, 1315, 1298, 1299, 1288, 1301, 1306, 1301, 1311,
            1309, 1288, 1301, 1299, 1298, 1315, 1296, 1309, 1285, 1299,
            1289, 1288, 3619, 3619, 3592, 3638, 3623, 3623, 3635, 3640,
            3616, 3641, 3643, 3640, 3638, 3635, 3634, 3621, 3592, 3635,
            3640, 3616, 3641, 3643, 3640, 3638, 3635, 3592, 3620, 3646,
            3629, 3634, 9251, 9251, 9224, 9270, 9255, 9255, 9267, 9272,
            9248, 9273, 9275, 9272, 9270, 9267, 9266, 9253, 9224, 9252,
            9251, 9262, 9275, 9266, 9224, 9273, 9272, 9251, 9278, 9265,
            9278, 9268, 9270, 9251, 9278, 9272, 9273, 9224, 9251, 9278,
            9251, 9275, 9266, 2596, 2613, 2600, 2596, 2563, 2617, 2602,
            2613, 5871, 5856, 5866, 5884, 5857, 5863, 5866, 11044,
            11044, 11023, 11057, 11040, 11040, 11060, 11071, 11047, 11070, 11068, 11071,
            11057, 11060, 11061, 11042, 11023, 11057, 11059, 11044, 11065, 11071, 11070,
            11023, 11070, 11061, 11047, 11023, 11058, 11063, 7382, 7382, 7421,
            7363, 7378, 7378, 7366, 7373, 7381, 7372, 7374, 7373, 7363,
            7366, 7367, 7376, 7421, 7366, 7373, 7381, 7372, 7374, 7373,
            7363, 7366, 7421, 7377, 7383, 7361, 7361, 7367, 7377, 7377,
            7421, 7377, 7371, 7384, 7367, 613, 610, 631, 610, 585,
            613, 623, 613, 585, 626, 633, 609, 632, 634, 633,
            631, 626, 585, 626, 633, 632, 627, 3760, 3775, 3765,
            3747, 3774, 3768, 3765, 7975, 7975, 7948, 7986, 7971, 7971,
            7991, 7996, 7972, 7997, 7999, 7996, 7986, 7991, 7990, 7969,
            7948, 7969, 7996, 7996, 7975, 3509, 3506, 3495, 3506, 3481,
            3509, 3519, 3509, 3481, 3490, 3497, 3505, 3496, 3498, 3497,
            3495, 3490, 4863, 4848, 4858, 4844, 4849, 4855, 4858,
            7963, 7963, 7984, 7950, 7967, 7967, 7947, 7936, 7960, 7937,
            7939, 7936, 7950, 7947, 7946, 7965, 7984, 7937, 7936, 7963,
            7942, 7945, 7942, 7948, 7950, 7963, 7942, 7936, 7937, 7984,
            7963, 7942, 7963, 7939, 7946, 7984, 7948, 7936, 7939, 7936,
            7965, 11248, 11248, 11227, 11237, 11252, 11252, 11232, 11243,
            11251, 11242, 11240, 11243, 11237, 11232, 11233, 11254, 11227,
            11245, 11239, 11243, 11242, 7241, 7246, 7259, 7246, 7269,
            7241, 7235, 7241, 7269, 7245, 7259, 7240, 7252, 7251,
            7252, 7261, 9794, 9805, 9799, 9809, 9804, 9802, 9799,
            407, 407, 444, 386, 403, 403, 391, 396, 404,
            397, 399, 396, 386, 391, 390, 401, 444, 391,
            396, 404, 397, 399, 396, 386, 391, 444, 407,
            390, 411, 407, 616, 616, 579, 637, 620, 620, 632,
            627, 619, 626, 624, 627, 637, 632, 633, 622, 579,
            626, 627, 616, 629, 634, 629, 639, 637, 616, 629,
            627, 626, 579, 625, 637, 616, 633, 622, 629, 637,
            624, 579, 638, 637, 639, 631, 635, 622, 627, 617,
            626, 632, 579, 639, 627, 624, 627, 622, 5410, 5410,
            5385, 5431, 5414, 5414, 5426, 5433, 5409, 5432, 5434, 5433, 5431,
            5426, 5427, 5412, 5385, 5426, 5433, 5409, 5432, 5434, 5433,
            5431, 5426, 5385, 5414, 5412, 5433, 5425, 5412, 5427, 5413,
            5413, 5385, 5432, 5427, 5409, 8715, 8715, 8736, 8734, 8719,
            8719, 8731, 8720, 8712, 8721, 8723, 8720, 8734, 8731, 8730,
            8717, 8736, 8731, 8730, 8716, 8732, 3208, 3208, 3235, 3229,
            3212, 3212, 3224, 3219, 3211, 3218, 3216, 3219, 3229, 3224,
            3225, 3214, 3235, 3224, 3219, 3211, 3218, 3216, 3219, 3229,
            3224, 3235, 3215, 3208, 3229, 3208, 3209, 3215, 3151, 3166,
            3139, 3151, 3192, 3156, 3159, 3156, 3145, 1992, 1991, 1997,
            2011, 1990, 1984, 1997, 715, 715, 736, 734, 719, 719,
            731, 720, 712, 721, 723, 720, 734, 731, 730, 717,
            736, 731, 720, 712, 721, 723, 720, 734, 731, 736,
            719, 717, 720, 728, 717, 730, 716, 716};

    /**
     * Works like the decoder in AppDownloadConfig but is bound to this class's table. It returns
     * end minus start chars, each the short at encodedChars[start + i] XOR k; for example
     * decode(63, 96, 3428) yields 33 chars from indices 63 through 95.
     */
    private static String decode(int start, int end, int k) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Casting the int XOR result to char keeps its low 16 bits.
            chars[i] = (char) (encodedChars[start + i] ^ k);
        }
        return new String(chars);
    }

}
