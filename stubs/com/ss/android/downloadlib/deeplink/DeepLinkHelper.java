// Stand-in for the ad SDK's event field helper (the SDK can't be had): copies download and ad figures into
// an event's JSON.
package com.ss.android.downloadlib.deeplink;

import android.os.Build;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadad.api.info.AdOptions;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONObject;

public class DeepLinkHelper {
    public static void putStatusInfo(DownloadInfo info, JSONObject json) {
        if (info == null || json == null) {
            return;
        }
        IntentUtils.putSafely(json, "download_id", info.getId());
        IntentUtils.putSafely(json, "cur_bytes", info.getCurBytes());
        IntentUtils.putSafely(json, "total_bytes", info.getTotalBytes());
        IntentUtils.putSafely(json, "real_status", info.getRealStatus());
    }

    public static void putStartInfo(DownloadInfo info, JSONObject json) {
        putStatusInfo(info, json);
    }

    public static void putPauseInfo(DownloadInfo info, JSONObject json) {
        putStatusInfo(info, json);
    }

    public static void putInstallExtras(JSONObject json, int downloadId) {
        IntentUtils.putSafely(json, "download_id", downloadId);
    }

    public static void putAdInfo(AdDownloadInfo info, JSONObject json) {
        if (info == null) {
            return;
        }
        IntentUtils.putSafely(json, "package_name", info.getPackageName());
        IntentUtils.putSafely(json, "app_name", info.getAppName());
    }

    public static void putModelExtras(JSONObject json, AdOptions options) {
        IntentUtils.copyInto(options.getExtra(), json);
    }

    public static void putHarmonyInfo(JSONObject json) {
        IntentUtils.putSafely(json, "os_display", Build.DISPLAY);
    }
}
