/*
 * Shows one full-screen or interstitial ad by trying the ad sources in a caller-given order,
 * moving on whenever a source has no position id, cannot be created or reports an error. The
 * public showFullVideoADV stores the activity, the position ids, the orientation, the order and
 * the listener, resets fullVideoShowIndex to 0 and calls nextShow. nextShow maps the current enum
 * to a position id and calls the private showFullVideoADV. Each source's onError callback calls
 * nextFullVideoIndex, which either advances and calls nextShow again or ends the chain through
 * endChain. setLoadingDialog has to run before showing, because the show path only shows whatever
 * loadingDialog already holds. Event and log texts are rebuilt at runtime by decode from the
 * companion tables.
 */
package com.zenvivel.dtclock.adv

import android.app.Activity
import android.content.Context
import android.util.Log
import api.Interaction.Interaction_API_HW
import api.Interaction.Interaction_API_KS
import api.Interaction.Interaction_API_TX
import api.fullvideo.FullVideo_API_KS
import api.fullvideo.FullVideo_API_TT
import api.fullvideo.FullVideo_API_TT_MORE
import com.zenvivel.dtclock.dialog.LoadingDialog
import com.zenvivel.dtcommon.utils.DevicesUtils_HuaWei
import com.zenvivel.switchmodel.SMADVTypeEnum
import com.zenvivel.umlibrary.UMPostUtils
import java.lang.ref.SoftReference

/**
 *
 * 全屏视频广告位
 *
 */
class ADVFullVideoManage {

    /**
     * Held softly so this manager does not keep the activity strongly reachable. The GC may clear
     * it under memory pressure, and endChain clears it explicitly. Every branch reads the activity
     * through get().
     */
    private var softActivity: SoftReference<Activity>? = null
    /**
     * Each SDK wrapper is fetched lazily through getInstance the first time its branch runs, then
     * reused by later attempts and later chains. onTTDestroy resets only ttVideo.
     */
    private var ttVideo: FullVideo_API_TT? = null
    private var ksVideo: FullVideo_API_KS? = null
    private var ttMoreVideo: FullVideo_API_TT_MORE? = null
    private var ksInterstitial: Interaction_API_KS? = null
    private var hwVideo: Interaction_API_HW? = null
    private var txVideo: Interaction_API_TX? = null
    private var loadingDialog: LoadingDialog? = null
    private var ttVideoposid: String="" // 头条全屏视频广告位id
    private var ttMoreVideoposid: String="" // 穿山甲更多广告位id
    /**
     * Position id used for GDT entries. nextShow maps KS, HW and any other type to ttVideoposid
     * instead.
     */
    private var gdtVideoposid: String = ""

    /**
     * Passed only to the CSJMORE load. The CSJ load always passes 1, whatever this holds.
     */
    private var orientation = 1 // 视频屏幕方向

    private var mFullVideoManageListener: FullVideoManageListener? = null
    /**
     * Priority order of sources, walked front to back. Example: with order [CSJ, GDT] and a CSJ
     * error, fullVideoShowIndex goes from 0 to 1 and GDT is tried. If GDT errors too, the index
     * becomes 2, which equals the size, and endChain runs.
     */
    private var fullVideoAdvOrderArr: Array<SMADVTypeEnum>? = null
    private var fullVideoShowIndex = 0
    /**
     * Log tag rebuilt from the first 18 entries of STRINGS, so it is 18 characters long.
     */
    private val TAG = decode(STRINGS, 0, 18, 4818)
    /**
     * For KS, chooses between the full-screen video loader and the interstitial loader. It is also
     * forwarded unchanged to the GDT loader.
     */
    private var mIsFull = true

    /**
     * 显示全屏视频广告位
     */
    fun showFullVideoADV(activity: Activity, ttposid: String, ttMorePosid: String,gdtposid: String, isFull:Boolean, orientation: Int, advOrderArr:Array<SMADVTypeEnum>, listener: FullVideoManageListener){

        // Entry point. It overwrites every field of any earlier chain, including the listener
        // field that callbacks from earlier loads still report to.
        softActivity = SoftReference(activity)

        ttVideoposid = ttposid
        ttMoreVideoposid = ttMorePosid
        gdtVideoposid = gdtposid
        mIsFull = isFull

        this.orientation = orientation
        this.fullVideoAdvOrderArr = advOrderArr
        mFullVideoManageListener = listener
        // Reset so each call starts at the first entry of advOrderArr.
        fullVideoShowIndex = 0

        // Does nothing unless setLoadingDialog supplied a dialog. The first show callback of any
        // source dismisses it, and so does endChain once every source has failed.
        loadingDialog?.show()
        nextShow()
    }

    /**
     * Resolves the entry at fullVideoShowIndex to a position id and hands both to the private
     * showFullVideoADV. It is re-entered once for each source that fails.
     */
    private fun nextShow(){
        // An empty order array ends the chain at once, the same way nextFullVideoIndex does after
        // the last entry.
        val advType = fullVideoAdvOrderArr?.getOrNull(fullVideoShowIndex) ?: return endChain()
        // CSJMORE, CSJ and GDT each have their own id. KS, HW and every other type fall back to
        // ttVideoposid, so the caller's ttposid also feeds those sources; for KS it must parse as
        // a Long.
        val posid = when(advType) {
            SMADVTypeEnum.CSJMORE -> ttMoreVideoposid
            SMADVTypeEnum.CSJ -> ttVideoposid
            SMADVTypeEnum.GDT -> gdtVideoposid
            else -> ttVideoposid
        }
        showFullVideoADV(posid, orientation, advType)
    }

    /**
     * Called by every failure path to try the next source. It is the only place fullVideoShowIndex
     * grows.
     */
    private fun nextFullVideoIndex(){
        // With no order array there is nothing to advance through, so it returns at once.
        if(fullVideoAdvOrderArr.isNullOrEmpty()) return

        fullVideoShowIndex += 1
        // Example: size 3 and index 2 becomes 3, which is not below 3, so control falls through to
        // endChain. Index 1 becomes 2 and nextShow tries the third entry.
        if(fullVideoShowIndex < fullVideoAdvOrderArr!!.size){
            nextShow()
            return
        }

        endChain()
    }

    /**
     * Terminal step once no source is left. It sends the same onClose that a closed ad sends, so
     * the caller sees one callback for both outcomes. It then releases the activity reference and
     * dismisses the dialog.
     */
    private fun endChain() {
        mFullVideoManageListener?.onClose()
        softActivity?.clear()
        loadingDialog?.dismiss()
    }


    /**
     * Starts loading for one source. Each branch registers a listener whose onError logs, reports
     * and calls nextFullVideoIndex, and that is how the chain advances asynchronously. The show,
     * click and close callbacks only dismiss the dialog, report an event or forward onClose.
     */
    private fun showFullVideoADV(posid: String, orientation: Int, advType: SMADVTypeEnum) {
        // The branches below dereference softActivity.get() with !!, so this check runs first.
        if (softActivity?.get() == null) return

        // An empty id skips the source without touching its SDK. Example: order [CSJMORE, CSJ]
        // with an empty ttMorePosid goes straight to CSJ.
        if(posid.isEmpty()) {
            nextFullVideoIndex()
            return
        }

        when(advType) {
            SMADVTypeEnum.CSJ -> {
                // 加载头条全屏视频视频广告
                if (ttVideo == null) ttVideo = FullVideo_API_TT.getInstance()

                // The run fallback fires when ttVideo is still null after getInstance, or when the
                // let block itself evaluates to null.
                ttVideo?.let {
                    // Orientation is passed as 1 here regardless of the orientation field.
                    it.LoadTTFullVideo(softActivity?.get()!!, posid, 1, object : FullVideo_API_TT.TTFullVideoListener {
                        // The loader only signals that the ad is cached. The ad is shown from this
                        // callback, right after the listener is told it is ready.
                        override fun onFullScreenVideoCachedReady() {
                            mFullVideoManageListener?.onFullScreenVideoCachedReady()
                            if (softActivity == null) return
                            ttVideo?.show(softActivity?.get()!!)
                        }

                        // First on-screen callback for this source. Dismissing here keeps the
                        // dialog up through every failed attempt before it.
                        override fun onObShow() {
                            loadingDialog?.dismiss()

                            // Event text is the enum name followed by a fixed suffix taken from
                            // TT_LISTENER_STRINGS[52, 57).
                            onPostUm("${advType.name}${decode(TT_LISTENER_STRINGS, 52, 57, 6534)}")
                        }

                        override fun onObVideoBarClick() {
                            onPostUm("${advType.name}${decode(TT_LISTENER_STRINGS, 57, 63, 31601)}")
                        }

                        // Forwards the close to the caller but does not run endChain, so
                        // softActivity stays set and the dialog is left as it is.
                        override fun onObClose() {
                            mFullVideoManageListener?.onClose()
                        }

                        // Completion and skip need no action for this source.
                        override fun onVideoComplete() { }

                        override fun onSkippedVideo() { }

                        // The same separator goes between code and message in both the log line
                        // and the reported event text.
                        override fun onError(code: Int, message: String) {
                            val separator = decode(TT_LISTENER_STRINGS, 35, 40, -32080)
                            Log.e(TAG, "${decode(TT_LISTENER_STRINGS, 7, 35, -22238)}$code$separator$message")

                            onPostUm("${advType.name}${decode(TT_LISTENER_STRINGS, 40, 52, -22415)}$code$separator$message")
                            // Moves the chain on, either to the next source or to endChain when
                            // this was the last one.
                            nextFullVideoIndex()
                        }
                    })
                }?: run{
                    // Logged under TAG, while the KS and GDT fallbacks log under a separate tag
                    // decoded from STRINGS[27, 38).
                    Log.e(TAG, decode(STRINGS, 184, 232, 27796))
                    nextFullVideoIndex()
                }
            }
            // Unlike CSJ, this branch passes the orientation field and relies on the loader to
            // show the ad. It reports through UMPostUtils.onEvent with fixed event ids that carry
            // no advType name, instead of going through onPostUm.
            SMADVTypeEnum.CSJMORE -> {
                // 获取穿山甲更多模版广告
                if (ttMoreVideo == null) ttMoreVideo = FullVideo_API_TT_MORE.getInstance()

                ttMoreVideo?.let {
                    it.LoadTTFullVideo(softActivity?.get()!!, posid, orientation, object : FullVideo_API_TT_MORE.TTFullVideoListener{
                        override fun onShow() {
                            loadingDialog?.dismiss()
                            // Uses the application context of the activity, as onPostUm does, so
                            // the event does not hold the activity itself.
                            UMPostUtils.onEvent(softActivity?.get()!!.applicationContext, decode(TT_MORE_LISTENER_STRINGS, 151, 174, 18450))
                        }

                        override fun onVideoBarClick() {
                            UMPostUtils.onEvent(softActivity?.get()!!.applicationContext, decode(TT_MORE_LISTENER_STRINGS, 279, 303, -29422))
                        }

                        override fun onVideoComplete() { }

                        // A skip is only reported as an event. The listener is not told here.
                        override fun onSkippedVideo() {
                            UMPostUtils.onEvent(softActivity?.get()!!.applicationContext, decode(TT_MORE_LISTENER_STRINGS, 215, 238, 16740))
                        }

                        override fun onClose() {
                            mFullVideoManageListener?.onClose()
                        }

                        override fun onError(code: Int, message: String) {
                            // The log line carries code and message, but the event reported below
                            // is a fixed id only.
                            Log.e(TAG, "${decode(TT_MORE_LISTENER_STRINGS, 7, 35, -17088)}$code${decode(TT_MORE_LISTENER_STRINGS, 35, 40, -30841)}$message")

                            UMPostUtils.onEvent(softActivity?.get()!!.applicationContext, decode(TT_MORE_LISTENER_STRINGS, 81, 110, -19727))
                            nextFullVideoIndex()
                        }
                    })
                }?: run{
                    Log.e(TAG, decode(STRINGS, 232, 284, 26691))
                    nextFullVideoIndex()
                }
            }
            SMADVTypeEnum.KS -> {
                // 获取快手全屏视频广告
                when { // 全屏
                    // True picks the full-screen video loader and false the interstitial loader.
                    // Each keeps its own instance and takes posid as a Long.
                    mIsFull -> {
                        if (ksVideo == null) ksVideo = FullVideo_API_KS.getInstance()

                        ksVideo?.let {
                            // posid.toLong() throws NumberFormatException for a non-numeric id.
                            // The exception propagates out of this method instead of moving to the
                            // next source.
                            it.LoadKSFullVideo(softActivity?.get()!!, posid.toLong(), object : FullVideo_API_KS.KSFullVideoListener {

                                override fun onShow() {
                                    loadingDialog?.dismiss()

                                    onPostUm("${advType.name}${decode(KS_VIDEO_LISTENER_STRINGS, 50, 55, 21929)}")
                                }

                                override fun onClick() {
                                    onPostUm("${advType.name}${decode(KS_VIDEO_LISTENER_STRINGS, 0, 6, -31355)}")
                                }

                                override fun onClose() {
                                    mFullVideoManageListener?.onClose()
                                }

                                // A skip ends the ad from the caller's point of view, so it is
                                // forwarded as onClose just like a close.
                                override fun onSkipped() {
                                    mFullVideoManageListener?.onClose()
                                }

                                override fun onError(code: Int, message: String?) {
                                    val separator = decode(KS_VIDEO_LISTENER_STRINGS, 33, 38, -18769)
                                    Log.e(TAG, "${decode(KS_VIDEO_LISTENER_STRINGS, 6, 33, -17506)}$code$separator$message")

                                    // Error events embed the numeric code and the message
                                    // (possibly null, rendered as text) after the enum name and a
                                    // fixed suffix.
                                    onPostUm("${advType.name}${decode(KS_VIDEO_LISTENER_STRINGS, 38, 50, -19652)}$code$separator$message")
                                    nextFullVideoIndex()
                                }
                            })
                        }?: run{
                            // Logs under a separate tag decoded from STRINGS[27, 38), not under
                            // TAG.
                            Log.e(decode(STRINGS, 27, 38, 27288), decode(STRINGS, 89, 136, 25714))
                            nextFullVideoIndex()
                        }
                    }
                    // 插屏
                    else -> {
                        // The interstitial path has its own instance, separate from ksVideo, so
                        // switching mIsFull between calls creates a second wrapper.
                        if (ksInterstitial == null) ksInterstitial = Interaction_API_KS.getInstance()

                        ksInterstitial?.let {
                            it.loadKSInteraction(softActivity?.get()!!, posid.toLong(), object : Interaction_API_KS.KSInteractionListener {

                                // Loaded but not yet shown needs no action. The dialog stays up
                                // until onShow.
                                override fun onLoad() { }

                                override fun onShow() {
                                    loadingDialog?.dismiss()
                                    onPostUm("${advType.name}${decode(KS_INTERACTION_LISTENER_STRINGS, 50, 55, 16593)}")
                                }

                                override fun onClicked() {
                                    onPostUm("${advType.name}${decode(KS_INTERACTION_LISTENER_STRINGS, 0, 6, -30780)}")
                                }

                                override fun onClosed() {
                                    mFullVideoManageListener?.onClose()
                                }

                                override fun onError(code: Int, message: String?) {
                                    val separator = decode(KS_INTERACTION_LISTENER_STRINGS, 33, 38, -22665)
                                    Log.e(TAG, "${decode(KS_INTERACTION_LISTENER_STRINGS, 6, 33, -18452)}$code$separator$message")
                                    onPostUm("${advType.name}${decode(KS_INTERACTION_LISTENER_STRINGS, 38, 50, -16582)}$code$separator$message")
                                    nextFullVideoIndex()
                                }
                            })
                        }?: run {
                            Log.e(decode(STRINGS, 27, 38, 27288), decode(STRINGS, 89, 136, 25714))
                            nextFullVideoIndex()
                        }
                    }
                }
                
            }
            SMADVTypeEnum.HW -> {
                // Skipped unless isHuaWeiRom or isHonorRom returns true. On any other device an HW
                // entry costs no load and passes straight to the next source.
                if(!DevicesUtils_HuaWei.isHuaWeiRom() && !DevicesUtils_HuaWei.isHonorRom()) {
                    nextFullVideoIndex()
                    return
                }

                if (hwVideo == null) hwVideo = Interaction_API_HW.getInstance()

                hwVideo?.let {
                    it.LoadHWInteraction(softActivity?.get()!!, posid, object : Interaction_API_HW.HWInteractionListener {
                        override fun onLoad() { }

                        override fun onShow() {
                            loadingDialog?.dismiss()
                            onPostUm("${advType.name}${decode(HW_LISTENER_STRINGS, 50, 55, 19336)}")
                        }

                        override fun onClicked() {
                            onPostUm("${advType.name}${decode(HW_LISTENER_STRINGS, 0, 6, -30911)}")
                        }

                        override fun onClosed() {
                            mFullVideoManageListener?.onClose()
                        }

                        override fun onError(code: Int, message: String?) {
                            val separator = decode(HW_LISTENER_STRINGS, 33, 38, -17721)
                            Log.e(TAG, "${decode(HW_LISTENER_STRINGS, 6, 33, -31869)}$code$separator$message")
                            onPostUm("${advType.name}${decode(HW_LISTENER_STRINGS, 38, 50, -31420)}$code$separator$message")
                            nextFullVideoIndex()
                        }
                    })
                }?: run {
                    // This fallback only advances and writes no log, unlike the other branches.
                    nextFullVideoIndex()
                }

            }
            // mIsFull is passed to the loader unchanged, so this branch serves both the full and
            // the non-full case. Its listener also has the cache-ready callback that the CSJ
            // listener has.
            SMADVTypeEnum.GDT -> {
                if (txVideo == null) txVideo = Interaction_API_TX.getInstance()

                txVideo?.let {
                    it.loadTxInteraction(softActivity?.get()!!, posid, mIsFull, object : Interaction_API_TX.TXInteractionListener {
                        override fun onLoad() { }

                        override fun onShow() {
                            loadingDialog?.dismiss()
                            onPostUm("${advType.name}${decode(TX_LISTENER_STRINGS, 51, 56, 18923)}")
                        }

                        override fun onClicked() {
                            onPostUm("${advType.name}${decode(TX_LISTENER_STRINGS, 0, 6, -29838)}")
                        }

                        override fun onClosed() {
                            mFullVideoManageListener?.onClose()
                        }

                        override fun onError(code: Int, message: String?) {
                            val separator = decode(TX_LISTENER_STRINGS, 34, 39, -24327)
                            Log.e(TAG, "${decode(TX_LISTENER_STRINGS, 6, 34, -21406)}$code$separator$message")
                            onPostUm("${advType.name}${decode(TX_LISTENER_STRINGS, 39, 51, -21000)}$code$separator$message")
                            nextFullVideoIndex()
                        }

                        override fun onFullScreenVideoCachedReady() {
                            mFullVideoManageListener?.onFullScreenVideoCachedReady() //广告加载成功后，关闭加载等待layout
                            if (softActivity == null) return
                            ttVideo?.show(softActivity?.get()!!)
                        }
                    })
                }?: run{
                    Log.e(decode(STRINGS, 27, 38, 27288), decode(STRINGS, 136, 184, 30585))
                    nextFullVideoIndex()

                }
            }
            else -> {
                Log.e(decode(STRINGS, 27, 38, 27288), decode(STRINGS, 38, 89, 32220))
            }
        }
    }


    private fun showProgressDialog(context: Context, msg: String) {
        loadingDialog = LoadingDialog(context, msg)
        loadingDialog?.show()
    }

    /**
     * um统计上报
     * @param msg
     */
    private fun onPostUm(msg: String) {
        // Reporting stops quietly once the activity is released, for example after endChain.
        val mContext = softActivity?.get()?.applicationContext ?: return

        // A single-entry map: a fixed decoded key maps to msg, and the map is sent under a fixed
        // decoded event id.
        val map = hashMapOf<String, String>()
        map[decode(STRINGS, 18, 22, -2349)] = msg
        UMPostUtils.onEventMap(mContext, decode(STRINGS, 22, 27, -13654), map)
    }



    /**
     * Callbacks to the caller. onClose arrives when a shown ad closes, when a KS full video is
     * skipped, and when every source has failed.
     */
    interface FullVideoManageListener {
        // 广告加载成功后
        fun onFullScreenVideoCachedReady()
        // 关闭广告，关闭等待layout
        fun onClose()
    }

    /**
     * Drops only the CSJ instance, so the next CSJ entry calls getInstance again. Every other SDK
     * instance is kept.
     */
    fun onTTDestroy(){
        ttVideo = null
    }

    /**
     * Only dismisses the dialog. The listener, the activity reference and the SDK instances stay
     * as they are.
     */
    fun onDestroy() {
        loadingDialog?.dismiss()
    }

    /**
     * Must be called before showFullVideoADV for the loading dialog to appear. Passing null turns
     * it off, since every use goes through ?.
     */
    fun setLoadingDialog(loadingDialog: LoadingDialog?) {
        this.loadingDialog = loadingDialog
    }

    /**
     * Character tables read by decode. Each call reads one [start, end) slice with its own key, so
     * slices of one array can use different keys.
     */
    companion object {
        private val STRINGS = shortArrayOf(4755, 4758, 4740, 4756, 4775, 4798, 4798, 4740, 4795, 4790, 4791, 4797, 4767, 4787,
            4796, 4787, 4789, 4791, -2393, -2390, -2397, -2378, -13621, -13618, -13608, -13614, -13606, 27339, 27375,
            27377, 27372, 27387, 27376, 27349, 27383, 27388, 27389, 27380, 32157, 32152, 32138, 32154, 32169, 32176,
            32176, 32138, 32181, 32184, 32185, 32179, 32145, 32189, 32178, 32189, 32187, 32185, 32252, 32175, 32180,
            32179, 32171, 32154, 32169, 32176, 32176, 32138, 32181, 32184, 32185, 32179, 32157, 32152, 32138, 32244,
            32245, 32252, 32146, 32179, 32252, 32143, 32185, 32176, 32185, 32191, 32168, 32252, 32143, 32152, 32151,
            25651, 25654, 25636, 25652, 25607, 25630, 25630, 25636, 25627, 25622, 25623, 25629, 25663, 25619, 25628,
            25619, 25621, 25623, 25682, 25601, 25626, 25629, 25605, 25652, 25607, 25630, 25630, 25636, 25627, 25622,
            25623, 25629, 25651, 25654, 25636, 25690, 25691, 25682, 25660, 25629, 25682, 25657, 25633, 25682, 25633,
            25654, 25657, 30520, 30525, 30511, 30527, 30476, 30485, 30485, 30511, 30480, 30493, 30492, 30486, 30516,
            30488, 30487, 30488, 30494, 30492, 30553, 30474, 30481, 30486, 30478, 30527, 30476, 30485, 30485, 30511,
            30480, 30493, 30492, 30486, 30520, 30525, 30511, 30545, 30544, 30553, 30519, 30486, 30553, 30526, 30525,
            30509, 30553, 30506, 30525, 30514, 27861, 27856, 27842, 27858, 27873, 27896, 27896, 27842, 27901, 27888,
            27889, 27899, 27865, 27893, 27898, 27893, 27891, 27889, 27828, 27879, 27900, 27899, 27875, 27858, 27873,
            27896, 27896, 27842, 27901, 27888, 27889, 27899, 27861, 27856, 27842, 27836, 27837, 27828, 27866, 27899,
            27828, 27863, 27847, 27870, 27828, 27847, 27856, 27871, 26626, 26631, 26645, 26629, 26678, 26671, 26671,
            26645, 26666, 26663, 26662, 26668, 26638, 26658, 26669, 26658, 26660, 26662, 26723, 26672, 26667, 26668,
            26676, 26629, 26678, 26671, 26671, 26645, 26666, 26663, 26662, 26668, 26626, 26631, 26645, 26731, 26730,
            26723, 26637, 26668, 26723, 26624, 26640, 26633, 26638, 26668, 26673, 26662, 26723, 26640, 26631, 26632,
            28324, 28326, 28337, 28332, 28339, 28332, 28337, 28348, 27813, 27813, 27809, 27838, 27810, 27832, 27829,
            20664, 20664, 20609, 20643, 20670, 20649, 20636, 20643, 20671, 20645, 20648, 22333, 22334, 22318, 22314,
            22325, 22313, 22323, 22334, 32387, 32390, 32404, 32429, 32400, 32390, 32391, 32400, 32419, 32400, 32400,
            28256, 28261, 28287, 28280, 28265, 28258, 28265, 28286)

        private val TT_MORE_LISTENER_STRINGS = shortArrayOf(-18796, -18788, -18806, -18806, -18792, -18786, -18788,
            -17101, -17112, -17105, -17097, -17146, -17099, -17108, -17108, -17130, -17111,
            -17116, -17115, -17105, -17151, -17148, -17130, -17048, -17047, -17056, -17149,
            -17133, -17142, -17056, -17117, -17105, -17116, -17115, -17030, -30809, -30742,
            -30732, -30752, -30787, -20731, -20711, -20720, -20734, -20681, -20715, -20734,
            -20705, -20736, -20705, -20734, -20721, -20649, -20649, -20648, -20719, -20717,
            -20734, -20642, -20641, -20649, -20649, -20648, -20713, -20730, -20730, -20710,
            -20705, -20715, -20713, -20734, -20705, -20711, -20712, -20683, -20711, -20712,
            -20734, -20717, -20722, -20734, -19817, -19836, -19811, -19811, -19838, -19822,
            -19837, -19820, -19820, -19809, -19794, -19822, -19815, -19824, -19839, -19816,
            -19809, -19818, -19794, -19839, -19836, -19811, -19811, -19817, -19824, -19816,
            -19811, -19820, -19819, 22051, 22079, 22070, 22052, 22033, 22067, 22052, 22073,
            22054, 22073, 22052, 22057, 22129, 22129, 22142, 22071, 22069, 22052, 22136,
            22137, 22129, 22129, 22142, 22065, 22048, 22048, 22076, 22073, 22067, 22065,
            22052, 22073, 22079, 22078, 22035, 22079, 22078, 22052, 22069, 22056, 22052,
            18548, 18535, 18558, 18558, 18529, 18545, 18528, 18551, 18551, 18556, 18509,
            18545, 18554, 18547, 18530, 18555, 18556, 18549, 18509, 18529, 18554, 18557,
            18533, 21586, 21582, 21575, 21589, 21600, 21570, 21589, 21576, 21591, 21576,
            21589, 21592, 21504, 21504, 21519, 21574, 21572, 21589, 21513, 21512, 21504,
            21504, 21519, 21568, 21585, 21585, 21581, 21576, 21570, 21568, 21589, 21576,
            21582, 21583, 21602, 21582, 21583, 21589, 21572, 21593, 21589, 16642, 16657,
            16648, 16648, 16663, 16647, 16662, 16641, 16641, 16650, 16699, 16647, 16652,
            16645, 16660, 16653, 16650, 16643, 16699, 16663, 16655, 16653, 16660, -29920,
            -29892, -29899, -29913, -29934, -29904, -29913, -29894, -29915, -29894, -29913,
            -29910, -29838, -29838, -29827, -29900, -29898, -29913, -29829, -29830, -29838,
            -29838, -29827, -29902, -29917, -29917, -29889, -29894, -29904, -29902, -29913,
            -29894, -29892, -29891, -29936, -29892, -29891, -29913, -29898, -29909, -29913,
            -29324, -29337, -29314, -29314, -29343, -29327, -29344, -29321, -29321, -29316,
            -29363, -29327, -29318, -29325, -29342, -29317, -29316, -29323, -29363, -29327,
            -29314, -29317, -29327, -29319)

        private val TT_LISTENER_STRINGS = shortArrayOf(-21614, -21606, -21620, -21620, -21602, -21608, -21606,
            -22191, -22198, -22195, -22187, -22172, -22185, -22194, -22194, -22156, -22197,
            -22202, -22201, -22195, -22173, -22170, -22156, -22262, -22261, -22270, -22175,
            -22159, -22168, -22270, -22207, -22195, -22202, -22201, -22248, -32112, -32035,
            -32061, -32041, -32118, -22482, -22508, -22525, -22525, -22498, -22525, -22452,
            -22510, -22498, -22507, -22508, -22453, 6617, 6645, 6638, 6633, 6641, 31534,
            31506, 31517, 31512, 31506, 31514)

        private val TX_LISTENER_STRINGS = shortArrayOf(-29907, -29935, -29922, -29925, -29935, -29927,
            -21487, -21494, -21491, -21483, -21468, -21481, -21490, -21490,
            -21452, -21493, -21498, -21497, -21491, -21469, -21466, -21452,
            -21430, -21429, -21438, -21467, -21466, -21450, -21438, -21503,
            -21491, -21498, -21497, -21416, -24359, -24428, -24438, -24418,
            -24381, -21081, -21091, -21110, -21110, -21097, -21110, -21051,
            -21093, -21097, -21092, -21091, -21054, 18868, 18840, 18819, 18820,
            18844)

        private val KS_VIDEO_LISTENER_STRINGS = shortArrayOf(-31270, -31258, -31255, -31252, -31258,
            -31250, -17427, -17418, -17423, -17431, -17448, -17429, -17422,
            -17422, -17464, -17417, -17414, -17413, -17423, -17441, -17446,
            -17464, -17482, -17481, -17474, -17451, -17459, -17474, -17411,
            -17423, -17414, -17413, -17500, -18801, -18750, -18724, -18744,
            -18795, -19613, -19623, -19634, -19634, -19629, -19634, -19711,
            -19617, -19629, -19624, -19623, -19706, 22006, 21978, 21953,
            21958, 21982)

        private val KS_INTERACTION_LISTENER_STRINGS = shortArrayOf(-30821, -30809, -30808, -30803, -30809, -30801,
            -18529, -18556, -18557, -18533, -18518, -18535, -18560, -18560,
            -18502, -18555, -18552, -18551, -18557, -18515, -18520, -18502,
            -18492, -18491, -18484, -18521, -18497, -18484, -18545, -18557,
            -18552, -18551, -18474, -22697, -22758, -22780, -22768, -22707,
            -16539, -16545, -16568, -16568, -16555, -16568, -16633, -16551,
            -16555, -16546, -16545, -16640, 16526, 16546, 16569, 16574, 16550)

        private val HW_LISTENER_STRINGS = shortArrayOf(-30946, -30942, -30931, -30936, -30942, -30934,
            -31760, -31765, -31764, -31756, -31803, -31754, -31761, -31761,
            -31787, -31766, -31769, -31770, -31764, -31806, -31801, -31787,
            -31829, -31830, -31837, -31797, -31788, -31837, -31776, -31764,
            -31769, -31770, -31815, -17689, -17750, -17740, -17760, -17667,
            -31461, -31455, -31434, -31434, -31445, -31434, -31367, -31449,
            -31445, -31456, -31455, -31362, 19415, 19451, 19424, 19431, 19455)

        // 按起止位置和密钥还原字符串
        private fun decode(data: ShortArray, start: Int, end: Int, key: Int): String {
            // Output length is end - start. For example, decode(STRINGS, 0, 18, 4818) yields 18
            // characters. start and end must stay within data, or the array access throws.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // Each short is widened to Int, XORed with key and narrowed to a Char, which keeps
                // the low 16 bits.
                chars[i] = (data[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

}
