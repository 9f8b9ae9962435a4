// Stand-in for the ad SDK's market-failure compliance rule (the SDK can't be had): an ad whose market
// page failed to open goes to the host's compliance dialog when the host gave a listener for it.
package com.ss.android.downloadlib.addownload;

import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.download.DownloadModel;

public class MarketComplianceHelper {
    public static boolean shouldHandleMarketFailed(DownloadModel model, IDownloadButtonClickListener listener) {
        return listener != null && model != null && model.isAd();
    }
}
