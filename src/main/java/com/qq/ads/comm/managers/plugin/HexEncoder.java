/*
 * Renders each byte of an array as two entries of a sixteen-entry table, high nibble first, for
 * the digests compared by the installer and the signature verifier.
 */
package com.qq.ads.comm.managers.plugin;

class HexEncoder {
    private static short[] encrypted = new short[]{6841, 6743, 5583, 6466, 4984, 3855, 47, 8175, 2083, 4306, 2218, 874, 6118, 5142, 3859, 4917};

    /**
     * Sixteen single-character entries, each decoded from one table element and indexed by a
     * nibble value from 0 to 15.
     */
    private final static String HEX_DIGITS[] = {decrypt(0, 1, 6793), decrypt(1, 2, 6758), decrypt(2, 3, 5629), decrypt(3, 4, 6513), decrypt(4, 5, 4940), decrypt(5, 6, 3898), decrypt(6, 7, 25), decrypt(7, 8, 8152), decrypt(8, 9, 2075), decrypt(9, 10, 4331), decrypt(10, 11, 2251), decrypt(11, 12, 776), decrypt(12, 13, 6021), decrypt(13, 14, 5234), decrypt(14, 15, 3958), decrypt(15, 16, 4947)};

    public static String toHex(byte[] bytes) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i];
            // Maps signed bytes to 0 to 255. For example, byte -1 becomes 255, so entries 15 and
            // 15 are used; byte 26 gives entries 1 and 10. An empty array gives an empty string.
            if (value < 0) {
                value += 256;
            }
            int highDigit = value / 16;
            int lowDigit = value % 16;
            buf.append(HEX_DIGITS[highDigit] + HEX_DIGITS[lowDigit]);
        }
        return buf.toString();
    }


    private static String decrypt(int start, int end, int key) {
        String ss = "";
        for (int i = 0; i < end - start; i++) {
            ss += (char) (encrypted[i + start] ^ key);
        }
        return ss;
    }
}
