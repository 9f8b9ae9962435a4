package lorvelio.txReward

import api.reward.Reward_API_TX

import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError

/**
 * Passes the GDT reward video events on to the caller's listener, and shows the video as soon as it
 * has loaded.
 */
class LoadTXRewardListener(
    private val listener: Reward_API_TX.TXRewardListener,
    private val txReward: TX_Reward
) : RewardVideoADListener {

    override fun onADLoad() {
        listener.onLoad()
        // onLoad is reported before showAD. Nothing is shown while rewardVideoAD is still null.
        txReward.rewardVideoAD?.showAD()
    }

    override fun onADShow() {
        listener.onShow()
    }

    override fun onReward() {
        listener.onReward()
    }

    override fun onADClick() {
        listener.onClick()
    }

    override fun onADClose() {
        listener.onClose()
    }

    override fun onError(adError: AdError) {
        // The SDK's error code and message are passed on unchanged.
        listener.onError(adError.errorCode, adError.errorMsg)
    }
}
