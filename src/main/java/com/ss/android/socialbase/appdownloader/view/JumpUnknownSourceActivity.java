/*
 * Shows a dialog over an invisible window that asks whether to jump to settings through
 * UnknownSourceHelper. The dialog uses a target intent, a download id and a JSON extra from the
 * launching intent. onResume reads these extras each time and finishes early without JSON;
 * otherwise it builds the dialog once and shows it. Confirm tries the jump and falls back to
 * starting the target intent, while cancel and back start the target intent if present. Every path
 * reports its outcome and finishes. The activity registers with TaskTracker on creation and on
 * each new intent.
 */
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.ss.android.socialbase.appdownloader.AppDownloadManager;
import com.ss.android.socialbase.appdownloader.AppInstallUtils;
import com.ss.android.socialbase.appdownloader.ResUtils;
import com.ss.android.socialbase.appdownloader.TaskTracker;
import com.ss.android.socialbase.appdownloader.UnknownSourceHelper;
import com.ss.android.socialbase.appdownloader.depend.AlertBuilder;
import com.ss.android.socialbase.appdownloader.depend.DialogFactory;
import com.ss.android.socialbase.appdownloader.depend.DialogHolder;
import com.ss.android.socialbase.appdownloader.dialog.DefaultAlertDialog;

import org.json.JSONObject;

public class JumpUnknownSourceActivity extends Activity {

    private static short[] encodedStrings = {1619, 1619, 1656, 1606, 1623, 1623, 1603, 1608, 1616, 1609, 1611, 1608, 1606, 1603, 1602, 1621, 1656, 1619, 1614, 1623, 717, 717, 742, 728, 713, 713, 733, 726, 718, 727, 725, 726, 728, 733, 732, 715, 742, 725, 728, 731, 732, 725, 742, 726, 722, 4077, 4077, 4038, 4088, 4073, 4073, 4093, 4086, 4078, 4087, 4085, 4086, 4088, 4093, 4092, 4075, 4038, 4085, 4088, 4091, 4092, 4085, 4038, 4090, 4088, 4087, 4090, 4092, 4085, 4294, 4313, 4289, 4316, 4339, 4313, 4290, 4295, 4290, 4291, 4315, 4290, 4339, 4319, 4291, 4313, 4318, 4303, 4297, 4339, 4312, 4293, 4316, 4319, 6229, 6229, 6270, 6208, 6225, 6225, 6213, 6222, 6230, 6223, 6221, 6222, 6208, 6213, 6212, 6227, 6270, 6219, 6228, 6220, 6225, 6270, 6228, 6223, 6218, 6223, 6222, 6230, 6223, 6270, 6226, 6222, 6228, 6227, 6210, 6212, 6270, 6229, 6216, 6225, 6226, -30322, -30327, -30317, -30334, -30327, -30317, -26070, -26073, -30751, -30739, -30740, -30748, -30741, -30747};
    private DialogHolder downloadDialog;
    /**
     * A failed parse on a later resume keeps the value from an earlier one.
     */
    private JSONObject extraJson;
    /**
     * -1 when the intent lacks the extra.
     */
    private int downloadId;
    private Intent intent;
    /**
     * May be null; the cancel paths then skip starting it, but confirm passes it to
     * UnknownSourceHelper as is.
     */
    private Intent targetIntent;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        TaskTracker.getInstance().register(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        makeTransparent();
        TaskTracker.getInstance().register(this);
    }

    private void makeTransparent() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.0f;
        window.setAttributes(attributes);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.intent = getIntent();
        if (this.intent != null) {
            this.targetIntent = this.intent.getParcelableExtra(decodeString(139, 145, -30233));
            this.downloadId = this.intent.getIntExtra(decodeString(145, 147, -26045), -1);
            try {
                // Any exception from parsing, including one from a missing or invalid string, is
                // caught and leaves extraJson unchanged.
                this.extraJson = new JSONObject(this.intent.getStringExtra(decodeString(147, 153, -30846)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.extraJson == null) {
            // Without JSON no dialog is built, and AppInstallUtils.finishSafely is used here
            // rather than finish.
            AppInstallUtils.finishSafely(this);
            return;
        }
        showJumpDialog();
        // A dialog already on screen is left alone; a null one, when building threw, ends the
        // activity.
        if (this.downloadDialog != null && !this.downloadDialog.isShowing()) {
            this.downloadDialog.show();
        } else if (this.downloadDialog == null) {
            finish();
        }
    }

    private void showJumpDialog() {
        // Does nothing once downloadDialog is set, so new extras read in onResume do not rebuild
        // an existing dialog.
        if (this.downloadDialog == null && this.intent != null) {
            try {
                AlertBuilder alertBuilder;
                DialogFactory dialogFactory = AppDownloadManager.getInstance().getDialogFactory();
                if (dialogFactory != null) {
                    alertBuilder = dialogFactory.createAlertBuilder(this);
                } else {
                    alertBuilder = null;
                }
                // No factory, or a null builder from it, falls back to DefaultAlertDialog.
                if (alertBuilder == null) {
                    alertBuilder = new DefaultAlertDialog(this);
                }
                int titleId = ResUtils.getStringId(this, decodeString(0, 20, 1575));
                int positiveTextId = ResUtils.getStringId(this, decodeString(20, 45, 697));
                int negativeTextId = ResUtils.getStringId(this, decodeString(45, 74, 3993));
                // The message comes from the JSON extra; an empty or missing value falls back to a
                // string resource looked up by name.
                String message = this.extraJson.optString(decodeString(74, 98, 4268));
                if (TextUtils.isEmpty(message)) {
                    message = getString(ResUtils.getStringId(this, decodeString(98, 139, 6177)));
                }
                alertBuilder.setTitle(titleId).setMessage(message).setPositiveButton(positiveTextId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JumpUnknownSourceActivity activity = JumpUnknownSourceActivity.this;
                        // A false result from jumpToSettings starts the target intent instead, and
                        // a true result reports a jump success. reportConfirm runs in both cases.
                        if (!UnknownSourceHelper.jumpToSettings(activity, activity.targetIntent, activity.downloadId, activity.extraJson)) {
                            UnknownSourceHelper.startIntent(activity, activity.targetIntent, true);
                        } else {
                            UnknownSourceHelper.reportJumpSuccess(activity.downloadId, activity.extraJson);
                        }
                        UnknownSourceHelper.reportConfirm(activity.downloadId, activity.extraJson);
                        activity.finish();
                    }
                }).setNegativeButton(negativeTextId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JumpUnknownSourceActivity activity = JumpUnknownSourceActivity.this;
                        // The negative button and cancel behave the same: start the target intent
                        // if any, report a cancel, then finish.
                        if (activity.targetIntent != null) {
                            UnknownSourceHelper.startIntent(activity, activity.targetIntent, true);
                        }
                        UnknownSourceHelper.reportCancel(activity.downloadId, activity.extraJson);
                        activity.finish();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        JumpUnknownSourceActivity activity = JumpUnknownSourceActivity.this;
                        if (activity.targetIntent != null) {
                            UnknownSourceHelper.startIntent(activity, activity.targetIntent, true);
                        }
                        UnknownSourceHelper.reportCancel(activity.downloadId, activity.extraJson);
                        activity.finish();
                    }
                }).setCanceledOnTouchOutside(false);
                // Stored so onResume can show it and later resumes reuse it.
                this.downloadDialog = alertBuilder.create();
            } catch (Exception e) {
                // Any exception leaves downloadDialog null, so onResume finishes the activity.
                e.printStackTrace();
            }
        }
    }

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        // Each char is the table entry at start + i XORed with key, giving end - start characters.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (((int) encodedStrings[start + i]) ^ key);
        }
        return new String(chars);
    }
}
