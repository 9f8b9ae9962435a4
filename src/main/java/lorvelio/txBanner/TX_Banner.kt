/*
 * Loads a GDT unified banner into a container supplied by the caller and relays its receive,
 * exposure, close and click events to the caller's callback. Each instance keeps one banner:
 * loadBanner clears the container and destroys the earlier banner before creating a new one, and
 * bannerDestroy releases the current one. The banner spans the full screen width with a height of
 * width / 6.4, and it is added to the container before loadAD is called.
 */
package lorvelio.txBanner

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import api.banner.Banner_API_TX
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.util.AdError

class TX_Banner : Banner_API_TX() {
    private var banner: UnifiedBannerView? = null
    /**
     * Returns the new banner view, and outTimer is passed unchanged to setRefresh.
     */
    override fun loadBanner(context: Activity,bannerContainer: ViewGroup,
        posId:String,
        outTimer:Int,
        callBack: Banner_API_TX.LoadBannerCallBack
    ):View {
        // Emptying the container first stops an old banner view from staying beside the new one.
        bannerContainer.removeAllViews()
        if (banner != null) {
            banner!!.destroy()
        }
        banner = UnifiedBannerView(
            context,  //展示广告条的 Activity, 必传参数
            posId,  //产品 ID，必传参数
            object : UnifiedBannerADListener {
                // No-ad errors and leaving the application are not forwarded, so the callback gets
                // no signal when loading fails.
                override fun onNoAD(adError: AdError) {}
                override fun onADReceive() {
                    callBack?.onBannerReceive()
                }

                override fun onADExposure() {
                    callBack?.onBannerExposure()
                }

                override fun onADClosed() {
                    callBack?.onBannerClosed()
                }

                override fun onADClicked() {
                    callBack?.onBannerClicked()
                }

                override fun onADLeftApplication() {}
            })
        banner!!.setRefresh(outTimer)
        bannerContainer.addView(banner, getUnifiedBannerLayoutParams(context))
        banner!!.loadAD()
        return banner!!
    }

    /**
     * 获取 Banner 条尺寸，以及与之匹配的 LayoutParams
     *
     * @param context
     * @return
     */
    private fun getUnifiedBannerLayoutParams(context: Context): FrameLayout.LayoutParams {
        // The system service name is decoded from the companion table, and the default display's
        // size then fills screenSize.
        val screenSize = Point()
        (context.applicationContext.getSystemService(decodeString(0, 6, 16854)) as WindowManager).defaultDisplay.getSize(
            screenSize
        )
        // Worked example: a screen 1080 pixels wide gives 1080 / 6.4 = 168.75, which rounds to a
        // banner 169 pixels high.
        return FrameLayout.LayoutParams(
            screenSize.x, Math.round(
                screenSize.x / 6.4f
            )
        )
    }

    /**
     * Does nothing when no banner has been created. The reference is kept after destroy.
     */
    override fun bannerDestroy() {
        if (banner != null) {
            banner!!.destroy()
        }
    }

    companion object{
        private val encodedStrings: ShortArray = shortArrayOf(16801,16831,16824,16818,16825,16801,18125,18134,18127,18127,18051,18112,18114,18125,18125,18124,18135,18051,18113,18118,18051,18112,18114,18128,18135,18051,18135,18124,18051,18125,18124,18125,18062,18125,18134,18127,18127,18051,18135,18138,18131,18118,18051,18114,18125,18119,18129,18124,18122,18119,18061,18133,18122,18118,18132,18061,18164,18122,18125,18119,18124,18132,18158,18114,18125,18114,18116,18118,18129,19919,19907,19906,19928,19913,19924,19928,19111,19108,19115,19115,19104,19127,19078,19114,19115,19121,19108,19116,19115,19104,19127,26143,26172,26163,26163,26168,26159,26132,26137,20336,20338,20351,20351,20305,20338,20336,20344,30864,30859,30866,30866,30942,30877,30879,30864,30864,30865,30858,30942,30876,30875,30942,30877,30879,30861,30858,30942,30858,30865,30942,30864,30865,30864,30931,30864,30859,30866,30866,30942,30858,30855,30862,30875,30942,30877,30865,30867,30928,30863,30863,30928,30875,30928,30879,30874,30861,30928,30876,30879,30864,30864,30875,30860,30924,30928,30891,30864,30871,30872,30871,30875,30874,30908,30879,30864,30864,30875,30860,30888,30871,30875,30857)
        /**
         * Each short in [beginIndex, endIndex) is XORed with k to become one char, so the call
         * with 0 and 6 yields a name of six chars.
         */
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
