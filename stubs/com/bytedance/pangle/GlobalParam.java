// Stand-in for the Pangle plug-in framework's settings (com.bytedance.pangle.GlobalParam, not on
// Maven Central): no download directory is configured, so callers use their default.
package com.bytedance.pangle;

import java.io.File;

public final class GlobalParam {

    private static final GlobalParam INSTANCE = new GlobalParam();

    private File downloadDir;

    public static GlobalParam getInstance() {
        return INSTANCE;
    }

    public File getDownloadDir() {
        return downloadDir;
    }
}
