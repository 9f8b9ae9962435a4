// Stand-in for the SDK downloader's log (the SDK can't be had): writes to the Android log.
package com.ss.android.socialbase.downloader.logger;

import android.util.Log;

public class Logger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
