package com.zenvivel.dtclock.thread;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.zenvivel.dtclock.constant.CommonConstants;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Static holder for the app's pools, UI handler and worker thread. startup() must run before any
 * other method, because every field except scheduledPool stays null until then.
 */
public class ThreadPool {

    private static DynamicThreadPool sDynamicPool;

    /**
     * Separate pool for tasks that must not wait behind the default pool.
     */
    private static DynamicThreadPool sDynamicCriticalPool;

    /**
     * One thread runs all scheduled tasks, so a slow run delays every other scheduled task.
     */
    private static ScheduledThreadPoolExecutor scheduledPool = new ScheduledThreadPoolExecutor(1);

    /**
     * Handler bound to the UI thread.
     */
    private static Handler sUiHandler = null;

    /**
     * Worker thread with its own message loop.
     */
    private static HandlerThread sHandlerThread = null;
    private static Handler sWorkerHandler = null;

    // Execute a task on the default pool.
    public static void runOnPool(Runnable runnable) {
        // Wrapped in ShowExceptionRunnable, like the worker, critical and scheduled paths. UI
        // posts are not wrapped.
        sDynamicPool.execute(new ShowExceptionRunnable(runnable));
    }

    public static Executor getPoolExecutor() {
        return sDynamicPool;
    }

    // Post a Runnable to the UI thread.
    public static void runOnUi(Runnable runnable) {
        sUiHandler.post(runnable);
    }

    // Post a Runnable to the UI thread after the given delay in milliseconds.
    public static void postOnUiDelayed(Runnable runnable, int milliSec) {
        sUiHandler.postDelayed(runnable, milliSec);
    }

    public static void runCriticalTask(Runnable runnable){
        sDynamicCriticalPool.execute(new ShowExceptionRunnable(runnable));
    }

    // Post a Runnable to the worker thread; tasks run there one after another.
    public static void runOnWorker(Runnable runnable) {
        sWorkerHandler.post(new ShowExceptionRunnable(runnable));
    }

    // Post a Runnable to the worker thread after the given delay in milliseconds.
    public static void postOnWorkerDelayed(Runnable runnable, int milliSec) {
        sWorkerHandler.postDelayed(new ShowExceptionRunnable(runnable), milliSec);
    }

    // Get the Worker Looper.
    public static Looper getWorkerLooper() {return sHandlerThread.getLooper();}
    public static Handler getWorkerHandler() {return sWorkerHandler;}

    /**
     * Fixed rate, not fixed delay. Runs are timed from initialDelay, and a run that overruns its
     * period only postpones the next run, which never overlaps it.
     */
    public static ScheduledFuture<?> schedule(Runnable runnable, long initialDelay, long delay, java.util.concurrent.TimeUnit timeUnit) {
        return scheduledPool.scheduleAtFixedRate(new ShowExceptionRunnable(runnable), initialDelay, delay, timeUnit);
    }

    public static void startup() {
        // The no-argument Handler below binds to the calling thread's Looper, so this must be the
        // UI thread.
        ThreadUtils.ensureUiThread();

        // Floors keep at least 2 core and 4 max threads. With 4 cores this gives core 4 and max 8.
        int coreNum = Math.max(2, CommonConstants.CPU_CORES);
        int maxNum = Math.max(4, CommonConstants.CPU_CORES * 2);
        sDynamicPool = new DynamicThreadPool(
                new LinkedBlockingQueue(),
                coreNum,
                maxNum,
                0,
                2);
        // From here AsyncTask runs on the default pool as well.
        AsyncTask.setDefaultExecutor(sDynamicPool);

        final boolean IsLow = DevicesUtils.lowPhysicalMemoryDevices();
        int criticalCoreNum = Math.max(2, CommonConstants.CPU_CORES);
        // Low-memory devices get a smaller ceiling. With 4 cores that is 5 instead of 8.
        int criticalMaxNum = IsLow ? CommonConstants.CPU_CORES + 1 : CommonConstants.CPU_CORES * 2;
        sDynamicCriticalPool = new DynamicThreadPool(
                new LinkedBlockingQueue(),
                criticalCoreNum,
                criticalMaxNum,
                0,
                4
        );

        sUiHandler = new Handler();

        // The thread name comes from the encoded table below.
        sHandlerThread = new HandlerThread(decodeString(0, 8, 21319));
        // Runs just below normal priority so worker jobs yield to the UI thread.
        sHandlerThread.setPriority(Thread.NORM_PRIORITY - 1);
        sHandlerThread.start();
        // Safe only after start(), since getLooper() waits until the thread has created its
        // Looper.
        sWorkerHandler = new Handler(sHandlerThread.getLooper());
    }

    public static void shutdown() {
        // Only the worker loop stops; the pools keep running. Later worker posts are not executed.
        sHandlerThread.quit();
    }


    private static short[] encodedChars = { 21294, 21289, 21299, 21282, 21301, 21289, 21286, 21291, };

    // Decodes an XOR-encoded slice of encodedChars.
    private static String decodeString(int start, int end, int delta) {
        // end is exclusive. Each short is XORed with delta and narrowed to a char.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i ++) {
            chars[i] = (char) ((int) encodedChars[start + i] ^ delta);
        }
        return new String(chars);
    }

}
