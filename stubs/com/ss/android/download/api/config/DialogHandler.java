// Stand-in for the ad SDK's host dialog handler (the SDK can't be had).
package com.ss.android.download.api.config;

import com.ss.android.download.api.model.AlertDialogModel;

public interface DialogHandler {
    void showDialog(AlertDialogModel model);
}
