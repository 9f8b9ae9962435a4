// Stand-in for the ad SDK's download button listener (the SDK can't be had).
package com.ss.android.download.api.config;

public interface IDownloadButtonClickListener {
    void handleMarketFailedComplianceDialog();
}
