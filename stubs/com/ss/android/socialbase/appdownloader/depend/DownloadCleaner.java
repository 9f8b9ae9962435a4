// Stand-in for the SDK's host download cleaner (the SDK can't be had).
package com.ss.android.socialbase.appdownloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadCleaner {
    void clean(DownloadInfo info);
}
