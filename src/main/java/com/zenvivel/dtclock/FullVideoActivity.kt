/*
 * Shows one full-screen video ad through TT_FullVideo and closes itself when the ad ends, fails,
 * or finishes loading while the screen is hidden. onCreate shows a loading dialog, picks one of
 * two ad ids by the Umeng channel and starts loading. The listener dismisses the dialog when the
 * ad shows and reports clicks, skips and errors through UMPostUtils. isActivityShow, kept by
 * onResume and onPause, decides whether a cached ad is shown or dropped, and DTapps.isFullVideoIng
 * stays true from onCreate until onDestroy.
 */
package com.zenvivel.dtclock

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import api.fullvideo.FullVideo_API_TT
import com.zenvivel.dtclock.dialog.LoadingDialog
import com.zenvivel.dtcommon.utils.ChannelMgr
import com.zenvivel.toutiaolibrary.TT_FullVideo
import com.zenvivel.umlibrary.UMPostUtils

class FullVideoActivity : AppCompatActivity() {
    var loadingDialog: LoadingDialog? = null
    private var tt: TT_FullVideo? = null
    /**
     * True only between onResume and onPause; the ad listener reads it to decide whether a loaded
     * ad may be shown.
     */
    var isActivityShow = false

    private companion object {
        // Encoded string tables; each string is XOR-decoded with its own key
        val STRINGS = shortArrayOf(-6200, -2401, 1389, 14630, 15534, -7821, 8227, 28194, -6663, 5123, 5447, 28192, 28192,
                28192, 29414, 29435, 29423, 29433, 29419, 29415, 21616, 21628, 21629, 21627, 21624, 21617, 21630, 21629,
                21616, 29297, 29308, 29311, 29311, 29304, 29307, 29296, 29310, 29309)

        val LISTENER_STRINGS = shortArrayOf(-20722, -20730, -20720, -20720, -20734, -20732, -20730, -19932, -19915, -19915,
                -19927, -19924, -19930, -19932, -19919, -19924, -19926, -19925, -19962, -19926, -19925, -19919,
                -19936, -19907, -19919, -19275, -19290, -19265, -19265, -19296, -19280, -19295, -19274, -19274,
                -19267, -19316, -19280, -19269, -19278, -19293, -19270, -19267, -19276, -19316, -19293, -19290,
                -19265, -19265, -19275, -19278, -19270, -19265, -19274, -19273, -18660, -18660, -22377, -22364,
                -22339, -22339, -22393, -22344, -22347, -22348, -22338, -22380, -22365, -22365, -22338, -22365,
                5413, 5428, 5428, 5416, 5421, 5415, 5413, 5424, 5421, 5419, 5418, 5383, 5419, 5418, 5424, 5409,
                5436, 5424, 7552, 7571, 7562, 7562, 7573, 7557, 7572, 7555, 7555, 7560, 7609, 7557, 7566, 7559,
                7574, 7567, 7560, 7553, 7609, 7573, 7566, 7561, 7569, 27675, 27658, 27658, 27670, 27667, 27673,
                27675, 27662, 27667, 27669, 27668, 27705, 27669, 27668, 27662, 27679, 27650, 27662, 27932, 27919,
                27926, 27926, 27913, 27929, 27912, 27935, 27935, 27924, 27941, 27929, 27922, 27931, 27914, 27923,
                27924, 27933, 27941, 27929, 27926, 27923, 27929, 27921, 22840, 22825, 22825, 22837, 22832, 22842,
                22840, 22829, 22832, 22838, 22839, 22810, 22838, 22839, 22829, 22844, 22817, 22829, 17285, 17302,
                17295, 17295, 17296, 17280, 17297, 17286, 17286, 17293, 17340, 17280, 17291, 17282, 17299, 17290,
                17293, 17284, 17340, 17296, 17288, 17290, 17299)

        /**
         * Same scheme as DTapps.decode: end - start characters from data[start until end], each
         * XORed with key and cut to 16 bits.
         */
        fun decode(data: ShortArray, start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = ((data[start + i].toInt() xor key) and 0xFFFF).toChar()
            }
            return String(chars)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog(this, decode(STRINGS, 0, 14, 28174))
        // Dismissed by the listener in onObShow or onError.
        loadingDialog!!.show()
        val umengChannel = ChannelMgr.getUmengChannel(this)
        // An exact match of the channel against one decoded name selects the first id; every other
        // channel, including one that differs only in letter case, uses the second.
        if (umengChannel.equals(decode(STRINGS, 14, 20, 29326))) {
            showInteraction(decode(STRINGS, 20, 29, 21577))
        } else {
            showInteraction(decode(STRINGS, 29, 38, 29256))
        }
        // Cleared only in onDestroy, so other code sees it as true for the whole life of this
        // instance.
        DTapps.isFullVideoIng = true
    }

    private fun showInteraction(fullVideoId: String) {
        tt = TT_FullVideo()
        tt!!.LoadTTFullVideo(this, fullVideoId,1, object : FullVideo_API_TT.TTFullVideoListener {
            // Error path: closes the dialog, records an analytics event, logs the message and code
            // joined by a two-character separator, then closes the activity.
            override fun onError(code: Int, message: String) {
                loadingDialog?.dismiss()
                UMPostUtils.onEvent(applicationContext, decode(LISTENER_STRINGS, 25, 54, -19245))
                Log.e(decode(LISTENER_STRINGS, 56, 70, -22319), message + decode(LISTENER_STRINGS, 54, 56, -18639) + code)
                finish()
            }

            // If the ad finishes caching while the activity is paused, the loader is dropped and
            // the activity closes rather than showing the ad on a later resume.
            override fun onFullScreenVideoCachedReady() {
                if (isActivityShow) {
                    tt?.show(this@FullVideoActivity)
                }else {
                    tt = null
                    finish()
                }
            }

            // The ad is on screen, so the loading dialog is closed and an event is recorded.
            override fun onObShow() {
                loadingDialog?.dismiss()
                UMPostUtils.onEvent(applicationContext, decode(LISTENER_STRINGS, 88, 111, 7654))
            }

            override fun onObVideoBarClick() {
                UMPostUtils.onEvent(applicationContext, decode(LISTENER_STRINGS, 129, 153, 28026))
            }

            // Closing the ad closes this activity, using the finish override below.
            override fun onObClose() {
                finish()
            }

            override fun onSkippedVideo() {
                UMPostUtils.onEvent(applicationContext, decode(LISTENER_STRINGS, 171, 194, 17379))
            }

            override fun onVideoComplete() {
            }

        })

    }

    override fun onResume() {
        super.onResume()
        // Paired with onActivityPause in onPause, so UMPostUtils sees each visible period of this
        // screen.
        UMPostUtils.onActivityResume(this)
        isActivityShow = true
    }

    override fun onPause() {
        super.onPause()
        UMPostUtils.onActivityPause(this)
        isActivityShow = false
    }

    /**
     * Passing 0 for both animations after super.finish removes the exit transition, so the ad
     * screen disappears without animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag set in onCreate.
        DTapps.isFullVideoIng = false
    }
}
