// Stand-in for the ad SDK's URI check (the SDK can't be had): a URI to open needs a scheme.
package com.ss.android.downloadlib.install;

import android.net.Uri;
import android.text.TextUtils;

public class UriValidator {
    public static boolean isValid(Uri uri) {
        return uri != null && !TextUtils.isEmpty(uri.getScheme());
    }
}
