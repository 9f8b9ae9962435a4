// Stand-in for the ad SDK's compliance upload callback (the SDK can't be had).
package com.ss.android.downloadlib.addownload.compliance;

public interface ComplianceCallback {
    void onSuccess(String url);

    void onFailed();
}
