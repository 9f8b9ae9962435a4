// Stand-in for the Pangle plug-in framework's entry (com.bytedance.pangle.Zeus, not on Maven Central):
// keeps the host application it was started with and one Plugin record per package name.
package com.bytedance.pangle;

import android.app.Application;

import com.bytedance.pangle.plugin.Plugin;

import java.util.HashMap;
import java.util.Map;

public final class Zeus {

    private static Application appApplication;
    private static final Map<String, Plugin> plugins = new HashMap<>();

    public static void init(Application application) {
        appApplication = application;
    }

    public static Application getAppApplication() {
        return appApplication;
    }

    public static synchronized Plugin getPlugin(String packageName) {
        Plugin plugin = plugins.get(packageName);
        if (plugin == null) {
            plugin = new Plugin(packageName);
            plugins.put(packageName, plugin);
        }
        return plugin;
    }
}
