// Stand-in for the ad SDK's retry handler (the SDK can't be had). Retrying is the download engine's work,
// which is absent, so this handler always declines.
package com.ss.android.downloadlib.addownload.chain;

import com.ss.android.downloadad.api.info.AdDownloadInfo;

public class RetryHandler implements DownloadHandler {
    @Override
    public boolean handle(AdDownloadInfo adDownloadInfo, int scene, FallbackCallback fallbackCallback) {
        return false;
    }
}
