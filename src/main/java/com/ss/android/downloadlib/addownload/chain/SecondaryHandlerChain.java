/*
 * Second handler chain, for callers that also supply a CancelListener, built as a lazily created
 * singleton. dispatch finds the download record by second task key or URL, then by download id
 * through Downloader, and requires the same kind of MIME match as DownloadHandlerChain. It then
 * always tries a fresh RecentDownloadHandler before three ChainedHandler instances in list order,
 * stopping at the first true result. If nothing accepts the download, or a check fails, onFallback
 * gets the info.
 */
package com.ss.android.downloadlib.addownload.chain;

import android.text.TextUtils;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.DownloadFacade;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.addownload.listener.CancelListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

public class SecondaryHandlerChain {
    private static SecondaryHandlerChain instance;
    private List<ChainedHandler> handlers = new ArrayList<>();

    public static SecondaryHandlerChain getInstance() {
        if (instance == null) {
            // Locks on DownloadHandlerChain.class, so this and the other chain's first creation
            // share one monitor.
            synchronized (DownloadHandlerChain.class) {
                if (instance == null) {
                    instance = new SecondaryHandlerChain();
                }
            }
        }
        return instance;
    }

    private SecondaryHandlerChain() {
        // Order is priority: MarketHandler, then SizeLimitDownloadHandler, then
        // ProgressThresholdDownloadHandler.
        handlers.add(new MarketHandler());
        handlers.add(new SizeLimitDownloadHandler());
        handlers.add(new ProgressThresholdDownloadHandler());
    }

    public void dispatch(AdDownloadInfo adDownloadInfo, int scene, FallbackCallback callback, CancelListener cancelListener) {
        if (handlers == null || handlers.size() == 0 || adDownloadInfo == null) {
            callback.onFallback(adDownloadInfo);
            return;
        }

        DownloadInfo downloadInfo;
        if (!TextUtils.isEmpty(adDownloadInfo.getTaskKey2())) {
            downloadInfo = DownloadFacade.getInstance(AdDownloadRuntime.getContext())
                    .getDownloadInfo2(adDownloadInfo.getTaskKey2(), null, true);
        } else {
            downloadInfo = DownloadFacade.getInstance(AdDownloadRuntime.getContext()).queryDownloadInfo(adDownloadInfo.getDownloadUrl());
        }
        if (downloadInfo == null) {
            // Last lookup, by download id directly in the downloader, when neither task key nor
            // URL finds a record.
            downloadInfo = Downloader.getInstance(AdDownloadRuntime.getContext()).getDownloadInfo(adDownloadInfo.getDownloadId());
        }
        if (downloadInfo == null || !decode(0, 39, 3997).equals(downloadInfo.getMimeType())) {
            callback.onFallback(adDownloadInfo);
            return;
        }

        // Runs ahead of the list with a new instance each call and the three-argument handle, so
        // it never receives cancelListener.
        if (new RecentDownloadHandler().handle(adDownloadInfo, scene, callback)) {
            return;
        }

        for (ChainedHandler handler : handlers) {
            if (handler.handle(adDownloadInfo, scene, callback, cancelListener)) {
                return;
            }
        }

        // Reached only when every listed handler returned false.
        callback.onFallback(adDownloadInfo);
    }

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encoded = {4092,4077,4077,4081,4084,4094,4092,4073,4084,4082,4083,4018,4075,4083,4089,4019,4092,4083,4089,4079,4082,4084,4089,4019,4077,4092,4094,4086,4092,4090,4088,4016,4092,4079,4094,4085,4084,4075,4088};
}
