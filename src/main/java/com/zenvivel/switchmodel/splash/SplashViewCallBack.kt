package com.zenvivel.switchmodel.splash

/**
 * 开屏回调. Every call except onShow ends the splash.
 */
interface SplashViewCallBack {
    // 广告展示
    fun onShow()

    // 开屏结束（广告关闭或倒计时结束）
    fun onSuccess()

    // 没有可展示的广告
    fun onFailed()

    // 广告被点击
    fun onClick()

    // 点击VIP按钮
    fun onVipClick()
}
