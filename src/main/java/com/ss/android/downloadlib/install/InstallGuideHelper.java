/*
 * Shows an install guide for a downloaded ad, first trying on Android 10 and later to bring the
 * app forward when it is in the background. If the app is still not in the foreground after that
 * attempt, a one-shot listener waits for the next foreground event. On that event it shows the
 * guide again and sends a label event, unless the package is installed by then.
 */
package com.ss.android.downloadlib.install;

import android.os.Build;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.deeplink.IntentUtils;
import com.ss.android.downloadlib.event.DownloadEventReporter;
import com.ss.android.downloadlib.guide.install.InstallGuide;
import com.ss.android.socialbase.downloader.common.AppStatusManager;
import com.ss.android.socialbase.downloader.logger.Logger;

public class InstallGuideHelper {
    private static short[] encoded = {8549, 8532, 8532, 8557, 8522, 8535, 8528, 8517, 8520, 8520, 8555, 8532, 8528, 8525, 8521, 8525, 8535, 8513, 8556, 8513, 8520, 8532, 8513, 8534, 8457, 8457, 8474, 8525, 8535, 8549, 8532, 8532, 8546, 8523, 8534, 8513, 8515, 8534, 8523, 8529, 8522, 8512, 8567, 8513, 8519, 8523, 8522, 8512, 8478, 8478, 8478, 242, 195, 195, 250, 221, 192, 199, 210, 223, 223, 252, 195, 199, 218, 222, 218, 192, 214, 251, 214, 223, 195, 214, 193};

    // XOR-decodes the entries [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static void showInstallGuide(final AdDownloadInfo adDownloadInfo, final InstallGuide installGuide) {
        boolean isAppForeground = AppStatusManager.getInstance().isAppForeground();
        // Only Q and later make the bring-to-front attempt; older versions go straight to showing
        // the guide.
        if (!isAppForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            IntentUtils.bringAppToForeground();
        }
        // This second read, taken after the attempt, decides whether a follow-up listener is
        // needed.
        boolean isAppForegroundNow = AppStatusManager.getInstance().isAppForeground();
        // Marks the ad alive only when the attempt moved the app from background to foreground; a
        // null adDownloadInfo just skips this.
        if (!isAppForeground && isAppForegroundNow && adDownloadInfo != null) {
            adDownloadInfo.setAlive(true);
        }
        // Shown in every case, before the foreground check, so installGuide must be non-null.
        installGuide.show();
        Logger.d(decode(51, 75, 179), decode(0, 51, 8484) + isAppForegroundNow);
        if (isAppForegroundNow) {
            // Already in the foreground, so no follow-up is registered.
            return;
        }
        AppStatusManager.getInstance().registerAppSwitchListener(new AppStatusManager.AppStatusChangeListener() {
            private static short[] encoded = {11374, 11359, 11359, 11366, 11329, 11356, 11355, 11342, 11331, 11331, 11360, 11359, 11355, 11334, 11330, 11334, 11356, 11338, 11367, 11338, 11331, 11359, 11338, 11357, 8701, 8652, 8652, 8693, 8658, 8655, 8648, 8669, 8656, 8656, 8691, 8652, 8648, 8661, 8657, 8661, 8655, 8665, 8692, 8665, 8656, 8652, 8665, 8654, 8593, 8593, 8578, 8659, 8658, 8701, 8652, 8652, 8698, 8659, 8654, 8665, 8667, 8654, 8659, 8649, 8658, 8664, 14323, 14324, 14313, 14318, 14331, 14326, 14326, 14277, 14334, 14335, 14326, 14331, 14307, 14277, 14323, 14324, 14316, 14325, 14321, 14335};

            @Override // com.ss.android.socialbase.downloader.common.AppStatusManager.AppStatusChangeListener
            public void onAppBackground() {
            }

            @Override // com.ss.android.socialbase.downloader.common.AppStatusManager.AppStatusChangeListener
            public void onAppForeground() {
                Logger.d(decode(0, 24, 11311), decode(24, 66, 8636));
                // Unregistering first means only the first foreground event after registration is
                // handled.
                AppStatusManager.getInstance().unregisterAppSwitchListener(this);
                // A null adDownloadInfo fails the install check; setPaused is skipped for it.
                if (!IntentUtils.isInstalled(adDownloadInfo)) {
                    if (adDownloadInfo != null) {
                        adDownloadInfo.setPaused(true);
                    }
                    // The label event and the second showing of the same guide happen only while
                    // the package is still not installed.
                    DownloadEventReporter.getInstance().sendLabelEvent(decode(66, 86, 14234), adDownloadInfo);
                    installGuide.show();
                }
            }

            // XOR-decodes the entries [start, end) of the table with the given key.
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }
        });
    }
}
