package lorvelio.txSplash

import api.splash.Splash_API_TX

import lorvelio.download.DownloadApkConfirmDialog

/**
 * The download confirm dialog covers the splash; once the user has answered it, the splash is over
 * either way and is reported dismissed.
 */
class DialogConfirmCallBack(private val listener: Splash_API_TX.TXSplashListener) :
    DownloadApkConfirmDialog.DialogCallBack {

    override fun onConfirm() {
        listener.onDismissed()
    }

    override fun onCancel() {
        // Cancel ends the splash exactly as confirm does.
        listener.onDismissed()
    }
}
