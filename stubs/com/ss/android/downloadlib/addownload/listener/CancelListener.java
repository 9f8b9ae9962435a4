// Stand-in for the ad SDK's "delete the task" listener (the SDK can't be had); also serves the copy that
// com.ss.android.downloadlib.addownload.callback named.
package com.ss.android.downloadlib.addownload.listener;

public interface CancelListener {
    void delete();
}
