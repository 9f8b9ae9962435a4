/*
 * Offers a one-time prompt for an ad download whose progress has passed a configured percentage.
 * handle returns false, letting the chain go on, when the info is null, the prompt was already
 * shown (isFirst), the per-ad settings flag is not 1 or options are disabled, no record is found,
 * or either byte count is not positive. Once the adjusted percentage exceeds the threshold, it
 * stores a listener in the static pendingAction, launches TTDelegateActivity with a formatted
 * title, marks the info and returns true. Either button clears pendingAction and reports an event
 * with two extra fields; only cancel then calls the fallback, so the chain's fallback waits on the
 * user's choice.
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
import com.ss.android.downloadlib.event.DownloadEventReporter;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgressThresholdHandler implements DownloadHandler {
    /**
     * Static, so one slot is shared by all downloads; a newer prompt replaces the listener of an
     * older one. Read through getPendingAction.
     */
    private static ActionListener pendingAction;

    @Override
    public boolean handle(AdDownloadInfo adDownloadInfo, int scene, FallbackCallback fallbackCallback) {
        if (adDownloadInfo == null) {
            return false;
        }

        // isFirst is set once the prompt is launched, so each AdDownloadInfo gets the prompt at
        // most once.
        if (adDownloadInfo.isFirst()) {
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
        long curBytes = downloadInfo.getCurBytes();
        long totalBytes = downloadInfo.getTotalBytes();
        // Guards the division below against a zero total and skips downloads that have not
        // started.
        if (curBytes <= 0 || totalBytes <= 0) {
            return false;
        }
        // Multiplying before dividing keeps whole percents: 599 of 1000 bytes gives 59900 / 1000 =
        // 59, truncated. Long arithmetic avoids overflow for ordinary file sizes.
        int currentProgress = (int) ((curBytes * 100 / totalBytes));
        currentProgress = DownloadProgressUtils.adjustProgress(downloadInfo.getId(), currentProgress);
        // Strictly greater: with the default threshold 50, a progress of 50 does not prompt, 51
        // does.
        boolean reachedThreshold = currentProgress > getProgressThreshold(adDownloadInfo.getDownloadId());

        if (!reachedThreshold) {
            return false;
        }

        // Assigned before the activity launches, so the listener is in place when the prompt
        // reports a choice.
        pendingAction = new ActionListener() {
            private static short[] encoded = {4384,4401,4389,4387,4405,4367,4415,4384,4388,4409,4413,4409,4387,4405,4367,4388,4393,4384,4405,5749,5758,5734,5759,5757,5758,5744,5749,5710,5729,5748,5731,5746,5748,5759,5733,8227,8242,8230,8224,8246,8204,8252,8227,8231,8250,8254,8250,8224,8246,8204,8242,8240,8231,8250,8252,8253,3113,3109,3108,3116,3107,3128,3111,8825,8808,8828,8826,8812,8790,8806,8825,8829,8800,8804,8800,8826,8812,3059,3042,3062,3056,3046,3036,3052,3059,3063,3050,3054,3050,3056,3046,3036,3063,3066,3059,3046,8434,8441,8417,8440,8442,8441,8439,8434,8393,8422,8435,8420,8437,8435,8440,8418,9620,9605,9617,9623,9601,9659,9611,9620,9616,9613,9609,9613,9623,9601,9659,9605,9607,9616,9613,9611,9610,2010,2008,2007,2010,2012,2005,7179,7194,7182,7176,7198,7204,7188,7179,7183,7186,7190,7186,7176,7198};

            @Override
            public void onConfirm() {
                // Cleared first so a later read of getPendingAction does not return a listener
                // whose prompt is finished.
                pendingAction = null;

                JSONObject extraJson = new JSONObject();
                try {
                    extraJson.putOpt(decode(0,19,4432), decode(19,35,5649));
                    extraJson.putOpt(decode(35,56,8275), decode(56,63,3146));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DownloadEventReporter.getInstance().sendEventWithExtra(decode(63, 77,8713), extraJson, adDownloadInfo);
            }

            @Override
            public void onCancel() {
                pendingAction = null;

                JSONObject extraJson = new JSONObject();
                try {
                    extraJson.putOpt(decode(77,96,2947), decode(96,112,8342));
                    extraJson.putOpt(decode(112,133,9700), decode(133,139,1977));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DownloadEventReporter.getInstance().sendEventWithExtra(decode(139, 153,7291), extraJson, adDownloadInfo);
                // Cancel hands the download back to the caller's fallback; confirm ends without
                // it.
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
        // The decoded pattern is formatted with the adjusted percentage as its only argument.
        String title = String.format(decode(69, 91,8759), currentProgress);
        String content = decode(91, 93,5196);
        String btn = decode(93, 95,7144);
        TTDelegateActivity.launchAction7(adDownloadInfo, title, content, btn);
        // Set after launching so the check on isFirst blocks any repeat prompt for this info.
        adDownloadInfo.setFirst(true);
        return true;
    }

    public static ActionListener getPendingAction() {
        return pendingAction;
    }

    private int getProgressThreshold(int downloadId) {
        DownloadSetting setting = DownloadSetting.obtain(downloadId);
        // Defaults to 50 when the per-download setting is absent.
        return setting.optInt(decode(0,31,143), 50);
    }

    private boolean isEligible(AdOptions adOptions) {
        JSONObject downloadSettings = DownloadSettings.getDownloadSetting(adOptions);
        // Both the settings flag must be exactly 1 and the options must report enabled; a missing
        // flag reads as 0.
        return downloadSettings.optInt(decode(31,69,581), 0) == 1 && adOptions.isEnabled();
    }

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encoded = {255,238,250,252,234,208,224,255,251,230,226,230,252,234,208,235,224,248,225,227,224,238,235,208,255,234,253,236,234,225,251,565,548,560,566,544,538,554,565,561,556,552,556,566,544,538,545,554,562,555,553,554,548,545,538,565,544,567,550,544,555,561,538,566,562,556,561,550,557,32709,27708,-21174,8722,8772,8722,8722,-8901,28996,32305,27708,-21174,31163,16423,-8901,17432,30225,23760,23770,27708,-21174,-8920,27307,27297,32106,19380};
}
