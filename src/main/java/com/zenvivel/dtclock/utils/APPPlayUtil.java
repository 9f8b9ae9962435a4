/*
 * Opens an app's page in a store. jump2Market reads one manifest meta-data value and calls
 * googleMarket when it equals a fixed string, otherwise appMarket. Each of those appends the
 * package name to a fixed URI prefix and starts an activity with a fixed action. getAppMetaData
 * returns a string value from the application's meta-data bundle, or null when it cannot find one.
 */
package com.zenvivel.dtclock.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

public class APPPlayUtil {
    public static final boolean IS_GOOGLE_VERSION = false;
    /**
     * Decoded by the `$` method at the bottom, which XORs a slice of entries with a key.
     */
    private static short[] $ = {6726, 6730, 6745, 6720, 6734, 6751, 6673, 6660, 6660, 6735, 6734, 6751, 6730, 6722,
            6727, 6744, 6676, 6722, 6735, 6678, 357, 362, 352, 374, 363, 365, 352, 298, 365, 362, 368, 353, 362, 368,
            298, 357, 359, 368, 365, 363, 362, 298, 338, 333, 321, 339, -30155, -30167, -30167, -30163, -30162, -30105,
            -30094, -30094, -30163, -30159, -30148, -30172, -30093, -30150, -30158, -30158, -30150, -30159, -30152,
            -30093, -30146, -30158, -30160, -30094, -30162, -30167, -30158, -30161, -30152, -30094, -30148, -30163,
            -30163, -30162, -30094, -30151, -30152, -30167, -30148, -30156, -30159, -30162, -30110, -30156, -30151,
            -30112, -29562, -29559, -29565, -29547, -29560, -29554, -29565, -29495, -29554, -29559, -29549, -29566,
            -29559, -29549, -29495, -29562, -29564, -29549, -29554, -29560, -29559, -29495, -29519, -29522, -29534,
            -29520, -18632, -18656, -18648, -18653, -18646, -18638, -18642, -18651, -18644, -18653, -18653, -18648,
            -18655, -30178, -30186, -30186, -30178, -30187, -30180, -30199, -30187, -30184, -30208};

    public static void jump2Market(Context context, String packageName) {
        // The meta-data value may be null. Calling equals on the constant handles that, and null
        // leads to appMarket.
        String version = getAppMetaData(context, $(118, 131, -18579));
        if ($(131, 141, -30087).equals(version)) {
            googleMarket(context, packageName);
        } else {
            appMarket(context, packageName);
        }
    }

    public static String getAppMetaData(Context context, String key) {
        // Returns null for a null context or a null or empty key. It also returns null when the
        // package manager, the application info or the meta-data bundle is absent, or when the key
        // is not a string entry.
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return resultData;
    }

    public static void appMarket(Context mContext, String packageName) {
        Uri uri = Uri.parse($(0, 20, 6699) + packageName);
        Intent intent = new Intent($(20, 46, 260), uri);
        // Any failure to start the activity, such as no app handling the intent, is swallowed, so
        // the call then does nothing.
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void googleMarket(Context mContext, String packageName) {
        Uri uri = Uri.parse($(46, 92, -30115)
                + packageName);
        Intent intent = new Intent($(92, 118, -29465), uri);
        // Unlike appMarket, this call has no try block, so a start failure propagates to the
        // caller of jump2Market.
        mContext.startActivity(intent);
    }

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }
}
