/*
 * Routes an ad download to the first of four handlers that takes it, or else to the caller's
 * fallback. The chain is a lazily created singleton whose handler list is fixed in the
 * constructor. dispatch finds the download record by the second task key, or by URL when that key
 * is empty, and requires its MIME type to equal a fixed string. It then reads an integer setting
 * for the download id that decides whether every handler runs or only RetryHandler. The first
 * handler returning true ends the walk; if none does, or a check fails first, onFallback gets the
 * info.
 */
package com.ss.android.downloadlib.addownload.chain;

import android.text.TextUtils;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.DownloadFacade;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.util.ArrayList;
import java.util.List;

public class DownloadHandlerChain {
    private static DownloadHandlerChain instance;
    private List<DownloadHandler> handlers = new ArrayList<>();

    public static DownloadHandlerChain getInstance() {
        if (instance == null) {
            synchronized (DownloadHandlerChain.class) {
                if (instance == null) {
                    instance = new DownloadHandlerChain();
                }
            }
        }
        return instance;
    }

    /**
     * List order is priority order: a handler only runs if every earlier one returned false.
     */
    private DownloadHandlerChain() {
        handlers.add(new RecentDownloadHandler());
        handlers.add(new RetryHandler());
        handlers.add(new ProgressThresholdHandler());
        handlers.add(new SizeLimitHandler());
    }

    /**
     * callback must be non-null, because every early exit and the no-match case call it.
     */
    public void dispatch(AdDownloadInfo adDownloadInfo, int scene,  FallbackCallback callback) {
        if (handlers == null || handlers.size() == 0 || adDownloadInfo == null) {
            callback.onFallback(adDownloadInfo);
            return;
        }

        DownloadInfo downloadInfo;
        if (!TextUtils.isEmpty(adDownloadInfo.getTaskKey2())) {
            downloadInfo = DownloadFacade.getInstance(null).getDownloadInfo2(adDownloadInfo.getTaskKey2(), null, true);
        } else {
            downloadInfo = DownloadFacade.getInstance(null).queryDownloadInfo(adDownloadInfo.getDownloadUrl());
        }
        if (downloadInfo == null || !decode(0,39,5129).equals(downloadInfo.getMimeType())) {
            callback.onFallback(adDownloadInfo);
            return;
        }
        DownloadSetting setting = DownloadSetting.obtain(adDownloadInfo.getDownloadId());
        // An absent setting gives 0, which leaves RetryHandler as the only handler consulted.
        int allow = setting.optInt(decode(39,60,6999), 0);

        boolean found = false;
        for (DownloadHandler handler : handlers) {
            // Unless the setting enables every handler, only the retry handler is consulted
            if (allow != 1 && !(handler instanceof RetryHandler)) {
                continue;
            }
            if (handler.handle(adDownloadInfo, scene, callback)) {
                found = true;
                break;
            }
        }
        // Reached when the loop ends without a true result, including when every handler was
        // skipped by the filter above.
        if (!found) callback.onFallback(adDownloadInfo);
    }

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        // Result length is end minus start, so decode(0,39,5129) yields 39 characters, each one
        // table entry XORed with the key.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encoded = {5224,5241,5241,5221,5216,5226,5224,5245,5216,5222,5223,5158,5247,5223,5229,5159,5224,5223,5229,5243,5222,5216,5229,5159,5241,5224,5226,5218,5224,5230,5228,5156,5224,5243,5226,5217,5216,5247,5228,6951,6966,6946,6948,6962,6920,6968,6951,6947,6974,6970,6974,6948,6962,6920,6948,6944,6974,6947,6964,6975};
}
