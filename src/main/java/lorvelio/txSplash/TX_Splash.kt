/*
 * Fetches a splash ad into the given container and shows it, passing ad events to the listener
 * through TxSplashAdListener. Any download the ad starts first opens a confirmation dialog.
 */
package lorvelio.txSplash

import android.view.ViewGroup

import api.splash.Splash_API_TX

import com.qq.e.ads.splash.SplashAD

import lorvelio.download.DownloadApkConfirmDialog
import lorvelio.download.DownloadConfirmHelper

class TX_Splash : Splash_API_TX() {

    override fun loadSplashTx(view: ViewGroup, adposid: String, listener: TXSplashListener) {
        val splashAD =
            SplashAD(view.context, adposid, TxSplashAdListener(listener), 5000)
        // Each download request builds a fresh dialog from the APK info URL. The dialog gets the
        // SDK's callBack and the listener wrapped in DialogConfirmCallBack.
        splashAD.setDownloadConfirmListener { activity, type, url, callBack ->
            val downloadApkConfirmDialog =
                DownloadApkConfirmDialog(
                    activity,
                    DownloadConfirmHelper.getApkJsonInfoUrl(url),
                    callBack,
                    DialogConfirmCallBack(listener)
                )
            // 类型标志含 0x100 时显示安装提示
            if ((type and 0x100) != 0) {
                downloadApkConfirmDialog.setInstallTip()
            }
            downloadApkConfirmDialog.show()
        }
        splashAD.fetchAndShowIn(view)
    }

}
