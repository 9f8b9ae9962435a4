// Stand-in for the ad SDK's open/confirm tracker (the SDK can't be had): reports the outcome of opening an
// app or market page as download events.
package com.ss.android.downloadlib.install;

import android.content.Intent;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.addownload.model.AdOpenResult;
import com.ss.android.downloadlib.addownload.model.AdTaskInfo;
import com.ss.android.downloadlib.deeplink.IntentUtils;
import com.ss.android.downloadlib.deeplink.MarketOpenHelper;
import com.ss.android.downloadlib.event.DownloadEventReporter;

import org.json.JSONObject;

public class ActionTracker {
    public static void trackEvent(String label, JSONObject extra, AdTaskInfo taskInfo, boolean reportClick) {
        if (taskInfo == null || taskInfo.isInvalid()) {
            return;
        }
        DownloadEventReporter.getInstance().sendLabelWithExtra(label, extra, taskInfo);
        if (reportClick) {
            DownloadEventReporter.getInstance().sendClickEvent(taskInfo.id, 2);
        }
    }

    public static void trackOpenSuccess(String label, JSONObject extra, AdTaskInfo taskInfo, boolean reportClick) {
        trackEvent(label, extra, taskInfo, reportClick);
    }

    /** Reports the result of an open attempt: its label when it opened, its error code when it failed. */
    public static void trackResult(AdOpenResult result, AdTaskInfo taskInfo, boolean reportClick) {
        if (result == null) {
            return;
        }
        JSONObject extra = new JSONObject();
        IntentUtils.putSafely(extra, "open_type", result.getType());
        if (result.getErrorCode() != null) {
            IntentUtils.putSafely(extra, "error_code", result.getErrorCode());
        }
        trackEvent(IntentUtils.firstNotEmpty(new String[]{result.getLabel(), "open_result"}), extra, taskInfo, reportClick && result.getType() == 5);
    }

    /** Opens the market page of the task's package; true when it opened. */
    public static boolean tryOpenByTask(AdTaskInfo taskInfo) {
        AdOpenResult result = MarketOpenHelper.openMarketForTask(AdDownloadRuntime.getContext(), taskInfo, taskInfo.getPackageName());
        trackResult(result, taskInfo, true);
        return result.getType() == 5;
    }

    /** The user confirmed the "download finished" dialog: the app is opened when it is installed. */
    public static void handleConfirm(AdDownloadInfo info) {
        if (info == null) {
            return;
        }
        Intent intent = IntentUtils.getLaunchIntent(AdDownloadRuntime.getContext(), info.getPackageName());
        if (intent != null) {
            try {
                AdDownloadRuntime.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
