package com.zenvivel.dtclock.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * cpu管理类
 */

public class CpuWakeUtils {
    
    private static short[] encodedStrings = {-1706, -1719,
            -1711,
            -1725,
            -1708};
    
    /**
     * Defaults to a 2000 ms timeout, so the lock releases itself if nobody releases it.
     */
    public static PowerManager.WakeLock acquireWakeLock(Context context, Object object) {
        return acquireWakeLock(context, object, 2000);
    }
    
    public static PowerManager.WakeLock acquireWakeLock(Context context, Object object, int timeOut) {
        // A partial wake lock keeps the CPU on but lets the screen turn off.
        return acquireWakeLock(context, object, PowerManager.PARTIAL_WAKE_LOCK, timeOut);
    }
    
    public static PowerManager.WakeLock acquireWakeLock(Context context, Object object, int levelAndFlags,
                                                        int timeOut) {
        PowerManager mPM = (PowerManager) context.getSystemService(decodeString(0, 5, -1754));
        
        // The tag comes from the caller's class name. An anonymous class has no canonical name,
        // so its binary name is used instead.
        String tag = object.getClass().getCanonicalName();
        if (tag == null) {
            tag = object.getClass().getName();
        }
        PowerManager.WakeLock wlock = mPM.newWakeLock(levelAndFlags, tag);
        if (wlock != null) {
            wlock.acquire(timeOut);
        }
        return wlock;
    }
    
    /**
     * The isHeld check avoids the exception that release throws once a timed lock has already
     * expired.
     */
    public static void releaseWakeLock(PowerManager.WakeLock wlock) {
        if (wlock != null && wlock.isHeld()) {
            wlock.release();
        }
    }
    
    private static String decodeString(int start, int end, int key) {
        char[] dstText = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            dstText[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(dstText);
    }
}
