// Stand-in for the SDK's download engine (the SDK can't be had): a small one. Each download fetches its URL
// over HTTP into a file on its own thread; pause stops the thread, resume goes on from the bytes already
// written (an HTTP Range request), cancel stops it and deletes the file and the record.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.util.Log;

import com.ss.android.downloadlib.depend.DownloadCacheSyncListenerImpl;
import com.ss.android.socialbase.downloader.depend.IDownloadNotificationEventListener;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Downloader {
    private static final String TAG = "Downloader";
    private static final Downloader INSTANCE = new Downloader();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, DownloadInfo> downloads = new ConcurrentHashMap<>();
    private final Map<Integer, Thread> running = new ConcurrentHashMap<>();

    public static Downloader getInstance(Context context) {
        DownloadComponentManager.setAppContext(context);
        return INSTANCE;
    }

    /**
     * Starts fetching url into its own file, dir/id-fileName, from byte 0; a URL already known keeps its
     * record and is resumed.
     */
    public int download(String url, String title, File dir, String fileName) {
        DownloadInfo info = getDownloadInfo(url, null);
        if (info == null) {
            int id = nextId.getAndIncrement();
            info = new DownloadInfo(id, url, title, new File(dir, id + "-" + fileName));
            info.getTargetFile().delete();
            downloads.put(id, info);
        }
        resume(info.getId());
        return info.getId();
    }

    public DownloadInfo getDownloadInfo(int id) {
        return downloads.get(id);
    }

    public DownloadInfo getDownloadInfo(String url, String packageName) {
        for (DownloadInfo info : downloads.values()) {
            if (info.getUrl().equals(url)) {
                return info;
            }
        }
        return null;
    }

    public IDownloadNotificationEventListener getDownloadNotificationEventListener(int id) {
        return null;
    }

    public void registerDownloadCacheSyncListener(DownloadCacheSyncListenerImpl listener) {
    }

    public void pause(int id) {
        Thread thread = running.remove(id);
        if (thread != null) {
            thread.interrupt();
            join(thread);
            DownloadInfo info = downloads.get(id);
            if (info != null && info.getRealStatus() == DownloadInfo.STATUS_RUNNING) {
                info.setRealStatus(DownloadInfo.STATUS_PAUSED);
            }
        }
    }

    public void resume(final int id) {
        final DownloadInfo info = downloads.get(id);
        if (info == null || running.containsKey(id) || info.getRealStatus() == DownloadInfo.STATUS_SUCCEEDED) {
            return;
        }
        info.setRealStatus(DownloadInfo.STATUS_RUNNING);
        Thread thread = new Thread(() -> fetch(info), "download-" + id);
        thread.setDaemon(true);
        running.put(id, thread);
        thread.start();
    }

    public void cancel(int id) {
        pause(id);
        DownloadInfo info = downloads.remove(id);
        if (info != null) {
            info.getTargetFile().delete();
        }
    }

    private void fetch(DownloadInfo info) {
        File file = info.getTargetFile();
        long offset = file.exists() ? file.length() : 0;
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new java.io.IOException("HTTP " + code);
            }
            // A server that ignores the range sends the whole file again.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long written = append ? offset : 0;
            info.setTotalBytes(written + connection.getContentLengthLong());
            info.setCurBytes(written);
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[4096];
                int n;
                while (!Thread.currentThread().isInterrupted() && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    written += n;
                    info.setCurBytes(written);
                }
            }
            if (!Thread.currentThread().isInterrupted()) {
                info.setRealStatus(DownloadInfo.STATUS_SUCCEEDED);
            }
        } catch (Exception e) {
            if (!Thread.currentThread().isInterrupted()) {
                Log.w(TAG, "download " + info.getId() + " failed", e);
                info.setRealStatus(DownloadInfo.STATUS_FAILED);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            running.remove(info.getId(), Thread.currentThread());
        }
    }

    private static void join(Thread thread) {
        try {
            thread.join(5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
