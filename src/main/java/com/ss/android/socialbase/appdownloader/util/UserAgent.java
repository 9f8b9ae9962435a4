/*
 * Builds a user agent string once, in a static initializer, from fixed texts in the string table
 * and the device's Build values. A non-empty Android release is inserted in two places. A group
 * holding the model and the build id is added only when at least one of them applies. The result
 * is kept in the constant userAgent.
 */
package com.ss.android.socialbase.appdownloader.util;

import android.os.Build;
import android.text.TextUtils;

public class UserAgent {

    private static short[] encodedStrings = {11497, 11480, 11480, 11500, 11463, 11487, 11462, 11460, 11463, 11465, 11468, 11469, 11482, 6910, 6889, 6880, 2939, 11249, 11257, 11165, 11192, 11199, 11172, 11177, 11242, 11249, 11140, 11242, 11249, 11152, 11199, 11189, 11171, 11198, 11192, 11189, 7739, 12216, 7376, 7346, 7301, 7321, 7324, 7316, 7391, 3412};

    public static final String userAgent;

    static {
        StringBuilder sb = new StringBuilder(decodeString(0, 13, 11432));
        boolean hasRelease = !TextUtils.isEmpty(Build.VERSION.RELEASE);
        boolean hasModel = false;
        boolean hasId = !TextUtils.isEmpty(Build.ID);
        // The model counts only when the release codename equals a fixed text from the table and
        // MODEL is non-empty; otherwise hasModel stays false.
        if (decodeString(13, 16, 6828).equals(Build.VERSION.CODENAME) && !TextUtils.isEmpty(Build.MODEL)) {
            hasModel = true;
        }
        if (hasRelease) {
            sb.append(decodeString(16, 17, 2900));
            sb.append(Build.VERSION.RELEASE);
        }
        sb.append(decodeString(17, 36, 11217));
        String separator = decodeString(36, 37, 7707);
        if (hasRelease) {
            sb.append(separator).append(Build.VERSION.RELEASE);
        }
        // The group's leading text is written once and is skipped entirely when neither the model
        // nor the id is present.
        if (hasModel || hasId) {
            sb.append(decodeString(37, 38, 12163));
            if (hasModel) {
                sb.append(separator).append(Build.MODEL);
            }
            if (hasId) {
                // The id gets its own fixed prefix instead of the shared separator used for the
                // release and model.
                sb.append(decodeString(38, 45, 7408)).append(Build.ID);
            }
        }
        // A closing text is always appended last, whatever parts were present.
        userAgent = sb.append(decodeString(45, 46, 3453)).toString();
    }

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (((int) encodedStrings[start + i]) ^ key);
        }
        return new String(chars);
    }
}
