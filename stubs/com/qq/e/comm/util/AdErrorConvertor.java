// Stand-in for the GDT ad SDK's error table (com.qq.e.comm.util.AdErrorConvertor, not on Maven
// Central): an error code with its message, for the codes the stand-ins report.
package com.qq.e.comm.util;

public class AdErrorConvertor {

    public static final int AD_NOT_READY = 2001;
    public static final int SDK_NOT_INITIALIZED = 2003;
    public static final int NO_AD = 5004;

    public static AdError formatErrorCode(int code) {
        switch (code) {
            case AD_NOT_READY:
                return new AdError(code, "ad not ready");
            case SDK_NOT_INITIALIZED:
                return new AdError(code, "SDK not initialized");
            case NO_AD:
                return new AdError(code, "no ad");
            default:
                return new AdError(code, "error " + code);
        }
    }
}
