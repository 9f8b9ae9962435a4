package com.zenvivel.switchmodel.splash

/**
 * 开屏: createSplashView builds the splash into the builder's container, showSplashView starts it.
 */
interface SMSplashInterface {

    fun createSplashView(builder: SplashViewBuilder)

    fun showSplashView()
}
