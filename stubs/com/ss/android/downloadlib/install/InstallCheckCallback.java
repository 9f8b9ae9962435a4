// Stand-in for the ad SDK's install check callback (the SDK can't be had).
package com.ss.android.downloadlib.install;

public interface InstallCheckCallback {
    void onCheckResult(boolean alive);
}
