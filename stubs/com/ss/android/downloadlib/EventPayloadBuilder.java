// Stand-in for the ad SDK's event payload helper (the SDK can't be had): copies download figures.
package com.ss.android.downloadlib;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class EventPayloadBuilder {
    public static void putInfo(JSONObject json, DownloadInfo info) throws JSONException {
        if (json == null || info == null) {
            return;
        }
        json.putOpt("download_id", info.getId());
        json.putOpt("cur_bytes", info.getCurBytes());
        json.putOpt("total_bytes", info.getTotalBytes());
        json.putOpt("mime_type", info.getMimeType());
    }

    public static void putInstallInfo(JSONObject json, DownloadInfo info) throws JSONException {
        putInfo(json, info);
        json.putOpt("real_status", info.getRealStatus());
    }
}
