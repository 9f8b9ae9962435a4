// Stand-in for the ad SDK's error monitor (the SDK can't be had): writes what it is told to the log.
// Also serves the copy that com.ss.android.downloadlib.exception named.
package com.ss.android.downloadlib.monitor;

import android.util.Log;

public class ErrorReporter {
    private static final String TAG = "AdDownloadError";
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void reportError(String message) {
        Log.e(TAG, message);
    }

    public void reportException(Throwable throwable, String message) {
        Log.e(TAG, message, throwable);
    }

    public void reportWarning(String message) {
        Log.w(TAG, message);
    }

    /** Reports the message when the condition does not hold. */
    public void reportAssert(boolean condition, String message) {
        if (!condition) {
            Log.e(TAG, message);
        }
    }
}
