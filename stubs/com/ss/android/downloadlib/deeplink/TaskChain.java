// Stand-in for the ad SDK's task chain (the SDK can't be had): the first task runs on a background thread,
// each later one on the main thread with the previous result. Also serves the AsyncChain that
// ComplianceManager named.
package com.ss.android.downloadlib.deeplink;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.downloadlib.ExecutorHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskChain {
    public interface Task<I, O> {
        O run(I input);
    }

    private final List<Task<Object, Object>> tasks = new ArrayList<>();
    private final Object input;

    private TaskChain(Task<?, ?> first, Object input) {
        this.input = input;
        then(first);
    }

    public static <I> TaskChain start(Task<I, ?> task, I input) {
        return new TaskChain(task, input);
    }

    @SuppressWarnings("unchecked")
    public TaskChain then(Task<?, ?> task) {
        tasks.add((Task<Object, Object>) task);
        return this;
    }

    public void execute() {
        ExecutorHolder.getInstance().execute(() -> {
            final Object result = tasks.get(0).run(input);
            if (tasks.size() > 1) {
                new Handler(Looper.getMainLooper()).post(() -> runFrom(1, result));
            }
        });
    }

    private void runFrom(int index, Object value) {
        Object result = value;
        for (int i = index; i < tasks.size(); i++) {
            result = tasks.get(i).run(result);
        }
    }
}
