// Stand-in for the Pangle plug-in framework's directory-name suffixes (com.bytedance.pangle, not on
// Maven Central): the host adds none, so each directory keeps its base name.
package com.bytedance.pangle;

public final class StorageNames {

    public static String rootDirSuffix = "";
    public static String downloadDirSuffix = "";
    public static String internalDirSuffix = "";
}
