// Stand-in for the SDK's tracker of its jump activity (the SDK can't be had): remembers the last one shown.
package com.ss.android.socialbase.appdownloader;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class TaskTracker {
    private static final TaskTracker INSTANCE = new TaskTracker();
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static TaskTracker getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
