// Plain stand-in for the plug-in framework's compiled-XML rewriter (com.bytedance.pangle.res.binary, not on
// Maven Central); a real rewriter would outgrow its one caller, ZipResourceRewriter. It leaves the file as it is.
package com.bytedance.pangle.res.binary;

import java.io.IOException;

public final class XmlRewriter {

    public XmlRewriter(byte[] data, ResourceIdRemapper remapper) {
    }

    public void rewrite() throws IOException {
    }
}
