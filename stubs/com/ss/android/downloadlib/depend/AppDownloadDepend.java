// Stand-in for the ad SDK's downloader dependency (the SDK can't be had); only handed to AppDownloadManager.
package com.ss.android.downloadlib.depend;

public class AppDownloadDepend {
}
