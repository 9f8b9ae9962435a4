// Stand-in for the ad SDK's deep-link log (the SDK can't be had): writes to the Android log.
package com.ss.android.downloadlib.deeplink;

import android.util.Log;

public class DeeplinkLogger {
    public static void log(String message) {
        Log.d("DeeplinkLogger", message);
    }
}
