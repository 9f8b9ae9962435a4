// Stand-in for the ad SDK's registry of download models (the SDK can't be had): models, event configs and
// controllers by ad id, and the saved ad download records.
package com.ss.android.downloadlib.addownload.model;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DownloadModelStore {
    private static final DownloadModelStore INSTANCE = new DownloadModelStore();
    private final Map<Long, DownloadModel> models = new ConcurrentHashMap<>();
    private final Map<Long, DownloadEventConfig> eventConfigs = new ConcurrentHashMap<>();
    private final Map<Long, DownloadController> controllers = new ConcurrentHashMap<>();
    private final Map<Long, AdDownloadInfo> adInfos = new ConcurrentHashMap<>();

    public static DownloadModelStore getInstance() {
        return INSTANCE;
    }

    /** Reads back the records AdInfoManager saved. */
    public void init() {
        Context context = AdDownloadRuntime.getContext();
        if (context == null) {
            return;
        }
        for (Object value : context.getSharedPreferences(AdInfoManager.PREFS, Context.MODE_PRIVATE).getAll().values()) {
            try {
                AdDownloadInfo info = AdDownloadInfo.fromJson(new JSONObject(String.valueOf(value)));
                if (info != null && info.getId() > 0) {
                    adInfos.put(info.getId(), info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void putAdInfo(AdDownloadInfo info) {
        adInfos.put(info.getId(), info);
    }

    public void putModel(DownloadModel model) {
        if (model != null) {
            models.put(model.getId(), model);
        }
    }

    public void putEventConfig(long id, DownloadEventConfig config) {
        if (config != null) {
            eventConfigs.put(id, config);
        }
    }

    public void putController(long id, DownloadController controller) {
        if (controller != null) {
            controllers.put(id, controller);
        }
    }

    public DownloadModel getModel(long id) {
        return models.get(id);
    }

    public DownloadEventConfig getEventConfig(long id) {
        return eventConfigs.get(id);
    }

    public DownloadController getController(long id) {
        return controllers.get(id);
    }

    public AdDownloadInfo getAdInfo(long id) {
        return adInfos.get(id);
    }

    /** The record whose download URL is the one the downloader fetched. */
    public AdDownloadInfo findAdDownloadInfo(DownloadInfo downloadInfo) {
        if (downloadInfo == null || TextUtils.isEmpty(downloadInfo.getUrl())) {
            return null;
        }
        for (AdDownloadInfo info : adInfos.values()) {
            if (downloadInfo.getUrl().equals(info.getDownloadUrl())) {
                return info;
            }
        }
        return null;
    }

    /** Never null: a task with nothing registered for the id reports isInvalid(). */
    public AdTaskInfo getTaskInfo(long id) {
        AdDownloadInfo adInfo = getAdInfo(id);
        DownloadModel model = getModel(id);
        DownloadEventConfig eventConfig = getEventConfig(id);
        DownloadController controller = getController(id);
        if (adInfo != null) {
            if (model == null) {
                model = adInfo.getDownloadModel();
            }
            if (eventConfig == null) {
                eventConfig = adInfo.getDownloadEventConfig();
            }
            if (controller == null) {
                controller = adInfo.getDownloadController();
            }
        }
        AdTaskInfo taskInfo = new AdTaskInfo(id, model, eventConfig, controller);
        taskInfo.adRecord = adInfo;
        return taskInfo;
    }
}
