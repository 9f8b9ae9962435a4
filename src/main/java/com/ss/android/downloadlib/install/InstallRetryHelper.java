/*
 * Coordinates install follow-up for a downloaded ad. handleInstallCheck tries on Android 10 and
 * later to bring the app forward, tells the callback whether that attempt worked, and starts a
 * delayed poll chain that watches for the package to be installed. When the app stays in the
 * background, a one-shot listener waits for the next foreground event and, on the executor, may
 * mark the ad alive, call back with true again and start a second poll chain. Both chains share
 * one AtomicBoolean, so the install event goes out once per check. Timings and limits come from
 * per-download settings with fallback defaults.
 */
package com.ss.android.downloadlib.install;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.ExecutorHolder;
import com.ss.android.downloadlib.deeplink.DownloadSettings;
import com.ss.android.downloadlib.deeplink.IntentUtils;
import com.ss.android.downloadlib.event.DownloadEventReporter;
import com.ss.android.socialbase.downloader.common.AppStatusManager;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallRetryHelper {
    private static short[] encoded = {6066, 6051, 6051, 6028, 6079, 6074, 6077, 6072, 6028, 6064, 6075, 6070, 6064, 6072, 6028, 6071, 6070, 6079, 6066, 6058, 6657, 6672, 6672, 6719, 6668, 6665, 6670, 6667, 6719, 6671, 6672, 6676, 6719, 6675, 6679, 6665, 6676, 6659, 6664, 2983, 2998, 2998, 2969, 2986, 2991, 2984, 2989, 2969, 2985, 2998, 2994, 2969, 2980, 2983, 2981, 2989, 2969, 2994, 2991, 2987, 2979, 2969, 2986, 2991, 2987, 2991, 2994, 1182, 1167, 1167, 1184, 1171, 1174, 1169, 1172, 1184, 1168, 1167, 1163, 1184, 1179, 1174, 1182, 1171, 1168, 1176, 1184, 1164, 1160, 1174, 1163, 1180, 1175, 664, 649, 649, 678, 661, 656, 663, 658, 678, 662, 649, 653, 678, 656, 663, 650, 653, 664, 661, 661, 678, 650, 654, 656, 653, 666, 657, 720, 705, 705, 750, 733, 728, 735, 730, 750, 722, 729, 724, 722, 730, 750, 722, 734, 708, 735, 709, 4901, 4916, 4916, 4891, 4904, 4909, 4906, 4911, 4891, 4903, 4908, 4897, 4903, 4911, 4891, 4912, 4909, 4905, 4897, 4907, 4913, 4912, 619, 634, 634, 597, 614, 611, 612, 609, 597, 613, 634, 638, 597, 611, 612, 636, 613, 609, 623, 597, 633, 637, 611, 638, 617, 610};
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void handleInstallCheck(final AdDownloadInfo adDownloadInfo, final InstallCheckCallback callback) {
        // The state before any attempt; comparing it with the read after the attempt tells whether
        // the attempt itself brought the app forward.
        boolean isAppForeground = AppStatusManager.getInstance().isAppForeground();
        if (!isAppForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            IntentUtils.bringAppToForeground();
        }
        boolean isAppForegroundNow = AppStatusManager.getInstance().isAppForeground();
        // True only for a background-to-foreground change during this call; an app already in the
        // foreground, or one still in the background, gives false.
        boolean isAlive = (isAppForeground || !isAppForegroundNow) ? false : true;
        if (adDownloadInfo != null) {
            adDownloadInfo.setAlive(isAlive);
        }
        // The callback is invoked before the null check, so a null adDownloadInfo still gets a
        // result but no polling; callback must be non-null.
        callback.onCheckResult(isAlive);
        if (adDownloadInfo == null) {
            return;
        }
        // A new flag per call, so separate install checks each send their own event.
        final AtomicBoolean reported = new AtomicBoolean(false);
        // The first chain starts whatever the foreground state; with default settings it polls up
        // to 10 times, 1 s apart.
        scheduleRetry(adDownloadInfo, getRetryCount(adDownloadInfo), reported);
        if (isAppForegroundNow) {
            return;
        }
        // Start of the background wait, measured against the delay and max-wait settings once the
        // app returns.
        final long startTime = System.currentTimeMillis();
        AppStatusManager.getInstance().registerAppSwitchListener(new AppStatusManager.AppStatusChangeListener() {
            @Override // com.ss.android.socialbase.downloader.common.AppStatusManager.AppStatusChangeListener
            public void onAppBackground() {
            }

            @Override // com.ss.android.socialbase.downloader.common.AppStatusManager.AppStatusChangeListener
            public void onAppForeground() {
                // Unregistering before any work means only the first foreground event is handled.
                AppStatusManager.getInstance().unregisterAppSwitchListener(this);
                // The package lookup and event reporting run on the executor, not in the status
                // callback.
                ExecutorHolder.getInstance().execute(new Runnable() {
                    private static short[] encoded = {-18959, -18960, -18960, -18971, -18951, -18948, -18949, -18946, -18998, -18959, -18960, -18951, -18956, -18964, -18998, -18975, -18948, -18952, -18960, -18950, -18976, -18975, -24035, -24036, -24036, -24055, -24043, -24048, -24041, -24046, -24026, -24035, -24036, -24043, -24040, -24064, -24026, -24048, -24041, -24049, -24042, -24046, -24036};

                    @Override // java.lang.Runnable
                    public void run() {
                        boolean installed = IntentUtils.isPackageInstalled(adDownloadInfo.getPackageName());
                        long delayMillis = InstallRetryHelper.getDelayMillis(adDownloadInfo);
                        // Skips only when the package is installed and more than the delay has
                        // passed; with the default 3000 ms, an installed package found after 2 s
                        // still enters, one found after 10 s does not, and a missing package
                        // always enters.
                        if (!installed || delayMillis >= System.currentTimeMillis() - startTime) {
                            long maxWaitTime = InstallRetryHelper.getMaxWaitTime(adDownloadInfo);
                            // Past the max wait, 300000 ms by default, one label event is sent and
                            // nothing else happens: no alive flag, no callback, no new chain.
                            if (System.currentTimeMillis() - startTime > maxWaitTime) {
                                DownloadEventReporter.getInstance().sendLabelEvent(decode(0, 22, -19051), adDownloadInfo);
                                return;
                            }
                            // Otherwise the ad is marked alive and the callback gets true a second
                            // time, now from the executor thread.
                            adDownloadInfo.setAlive(true);
                            DownloadEventReporter.getInstance().sendLabelEvent(decode(22, 43, -23943), adDownloadInfo);
                            callback.onCheckResult(true);
                            // Starts a second poll chain. It shares the first chain's flag, so the
                            // install event is sent once.
                            InstallRetryHelper.scheduleRetry(adDownloadInfo, InstallRetryHelper.getRetryCount(adDownloadInfo), reported);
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
        });
    }

    /**
     * Polls up to remainingRetries times, one step per delay, until the package is installed. An
     * installed package stops the chain, and only the first chain to see it, by the shared flag,
     * sends the event.
     */
    private static void scheduleRetry(final AdDownloadInfo adDownloadInfo, final int remainingRetries, final AtomicBoolean reported) {
        // A zero or negative count ends the chain; starting at 10, the last poll runs with count 1
        // and a miss there recurses with 0.
        if (remainingRetries <= 0) {
            return;
        }
        // Read again on every step, in seconds, so a setting of 2 gives 2000 ms between polls.
        int retryDelayMillis = getRetryDelaySeconds(adDownloadInfo) * 1000;
        ExecutorHolder.getInstance().executeDelayed(new Runnable() {
            private static short[] encoded = {-18312, -18311, -18311, -18324, -18320, -18315, -18318, -18313, -18365, -18321, -18317, -18327, -18322, -18305, -18311, -22869, -22870, -22870, -22849, -22877, -22874, -22879, -22876, -22896, -22852, -22854, -22868, -22868, -22870, -22852, -22852, -22896, -22787};

            @Override // java.lang.Runnable
            public void run() {
                if (IntentUtils.isPackageInstalled(adDownloadInfo.getPackageName())) {
                    // compareAndSet lets exactly one poll across both chains win; a poll that
                    // loses stops its chain without sending.
                    if (!reported.compareAndSet(false, true)) {
                        return;
                    }
                    JSONObject extra = new JSONObject();
                    try {
                        // 1 when adDownloadInfo already reports itself installed, 2 when only the
                        // package lookup found it.
                        int value = 1;
                        if (!adDownloadInfo.isInstalled()) {
                            value = 2;
                        }
                        extra.putOpt(decode(0, 15, -18404), Integer.valueOf(value));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Sent even if putOpt threw, in which case the extra object lacks the field.
                    DownloadEventReporter.getInstance().sendEventWithExtra(decode(15, 33, -22833), extra, adDownloadInfo);
                    return;
                }
                // Not installed yet, so the next step is scheduled with one fewer retry and waits
                // the delay again.
                InstallRetryHelper.scheduleRetry(adDownloadInfo, remainingRetries - 1, reported);
            }

            // XOR-decodes the entries [start, end) of the table with the given key.
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }
        }, retryDelayMillis);
    }

    private static long getMaxWaitTime(AdDownloadInfo adDownloadInfo) {
        // Read as a long; defaults to 300000 ms when the setting is missing.
        return DownloadSettings.getDownloadSetting(adDownloadInfo).optLong(decode(140, 162, 4932), 300000);
    }

    private static int getRetryDelaySeconds(AdDownloadInfo adDownloadInfo) {
        // In seconds, default 1; scheduleRetry multiplies it by 1000.
        return DownloadSettings.getDownloadSetting(adDownloadInfo).optInt(decode(0, 20, 6099), 1);
    }

    private static int getRetryCount(AdDownloadInfo adDownloadInfo) {
        // Number of polls per chain, default 10.
        return DownloadSettings.getDownloadSetting(adDownloadInfo).optInt(decode(120, 140, 689), 10);
    }

    public static boolean isFeatureOneEnabled(AdDownloadInfo adDownloadInfo) {
        // This and the next three methods each read a different per-download setting and are true
        // only for the exact value 1; a missing key gives 0.
        return DownloadSettings.getDownloadSetting(adDownloadInfo).optInt(decode(20, 39, 6752)) == 1;
    }

    public static boolean isFeatureTwoEnabled(AdDownloadInfo adDownloadInfo) {
        return DownloadSettings.getDownloadSetting(adDownloadInfo).optInt(decode(93, 120, 761)) == 1;
    }

    public static boolean isFeatureThreeEnabled(AdDownloadInfo adDownloadInfo) {
        return DownloadSettings.getDownloadSetting(adDownloadInfo).optInt(decode(162, 188, 522)) == 1;
    }

    public static boolean isFeatureFourEnabled(AdDownloadInfo adDownloadInfo) {
        return DownloadSettings.getDownloadSetting(adDownloadInfo).optInt(decode(67, 93, 1279)) == 1;
    }

    // XOR-decodes the entries [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static long getDelayMillis(AdDownloadInfo adDownloadInfo) {
        if (adDownloadInfo == null) {
            // A null adDownloadInfo gets 3000 ms without reading any setting.
            return 3000L;
        }
        // The setting is in seconds with a default of 3, so 3 becomes 3000 ms; the int product is
        // widened to long after multiplying.
        return DownloadSettings.getDownloadSetting(adDownloadInfo).optInt(decode(39, 67, 3014), 3) * 1000;
    }
}
