// Stand-in for the ad SDK's store of ad download records (the SDK can't be had): keeps each record as JSON
// in the app's preferences, where DownloadModelStore.init() reads them back.
package com.ss.android.downloadlib.addownload.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;

public class AdInfoManager {
    static final String PREFS = "ss_ad_download_info";
    private static final AdInfoManager INSTANCE = new AdInfoManager();

    public static AdInfoManager getInstance() {
        return INSTANCE;
    }

    public void saveInfo(AdDownloadInfo info) {
        if (info == null) {
            return;
        }
        DownloadModelStore.getInstance().putAdInfo(info);
        Context context = AdDownloadRuntime.getContext();
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            prefs.edit().putString(String.valueOf(info.getId()), info.toJson().toString()).apply();
        }
    }
}
