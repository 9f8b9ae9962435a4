// Stand-in for the ad SDK's per-download handler (the SDK can't be had); the engine that would create
// one is absent.
package com.ss.android.downloadlib.addownload;

public interface AdDownloadHandler {
    void handleDownload(boolean resume, boolean fromCompliance);
}
