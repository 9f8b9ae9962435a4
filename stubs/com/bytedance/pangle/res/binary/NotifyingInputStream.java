// Stand-in for the Pangle plug-in framework's observed stream (com.bytedance.pangle.res.binary, not on
// Maven Central): tells onByteRead how many bytes each read returned (-1 at the end of the stream).
// Skips are not reported; a subclass that counts them does so in skip.
package com.bytedance.pangle.res.binary;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public abstract class NotifyingInputStream extends FilterInputStream {

    protected NotifyingInputStream(InputStream in) {
        super(in);
    }

    protected abstract void onByteRead(int read);

    @Override
    public int read() throws IOException {
        int b = super.read();
        onByteRead(b == -1 ? -1 : 1);
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int read = super.read(b, off, len);
        onByteRead(read);
        return read;
    }

    @Override
    public long skip(long n) {
        try {
            return super.skip(n);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
