// Stand-in for the ad SDK's install guide (the SDK can't be had): a guide the host shows over the installer.
package com.ss.android.downloadlib.guide.install;

public interface InstallGuide {
    void show();

    void start();
}
