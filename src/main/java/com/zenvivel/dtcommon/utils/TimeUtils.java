package com.zenvivel.dtcommon.utils;

import java.util.Calendar;

public class TimeUtils {

    /**
     * 两个时间（秒）是否在本地时区的同一天
     */
    public static boolean checkSameDay(long firstSeconds, long secondSeconds) {
        Calendar first = Calendar.getInstance();
        // Seconds become milliseconds, e.g. 86400 becomes 86400000. The day is read in the default
        // time zone.
        first.setTimeInMillis(firstSeconds * 1000);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(secondSeconds * 1000);
        // Year must match as well as day of year, since day 1 comes round in every year.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
