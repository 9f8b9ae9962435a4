/*
 * Offers a dialog for an ad download that is already under way, once auto-download is switched on
 * for it. handle finds the download record, by task key when one is set and by URL otherwise. It
 * works out how much has downloaded, stores a pending ActionListener and, when given one, a
 * wrapping CancelListener in static fields, then opens TTDelegateActivity with the dialog texts.
 * Confirm, cancel and delete each clear the pending listener and report an event, and cancel also
 * hands the download to the fallback callback. handle returns true only when the dialog was
 * launched.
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

public class ProgressThresholdDownloadHandler implements ChainedHandler {

    /**
     * Static, so it holds one dialog's listener at a time: each successful handle overwrites it,
     * and each of its callbacks resets it to null.
     */
    private static ActionListener pendingAction;
    /**
     * Replaced only when handle receives a non-null listener, so a null listener leaves the
     * earlier wrapper in place.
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
        // A non-empty second task key takes priority for the lookup, and the download URL is the
        // fallback.
        if (!TextUtils.isEmpty(downloadInfo.getTaskKey2())) {
            info = DownloadFacade.getInstance(AdDownloadRuntime.getContext()).getDownloadInfo2(downloadInfo.getTaskKey2(), null, true);
        } else {
            info = DownloadFacade.getInstance(AdDownloadRuntime.getContext()).queryDownloadInfo(downloadInfo.getDownloadUrl());
        }
        if (info == null) return false;

        long curBytes = info.getCurBytes();
        long totalBytes = info.getTotalBytes();

        // A zero total would divide by zero below, and a negative count means there is no usable
        // progress, so both decline.
        if (curBytes < 0 || totalBytes <= 0) return false;

        // Multiplying before dividing in long keeps precision. For example, 30 MB of 120 MB gives
        // 3145728000 / 125829120 = 25, and the result is then adjusted per record id.
        int percent = (int) (curBytes * 100 / totalBytes);
        percent = DownloadProgressUtils.adjustProgress(info.getId(), percent);

        // Integer division truncates, so 1.9 MB downloaded reports as 1.
        int curMB = (int) (curBytes / 1024 / 1024);
        final int finalPercent = percent;
        // Past the threshold the dialog also shows the remaining size
        boolean useTotalSize = percent > getThresholdPercent(downloadInfo.getDownloadId());

        pendingAction = new ActionListener() {
            private static short[] $ = {};

            @Override
            public void onConfirm() {
                pendingAction = null;
                // The same truncated megabyte count fills both megabyte fields of the event.
                sendEvent(finalPercent, curMB, curMB, downloadInfo, $(0, 23, 580), $(23, 30, 8479));
            }

            @Override
            public void onCancel() {
                pendingAction = null;
                sendEvent(finalPercent, curMB, curMB, downloadInfo, $(30, 53, 8666), $(53, 59, 7573));
                // The fallback runs after the event, so the cancel is reported even if the
                // fallback fails.
                callback.onFallback(downloadInfo);
            }

            // Builds the text from the anonymous class's own table, not the outer one, using the
            // same XOR scheme as the outer decoder.
            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }
        };

        // The displayed size is adjusted by the ad download id, while the percent was adjusted by
        // the record id.
        String downloadedSize = IntentUtils.formatSize(
                DownloadProgressUtils.adjustBytes(downloadInfo.getDownloadId(), curBytes, totalBytes));
        String bodyText;
        if (useTotalSize) {
            // The remaining size uses the raw byte counts. For example, 70 MB of 100 MB shows 30
            // MB remaining.
            bodyText = String.format($(215, 240, 6405), downloadedSize, IntentUtils.formatSize(totalBytes - curBytes));
        } else {
            bodyText = String.format($(240, 263, 3560), downloadedSize);
        }

        // The caller's listener is wrapped so that a delete also clears the pending action and is
        // reported before it is forwarded.
        if (listener != null) {
            setCancelListener(new CancelListener() {
                private static short[] $ = {};

                @Override
                public void delete() {
                    pendingAction = null;
                    sendEvent(finalPercent, curMB, curMB, downloadInfo, $(0, 23, -29309), $(23, 29, -23432));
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

        String confirmText = $(263, 265, 3624);
        String cancelText = $(265, 267, 7586);
        String title = $(267, 269, 9342);
        TTDelegateActivity.launchAction20(downloadInfo, title, bodyText, confirmText, cancelText);
        return true;
    }

    private int getThresholdPercent(int downloadSettingId) {
        // optInt falls back to 50 when the key is absent.
        return DownloadSetting.obtain(downloadSettingId).optInt($(0, 44, 7451), 50);
    }

    private boolean isAutoDownloadEnabled(AdOptions adOptions) {
        // Both the per-options setting must equal exactly 1 and the options must be enabled; any
        // other setting value disables the handler.
        return DownloadSettings.getDownloadSetting(adOptions).optInt($(163, 215, 7792), 0) == 1
                && adOptions.isEnabled();
    }

    private void sendEvent(int percent, int progressMB, int currentMB, AdDownloadInfo info, String eventTag, String label) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only logged, and the event is still sent with whatever fields were
        // already put.
        try {
            jsonObject.putOpt($(44, 63, 851), eventTag);
            jsonObject.putOpt($(63, 84, 1052), label);
            jsonObject.putOpt($(84, 100, 9074), percent);
            jsonObject.putOpt($(100, 122, 6372), progressMB);
            jsonObject.putOpt($(122, 142, 6270), currentMB);
        } catch (JSONException exc) {
            exc.printStackTrace();
        }
        DownloadEventReporter.getInstance().sendEventWithExtra($(142, 163, 7182), jsonObject, info);
    }

    /**
     * Each character is the table entry at start plus its offset, XORed with the key and narrowed
     * to a char, giving end minus start characters.
     */
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }
}
