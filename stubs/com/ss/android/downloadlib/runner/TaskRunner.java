// Stand-in for the ad SDK's guarded task runner (the SDK can't be had): runs the task on the calling
// thread and reports what it throws.
package com.ss.android.downloadlib.runner;

import com.ss.android.downloadlib.monitor.ErrorReporter;

public class TaskRunner {
    public interface Task<T> {
        T execute();
    }

    public static void run(Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable t) {
            ErrorReporter.getInstance().reportException(t, "TaskRunner.run");
        }
    }

    public static <T> T call(Task<T> task) {
        try {
            return task.execute();
        } catch (Throwable t) {
            ErrorReporter.getInstance().reportException(t, "TaskRunner.call");
            return null;
        }
    }
}
