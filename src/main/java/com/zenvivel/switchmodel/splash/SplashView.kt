/*
 * Shows a splash screen inside the builder's view group and reports how it ended through the
 * builder's callback. Construction inflates the layout and attaches it at once. show() then either
 * runs a local countdown when isShowLogo is set, or walks advOrderArr in order, asking one API per
 * entry to load into mBodyLayout and moving on through next() whenever an entry fails or is
 * unavailable. Every outcome goes through callBack(), which maps the state codes to listener
 * methods and tears down through destroy() for every state but SplashShow. Timing uses one
 * main-looper Handler, and log tags, messages and event keys are rebuilt at run time by decode()
 * from the companion's short tables.
 */
package com.zenvivel.switchmodel.splash

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import api.splash.Splash_API_HW
import api.splash.Splash_API_KS
import api.splash.Splash_API_TT
import api.splash.Splash_API_TT_MORE
import api.splash.Splash_API_TX

import com.zenvivel.dtcommon.utils.DevicesUtils_HuaWei
import com.zenvivel.dtcommon.utils.NetWorkUtils
import com.zenvivel.dtcommon.utils.PackageUtils
import com.zenvivel.switchmodel.R
import com.zenvivel.switchmodel.SMADVTypeEnum
import com.zenvivel.umlibrary.UMPostUtils

/**
 * 开屏统一层
 */
class SplashView(private val splashBuilder: SplashViewBuilder) {

    /**
     * Found in the inflated layout by initView(). The init block assigns every one of these
     * lateinit views during construction, so all later methods can use them.
     */
    private lateinit var mIconLayout: RelativeLayout
    private lateinit var mAppIcon: ImageView
    private lateinit var mAppName: TextView
    /**
     * Serves as the countdown label through setDuration(). When countDownDuration is at least 3,
     * it is also the skip button.
     */
    private lateinit var mSkipBtn: TextView
    private lateinit var mInflater: LayoutInflater
    private lateinit var mSpView: View
    private lateinit var mVip: TextView
    /**
     * The container each ad API loads its splash into.
     */
    private lateinit var mBodyLayout: FrameLayout
    /**
     * Shows logoBgResId when one is set. It is hidden together with mIconLayout once an ad reports
     * that it has loaded.
     */
    private lateinit var mGGImg: ImageView
    /**
     * Seconds left on the local countdown. The default of 5 is replaced by countDownDuration in
     * setDefault() when isShowLogo is set.
     */
    private var duration = 5
    /**
     * Index into advOrderArr of the entry being tried. show() resets it to 0 and only next()
     * advances it.
     */
    private var showIndex = 0

    /**
     * Bound to the main looper, so countdown ticks and the delayed click reports run on the UI
     * thread. destroy() also uses it to cancel pending ticks.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Read through the builder on every access rather than stored in a field.
     */
    private val context: Context
        get() = splashBuilder.context

    /**
     * The interval between countdown ticks, in milliseconds.
     */
    private val delayTime = 1000

    /**
     * Outcome codes passed to callBack(). Each distinct value selects exactly one listener method
     * there.
     */
    private val SplashSuccess = 1
    private val SplashClick = 2
    private val SplashFail = 3
    private val SplashVip = 4
    /**
     * The shown state, value 0. It is declared var but is not reassigned in this class, so all
     * five codes stay distinct.
     */
    private var SplashShow = 0

    /**
     * Set when the VIP label is tapped. The dismissal, skip and time-over callbacks check it, so a
     * VIP tap is not followed by a second report as success.
     */
    private var isVip = false

    /**
     * Inflating and attaching happen in the constructor, so the layout is already in viewGroup
     * before show() is called.
     */
    init {
        initView()
    }

    /**
     * Stores the new count and rewrites the skip label by formatting the count into a pattern
     * built by decode().
     */
    private fun setDuration(time: Int) {
        duration = time
        mSkipBtn.text = String.format(decode(STRINGS, 561, 566, -6965), time)
    }

    /**
     * The countdown tick. Each run lowers duration by one and reschedules itself one second later,
     * until duration is 1; then it reports SplashSuccess instead. Starting from 5, with show()
     * posting it at once, the label reads 4, 3, 2 and 1 at 0, 1, 2 and 3 seconds, and success
     * fires at about 4 seconds.
     */
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            // Checked before the decrement, so a countdown that starts at 1 reports success on its
            // first run without touching the label.
            if (1 == duration) {
                // Returning here ends the chain without re-posting. callBack() then calls
                // destroy(), which removes any leftover post.
                callBack(SplashSuccess)
                return
            }
            // Pre-decrement, so both duration and the label take the new, lower value.
            setDuration(--duration)
            // Re-posting itself keeps the countdown going. destroy() breaks the chain by removing
            // this runnable from mHandler.
            mHandler.postDelayed(this, delayTime.toLong())
        }
    }

    /**
     * Builds the splash layout, fills in the app icon and name, and adds the layout to the
     * builder's view group.
     */
    private fun initView() {
        showIndex = 0

        mInflater = LayoutInflater.from(splashBuilder.context)
        // With a null parent, the root layout_ attributes are not turned into LayoutParams, so
        // addView() below gives the view the group's default parameters.
        mSpView = mInflater.inflate(R.layout.splash_layout, null)
        mAppIcon = mSpView.findViewById(R.id.bottom_appIcon)
        // API 26 and above use getAppIconFor26, and older releases use getAppIcon. Both read the
        // icon of the app's own package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mAppIcon.setImageBitmap(PackageUtils.getAppIconFor26(context, context.packageName))
        } else {
            mAppIcon.setImageBitmap(PackageUtils.getAppIcon(context, context.packageName))
        }

        mGGImg = mSpView.findViewById(R.id.GGImg)
        mAppName = mSpView.findViewById(R.id.bottom_appName)
        mSkipBtn = mSpView.findViewById(R.id.skipText)
        mVip = mSpView.findViewById(R.id.splash_vip)
        mIconLayout = mSpView.findViewById(R.id.iconLayout)
        mBodyLayout = mSpView.findViewById(R.id.sp_body_layout)
        mAppName.text = PackageUtils.getAppName(context)
        // Each SplashView adds its layout here, exactly once.
        splashBuilder.viewGroup.addView(mSpView)
    }


    /**
     * Turns an outcome code into the matching listener call. Only SplashShow leaves the splash
     * running; every other code notifies the listener first and then calls destroy(). When the
     * builder has no callback, nothing is notified and destroy() is not called either.
     */
    private fun callBack(splashState: Int) {
        splashBuilder.callBack?.let {
            // SplashShow is compared first. Because its value is 0, it cannot collide with the
            // other four codes.
            if (splashState == SplashShow) {
                it.onShow()
            } else if (splashState == SplashSuccess) {
                it.onSuccess()
                // destroy() runs after the listener call, so the listener is notified before the
                // countdown is cancelled and clean() runs.
                destroy()
            } else if (splashState == SplashFail) {
                it.onFailed()
                destroy()
            } else if (splashState == SplashClick) {
                it.onClick()
                destroy()
            } else if (splashState == SplashVip) {
                it.onVipClick()
                destroy()
            }

        }

    }

    /**
     * Cancels the countdown and calls the builder's clean(). If either step throws, the exception
     * is printed and sent as an event whose value joins the file name, line number and method name
     * of the first stack frame.
     */
    fun destroy() {
        try {
            // This removes only pending timerRunnable posts. The click reports posted with a 500
            // ms delay are separate lambdas and are not touched here.
            mHandler.removeCallbacks(timerRunnable)
            splashBuilder.clean()
        } catch (e: Exception) {
            e.printStackTrace()
            // stackTrace[0] is the frame where the exception was created, so the report points at
            // the failing spot inside clean() or removeCallbacks.
            val element = e.stackTrace[0]
            UMPostUtils.onEventMap(
                context.applicationContext, decode(STRINGS, 971, 983, -17512), HashMap<String, String>().apply {
                    put(
                        decode(STRINGS, 929, 940, -25008),
                        decode(STRINGS, 910, 915, -29114) + element.fileName + decode(STRINGS, 915, 921, -25716) + element.lineNumber + decode(STRINGS, 921, 929, -24695) + element.methodName
                    )
                })
        }


    }

    /**
     * Starts the splash. With isShowLogo set, it only runs the local countdown. Otherwise it needs
     * a network connection and a non-empty advOrderArr, and it starts with the first entry. No
     * network or an empty order ends at once with SplashFail.
     */
    fun show() {
        // Reset so that a repeated show() starts again from the first entry of advOrderArr.
        showIndex = 0
        // setDefault() must run before the countdown is posted, because it loads countDownDuration
        // into duration.
        setDefault()
        if (splashBuilder.isShowLogo) {
            onPostUm(decode(STRINGS, 983, 991, -9804))
            // Posted without a delay, so the first tick runs on the next pass of the main loop and
            // lowers the count at once.
            mHandler.post(timerRunnable)
        } else {
            // The network check comes before anything else on the ad path. Without a connection,
            // no entry of advOrderArr is tried.
            if (NetWorkUtils.isNetworkAvailable(context)) {
                val advOrderArr = splashBuilder.advOrderArr
                if (!advOrderArr.isNullOrEmpty()) {
                    UMPostUtils.onEvent(context.applicationContext, decode(STRINGS, 1033, 1044, -11144))
                    // showIndex is 0 here, so the first configured type is tried. Later entries
                    // are reached only through next().
                    val advType = splashBuilder.advOrderArr[showIndex]
                    showOtherSDK(advType)
                } else {
                    Log.e(decode(STRINGS, 991, 1002, -12282), decode(STRINGS, 1080, 1105, -14787))
                    onPostUm(decode(STRINGS, 1105, 1117, -1543))
                    // An empty or null order list is a failure, not a fallback to the countdown.
                    callBack(SplashFail)
                }
            } else {
                UMPostUtils.onEvent(context.applicationContext, decode(STRINGS, 1117, 1128, -15701))
                Log.e(decode(STRINGS, 991, 1002, -12282), decode(STRINGS, 1128, 1149, -11489))
                callBack(SplashFail)
            }
        }
    }

    /**
     * Loads one ad type into mBodyLayout and wires its listener to callBack() and next(). Each
     * branch moves on through next() when getInstance() returns null or, where checked, the
     * position ID is null or empty. A load error also goes to next(), except in the CSJMORE
     * branch. The listener methods created by one call share that call's isClick.
     */
    private fun showOtherSDK(advType: SMADVTypeEnum) {
        // Local to this call and captured by the listener objects below. A click sets it, so the
        // dismissal, skip or time-over callback that follows does not also report SplashSuccess.
        // SplashClick, posted 500 ms later, becomes the outcome instead.
        var isClick = false
        when (advType) {
            SMADVTypeEnum.GDT -> {
                val api = Splash_API_TX.getInstance()
                if (null != api){
                    if (!splashBuilder.txNativePosID.isNullOrEmpty()) {
                        api.loadSplashTx(mBodyLayout,
                            splashBuilder.txNativePosID,
                            object : Splash_API_TX.TXSplashListener {
                                override fun onLoaded() {
                                    // Once the ad has loaded, the icon strip and the logo image
                                    // are hidden so that only the ad content in mBodyLayout
                                    // remains.
                                    mIconLayout.visibility = View.GONE
                                    mGGImg.visibility = View.GONE
                                    onPostUm(decode(TX_LISTENER_STRINGS, 86, 93, 3297))
                                }

                                override fun onPresent() {
                                    onPostUm(decode(TX_LISTENER_STRINGS, 93, 100, 28963))
                                    // SplashShow keeps the splash up; callBack() only invokes
                                    // onShow() for it.
                                    callBack(SplashShow)
                                }

                                override fun onDismissed() {
                                    // A dismissal after a click or a VIP tap is ignored, because
                                    // those paths report the outcome themselves.
                                    if (!isClick && !isVip) {
                                        callBack(SplashSuccess)
                                    }
                                }

                                override fun onFailed(code: String, msg: String) {
                                    Log.e(decode(TX_LISTENER_STRINGS, 40, 51, 30358), decode(TX_LISTENER_STRINGS, 21, 40, 25521) + code + ':' + msg)
                                    onPostUm(decode(TX_LISTENER_STRINGS, 51, 64, 25718) + code + decode(TX_LISTENER_STRINGS, 64, 69, 18478) + msg)
                                    // A load failure moves to the next configured type instead of
                                    // failing the whole splash.
                                    next()
                                }

                                override fun onClick() {
                                    onPostUm(decode(TX_LISTENER_STRINGS, 6, 14, -29289))
                                    isClick = true
                                    // The report is delayed by 500 ms. isClick is set first, so a
                                    // dismissal that arrives in the meantime is ignored.
                                    mHandler.postDelayed({ callBack(SplashClick) }, 500)
                                }
                            })
                    } else {
                        // With a missing position ID, this entry is skipped with a log line and
                        // the next one is tried.
                        Log.e(decode(STRINGS, 598, 609, -29347), decode(STRINGS, 713, 736, -31189))
                        next()
                    }
                }else{
                    // getInstance() returned null, so this type is unavailable and the next entry
                    // is tried.
                    Log.e(decode(STRINGS, 598, 609, -29347), decode(STRINGS, 736, 757, -30991))
                    next()
                }
            }
            SMADVTypeEnum.CSJ -> {
                val api = Splash_API_TT.getInstance()
                if (null != api){
                    if (!splashBuilder.ttNativePosID.isNullOrEmpty()) {
                        // Only this branch passes clickEyePosition to its API.
                        api.LoadSplash(context,
                            splashBuilder.ttNativePosID,
                            mBodyLayout,
                            splashBuilder.clickEyePosition,
                            object : Splash_API_TT.TTSplashListener {
                                override fun onLoaded() {
                                    onPostUm(decode(TT_LISTENER_STRINGS, 64, 71, 453))
                                    mIconLayout.visibility = View.GONE
                                    mGGImg.visibility = View.GONE
                                }

                                override fun onShow() {
                                    callBack(SplashShow)
                                    onPostUm(decode(TT_LISTENER_STRINGS, 88, 95, 22402))
                                }

                                override fun onError(code: Int, message: String?) {
                                    // message is nullable. String concatenation renders a null
                                    // message as the text null, so the log line and the event are
                                    // still built.
                                    Log.e(decode(TT_LISTENER_STRINGS, 35, 46, -22761), decode(TT_LISTENER_STRINGS, 14, 35, -32392) + code + ' ' + message)
                                    onPostUm(decode(TT_LISTENER_STRINGS, 46, 59, -23344) + code + decode(TT_LISTENER_STRINGS, 59, 64, -19604) + message)
                                    next()
                                }

                                override fun onClicked() {
                                    onPostUm(decode(TT_LISTENER_STRINGS, 6, 14, -32384))
                                    isClick = true
                                    // Same delayed SplashClick as in the other branches. isClick
                                    // is set first so onTimeOver() stays silent.
                                    mHandler.postDelayed({ callBack(SplashClick) }, 500)
                                }

                                override fun onTimeOver() {
                                    // A time-over after a click or VIP tap is ignored; otherwise
                                    // the splash ends successfully.
                                    if (!isClick && !isVip) {
                                        callBack(SplashSuccess)
                                    }
                                }
                            })


                    } else {
                        Log.e(decode(STRINGS, 598, 609, -29347), decode(STRINGS, 757, 780, -32185))
                        next()
                    }
                }
                else{
                    // getInstance() returned null, so this type is skipped.
                    Log.e(decode(STRINGS, 598, 609, -29347), decode(STRINGS, 780, 801, -29285))
                    next()
                }

            }
            SMADVTypeEnum.KS -> {
                val api = Splash_API_KS.getInstance()
                if(null != api){
                    api.loadSplashKS(mBodyLayout,
                        splashBuilder.ksNativePosID,
                        object : Splash_API_KS.KSSplashListener {

                            override fun onLoaded() {
                                mIconLayout.visibility = View.GONE
                                mGGImg.visibility = View.GONE
                                // Load event for this type, sent after the icon strip and logo
                                // have been hidden.
                                onPostUm(decode(KS_LISTENER_STRINGS, 80, 86, 2654))
                            }

                            override fun onPresent() {
                                callBack(SplashShow)
                                onPostUm(decode(KS_LISTENER_STRINGS, 86, 92, 25427))
                            }

                            override fun onDismissed() {
                                // The same click and VIP guard as the other dismissal callbacks.
                                if (!isClick && !isVip) {
                                    callBack(SplashSuccess)
                                }
                            }

                            override fun onFailed(code: Int, msg: String) {
                                Log.e(decode(KS_LISTENER_STRINGS, 35, 46, 29864), decode(KS_LISTENER_STRINGS, 16, 35, 32679) + code + ' ' + msg)
                                onPostUm(decode(KS_LISTENER_STRINGS, 46, 58, 24765) + code + decode(KS_LISTENER_STRINGS, 58, 63, 32180) + msg)
                                next()
                            }

                            override fun onClick() {
                                onPostUm(decode(KS_LISTENER_STRINGS, 6, 13, -24784))
                                isClick = true
                                // Delayed click report, matching the other branches.
                                mHandler.postDelayed({ callBack(SplashClick) }, 500)
                            }

                            // Here success is reported only when the ad was not clicked, the same
                            // as the onDismissed() check above.
                            override fun onSkipped() {
                                if (!isClick && !isVip) {
                                    callBack(SplashSuccess)
                                }
                            }

                            override fun onDownloadTipsShow() {}
                            // Reports success only after a click with no VIP tap, the opposite of
                            // the guard in onDismissed(). The other two download-tip callbacks do
                            // nothing.
                            override fun onDownloadTipsDismiss() {
                                if (isClick && !isVip) {
                                    callBack(SplashSuccess)
                                }
                            }
                            override fun onDownloadTipsCancel() {}

                        })
                }else{
                    // getInstance() returned null, so this type is skipped.
                    Log.e(decode(STRINGS, 598, 609, -29347), decode(STRINGS, 693, 713, -27784))
                    next()
                }

            }
            SMADVTypeEnum.HW -> {
                // This type is tried only when isHuaWeiRom() or isHonorRom() returns true. On
                // other devices it moves to the next entry without any log line.
                if (DevicesUtils_HuaWei.isHuaWeiRom() || DevicesUtils_HuaWei.isHonorRom()) {
                    val api = Splash_API_HW.getInstance()
                    if (null != api){
                        // This API also receives logoBgResId, the same resource setDefault() shows
                        // in mGGImg.
                        api.LoadSplash(context,
                            splashBuilder.hwNativePosID,
                            mBodyLayout,
                            splashBuilder.logoBgResId,
                            object : Splash_API_HW.HWSplashListener {
                                override fun onLoaded() {
                                    mIconLayout.visibility = View.GONE
                                    mGGImg.visibility = View.GONE
                                    onPostUm(decode(HW_LISTENER_STRINGS, 110, 116, 6576))
                                }

                                override fun onShow() {
                                    onPostUm(decode(HW_LISTENER_STRINGS, 116, 122, 23888))
                                    callBack(SplashShow)
                                }

                                override fun onError(code: Int, message: String?) {
                                    Log.e(decode(HW_LISTENER_STRINGS, 65, 76, -21754), decode(HW_LISTENER_STRINGS, 46, 65, -18052) + code + ' ' + message)
                                    onPostUm(decode(HW_LISTENER_STRINGS, 76, 88, -18910) + code + decode(HW_LISTENER_STRINGS, 88, 93, -16588) + message)
                                    next()
                                }

                                override fun onClicked() {
                                    onPostUm(decode(HW_LISTENER_STRINGS, 6, 13, -19203))
                                    // Logs the click in addition to sending the event, before the
                                    // delayed SplashClick.
                                    Log.e(decode(HW_LISTENER_STRINGS, 13, 24, -28459), decode(HW_LISTENER_STRINGS, 24, 46, -19645))
                                    isClick = true
                                    mHandler.postDelayed({ callBack(SplashClick) }, 500)
                                }

                                override fun onTimeOver() {
                                    // Logs the time-over even when the guard below suppresses the
                                    // success report.
                                    Log.e(decode(HW_LISTENER_STRINGS, 122, 133, -2440), decode(HW_LISTENER_STRINGS, 133, 158, -516))
                                    if (!isClick && !isVip) {
                                        callBack(SplashSuccess)
                                    }
                                }
                            })
                    }
                    else{
                        // getInstance() returned null, so this type is skipped.
                        Log.e(decode(STRINGS, 598, 609, -29347), decode(STRINGS, 646, 666, -32730))
                        next()
                    }
                }
                else {
                    // The device check failed, so the next entry is tried.
                    next()
                }

            }
            SMADVTypeEnum.CSJMORE -> {
                val api = Splash_API_TT_MORE.getInstance()
                if (null != api){
                    if (!splashBuilder.ttMoreNativePosID.isNullOrEmpty()) {
                        // The cast requires the builder's context to be an Activity. Any other
                        // Context throws ClassCastException here.
                        api.LoadSplash(
                            context as Activity,
                            splashBuilder.ttMoreNativePosID,
                            mBodyLayout,
                            object : Splash_API_TT_MORE.TTSplashListener {
                                override fun onLoaded() {
                                    onPostUm(decode(TT_MORE_LISTENER_STRINGS, 40, 51, 1212))
                                    mIconLayout.visibility = View.GONE
                                    mGGImg.visibility = View.GONE
                                }

                                override fun onShow() {
                                    callBack(SplashShow)
                                    onPostUm(decode(TT_MORE_LISTENER_STRINGS, 68, 79, 22712))
                                }

                                override fun onError(code: Int, message: String?) {
                                    onPostUm(decode(TT_MORE_LISTENER_STRINGS, 18, 35, -22418) + code + decode(TT_MORE_LISTENER_STRINGS, 35, 40, -31288) + message)
                                    // An error here ends the whole sequence with SplashFail
                                    // through onError() instead of calling next(), so later
                                    // entries in advOrderArr are not tried.
                                    this@SplashView.onError(decode(TT_MORE_LISTENER_STRINGS, 18, 35, -22418) + code + decode(TT_MORE_LISTENER_STRINGS, 35, 40, -31288) + message)
                                }

                                override fun onClicked() {
                                    onPostUm(decode(TT_MORE_LISTENER_STRINGS, 6, 18, -27455))
                                    isClick = true
                                    // The same delayed SplashClick as in the other branches.
                                    mHandler.postDelayed({ callBack(SplashClick) }, 500)
                                }

                                override fun onTimeOver() {
                                    if (!isClick && !isVip) {
                                        callBack(SplashSuccess)
                                    }
                                }
                            })
                    } else {
                        // With a missing position ID, this entry is skipped and the next one is
                        // tried.
                        Log.e(decode(STRINGS, 598, 609, -29347), decode(STRINGS, 858, 885, -25067))
                        next()
                    }
                }
                else{
                    Log.e(decode(STRINGS, 598, 609, -29347), decode(STRINGS, 885, 910, -31378))
                    next()
                }
            }
            else -> {
                // Any other enum value ends with SplashFail through onError() rather than moving
                // to the next entry.
                Log.e(decode(STRINGS, 598, 609, -29347), decode(STRINGS, 609, 633, -26962))
                onError(decode(STRINGS, 633, 646, -25547))
            }
        }
    }

    /**
     * Moves to the next entry in advOrderArr, or fails once the list is used up. With [GDT, CSJ]:
     * GDT fails, showIndex becomes 1 and CSJ is loaded. If CSJ also fails, showIndex becomes 2,
     * which equals the size, so onError() reports SplashFail.
     */
    private fun next() {
        showIndex++
        if (showIndex < splashBuilder.advOrderArr.size) {
            val advType = splashBuilder.advOrderArr[showIndex]
            showOtherSDK(advType)
        } else
            onError(decode(STRINGS, 440, 454, -28528))
    }

    /**
     * Sets up the optional parts of the layout before show() chooses a path: the VIP label, the
     * logo image, and, for the countdown path, the duration and the skip button.
     */
    private fun setDefault() {
        if (splashBuilder.isShowVip) {
            mVip.visibility = View.VISIBLE
            // Disabling the label on the first tap blocks a second SplashVip report.
            mVip.setOnClickListener { view ->
                view.isEnabled = false
                // isVip is set before callBack(), so an ad dismissal arriving afterwards is not
                // also reported as success.
                isVip = true
                onPostUm(decode(STRINGS, 539, 547, -18311))
                callBack(SplashVip)
            }
        }

        // A value of -1 means no logo resource. In that case mGGImg is left as the layout defines
        // it.
        if (splashBuilder.logoBgResId != -1) {
            mGGImg.setImageDrawable(
                context.resources.getDrawable(
                    splashBuilder.logoBgResId,
                    context.theme
                )
            )
            mGGImg.visibility = View.VISIBLE
        }

        if (splashBuilder.isShowLogo) {
            // Overrides the default of 5, so timerRunnable counts down from the configured value.
            duration = splashBuilder.countDownDuration

            // For counts below 3 the skip text is not made visible here, although setDuration()
            // still updates its text on each tick.
            if (splashBuilder.countDownDuration >= 3) {
                // The button disables itself on the first tap, so it cannot report SplashSuccess
                // twice. The success path then cancels the countdown through destroy().
                mSkipBtn.setOnClickListener { view ->
                    view.isEnabled = false
                    callBack(SplashSuccess)
                }
                mSkipBtn.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Logs msg after a fixed prefix and ends with SplashFail. It is used when no entries are left,
     * for an unsupported type, and for CSJMORE load errors.
     */
    private fun onError(msg: String) {
        Log.e(decode(STRINGS, 465, 476, -20257), decode(STRINGS, 454, 465, -23922) + msg)
        callBack(SplashFail)
    }

    /**
     * Sends msg as the single value of an event map through UMPostUtils. The event ID and the key
     * both come from decode().
     */
    private fun onPostUm(msg: String) {
        UMPostUtils.onEventMap(context.applicationContext, decode(STRINGS, 511, 515, -10373), HashMap<String, String>().apply {
            put(decode(STRINGS, 476, 480, -3584), msg)
        })
    }

    /**
     * Holds the text tables and decode(). Every string in the class is rebuilt at its call site on
     * each use, with no caching.
     */
    companion object {
        // Encoded text tables: every character is stored XOR-ed with the key passed to decode()
        private val STRINGS = shortArrayOf(
            3033, 3034, 3014, 3019, 3033, 3010, 3048, 3039, 3011, 3014, 3022, 3023, 3032, 21500,
            21503, 21475, 21486, 21500, 21479, 21453, 21498, 21478, 21475, 21483, 21482, 21501, 21409, 21484, 21472,
            21473, 21499, 21482, 21495, 21499, 5161, 5181, 5152, 5154, 5223, 5180, 5183, 5155, 5166, 5180, 5159, 5133,
            5178, 5158, 5155, 5163, 5162, 5181, 5217, 5164, 5152, 5153, 5179, 5162, 5175, 5179, 5222, 3782, 3810, 3781,
            3789, 3783, 3786, 3807, 3790, 3801, 1102, 1130, 1101, 1093, 1103, 1090, 1111, 1094, 1105, 1037, 1098, 1101,
            1093, 1103, 1090, 1111, 1094, 1035, 1137, 1037, 1103, 1090, 1114, 1100, 1110, 1111, 1037, 1104, 1107, 1103,
            1090, 1104, 1099, 1148, 1103, 1090, 1114, 1100, 1110, 1111, 1039, 1027, 1101, 1110, 1103, 1103, 1034, 11597,
            11635, 11600, 11638, 11593, 11589, 11607, 6317, 6291, 6320, 6294, 6313, 6309, 6327, 6382, 6310, 6313, 6318,
            6308, 6294, 6313, 6309, 6327, 6274, 6329, 6281, 6308, 6376, 6290, 6382, 6313, 6308, 6382, 6306, 6319, 6324,
            6324, 6319, 6317, 6303, 6305, 6320, 6320, 6281, 6307, 6319, 6318, 6377, 5921, 5901, 5948, 5948, 5893, 5935,
            5923, 5922, 3806, 3808, 3779, 3813, 3802, 3798, 3780, 3741, 3797, 3802, 3805, 3799, 3813, 3802, 3798, 3780,
            3825, 3786, 3834, 3799, 3739, 3809, 3741, 3802, 3799, 3741, 3828, 3828, 3834, 3806, 3796, 3738, 2051, 2109,
            2078, 2104, 2055, 2059, 2073, 2112, 2056, 2055, 2048, 2058, 2104, 2055, 2059, 2073, 2092, 2071, 2087, 2058,
            2118, 2108, 2112, 2055, 2058, 2112, 2060, 2049, 2074, 2074, 2049, 2051, 2097, 2063, 2078, 2078, 2080, 2063,
            2051, 2059, 2119, 10458, 10468, 10439, 10465, 10462, 10450, 10432, 10393, 10449, 10462, 10457, 10451, 10465,
            10462, 10450, 10432, 10485, 10446, 10494, 10451, 10399, 10469, 10393, 10462, 10451, 10393, 10436, 10460,
            10462, 10439, 10467, 10450, 10447, 10435, 10398, 6366, 6368, 6339, 6373, 6362, 6358, 6340, 6301, 6357, 6362,
            6365, 6359, 6373, 6362, 6358, 6340, 6385, 6346, 6394, 6359, 6299, 6369, 6301, 6362, 6359, 6301, 6336, 6339,
            6367, 6354, 6336, 6363, 6380, 6341, 6362, 6339, 6298, 1357, 1395, 1360, 1398, 1353, 1349, 1367, 1294, 1350,
            1353, 1358, 1348, 1398, 1353, 1349, 1367, 1378, 1369, 1385, 1348, 1288, 1394, 1294, 1353, 1348, 1294, 1353,
            1347, 1359, 1358, 1388, 1345, 1369, 1359, 1365, 1364, 1289, 2133, 2155, 2120, 2158, 2129, 2141, 2127, 2070,
            2142, 2129, 2134, 2140, 2158, 2129, 2141, 2127, 2170, 2113, 2161, 2140, 2064, 2154, 2070, 2129, 2140, 2070,
            2123, 2120, 2151, 2138, 2135, 2140, 2113, 2151, 2132, 2137, 2113, 2135, 2125, 2124, 2065, 185, 149, 164,
            164, 154, 181, 185, 177, -27072, -27069, -27041, -27054, -27072, -27045, -27023, -27066, -27046, -27041,
            -27049, -27050, -27071, -27107, -27054, -27049, -27067, -27012, -27071, -27049, -27050, -27071, -27022,
            -27071, -27071, -27032, -27072, -27045, -27044, -27068, -27014, -27043, -27049, -27050, -27061, -27026,
            -28463, -28420, -28420, -28496, -28477, -28428, -28421, -28496, -28458, -28431, -28423, -28420, -28427,
            -28428, -23843, -23810, -23838, -23825, -23811, -23834, -23848, -23833, -23829, -23815, -23890, -20340,
            -20312, -20298, -20309, -20292, -20297, -20334, -20304, -20293, -20294, -20301, -3468, -3463, -3472, -3483,
            -3657, -3659, -3676, -3693, -3649, -3650, -3676, -3659, -3672, -3676, -3592, -3591, -3586, -3663, -3680,
            -3680, -3652, -3655, -3661, -3663, -3676, -3655, -3649, -3650, -3693, -3649, -3650, -3676, -3659, -3672,
            -3676, -10470, -10465, -10480, -10485, 23824, 23851, 23828, 23821, 21242, 21200, 21200, 21214, 21242, 21232,
            31939, 31997, 31941, 31943, 31966, 31980, 31962, 31936, -17844, -17840, -17839, -17845, -17892, -17912,
            -18417, -18416, -18423, -18374, -18411, -18416, -18406, -18414, -17434, -17414, -17413, -17439, -17482,
            -17502, -3943, -3929, -3937, -3939, -3964, -3914, -3968, -3942, 26936, 27404, -6933, -6930, -6993, -2953,
            -2946, -2973, -2948, -2960, -2971, -3015, -2953, -2946, -2973, -2948, -2960, -2971, -3011, -3023, -3013,
            -2960, -2973, -2954, -2974, -3016, -25033, -25064, -25035, -25026, -25053, -25066, -25029, -25053, -25035,
            -25041, -25042, -29426, -29398, -29388, -29399, -29378, -29387, -29424, -29390, -29383, -29384, -29391,
            -26883, -26914, -26942, -26929, -26915, -26938, -26888, -26937, -26933, -26919, -26994, -26912, -26943,
            -26994, -26883, -26933, -26942, -26933, -26931, -26918, -26994, -26883, -26902, -26907, -25477, -25510,
            -25579, -25498, -25520, -25511, -25520, -25514, -25535, -25579, -25498, -25487, -25474, -32651, -32682,
            -32694, -32697, -32683, -32690, -32656, -32689, -32701, -32687, -32762, -32664, -32695, -32762, -32658,
            -32655, -32762, -32651, -32670, -32659, -32446, -32447, -32419, -32432, -32446, -32423, -32397, -32444,
            -32424, -32419, -32427, -32428, -32445, -32481, -32422, -32446, -32385, -32432, -32443, -32424, -32441,
            -32428, -32415, -32418, -32446, -32392, -32395, -27861, -27896, -27884, -27879, -27893, -27888, -27858,
            -27887, -27875, -27889, -27816, -27850, -27881, -27816, -27853, -27861, -27816, -27861, -27844, -27853,
            -31112, -31141, -31161, -31158, -31144, -31165, -31107, -31166, -31154, -31140, -31221, -31131, -31164,
            -31221, -31124, -31121, -31105, -31221, -31109, -31164, -31144, -31134, -31121, -31070, -31103, -31075,
            -31088, -31102, -31079, -31065, -31080, -31084, -31098, -31023, -31041, -31074, -31023, -31050, -31051,
            -31067, -31023, -31070, -31051, -31046, -32236, -32201, -32213, -32218, -32204, -32209, -32239, -32210,
            -32222, -32208, -32153, -32247, -32216, -32153, -32252, -32236, -32243, -32153, -32233, -32216, -32204,
            -32242, -32253, -29240, -29205, -29193, -29190, -29208, -29197, -29235, -29198, -29186, -29204, -29253,
            -29227, -29196, -29253, -29224, -29240, -29231, -29253, -29240, -29217, -29232, -26125, -26136, -26127,
            -26127, -26179, -26114, -26116, -26125, -26125, -26126, -26135, -26179, -26113, -26120, -26179, -26114,
            -26116, -26130, -26135, -26179, -26135, -26126, -26179, -26125, -26126, -26125, -26192, -26125, -26136,
            -26127, -26127, -26179, -26135, -26140, -26131, -26120, -26179, -26116, -26125, -26119, -26129, -26126,
            -26124, -26119, -26189, -26116, -26131, -26131, -26189, -26148, -26114, -26135, -26124, -26133, -26124,
            -26135, -26140, -25018, -24987, -24967, -24972, -24986, -24963, -25021, -24964, -24976, -24990, -25035,
            -24997, -24966, -25035, -25002, -25018, -24993, -25000, -24966, -24985, -24976, -25035, -25019, -24966,
            -24986, -24996, -25007, -31427, -31458, -31486, -31473, -31459, -31482, -31432, -31481, -31477, -31463,
            -31410, -31456, -31487, -31410, -31443, -31427, -31452, -31453, -31487, -31460, -31477, -31410, -31427,
            -31446, -31451, -29184, -29137, -29142, -29149, -29061, -25695, -25664, -25627, -25630, -25623, -25679,
            -24668, -24636, -24596, -24579, -24607, -24602, -24595, -24652, -25036, -25035, -25052, -25039, -25037,
            -25032, -25067, -25054, -25054, -25025, -25054, -26399, -26397, -26382, -26427, -26391, -26392, -26382,
            -26397, -26370, -26382, -26450, -26449, -26456, -26393, -26378, -26378, -26390, -26385, -26395, -26393,
            -26382, -26385, -26391, -26392, -26427, -26391, -26392, -26382, -26397, -26370, -26382, -17410, -17420,
            -17415, -17429, -17424, -17465, -17410, -17415, -17423, -17420, -17411, -17412, -9785, -9764, -9765, -9789,
            -9736, -9765, -9773, -9765, -12203, -12175, -12177, -12174, -12187, -12178, -12213, -12183, -12190, -12189,
            -12182, -14424, -14422, -14405, -14452, -14432, -14431, -14405, -14422, -14409, -14405, -14361, -14362,
            -14367, -14418, -14401, -14401, -14429, -14426, -14420, -14418, -14405, -14426, -14432, -14431, -14452,
            -14432, -14431, -14405, -14422, -14409, -14405, -11234, -11244, -11239, -11253, -11248, -11225, -11253,
            -11252, -11239, -11254, -11252, -95, -94, -66, -77, -95, -70, -112, -89, -69, -66, -74, -73, -96, -4, -77,
            -74, -92, -99, -96, -74, -73, -96, -109, -96, -96, -119, -95, -70, -67, -91, -101, -68, -74, -73, -86, -113,
            -14738, -14771, -14767, -14756, -14770, -14763, -14741, -14764, -14760, -14774, -14819, -14733, -14766,
            -14819, -14724, -14759, -14773, -14734, -14769, -14759, -14760, -14769, -14724, -14769, -14769, -1641,
            -1642, -1608, -1635, -1610, -1653, -1635, -1636, -1653, -1608, -1653, -1653, -15675, -15676, -15628, -15678,
            -15675, -15649, -15666, -15655, -15675, -15666, -15649, -11444, -11409, -11405, -11394, -11412, -11401,
            -11447, -11402, -11398, -11416, -11457, -11439, -11408, -11457, -11439, -11398, -11413, -11448, -11408,
            -11411, -11404
        )

        /**
         * Character ranges used only by the CSJMORE listener.
         */
        private val TT_MORE_LISTENER_STRINGS = shortArrayOf(
            31490, 31518, 31519, 31493, 31570, 31558, -27486, -27470,
            -27477, -27508, -27474, -27469, -27484, -27518, -27475, -27480, -27486, -27478,
            -22515, -22499, -22524, -22493, -22527, -22500, -22517, -22488, -22513, -22521,
            -22526, -22444, -22515, -22527, -22518, -22517, -22445, -31256, -31323, -31301,
            -31313, -31243, 1247, 1231, 1238, 1265, 1235, 1230, 1241, 1264, 1235, 1245,
            1240, 6875, 6911, 6869, 6873, 6872, 6906, 6871, 6863, 6873, 6851, 6850, 937,
            899, 899, 909, 937, 931, 22747, 22731, 22738, 22773, 22743, 22730, 22749, 22763,
            22736, 22743, 22735
        )

        /**
         * Character ranges used only by the CSJ listener.
         */
        private val TT_LISTENER_STRINGS = shortArrayOf(
            28175, 28179, 28178, 28168, 28255, 28235, -32285, -32269,
            -32278, -32317, -32276, -32279, -32285, -32277, -32469, -32504, -32492, -32487,
            -32501, -32496, -32466, -32495, -32483, -32497, -32424, -32462, -32470, -32468,
            -32468, -32451, -32502, -32502, -32489, -32502, -32446, -22716, -22688, -22658,
            -22685, -22668, -22657, -22694, -22664, -22669, -22670, -22661, -23373, -23389,
            -23366, -23402, -23375, -23367, -23364, -23318, -23373, -23361, -23372, -23371,
            -23315, -19636, -19711, -19681, -19701, -19631, 422, 438, 431, 393, 426, 420,
            417, 4481, 4517, 4495, 4483, 4482, 4512, 4493, 4501, 4483, 4505, 4504, 5591,
            5629, 5629, 5619, 5591, 5597, 22497, 22513, 22504, 22481, 22506, 22509, 22517
        )

        /**
         * Character ranges used only by the GDT listener.
         */
        private val TX_LISTENER_STRINGS = shortArrayOf(
            -17229, -17233, -17234, -17228, -17181, -17161, -29200,
            -29197, -29213, -29228, -29189, -29186, -29196, -29188, 18891, 18887, 18892,
            18893, 26598, 26616, 26604, 25570, 25537, 25565, 25552, 25538, 25561, 25575,
            25560, 25556, 25542, 25489, 25590, 25589, 25573, 25591, 25552, 25560, 25565,
            25483, 30405, 30433, 30463, 30434, 30453, 30462, 30427, 30457, 30450, 30451,
            30458, 25621, 25605, 25628, 25648, 25623, 25631, 25626, 25676, 25621, 25625,
            25618, 25619, 25675, 18446, 18499, 18525, 18505, 18451, 6147, 6183, 6157, 6145,
            6144, 6178, 6159, 6167, 6145, 6171, 6170, 3457, 3499, 3499, 3493, 3457, 3467,
            3206, 3205, 3221, 3245, 3214, 3200, 3205, 28996, 28999, 29015, 29040, 29003,
            29004, 29012
        )

        /**
         * Character ranges used only by the KS listener.
         */
        private val KS_LISTENER_STRINGS = shortArrayOf(
            -23832, -23820, -23819, -23825, -23880, -23892, -24741, -24765,
            -24717, -24740, -24743, -24749, -24741, 19494, 19512, 19500, 32756, 32727, 32715,
            32710, 32724, 32719, 32753, 32718, 32706, 32720, 32647, 32748, 32756, 32738, 32725,
            32725, 32712, 32725, 32669, 29947, 29919, 29889, 29916, 29899, 29888, 29925, 29895,
            29900, 29901, 29892, 24790, 24782, 24827, 24796, 24788, 24785, 24711, 24798, 24786,
            24793, 24792, 24704, 32148, 32217, 32199, 32211, 32137, 3097, 3133, 3095, 3099,
            3098, 3128, 3093, 3085, 3099, 3073, 3072, 3093, 3135, 3135, 3121, 3093, 3103, 2613,
            2605, 2578, 2609, 2623, 2618, 25400, 25376, 25344, 25403, 25404, 25380
        )

        /**
         * Character ranges used only by the HW listener.
         */
        private val HW_LISTENER_STRINGS = shortArrayOf(
            26627, 26655, 26654, 26628, 26707, 26695, -19307, -19318,
            -19266, -19311, -19308, -19298, -19306, -28538, -28510, -28484, -28511, -28490,
            -28483, -28520, -28486, -28495, -28496, -28487, -19696, -19661, -19665, -19678,
            -19664, -19669, -19691, -19670, -19674, -19660, -19613, -19613, -19701, -19692,
            -19613, -19669, -19660, -19712, -19665, -19670, -19680, -19672, -18129, -18164,
            -18160, -18147, -18161, -18156, -18134, -18155, -18151, -18165, -18084, -18124,
            -18133, -18119, -18162, -18162, -18157, -18162, -18106, -21675, -21647, -21649,
            -21646, -21659, -21650, -21685, -21655, -21662, -21661, -21654, -18870, -18859,
            -18844, -18877, -18869, -18866, -18920, -18879, -18867, -18874, -18873, -18913,
            -16620, -16551, -16569, -16557, -16631, 465, 501, 479, 467, 466, 496, 477, 453, 467,
            457, 456, 10018, 9992, 9992, 9990, 10018, 10024, 6616, 6599, 6652, 6623, 6609, 6612,
            23864, 23847, 23811, 23864, 23871, 23847, -2517, -2545, -2543, -2548, -2533, -2544,
            -2507, -2537, -2532, -2531, -2540, -593, -628, -624, -611, -625, -620, -598, -619,
            -615, -629, -548, -548, -588, -597, -548, -621, -622, -600, -619, -623, -615, -589,
            -630, -615, -626
        )

        /**
         * Builds a string from table[start] up to, but not including, table[end]. Each short is
         * widened to Int with its sign, combined with key, and cut to its low 16 bits as a Char.
         * The range 561 to 566 used by setDuration() therefore gives five characters. end must not
         * exceed the table size or be below start, or the array access or the CharArray allocation
         * throws.
         */
        private fun decode(table: ShortArray, start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (table[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
