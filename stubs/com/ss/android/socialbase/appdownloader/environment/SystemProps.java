// Stand-in for the SDK's system property reads (the SDK can't be had).
package com.ss.android.socialbase.appdownloader.environment;

import android.os.Build;

public class SystemProps {
    /** Never null. */
    @SuppressWarnings("deprecation")
    public static String getDeviceSerial() {
        return Build.SERIAL == null ? "" : Build.SERIAL;
    }
}
