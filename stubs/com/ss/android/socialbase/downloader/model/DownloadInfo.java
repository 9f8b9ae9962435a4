// Stand-in for the SDK downloader's record of one download (the SDK can't be had).
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
    private int id;
    private String url;
    private String title;
    private String mimeType;
    private long curBytes;
    private long totalBytes;
    private int realStatus;
    private boolean onlyWifi;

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
