// Stand-in for the GDT ad SDK's download-confirm hook (not on Maven Central): called before a
// download-type ad downloads, with the activity, the type flags, the apk info url and the answer callback.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int type, String infoUrl, DownloadConfirmCallBack callBack);
}
