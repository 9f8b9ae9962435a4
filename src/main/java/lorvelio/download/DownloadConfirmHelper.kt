package lorvelio.download

/**
 * Helpers for the download confirm dialog.
 */
object DownloadConfirmHelper {

    /**
     * The url the SDK passes with a download confirm already addresses the apk's info, so it is used
     * as it is.
     */
    fun getApkJsonInfoUrl(url: String): String {
        // The url is returned unchanged, so an empty url stays empty.
        return url
    }
}
