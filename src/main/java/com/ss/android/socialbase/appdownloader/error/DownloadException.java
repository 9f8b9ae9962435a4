/*
 * Wraps a download failure as a checked exception whose message joins up to three optional pieces:
 * the caller's message, the detail text of an ErrorInfo and the string form of a cause. Each piece
 * is joined with fixed texts from the string table. The error and sub codes are copied from the
 * ErrorInfo, and printStackTrace prints this message before the cause's own trace.
 */
package com.ss.android.socialbase.appdownloader.error;

public class DownloadException extends Exception {

    private static short[] encodedStrings = {9940, 4311, 4239, 4240, 4236, 4246, 4235, 4246, 4240, 4241, 4293, 2317, 2308, 4123, 4121, 4109, 4107, 4125, 4124, 4184, 4122, 4097, 4162, 4184, 25259, 25264, 25342, 25333, 25315, 25316, 25333, 25332, 25264, 25333, 25320, 25331, 25333, 25312, 25316, 25337, 25343, 25342, 25264, 25337, 25315, 25258};

    /**
     * Stays -1 when no ErrorInfo is given, and so does subCode.
     */
    protected int errorCode = -1;

    protected int subCode = -1;

    protected Throwable cause;

    public DownloadException(String message, ErrorInfo errorInfo, Throwable cause) {
        // Each null argument adds an empty string instead of its piece, so with all three null the
        // message is empty.
        super((message == null ? "" : message + decodeString(0, 1, 9972)) + (errorInfo == null ? "" : decodeString(1, 11, 4351) + errorInfo.getDetail() + decodeString(11, 13, 2340)) + (cause != null ? decodeString(13, 24, 4216) + cause : ""));
        if (errorInfo != null) {
            this.errorCode = errorInfo.getErrorCode();
            this.subCode = errorInfo.getSubCode();
        }
        this.cause = cause;
    }

    @Override
    public void printStackTrace() {
        if (this.cause == null) {
            super.printStackTrace();
            return;
        }
        // Holding the System.err lock keeps the header line and the cause's trace together against
        // other threads that also lock System.err.
        synchronized (System.err) {
            System.err.println(super.getMessage() + decodeString(24, 46, 25232));
            this.cause.printStackTrace();
        }
    }

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        // Each output char is the table entry at start + i XORed with key, so the result has end -
        // start characters, with start inclusive and end exclusive.
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (((int) encodedStrings[start + i]) ^ key);
        }
        return new String(chars);
    }
}
