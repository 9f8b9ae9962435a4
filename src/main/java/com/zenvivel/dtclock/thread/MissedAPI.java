/*
 * Exposes platform constants and methods that may be hidden or absent, reading each through
 * reflection and falling back to a built-in default when the lookup fails. Class initialization
 * runs in textual order: encodedChars is filled first, then field initializers, then the static
 * block. The static block resolves every constant and caches Method handles, with each name
 * rebuilt by decodeString from a slice of encodedChars. The public wrappers invoke a cached handle
 * when it exists and otherwise return a fixed value or call a public API. Callers see only plain
 * values, never reflection exceptions.
 */
package com.zenvivel.dtclock.thread;

import android.app.SearchManager;
import android.appwidget.AppWidgetHost;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings("ConstantConditions")
public class MissedAPI {

	/**
	 * Holds every name the class looks up, as XOR-encoded 16-bit values. It must stay declared
	 * above any static initializer that calls decodeString, because the later initializers read
	 * it. Each slice is addressed by index pairs in the calls, so inserting or removing entries
	 * shifts every later slice.
	 */
	private static short[] encodedChars = {132, 134, 151, 187, 181, 134, 143, 140, 128, 138, 151, 154, 2823, 2841,
			2838, 2841, 2831, 2833, 2816, 2831, 2819, 2820, 2833, 2820, 2837, 2831, 2837, 2846, 2833, 2834, 2844, 2841,
			2846, 2839, 3021, 3037, 3014, 3016, 3015, 3035, 3009, 3018, 3036, 3036, 3024, 3008, 3009, 5323, 5321, 5316,
			5327, 5322, 5315, 5337, 5314, 5319, 5330, 5319, 11724, 11712, 11714, 11649, 11726, 11713, 11723, 11741,
			11712, 11718, 11723, 11649, 11718, 11713, 11739, 11722, 11741, 11713, 11726, 11715, 11649, 11773, 11659,
			11740, 11739, 11734, 11715, 11722, 11726, 11725, 11715, 11722, 3185, 3136, 3136, 3175, 3161, 3156, 3159,
			3157, 3140, 3168, 3138, 3167, 3142, 3161, 3156, 3157, 3138, 3193, 3166, 3158, 3167, 425, 408, 408, 447,
			385, 396, 399, 397, 412, 440, 410, 391, 414, 385, 396, 397, 410, 417, 390, 398, 391, 439, 395, 391, 390,
			398, 385, 399, 413, 410, 397, 5893, 5940, 5940, 5907, 5933, 5920, 5923, 5921, 5936, 5908, 5942, 5931, 5938,
			5933, 5920, 5921, 5942, 5901, 5930, 5922, 5931, 5915, 5933, 5930, 5933, 5936, 5933, 5925, 5928, 5896, 5925,
			5949, 5931, 5937, 5936, 32, 17, 17, 54, 8, 5, 6, 4, 21, 49, 19, 14, 23, 8, 5, 4, 19, 40, 15, 7, 14, 62, 12,
			8, 15, 41, 4, 8, 6, 9, 21, 1746, 1763, 1763, 1732, 1786, 1783, 1780, 1782, 1767, 1731, 1761, 1788, 1765,
			1786, 1783, 1782, 1761, 1754, 1789, 1781, 1788, 1740, 1790, 1786, 1789, 1732, 1786, 1783, 1767, 1787, 4896,
			4881, 4881, 4918, 4872, 4869, 4870, 4868, 4885, 4913, 4883, 4878, 4887, 4872, 4869, 4868, 4883, 4904, 4879,
			4871, 4878, 4926, 4884, 4881, 4869, 4864, 4885, 4868, 4913, 4868, 4883, 4872, 4878, 4869, 4908, 4872, 4877,
			4877, 4872, 4882, 2673, 2675, 2660, 2681, 2687, 2686, 2671, 2685, 2673, 2686, 2673, 2679, 2677, 2671, 2673,
			2684, 2684, 2671, 2673, 2656, 2656, 2684, 2681, 2675, 2673, 2660, 2681, 2687, 2686, 2659, 2671, 2659, 2677,
			2660, 2660, 2681, 2686, 2679, 2659, 7772, 7763, 7769, 7759, 7762, 7764, 7769, 7699, 7758, 7768, 7753, 7753,
			7764, 7763, 7770, 7758, 7699, 7792, 7804, 7795, 7804, 7802, 7800, 7778, 7804, 7793, 7793, 7778, 7804, 7789,
			7789, 7793, 7796, 7806, 7804, 7785, 7796, 7794, 7795, 7790, 7778, 7790, 7800, 7785, 7785, 7796, 7795, 7802,
			7790, 6764, 6755, 6761, 6783, 6754, 6756, 6761, 6691, 6781, 6783, 6754, 6779, 6756, 6761, 6760, 6783, 6691,
			6750, 6760, 6777, 6777, 6756, 6755, 6762, 6782, 6691, 6750, 6760, 6766, 6776, 6783, 6760, 115, 124, 118, 96,
			125, 123, 118, 60, 98, 96, 125, 100, 123, 118, 119, 96, 60, 65, 119, 102, 102, 123, 124, 117, 97, 60, 85,
			126, 125, 112, 115, 126, 8177, 8179, 8190, 8181, 8176, 8185, 8131, 8184, 8189, 8168, 8189, 1092, 1099,
			1089, 1111, 1098, 1100, 1089, 1035, 1098, 1110, 1035, 1141, 1098, 1106, 1088, 1111, 11080, 11079, 11085,
			11099, 11078, 11072, 11085, 11015, 11078, 11098, 11015, 11129, 11078, 11102, 11084, 11099, 11108, 11080,
			11079, 11080, 11086, 11084, 11099, 3402, 3412, 3419, 3412, 3394, 3420, 3405, 3394, 3406, 3401, 3420, 3401,
			3416, 3394, 3419, 3420, 3412, 3409, 3416, 3417, 11590, 11611, 11607, 11601, 11586, 11612, 11584, 11595,
			11586, 11597, 11588, 11590, 11591, 11612, 11603, 11586, 11584, 11592, 11586, 11588, 11590, 11612, 11599,
			11594, 11600, 11607, 11619, 11628, 11622, 11632, 11629, 11627, 11622, 11564, 11627, 11628, 11638, 11623,
			11628, 11638, 11564, 11623, 11642, 11638, 11632, 11619, 11564, 11617, 11626, 11619, 11628, 11621, 11623,
			11622, 11613, 11634, 11619, 11617, 11625, 11619, 11621, 11623, 11613, 11630, 11627, 11633, 11638, 1118, 1116,
			1099, 1110, 1104, 1105, 1088, 1114, 1095, 1099, 1114, 1101, 1105, 1118, 1107, 1088, 1118, 1103, 1103, 1107,
			1110, 1116, 1118, 1099, 1110, 1104, 1105, 1100, 1088, 1118, 1097, 1118, 1110, 1107, 1118, 1117, 1107, 1114,
			4112, 4127, 4117, 4099, 4126, 4120, 4117, 4191, 4120, 4127, 4101, 4116, 4127, 4101, 4191, 4112, 4114, 4101,
			4120, 4126, 4127, 4191, 4148, 4137, 4133, 4148, 4131, 4159, 4144, 4157, 4142, 4144, 4129, 4129, 4157, 4152,
			4146, 4144, 4133, 4152, 4158, 4159, 4130, 4142, 4144, 4135, 4144, 4152, 4157, 4144, 4147, 4157, 4148, 2059,
			2057, 2078, 2051, 2053, 2052, 2069, 2063, 2066, 2078, 2063, 2072, 2052, 2059, 2054, 2069, 2059, 2074, 2074,
			2054, 2051, 2057, 2059, 2078, 2051, 2053, 2052, 2073, 2069, 2079, 2052, 2059, 2076, 2059, 2051, 2054, 2059,
			2056, 2054, 2063, 930, 941, 935, 945, 940, 938, 935, 1005, 938, 941, 951, 934, 941, 951, 1005, 930, 928,
			951, 938, 940, 941, 1005, 902, 923, 919, 902, 913, 909, 898, 911, 924, 898, 915, 915, 911, 906, 896, 898,
			919, 906, 908, 909, 912, 924, 918, 909, 898, 917, 898, 906, 911, 898, 897, 911, 902, 2386, 2384, 2375, 2394,
			2396, 2397, 2380, 2371, 2396, 2394, 2397, 2375, 2390, 2369, 2380, 2394, 2397, 2391, 2390, 2379, 2380, 2368,
			2395, 2394, 2389, 2375, 5809, 5811, 5796, 5817, 5823, 5822, 5807, 5792, 5823, 5817, 5822, 5796, 5813, 5794,
			5807, 5817, 5822, 5812, 5813, 5800, 5807, 5821, 5809, 5795, 5819, 1690, 1672, 1668, 1676, 1704, 1690, 586,
			604, 603, 603, 588, 583, 605, 637, 582, 618, 584, 583, 582, 583, 576, 586, 584, 581, 633, 584, 586, 578,
			584, 590, 588, 615, 584, 580, 588, 602, 7265, 7267, 7282, 7233, 7274, 7273, 7268, 7271, 7274, 7253, 7267,
			7271, 7284, 7269, 7278, 7239, 7269, 7282, 7279, 7280, 7279, 7282, 7295, 6989, 6991, 7006, 7015, 6981, 6984,
			6979, 6982, 6991, 7022, 6987, 7006, 6987, 7023, 6980, 6987, 6984, 6982, 6991, 6990, 5827, 5845, 5828, 5885,
			5855, 5842, 5849, 5852, 5845, 5876, 5841, 5828, 5841, 5877, 5854, 5841, 5842, 5852, 5845, 5844, 2148, 2150,
			2167, 2132, 2154, 2149, 2154, 2114, 2163, 2128, 2167, 2146, 2167, 2150, 5340, 5322, 5339, 5368, 5318, 5321,
			5318, 5358, 5343, 5354, 5313, 5326, 5325, 5315, 5322, 5323, 5037, 5026, 5035, 5039, 5052, 5016, 5031, 5035,
			5049, 5053, -29136, -29124, -29122, -29059, -29134, -29123, -29129, -29151, -29124, -29126, -29129, -29059,
			-29126, -29123, -29145, -29130, -29151, -29123, -29134, -29121, -29059, -29183, -29065, -29152, -29145,
			-29142, -29121, -29130, -29134, -29135, -29121, -29130};
	/**
	 * Each of these blank finals must be assigned exactly once in the static block. That is why
	 * the block assigns them from temporary locals rather than from both a try and its catch.
	 */
	public static final String android_provider_Settings_ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS;
	public static final String android_provider_Settings_MOBILE_DATA;
	public static final int android_os_Power_BRIGHTNESS_ON;
	public static final int WifiManager_WIFI_AP_STATE_ENABLING;
	public static final int WifiManager_WIFI_AP_STATE_ENABLED;
	public static final int WifiManager_WIFI_AP_STATE_FAILED;
	/**
	 * These non-final fields keep their defaults (null or 0) when both the lookup and any fallback
	 * are skipped. The static block assigns all of them.
	 */
	public static String Intent_EXTRA_CHANGED_PACKAGE_LIST;
	public static String Intent_ACTION_EXTERNAL_APPLICATIONS_AVAILABLE;
	public static String Intent_ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE;
	public static int MotionEvent_ACTION_POINTER_INDEX_SHIFT;
	public static int MotionEvent_ACTION_POINTER_INDEX_MASK;
	/**
	 * These are indexes into com_android_internal_R_styleable_AppWidgetProviderInfo. Each stays 0
	 * when its lookup does not run.
	 */
	public static int com_android_internal_R_styleable_AppWidgetProviderInfo_updatePeriodMillis;
	public static int com_android_internal_R_styleable_AppWidgetProviderInfo_minWidth;
	public static int com_android_internal_R_styleable_AppWidgetProviderInfo_minHeight;
	public static int com_android_internal_R_styleable_AppWidgetProviderInfo_configure;
	public static int com_android_internal_R_styleable_AppWidgetProviderInfo_initialLayout;
	/**
	 * This initializer runs before the static block and reads the last 32 table entries, so
	 * encodedChars must already be initialized at this point.
	 */
	public static String com_android_internal_R_styleable = decodeString(943, 975, -29101);
	public static int[] com_android_internal_R_styleable_AppWidgetProviderInfo;
	/**
	 * Each handle stays null when its lookup throws. The wrappers test for null before invoking.
	 */
	static Method methodSameAs;
	static Method methodGetXVelocityInt;
	static Method methodGetXVelocityVoid;
	static Method methodCurrentToCanonicalPackageNames;
	static Method methodGetGlobalSearchActivity;
	static Method methodConnectivityManager_getMobileDataEnabled;
	static Method methodConnectivityManager_setMobileDataEnabled;
	static Method methodWifiManager_getWifiApState;
	static Method methodWifiManager_setWifiApEnabled;
	static Method methodAppWidgetHost_clearViews;

	static {

		// These four names are decoded once because several lookups below reuse them.
		// settingsFieldName is tried on two classes, and wifiApStateFieldName is read twice.
		final String velocityMethodName = decodeString(0, 12, 227);
		final String wifiApStateFieldName = decodeString(12, 34, 2896);
		final String powerFieldName = decodeString(34, 47, 2959);
		final String settingsFieldName = decodeString(47, 58, 5254);

		ClassLoader classLoader = ClassLoader.getSystemClassLoader();

		// All six reads share one try block. If the class or array lookup fails, the array stays
		// null and every index stays 0. If a later field is missing, the fields read before it
		// keep their values.
		try {
			Class<?> styleableClass = classLoader.loadClass(decodeString(58, 90, 11695));
			com_android_internal_R_styleable_AppWidgetProviderInfo = (int[]) styleableClass.getDeclaredField(decodeString(90, 111, 3120)).get(null);
			com_android_internal_R_styleable_AppWidgetProviderInfo_configure = (Integer) styleableClass
					.getDeclaredField(decodeString(111, 142, 488))
					.get(null);
			com_android_internal_R_styleable_AppWidgetProviderInfo_initialLayout = (Integer) styleableClass
					.getDeclaredField(decodeString(142, 177, 5956))
					.get(null);
			com_android_internal_R_styleable_AppWidgetProviderInfo_minHeight = (Integer) styleableClass
					.getDeclaredField(decodeString(177, 208, 97))
					.get(null);
			com_android_internal_R_styleable_AppWidgetProviderInfo_minWidth = (Integer) styleableClass
					.getDeclaredField(decodeString(208, 238, 1683))
					.get(null);
			com_android_internal_R_styleable_AppWidgetProviderInfo_updatePeriodMillis = (Integer) styleableClass
					.getDeclaredField(decodeString(238, 278, 4961))
					.get(null);
		} catch (Exception e) {
		}

		String tempAction = null;

		// Reads the public static field reflectively. On any exception the decoded literal is used
		// instead, so the final field is never left null by a failed lookup.
		try {
			Field f = Settings.class.getDeclaredField(decodeString(278, 317, 2608));
			tempAction = (String) f.get(null);
		} catch (Exception e) {
			tempAction = decodeString(317, 366, 7741);
		}

		android_provider_Settings_ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS = tempAction;

		String mobileData = null;

		// This is a three-step chain. The same field name is tried on a first class, then on a
		// second class, and finally a decoded literal is used.
		try

		{
			Class<?> settingsClass = classLoader.loadClass(decodeString(366, 398, 6669));
			Field f = settingsClass.getDeclaredField(settingsFieldName);
			mobileData = (String) f.get(null);
		}

		catch (Exception e) {
			try {
				Class<?> settingsClass = classLoader.loadClass(decodeString(398, 430, 18));
				Field f = settingsClass.getDeclaredField(settingsFieldName);
				mobileData = (String) f.get(null);
			} catch (Exception e1) {
				mobileData = decodeString(430, 441, 8092);
			}
		}

		android_provider_Settings_MOBILE_DATA = mobileData;

		// 255 is kept when neither class can be found.
		int tempValue = 255;

		// A ClassNotFoundException from the first class moves on to the second class. A missing
		// field, or a failed read on the first class, jumps straight to the outer catch without
		// trying the second class. A ClassNotFoundException from the second class leaves 255 in
		// place.
		try {
			try

			{
				Class<?> clas = Class.forName(decodeString(441, 457, 1061));
				Field f = clas.getDeclaredField(powerFieldName);
				tempValue = f.getInt(null);
			}

			catch (ClassNotFoundException e) {
				try {
					Class<?> clas = Class.forName(decodeString(457, 480, 11049));
					Field f = clas.getDeclaredField(powerFieldName);
					tempValue = f.getInt(null);
				} catch (ClassNotFoundException e1) {
					// do nothing
				}
			}
		} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
			// and do nothing
		}
		android_os_Power_BRIGHTNESS_ON = tempValue;

		// 12 remains when the field read throws.
		int tempWifiApState = 12;

		try {
			Field f = WifiManager.class.getDeclaredField(wifiApStateFieldName);
			tempWifiApState = f.getInt(null);
		} catch (Exception e) {
		}

		WifiManager_WIFI_AP_STATE_ENABLING = tempWifiApState;

		// 13 remains when the field read throws.
		tempWifiApState = 13;

		try {
			Field f = WifiManager.class.getDeclaredField(wifiApStateFieldName);
			tempWifiApState = f.getInt(null);
		} catch (Exception e) {
		}

		WifiManager_WIFI_AP_STATE_ENABLED = tempWifiApState;

		try {
			Field f = WifiManager.class.getDeclaredField(decodeString(480, 500, 3357));
			f.getInt(null);
		} catch (Exception e) {
		}
		WifiManager_WIFI_AP_STATE_FAILED = 12;

		// Each of these three string constants reads its field reflectively and otherwise takes a
		// decoded literal, so none ends up null.
		try {
			Intent_EXTRA_CHANGED_PACKAGE_LIST = (String) Intent.class.getDeclaredField(decodeString(500, 526, 11523))
					.get(null);
		} catch (Exception e) {
			Intent_EXTRA_CHANGED_PACKAGE_LIST = decodeString(526, 567, 11522);
		}
		try {
			Intent_ACTION_EXTERNAL_APPLICATIONS_AVAILABLE = (String) Intent.class
					.getDeclaredField(decodeString(567, 605, 1055)).get(null);
		} catch (Exception e) {
			Intent_ACTION_EXTERNAL_APPLICATIONS_AVAILABLE = decodeString(605, 658, 4209);
		}

		try {
			Intent_ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE = (String) Intent.class
					.getDeclaredField(decodeString(658, 698, 2122)).get(null);
		} catch (Exception e) {
			Intent_ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE = decodeString(698, 753, 963);
		}

		// fall back to defaults when the fields cannot be read

		try {
			// With the defaults, the pointer index is (action & 0xff00) >> 8. For example, action
			// 0x0105 gives 0x0100 >> 8 = 1.
			MotionEvent_ACTION_POINTER_INDEX_SHIFT = (Integer) MotionEvent.class
					.getDeclaredField(decodeString(753, 779, 2323))
					.get(null);
		} catch (Exception e) {
			MotionEvent_ACTION_POINTER_INDEX_SHIFT = 8;
		}

		try {
			MotionEvent_ACTION_POINTER_INDEX_MASK = (Integer) MotionEvent.class.getDeclaredField(decodeString(779, 804, 5872)).get(null);
		} catch (Exception e) {
			MotionEvent_ACTION_POINTER_INDEX_MASK = 0xff00;
		}

		try {
			// Looks up a method that takes exactly one Bitmap parameter. Any failure leaves
			// methodSameAs null, which sends Bitmap_sameAs to its equals fallback.
			methodSameAs = Bitmap.class.getDeclaredMethod(decodeString(804, 810, 1769), new Class[]{Bitmap.class});
		} catch (Exception nsme) {
		}


		// Both lookups share one try block. If the int-parameter overload is missing, the
		// no-argument handle is never looked up and stays null as well.
		try {
			methodGetXVelocityInt = VelocityTracker.class.getDeclaredMethod(velocityMethodName, Integer.TYPE);
			methodGetXVelocityVoid = VelocityTracker.class.getDeclaredMethod(velocityMethodName);

		} catch (Exception nsme) {
		}

		try {
			methodCurrentToCanonicalPackageNames = PackageManager.class
					.getDeclaredMethod(decodeString(810, 840, 553), new Class[]{String[].class});
		} catch (Exception nsme) {
		}

		try {
			methodGetGlobalSearchActivity = PackageManager.class.getDeclaredMethod(decodeString(840, 863, 7174));
		} catch (Exception nsme) {
		}

		// From here on, only NoSuchMethodException is caught. Any other exception thrown by a
		// lookup escapes the static initializer and fails class initialization.
		try {
			methodConnectivityManager_getMobileDataEnabled = ConnectivityManager.class.getDeclaredMethod(decodeString(863, 883, 6954));
		} catch (NoSuchMethodException nsme) {
		}

		try {
			methodConnectivityManager_setMobileDataEnabled = ConnectivityManager.class
					.getDeclaredMethod(decodeString(883, 903, 5808), new Class[]{Boolean.TYPE});
		} catch (NoSuchMethodException nsme) {
		}

		try {
			methodWifiManager_getWifiApState = WifiManager.class
					.getDeclaredMethod(decodeString(903, 917, 2051));
		} catch (NoSuchMethodException nsme) {
		}

		try {
			methodWifiManager_setWifiApEnabled = WifiManager.class
					.getDeclaredMethod(decodeString(917, 933, 5295), new Class[]{WifiConfiguration.class, Boolean.TYPE});
		} catch (NoSuchMethodException nsme) {
		}

		try {
			methodAppWidgetHost_clearViews = AppWidgetHost.class.getDeclaredMethod(decodeString(933, 943, 5070));

			// This is done once at lookup, so every later invoke in AppWidgetHost_clearViews skips
			// Java access checks.
			methodAppWidgetHost_clearViews.setAccessible(true);

		} catch (NoSuchMethodException nsme) {
		}

	}

	/**
	 * Tries the reflected method on bitmap first. A null bitmap makes invoke throw
	 * NullPointerException, which is caught, so control reaches the null check and the method
	 * returns false. When reflection fails for a non-null bitmap, the result comes from
	 * Bitmap.equals.
	 */
	public static boolean Bitmap_sameAs(Bitmap bitmap, Bitmap other) {

		if (methodSameAs != null) {
			try {
				return (Boolean) methodSameAs.invoke(bitmap, other);
			} catch (Exception e) {
				// do nothing here
			}
		}

		if (bitmap != null) {
			return bitmap.equals(other);
		}

		return false;
	}

	/**
	 * The body is empty on purpose. Calling it triggers class initialization the first time, so
	 * the static lookups run at the caller's chosen point rather than on first use of a constant.
	 */
	public static void init() {

	}

	/**
	 * velocityId is autoboxed for the reflected overload. The fallback calls the no-argument
	 * getXVelocity, which ignores velocityId. A null velocityTracker makes the fallback throw
	 * NullPointerException.
	 */
	public static float VelocityTracker_getXVelocity(VelocityTracker velocityTracker, int velocityId) {

		if (methodGetXVelocityInt != null) {
			try {
				return (Float) methodGetXVelocityInt.invoke(velocityTracker, velocityId);
			} catch (Exception e) {
			}
		}

		return velocityTracker.getXVelocity();
	}

	public static String[] PackageManager_currentToCanonicalPackageNames(PackageManager packageManager,
																		 String[] packageNames) {
		if (methodCurrentToCanonicalPackageNames != null) {
			try {
				// The array is wrapped in Object[] so invoke passes it as the single String[]
				// argument instead of spreading its elements as varargs.
				return (String[]) methodCurrentToCanonicalPackageNames.invoke(packageManager,
						new Object[]{packageNames});
			} catch (Exception e) {
			}
		} else {
			// Without the handle, or after a failed invoke, the input array itself is returned
			// unchanged. When invoke succeeds, whatever the reflected method returns is passed
			// through.
			return packageNames;
		}

		return packageNames;
	}

	/**
	 * Returns null whenever the handle is missing or the invocation throws. Otherwise the
	 * reflected result is cast to ComponentName.
	 */
	public static ComponentName SearchManager_getGlobalSearchActivity(SearchManager searchManager) {
		if (methodGetGlobalSearchActivity != null) {
			try {
				return (ComponentName) methodGetGlobalSearchActivity.invoke(searchManager, new Object[]{null});
			} catch (Exception e) {
			}
		} else {
			return null;
		}

		return null;
	}

	/**
	 * Returns false both when the handle is missing and when invoke throws. A caller therefore
	 * cannot tell "disabled" from "could not be read".
	 */
	public static boolean ConnectivityManager_getMobileDataEnabled(ConnectivityManager manager) {
		if (methodConnectivityManager_getMobileDataEnabled != null) {
			try {
				return (Boolean) methodConnectivityManager_getMobileDataEnabled.invoke(manager);
			} catch (Exception e) {
			}
		} else {
			return false;
		}

		return false;

	}

	/**
	 * A missing handle and a failed invoke are both ignored silently. The caller gets no signal
	 * that nothing changed.
	 */
	public static void ConnectivityManager_setMobileDataEnabled(ConnectivityManager manager, boolean isEnabled) {
		if (methodConnectivityManager_setMobileDataEnabled != null) {
			try {
				methodConnectivityManager_setMobileDataEnabled.invoke(manager, isEnabled);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The reflected Integer is unboxed as the state. WifiManager_WIFI_AP_STATE_FAILED is returned
	 * both when the handle is absent and when invoke throws.
	 */
	public static int WifiManager_getWifiApState(WifiManager manager) {
		if (methodWifiManager_getWifiApState != null) {
			try {
				return (Integer) methodWifiManager_getWifiApState.invoke(manager);
			} catch (Exception e) {
				return WifiManager_WIFI_AP_STATE_FAILED;
			}
		} else {
			return WifiManager_WIFI_AP_STATE_FAILED;
		}
	}

	/**
	 * Returns the reflected boolean when the call succeeds. It returns false when the handle is
	 * absent or the call throws.
	 */
	public static boolean WifiManager_setWifiApEnabled(WifiManager manager, WifiConfiguration configuration,
													   boolean isEnabled) {
		if (methodWifiManager_setWifiApEnabled != null) {
			try {
				return (Boolean) methodWifiManager_setWifiApEnabled.invoke(manager, configuration, isEnabled);
			} catch (Exception e) {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Both branches hand the bitmap straight to setBitmap, so a null bitmap reaches it as null.
	 */
	public static void Canvas_setBitmap(Canvas canvas, Bitmap bitmap) {
		if (bitmap != null) {
			canvas.setBitmap(bitmap);
		} else {
			canvas.setBitmap(null);
		}
	}

	public static void AppWidgetHost_clearViews(AppWidgetHost host) {

		// Only the three listed exceptions are caught. A null host makes invoke throw
		// NullPointerException, which propagates to the caller.
		if (methodAppWidgetHost_clearViews != null) {
			try {
				methodAppWidgetHost_clearViews.invoke(host);
			} catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
			}

		}

	}

	// XOR-decodes the character range [start, end) of encodedChars with the given key
	private static String decodeString(int start, int end, int key) {

		// The result length is end - start; for example, decodeString(0, 12, 227) yields 12 chars
		// from entries 0 through 11. If end is less than start, the array size is negative and
		// NegativeArraySizeException is thrown. If end runs past the table, the loop throws
		// ArrayIndexOutOfBoundsException.
		char[] chars = new char[end - start];

		for (int i = 0; i < end - start; i++) {
			// The short and the int key are XORed as ints, and the char cast keeps only the low 16
			// bits. This is why negative table entries paired with negative keys still produce
			// valid 16-bit chars.
			chars[i] = (char) (encodedChars[start + i] ^ key);
		}

		return new String(chars);

	}

}
