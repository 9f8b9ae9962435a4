// Stand-in for the Pangle plug-in framework's byte source (com.bytedance.pangle.res.binary, not on
// Maven Central): the stream a BinaryDataReader reads. It reads nothing ahead, so a counting stream
// under it counts exactly the bytes consumed.
package com.bytedance.pangle.res.binary;

import java.io.FilterInputStream;
import java.io.InputStream;

public class BufferedSource extends FilterInputStream {

    public BufferedSource(InputStream in) {
        super(in);
    }
}
