/*
 * Holds action names, extra keys, file names and a URL as static strings, each rebuilt at class
 * load by decryptStr from one slice of encodedChars XORed with its own key. The static fields are
 * initialized top to bottom, so each decode call reads the table already set above it. The note
 * image list and the note durations are plain arrays with four entries each.
 */
package com.zenvivel.dtclock.constant;

public class ClockConstant {

	// must be declared before the fields that decode from it
	private static short[] encodedChars = {4881, 4886, 4884, 4894, 4886, 4891, 4904, 4889, 4888, 4869, 4890, 4886, 4891, 1547,
			1559, 1549, 1544, 1575, 1558, 1559, 1546, 1557, 1561, 1556, 2972, 2963, 2958, 2964, 2975, 2953, 2953, 2981,
			2964, 2965, 2952, 2967, 2971, 2966, 10372, 10398, 10386, 10372, 10371, 10390, 10408, 10393, 10392, 10373,
			10394, 10390, 10395, 2819, 2831, 2829, 2894, 2820, 2831, 2836, 2831, 2831, 2828, 2835, 2894, 2819, 2828,
			2831, 2819, 2827, 2894, 2836, 2825, 2829, 2821, 2837, 2832, -27339, -27337, -27360, -27331, -27333, -27334,
			-27381, -27337, -27336, -27333, -27353, -27343, -27381, -27337, -27336, -27333, -27337, -27329, -13721,
			-13718, -13727, -13743, -13715, -13726, -13727, -13715, -13723, -13743, -13718, -13721, -13699, -13725,
			-13721, -13699, -13699, -13743, -13713, -13726, -13713, -13700, -13725, -21382, -21384, -21393, -21390,
			-21388, -21387, -21436, -21393, -21390, -21386, -21378, -21397, -21390, -21378, -21384, -21378, -21436,
			-21382, -21377, -21377, -21436, -21393, -21390, -21386, -21378, -17355, -17353, -17376, -17347, -17349,
			-17350, -17397, -17376, -17347, -17351, -17359, -17372, -17347, -17359, -17353, -17359, -17397, -17355,
			-17369, -17345, -17397, -17376, -17347, -17351, -17359, -13513, -13515, -13534, -13505, -13511, -13512,
			-13559, -13534, -13505, -13509, -13517, -13530, -13505, -13517, -13515, -13517, -13559, -13530, -13513,
			-13533, -13531, -13517, -27647, -27645, -27628, -27639, -27633, -27634, -27585, -27628, -27639, -27635,
			-27643, -27632, -27639, -27643, -27645, -27643, -27585, -27630, -27643, -27629, -27628, -27647, -27630,
			-27628, 26610, 26608, 26599, 26618, 26620, 26621, 26572, 26599, 26618, 26622, 26614, 26595, 26618, 26614,
			26608, 26614, 26572, 26592, 26599, 26610, 26593, 26599, 15497, 15499, 15516, 15489, 15495, 15494, 15543,
			15516, 15489, 15493, 15501, 15512, 15489, 15501, 15499, 15501, 15543, 15515, 15516, 15495, 15512, -31355,
			-31360, -31360, -31359, -31360, -31286, -31353, -31347, -31344, -31331, 15143, 15136, 15157, 15142, 15136,
			15115, 15154, 15142, 15163, 15161, 15115, 15157, 15140, 15140, -21309, -21308, -21295, -21310, -21308,
			-21265, -21290, -21310, -21281, -21283, -21265, -21294, -21281, -21281, -21308, 22235, 22234, 22209, 22224,
			22214, -21625, -21632, -21611, -21626, -21632, -21589, -21611, -21609, -21632, -21603, -21605, -21606,
			17278, 17273, 17260, 17279, 17273, 17234, 17278, 17273, 17250, 17277, 17274, 17260, 17273, 17262, 17253,
			-10164, -10165, -10146, -10163, -10165, -10144, -10165, -10154, -10158, -10150, -10161, -10154, -10150,
			-10148, -10150, 14539, 14550, 14546, 14554, 14543, 14550, 14554, 14556, 14554, 14560, 14539, 14550, 14546,
			14554, -15279, -15283, -15283, -15287, -15357, -15338, -15338, -15275, -15280, -15273, -15278, -15337,
			-15280, -15267, -15274, -15284, -15285, -15275, -15337, -15270, -15274, -15276, -15357, -15352, -15345,
			-15351, -15350, -15351, -15338, -15352, -15268, -15269, -15360, -15351, -15268, -15352, -15349, -15352,
			-15350, -15269, -15272, -15347, -15345, -15345, -15348, -15272, -15349, -15270, -15346, -15352, -15267,
			-15267, -15346, -15349, -15272, -15345, -15270, -15268, -15352, -15352, -15269};
	
	/**
	 * Each call passes a start index, an exclusive end index and a key; for example, 75 to 93
	 * yields an 18-character string. The fields are public and not final, so any code may reassign
	 * them after loading.
	 */
	public static String ACTION_CLOSE_CLOCK = decryptStr(75, 93, -27308);
	public static String START_ACTION = decryptStr(299, 311, -21516);
	public static String ACTION_DIAMISS_ALARM = decryptStr(93, 116, -13810);
	public static String ACTION_CLOCK_TIMEUP = decryptStr(51, 75, 2912);

	public static String ACTION_TIMEPIECE_START = decryptStr(212, 234, 26515);
	public static String ACTION_TIMEPIECE_PAUSE = decryptStr(166, 188, -13482);
	public static String ACTION_TIMEPIECE_RESTART = decryptStr(188, 212, -27552);
	public static String ACTION_TIMEPIECE_STOP = decryptStr(234, 255, 15592);
	public static String ACTION_TIMEPIECE_ADDTIME = decryptStr(116, 141, -21477);
	public static String ACTION_TIMEPIECE_ASK_TIME = decryptStr(141, 166, -17324);
	
	public static String EXTRE_START_FORM_APP = decryptStr(265, 279, 15188);
	public static String EXTRE_START_FORM_BOOT = decryptStr(279, 294, -21328);
	public static String NOTES = decryptStr(294, 299, 22197);
	public static String START_TIMEPIECE = decryptStr(326, 341, -10177);
	public static String START_STOP_WATCH = decryptStr(311, 326, 17165);
	public static String TODAY_LOOK_URL = decryptStr(355, 416, -15303);
	public static String ADDED_CITY_FILE = decryptStr(255, 265, -31260);
	public static String TIMEPIECE_TIME_FILE = decryptStr(341, 355, 14527);
	/**
	 * The four slices are decoded in the order 24, 38, 0, 13 rather than table order, so a
	 * string's array position differs from its position in encodedChars.
	 */
	public static String[] notesImgSrc = {
		decryptStr(24, 38, 3066),
		decryptStr(38, 51, 10487),
		decryptStr(0, 13, 4983),
		decryptStr(13, 24, 1656)
	};
	/**
	 * Durations in milliseconds: 30 * 60 * 1000 = 1,800,000 is thirty minutes, 15 minutes is
	 * 900,000 and 60 minutes is 3,600,000.
	 */
	public static int[] notesTime = new int[]{30 * 60 * 1000 ,30 * 60 * 1000,15*60*1000,60*60*1000};

	/**
	 * Builds a string of end minus start characters, so start is inclusive and end exclusive.
	 * Start equal to end gives an empty string. End below start throws NegativeArraySizeException,
	 * and a range past the table throws ArrayIndexOutOfBoundsException; either one fails class
	 * initialization.
	 */
	private static String decryptStr(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			// The short is widened to int with its sign and XORed with the key, and the cast to
			// char keeps only the low 16 bits, so negative entries and negative keys still give a
			// value in the char range.
			chars[i] = (char) (encodedChars[start + i] ^ key);
		}
		return String.valueOf(chars);
	}

	
}
