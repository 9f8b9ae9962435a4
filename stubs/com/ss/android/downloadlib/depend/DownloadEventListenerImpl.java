// Stand-in for the ad SDK's download event listener (the SDK can't be had); only handed to the downloader.
package com.ss.android.downloadlib.depend;

public class DownloadEventListenerImpl {
}
