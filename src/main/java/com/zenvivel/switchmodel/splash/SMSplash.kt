/*
 * Keeps at most one SplashView per instance, destroying the previous one before building a new one
 * from the builder, so showSplashView acts on the latest view.
 */
package com.zenvivel.switchmodel.splash

class SMSplash : SMSplashInterface {

    private var splash:SplashView? = null;

    override fun createSplashView(builder: SplashViewBuilder) {
        if (splash!=null){
            splash!!.destroy()
        }
        splash = SplashView(builder);
    }


    override fun showSplashView() {
        splash?.show();
    }
}
