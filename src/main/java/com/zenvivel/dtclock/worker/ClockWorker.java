/*
 * Holds one alarm's settings: its name, id, closed flag, repeat days, interval, count, ring Uri,
 * volume and vibration. They are public fields, each mirrored by a plain getter and setter. One
 * instance is created when the class initializes; the constructor is private, and getInstance is a
 * non-static method that returns that shared instance.
 */
package com.zenvivel.dtclock.worker;

import android.net.Uri;

import com.zenvivel.dtclock.bean.ClockBean;

/**
 * 闹钟工作模型
 */
public class ClockWorker {
    private static ClockWorker mWorker = new ClockWorker();
    public String clockId;
    public String clockName;
    public boolean isClose;
    /**
     * The default repeat list holds the seven values 1 through 7. setPeriod stores the caller's
     * array reference and getPeriod returns it, so later edits to that array show up here.
     */
    public int[] period = new int[]{1, 2, 3, 4, 5, 6, 7};
    public int interval;
    public int warmCount;
    public Uri ringUri;
    public int voice;
    public boolean isVibrate;
    private ClockBean bean;

    private ClockWorker() {
    }

    public ClockWorker getInstance() {
        return mWorker;
    }


    /**
     * Only the reference is kept; no field of this class is filled from the bean.
     */
    public void setData(ClockBean bean) {
        this.bean = bean;
    }

    public String getClockName() {
        return clockName;
    }

    public void setClockName(String clockName) {
        this.clockName = clockName;
    }

    public String getClockId() {
        return clockId;
    }

    public void setClockId(String id) {
        clockId = id;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean isClose) {
        this.isClose = isClose;
    }

    public int[] getPeriod() {
        return period;
    }

    public void setPeriod(int[] period) {
        this.period = period;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getWarmCount() {
        return warmCount;
    }

    public void setWarmCount(int warmCount) {
        this.warmCount = warmCount;
    }

    public Uri getRingUri() {
        return ringUri;
    }

    public void setRingUri(Uri ringUri) {
        this.ringUri = ringUri;
    }

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public boolean isVibrate() {
        return isVibrate;
    }

    public void setVibrate(boolean isVibrate) {
        this.isVibrate = isVibrate;
    }

}
