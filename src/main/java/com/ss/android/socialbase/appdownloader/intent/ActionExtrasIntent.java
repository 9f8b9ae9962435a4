/*
 * Builds an Intent whose action and three extra keys are all read from the download settings, with
 * each value passed through StringTransformer using one shared key that is also read from the
 * settings. The intent carries the package name, a fixed string and a true flag.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;

import com.ss.android.socialbase.appdownloader.environment.StringTransformer;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

public class ActionExtrasIntent extends IntentBuilder {
    /**
     * Packed character codes; each decode call reads its own slice of this array with its own mask
     * value.
     */
    private static short[] encodedStrings = {3402, 1940, 1938, 9532, 9525, 3290, 3282, 425, 418, 1056, 1061, 1056};

    public ActionExtrasIntent(Context context, DownloadSetting downloadSetting, String packageName) {
        super(context, downloadSetting, packageName);
    }

    @Override
    public Intent createIntent() {
        // The transform key is read first because every later setting value is passed through
        // StringTransformer with it.
        String transformKey = downloadSetting.optString(decode(0, 1, 3385));
        String packageNameKey = StringTransformer.transform(downloadSetting.optString(decode(1, 3, 2037)), transformKey);
        String textExtraKey = StringTransformer.transform(downloadSetting.optString(decode(3, 5, 9565)), transformKey);
        String flagExtraKey = StringTransformer.transform(downloadSetting.optString(decode(5, 7, 3259)), transformKey);
        String action = StringTransformer.transform(downloadSetting.optString(decode(7, 9, 456)), transformKey);
        Intent intent = new Intent();
        intent.putExtra(packageNameKey, packageName);
        // The value is a fixed three-character string from entries 9 to 11, not a setting.
        intent.putExtra(textExtraKey, decode(9, 12, 1034));
        intent.putExtra(flagExtraKey, true);
        intent.setAction(action);
        // NEW_TASK together with CLEAR_TASK starts the screen in a fresh task and clears any older
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    // Decodes an XOR-masked slice of encodedStrings.
    private static String decode(int offset, int limit, int k0) {
        // The length is limit minus offset, so decode(7, 9, k) yields two characters, taken from
        // entries 7 and 8.
        char[] characters = new char[(limit - offset)];
        for (int i = 0; i < limit - offset; i++) {
            characters[i] = (char) (encodedStrings[offset + i] ^ k0);
        }
        return new String(characters);
    }
}
