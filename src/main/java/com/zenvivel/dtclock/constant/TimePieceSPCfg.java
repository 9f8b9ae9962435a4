/*
 * Saves and loads one JSON string of timepiece state in private SharedPreferences. Like
 * SharedPreferenceCfg, it uses its own encoded table and decodeString copy to rebuild file names
 * and keys at call time. saveTimepieceState writes through SharedPreferencesCompat.apply, and
 * getTimepieceState returns null when nothing is stored.
 */
package com.zenvivel.dtclock.constant;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zenvivel.dtclock.utils.SharedPreferencesCompat;

public class TimePieceSPCfg {
	/**
	 * This array must precede PREFS_FILE and SP_STATE so that their static initializers find it
	 * already filled.
	 */
	private static short[] encodedStrings = {
		-21217, -21246, -21242, -21234, -21221, -21246, -21234, -21240, -21234, -21196, -21224, -21221,
		-21539, -21542, -21553, -21542, -21557, -21519, -21556, -21557, -21553, -21568,
		-29320, -29339, -29343, -29335, -29316, -29339, -29335, -29329, -29335, -29357, -29313, -29316,
		-30237, -30236, -30223, -30236, -30219, -30257, -30222, -30219, -30223, -30210,
		721, 716, 712, 704, 725, 716, 704, 710, 704, 762, 726, 725,
		25388, 25387, 25406, 25387, 25402, 25344, 25405, 25402, 25406, 25393};

	// 时钟部分的sp文件和key
	/** sp文件 */
	private static String PREFS_FILE =  decodeString(44, 56, 677);

	private static String SP_STATE =  decodeString(56, 66, 25439);

	/**
	 * 保存时钟状态
	 */
	public static void saveTimepieceState(Context context, String json) {
		// Decodes the file name from slice 22–33 and the key from slice 34–43, each with its own
		// key.
		Editor edit = context.getSharedPreferences(
				decodeString(22, 34, -29428), Context.MODE_PRIVATE)
				.edit();
		// The JSON is stored as given; it is neither parsed nor validated here.
		edit.putString(decodeString(34, 44, -30320), json);
		SharedPreferencesCompat.apply(edit);
	}

	/** 获取时钟列表保存状态 */
	public static String getTimepieceState(Context context) {
		SharedPreferences sp = context.getSharedPreferences(
				decodeString(0, 12, -21141), Context.MODE_PRIVATE);
		// Returns null when nothing has been saved; otherwise the raw JSON string, unparsed.
		return sp.getString(decodeString(12, 22, -21586), null);
	}

	/**
	 *  用key解密字符串
	 */
	private static String decodeString(int startIndex, int endIndex, int key) {
		// Same half-open slice rule as in SharedPreferenceCfg: endIndex is exclusive, and bad
		// bounds throw.
		char[] app_name = new char[endIndex - startIndex];
		for(int i = 0; i < endIndex - startIndex; i ++) {
			app_name[i] = (char)(encodedStrings[startIndex + i] ^ key);
		}

		return new String(app_name);
	}
}
