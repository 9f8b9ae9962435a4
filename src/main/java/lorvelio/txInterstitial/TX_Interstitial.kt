/*
 * Loads an interstitial or full-screen ad through UnifiedInterstitialAD and forwards the SDK
 * callbacks to a TXInteractionListener. loadTxInteraction stores the instance, and onShow or
 * onShowFullScreenAD then act on it. Until a load has run, the show calls do nothing.
 */
package lorvelio.txInterstitial

import android.app.Activity

import api.Interaction.Interaction_API_TX

import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError

class TX_Interstitial : Interaction_API_TX() {

    /**
     * Holds the ad from the latest load. It is null until loadTxInteraction runs, and onDestroy
     * does not reset it.
     */
    private var interstitialAD: UnifiedInterstitialAD? = null

    override fun loadTxInteraction(
        activity: Activity,
        adposid: String,
        isFull: Boolean,
        listener: TXInteractionListener
    ) {
        // 销毁已有广告
        onDestroy()

        // 创建广告实例

        interstitialAD = UnifiedInterstitialAD(activity, adposid, object : UnifiedInterstitialADListener {
            override fun onNoAD(adError: AdError) {
                // When no ad is available, the SDK's error code and message go straight to the
                // listener.
                listener.onError(adError.errorCode, adError.errorMsg)
            }

            override fun onADReceive() {
                // The ad being received, not its video being cached, is what reports readiness, on
                // both load paths.
                listener.onFullScreenVideoCachedReady()
            }

            override fun onVideoCached() {
            }

            override fun onADExposure() {
            }

            override fun onADClicked() {
                listener.onClicked()
            }

            override fun onADLeftApplication() {
            }

            override fun onADClosed() {
                listener.onClosed()
            }

            override fun onADOpened() {
            }

            override fun onRenderSuccess() {
                // 渲染成功即通知展示
                listener.onShow()
            }

            override fun onRenderFail() {
            }
        })
        interstitialAD?.setVideoOption(
            VideoOption.Builder()
                .setAutoPlayPolicy(0) // WIFI 环境下可自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build()
        )

        // 拉取插全屏屏广告
        if (isFull) {
                // This full-screen load pairs with onShowFullScreenAD, and the plain load below
                // pairs with onShow.
                interstitialAD?.loadFullScreenAD()
        } else {
            interstitialAD?.loadAD()
        }

    }

    override fun onShow() {
        interstitialAD?.show()// 插屏广告
    }
    override fun onShowFullScreenAD(activity: Activity) {
        interstitialAD?.showFullScreenAD(activity)//  显示全屏广告
    }


    /**
     * This also runs at the start of every load, so the earlier ad is released before a new one
     * replaces it.
     */
    override fun onDestroy() {
        interstitialAD?.destroy()
    }
}
