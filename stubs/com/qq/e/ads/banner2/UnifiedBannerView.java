// Stand-in for the GDT ad SDK's banner view (com.qq.e.ads.banner2, not on Maven Central): an empty view;
// an ad service is not rebuilt, so every load answers "no ad" through onNoAD on the main thread.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        handler.post(() -> {
            if (listener != null) {
                listener.onNoAD(new AdError(1, "no ad"));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
