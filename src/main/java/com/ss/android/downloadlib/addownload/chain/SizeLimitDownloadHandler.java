/*
 * Offers a dialog for an in-progress ad download whose total size is within a configured limit,
 * once auto-download is on for it. handle finds the download record by task key or URL and adjusts
 * the downloaded byte count. It stores a pending ActionListener and, when given one, a wrapping
 * CancelListener in static fields, then opens TTDelegateActivity with the remaining size in the
 * body. Each callback clears the pending listener and reports an event, and cancel also calls the
 * fallback. A true result means the dialog was launched.
 */
package com.ss.android.downloadlib.addownload.chain;

import android.text.TextUtils;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadad.api.info.AdOptions;
import com.ss.android.downloadlib.DownloadFacade;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.addownload.DownloadProgressUtils;
import com.ss.android.downloadlib.addownload.listener.ActionListener;
import com.ss.android.downloadlib.addownload.listener.CancelListener;
import com.ss.android.downloadlib.deeplink.DownloadSettings;
import com.ss.android.downloadlib.deeplink.IntentUtils;
import com.ss.android.downloadlib.event.DownloadEventReporter;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class SizeLimitDownloadHandler implements ChainedHandler {

    /**
     * Static and single: a later successful handle replaces it, and each of its callbacks sets it
     * back to null.
     */
    private static ActionListener pendingAction;
    /**
     * Left unchanged when handle gets a null listener.
     */
    private static CancelListener cancelListener;
    private static short[] $ = {};

    public static ActionListener getPendingAction() {
        return pendingAction;
    }

    public static CancelListener getCancelListener() {
        return cancelListener;
    }

    public static void setCancelListener(CancelListener listener) {
        cancelListener = listener;
    }

    @Override
    public boolean handle(AdDownloadInfo downloadInfo, int reason, FallbackCallback callback, CancelListener listener) {
        if (downloadInfo == null) return false;
        if (!isAutoDownloadEnabled(downloadInfo)) return false;

        DownloadInfo info;
        if (!TextUtils.isEmpty(downloadInfo.getTaskKey2())) {
            info = DownloadFacade.getInstance(AdDownloadRuntime.getContext()).getDownloadInfo2(downloadInfo.getTaskKey2(), null, true);
        } else {
            info = DownloadFacade.getInstance(AdDownloadRuntime.getContext()).queryDownloadInfo(downloadInfo.getDownloadUrl());
        }
        if (info == null) return false;

        // The adjusted count is used both for the size check and for the remaining size, unlike
        // the raw total.
        long downloadedBytes = DownloadProgressUtils.adjustBytes(info.getId(), info.getCurBytes(), info.getTotalBytes());
        long totalBytes = info.getTotalBytes();
        // Only files within the configured size limit get the dialog
        if (downloadedBytes < 0 || totalBytes <= 0 || totalBytes > getMaxSizeBytes(downloadInfo.getDownloadId())) {
            return false;
        }

        // Integer division truncates toward zero, so 2.7 MB becomes 2.
        int downloadedMB = (int) (downloadedBytes / 1024 / 1024);

        pendingAction = new ActionListener() {
            private static short[] $ = {};

            @Override
            public void onConfirm() {
                pendingAction = null;
                // The downloaded megabyte count is passed for both megabyte fields.
                sendEvent(downloadedMB, downloadedMB, downloadInfo, $(0, 15, 2592), $(15, 22, 9109));
            }

            @Override
            public void onCancel() {
                pendingAction = null;
                sendEvent(downloadedMB, downloadedMB, downloadInfo, $(22, 37, 1779), $(37, 43, 1447));
                // The fallback runs only on cancel, after the event is sent.
                callback.onFallback(downloadInfo);
            }

            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }
        };

        // The remaining size is the total minus the adjusted downloaded bytes. For example, 100 MB
        // total with 40 MB done shows 60 MB.
        String bodyText = String.format($(172, 196, 2222), IntentUtils.formatSize(totalBytes - downloadedBytes));
        if (listener != null) {
            // The wrapper clears the pending action and reports an event before forwarding delete
            // to the caller's listener.
            setCancelListener(new CancelListener() {
                private static short[] $ = {};

                @Override
                public void delete() {
                    pendingAction = null;
                    sendEvent(downloadedMB, downloadedMB, downloadInfo, $(0, 15, -26516), $(15, 21, -29623));
                    listener.delete();
                }

                private static String $(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) ($[start + index] ^ key);
                    }
                    return new String(chars);
                }
            });
        }

        String confirmText = $(196, 198, 8287);
        String cancelText = $(198, 200, 3363);
        TTDelegateActivity.launchWithFourTexts(downloadInfo, $(200, 202, 233), bodyText, confirmText, cancelText);
        return true;
    }

    private int getMaxSizeBytes(int downloadSettingId) {
        // The megabyte setting is converted to bytes in int arithmetic: the default 100 becomes
        // 104857600.
        return DownloadSetting.obtain(downloadSettingId).optInt($(0, 30, 1993), 100) * 1024 * 1024;
    }

    private boolean isAutoDownloadEnabled(AdOptions adOptions) {
        // Requires the setting to equal exactly 1 and the options to be enabled; the default of 0
        // leaves the handler off.
        return DownloadSettings.getDownloadSetting(adOptions).optInt($(133, 172, 7041), 0) == 1
                && adOptions.isEnabled();
    }

    private void sendEvent(int downloadedMB, int totalMB, AdDownloadInfo info, String eventTag, String label) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is printed, and the event is still reported with the fields added so
        // far.
        try {
            jsonObject.putOpt($(30, 49, 4526), eventTag);
            jsonObject.putOpt($(49, 70, 1284), label);
            jsonObject.putOpt($(70, 92, 7548), downloadedMB);
            jsonObject.putOpt($(92, 112, 1520), totalMB);
        } catch (JSONException exc) {
            exc.printStackTrace();
        }
        DownloadEventReporter.getInstance().sendEventWithExtra($(112, 133, 3380), jsonObject, info);
    }

    /**
     * Returns end minus start characters, each formed by XORing a table entry from start onward
     * with the key.
     */
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }
}
