/*
 * Describes an error by a detail text, an error code and a sub code, which DownloadException reads
 * when it is built. It also holds a constant array of eleven strings, built from the string table
 * when the interface is initialised.
 */
package com.ss.android.socialbase.appdownloader.error;

public interface ErrorInfo {

    public static final short[] encodedStrings = {3341, 3338, 3359, 3340, 3338, 3329, 3354, 3345, 3357, 3339, 3347, 3355, 3344, 3338, 11191, 11196, 11190, 11181, 11190, 11197, 11185, 11175, 11199, 11191, 11196, 11174, 3533, 3530, 3551, 3532, 3530, 3521, 3530, 3551, 3545, 4816, 4827, 4817, 4810, 4801, 4820, 4818, 4076, 4093, 4064, 4076, 11857, 11862, 11841, 11863, 11857, 11846, 1556, 1567, 1541, 1560, 1541, 1544, 1550, 1539, 1556, 1559, 8078, 8064, 8073, 8072, 8085, 8070, 8069, 8075, 8066, 8088, 8080, 8079, 8078, 8083, 8066, 8084, 8087, 8070, 8068, 8066, 7571, 7569, 7564, 7552, 7558, 7568, 7568, 7562, 7565, 7556, 7580, 7562, 7565, 7568, 7575, 7569, 7574, 7552, 7575, 7562, 7564, 7565, 6369, 6381, 6383, 6383, 6375, 6380, 6390, 6786, 6793, 6789, 6786, 6787, 6789, 6794};
    /**
     * Each entry is built from its own adjacent slice of the table with its own key, and the
     * slices run from index 0 up to 118 in order.
     */
    public static final String[] values = {decodeString(0, 14, 3422), decodeString(14, 26, 11250), decodeString(26, 35, 3486), decodeString(35, 42, 4757), decodeString(42, 46, 4024), decodeString(46, 52, 11794), decodeString(52, 62, 1617), decodeString(62, 82, 8135), decodeString(82, 104, 7619), decodeString(104, 111, 6306), decodeString(111, 118, 6854)};

    /**
     * DownloadException places this text between two fixed texts in its message.
     */
    String getDetail();

    /**
     * DownloadException copies this into its subCode field.
     */
    int getSubCode();

    /**
     * DownloadException copies this into its errorCode field.
     */
    int getErrorCode();

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (((int) encodedStrings[start + i]) ^ key);
        }
        return new String(chars);
    }
}
