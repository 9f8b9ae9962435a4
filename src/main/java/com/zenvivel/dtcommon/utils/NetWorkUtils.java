/*
 * Utility methods that answer network questions for Android code: whether any, Wi-Fi or mobile
 * network is connected, which cellular generation is in use, and this device's address on the
 * interfaces that match by name. Most methods look up the system service and read NetworkInfo
 * state without keeping any state between calls. Two methods grade the network on different
 * integer scales. Another group finds a browser activity, preferring a system app, and builds or
 * starts a view Intent aimed at it. Every fixed string is rebuilt at runtime by decode from slices
 * of encodedStrings, each with its own XOR key.
 */
package com.zenvivel.dtcommon.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * 网络判断工具类
 */
public class NetWorkUtils {

	//判断网络是否可用
	public static boolean isNetworkAvailable(Context context) {
		// The decoded name is cast to ConnectivityManager, so the decode range and key must keep
		// producing that service's name.
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(decode(270, 282, -31871));
		if (manager == null) {
			return false;
		} else {
			// Scans every network the manager reports, not just the active one, so a connected
			// network that is not the default still makes this return true.
			NetworkInfo[] infos = manager.getAllNetworkInfo();
			if (infos != null) {
				for (int i = 0; i < infos.length; ++i) {
					// Only the CONNECTED state counts; a network that is CONNECTING is treated as
					// unavailable here.
					if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
			return false;
		}
	}

	//判读WIFI是否可用
	public static boolean isWifiNetworkAvaialble(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(decode(294, 306, 580));
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// The null check covers having no active network at all.
		return (info != null)&&(ConnectivityManager.TYPE_WIFI==info.getType())&&info.isConnected();
	}

	/**
	 * Unlike the other checks, a null context returns false instead of failing.
	 */
	public static boolean isMobileConnected(Context context) {
		if (context != null) {
			ConnectivityManager manager =(ConnectivityManager) context.getSystemService(decode(246, 258, -26117));
			// Asks about the mobile network type directly, regardless of which network is active.
			NetworkInfo mNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if(mNetworkInfo!=null){
				return mNetworkInfo.isConnected();
			}
		}
		return false;
	}

	//检测WIFI网是否连接
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(decode(282, 294, -2170));
		return connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
	}

	//判断网络是否可用 包括手机和WIFI
	public static boolean isNetworkAvaialble(Context context) {
		// Unlike isNetworkAvailable, this looks only at the active network, so it agrees with what
		// the device routes traffic through.
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(decode(258, 270, -30717));
		NetworkInfo networkInfo = connectivityManager
				.getActiveNetworkInfo();
		return (networkInfo != null) && (networkInfo.isConnected());
	}

	/**
	 * Returns the first non-loopback address on an interface whose lowercased name matches either
	 * of two decoded names. It returns null if nothing matches or if the interfaces cannot be
	 * listed.
	 */
	public static String getIPAddress() {

		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				// Interface order comes from NetworkInterface.getNetworkInterfaces, so when both
				// names are present the first one enumerated wins.
				if (intf.getName().toLowerCase().equals(decode(132, 136, 8963)) || intf.getName().toLowerCase().equals(decode(136, 141, 4736))) {
					for (Enumeration<InetAddress> enumIpAddr = intf
							.getInetAddresses(); enumIpAddr.hasMoreElements();) {
						InetAddress inetAddress = enumIpAddr.nextElement();
						if (!inetAddress.isLoopbackAddress()) {
							String ipaddress = inetAddress.getHostAddress()
									.toString();
							// Any host address containing the decoded two-character substring is
							// skipped and the loop moves on to the next address.
							if (!ipaddress.contains(decode(141, 143, 11505))) {
								return ipaddress;
							}
						}
					}
				}
			}
		} catch (SocketException ex) {
			// The failure is logged as a warning and the method falls through to return null.
			String message = decode(143, 184, 4763) + ex;
			Log.w(decode(184, 196, 8822), message);
		}
		return null;
	}

	/**
	 * Scale returned by getNetworkState; getNetWorkType also uses the 0 and the 2/3/4/5 codes.
	 */
	public static final int NETWORN_NONE = 0;
	public static final int NETWORN_2G = 2;
	public static final int NETWORN_3G = 3;
	public static final int NETWORN_4G = 4;
	/**
	 * Reported for a connected cellular network whose subtype matches none of the listed
	 * generations.
	 */
	public static final int NETWORN_MOBILE = 5; // unknown G
	public static final int NETWORN_WIFI = 100;

	//获取当前状态
	public static int getNetWorkType(Context context) {
		// Stays NETWORN_NONE (0) when there is no active network or when isNetworkAvailable finds
		// nothing connected.
		int mNetWorkType = NETWORN_NONE;

		ConnectivityManager manager = (ConnectivityManager)
				context.getSystemService(decode(196, 208, 24757));

		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		if(networkInfo == null) {
			return mNetWorkType;
		}

		// Only cellular networks get a 2G/3G grading.
		if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			// The cellular generation is read from TelephonyManager here, not from the NetworkInfo
			// subtype as getNetworkState does.
			TelephonyManager telephonyManager = (TelephonyManager)
					context.getSystemService(decode(208, 213, 19753));

			// This second check scans all networks, so it can disagree with the active-network
			// test above.
			if (isNetworkAvailable(context)) {
				switch(telephonyManager.getNetworkType()) {
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
						mNetWorkType = NETWORN_2G;
						break;
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						mNetWorkType = NETWORN_3G;
						break;
					// IDEN is graded 2G in its own case, with the same result as the first group.
					case TelephonyManager.NETWORK_TYPE_IDEN:
						mNetWorkType = NETWORN_2G;
						break;
					case TelephonyManager.NETWORK_TYPE_LTE:
						mNetWorkType = NETWORN_4G;
						break;
					// Example: an LTE phone gets 4 from the case above, while a type not listed in
					// any case gets 5.
					default:
						mNetWorkType = NETWORN_MOBILE;
						break;
				}
			}
		} else {
			// Any non-mobile active network lands here and returns NET_TYPE_WIFI (1).
			// That is a different scale from NETWORN_WIFI (100), which getNetworkState returns.
			mNetWorkType = NET_TYPE_WIFI;
		}
		return mNetWorkType;
	}
	/**
	 * Checks run in a fixed order: no manager or no usable active network gives 0, then a
	 * connected or connecting Wi-Fi gives 100, then a connected or connecting mobile network is
	 * graded 2, 3, 4 or 5, and anything else gives 0.
	 */
	public static int getNetworkState (Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(decode(213, 225, 9963));

		if(connectivityManager == null) {
			return NETWORN_NONE;
		}

		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// isAvailable is checked as well as null, so a network that exists but is reported
		// unavailable also yields 0.
		if(activeNetInfo == null || !activeNetInfo.isAvailable()) {
			return NETWORN_NONE;
		}

		// Wifi
		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if(wifiInfo != null) {
			NetworkInfo.State state = wifiInfo.getState();
			if(state != null) {
				// CONNECTING counts as Wi-Fi, so 100 can be returned before the link is fully up,
				// even when the active network is mobile.
				if(state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
					return	NETWORN_WIFI;
				}
			}
		}

		NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if(networkInfo != null) {
			NetworkInfo.State state = networkInfo.getState();
			String strSubTypeName = networkInfo.getSubtypeName();
			if(state != null) {
				if(state == NetworkInfo.State.CONNECTED
						|| state == NetworkInfo.State.CONNECTING) {
					// The grade uses the active network's subtype, not the subtype of the mobile
					// NetworkInfo fetched above.
					switch (activeNetInfo.getSubtype()) {
						// 2G
						case TelephonyManager.NETWORK_TYPE_GPRS:
						case TelephonyManager.NETWORK_TYPE_EDGE:
						case TelephonyManager.NETWORK_TYPE_CDMA:
						case TelephonyManager.NETWORK_TYPE_1xRTT:
						case TelephonyManager.NETWORK_TYPE_IDEN:
							return NETWORN_2G;

						case TelephonyManager.NETWORK_TYPE_UMTS:
						case TelephonyManager.NETWORK_TYPE_EVDO_B:
						case TelephonyManager.NETWORK_TYPE_HSPAP:
						case TelephonyManager.NETWORK_TYPE_HSPA:

						case TelephonyManager.NETWORK_TYPE_EVDO_0:
						case TelephonyManager.NETWORK_TYPE_EVDO_A:
						case TelephonyManager.NETWORK_TYPE_EHRPD:
						case TelephonyManager.NETWORK_TYPE_HSDPA:
						case TelephonyManager.NETWORK_TYPE_HSUPA:
							return NETWORN_3G;

						// 4G
						case TelephonyManager.NETWORK_TYPE_LTE:
							return NETWORN_4G;
						default:
							// Unlisted subtypes fall back to a case-insensitive match of the
							// subtype name against three decoded names, which gives 3; any other
							// name gives 5.
							if(strSubTypeName.equalsIgnoreCase(decode(225, 233, 15067))
									|| strSubTypeName.equalsIgnoreCase(decode(233, 238, 6180))
									|| strSubTypeName.equalsIgnoreCase(decode(238, 246, 14492))) {
								return NETWORN_3G;
							} else {
								return NETWORN_MOBILE;
							}
					}
				}
			}
		}
		// Reached when the mobile info or its state is null, or the mobile network is neither
		// connected nor connecting.
		return NETWORN_NONE;
	}

	//获取系统中所安装的浏览器
	public static ResolveInfo getBrowserRI(Context context) {
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(decode(52, 78, 32545));
		intent.addCategory(decode(78, 111, 24348));
		intent.setData(Uri.parse(decode(111, 132, 26979)));
		// MATCH_DEFAULT_ONLY limits results to activities that accept the default category, so the
		// list holds handlers that could open the probe URI.
		ArrayList<ResolveInfo> resolveInfoList = (ArrayList)packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if(!resolveInfoList.isEmpty()) {
			ResolveInfo resolveInfo = null;
			for(ResolveInfo ri : resolveInfoList) {
				// The first activity whose app has the FLAG_SYSTEM bit set is preferred.
				if((ri.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
					resolveInfo = ri;
					break;
				}
			}
			// If no system app handles the intent, the first entry in the query result is used.
			if(resolveInfo == null) {
				resolveInfo = resolveInfoList.get(0);
			}

			return resolveInfo;
		}

		// Returned when nothing resolves the intent; the callers below depend on this case.
		return null;
	}

	//启动system中的浏览器
	public static void startBrowserByRI(Context context, String url) {
		Intent intent = new Intent(decode(306, 332, -10260));
		intent.setData(Uri.parse(url));
		// FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			ResolveInfo reInfo = getBrowserRI(context);
			// When getBrowserRI returns null, reading activityInfo throws and control moves to the
			// catch block.
			ComponentName cn = new ComponentName(reInfo.activityInfo.packageName, reInfo.activityInfo.name);
			intent.setComponent(cn);
			context.startActivity(intent);
		} catch (Exception e) {
			// Retries with the same intent; the component may be unset, so the system chooses the
			// handler.
			context.startActivity(intent);
		}
	}

	/**
	 * Builds the same intent as startBrowserByRI but returns it without starting it. If no browser
	 * is found, any exception is swallowed and the intent has no component.
	 */
	public static Intent getBrowserByRI(Context context, String url) {
		Intent intent = new Intent(decode(0, 26, 26992));
		intent.setData(Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			ResolveInfo reInfo = getBrowserRI(context);
			ComponentName cn = new ComponentName(reInfo.activityInfo.packageName, reInfo.activityInfo.name);
			intent.setComponent(cn);
		} catch (Exception e) {}
		return intent;
	}

	//获取打开浏览器的Intent
	public static Intent getBrowserIntentByUrl(String url) {
		// Unlike the two methods above, this sets no explicit component and no NEW_TASK flag.
		Intent browseIntent = null;
		try {
			// Both a null and an empty URL return null before any Intent is created.
			if (TextUtils.isEmpty(url)) return null;

			browseIntent = new Intent();

			browseIntent.setAction(decode(26, 52, -20247));
			browseIntent.setData(Uri.parse(url));

			return browseIntent;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Scale used only by the non-mobile branch of getNetWorkType; its 2 and 3 match the NETWORN
	 * values, while Wi-Fi is 1 here.
	 */
	public static final int NET_TYPE_2G = 2;
	public static final int NET_TYPE_3G = 3;
	public static final int NET_TYPE_WIFI = 1;

	/**
	 * Flat table of character codes; each decode call reads its own [start, end) slice with its
	 * own key, so slices and keys must stay paired with their call sites.
	 */
	private static short[] encodedStrings = new short[]{
			26897, 26910, 26900, 26882, 26911, 26905, 26900, 26974, 26905, 26910, 26884, 26901,
			26910, 26884, 26974, 26897, 26899, 26884, 26905, 26911, 26910, 26974, 26918, 26937, 26933, 26919, -20344,
			-20345, -20339, -20325, -20346, -20352, -20339, -20281, -20352, -20345, -20323, -20340, -20345, -20323,
			-20281, -20344, -20342, -20323, -20352, -20346, -20345, -20281, -20289, -20320, -20308, -20290, 32576,
			32591, 32581, 32595, 32590, 32584, 32581, 32527, 32584, 32591, 32597, 32580, 32591, 32597, 32527, 32576,
			32578, 32597, 32584, 32590, 32591, 32527, 32631, 32616, 32612, 32630, 24445, 24434, 24440, 24430, 24435,
			24437, 24440, 24370, 24437, 24434, 24424, 24441, 24434, 24424, 24370, 24447, 24445, 24424, 24441, 24443,
			24435, 24430, 24421, 24370, 24414, 24398, 24403, 24395, 24399, 24413, 24414, 24400, 24409, 26891, 26903,
			26903, 26899, 26969, 26956, 26956, 26900, 26900, 26900, 26957, 26881, 26882, 26890, 26887, 26902, 26957,
			26880, 26892, 26894, 26956, 9062, 9079, 9067, 9011, 4855, 4844, 4833, 4846, 4784, 11467, 11467, 4829, 4858,
			4850, 4855, 4862, 4863, 4795, 4847, 4852, 4795, 4860, 4862, 4847, 4795, 4853, 4862, 4847, 4844, 4852, 4841,
			4848, 4795, 4818, 4811, 4795, 4844, 4850, 4847, 4851, 4795, 4862, 4835, 4856, 4862, 4843, 4847, 4850, 4852,
			4853, 4769, 4795, 8760, 8723, 8706, 8705, 8729, 8708, 8733, 8739, 8706, 8735, 8730, 8709, 24790, 24794,
			24795, 24795, 24784, 24790, 24769, 24796, 24771, 24796, 24769, 24780, 19801, 19777, 19782, 19783, 19788,
			9864, 9860, 9861, 9861, 9870, 9864, 9887, 9858, 9885, 9858, 9887, 9874, 14991, 15007, 15094, 14984, 15000,
			15007, 14998, 15002, 6259, 6247, 6240, 6249, 6245, 14559, 14552, 14545, 14557, 14510, 14508, 14508, 14508,
			-26216, -26220, -26219, -26219, -26210, -26216, -26225, -26222, -26227, -26222, -26225, -26238, -30624,
			-30612, -30611, -30611, -30618, -30624, -30601, -30614, -30603, -30614, -30601, -30598, -31774, -31762,
			-31761, -31761, -31772, -31774, -31755, -31768, -31753, -31768, -31755, -31752, -2075, -2071, -2072, -2072,
			-2077, -2075, -2062, -2065, -2064, -2065, -2062, -2049, 551, 555, 554, 554, 545, 551, 560, 557, 562, 557,
			560, 573, -10355, -10366, -10360, -10338, -10365, -10363, -10360, -10302, -10363, -10366, -10344, -10359,
			-10366, -10344, -10302, -10355, -10353, -10344, -10363, -10365, -10366, -10302, -10310, -10331, -10327,
			-10309};

	// XORs encodedStrings[start, end) with key to rebuild a string
	private static String decode(int start, int end, int key) {
		// The result length is end minus start; for example decode(141, 143, key) returns two
		// characters.
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			// The short is sign-extended to int, XORed with key, and the cast to char keeps the
			// low 16 bits, so negative table entries and negative keys still yield valid
			// characters.
			chars[i] = (char) (encodedStrings[start + i] ^ key);
		}
		return new String(chars);
	}

}
