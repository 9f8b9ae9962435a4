/*
 * Reports whether a service with a given class name is among the running services that the system
 * ActivityManager returns, checking at most the first 100 entries. The system-service name it
 * passes to the Context and the TAG text are rebuilt at run time by getString from the encoded
 * table.
 */
package com.zenvivel.dtclock.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ServiceUtils {
    /**
     * Source table for getString; each call reads one contiguous slice of it.
     */
    private static short[] encoded = new short[]{29005, 29007, 29016, 28997, 29018, 28997, 29016, 29013, 21116, 21066, 21085, 21081, 21062, 21068, 21066, 21114, 21083, 21062, 21059, 21084};
    private static String TAG = getString(8, 20, 21039);

    private ServiceUtils() {
    }

    /**
     * 用来判断服务是否运行.
     *
     * @param mContext
     * @param className 判断的服务名字
     * @return false 判断的服务是否启动 or true 判断的服务已启动
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        // A null context or a null or empty class name gives false without querying the system.
        if (mContext == null || TextUtils.isEmpty(className)) {
            return false;
        }

        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(getString(0, 8, 28972));
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(100);

        if (!(serviceList.size() > 0)) {
            return false;
        }
        // Matching uses exact string equality on each entry's service class name, and the loop
        // stops at the first match.
        for (int i = 0; i < serviceList.size(); i++) {

            if (className.equals(serviceList.get(i).service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Builds end - start chars, each being encoded[start + i] XORed with key and cut to 16 bits;
     * for example, getString(8, 20, k) reads entries 8 to 19 and yields 12 chars. Needs 0 <= start
     * <= end <= encoded.length, or it throws.
     */
    private static String getString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (encoded[start + i] ^ key);
        }

        return new String(cs);
    }
}
