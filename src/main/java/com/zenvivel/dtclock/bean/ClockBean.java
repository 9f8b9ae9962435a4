package com.zenvivel.dtclock.bean;

/**
 * 闹钟数据，以 json 形式保存。clockId 是一天中的分钟数（0..1439），也是闹钟的请求码。
 * 按 nameID 升序排序。
 */
public class ClockBean implements Comparable<ClockBean> {
    public String id;
    /**
     * For example, clockId 450 gives hour 7 and minute 30.
     */
    public int clockId;
    public int nameID;
    public String clockName;
    public boolean isClose;
    /** 周一到周日，全部为 false 表示单次闹钟 */
    public boolean[] period = new boolean[7];
    /** 稍后提醒的间隔，分钟 */
    public int interval;
    public int warmCount;
    public int curWarmCount;
    public int voice;
    public boolean isVibrate;
    public boolean isEnhance;
    public String ringUri;
    public long ringAlbum_id = -1;
    public long setTime;
    public long addedTime;
    public long mNextRingTime;
    public long mLaterRingTime;
    public int AMorPm;

    public int getSetHour() {
        return clockId / 60;
    }

    public int getSetMin() {
        return clockId % 60;
    }

    /**
     * 稍后提醒中
     */
    public boolean isLatterClock() {
        // Any positive snooze time counts as snoozing. resetRemindLatter sets it back to 0.
        return mLaterRingTime > 0;
    }

    /**
     * 单次闹铃
     */
    public boolean isSingelTime() {
        // An empty period array also counts as single-time.
        for (boolean day : period) {
            if (day) {
                return false;
            }
        }
        return true;
    }

    /**
     * 移除稍后提醒状态
     */
    public void resetRemindLatter() {
        curWarmCount = 0;
        mLaterRingTime = 0;
    }

    @Override
    public int compareTo(ClockBean bean) {
        // Integer.compare avoids the overflow of subtracting two ids.
        return Integer.compare(nameID, bean.nameID);
    }
}
