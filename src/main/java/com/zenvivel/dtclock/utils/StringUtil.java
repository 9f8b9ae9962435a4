package com.zenvivel.dtclock.utils;

public class StringUtil {

    /**
     * null 或长度为 0
     */
    public static boolean isEmpty(String str) {
        // The null check must come first; a string of only spaces counts as non-empty.
        return str == null || str.length() == 0;
    }
}
