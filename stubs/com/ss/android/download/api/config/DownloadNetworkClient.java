// Stand-in for the ad SDK's host network client (the SDK can't be had).
package com.ss.android.download.api.config;

import java.util.HashMap;

public interface DownloadNetworkClient {
    void execute(String method, String url, HashMap<String, Object> params, DownloadCallback callback);

    void postBody(String url, byte[] body, String contentType, int flags, DownloadCallback callback);
}
