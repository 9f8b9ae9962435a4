// Stand-in for the ad SDK's download prompt (the SDK can't be had): an alert dialog whose confirm button
// calls the action listener's onConfirm, whose cancel button calls the cancel listener's delete (or the
// action listener's onCancel when there is none), and whose dismissal by back calls onCancel. The host
// activity closes with the dialog.
package com.ss.android.downloadlib.addownload.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.ss.android.downloadlib.addownload.listener.ActionListener;
import com.ss.android.downloadlib.addownload.listener.CancelListener;
import com.ss.android.socialbase.appdownloader.AppInstallUtils;

public class DownloadDialogs {
    private final AlertDialog dialog;

    private DownloadDialogs(Builder builder) {
        final ActionListener listener = builder.listener;
        final CancelListener cancelListener = builder.cancelListener;
        final Activity activity = builder.activity;
        AlertDialog.Builder alert = new AlertDialog.Builder(activity)
                .setTitle(builder.title)
                .setMessage(builder.message)
                .setCancelable(builder.cancelable)
                .setPositiveButton(builder.confirmText, (d, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .setOnDismissListener(d -> AppInstallUtils.finishSafely(activity));
        if (builder.cancelText != null) {
            alert.setNegativeButton(builder.cancelText, (d, which) -> {
                if (cancelListener != null) {
                    cancelListener.delete();
                } else if (listener != null) {
                    listener.onCancel();
                }
            });
        }
        dialog = alert.create();
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private String confirmText;
        private String cancelText;
        private boolean cancelable = true;
        private ActionListener listener;
        private CancelListener cancelListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setListener(ActionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelListener(CancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public DownloadDialogs build() {
            return new DownloadDialogs(this);
        }
    }
}
