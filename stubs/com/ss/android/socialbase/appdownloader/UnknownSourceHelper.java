// Stand-in for the SDK's "install unknown apps" helper (the SDK can't be had): opens the system setting for
// this app and starts the installer intent the caller holds.
package com.ss.android.socialbase.appdownloader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import org.json.JSONObject;

public class UnknownSourceHelper {
    private static final String TAG = "UnknownSourceHelper";

    /** Opens the setting; false when it cannot be opened. */
    public static boolean jumpToSettings(Activity activity, Intent targetIntent, int downloadId, JSONObject extra) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void startIntent(Activity activity, Intent intent, boolean newTask) {
        if (intent == null) {
            return;
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "cannot start " + intent, e);
        }
    }

    public static void reportJumpSuccess(int downloadId, JSONObject extra) {
        Log.d(TAG, "settings opened for download " + downloadId);
    }

    public static void reportConfirm(int downloadId, JSONObject extra) {
        Log.d(TAG, "confirmed for download " + downloadId);
    }

    public static void reportCancel(int downloadId, JSONObject extra) {
        Log.d(TAG, "cancelled for download " + downloadId);
    }
}
