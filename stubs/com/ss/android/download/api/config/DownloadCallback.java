// Stand-in for the ad SDK's network answer callback (the SDK can't be had).
package com.ss.android.download.api.config;

public interface DownloadCallback {
    void onResponse(String response);

    void onError(Throwable throwable);
}
