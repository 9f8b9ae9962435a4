/*
 * The debug flags are compile-time constants, so their uses may be inlined; the other two fields
 * are mutable statics.
 */
package com.zenvivel.dtclock.constant;

public class CommonConstants {
    public static final boolean IS_DEBUG = true;
    public static final boolean DEV_DEBUG = true;
    public static String PROCESS_NAME = "(unknown)";
    public static int CPU_CORES = 1;
}
