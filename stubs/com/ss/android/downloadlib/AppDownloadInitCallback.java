// Stand-in for the ad SDK's downloader init callback (the SDK can't be had); no members are called.
package com.ss.android.downloadlib;

public class AppDownloadInitCallback {
}
