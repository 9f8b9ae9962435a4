// Stand-in for the ad SDK's runtime-permission callback (the SDK can't be had).
package com.ss.android.download.api.config;

public interface PermissionCallback {
    void onGranted();

    void onDenied(String permission);
}
