// Stand-in for the ad SDK's app-market handler (the SDK can't be had). Whether to divert a download to the
// market is decided by the SDK's server settings, which are absent, so this handler always declines.
package com.ss.android.downloadlib.addownload.chain;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.listener.CancelListener;

public class MarketHandler implements ChainedHandler {
    @Override
    public boolean handle(AdDownloadInfo adDownloadInfo, int scene, FallbackCallback callback, CancelListener listener) {
        return false;
    }
}
