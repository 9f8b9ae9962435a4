// Stand-in for the ad SDK's download-chain fallback (the SDK can't be had).
package com.ss.android.downloadlib.addownload.chain;

import com.ss.android.downloadad.api.info.AdDownloadInfo;

public interface FallbackCallback {
    void onFallback(AdDownloadInfo adDownloadInfo);
}
