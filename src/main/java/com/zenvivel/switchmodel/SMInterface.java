package com.zenvivel.switchmodel;

import android.content.Context;

import com.zenvivel.switchmodel.hot.SMHotInterface;
import com.zenvivel.switchmodel.splash.SMSplashInterface;

/**
 * switch_model 对外入口: fetches the switch config and hands out the hot-start and splash components.
 */
public interface SMInterface {

    void init(Context context, String packageName, int versionCode, String channel);

    SMHotInterface getHot();

    SMSplashInterface getSplash();
}
