// Stand-in for the GDT ad SDK's reward video listener (com.qq.e.ads.rewardvideo, not on Maven Central).
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onADShow();

    void onReward();

    void onADClick();

    void onADClose();

    void onError(AdError adError);
}
