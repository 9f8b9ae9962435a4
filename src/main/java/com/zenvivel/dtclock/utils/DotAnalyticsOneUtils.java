/*
 * Holds two analytics event names rebuilt from XOR-encoded values, and passes any event tag on to
 * UMPostUtils.INSTANCE.onEvent.
 */
package com.zenvivel.dtclock.utils;

import android.content.Context;

import com.zenvivel.umlibrary.UMPostUtils;

public class DotAnalyticsOneUtils {
    
    private static short[] encodedStrings = {26084, 26096, 26097, 26090, 26074, 26086, 26089, 26090, 26102, 26080, 26074, 26086,
            26089, 26090, 26086, 26094, -25154, -25161, -25213, -25153, -25168, -25163, -25153, -25161};

    /**
     * Static initializers run top to bottom, so encodedStrings must stay declared above these
     * fields; otherwise decodeString would read null.
     */
    public static String DOT_AUTO_CLOSE_CLOCK = decodeString(0, 16, 25989);
    
    public static String DOT_BK_CLICK = decodeString(16, 24, -25124);
    
    public static void capture(Context context, String tag) {
        UMPostUtils.INSTANCE.onEvent(context, tag);
    }
    
    
    private static String decodeString(int start, int end, int key) {
        char[] dstText = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            dstText[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(dstText);
    }
    
}
