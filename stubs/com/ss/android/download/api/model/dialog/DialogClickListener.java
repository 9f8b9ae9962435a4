// Stand-in for the ad SDK's download-confirm dialog listener (the SDK can't be had).
package com.ss.android.download.api.model.dialog;

import android.content.DialogInterface;

public interface DialogClickListener {
    void onPositiveBtnClick(DialogInterface dialogInterface);

    void onNegativeBtnClick(DialogInterface dialogInterface);

    void onCancel(DialogInterface dialogInterface);
}
