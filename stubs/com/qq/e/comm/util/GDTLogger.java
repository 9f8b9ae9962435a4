// Stand-in for the GDT ad SDK's logger (com.qq.e.comm.util.GDTLogger, not on Maven Central): writes to
// android.util.Log under one tag.
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {

    public static final String TAG = "gdt_ad_mob";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
