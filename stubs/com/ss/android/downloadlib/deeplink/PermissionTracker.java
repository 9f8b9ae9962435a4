// Stand-in for the ad SDK's permission result tracker (the SDK can't be had): writes to the Android log.
package com.ss.android.downloadlib.deeplink;

import android.util.Log;

public class PermissionTracker {
    private static final String TAG = "PermissionTracker";

    public static void onGranted(String tag) {
        Log.d(TAG, tag + " granted");
    }

    public static void onDenied(String tag, String permission) {
        Log.d(TAG, tag + " denied " + permission);
    }
}
