// Stand-in for the ad SDK's ad download manager interface (the SDK can't be had).
package com.ss.android.downloadad.api;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;

import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;

public interface AdManager {
    Dialog showDialog(Context context, String adId, boolean showWxDialog, DownloadModel downloadModel,
                      DownloadEventConfig downloadEventConfig, DownloadController downloadController,
                      DownloadStatusChangeListener statusChangeListener, int autoOpen);

    Dialog showDialog(Context context, String adId, boolean showWxDialog, DownloadModel downloadModel,
                      DownloadEventConfig downloadEventConfig, DownloadController downloadController,
                      DownloadStatusChangeListener statusChangeListener, int autoOpen,
                      IDownloadButtonClickListener clickListener);

    boolean downloadWithListener(Context context, long id, String adId,
                                 DownloadStatusChangeListener statusChangeListener, int hashCode);

    boolean updateStatus(long id, int status);

    boolean hasDownloadRecord(long id);

    boolean handleUri(Context context, Uri uri, DownloadModel downloadModel,
                      DownloadEventConfig downloadEventConfig, DownloadController downloadController);

    boolean handleUriAsync(Context context, Uri uri, DownloadModel downloadModel,
                           DownloadEventConfig downloadEventConfig, DownloadController downloadController,
                           IDownloadButtonClickListener clickListener);
}
