// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by Maven Central):
// download(url, dir, name).build()...start(listener) fetches url with OkHttp on a background
// thread into dir/name (written to a temporary file first, renamed when complete); all listeners
// are called on the main thread. No initialize() call is needed.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class PRDownloader {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicInteger IDS = new AtomicInteger();

    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static final class DownloadRequestBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        DownloadRequestBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, dirPath, fileName);
        }
    }

    public static final class DownloadRequest {
        private final String url;
        private final String dirPath;
        private final String fileName;
        private OnStartOrResumeListener onStartOrResumeListener;
        /**
         * The pause and cancel listeners are stored but never called. This stub has no pause(id)
         * or cancel(id), unlike PRDownloader, which calls these listeners when a pause or cancel
         * takes effect.
         */
        private OnPauseListener onPauseListener;
        private OnCancelListener onCancelListener;
        private OnProgressListener onProgressListener;

        DownloadRequest(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
            onStartOrResumeListener = listener;
            return this;
        }

        public DownloadRequest setOnPauseListener(OnPauseListener listener) {
            onPauseListener = listener;
            return this;
        }

        public DownloadRequest setOnCancelListener(OnCancelListener listener) {
            onCancelListener = listener;
            return this;
        }

        public DownloadRequest setOnProgressListener(OnProgressListener listener) {
            onProgressListener = listener;
            return this;
        }

        /**
         * Starts the download and returns its id.
         */
        public int start(final OnDownloadListener listener) {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    download(listener);
                }
            });
            return IDS.incrementAndGet();
        }

        private void download(final OnDownloadListener listener) {
            if (onStartOrResumeListener != null) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        onStartOrResumeListener.onStartOrResume();
                    }
                });
            }
            File dir = new File(dirPath);
            File target = new File(dir, fileName);
            File temp = new File(dir, fileName + ".temp");
            Error error;
            // This always fetches from the first byte, because the stub has no resume.
            // PRDownloader can resume a paused download from where it stopped.
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful()) {
                    dir.mkdirs();
                    write(response.body(), temp);
                    if (target.exists()) {
                        target.delete();
                    }
                    if (temp.renameTo(target)) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onDownloadComplete();
                            }
                        });
                        return;
                    }
                    error = new Error(false, true, response.code(), "cannot rename " + temp);
                } else {
                    error = new Error(true, false, response.code(), response.message());
                }
            } catch (IOException | RuntimeException e) {
                error = new Error(false, true, 0, e.toString());
            }
            temp.delete();
            final Error result = error;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(result);
                }
            });
        }

        private void write(ResponseBody body, File file) throws IOException {
            final long total = body.contentLength();
            long current = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    current += len;
                    if (onProgressListener != null) {
                        final Progress progress = new Progress(current, total);
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                onProgressListener.onProgress(progress);
                            }
                        });
                    }
                }
            }
        }
    }
}
