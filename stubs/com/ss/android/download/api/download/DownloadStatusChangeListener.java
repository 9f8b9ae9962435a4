// Stand-in for the ad SDK's download status listener (the SDK can't be had); no members are called.
package com.ss.android.download.api.download;

public interface DownloadStatusChangeListener {
}
