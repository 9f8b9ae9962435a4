package com.zenvivel.dtclock.afinal;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * afinal 风格的下载任务：在后台线程把 url 下载到 target 文件，结果为该文件。
 * 下载线程每写一段就调用 callBack(总长度, 已下载, 是否通知界面)，需要通知时在主线程回调
 * onLoading；onSuccess / onFailure 也在主线程。stop() 中止下载，之后不再回调。
 *
 * @param <T> 下载结果的类型（File）
 */
public class HttpHandler<T> implements EntityCallBack {

    /**
     * Every method is called on the main thread. None is called after stop().
     */
    public interface RequestCallBack<T> {
        void onLoading(long count, long current);

        void onSuccess(T result);

        void onFailure(Throwable t);
    }

    /** 两次界面进度通知的最小间隔 */
    private static final long NOTICE_INTERVAL = 1000;

    private final String mUrl;
    private final File mTarget;
    private final RequestCallBack<T> mCallBack;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because stop() runs on the caller's thread, while the flag is read on the download
     * thread and the main thread.
     */
    private volatile boolean mStopped;

    public HttpHandler(String url, File target, RequestCallBack<T> callBack) {
        mUrl = url;
        mTarget = target;
        mCallBack = callBack;
    }

    public HttpHandler<T> start() {
        new Thread(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                try {
                    download();
                    // Unchecked cast. It only holds when T is File.
                    final T result = (T) mTarget;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mCallBack.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    // Removes the partial file on any failure, including stop().
                    mTarget.delete();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            mCallBack.onFailure(e);
                        }
                    });
                }
            }
        }).start();
        // Returned so the caller can keep it and call stop().
        return this;
    }

    public void stop() {
        // The download thread sees the flag only after its next read returns. Callbacks already
        // queued are dropped by post().
        mStopped = true;
    }

    @Override
    public void callBack(final long count, final long current, boolean mustNoticeUI) {
        if (mustNoticeUI) {
            post(new Runnable() {
                @Override
                public void run() {
                    mCallBack.onLoading(count, current);
                }
            });
        }
    }

    private void download() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
        try {
            int code = conn.getResponseCode();
            // Any status outside 200..299 fails, including a redirect that was not followed.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            // This is -1 when the server sends no length. Then current never equals count, so
            // progress comes only on the interval and onLoading gets count -1.
            long count = conn.getContentLengthLong();
            long current = 0;
            // Starting at 0 makes the first chunk always notify.
            long lastNotice = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(mTarget)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    if (mStopped) {
                        throw new IOException("stopped");
                    }
                    out.write(buf, 0, len);
                    current += len;
                    long now = System.currentTimeMillis();
                    // The last chunk of a known length always notifies, so the UI reaches the full
                    // size. For example, with count 20000 the read that brings current to 20000
                    // notifies even 200 ms after the previous one.
                    boolean mustNoticeUI = now - lastNotice >= NOTICE_INTERVAL || current == count;
                    if (mustNoticeUI) {
                        lastNotice = now;
                    }
                    callBack(count, current, mustNoticeUI);
                }
            }
        } finally {
            conn.disconnect();
        }
    }

    private void post(final Runnable runnable) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs on the main thread, so even a queued onSuccess is
                // skipped after stop().
                if (!mStopped) {
                    runnable.run();
                }
            }
        });
    }
}
