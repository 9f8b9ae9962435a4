// Stand-in for the ad SDK's assist task runner (the SDK can't be had). The runner that would carry the
// tasks out on screen is part of the SDK; here tasks are queued and, on start, logged and dropped.
package com.ss.android.downloadlib.assist.task;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();
    private final List<TaskItem> tasks = new ArrayList<>();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean reset) {
        if (reset) {
            synchronized (tasks) {
                tasks.clear();
            }
        }
    }

    public void addTask(TaskItem task, Object listener) {
        synchronized (tasks) {
            tasks.add(task);
        }
    }

    public void start() {
        synchronized (tasks) {
            for (TaskItem task : tasks) {
                Log.w("TaskManager", "no assist runner: task " + task.type + " dropped");
            }
            tasks.clear();
        }
    }
}
