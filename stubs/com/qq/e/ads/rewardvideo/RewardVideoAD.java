// Stand-in for the GDT ad SDK's reward video (com.qq.e.ads.rewardvideo, not on Maven Central): an ad
// service is not rebuilt, so every load answers "no ad" through onError on the main thread, and there
// is never an ad to show.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> listener.onError(new AdError(1, "no ad")));
    }

    public void showAD() {
    }
}
