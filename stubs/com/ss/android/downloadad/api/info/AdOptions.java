// Stand-in for the ad SDK's view of one ad download (the SDK can't be had). The methods that
// AdDownloadInfo writes are abstract; the others read what the abstract ones give, or are empty.
package com.ss.android.downloadad.api.info;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.socialbase.appdownloader.AppDownloadManager;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

import org.json.JSONObject;

public interface AdOptions {
    long getId();

    long getExtraValue();

    List<String> getClickTrackUrls();

    String getPackageName();

    int getScene();

    String getLogExtra();

    Object getExtraObject();

    boolean isAd();

    JSONObject getExtra();

    int getControllerCode();

    boolean isEnableV3Event();

    JSONObject getDownloadSettingsJson();

    int getDisplayType();

    String getClickButtonTag();

    String getRefer();

    String getDownloadUrl();

    String getOpenUrl();

    JSONObject getAdExtraJson();

    boolean isNewActivity();

    DownloadModel getDownloadModel();

    DownloadEventConfig getDownloadEventConfig();

    DownloadController getDownloadController();

    JSONObject getEventExtraJson();

    /** The downloader's id of this ad's file, found by its URL; 0 while nothing was downloaded. */
    default int getDownloadId() {
        DownloadInfo info = AppDownloadManager.getInstance().getAppDownloadInfo(AdDownloadRuntime.getContext(), getDownloadUrl());
        return info == null ? 0 : info.getId();
    }

    default String getTag() {
        return getClickButtonTag();
    }

    default String getTitle() {
        DownloadModel model = getDownloadModel();
        return model == null ? null : model.getName();
    }

    default String getVersion() {
        DownloadModel model = getDownloadModel();
        return model == null ? null : model.getVersionName();
    }

    default int getModelType() {
        DownloadModel model = getDownloadModel();
        return model == null ? 0 : model.getModelType();
    }

    default int getDownloadMode() {
        DownloadController controller = getDownloadController();
        return controller == null ? 0 : controller.getDownloadMode();
    }

    /** Whether the download handlers may step in for this ad: the controller's AH switch. */
    default boolean isEnabled() {
        DownloadController controller = getDownloadController();
        return controller != null && controller.enableAH();
    }

    /** Opening through TTDelegateActivity needs the new-activity switch. */
    default boolean canDelegateLaunch() {
        return isNewActivity();
    }

    default boolean isAutoInstallEnabled() {
        return false;
    }

    default JSONObject getExtraJson() {
        return getExtra();
    }

    default JSONObject getExtraParams() {
        return getEventExtraJson();
    }

    default String getEventLabel() {
        return null;
    }

    default String getExtraLabel() {
        return null;
    }

    default int getExtraFlag() {
        return 0;
    }

    default long getDuration() {
        return 0;
    }

    default int getEventMode() {
        return 0;
    }

    default int getEventType() {
        return 0;
    }

    default int getPriority() {
        return 0;
    }
}
