// Stand-in for the Pangle plug-in framework's plug-in record (com.bytedance.pangle.plugin.Plugin, not
// on Maven Central): its package name and the host .so names it shares (none unless added).
package com.bytedance.pangle.plugin;

import java.util.HashSet;
import java.util.Set;

public class Plugin {

    public final String mPkgName;
    public final Set<String> mSharedHostSos = new HashSet<>();

    public Plugin(String pkgName) {
        mPkgName = pkgName;
    }
}
