// Stand-in for the ad SDK's handler of SecondaryHandlerChain (the SDK can't be had).
package com.ss.android.downloadlib.addownload.chain;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.listener.CancelListener;

public interface ChainedHandler {
    /** Returns true when this handler took the download over, which stops the chain. */
    boolean handle(AdDownloadInfo adDownloadInfo, int scene, FallbackCallback callback, CancelListener listener);
}
