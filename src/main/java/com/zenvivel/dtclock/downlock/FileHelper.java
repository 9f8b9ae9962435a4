package com.zenvivel.dtclock.downlock;

import com.zenvivel.dtclock.afinal.HttpHandler;
import com.zenvivel.dtclock.downlock.DownLoadLockScreen.DownloadCallback;

import java.io.File;

/**
 * Wraps HttpHandler so callers get the DownloadCallback calls instead of the File result.
 */
public class FileHelper {

    /**
     * 把 url 下载到 dir 目录下的 name 文件，进度与结果交给 callback（主线程）
     */
    public static HttpHandler<File> downFile(String url, String dir, String name, final DownloadCallback callback) {
        // callback must not be null. Each of the three calls reaches it on the main thread.
        HttpHandler<File> handler = new HttpHandler<>(url, new File(dir, name), new HttpHandler.RequestCallBack<File>() {
            @Override
            public void onLoading(long count, long current) {
                callback.onLoading(count, current);
            }

            @Override
            public void onSuccess(File result) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(Throwable t) {
                callback.onFailure();
            }
        });
        // The returned handler is already running. Calling stop() on it ends all callbacks,
        // including onFailure.
        return handler.start();
    }
}
