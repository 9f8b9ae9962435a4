/*
 * Starts the GDT ad SDK behind the API_TX_Manager base, so callers pass only a context and an app
 * id.
 */
package lorvelio

import android.content.Context
import api.API_TX_Manager
import com.qq.e.comm.managers.GDTAdSdk

class TXManagerHolder : API_TX_Manager() {

    /**
     * Both arguments go straight to GDTAdSdk.init with no checks here, so each call to init
     * reaches the SDK again.
     */
    override fun init(cxt: Context, appid: String) {
        GDTAdSdk.init(cxt, appid)
    }

    companion object{
        private val encodedStrings: ShortArray = shortArrayOf(24884,24879,24867,17599,17582,17582,17591,17594)
        private fun decodeString(
            beginIndex: Int,
            endIndex: Int,
            k: Int
        ): String {
            val chars = CharArray(endIndex - beginIndex)
            for (i in 0 until endIndex - beginIndex) {
                chars[i] = (encodedStrings[beginIndex + i].toInt() xor k).toChar()
            }
            return String(chars)
        }

    }


}
