package com.zenvivel.dtclock.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池：线程按给定的优先级创建，空闲 keepAliveMillis 毫秒后回收超出核心数的线程。
 */
public class DynamicThreadPool extends ThreadPoolExecutor {

    public DynamicThreadPool(BlockingQueue<Runnable> queue, int coreNum, int maxNum, long keepAliveMillis,
                             final int threadPriority) {
        // Threads above coreNum are created only when the queue refuses a task. With an unbounded
        // queue the pool never grows past coreNum.
        super(coreNum, maxNum, keepAliveMillis, TimeUnit.MILLISECONDS, queue, new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                // For example, the first thread at priority 5 is named "DynamicThreadPool-5-1".
                Thread thread = new Thread(r, "DynamicThreadPool-" + threadPriority + "-" + mCount.getAndIncrement());
                // threadPriority must be in 1..10, or setPriority throws.
                thread.setPriority(threadPriority);
                return thread;
            }
        });
    }
}
