// Stand-in for the ad SDK's main-thread handler holder (the SDK can't be had).
package com.ss.android.downloadlib;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.downloadlib.addownload.AdDownloadHandler;

public class MainHandlerHolder {
    private static final MainHandlerHolder INSTANCE = new MainHandlerHolder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MainHandlerHolder getInstance() {
        return INSTANCE;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /** Download handlers belong to the SDK's download engine, which is absent: none is registered. */
    public AdDownloadHandler getDownloadHandler(String downloadUrl) {
        return null;
    }
}
