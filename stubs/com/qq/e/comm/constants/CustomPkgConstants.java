// Stand-in for the GDT ad SDK's package constants (com.qq.e.comm.constants, not on Maven Central): the
// built-in plug-in asset is stored plain, with no XOR key.
package com.qq.e.comm.constants;

public class CustomPkgConstants {

    public static String getAssetPluginXorKey() {
        return "";
    }
}
