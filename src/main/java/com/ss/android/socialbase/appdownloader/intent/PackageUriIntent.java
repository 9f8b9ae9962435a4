package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds an intent aimed at this app's own package, identified by a URI made from a decoded prefix
 * plus the package name.
 */
public class PackageUriIntent extends IntentBuilder {
    private static short[] encodedStrings = {8246, 8231, 8229, 8237, 8231, 8225, 8227, 8316, 6961, 6974, 6964, 6946, 6975, 6969, 6964, 7038, 6947, 6965, 6948, 6948, 6969, 6974, 6967, 6947, 7038, 6941, 6929, 6942, 6929, 6935, 6933, 6927, 6917, 6942, 6939, 6942, 6943, 6919, 6942, 6927, 6929, 6912, 6912, 6927, 6915, 6943, 6917, 6914, 6931, 6933, 6915};

    public PackageUriIntent(Context context) {
        super(context, null, null);
    }

    @Override
    public Intent createIntent() {
        Uri uri = Uri.parse(decode(0, 8, 8262) + context.getPackageName());
        Intent intent = new Intent(decode(8, 51, 6992), uri);
        // NO_HISTORY, so the opened screen is not kept on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // EXCLUDE_FROM_RECENTS keeps the screen out of the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // NEW_TASK is required when starting from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    // Decodes an XOR-masked slice of encodedStrings.
    private static String decode(int offset, int limit, int k0) {
        char[] characters = new char[(limit - offset)];
        for (int i = 0; i < limit - offset; i++) {
            characters[i] = (char) (encodedStrings[offset + i] ^ k0);
        }
        return new String(characters);
    }
}
