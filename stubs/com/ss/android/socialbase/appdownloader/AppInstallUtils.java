// Stand-in for the SDK's activity helpers (the SDK can't be had).
package com.ss.android.socialbase.appdownloader;

import android.app.Activity;

public class AppInstallUtils {
    /** Finishes the activity unless it is gone or already finishing. */
    public static void finishSafely(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Leaves the screen, as the back key would. */
    public static void handleBack(Activity activity) {
        finishSafely(activity);
    }
}
