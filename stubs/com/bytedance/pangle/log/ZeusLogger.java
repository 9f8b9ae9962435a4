// Stand-in for the Pangle plug-in framework's logger (com.bytedance.pangle.log.ZeusLogger, not on
// Maven Central): writes to android.util.Log under the caller's tag.
package com.bytedance.pangle.log;

import android.util.Log;

public final class ZeusLogger {

    private static final String TAG = "Zeus";

    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void errReport(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void errReport(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
