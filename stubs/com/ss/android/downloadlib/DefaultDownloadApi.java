// Stand-in for the ad SDK's default download API (the SDK can't be had); no members are called.
package com.ss.android.downloadlib;

import com.ss.android.download.api.DownloadApi;

public class DefaultDownloadApi implements DownloadApi {
}
