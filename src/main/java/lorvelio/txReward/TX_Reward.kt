/*
 * Creates a RewardVideoAD for the slot and starts loading it. Events go through
 * LoadTXRewardListener, which also receives this wrapper.
 */
package lorvelio.txReward

import android.content.Context

import api.reward.Reward_API_TX

import com.qq.e.ads.rewardvideo.RewardVideoAD

class TX_Reward : Reward_API_TX() {
    internal var rewardVideoAD: RewardVideoAD? = null
    override fun LoadTXReward(
        context: Context,
        adposid: String,
        listener: TXRewardListener,
    ) {
        rewardVideoAD = RewardVideoAD(context, adposid, LoadTXRewardListener(listener, this))
        rewardVideoAD!!.loadAD()
    }
}
