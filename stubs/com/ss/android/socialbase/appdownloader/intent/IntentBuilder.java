// Stand-in for the SDK's base of vendor-specific intents (the SDK can't be had).
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;

import com.ss.android.socialbase.downloader.setting.DownloadSetting;

public abstract class IntentBuilder {
    protected final Context context;
    protected final DownloadSetting downloadSetting;
    protected final String packageName;

    public IntentBuilder(Context context, DownloadSetting downloadSetting, String packageName) {
        this.context = context;
        this.downloadSetting = downloadSetting;
        this.packageName = packageName;
    }

    public abstract Intent createIntent();
}
