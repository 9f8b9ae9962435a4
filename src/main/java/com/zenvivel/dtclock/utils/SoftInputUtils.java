/*
 * Shows or hides the on-screen keyboard for a given view through a system service whose name is
 * rebuilt at call time. Both methods build that name from one shared short table by XOR with a key
 * given per call.
 */
package com.zenvivel.dtclock.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtils {
    public static void hideSoftInput(Context context, View view) {
        // A null view makes the call do nothing. The cast assumes the decoded name resolves to an
        // InputMethodManager.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(decodeString(0, 12, -29647));
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(decodeString(12, 24, -9397));
            imm.showSoftInput(view, 0);
        }

    }
    private static short[] scrambledChars = {-29608, -29601, -29631, -29628, -29627, -29586, -29604, -29612, -29627, -29607, -29602,
            -29611, -9438, -9435, -9413, -9410, -9409, -9452, -9434, -9426, -9409, -9437, -9436, -9425};
    /**
     * Decodes table entries from i up to but not including l, XORing each entry with k. The
     * callers above use the slices 0..12 and 12..24.
     */
    private static String decodeString(int i, int l, int k) {
        char[] sb = new char[l - i];
        for (int j = 0; j < l - i; j++) {
            sb[j] = (char) (scrambledChars[i + j] ^ k);
        }
        return new String(sb);
    }
}
