/*
 * Builds a fixed Intent whose action is a constant prefix from DownloadConstants joined to a
 * decoded suffix. It carries the package name and one int extra set to 1, and its flags open the
 * screen in a fresh task that is kept off the back stack.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;

import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

public class OppoSettingsIntent extends IntentBuilder {
    /**
     * Slices: 0–38 hold the action suffix, 39–48 the package-name key, and 49–59 the int key.
     */
    private static short[] encodedStrings = {4181, 4125, 4114, 4119, 4126, 4118, 4122, 4117, 4122, 4124, 4126, 4105, 4181, 4114, 4117, 4111, 4126, 4117, 4111, 4181, 4122, 4120, 4111, 4114, 4116, 4117, 4181, 4153, 4137, 4148, 4140, 4136, 4158, 4137, 4132, 4157, 4146, 4151, 4158, 9838, 9816, 9823, 9823, 9800, 9795, 9817, 9833, 9796, 9823, 3921, 3943, 3936, 3936, 3959, 3964, 3942, 3935, 3965, 3958, 3959};

    public OppoSettingsIntent(Context context, DownloadSetting downloadSetting, String packageName) {
        super(context, downloadSetting, packageName);
    }

    @Override
    public Intent createIntent() {
        // The 39-character decoded suffix is appended directly to the prefix, with nothing
        // inserted between them.
        Intent intent = new Intent(DownloadConstants.LOWER_OPPO + decode(0, 39, 4219));
        intent.putExtra(decode(39, 49, 9773), packageName);
        intent.putExtra(decode(49, 60, 3858), 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    // Decodes an XOR-masked slice of encodedStrings.
    private static String decode(int offset, int limit, int k0) {
        // decode(49, 60, k) yields eleven characters from entries 49 to 59.
        char[] characters = new char[(limit - offset)];
        for (int i = 0; i < limit - offset; i++) {
            characters[i] = (char) (encodedStrings[offset + i] ^ k0);
        }
        return new String(characters);
    }
}
