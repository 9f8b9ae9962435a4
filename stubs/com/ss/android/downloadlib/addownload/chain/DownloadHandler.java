// Stand-in for the ad SDK's handler of DownloadHandlerChain (the SDK can't be had).
package com.ss.android.downloadlib.addownload.chain;

import com.ss.android.downloadad.api.info.AdDownloadInfo;

public interface DownloadHandler {
    /** Returns true when this handler took the download over, which stops the chain. */
    boolean handle(AdDownloadInfo adDownloadInfo, int scene, FallbackCallback fallbackCallback);
}
