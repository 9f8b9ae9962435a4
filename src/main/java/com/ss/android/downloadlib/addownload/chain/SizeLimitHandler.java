/*
 * Offers a one-time prompt for an ad download whose total size fits under a configured limit.
 * handle returns false, letting the chain continue, when the info is null, already marked ignored,
 * not enabled by the per-ad settings flag or options, has no record, or fails the size checks.
 * Otherwise it stores a listener in the static pendingAction, launches TTDelegateActivity with
 * three texts, marks the info ignored and returns true. Either button clears pendingAction and
 * reports an event with two extra fields; cancel also calls the fallback callback, so the chain's
 * fallback is deferred until the user cancels.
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
import com.ss.android.downloadlib.deeplink.DownloadSettings;
import com.ss.android.downloadlib.deeplink.IntentUtils;
import com.ss.android.downloadlib.event.DownloadEventReporter;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class SizeLimitHandler implements DownloadHandler {
    /**
     * Static and shared by all downloads; each new prompt overwrites it, and getPendingAction
     * exposes it.
     */
    private static ActionListener pendingAction;

    @Override
    public boolean handle (AdDownloadInfo adDownloadInfo, int scene, FallbackCallback fallbackCallback) {
        if (adDownloadInfo == null) {
            return false;
        }
        // isIgnored is set after a prompt is shown, which limits each AdDownloadInfo to one prompt
        // here.
        if (adDownloadInfo.isIgnored()) {
            return false;
        }
        if (!isEligible(adDownloadInfo)) {
            return false;
        }
        DownloadInfo downloadInfo;
        if (!TextUtils.isEmpty(adDownloadInfo.getTaskKey2())) {
            downloadInfo = DownloadFacade.getInstance(AdDownloadRuntime.getContext()).getDownloadInfo2(adDownloadInfo.getTaskKey2(), null, true);
        } else {
            downloadInfo = DownloadFacade.getInstance(AdDownloadRuntime.getContext()).queryDownloadInfo(adDownloadInfo.getDownloadUrl());
        }
        if (downloadInfo == null) {
            return false;
        }

        // The value from adjustBytes, computed from the record id and byte counts, must be
        // positive; the title later shows total minus this value.
        long remainingBytes = DownloadProgressUtils.adjustBytes(downloadInfo.getId(), downloadInfo.getCurBytes(), downloadInfo.getTotalBytes());
        long totalBytes = downloadInfo.getTotalBytes();
        int sizeLimit = getSizeLimit(adDownloadInfo.getDownloadId());

        // The limit is in bytes: with the default 100, a total of 80 MB passes while 120 MB
        // (125,829,120 bytes) returns false. A total equal to the limit still passes.
        if (remainingBytes <= 0 || totalBytes <= 0 || totalBytes > sizeLimit) {
            return false;
        }
        // Assigned before launching so the listener is ready when the prompt reports a choice.
        pendingAction = new ActionListener() {
            private static short[] encoded = {7396,7413,7393,7399,7409,7371,7419,7396,7392,7421,7417,7421,7399,7409,7371,7392,7405,7396,7409,6497,6512,6507,6495,6515,6505,6522,6501,1383,1398,1378,1380,1394,1352,1400,1383,1379,1406,1402,1406,1380,1394,1352,1398,1396,1379,1406,1400,1401,1011,1023,1022,1014,1017,994,1021,3515,3498,3518,3512,3502,3476,3492,3515,3519,3490,3494,3490,3512,3502,637,620,632,638,616,594,610,637,633,612,608,612,638,616,594,633,628,637,616,9115,9098,9105,9125,9097,9107,9088,9119,8131,8146,8134,8128,8150,8172,8156,8131,8135,8154,8158,8154,8128,8150,8172,8146,8144,8135,8154,8156,8157,229,231,232,229,227,234,5003,5018,5006,5000,5022,5028,5012,5003,5007,5010,5014,5010,5000,5022};

            @Override
            public void onConfirm() {
                // Cleared first so getPendingAction no longer returns the finished prompt's
                // listener.
                pendingAction = null;

                JSONObject extraJson = new JSONObject();
                try {
                    extraJson.putOpt(decode(0,19,7316), decode(19,27,6400));
                    extraJson.putOpt(decode(27,48,1303), decode(48,55,912));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DownloadEventReporter.getInstance().sendEventWithExtra(decode(55, 69,3531), extraJson, adDownloadInfo);
            }

            @Override
            public void onCancel() {
                pendingAction = null;

                JSONObject extraJson = new JSONObject();
                try {
                    extraJson.putOpt(decode(69,88,525), decode(88,96,9210));
                    extraJson.putOpt(decode(96,117,8115), decode(117,123,134));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DownloadEventReporter.getInstance().sendEventWithExtra(decode(123, 137,5115), extraJson, adDownloadInfo);
                // Only cancel falls back to the caller; confirm just reports the event.
                fallbackCallback.onFallback(adDownloadInfo);
            }
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; ++i) {
                    chars[i] = (char)(encoded[start + i] ^ key);
                }
                return new String(chars);
            }
        };
        // IntentUtils.formatSize receives totalBytes minus the adjusted value and fills the
        // title's single format slot.
        String title = String.format(decode(53, 77,5558), IntentUtils.formatSize(totalBytes - remainingBytes));
        String content = decode(77, 79,1643);
        String btn = decode(79, 81,9300);
        TTDelegateActivity.launchWithThreeTexts(adDownloadInfo, title, content, btn);
        // Set after launching so the check on isIgnored skips this info on later dispatches.
        adDownloadInfo.setIgnored(true);
        return true;
    }

    public static ActionListener getPendingAction() {
        return pendingAction;
    }

    private int getSizeLimit(int downloadId) {
        DownloadSetting setting = DownloadSetting.obtain(downloadId);
        // Setting is read in megabytes and scaled to bytes: the default 100 becomes 100 * 1024 *
        // 1024 = 104,857,600.
        return setting.optInt(decode(0,23,1533), 100) * 1024 * 1024;
    }

    private boolean isEligible(AdOptions adOptions) {
        JSONObject downloadSettings = DownloadSettings.getDownloadSetting(adOptions);
        // Needs the per-ad settings flag to be exactly 1 (missing reads as 0) and the options to
        // be enabled.
        return downloadSettings.optInt(decode(23,53,5124), 0) == 1 && adOptions.isEnabled();
    }

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encoded = {1421,1436,1416,1422,1432,1442,1426,1421,1417,1428,1424,1428,1422,1432,1442,1436,1421,1430,1442,1422,1428,1415,1432,5236,5221,5233,5239,5217,5211,5227,5236,5232,5229,5225,5229,5239,5217,5211,5221,5236,5231,5211,5239,5229,5246,5217,5211,5239,5235,5229,5232,5223,5228,-25005,23485,-25909,23373,18199,23411,-32074,5523,5573,-5446,18117,18864,23485,-25909,20026,30630,-5446,29593,16784,27473,27483,23485,-25909,-5463,30860,30854,17110,29704};
}
