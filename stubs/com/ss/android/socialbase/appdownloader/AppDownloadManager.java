// Stand-in for the SDK's app download manager (the SDK can't be had). The hooks it is given would serve the
// SDK's download engine, which is absent, so they are not kept; downloads are looked up in the stand-in
// downloader.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.downloadlib.AppDownloadInitCallback;
import com.ss.android.downloadlib.addownload.AppDownloadEventHandler;
import com.ss.android.downloadlib.depend.AppDownloadDepend;
import com.ss.android.downloadlib.depend.AppDownloadHandler;
import com.ss.android.downloadlib.depend.DownloadCacheSyncListenerImpl;
import com.ss.android.downloadlib.monitor.DownloadMonitor;
import com.ss.android.socialbase.appdownloader.depend.DialogFactory;
import com.ss.android.socialbase.appdownloader.depend.DownloadCleaner;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class AppDownloadManager {
    private static final AppDownloadManager INSTANCE = new AppDownloadManager();

    public static AppDownloadManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String downloadDirName, AppDownloadDepend depend, AppDownloadHandler handler, AppDownloadInitCallback callback) {
        Downloader.getInstance(context);
    }

    public void setCacheSyncListener(DownloadCacheSyncListenerImpl listener) {
    }

    public void setEventHandler(AppDownloadEventHandler eventHandler) {
    }

    public void setMonitor(DownloadMonitor monitor) {
    }

    /** No host dialog factory is registered, so callers use their default dialog. */
    public DialogFactory getDialogFactory() {
        return null;
    }

    /** No host cleaner is registered. */
    public DownloadCleaner getDownloadCleaner() {
        return null;
    }

    public DownloadInfo getAppDownloadInfo(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        return Downloader.getInstance(context).getDownloadInfo(url, null);
    }
}
