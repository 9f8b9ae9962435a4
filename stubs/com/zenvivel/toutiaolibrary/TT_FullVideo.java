// Stand-in for the app's CSJ (TT) full-screen video (com.zenvivel.toutiaolibrary, not in the tree): an
// ad service is not rebuilt, so a load answers "no ad" through onError on the main thread. Only a
// test's own call (setTestFill, closeShown) makes it report an ad loaded, shown and closed.
package com.zenvivel.toutiaolibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import api.fullvideo.FullVideo_API_TT;

public class TT_FullVideo {

    private static boolean testFill;
    private static TT_FullVideo shown;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullVideo_API_TT.TTFullVideoListener listener;
    private boolean loaded;

    public void LoadTTFullVideo(Activity activity, String posId, int orientation,
                                FullVideo_API_TT.TTFullVideoListener listener) {
        this.listener = listener;
        if (!testFill) {
            handler.post(() -> listener.onError(1, "no ad"));
            return;
        }
        handler.post(() -> {
            loaded = true;
            listener.onFullScreenVideoCachedReady();
        });
    }

    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        shown = this;
        handler.post(() -> listener.onObShow());
    }

    /** Test hook, not called by the app: while on, loads report a video ready to show. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /** Test hook, not called by the app: reports the shown video closed; false if none was shown. */
    public static boolean closeShown() {
        TT_FullVideo ad = shown;
        shown = null;
        if (ad != null) {
            ad.listener.onObClose();
        }
        return ad != null;
    }
}
