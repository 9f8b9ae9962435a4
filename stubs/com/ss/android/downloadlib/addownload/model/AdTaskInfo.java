// Stand-in for the ad SDK's bundle of one download's model, event config and controller (the SDK can't be
// had), readable as AdOptions.
package com.ss.android.downloadlib.addownload.model;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadad.api.info.AdOptions;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.socialbase.appdownloader.AppDownloadManager;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

import org.json.JSONObject;

public class AdTaskInfo implements AdOptions {
    public long id;
    public DownloadModel model;
    public DownloadEventConfig eventConfig;
    public DownloadController controller;
    /** The saved record of this ad's download, if any. */
    public AdDownloadInfo adRecord;

    public AdTaskInfo(long id, DownloadModel model, DownloadEventConfig eventConfig, DownloadController controller) {
        this.id = id;
        this.model = model;
        this.eventConfig = eventConfig;
        this.controller = controller;
    }

    public boolean isInvalid() {
        return model == null || eventConfig == null || controller == null;
    }

    public long getAdId() {
        return id;
    }

    /** The downloader's status of this task's file, 0 when it has none. */
    public int getStatus() {
        DownloadInfo info = AppDownloadManager.getInstance().getAppDownloadInfo(AdDownloadRuntime.getContext(), getDownloadUrl());
        return info == null ? 0 : info.getRealStatus();
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getExtraValue() {
        return model == null ? 0 : model.getExtraValue();
    }

    @Override
    public List<String> getClickTrackUrls() {
        return null;
    }

    @Override
    public String getPackageName() {
        return model == null ? null : model.getPackageName();
    }

    @Override
    public int getScene() {
        return -1;
    }

    @Override
    public String getLogExtra() {
        return model == null ? null : model.getLogExtra();
    }

    @Override
    public Object getExtraObject() {
        return null;
    }

    @Override
    public boolean isAd() {
        return model != null && model.isAd();
    }

    @Override
    public JSONObject getExtra() {
        return model == null ? null : model.getExtra();
    }

    @Override
    public int getControllerCode() {
        return 0;
    }

    @Override
    public boolean isEnableV3Event() {
        return eventConfig != null && eventConfig.isEnableV3Event();
    }

    @Override
    public JSONObject getDownloadSettingsJson() {
        return null;
    }

    @Override
    public int getDisplayType() {
        return 1;
    }

    @Override
    public String getClickButtonTag() {
        return eventConfig == null ? null : eventConfig.getClickButtonTag();
    }

    @Override
    public String getRefer() {
        return eventConfig == null ? null : eventConfig.getRefer();
    }

    @Override
    public String getDownloadUrl() {
        return model == null ? null : model.getDownloadUrl();
    }

    @Override
    public String getOpenUrl() {
        return model == null || model.getDeepLink() == null ? null : model.getDeepLink().getOpenUrl();
    }

    @Override
    public JSONObject getAdExtraJson() {
        return null;
    }

    @Override
    public boolean isNewActivity() {
        return controller != null && controller.enableNewActivity();
    }

    @Override
    public DownloadModel getDownloadModel() {
        return model;
    }

    @Override
    public DownloadEventConfig getDownloadEventConfig() {
        return eventConfig;
    }

    @Override
    public DownloadController getDownloadController() {
        return controller;
    }

    @Override
    public JSONObject getEventExtraJson() {
        return null;
    }
}
