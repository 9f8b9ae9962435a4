/*
 * Vibrates the device once for the given number of milliseconds. The service name is decoded at
 * call time from an eight-entry table by XOR.
 */
package com.zenvivel.dtclock.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 *  震动器短暂震动
 */

public class VibratorUtils {

    public static void vibrateOnce(Context context, long milliseconds) {
        // There is no null check, so if getSystemService returns null, the vibrate call throws
        // NullPointerException.
        Vibrator vibrator = (Vibrator) context.getSystemService(decodeString(0,8,-16551));
        vibrator.vibrate(milliseconds);
    }

    private static String decodeString(int i, int l, int k) {
        char[] sb = new char[l - i];
        for (int j = 0; j < l - i; j++) {
            sb[j] = (char) (scrambledChars[i + j] ^ k);
        }
        return new String(sb);
    }

    private static short[] scrambledChars = {-16593, -16592, -16581, -16597, -16584, -16595, -16586, -16597};
}
