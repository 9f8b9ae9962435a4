package com.pelverix.body;

public final class BuildConfig {
    private static short[] encodedChars = new short[]{15355, 15340, 15333, 15340, 15336, 15354, 15340, 31105, 31117, 31119, 31180, 31115, 31110, 31117, 31107, 31104, 31117, 31127, 31126, 31180, 31104, 31117, 31110, 31131};
    public static final boolean DEBUG = false;
    public static String BUILD_TYPE = decodeString(0, 7, 15241);
    public static String LIBRARY_PACKAGE_NAME = decodeString(7, 24, 31202);

    // XOR-decodes the slice [indexStart, indexEnd) of encodedChars with the given key
    private static String decodeString(int indexStart, int indexEnd, int key) {
        char[] charArray = new char[(indexEnd - indexStart)];
        for (int i = 0; i < indexEnd - indexStart; i++) {
            charArray[i] = (char) (encodedChars[indexStart + i] ^ key);
        }
        return new String(charArray);
    }
}
