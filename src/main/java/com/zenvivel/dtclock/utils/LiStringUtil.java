package com.zenvivel.dtclock.utils;

import java.util.regex.Pattern;

public class LiStringUtil {

    /** 字母（含汉字）、数字和空格以外的字符 */
    private static final Pattern SPECIAL_CHARS = Pattern.compile("[^\\p{L}\\p{N} ]");

    /**
     * 过滤特殊字符
     */
    public static String stringFilter(String str) {
        // Only the plain space survives among whitespace. For example, "a_b c!\t" becomes "ab c".
        return SPECIAL_CHARS.matcher(str).replaceAll("");
    }
}
