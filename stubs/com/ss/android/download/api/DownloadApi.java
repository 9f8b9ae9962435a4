// Stand-in for the ad SDK's download API marker (the SDK can't be had); no members are called.
package com.ss.android.download.api;

public interface DownloadApi {
}
