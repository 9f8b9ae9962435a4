// Stand-in for the SDK's device risk check (the SDK can't be had): a device built with release keys is
// taken as safe.
package com.ss.android.socialbase.appdownloader.environment;

import android.os.Build;

public class RiskDetector {
    public static boolean isSafe() {
        return Build.TAGS == null || !Build.TAGS.contains("test-keys");
    }
}
