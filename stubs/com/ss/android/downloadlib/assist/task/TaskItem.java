// Stand-in for the ad SDK's assist task (the SDK can't be had).
package com.ss.android.downloadlib.assist.task;

public class TaskItem {
    public int type;
    public int status;
    public String content;
}
