// Stand-in for the Pangle plug-in framework's install helper (com.bytedance.pangle.install, not on
// Maven Central): the path segment named after the running VM's architecture.
package com.bytedance.pangle.install;

public final class PluginFileUtils {

    public static String getSystemProperty() {
        return System.getProperty("os.arch");
    }
}
