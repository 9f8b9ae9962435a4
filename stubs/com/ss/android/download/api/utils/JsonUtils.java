// Stand-in for the ad SDK's JSON helper (the SDK can't be had); also serves the copy that
// com.ss.android.downloadlib.utils named.
package com.ss.android.download.api.utils;

import org.json.JSONObject;

public class JsonUtils {
    /** Reads a long that may have been stored as a number or as a numeric string. */
    public static long optLong(JSONObject json, String key) {
        if (json == null) {
            return 0;
        }
        Object value = json.opt(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
