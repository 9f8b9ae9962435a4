// Stand-in for the ad SDK's ad download service (the SDK can't be had); no members are called on it.
package com.ss.android.downloadlib;

import com.ss.android.downloadad.api.AdDownloadService;

public class AdDownloadServiceImpl implements AdDownloadService {
    private static final AdDownloadServiceImpl INSTANCE = new AdDownloadServiceImpl();

    public static AdDownloadServiceImpl getInstance() {
        return INSTANCE;
    }
}
