// Stand-in for the SDK's network state check (the SDK can't be had).
package com.ss.android.socialbase.appdownloader.util;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

public class NetworkStatus {
    public static boolean isWifi() {
        return DownloadUtils.isWifi(DownloadComponentManager.getAppContext());
    }
}
