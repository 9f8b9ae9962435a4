// Stand-in for the SDK's download engine (the SDK can't be had). There is no engine, so no download is ever
// recorded: lookups find nothing and pause, resume and cancel have nothing to act on.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.downloadlib.depend.DownloadCacheSyncListenerImpl;
import com.ss.android.socialbase.downloader.depend.IDownloadNotificationEventListener;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class Downloader {
    private static final Downloader INSTANCE = new Downloader();

    public static Downloader getInstance(Context context) {
        DownloadComponentManager.setAppContext(context);
        return INSTANCE;
    }

    public DownloadInfo getDownloadInfo(int id) {
        return null;
    }

    public DownloadInfo getDownloadInfo(String url, String packageName) {
        return null;
    }

    public IDownloadNotificationEventListener getDownloadNotificationEventListener(int id) {
        return null;
    }

    public void registerDownloadCacheSyncListener(DownloadCacheSyncListenerImpl listener) {
    }

    public void pause(int id) {
    }

    public void resume(int id) {
    }

    public void cancel(int id) {
    }
}
