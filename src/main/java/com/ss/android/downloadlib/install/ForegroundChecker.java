/*
 * Tells callers after a delay whether the app has stayed in focus since before the check was
 * scheduled. The singleton registers itself for app switch events when it is created and records
 * the time of each foreground event. scheduleCheckWithDelay posts a task that compares the focus
 * state and that timestamp when it fires. scheduleCheck uses a fixed 5000 ms, and
 * scheduleCheckFromConfig uses a setting with a 1200 ms fallback.
 */
package com.ss.android.downloadlib.install;

import com.ss.android.downloadlib.ExecutorHolder;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.socialbase.downloader.common.AppStatusManager;

public class ForegroundChecker implements AppStatusManager.AppStatusChangeListener {
    private static short[] encoded = {3397, 3406, 3395, 3397, 3405, 3449, 3399, 3400, 3449, 3412, 3395, 3413, 3411, 3402, 3410, 3449, 3394, 3395, 3402, 3399, 3423};
    /**
     * Zero until the first foreground event, so a focused app with no recorded event counts as
     * having been in the foreground long ago.
     */
    private long lastForegroundTime = 0;

    private static class SingletonHolder {
        /**
         * The holder class delays construction, and with it the listener registration, until
         * getInstance is first called; class initialization runs it once.
         */
        private static ForegroundChecker instance = new ForegroundChecker();
    }

    private ForegroundChecker() {
        AppStatusManager.getInstance().registerAppSwitchListener(this);
    }

    @Override // com.ss.android.socialbase.downloader.common.AppStatusManager.AppStatusChangeListener
    public void onAppForeground() {
        // Each foreground event overwrites the time, so only the most recent one counts.
        lastForegroundTime = System.currentTimeMillis();
    }

    @Override // com.ss.android.socialbase.downloader.common.AppStatusManager.AppStatusChangeListener
    public void onAppBackground() {
    }

    public void scheduleCheckWithDelay(final ForegroundCheckCallback callback, final long delayMillis) {
        if (callback == null) {
            return;
        }
        ExecutorHolder.getInstance().executeDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // With a delay of 5000: if focus came back 2 s into the wait, the difference at
                // firing is about 3000, not above 5000, so the callback gets true; a focused app
                // whose last foreground event came before scheduling gets false, and an unfocused
                // app always gets true.
                if (AppStatusManager.getInstance().isAppFocus() && System.currentTimeMillis() - lastForegroundTime > delayMillis) {
                    callback.onForegroundChecked(false);
                } else {
                    callback.onForegroundChecked(true);
                }
            }
        }, delayMillis);
    }

    public void scheduleCheck(ForegroundCheckCallback callback) {
        scheduleCheckWithDelay(callback, 5000);
    }

    public static ForegroundChecker getInstance() {
        return SingletonHolder.instance;
    }

    // XOR-decodes the entries [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public void scheduleCheckFromConfig(ForegroundCheckCallback callback) {
        if (callback == null) return;
        int delayMillis = AdDownloadRuntime.getSettings().optInt(decode(0, 21, 3366), 1200);
        // A non-positive setting also falls back, so 0 or -5 become 1200.
        if (delayMillis <= 0) delayMillis = 1200;
        scheduleCheckWithDelay(callback, delayMillis);
    }
}
