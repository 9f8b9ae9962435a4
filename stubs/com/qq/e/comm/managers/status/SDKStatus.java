// Stand-in for the GDT ad SDK's version info (com.qq.e.comm.managers.status.SDKStatus, not on Maven
// Central): no built-in plug-in ships with this build, so its version is 0.
package com.qq.e.comm.managers.status;

public class SDKStatus {

    public static int getBuildInPluginVersion() {
        return 0;
    }
}
