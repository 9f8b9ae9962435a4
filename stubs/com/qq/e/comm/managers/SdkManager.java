// Stand-in for the GDT ad SDK's manager (com.qq.e.comm.managers.SdkManager, not on Maven Central): it
// is initialized with an app id, but the ad service is not rebuilt, so no ad plug-in is ever loaded
// and its factory provider has no factory to give.
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.pi.POFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SdkManager {

    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GDT-SdkManager");
        thread.setDaemon(true);
        return thread;
    });

    private static final SdkManager INSTANCE = new SdkManager();

    private final FactoryProvider factoryProvider = new FactoryProvider();
    private volatile boolean initialized;
    private String appId;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /** Returns false, and stays uninitialized, for a null context or an empty app id. */
    public synchronized boolean initWith(Context context, String appId) {
        if (context == null || TextUtils.isEmpty(appId)) {
            return false;
        }
        this.appId = appId;
        initialized = true;
        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getAppId() {
        return appId;
    }

    public FactoryProvider getFactoryProvider() {
        return factoryProvider;
    }

    public static final class FactoryProvider {

        /** The factory comes from the loaded ad plug-in; none is loaded here. */
        public POFactory getPOFactory() {
            return null;
        }
    }
}
