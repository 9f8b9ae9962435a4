// Stand-in for the ad SDK's download progress callback (the SDK can't be had); no members are called.
package com.ss.android.download.api.download.callback;

public interface DownloadCallback {
}
