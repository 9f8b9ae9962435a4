// Stand-in for the SDK downloader's settings (the SDK can't be had). They come from the SDK's server, which
// cannot be reached, so every download reads the same empty settings and gets the callers' defaults.
package com.ss.android.socialbase.downloader.setting;

import org.json.JSONObject;

public class DownloadSetting {
    private static final JSONObject GLOBAL_JSON = new JSONObject();
    private static final DownloadSetting GLOBAL = new DownloadSetting(GLOBAL_JSON);
    private final JSONObject json;

    private DownloadSetting(JSONObject json) {
        this.json = json;
    }

    public static JSONObject getGlobalSettings() {
        return GLOBAL_JSON;
    }

    public static DownloadSetting obtainGlobal() {
        return GLOBAL;
    }

    public static DownloadSetting obtain(int downloadId) {
        return GLOBAL;
    }

    public int optInt(String key) {
        return json.optInt(key);
    }

    public int optInt(String key, int fallback) {
        return json.optInt(key, fallback);
    }

    public String optString(String key) {
        return json.optString(key);
    }

    /** A bug-fix switch is on when set to 1 or true. */
    public boolean optBugFix(String key) {
        return json.optInt(key, 0) == 1 || json.optBoolean(key, false);
    }
}
