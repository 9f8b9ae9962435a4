/*
 * Static stream helpers. readFully fills an exact slice of an array or throws EOFException. copy
 * drains one stream into another and always closes both.
 */
package com.bytedance.pangle.res.binary;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    /**
     * Reads {@code byteCount} bytes from {@code in} (copying them into {@code buffer} starting at
     * {@code offset}) or throws {@code EOFException}.
     *
     * @throws EOFException if the underlying stream is exhausted before {@code byteCount} bytes
     * have been read
     */
    public static void readFully(
            InputStream in, byte[] buffer, int offset, int byteCount) throws IOException {
        checkNotNull(in);
        checkNotNull(buffer);

        // A negative count is rejected before the range check, since it would make end smaller
        // than offset.
        if (byteCount < 0) {
            String format = decodeString(59, 86, 8649);
            throw new IndexOutOfBoundsException(String.format(format, byteCount));
        }

        int bytesCopied = 0;
        int end = offset + byteCount, arrLen = buffer.length;
        // end < offset catches int overflow: with offset 10 and byteCount 2147483647, offset +
        // byteCount wraps negative and is rejected here instead of reaching read.
        if (offset < 0 || end < offset || end > arrLen) {
            // The three numbers are joined with no separator, so offset 2, end 10 and length 8
            // produce the message "2108".
            throw new IndexOutOfBoundsException("" + offset + end + arrLen);
        }
        while (bytesCopied < byteCount) {
            // A single read may return fewer bytes than requested, so the loop asks only for the
            // remainder each time. Any bytes read before the stream ends stay in the buffer.
            int result = in.read(buffer, offset + bytesCopied, byteCount - bytesCopied);
            if (result == -1) {
                break;
            }
            bytesCopied += result;
        }

        // Reached after the loop either filled the range or hit -1; a short total means the stream
        // ended early.
        if (bytesCopied != byteCount) {
            throw new EOFException(decodeString(0, 36, 8458) + bytesCopied + decodeString(36, 44, 5164) + byteCount + decodeString(44, 59, 7599));
        }
    }

    /**
     * Copies {@code in} to {@code out} to the end of the stream, then closes both.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of stream. A return of 0 just writes nothing and loops
            // again.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            // The nested finally closes out even when in.close() throws; an exception from the
            // copy or from either close still propagates.
            try {
                in.close();
            } finally {
                out.close();
            }
        }
    }

    private static <T> T checkNotNull(T input) {
        if (input == null) {
            throw new NullPointerException();
        }
        return input;
    }

    private static short[] encodedStrings = {8568, 8559, 8555, 8553, 8546, 8559, 8558, 8490, 8559, 8548, 8558, 8490, 8549, 8556, 8490, 8569, 8574, 8568, 8559, 8555, 8551, 8490, 8555, 8556, 8574, 8559, 8568, 8490, 8568, 8559, 8555, 8558, 8547, 8548, 8557, 8490, 5132, 5198, 5205, 5208, 5193, 5215, 5143, 5132, 7567, 7629, 7638, 7643, 7626, 7644, 7567, 7626, 7639, 7647, 7626, 7628, 7643, 7626, 7627, 8613, 8620, 8615, 8681, 8673, 8684, 8634, 8672, 8681, 8618, 8616, 8615, 8615, 8614, 8637, 8681, 8619, 8620, 8681, 8615, 8620, 8622, 8616, 8637, 8608, 8639, 8620};

    /**
     * Builds a string by XOR-ing each element of encodedStrings in [startIndex, endIndex) with
     * key. It is used for every message in this class.
     */
    private static String decodeString(int startIndex, int endIndex, int key) {
        char[] chars = new char[endIndex - startIndex];
        for (int i = 0; i < (endIndex - startIndex); i++) {
            chars[i] = (char) (encodedStrings[startIndex + i] ^ key);
        }
        return new String(chars);
    }
}
