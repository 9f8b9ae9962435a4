// Stand-in for the ad SDK's host UI factory (the SDK can't be had): shows dialogs and toasts.
package com.ss.android.download.api.config;

import android.app.Dialog;
import android.content.Context;

import com.ss.android.download.api.model.dialog.DialogBuilder;

public interface DownloadUIFactory {
    Dialog showAlertDialog(DialogBuilder builder);

    void showToast(int type, Context context, Object model, String message, Object icon, int duration);
}
