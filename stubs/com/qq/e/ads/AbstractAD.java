// Stand-in for the GDT ad SDK's ad base class (com.qq.e.ads.AbstractAD, not on Maven Central): the ad
// object is made by the loaded ad plug-in's factory. The ad service is not rebuilt, so there is no
// factory: initAD answers "no ad" (or "SDK not initialized") through onAdFailed on the main thread.
package com.qq.e.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.SdkManager;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.AdErrorConvertor;
import com.qq.e.comm.util.GDTLogger;

public abstract class AbstractAD {

    protected Object adDelegate;
    private volatile boolean available;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected abstract Object createAD(Context context, POFactory poFactory, String appId, String adName, String extra);

    protected abstract void onAdLoaded(Object ad);

    protected abstract void onAdFailed(int errorCode);

    protected final void initAD(Context context, String adName) {
        SdkManager sdkManager = SdkManager.getInstance();
        if (context == null || !sdkManager.isInitialized()) {
            logError(adName + ": SDK not initialized");
            notifyError(AdErrorConvertor.SDK_NOT_INITIALIZED);
            return;
        }
        available = true;
        POFactory poFactory = sdkManager.getFactoryProvider().getPOFactory();
        if (poFactory == null) {
            logError(adName + ": no ad plug-in loaded");
            notifyError(AdErrorConvertor.NO_AD);
            return;
        }
        adDelegate = createAD(context, poFactory, sdkManager.getAppId(), adName, null);
        if (adDelegate != null) {
            onAdLoaded(adDelegate);
        } else {
            notifyError(AdErrorConvertor.NO_AD);
        }
    }

    /** True once the SDK was initialized when the ad was set up. */
    protected boolean isAvailable() {
        return available;
    }

    protected boolean isAdReady() {
        return adDelegate != null;
    }

    protected void logError(String msg) {
        GDTLogger.e(msg);
    }

    protected void notifyError(final int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onAdFailed(errorCode);
            }
        });
    }
}
