// Stand-in for the ad SDK's download monitor (the SDK can't be had); only handed to AppDownloadManager.
package com.ss.android.downloadlib.monitor;

public class DownloadMonitor {
    private static final DownloadMonitor INSTANCE = new DownloadMonitor();

    public static DownloadMonitor getInstance() {
        return INSTANCE;
    }
}
