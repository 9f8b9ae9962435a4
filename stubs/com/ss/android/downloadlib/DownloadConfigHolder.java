// Stand-in for the ad SDK's holder of host configuration (the SDK can't be had): no host registers a
// download API provider, so the default API is used.
package com.ss.android.downloadlib;

import com.ss.android.download.api.config.DownloadApiProvider;

public class DownloadConfigHolder {
    private static final DownloadConfigHolder INSTANCE = new DownloadConfigHolder();
    private DownloadApiProvider downloadApiProvider;

    public static DownloadConfigHolder getInstance() {
        return INSTANCE;
    }

    public DownloadApiProvider getDownloadApiProvider() {
        return downloadApiProvider;
    }
}
