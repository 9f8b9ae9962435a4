/*
 * Runs tasks off the main thread on a shared cached pool or on new fixed-size pools, and runs
 * tasks on the main thread either at once or through a main-looper Handler created on first use.
 * Each pool's thread factory names its threads with a decoded prefix followed by its own counter,
 * which starts at 1, so one factory's thread names do not repeat.
 */
package com.bytedance.pangle.nativelib;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Async exeutor
 *
 */
public final class AsyncExecutor {

    /**
     * One factory serves the whole cached pool, so thread numbering runs on across all execute
     * calls and does not restart when idle threads die and new ones are made.
     */
    private static Executor executor = Executors.newCachedThreadPool(new ThreadFactory() {
        private final short[] encoded = {-14149, -14166, -14171, -14164, -14169, -14162, -14106, -14195, -14166, -14152,
                -14145, -14106};
        private final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // getAndIncrement hands out each number only once even when threads are made at the
            // same time: the first thread ends in 1, the next in 2, and so on.
            return new Thread(r, decode(0, 12, -14133) + threadCounter.getAndIncrement());
        }

        // XOR-decodes a slice of the encoded table
        private String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }
    });

    private static final Object lock = new Object();
    private static Handler mainHandler = null;

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Each call builds a pool with a new factory and counter, so thread names restart at 1 in
     * every pool; nothing here shuts the returned service down, so that is left to the caller.
     */
    public static ExecutorService newFixedThreadPool(int workThreadCount) {
        return Executors.newFixedThreadPool(workThreadCount, new ThreadFactory() {
            private final short[] encoded = {-3705, -3690, -3687, -3696, -3685, -3694, -3622, -3650, -3687, -3708, -3709,
                    -3690, -3685, -3685, -3622};
            private final AtomicInteger threadCounter = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, decode(0, 15, -3593) + threadCounter.getAndIncrement());
            }

            // XOR-decodes a slice of the encoded table
            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }
        });
    }

    /**
     * The lock stops two threads that arrive together on the first call from each building a
     * Handler; after that the same Handler is returned.
     */
    private static Handler getMainHandler() {
        synchronized (lock) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            return mainHandler;
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main looper the runnable runs before this method returns; from any other thread
        // it is only queued and runs later.
        if (getMainHandler().getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

}
