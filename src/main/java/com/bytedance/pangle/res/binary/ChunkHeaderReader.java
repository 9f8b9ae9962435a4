package com.bytedance.pangle.res.binary;

import java.io.IOException;

/**
* Reads sections of a resource file by chunk headers.
*/
public final class ChunkHeaderReader extends BinaryDataReader {
    public ChunkHeaderReader(BufferedSource source) {
        super(source);
    }

    /**
     * A negative length throws NegativeArraySizeException before anything is read.
     */
    public int[] readIntArray(int length) throws IOException {
        int[] arr = new int[length];
        for (int i = 0; i < length; ++i) {
            arr[i] = readInt();
        }
        return arr;
    }

    /**
     * Reads a short and throws an exception if it doesn't equal 8.
     *
     * @throws IOException if the stream is exhausted or the value is not 8
     */
    public void expectShortEight() throws IOException {
        short read = readShort();
        if (read != 8) {
            throw new IOException(String.format(decodeString(0, 29, 215), (short) 8, read));
        }
    }

    /**
     * Reads a byte and throws an exception if it doesn't equal 0.
     *
     * @throws IOException if the stream is exhausted or the value is not 0
     */
    public void expectZeroByte() throws IOException {
        byte read = readByte();
        if (read != 0) {
            throw new IOException(String.format(decodeString(29, 58, 6563), (byte) 0, read));
        }
    }

    /**
     * Reads 4-byte ints repeatedly, swallowing them, until an int of at least 0x001C0001 is read
     * that is not {@code which}; {@code which} is only skipped as the first int read. That int
     * must be 0x001C0001.
     *
     * @throws IOException if the stream is exhausted or the int that ends the loop is not
     * 0x001C0001
     */
    public void seekToEndTag(int which) throws IOException {
        // 1835009 equals 0x001C0001. Smaller ints, and an int equal to which when it is the first
        // one read, are skipped. Any other int at or above that value ends the loop.
        while (true) {
            int read = readInt();

            if (read == which || read < 1835009) {
                // Setting which to -1 after the first int means a later int equal to the original
                // which is no longer skipped. If it is above 0x001C0001, it throws.
                which = -1;
                continue;
            }

            if (read != 1835009) {
                throw new IOException(String.format(decodeString(58, 87, 6482), 0x001C0001, read));
            }
            return;
        }
    }

    @Override
    public int skipBytes(int limit) throws IOException {
        int skipped = 0;

        // The superclass may skip fewer bytes than asked, so this keeps calling until the limit is
        // reached or no more progress is made. The return value can be below limit at end of
        // stream.
        while (skipped < limit) {
            int read = super.skipBytes(limit - skipped);
            if (read <= 0) {
                break;
            }
            skipped += read;
        }

        return skipped;
    }

    private static short[] encodedStrings = {146, 175, 167, 178, 180, 163, 178, 179, 237, 247, 231, 175, 242, 231, 239, 175, 251, 247, 176, 184, 163, 237, 247, 231, 175, 242, 231, 239, 175, 6630, 6619, 6611, 6598, 6592, 6615, 6598, 6599, 6553, 6531, 6547, 6619, 6534, 6547, 6555, 6619, 6543, 6531, 6596, 6604, 6615, 6553, 6531, 6547, 6619, 6534, 6547, 6555, 6619, 6423, 6442, 6434, 6455, 6449, 6438, 6455, 6454, 6504, 6514, 6498, 6442, 6519, 6498, 6506, 6442, 6526, 6514, 6453, 6461, 6438, 6504, 6514, 6498, 6442, 6519, 6498, 6506, 6442};

    private static String decodeString(int startIndex, int endIndex, int key) {
        char[] chars = new char[endIndex - startIndex];
        for (int i = 0; i < (endIndex - startIndex); i++) {
            chars[i] = (char) (encodedStrings[startIndex + i] ^ key);
        }
        return new String(chars);
    }
}
