// Stand-in for the SDK downloader's app foreground tracker (the SDK can't be had): follows the app's
// activities through the application's lifecycle callbacks.
package com.ss.android.socialbase.downloader.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppStatusManager implements Application.ActivityLifecycleCallbacks {
    private static AppStatusManager instance;
    private final List<AppStatusChangeListener> listeners = new CopyOnWriteArrayList<>();
    private int startedCount;
    private int resumedCount;

    public interface AppStatusChangeListener {
        void onAppForeground();

        void onAppBackground();
    }

    private Application registeredWith;

    public static synchronized AppStatusManager getInstance() {
        if (instance == null) {
            instance = new AppStatusManager();
        }
        // Registers once the downloader has been given the app context (again when given a new one).
        Context context = DownloadComponentManager.getAppContext();
        if (context instanceof Application && context != instance.registeredWith) {
            ((Application) context).registerActivityLifecycleCallbacks(instance);
            instance.registeredWith = (Application) context;
            instance.startedCount = 0;
            instance.resumedCount = 0;
        }
        return instance;
    }

    public boolean isAppForeground() {
        return startedCount > 0;
    }

    public boolean isAppFocus() {
        return resumedCount > 0;
    }

    public void registerAppSwitchListener(AppStatusChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterAppSwitchListener(AppStatusChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            for (AppStatusChangeListener listener : listeners) {
                listener.onAppForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            for (AppStatusChangeListener listener : listeners) {
                listener.onAppBackground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumedCount > 0) {
            resumedCount--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
