/*
 * Guards code that must, or must not, run on the main thread by comparing the caller's Looper with
 * the main Looper. When a check fails it throws IllegalStateException with a message decoded from
 * encodedChars.
 */
package com.zenvivel.dtclock.thread;

import android.os.Looper;

public class ThreadUtils {

    public static void ensureUiThread() {
        if (!isUiThread()) throw new IllegalStateException(decodeString(38, 73, -30475));
    }

    public static void ensureNonUiThread() {
        if (isUiThread()) throw new IllegalStateException(decodeString(0, 38, 23210));
    }

    /**
     * A thread without a Looper gets null here, and equals on the main Looper then returns false,
     * so plain background threads count as non-UI.
     */
    public static boolean isUiThread() {
        Looper looper = Looper.myLooper();
        return Looper.getMainLooper().equals(looper);
    }


    private static short[] encodedChars = { 23247, 23236, 23257, 23263, 23256, 23247, 23268, 23237, 23236, 23295,
                23235, 23294, 23234, 23256, 23247, 23243, 23246, 23184, 23178, 23262, 23234, 23256,
                23247, 23243, 23246, 23178, 23241, 23234, 23247, 23241, 23233, 23178, 23244, 23243,
                23235, 23238, 23247, 23246, -30576, -30565, -30586, -30592, -30585, -30576, -30560,
                -30564, -30559, -30563, -30585, -30576, -30572, -30575, -30513, -30507, -30591,
                -30563, -30585, -30576, -30572, -30575, -30507, -30570, -30563, -30576, -30570,
                -30562, -30507, -30573, -30572, -30564, -30567, -30576, -30575, };

    // Decodes an XOR-encoded slice of encodedChars.
    private static String decodeString(int start, int end, int delta) {
        // The slice runs from start inclusive to end exclusive, and each char is the stored short
        // XORed with delta.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i ++) {
            chars[i] = (char) ((int) encodedChars[start + i] ^ delta);
        }
        return new String(chars);
    }

}
