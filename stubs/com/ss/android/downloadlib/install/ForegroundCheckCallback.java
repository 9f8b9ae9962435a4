// Stand-in for the ad SDK's foreground check callback (the SDK can't be had).
package com.ss.android.downloadlib.install;

public interface ForegroundCheckCallback {
    void onForegroundChecked(boolean foreground);
}
