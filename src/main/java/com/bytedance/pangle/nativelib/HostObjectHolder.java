/*
 * Finds one host object and keeps it: a class is loaded by a decoded name, and a static method on
 * it is called through MethodUtils, with both the class and the result held in static fields. The
 * lookup uses double-checked locking on the HostObjectHolder class object. If the result is still
 * null and the caller is not on the main thread, a second static method is posted to the main
 * looper and the caller waits up to five seconds on that same monitor for it to store a value.
 * Failures are reported through ZeusLogger, and the value held at the end, possibly null, is
 * returned.
 */
package com.bytedance.pangle.nativelib;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.MethodUtils;

public class HostObjectHolder {

    /**
     * Loaded once and then kept, so later retries and the main-thread runnable call into the same
     * class.
     */
    private static Class hostClass;
    /**
     * Null until some lookup succeeds; every call that finds it null tries the whole lookup again.
     */
    private static Object hostObject;
    private static short[] encoded = {3227, 3220, 3230, 3208, 3221, 3219, 3230, 3284, 3227, 3210, 3210, 3284, 3259, 3225,
            3214, 3219, 3212, 3219, 3214, 3203, 3246, 3218, 3208, 3231, 3227, 3230, 8006, 8016, 8023, 8023, 8000, 8011,
            8017, 8036, 8006, 8017, 8012, 8019, 8012, 8017, 8028, 8049, 8013, 8023, 8000, 8004, 8001, 2836, 2859, 2875,
            2877, 2833, 2878, 2863, 2848, 2857, 2850, 2859, 1942, 1972, 1955, 1982, 1953, 1982, 1955, 1966, 1923, 1983,
            1957, 1970, 1974, 1971, 1951, 1970, 1979, 1959, 1970, 1957, 2039, 1972, 1954, 1957, 1957, 1970, 1977, 1955,
            1942, 1972, 1955, 1982, 1953, 1982, 1955, 1966, 1923, 1983, 1957, 1970, 1974, 1971, 2039, 1982, 1977, 1955,
            1970, 1957, 1957, 1954, 1959, 1955, 1970, 1971, 1938, 1967, 1972, 1970, 1959, 1955, 1982, 1976, 1977, 2039,
            1969, 1974, 1982, 1979, 1970, 1971, 2041, 9859, 9916, 9900, 9898, 9862, 9897, 9912, 9911, 9918, 9909, 9916,
            9431, 9461, 9442, 9471, 9440, 9471, 9442, 9455, 9410, 9470, 9444, 9459, 9463, 9458, 9438, 9459, 9466, 9446,
            9459, 9444, 9398, 9461, 9443, 9444, 9444, 9459, 9464, 9442, 9431, 9461, 9442, 9471, 9440, 9471, 9442, 9455,
            9410, 9470, 9444, 9459, 9463, 9458, 9398, 9456, 9463, 9471, 9466, 9459, 9458, 9400};

    public static final Object getHostObject() {
        try {
            // Once a value is stored, callers return here without taking the lock.
            if (hostObject == null) {
                synchronized (HostObjectHolder.class) {
                    if (hostObject == null) {
                        // The class is loaded only once, even if the static method keeps returning
                        // null.
                        if (hostClass == null) {
                            hostClass = Class.forName(decode(0, 26, 3322));
                        }
                        hostObject = MethodUtils.invokeStaticMethod(hostClass, decode(26, 47, 7973));
                    }

                    // The fallback runs only off the main thread: a main-thread caller waiting
                    // here would block the very looper that must run the posted task.
                    if (hostObject == null && Looper.myLooper() != Looper.getMainLooper()) {
                        // This is the monitor the enclosing block already holds, so lock.wait
                        // below releases it and lets the runnable's synchronized notify go ahead.
                        final Object lock = HostObjectHolder.class;
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        Runnable run = new Runnable() {
                            private final short[] encoded = {-22329, -22319, -22314, -22314, -22335, -22326, -22320,
                                    -22299, -22329, -22320, -22323, -22318, -22323, -22320, -22307, -22288, -22324,
                                    -22314, -22335, -22331, -22336, -19782, -19835, -19819, -19821, -19777, -19824,
                                    -19839, -19826, -19833, -19828, -19835, -24554, -24524, -24541, -24514, -24543,
                                    -24514, -24541, -24530, -24573, -24513, -24539, -24526, -24522, -24525, -24545,
                                    -24526, -24517, -24537, -24526, -24539, -24457, -24518, -24522, -24514, -24519,
                                    -24457, -24517, -24520, -24520, -24537, -24526, -24539, -24457, -24514, -24519,
                                    -24543, -24520, -24516, -24526, -24457, -24524, -24542, -24539, -24539, -24526,
                                    -24519, -24541, -24554, -24524, -24541, -24514, -24543, -24514, -24541, -24530,
                                    -24573, -24513, -24539, -24526, -24522, -24525, -24457, -24527, -24522, -24514,
                                    -24517, -24526, -24525, -24455};

                            @Override
                            public final void run() {
                                try {
                                    // Runs on the main thread and writes the shared field
                                    // directly; the waiting thread reads it after it wakes.
                                    hostObject = MethodUtils.invokeStaticMethod(hostClass, decode(0, 21, -22364));
                                } catch (Exception e) {
                                    ZeusLogger.errReport(decode(21, 32, -19744), decode(32, 101, -24489), e);
                                } finally {
                                    // notify sits in finally, so the waiter wakes at once even
                                    // when the call throws, rather than waiting out the full five
                                    // seconds.
                                    synchronized (lock) {
                                        lock.notify();
                                    }
                                }
                            }

                            // XOR-decodes a slice of the encoded table
                            private String decode(int start, int end, int key) {
                                char[] chars = new char[end - start];
                                for (int index = 0; index < end - start; index++) {
                                    chars[index] = (char) (encoded[start + index] ^ key);
                                }
                                return new String(chars);
                            }
                        };
                        // The caller still holds the monitor when it posts, so the runnable cannot
                        // reach notify before wait releases that monitor, and the wake-up is never
                        // lost.
                        mainHandler.post(run);
                        // If the main thread has already stored a value, the wait is skipped, and
                        // the runnable's notify later finds nobody waiting.
                        if (hostObject == null) {
                            synchronized (lock) {
                                try {
                                    // 等待主线程中的获取完成，最多 5 秒
                                    lock.wait(5000);
                                } catch (InterruptedException e) {
                                    // An interrupt is only reported; the method goes on and
                                    // returns whatever value is stored at that point.
                                    ZeusLogger.errReport(decode(47, 58, 2894), decode(58, 129, 2007), e);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures in class loading or in either call end up here; the method still returns
            // the field, which is null if nothing was ever stored.
            ZeusLogger.errReport(decode(129, 140, 9945), decode(140, 190, 9366), e);
        }
        return hostObject;
    }

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        // The result has end - start characters; decode(26, 47, k), for example, reads entries 26
        // to 46 and gives 21 characters.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
