// Stand-in for the ad SDK's result of an open attempt (the SDK can't be had): a type (as used by its
// callers, e.g. 5 opened, 6 failed, 7 handed on), an optional error code and an optional label.
package com.ss.android.downloadlib.addownload.model;

public class AdOpenResult {
    private final int type;
    private Integer errorCode;
    private String label;

    public AdOpenResult(int type) {
        this.type = type;
    }

    public AdOpenResult(int type, int errorCode) {
        this.type = type;
        this.errorCode = errorCode;
    }

    public AdOpenResult(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getLabel() {
        return label;
    }
}
