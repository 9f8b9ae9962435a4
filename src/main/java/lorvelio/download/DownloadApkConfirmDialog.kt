package lorvelio.download

import android.app.Activity
import android.app.AlertDialog
import com.zenvivel.clock.R
import com.qq.e.comm.compliance.DownloadConfirmCallBack

/**
 * Asks the user before a download-type ad downloads its apk. The answer goes to the SDK's callback
 * and then to the caller's; backing out of the dialog counts as cancel.
 */
class DownloadApkConfirmDialog(
    private val activity: Activity,
    private val infoUrl: String,
    private val callBack: DownloadConfirmCallBack?,
    private val dialogCallBack: DialogCallBack
) {

    interface DialogCallBack {
        fun onConfirm()
        fun onCancel()
    }

    private var isInstallTip = false

    // 下载完成后直接安装的提示
    fun setInstallTip() {
        isInstallTip = true
    }

    fun show() {
        // The tip text comes first, then the info url on its own line.
        val message = activity.getString(
            if (isInstallTip) R.string.ads_download_install_tip else R.string.ads_download_tip
        ) + "\n" + infoUrl
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                callBack?.onConfirm()
                dialogCallBack.onConfirm()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
            .setOnCancelListener {
                // The SDK hears the answer before the caller, both on cancel and on confirm.
                callBack?.onCancel()
                dialogCallBack.onCancel()
            }
            .show()
    }
}
