/*
 * Reports a single event when a per-download setting is on and the ad's recorded download time
 * lies within a configured window of now. It returns true after reporting, and false when the
 * setting is off, the input is null or the time is outside the window.
 */
package com.ss.android.downloadlib.addownload.chain;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.event.DownloadEventReporter;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class RecentDownloadHandler implements DownloadHandler {

    private static short[] $ = {};

    @Override
    public boolean handle(AdDownloadInfo downloadInfo, int reason, FallbackCallback callback) {
        if (downloadInfo == null) return false;
        if (!isEnabled(downloadInfo.getDownloadId())) return false;

        long recentDownloadTime = downloadInfo.getDownloadTime();
        long window = getTimeWindow(downloadInfo.getDownloadId());
        // The window is compared directly with a millisecond difference. With the default of 300,
        // a download stamped 200 ms ago passes and one stamped 400 ms ago does not, and a future
        // time gives a negative difference that also passes.
        if (System.currentTimeMillis() - recentDownloadTime > window) return false;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt($(81, 100, 4736), $(100, 113, 5675));
        } catch (JSONException exc) {
            exc.printStackTrace();
        }
        DownloadEventReporter.getInstance().sendEventWithExtra($(113, 127, 5369), jsonObject, downloadInfo);
        return true;
    }

    private long getTimeWindow(int downloadSettingId) {
        DownloadSetting setting = DownloadSetting.obtain(downloadSettingId);
        return setting.optInt($(0, 37, 3557), 300);
    }

    private boolean isEnabled(int downloadSettingId) {
        DownloadSetting setting = DownloadSetting.obtain(downloadSettingId);
        // Only a setting value of exactly 1 enables the handler, and the default is 0.
        return setting.optInt($(37, 81, 514), 0) == 1;
    }

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }
}
