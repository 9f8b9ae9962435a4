/*
 * Builds a short text describing which weekdays an alarm repeats on, from one boolean per day and
 * a localized array of day names. A run of four or more selected days in a row is written as a
 * "first to last" range, with other selected days listed singly. All seven days selected gives the
 * everyday label, and otherwise days are listed one by one, or the one-time label is used when
 * none is selected. Output is appended to the caller's StringBuffer, which must start empty.
 */
package com.zenvivel.dtclock.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zenvivel.clock.R;

public class WeekUtils {
    /**
     * Written after each day name; one trailing copy is trimmed before returning.
     */
    public static String sign = " ";

    public static String getWeekDescribe(Context mContext,
                                         boolean[] repeat_day, StringBuffer sb) {
        String[] weeks = mContext.getResources().getStringArray(
                R.array.weeks_array);
        String everyday = mContext.getString(R.string.abbr_everyday);
        String onlyOneTime = mContext.getString(R.string.only_one_time);
        String to = mContext.getString(R.string.to);
        int count;

        String week = null;
        // Example: days 0..4 and 6 are true. At temp 0 the inner loop counts 5, so calculateString
        // writes weeks[0], to, weeks[4], then weeks[6]. Then temp += count plus the loop increment
        // lands on 6, skipping the false day that ended the run.
        for (int temp = 0; temp < repeat_day.length; temp++) {
            if (repeat_day[temp]) {
                count = 1;
                for (int j = (temp + 1); (j < repeat_day.length)
                        && repeat_day[j]; j++, count++) {
                }
                if (count >= 4) {
                    week = calculateString(repeat_day, weeks, everyday, sb, to, temp, count, repeat_day.length);
                    temp += count;
                }
            }
        }
        // When there is no run of four or more, week stays null and each selected day is listed.
        // For example, days 0 and 2 give weeks[0], sign, weeks[2], sign before trimming.
        if (week == null) {
            week = readString(repeat_day, sb, weeks, onlyOneTime);
        }
        if (week.endsWith(sign)) {
            week = week.substring(0, week.length() - 1);
        }
        return week;
    }

    private static String calculateString(boolean[] repeat_day,
                                          String[] weeks, String everyday, StringBuffer sb, String to,
                                          int temp, int count, int length) {
        // Seven days in a row return the everyday label without writing to sb.
        if (count == 7) {
            return everyday;
        }
        for (int i = 0; i < length; i++) {
            if (i == temp) {
                // The range is written when i reaches the run's start index; indices inside the
                // run are skipped, and every other selected day is appended singly.
                sb.append(weeks[temp]).append(to).append(weeks[temp + count - 1]).append(sign);
            } else if (((i > temp) && (i <= (temp + count - 1)))) {
                continue;
            } else if (repeat_day[i]) {
                sb.append(weeks[i]).append(sign);

            }
        }
        return sb.toString();
    }

    private static String readString(boolean[] repeat_day, StringBuffer sb,
                                     String[] weeks, String onlyOneTime) {
        String week;
        for (int i = 0; i < repeat_day.length; i++) {
            if (repeat_day[i]) {
                sb.append(weeks[i]).append(sign);
            }
        }

        // An empty buffer means no day was selected, given that sb was empty on entry.
        if (TextUtils.isEmpty(sb.toString())) {
            week = onlyOneTime;
        } else {
            week = sb.toString();
        }
        return week;
    }
}
