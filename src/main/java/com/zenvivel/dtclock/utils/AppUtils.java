/*
 * Reads values the app declares about itself. getChannel returns a meta-data string or a decoded
 * default. getVersionName returns the package versionName or a decoded fallback. getUmengChannel
 * reads a meta-data entry that may be stored as an integer or as a string. The string constants
 * come from the `$` table via an XOR decoder.
 */
package com.zenvivel.dtclock.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {
    private static short[] $ = {-22659, -22682, -22676, -22675, -22674, -22687, -22682, -22675, -21165, -21173, -21181,
            -21176, -21183, -21159, -21179, -21170, -21177, -21176, -21176, -21181, -21174, -23596, -23604, -23612,
            -23601, -23610, -23586, -23614, -23607, -23616, -23601, -23601, -23612, -23603, 10526, 10496, 10526};

    public static String getChannel(Context context) {
        // The decoded default is kept when the meta-data string is null or the package lookup
        // fails.
        String channel = $(0, 8, -22776);
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).applicationInfo;
            String msg = appInfo.metaData.getString($(8, 21, -21242));

            if (msg != null) {
                channel = msg;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 获取版本名
     */

    public static String getVersionName(Context context) {
        try {
            // Flags 0 are enough, because only versionName is read.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The decoded fallback is returned only when the package's own name cannot be found.
            return $(34, 37, 10542);
        }
    }

    /**
     * 获取友盟渠道
     */
    public static String getUmengChannel(Context context) {
        String umengChannel = $(21, 34, -23679);
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.get returns the raw object, so both numeric and text values can be handled.
            // An integer 1001 becomes "1001", and a string is returned as is.
            Object channel = appInfo.metaData.get(umengChannel);
            if (channel instanceof Integer) {
                int channel_id = appInfo.metaData.getInt(umengChannel);
                return channel_id + "";
            } else if (channel instanceof String) {
                String channel_id = appInfo.metaData.getString(umengChannel);
                return channel_id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }
}
