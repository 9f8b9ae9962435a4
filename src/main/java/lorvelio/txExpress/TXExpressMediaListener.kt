/*
 * Implements the GDT native express media listener with every callback left empty, so video init,
 * loading, ready, start, caching, pause, completion, error and page events are received and
 * ignored. TX_Express attaches its single instance of this class to an ad only when that ad is a
 * video, before preloading it.
 */
package lorvelio.txExpress

import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError

class TXExpressMediaListener : NativeExpressMediaListener {
    override fun onVideoInit(nativeExpressADView: NativeExpressADView) {
    }

    override fun onVideoLoading(nativeExpressADView: NativeExpressADView) {
    }

    /**
     * The duration reported when the video is ready is discarded.
     */
    override fun onVideoReady(nativeExpressADView: NativeExpressADView, duration: Long) {}
    override fun onVideoStart(nativeExpressADView: NativeExpressADView) {
    }

    /**
     * Unlike the other callbacks, this one takes a nullable view, as its override signature
     * requires.
     */
    override fun onVideoCached(nativeExpressADView: NativeExpressADView?) {
    }

    override fun onVideoPause(nativeExpressADView: NativeExpressADView) {
    }

    override fun onVideoComplete(nativeExpressADView: NativeExpressADView) {
    }

    /**
     * Playback errors stop here, and nothing reaches the express callback that TX_Express reports
     * to.
     */
    override fun onVideoError(
        nativeExpressADView: NativeExpressADView,
        adError: AdError
    ) {
    }

    override fun onVideoPageOpen(nativeExpressADView: NativeExpressADView) {
    }

    override fun onVideoPageClose(nativeExpressADView: NativeExpressADView) {
    }

    companion object{
        private val encodedStrings: ShortArray = shortArrayOf(-15863,-15866,-15853,-15858,-15855,-15870,-15838,-15841,-15849,-15851,-15870,-15852,-15852,-15834,-15837,-15823,-15858,-15870,-15856,-7430,-7435,-7456,-7427,-7454,-7439,-7471,-7444,-7452,-7450,-7439,-7449,-7449,-7467,-7472,-7486,-7427,-7439,-7453,-7475,-7480,-7447,-7458,-7458,-7485,-7458,20982,20985,20972,20977,20974,20989,20957,20960,20968,20970,20989,20971,20971,20953,20956,20942,20977,20989,20975,-7530,-7527,-7540,-7535,-7538,-7523,-7491,-7552,-7544,-7542,-7523,-7541,-7541,-7495,-7492,-7506,-7535,-7523,-7537,17768,17767,17778,17775,17776,17763,17731,17790,17782,17780,17763,17781,17781,17735,17730,17744,17775,17763,17777,-12889,-12888,-12867,-12896,-12865,-12884,-12916,-12879,-12871,-12869,-12884,-12870,-12870,-12920,-12915,-12897,-12896,-12884,-12866,4005,4010,4031,4002,4029,4014,3982,4019,4027,4025,4014,4024,4024,3978,3983,3997,4002,4014,4028,-11410,-11423,-11404,-11415,-11402,-11419,-11451,-11400,-11408,-11406,-11419,-11405,-11405,-11455,-11452,-11434,-11415,-11419,-11401,-19098,-19095,-19076,-19103,-19074,-19091,-19123,-19088,-19080,-19078,-19091,-19077,-19077,-19127,-19124,-19106,-19103,-19091,-19073)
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
