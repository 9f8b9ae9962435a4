// Stand-in for the Pangle plug-in framework's close helper (com.bytedance.pangle.util, not on Maven
// Central).
package com.bytedance.pangle.util;

import java.io.Closeable;

public final class CloseUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }
}
