// Stand-in for the SDK downloader's notification event listener (the SDK can't be had).
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IDownloadNotificationEventListener {
    void onNotificationEvent(int event, DownloadInfo info, String extra, String extra2);
}
