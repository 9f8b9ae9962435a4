// Stand-in for the SDK downloader's error (the SDK can't be had).
package com.ss.android.socialbase.downloader.exception;

public class BaseException extends Exception {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
