/*
 * Builds a fixed Intent whose action is a constant prefix from DownloadConstants followed by a
 * decoded suffix. It carries the package name, two int extras set to 1 and one boolean extra set
 * to true, and its flags open the screen in a fresh task that is kept off the back stack.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;

import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

public class OppoIntent extends IntentBuilder {
    /**
     * Slices: 0–30 hold the action suffix, 31–40 the package-name key, 41–54 and 55–65 the int
     * keys, and 66–80 the boolean key.
     */
    private static short[] encodedStrings = {7323, 7388, 7387, 7361, 7376, 7387, 7361, 7323, 7380, 7382, 7361, 7388, 7386, 7387, 7323, 7418, 7397, 7408, 7419, 7402, 7411, 7420, 7417, 7408, 7416, 7412, 7419, 7412, 7410, 7408, 7399, 3310, 3288, 3295, 3295, 3272, 3267, 3289, 3305, 3268, 3295, 4707, 4716, 4727, 4726, 4721, 4698, 4725, 4714, 4726, 4716, 4721, 4716, 4714, 4715, 2677, 2627, 2628, 2628, 2643, 2648, 2626, 2683, 2649, 2642, 2643, 130, 142, 140, 207, 136, 144, 142, 142, 207, 146, 132, 130, 148, 147, 132};

    public OppoIntent(Context context, DownloadSetting downloadSetting, String packageName) {
        super(context, downloadSetting, packageName);
    }

    @Override
    public Intent createIntent() {
        // The decoded part is only a suffix; the action is complete only after it is joined to the
        // prefix.
        Intent intent = new Intent(DownloadConstants.LOWER_OPPO + decode(0, 31, 7349));
        intent.putExtra(decode(31, 41, 3245), packageName);
        intent.putExtra(decode(41, 55, 4613), 1);
        intent.putExtra(decode(55, 66, 2614), 1);
        intent.putExtra(decode(66, 81, 225), true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    // Decodes an XOR-masked slice of encodedStrings.
    private static String decode(int offset, int limit, int k0) {
        // decode(31, 41, k) yields ten characters from entries 31 to 40.
        char[] characters = new char[(limit - offset)];
        for (int i = 0; i < limit - offset; i++) {
            characters[i] = (char) (encodedStrings[offset + i] ^ k0);
        }
        return new String(characters);
    }
}
