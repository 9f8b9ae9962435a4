// Stand-in for the SDK's transform of server-sent setting values (the SDK can't be had). The transform
// is the SDK's own and no server settings reach this app, so values pass through unchanged.
package com.ss.android.socialbase.appdownloader.environment;

public class StringTransformer {
    public static String transform(String value, String key) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }
}
