/*
 * Shows a confirmation dialog over an invisible window for one download, found by an int extra in
 * the launching intent. The activity finishes when the user answers or cancels. onResume builds
 * the dialog at most once per instance, from the app-wide dialog factory or DefaultAlertDialog as
 * a fallback. When a per-download setting is on, no Wi-Fi is detected and the download is
 * unfinished, the dialog offers to continue on Wi-Fi only, and deletion moves to the negative
 * button. Deletion runs the optional cleaner, notifies the task's notification listener and
 * cancels the task.
 */
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.ss.android.socialbase.appdownloader.AppDownloadManager;
import com.ss.android.socialbase.appdownloader.ResUtils;
import com.ss.android.socialbase.appdownloader.depend.AlertBuilder;
import com.ss.android.socialbase.appdownloader.depend.DialogFactory;
import com.ss.android.socialbase.appdownloader.depend.DialogHolder;
import com.ss.android.socialbase.appdownloader.depend.DownloadCleaner;
import com.ss.android.socialbase.appdownloader.dialog.DefaultAlertDialog;
import com.ss.android.socialbase.downloader.depend.IDownloadNotificationEventListener;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

public class DownloadTaskDeleteActivity extends Activity {

    private static short[] encodedStrings = {1216, 1245, 1233, 1239, 1220, 1274, 1222, 1225, 1228, 1222, 1230, 1274, 1217, 1226, 1234, 1227, 1225, 1226, 1220, 1217, 1274, 1228, 1217, 1238, 4464, 4433, 4440, 4433, 4416, 4433, 4469, 4439, 4416, 4445, 4418, 4445, 4416, 4429, 139, 175, 181, 181, 175, 168, 161, 230, 167, 182, 182, 136, 167, 171, 163, 253, 230, 181, 173, 175, 182, 182, 175, 168, 161, 230, 174, 167, 168, 162, 170, 163, 9124, 9124, 9103, 9137, 9120, 9120, 9140, 9151, 9127, 9150, 9148, 9151, 9137, 9140, 9141, 9122, 9103, 9150, 9151, 9124, 9145, 9142, 9145, 9139, 9137, 9124, 9145, 9151, 9150, 9103, 9140, 9151, 9127, 9150, 9148, 9151, 9137, 9140, 9103, 9140, 9141, 9148, 9141, 9124, 9141, 941, 941, 902, 952, 937, 937, 957, 950, 942, 951, 949, 950, 952, 957, 956, 939, 902, 941, 944, 937, 4829, 4829, 4854, 4808, 4825, 4825, 4813, 4806, 4830, 4807, 4805, 4806, 4808, 4813, 4812, 4827, 4854, 4805, 4808, 4811, 4812, 4805, 4854, 4806, 4802, 5094, 5094, 5069, 5107, 5090, 5090, 5110, 5117, 5093, 5116, 5118, 5117, 5107, 5110, 5111, 5088, 5069, 5118, 5107, 5104, 5111, 5118, 5069, 5105, 5107, 5116, 5105, 5111, 5118, 9953, 9955, 9964, 9953, 9959, 9966, 9949, 9973, 9963, 9974, 9962, 9949, 9964, 9959, 9974, 9949, 9965, 9970, 9974, 6961, 6961, 6938, 6948, 6965, 6965, 6945, 6954, 6962, 6955, 6953, 6954, 6948, 6945, 6944, 6967, 6938, 6953, 6948, 6951, 6944, 6953, 6938, 6967, 6944, 6966, 6944, 6967, 6963, 6944, 6938, 6962, 6956, 6947, 6956, 4341, 4341, 4318, 4320, 4337, 4337, 4325, 4334, 4342, 4335, 4333, 4334, 4320, 4325, 4324, 4339, 4318, 4333, 4320, 4323, 4324, 4333, 4318, 4322, 4320, 4335, 4322, 4324, 4333, 4318, 4325, 4328, 4339, 4324, 4322, 4341, 4333, 4344, 5936, 5936, 5915, 5925, 5940, 5940, 5920, 5931, 5939, 5930, 5928, 5931, 5925, 5920, 5921, 5942, 5915, 5942, 5921, 5943, 5937, 5929, 5921, 5915, 5933, 5930, 5915, 5939, 5933, 5922, 5933};
    /**
     * Built once by showDeleteDialog and reused on later resumes; if it is still null after that
     * call, onResume finishes the activity.
     */
    private DialogHolder downloadDialog;
    /**
     * Copy of getIntent taken at the start of each onResume.
     */
    private Intent intent;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The next onResume reads this intent, but a dialog that is already built is kept and not
        // rebuilt from the new extras.
        setIntent(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        makeTransparent();
    }

    private void makeTransparent() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Alpha 0 leaves the activity's own window invisible, so nothing shows behind the dialog.
        attributes.alpha = 0.0f;
        window.setAttributes(attributes);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.intent = getIntent();
        // Does nothing once downloadDialog is set or when there is no intent.
        showDeleteDialog();
        // A dialog already on screen is left alone. A missing one ends the activity, for example
        // when the download or its title is missing or building it threw.
        if (this.downloadDialog != null && !this.downloadDialog.isShowing()) {
            this.downloadDialog.show();
        } else if (this.downloadDialog == null) {
            finish();
        }
    }

    private void showDeleteDialog() {
        if (this.downloadDialog == null && this.intent != null) {
            try {
                // A missing extra gives id 0, which is looked up as is.
                int downloadId = this.intent.getIntExtra(decodeString(0, 24, 1189), 0);
                DownloadInfo downloadInfo = Downloader.getInstance(getApplicationContext()).getDownloadInfo(downloadId);
                // A null info leaves downloadDialog null, so onResume finishes the activity.
                if (downloadInfo != null) {
                    String title = downloadInfo.getTitle();
                    // An empty title only logs a warning and builds no dialog.
                    if (TextUtils.isEmpty(title)) {
                        Log.w(decodeString(24, 38, 4404), decodeString(38, 70, 198));
                        return;
                    }
                    AlertBuilder alertBuilder;
                    // The download title is formatted into a string resource looked up by name.
                    String message = String.format(getString(ResUtils.getStringId(this, decodeString(70, 115, 9168))), title);
                    DialogFactory dialogFactory = AppDownloadManager.getInstance().getDialogFactory();
                    if (dialogFactory != null) {
                        alertBuilder = dialogFactory.createAlertBuilder(this);
                    } else {
                        alertBuilder = null;
                    }
                    // No factory, or a factory that returns null, falls back to
                    // DefaultAlertDialog, so the check below always passes.
                    if (alertBuilder == null) {
                        alertBuilder = new DefaultAlertDialog(this);
                    }
                    if (alertBuilder != null) {
                        int titleId = ResUtils.getStringId(this, decodeString(115, 135, 985));
                        int positiveTextId = ResUtils.getStringId(this, decodeString(135, 160, 4777));
                        int negativeTextId = ResUtils.getStringId(this, decodeString(160, 189, 5010));
                        // Without Wi-Fi, an unfinished download may be switched to Wi-Fi only instead of deleted.
                        boolean wifiOnlyMode = DownloadSetting.obtain(downloadInfo.getId()).optInt(decodeString(189, 208, 9858), 0) == 1 && DownloadUtils.isNoWifiAndInNet() && downloadInfo.getCurBytes() != downloadInfo.getTotalBytes();
                        if (wifiOnlyMode) {
                            positiveTextId = ResUtils.getStringId(this, decodeString(208, 243, 6981));
                            negativeTextId = ResUtils.getStringId(this, decodeString(243, 281, 4225));
                            // In this mode the fixed resource text replaces the message that was
                            // formatted with the title.
                            message = getResources().getString(ResUtils.getStringId(this, decodeString(281, 312, 5956)));
                        }
                        alertBuilder.setTitle(titleId).setMessage(message).setPositiveButton(positiveTextId, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // In Wi-Fi only mode the task is flagged Wi-Fi only and paused,
                                // then resumed 100 ms later on the main looper. Otherwise the task
                                // is deleted.
                                if (wifiOnlyMode) {
                                    downloadInfo.setOnlyWifi(true);
                                    Downloader.getInstance(DownloadTaskDeleteActivity.this).pause(downloadInfo.getId());
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Downloader.getInstance(DownloadTaskDeleteActivity.this).resume(downloadInfo.getId());
                                        }
                                    }, 100L);
                                } else {
                                    DownloadTaskDeleteActivity.this.deleteDownloadTask(downloadInfo, downloadId);
                                }
                                // Finishes on both branches; the delayed resume still runs after
                                // finish and uses this activity as its context.
                                DownloadTaskDeleteActivity.this.finish();
                            }
                        }).setNegativeButton(negativeTextId, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes only in Wi-Fi only mode, where delete is the negative
                                // choice; in normal mode this button just closes.
                                if (wifiOnlyMode) {
                                    DownloadTaskDeleteActivity.this.deleteDownloadTask(downloadInfo, downloadId);
                                }
                                DownloadTaskDeleteActivity.this.finish();
                            }
                        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Back or cancel closes the activity without touching the
                                // download.
                                DownloadTaskDeleteActivity.this.finish();
                            }
                        });
                        // Stored so onResume can show it and later resumes skip rebuilding it.
                        this.downloadDialog = alertBuilder.create();
                    }
                }
            } catch (Exception e) {
                // Any exception while building leaves downloadDialog null, so onResume finishes
                // the activity.
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the configured cleaner on the info if one is set, then sends event 10 with empty
     * strings to the listener registered for this id, then cancels the id through the Downloader.
     */
    private void deleteDownloadTask(DownloadInfo downloadInfo, int downloadId) {
        DownloadCleaner cleaner = AppDownloadManager.getInstance().getDownloadCleaner();
        if (cleaner != null) {
            cleaner.clean(downloadInfo);
        }
        IDownloadNotificationEventListener downloadNotificationEventListener = Downloader.getInstance(DownloadComponentManager.getAppContext()).getDownloadNotificationEventListener(downloadId);
        if (downloadNotificationEventListener != null) {
            downloadNotificationEventListener.onNotificationEvent(10, downloadInfo, "", "");
        }
        // The cancel is skipped when the component manager has no app context, although the
        // listener lookup above uses that same context without a check.
        if (DownloadComponentManager.getAppContext() != null) {
            Downloader.getInstance(DownloadComponentManager.getAppContext()).cancel(downloadId);
        }
    }

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        // Each char is the table entry at start + i XORed with key; start is inclusive and end
        // exclusive.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (((int) encodedStrings[start + i]) ^ key);
        }
        return new String(chars);
    }
}
