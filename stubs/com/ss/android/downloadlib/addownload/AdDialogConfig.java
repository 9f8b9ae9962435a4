// Stand-in for the ad SDK's holder of the "downloaded" dialog's listeners (the SDK can't be had). The
// SDK's download engine would register them; it is absent, so there are none and the dialog is not shown.
package com.ss.android.downloadlib.addownload;

import com.ss.android.downloadlib.addownload.listener.ActionListener;
import com.ss.android.downloadlib.addownload.listener.CancelListener;

public class AdDialogConfig {
    public static ActionListener getListener() {
        return null;
    }

    public static CancelListener getCancelListener() {
        return null;
    }
}
