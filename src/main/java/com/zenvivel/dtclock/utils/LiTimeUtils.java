package com.zenvivel.dtclock.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LiTimeUtils {

    /**
     * 毫秒时间转 24 小时制 "HH:mm"
     */
    public static String formateTo24Hour(long time) {
        // A new format each call, because SimpleDateFormat is not thread-safe. It uses the default
        // time zone.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * 上午 / 下午的文字
     */
    public static String getAmOrPm(long time) {
        return new SimpleDateFormat("a", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Calendar.AM 或 Calendar.PM
     */
    public static int getAmOrPmInt(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        // 0 for AM, 1 for PM.
        return cal.get(Calendar.AM_PM);
    }

    /**
     * 两个时间相差的自然天数，secondTime 在后一天为正，在前一天为负
     */
    public static int getDifferOfDays(long firstTime, long secondTime) {
        // 四舍五入，跨夏令时的 23 / 25 小时也算一天
        return (int) Math.round((startOfDay(secondTime) - startOfDay(firstTime)) / (24 * 60 * 60 * 1000.0));
    }

    private static long startOfDay(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * 毫秒数中的整小时数
     */
    public static int getHour(int time) {
        // The int holds up to about 596 hours. For example, 5400000 ms gives 1.
        return time / (60 * 60 * 1000);
    }

    /**
     * 毫秒数去掉整小时后的分钟数
     */
    public static int getMin(int time) {
        // For example, 5400000 ms gives 30.
        return time / (60 * 1000) % 60;
    }
}
