// Stand-in for the ad SDK's app-market URI helper (the SDK can't be had).
package com.ss.android.download.api.uri;

import android.net.Uri;

public class MarketUriHelper {
    public static boolean isMarketUri(Uri uri) {
        return uri != null && "market".equals(uri.getScheme());
    }

    public static String getPackageName(Uri uri) {
        return uri == null ? null : uri.getQueryParameter("id");
    }
}
