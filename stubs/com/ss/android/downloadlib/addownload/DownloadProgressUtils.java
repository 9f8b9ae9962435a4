// Stand-in for the ad SDK's progress adjuster (the SDK can't be had). The SDK may report progress other
// than the real one per download; with no such setting the real figures are used as they are.
package com.ss.android.downloadlib.addownload;

public class DownloadProgressUtils {
    public static int adjustProgress(int downloadId, int progress) {
        return progress;
    }

    /** The downloaded byte count to show, never above the total. */
    public static long adjustBytes(int downloadId, long curBytes, long totalBytes) {
        return totalBytes > 0 ? Math.min(curBytes, totalBytes) : curBytes;
    }
}
