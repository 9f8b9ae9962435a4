// Plain stand-in for the plug-in framework's resource table patcher (com.bytedance.pangle.res.binary, not on
// Maven Central); a real patcher would outgrow its one caller, ZipResourceRewriter. It leaves the table as it is.
package com.bytedance.pangle.res.binary;

import java.io.IOException;

public final class ResourceTablePatcher {

    public static void patch(byte[] data, ResourceIdRemapper remapper) throws IOException {
    }
}
