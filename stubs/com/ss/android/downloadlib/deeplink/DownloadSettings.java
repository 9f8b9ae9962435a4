// Stand-in for the ad SDK's per-ad settings lookup (the SDK can't be had): the ad's own settings when it
// has some, else the runtime settings.
package com.ss.android.downloadlib.deeplink;

import com.ss.android.downloadad.api.info.AdOptions;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;

import org.json.JSONObject;

public class DownloadSettings {
    public static JSONObject getDownloadSetting(AdOptions options) {
        JSONObject json = options == null ? null : options.getDownloadSettingsJson();
        return json != null ? json : AdDownloadRuntime.getSettings();
    }
}
