// Stand-in for the GDT ad SDK's splash ad (com.qq.e.ads.splash.SplashAD, not on Maven Central): an ad
// service is not rebuilt, so a fetch answers "no ad" through onNoAD on the main thread. Only a test's
// own call (setTestFill, closeShown) makes it report an ad loaded, shown and closed.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class SplashAD {

    private static boolean testFill;
    private static SplashAD shown;

    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DownloadConfirmListener downloadConfirmListener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        downloadConfirmListener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (!testFill) {
            handler.post(() -> listener.onNoAD(new AdError(1, "no ad")));
            return;
        }
        handler.post(() -> {
            shown = this;
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            listener.onADPresent();
        });
    }

    /** Test hook, not called by the app: while on, fetches report an ad loaded and presented. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /** Test hook, not called by the app: reports the presented splash ad closed; false if none was. */
    public static boolean closeShown() {
        SplashAD ad = shown;
        shown = null;
        if (ad != null) {
            ad.listener.onADDismissed();
        }
        return ad != null;
    }
}
