// Stand-in for the GDT ad SDK's interstitial / full-screen ad (com.qq.e.ads.interstitial2, not on
// Maven Central): an ad service is not rebuilt, so every load answers "no ad" through onNoAD on the
// main thread, and there is never an ad to show.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        answerNoAd();
    }

    public void loadFullScreenAD() {
        answerNoAd();
    }

    public void show() {
    }

    public void showFullScreenAD(Activity activity) {
    }

    public void destroy() {
        listener = null;
    }

    private void answerNoAd() {
        handler.post(() -> {
            if (listener != null) {
                listener.onNoAD(new AdError(1, "no ad"));
            }
        });
    }
}
