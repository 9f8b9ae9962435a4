// Stand-in for the ad SDK's download core (the SDK can't be had). It keeps the models it is given and hands
// each download request to the stand-in Downloader, which fetches the file into the runtime's download path.
package com.ss.android.downloadlib;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.download.callback.DownloadCallback;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.addownload.model.DownloadModelStore;
import com.ss.android.socialbase.downloader.downloader.Downloader;

import java.io.File;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadDispatcher {
    private static final String TAG = "DownloadDispatcher";
    private static final DownloadDispatcher INSTANCE = new DownloadDispatcher();
    private final List<DownloadCallback> callbacks = new CopyOnWriteArrayList<>();

    public static DownloadDispatcher getInstance() {
        return INSTANCE;
    }

    public void addCallback(DownloadCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void bind(Context context, int hashCode, DownloadStatusChangeListener listener, DownloadModel model) {
        if (model != null) {
            DownloadModelStore.getInstance().putModel(model);
        }
    }

    public void dispatch(String downloadUrl, long id, int type, DownloadEventConfig config, DownloadController controller) {
        if (config != null) {
            DownloadModelStore.getInstance().putEventConfig(id, config);
        }
        if (controller != null) {
            DownloadModelStore.getInstance().putController(id, controller);
        }
        if (TextUtils.isEmpty(downloadUrl) || AdDownloadRuntime.getDownloadPath() == null) {
            Log.w(TAG, "nothing to download: " + downloadUrl);
            return;
        }
        DownloadModel model = DownloadModelStore.getInstance().getModel(id);
        String name = Uri.parse(downloadUrl).getLastPathSegment();
        Downloader.getInstance(AdDownloadRuntime.getContext()).download(downloadUrl, model == null ? name : model.getName(),
                new File(AdDownloadRuntime.getDownloadPath()), TextUtils.isEmpty(name) ? id + ".apk" : name);
    }

    public void dispatchWithButtonClick(String downloadUrl, long id, int type, DownloadEventConfig config,
                                        DownloadController controller, IDownloadButtonClickListener listener) {
        dispatch(downloadUrl, id, type, config, controller);
    }

    public void dispatchWithItemClick(String downloadUrl, long id, int type, DownloadEventConfig config,
                                      DownloadController controller, OnItemClickListener itemListener,
                                      IDownloadButtonClickListener buttonListener) {
        dispatch(downloadUrl, id, type, config, controller);
    }

    public void changeStatus(String downloadUrl, int status) {
        Log.w(TAG, "status " + status + " of " + downloadUrl + " ignored");
    }

    public void changeFlag(String downloadUrl, boolean value) {
        Log.w(TAG, "flag of " + downloadUrl + " ignored");
    }
}
