/*
 * Decides whether an ad download may be installed without user interaction by joining the ROM, the
 * OS version, a runtime config, a per-download setting and the ad's own option into one
 * short-circuit chain.
 */
package com.ss.android.downloadlib.install;

import android.os.Build;

import com.ss.android.downloadad.api.info.AdOptions;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.deeplink.DownloadSettings;
import com.ss.android.socialbase.appdownloader.environment.RomDetector;

public class AutoInstallChecker {
    private static short[] encoded = {6695, 6688, 6712, 6689, 6693, 6699, 6673, 6703, 6718, 6718, 6673, 6696, 6689, 6716, 6691, 6673, 6700, 6703, 6701, 6693, 6697, 6716, 6689, 6715, 6688, 6698, 6673, 6717, 6713, 6695, 6714, 6701, 6694};

    public static boolean canSilentInstall(AdOptions adOptions) {
        // The first false ends the chain, so the config is fetched twice only after the ROM check
        // passes, and adOptions is first used in the setting lookup. Android 10 (Q) and later
        // always get false, and the setting must be exactly 1.
        return RomDetector.isCurrentRom()
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && AdDownloadRuntime.getSilentInstallConfig() != null
                && AdDownloadRuntime.getSilentInstallConfig().isEnabled()
                && DownloadSettings.getDownloadSetting(adOptions).optInt(decode(0, 33, 6734)) == 1
                && adOptions.isAutoInstallEnabled();
    }

    // XOR-decodes the entries [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
