// Stand-in for the ad SDK's downloader handler (the SDK can't be had); only handed to AppDownloadManager.
package com.ss.android.downloadlib.depend;

import android.content.Context;

public class AppDownloadHandler {
    public AppDownloadHandler(Context context) {
    }
}
