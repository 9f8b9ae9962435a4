// Stand-in for the GDT ad SDK's download-confirm answer (not on Maven Central): the app tells the SDK
// whether the user agreed to the download.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
