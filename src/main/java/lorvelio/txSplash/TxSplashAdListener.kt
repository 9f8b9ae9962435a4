package lorvelio.txSplash

import api.splash.Splash_API_TX

import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError

/**
 * Passes the GDT splash events on to the caller's listener; a missing ad arrives as onFailed with
 * the SDK's error code as text.
 */
class TxSplashAdListener(private val listener: Splash_API_TX.TXSplashListener) : SplashADListener {

    override fun onADLoaded(expireTimestamp: Long) {
        // The expiry timestamp is dropped; the caller only learns that the ad loaded.
        listener.onLoaded()
    }

    override fun onADPresent() {
        listener.onPresent()
    }

    override fun onADClicked() {
        listener.onClick()
    }

    override fun onADDismissed() {
        listener.onDismissed()
    }

    override fun onNoAD(adError: AdError) {
        // The numeric error code is turned into text to fit onFailed.
        listener.onFailed(adError.errorCode.toString(), adError.errorMsg)
    }
}
