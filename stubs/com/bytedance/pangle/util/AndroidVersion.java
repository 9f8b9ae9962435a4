// Stand-in for the Pangle plug-in framework's version checks (com.bytedance.pangle.util, not on Maven
// Central).
package com.bytedance.pangle.util;

import android.os.Build;

public final class AndroidVersion {

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    // Oreo is where compiled code moved under a per-architecture directory.
    public static boolean isNewerVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
