// Stand-in for the ad SDK's provider of per-type download APIs (the SDK can't be had).
package com.ss.android.download.api.config;

import com.ss.android.download.api.DownloadApi;

public interface DownloadApiProvider {
    boolean supports(String type);

    DownloadApi getDownloadApi(String type);
}
