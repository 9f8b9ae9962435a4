package com.zenvivel.dtclock.thread;

import android.util.Log;

/**
 * 打印任务抛出的异常（线程池和定时任务会吞掉异常），再原样抛出。
 */
public class ShowExceptionRunnable implements Runnable {

    private final Runnable mRunnable;

    public ShowExceptionRunnable(Runnable runnable) {
        mRunnable = runnable;
    }

    @Override
    public void run() {
        try {
            mRunnable.run();
        } catch (RuntimeException | Error e) {
            Log.e("ShowExceptionRunnable", "task failed", e);
            // Rethrown so the pool or scheduler still sees the failure. Checked exceptions cannot
            // leave run().
            throw e;
        }
    }
}
