package com.zenvivel.switchmodel.splash

import android.content.Context
import android.view.ViewGroup
import com.zenvivel.switchmodel.SMADVTypeEnum

/**
 * 开屏配置: the host container, the callback, the order of ad sources and each source's placement
 * id. Sources are tried in advOrderArr order; isShowLogo shows only the app logo with a countdown.
 */
class SplashViewBuilder(val context: Context, val viewGroup: ViewGroup) {

    var callBack: SplashViewCallBack? = null

    /**
     * Empty by default, so no source is tried until an order is set.
     */
    var advOrderArr: Array<SMADVTypeEnum> = arrayOf()

    var txNativePosID: String? = null
    var ttNativePosID: String? = null
    var ttMoreNativePosID: String? = null
    var hwNativePosID: String? = null
    /**
     * Unlike the nullable String ids, this one is a Long that defaults to -1.
     */
    var ksNativePosID: Long = -1
    var clickEyePosition: Int = 0

    // -1: no logo background image
    var logoBgResId: Int = -1

    var isShowLogo: Boolean = false

    // 倒计时秒数（只用于 isShowLogo）
    var countDownDuration: Int = 5

    var isShowVip: Boolean = false

    /**
     * Drops the callback once the splash has ended, so a late ad callback reaches no one.
     */
    fun clean() {
        callBack = null
    }
}
