// Stand-in for the SDK downloader's component registry (the SDK can't be had): the app context and plain
// HTTP connections.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.downloadlib.depend.DownloadEventListenerImpl;
import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.network.IDownloadHttpConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadComponentManager {
    private static volatile Context appContext;
    private static DownloadEventListenerImpl downloadEventListener;

    static void setAppContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setDownloadEventListener(DownloadEventListenerImpl listener) {
        downloadEventListener = listener;
    }

    public static void ensureOPPO() {
        if (DownloadConstants.UPPER_OPPO == null) {
            DownloadConstants.LOWER_OPPO = "oppo";
            DownloadConstants.UPPER_OPPO = "OPPO";
        }
    }

    /** Opens a GET connection to url; null when the URL cannot be opened. */
    public static IDownloadHttpConnection downloadWithConnection(boolean followRedirects, int maxBytes, String url, Object headers) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(followRedirects);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            return null;
        }
        return connection::getInputStream;
    }
}
