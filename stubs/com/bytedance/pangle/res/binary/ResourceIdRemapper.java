// Stand-in for the Pangle plug-in framework's id mapping callback (com.bytedance.pangle.res.binary, not
// on Maven Central).
package com.bytedance.pangle.res.binary;

public interface ResourceIdRemapper {

    /** Returns the id to write in place of resId (resId itself when it stays). */
    int remap(int resId);

    boolean accepts(String entryName);
}
