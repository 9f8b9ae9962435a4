/*
 * Requests one native express ad at full width and automatic height, places the returned view in
 * the caller's container, and relays load, render, exposure, click, close, leave-application and
 * no-ad events to the callback. The load listener destroys the view shown before, takes the first
 * ad in the list, attaches the shared media listener and preloads the ad when it is a video, swaps
 * the view into the container, reports onLoaded and only then calls render. The outcome of render
 * arrives through onRenderSuccess or onRenderFail. Video options are set on the loader before
 * loadAD, so they apply to the request.
 */
package lorvelio.txExpress

import android.content.Context
import android.view.ViewGroup
import api.express.Express_API_TX
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.constants.AdPatternType
import com.qq.e.comm.pi.AdData
import com.qq.e.comm.util.AdError

class TX_Express : Express_API_TX() {
    override fun loadExpress(context: Context, container: ViewGroup, posId:String,
                             callBack: Express_API_TX.LoadExpressCallBack
    ) {
        nativeExpress = NativeExpressAD(context, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
            posId, object : NativeExpressAD.NativeExpressADListener {
                override fun onADLoaded(adList: List<NativeExpressADView>?) {
                    // 释放前一个展示的NativeExpressADView的资源
                    expressViewDestroy()
                    // Only the first ad is used, matching the count of 1 passed to loadAD. A null
                    // list leaves the view null.
                    nativeExpressView = if (adList != null) {
                        adList[0]
                    } else {
                        null
                    }
                    // isVideo is true only when the bound data reports the NATIVE_VIDEO pattern,
                    // and missing data counts as not video.
                    var isVideo = false
                    if (nativeExpressView != null) {
                        val data: AdData? = nativeExpressView!!.getBoundData()
                        if (data != null && data.getAdPatternType() ==
                            AdPatternType.NATIVE_VIDEO
                        ) {
                            isVideo = true
                        }
                    }
                    if (isVideo) {
                        if (nativeExpressView != null) {
                            nativeExpressView!!.setMediaListener(mediaListener)
                        }
                        if (nativeExpressView != null) {
                            nativeExpressView!!.preloadVideo()
                        }
                    }
                    // The container is emptied before the new view is added, so only one express
                    // ad shows in it.
                    container.removeAllViews()
                    container.addView(nativeExpressView)
                    callBack?.onLoaded()
                    // Rendering starts after the view is in the container and after onLoaded, so
                    // the caller learns of the load before the render result.
                    if (nativeExpressView != null) {
                        nativeExpressView!!.render()
                    }
                }

                override fun onRenderFail(adView: NativeExpressADView?) {
                    callBack?.onRenderFail()
                }

                override fun onADExposure(adView: NativeExpressADView?) {
                    callBack?.onExposure()
                }

                override fun onADClosed(adView: NativeExpressADView?) {
                    callBack?.onClosed()
                }

                override fun onADLeftApplication(adView: NativeExpressADView?) {
                    callBack?.onLeftApplication()
                }

                override fun onNoAD(adError: AdError?) {
                    callBack?.onNo(adError!!.errorCode, adError.errorMsg)
                }

                override fun onADClicked(adView: NativeExpressADView?) {
                    callBack?.onClicked()
                }

                override fun onRenderSuccess(adView: NativeExpressADView?) {
                    callBack?.onRenderSuccess()
                }

            })
        // Auto-play policy value 0 is passed as given, muted auto-play is turned on, and the
        // maximum video duration is then set to 30.
        nativeExpress!!.setVideoOption(
            VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build()
        )
        if (nativeExpress != null) {
            nativeExpress!!.setMaxVideoDuration(30)
        }
        if (nativeExpress != null) {
            nativeExpress!!.loadAD(1)
        }
    }

    /**
     * Destroys the current view but keeps the reference. onADLoaded calls this before it replaces
     * the view.
     */
    override fun expressViewDestroy() {
        if (nativeExpressView != null) {
            nativeExpressView!!.destroy()
        }
    }


    /**
     * Replaced on each loadExpress call, so the listener of the latest request handles the
     * results.
     */
    private var nativeExpress: NativeExpressAD? = null

    private var nativeExpressView: NativeExpressADView? = null

    /**
     * One media listener instance is shared by every video ad this object loads.
     */
    private val mediaListener = TXExpressMediaListener()

    companion object{
        private val encodedStrings: ShortArray = shortArrayOf(10193,10205,10204,10182,10199,10186,10182,12985,12981,12980,12974,12987,12979,12980,12991,12968,11535,11552,11573,11560,11575,11556,11537,11566,11570,11528,11525,4745,4747,4742,4742,4776,4747,4745,4737)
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
