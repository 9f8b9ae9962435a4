/*
 * Persists two boolean switches, shock and sound, in SharedPreferences and reads them back with
 * fixed defaults. Every file name and key is produced by decodeString from its own slice and XOR
 * key. Each setter opens the preferences, writes one boolean, and passes the editor to
 * SharedPreferencesCompat.apply. A setter and its getter must decode to the same file name and
 * key, or a written value is never read back.
 */
package com.pelverix.body;

import android.content.Context;
import android.content.SharedPreferences.Editor;

import com.zenvivel.dtclock.utils.SharedPreferencesCompat;

public class GlobalConfigMgr {
    /**
     * Each file name and key occupies its own slice, and the matching XOR key is supplied at the
     * call site, not stored here.
     */
    private static short[] encodedChars = {13147, 13136, 13131, 13136, 13136, 13139, 13132, 13152, 13148, 13136, 13137, 13145, 13142, 13144, 14281, 14283, 14278, 14281, 14303, 14278, 14283, 14302, 14277, 14296, 14297, 14274, 14277, 14281, 14273, 26776, 26771, 26760, 26771, 26771, 26768, 26767, 26787, 26783, 26771, 26770, 26778, 26773, 26779, 30129, 30131, 30142, 30129, 30119, 30142, 30131, 30118, 30141, 30112, 30113, 30141, 30119, 30140, 30134, 17186, 17193, 17202, 17193, 17193, 17194, 17205, 17177, 17189, 17193, 17192, 17184, 17199, 17185, 22419, 22417, 22428, 22419, 22405, 22428, 22417, 22404, 22431, 22402, 22403, 22424, 22431, 22419, 22427, -22140, -22129, -22124, -22129, -22129, -22132, -22125, -22081, -22141, -22129, -22130, -22138, -22135, -22137, -21346, -21348, -21359, -21346, -21368, -21359, -21348, -21367, -21358, -21361, -21362, -21358, -21368, -21357, -21351, 14112, 14123, 14128, 14123, 14123, 14120, 14135, 14107, 14119, 14123, 14122, 14114, 14125, 14115};
    private static String PREFS_FILE = decodeString(116, 130, 14148);

    /**
     * Uses slices 58–72 for the file and 72–87 for the key; these must decode to the same strings
     * getShock reads.
     */
    public static void setShock(Context context, boolean isOpen) {
        Editor editor = context.getSharedPreferences(decodeString(58, 72, 17222), Context.MODE_PRIVATE).edit();
        editor.putBoolean(decodeString(72, 87, 22512), isOpen);
        // Persisting is delegated to SharedPreferencesCompat.apply rather than calling the editor
        // directly.
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * Uses slices 87–101 for the file and 101–116 for the key; these must decode to the same
     * strings getSound reads.
     */
    public static void setSound(Context context, boolean isOpen) {
        Editor editor = context.getSharedPreferences(decodeString(87, 101, -22048), Context.MODE_PRIVATE).edit();
        editor.putBoolean(decodeString(101, 116, -21251), isOpen);
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean getShock(Context context) {
        // Defaults to true when nothing is stored, so the shock switch reads as on before its
        // first toggle.
        return context.getSharedPreferences(decodeString(0, 14, 13119), Context.MODE_PRIVATE).getBoolean(decodeString(14, 29, 14250), true);
    }

    public static boolean getSound(Context context) {
        // Defaults to false when nothing is stored, so sound reads as off until it is enabled.
        return context.getSharedPreferences(decodeString(29, 43, 26876), Context.MODE_PRIVATE).getBoolean(decodeString(43, 58, 30162), false);
    }

    // XOR-decodes the slice [indexStart, indexEnd) of encodedChars with the given key
    private static String decodeString(int indexStart, int indexEnd, int key) {
        char[] charArray = new char[(indexEnd - indexStart)];
        for (int i = 0; i < indexEnd - indexStart; i++) {
            // The XOR result is truncated to a char, and the slice length sets the array size.
            charArray[i] = (char) (encodedChars[indexStart + i] ^ key);
        }
        return new String(charArray);
    }
}
