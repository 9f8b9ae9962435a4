/*
 * Keeps a running total of bytes taken from a wrapped stream by adding each count passed to
 * onByteRead and each skip result. Every update and read of the total happens under the instance
 * lock, so getCount and getBytesRead see whole updates.
 */
package com.bytedance.pangle.res.binary;

import java.io.InputStream;

/**
 * An InputStream that counts the number of bytes read.
 */
public final class CountingInputStream extends NotifyingInputStream {
    private long bytesRead;

    public CountingInputStream(InputStream wrapped) {
        super(wrapped);
    }

    @Override
    protected void onByteRead(int read) {
        synchronized (this) {
            // A value of -1 adds nothing; any other value, including 0, is added as a byte count.
            if (read != -1) {
                bytesRead += read;
            }
        }
    }

    @Override
    public long skip(long n) {
        synchronized (this) {
            // The counter is updated while the lock is held, so a concurrent onByteRead cannot
            // interleave between the skip and the addition.
            long skip = super.skip(n);
            bytesRead += skip;
            return skip;
        }
    }

    public int getCount() {
        long bytesRead = getBytesRead();
        // The total is a long, but callers of getCount get an int, so a total above 2147483647
        // throws instead of wrapping to a negative number.
        if (bytesRead > Integer.MAX_VALUE) {
            throw new ArithmeticException(decodeString(0, 15, 8383) + bytesRead + decodeString(15, 54, 8830));
        }
        return (int) bytesRead;
    }

    public long getBytesRead() {
        synchronized (this) {
            return this.bytesRead;
        }
    }

    private static short[] encodedStrings = {8427, 8407, 8410, 8351, 8413, 8390, 8395, 8410, 8351, 8412, 8400, 8394, 8401, 8395, 8351, 8798, 8727, 8717, 8798, 8714, 8721, 8721, 8798, 8722, 8735, 8716, 8729, 8731, 8798, 8714, 8721, 8798, 8732, 8731, 8798, 8733, 8721, 8720, 8712, 8731, 8716, 8714, 8731, 8730, 8798, 8714, 8721, 8798, 8735, 8720, 8798, 8727, 8720, 8714};

    private static String decodeString(int startIndex, int endIndex, int key) {
        char[] chars = new char[endIndex - startIndex];
        for (int i = 0; i < (endIndex - startIndex); i++) {
            chars[i] = (char) (encodedStrings[startIndex + i] ^ key);
        }
        return new String(chars);
    }
}
