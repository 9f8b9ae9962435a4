// Stand-in for the SDK's table of known ROM versions (the SDK can't be had). The table itself is the SDK's
// data, so this registry knows no ROM: find() gives null and indexOf() -1.
package com.ss.android.socialbase.appdownloader;

public class RomRegistry {
    public static class RomEntry {
        private String name;
        private int version;

        public String getName() {
            return name;
        }

        public int getVersion() {
            return version;
        }
    }

    public static RomEntry find(String key) {
        return null;
    }

    public static int indexOf(String prefix) {
        return -1;
    }
}
