/*
 * Keeps a process-wide LRU cache of small bitmaps keyed by a long id, downloads and downscales
 * them on demand, and hands each result to at most one waiting callback per id. registerCallback
 * answers at once from the cache or parks the callback in the shared callbacks map. fetchBitmap
 * runs a two-stage task chain: the first stage downloads, decodes, reports an event and caches;
 * the second removes the parked callback and calls it.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.deeplink.IntentUtils;
import com.ss.android.downloadlib.deeplink.TaskChain;
import com.ss.android.downloadlib.event.DownloadEventReporter;
import com.ss.android.downloadlib.monitor.ErrorReporter;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.network.IDownloadHttpConnection;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;
import com.ss.android.socialbase.downloader.utils.LruCache;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 按 id 缓存下载得到的 Bitmap
 */
public class BitmapCache extends LruCache<Long, Bitmap> {
    /**
     * Holder is initialized on the first call, and JVM class initialization guarantees the
     * singleton is created once.
     */
    public static BitmapCache getInstance() {
        return BitmapCache.Holder.INSTANCE;
    }

    private BitmapCache() {
        super(8, 8);
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Holds at most one pending callback per id. It is held softly, so the garbage collector may
     * clear it and the result is then silently not delivered.
     */
    private final Map<Long, SoftReference<BitmapCallback>> callbacks = new HashMap<>();

    /**
     * On a cache hit the callback runs immediately on the caller's thread and is not stored;
     * otherwise it replaces any callback already waiting for this id.
     */
    public void registerCallback(final long id, BitmapCallback callback) {
        if (get(id) != null) {
            callback.onBitmapLoaded(get(id));
        } else {
            callbacks.put(id, new SoftReference<>(callback));
        }
    }

    public void fetchBitmap(final long id, final long downloadId, final String url) {
        // Cache hit: deliver to and clear the parked callback without downloading; with nobody
        // registered this does nothing.
        if (get(id) != null) {
            SoftReference<BitmapCallback> callbackRef = callbacks.remove(id);
            if (callbackRef != null && callbackRef.get() != null) {
                callbackRef.get().onBitmapLoaded(get(id));
            }
            return;
        }
        // Empty url: report status event 12 for downloadId and stop, leaving any parked callback
        // in place for a later fetch.
        if (TextUtils.isEmpty(url)) {
            ComplianceLogger.sendStatusEventById(12, downloadId);
            return;
        }
        TaskChain.start(new TaskChain.Task<Object, Object>() {
            @Override
            public Object run(Object o) {
                InputStream in = null;
                try {
                    IDownloadHttpConnection connection = DownloadComponentManager.downloadWithConnection(true, 0, url, null);
                    if (connection == null) {
                        return null;
                    }
                    in = new BufferedInputStream(connection.getInputStream());
                    // An unlimited mark lets reset() rewind after the bounds-only pass, since
                    // BufferedInputStream keeps every byte read after the mark; without it reset()
                    // throws and the catch below reports it.
                    in.mark(Integer.MAX_VALUE);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(in, null, options);
                    int width = options.outWidth;
                    int height = options.outHeight;
                    int size = IntentUtils.dpToPx(AdDownloadRuntime.getContext(), 60.0F);
                    options.inSampleSize = calculateSampleSize(size, size, options);
                    options.inJustDecodeBounds = false;
                    in.reset();
                    Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                    JSONObject extra = new JSONObject();
                    try {
                        extra.putOpt(decode(0, 17, 667), decode(17, 28, 8073));
                        extra.putOpt(decode(28, 41, 690), width);
                        extra.putOpt(decode(41, 54, 8819), height);
                        // Width and height are the source dimensions from the bounds pass; byte
                        // count is for the downscaled bitmap, or -1 when decoding returned null.
                        extra.putOpt(decode(54, 62, 8088), bitmap == null ? -1 : bitmap.getByteCount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DownloadEventReporter.getInstance().sendEventById(decode(62, 78, 7914), extra, downloadId);
                    BitmapCache.this.put(id, bitmap);
                } catch (Exception e) {
                    ErrorReporter.getInstance().reportException(e, decode(78, 100, 1627));
                } finally {
                    DownloadUtils.safeClose(in);
                }
                return null;
            }
        }, null).then(new TaskChain.Task<Object, Object>() {
            @Override
            public Object run(Object o) {
                // Runs after the download stage whatever its outcome, so a parked callback is
                // removed and called even after a failed download, with the cache's current value
                // for id.
                SoftReference<BitmapCallback> callbackRef = BitmapCache.this.callbacks.remove(id);
                if (callbackRef != null && callbackRef.get() != null) {
                    callbackRef.get().onBitmapLoaded(BitmapCache.this.get(id));
                }
                return null;
            }
        }).execute();
    }

    /**
     * Takes the smaller of the rounded width and height ratios. Example: 600x300 against 180x180
     * gives round(3.33)=3 and round(1.67)=2, so 2. For 600x50 the height ratio rounds to 0, and
     * BitmapFactory treats 0 like 1.
     */
    private static int calculateSampleSize(int reqWidth, int reqHeight, BitmapFactory.Options options) {
        final int width = options.outWidth;
        final int height = options.outHeight;
        if (width > reqWidth || height > reqHeight) {
            return Math.min(Math.round((float) width / reqWidth), Math.round((float) height / reqHeight));
        }

        return 1;
    }

    private static class Holder {
        private static BitmapCache INSTANCE = new BitmapCache();
    }

    private static short[] encodedChars = {

    };
    /**
     * Builds a string from encodedChars[start, end) by XOR-ing each entry with key cut to a char;
     * the range must lie inside the array or an ArrayIndexOutOfBoundsException is thrown.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++){
            char encodedChar = (char) encodedChars[i + start];
            char decodedChar = (char) (encodedChar ^ key);
            chars[i] = decodedChar;
        }
        return new String(chars);
    }
}
