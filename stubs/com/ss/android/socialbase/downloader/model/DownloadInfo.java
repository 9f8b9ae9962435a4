// Stand-in for the SDK downloader's record of one download (the SDK can't be had), kept up to date by the
// stand-in Downloader while it fetches the file.
package com.ss.android.socialbase.downloader.model;

import java.io.File;

public class DownloadInfo {
    /** The stand-in Downloader's states. */
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_SUCCEEDED = 3;
    public static final int STATUS_FAILED = 4;

    private int id;
    private String url;
    private String title;
    private String mimeType;
    private volatile long curBytes;
    private volatile long totalBytes;
    private volatile int realStatus;
    private boolean onlyWifi;
    private File targetFile;

    public DownloadInfo(int id, String url, String title, File targetFile) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.targetFile = targetFile;
    }

    public File getTargetFile() {
        return targetFile;
    }

    public void setCurBytes(long curBytes) {
        this.curBytes = curBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getCurBytes() {
        return curBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getRealStatus() {
        return realStatus;
    }

    public void setOnlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
    }
}
