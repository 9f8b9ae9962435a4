// Stand-in for the ad SDK's downloader event handler (the SDK can't be had); no members are called.
package com.ss.android.downloadlib.addownload;

public class AppDownloadEventHandler {
}
