// Stand-in for the ad SDK's log helper (the SDK can't be had): writes to the Android log.
package com.ss.android.downloadlib.deeplink;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, String message, Object extra) {
        Log.d(tag, extra == null ? message : message + " " + extra);
    }
}
