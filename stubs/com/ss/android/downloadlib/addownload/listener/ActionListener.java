// Stand-in for the ad SDK's dialog answer listener (the SDK can't be had); also serves the copy that
// com.ss.android.downloadlib.addownload.callback named.
package com.ss.android.downloadlib.addownload.listener;

public interface ActionListener {
    void onConfirm();

    void onCancel();
}
