// Stand-in for the Pangle plug-in framework's reader of binary resource files
// (com.bytedance.pangle.res.binary, not on Maven Central): little-endian values, as resource files
// store them.
package com.bytedance.pangle.res.binary;

import java.io.EOFException;
import java.io.IOException;

public class BinaryDataReader {

    private final BufferedSource source;
    private final byte[] buffer = new byte[4];

    public BinaryDataReader(BufferedSource source) {
        this.source = source;
    }

    public int readInt() throws IOException {
        StreamUtils.readFully(source, buffer, 0, 4);
        return (buffer[0] & 0xFF) | (buffer[1] & 0xFF) << 8 | (buffer[2] & 0xFF) << 16 | (buffer[3] & 0xFF) << 24;
    }

    public short readShort() throws IOException {
        StreamUtils.readFully(source, buffer, 0, 2);
        return (short) ((buffer[0] & 0xFF) | (buffer[1] & 0xFF) << 8);
    }

    public byte readByte() throws IOException {
        int read = source.read();
        if (read == -1) {
            throw new EOFException();
        }
        return (byte) read;
    }

    /** May skip fewer bytes than asked; returns how many it skipped. */
    public int skipBytes(int n) throws IOException {
        return (int) source.skip(n);
    }
}
