/*
 * Static helpers for an alarm clock that convert between minute counts, Calendar fields, display
 * text and toast messages. Most methods read the current time from a fresh default-zone Calendar.
 * getTimeString, getTimeMillis and getDefultClockTime all pass through getTimeInMillis to turn an
 * hour and minute into a timestamp for today. Weekday flags are seven-element boolean arrays, and
 * (DAY_OF_WEEK + 5) % 7 maps Calendar's Sunday = 1 numbering onto them so that Monday is index 0.
 * Separators and format strings are stored XOR-encoded in encodedStrings and rebuilt by
 * decodeString from an index range and a key.
 */
package com.zenvivel.dtclock.utils;

import android.content.Context;
import android.widget.Toast;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.bean.ClockBean;

import java.util.Calendar;
import java.util.TimeZone;

public class ClockTimeUtil {
    
    /**
     * Shared by every decodeString call in this class, and each call reads its own half-open index
     * range. Inserting or removing entries shifts every later range away from the key it is paired
     * with.
     */
    private static short[] encodedStrings = {20108, 21305,
            20162,
            30325,
            17702,
            -3685, -2653, 3067, 3055, 3066, 3054, 3052, 3002, 3044, 3067, 3052, 3066, 3054, 3052, 3002};
    
    /**
     * Parses a two-part time text into one count: the first part times 60 plus the second. For
     * parts 3 and 25 the result is 3 * 60 + 25 = 205.
     */
    public static int getProgress(String tvTime) {
        int progress = 0;
        try {
            // Splits on the decoded separator. Text with fewer than two parts throws
            // ArrayIndexOutOfBoundsException, which the catch turns into whatever has been summed
            // so far.
            String[] progressTime = tvTime.split(decodeString(5, 6, -3679));
            // When the first part starts with the decoded prefix, only its character at index 1 is
            // kept, so that part is read as a single character.
            if (progressTime[0].startsWith(decodeString(6, 7, -2669))) {
                progressTime[0] = String.valueOf(progressTime[0].charAt(1));
            }
            // A non-numeric part throws NumberFormatException. If that happens here the result
            // stays 0; if it happens on the next line, the minutes already added are kept.
            progress = progress + Integer.valueOf(progressTime[0].trim()) * 60;
            progress = progress + Integer.valueOf(progressTime[1].trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return progress;
    }
    
    /**
     * 时区转有几个小时多少分钟 int 8代表东八区
     *
     * @return 时区
     */
    public static int turnHour2Int(TimeZone timeZone) {
        // ZONE_OFFSET is the raw offset in milliseconds without daylight saving. Integer division
        // drops any part hour toward zero, so +5:30 (19,800,000 ms) gives 5 and -3:30 gives -3.
        return Calendar.getInstance(timeZone).get(Calendar.ZONE_OFFSET) / 3600 / 1000;
    }
    
    /**
     * 时区转有几个小时多少分钟 int 8代表东八区
     *
     * @return 时区
     */
    public static int turnHour2Int(String timeZoneId) {
        // An empty id falls back to the device default zone. Otherwise TimeZone.getTimeZone is
        // used, which returns GMT, and so 0, for an id it does not know. The same truncation as
        // the TimeZone overload applies.
        if (StringUtil.isEmpty(timeZoneId)) {
            return Calendar.getInstance(java.util.TimeZone.getDefault()).get(Calendar.ZONE_OFFSET) / 3600 / 1000;
        } else {
            return Calendar.getInstance(java.util.TimeZone.getTimeZone(timeZoneId)).get(Calendar.ZONE_OFFSET) / 3600 / 1000;
        }
    }
    
    /**
     * 把以十分之一秒为单位的进度换算成时间文本
     *
     * @param progress ZH-CN : 进度（十分之一秒）
     * @return ZH-CN : 时间
     */
    public static String formateToMSEL(int progress) {
        // Input is in tenths of a second. Example 755: minutes = 755 / 600 = 1, the remainder 155
        // gives seconds 155 / 10 = 15, and the tenth is 155 % 10 = 5.
        StringBuffer sb = new StringBuffer();
        int minutes = progress / 60 / 10;
        // Padding text written before a minute or second value below 10. The separators after
        // minutes and after seconds come from other decoded ranges.
        String separation = decodeString(0, 1, 20156);
        if (minutes < 10) {
            sb.append(separation + minutes);
        } else {
            sb.append(minutes);
        }
        sb.append(decodeString(1, 2, 21251));
        // Removing whole minutes first keeps seconds within 0 to 59 and leaves the tenth as the
        // last digit.
        progress = progress - minutes * 60 * 10;
        int seconds = progress / 10;
        if (seconds < 10) {
            sb.append(separation + seconds);
        } else {
            sb.append(seconds);
        }
        sb.append(decodeString(2, 3, 20204)).append(progress % 10);
        return sb.toString();
    }
    
    /**
     * 把秒数换算成 分钟/秒
     *
     * @param progress ZH-CN : 秒数
     * @return ZH-CN : 时间
     */
    public static String tranferProgressTommss(int progress) {
        // Splits a second count for the decoded format string, so 125 gives minutes 2 and seconds
        // 5. Minutes are not capped, so 3,700 gives 61 and 40.
        int minutes = progress / 60;
        int seconds = progress % 60;
    
        return String.format(decodeString(7, 20, 3038), minutes, seconds);
        
    }
    
    
    public static String getCurTime(int curHour, int curMin) {
        StringBuffer sb = new StringBuffer();
        // Each value below 10 gets this padding text, and hour and minute are joined by another
        // decoded separator. There is no range check, so 25 or 70 are written as given.
        String separation = decodeString(3, 4, 30277);
        if (curHour < 10) {
            sb.append(separation + curHour);
        } else {
            sb.append(curHour);
        }
        sb.append(decodeString(4, 5, 17692));
        if (curMin < 10) {
            sb.append(separation + curMin);
        } else {
            sb.append(curMin);
        }
        return sb.toString();
    }
    
    /**
     * time is minutes within one half of the day. AM uses time / 60 as the hour and PM adds 12 to
     * it; any other am_pm value keeps only time % 60 at hour 0. Example: PM with 90 gives 13:30
     * today, which is then passed to LiTimeUtils.formateTo24Hour.
     */
    public static String getTimeString(Context context, int am_pm, int time) {
        long calTime;
        if (am_pm == Calendar.AM) {
            calTime = ClockTimeUtil.getTimeInMillis(time / 60, time % 60);
        } else if (am_pm == Calendar.PM) {
            calTime = ClockTimeUtil.getTimeInMillis(time / 60 + 12, time % 60);
        } else {
            calTime = ClockTimeUtil.getTimeInMillis(0, time % 60);
        }
        return LiTimeUtils.formateTo24Hour(calTime);
    }
    
    /**
     * Uses the same AM, PM and fallback mapping as getTimeString, but returns the timestamp
     * instead of text.
     */
    public static long getTimeMillis(int am_pm, int time) {
        long calTime;
        if (am_pm == Calendar.AM) {
            calTime = ClockTimeUtil.getTimeInMillis(time / 60, time % 60);
        } else if (am_pm == Calendar.PM) {
            calTime = ClockTimeUtil.getTimeInMillis(time / 60 + 12, time % 60);
        } else {
            calTime = ClockTimeUtil.getTimeInMillis(0, time % 60);
        }
        return calTime;
    }
    
    /**
     * Starts from now in the default zone and replaces hour, minute and second, so the date stays
     * today even if that time has already passed. MILLISECOND keeps its value from the moment of
     * the call. Calendar is lenient by default, so hour 24 rolls over to 00:xx tomorrow.
     */
    public static long getTimeInMillis(int hour, int min) {
        Calendar calendar = Calendar.getInstance();
        
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        
        return calendar.getTimeInMillis();
    }
    
    public static int getIdOfMillis() {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        return -mCalendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000 + mCalendar.get(Calendar.MINUTE) * 60 * 1000 +
               mCalendar.get(Calendar.SECOND) * 1000;
    }
    
    /**
     * Uses Calendar numbering, from Sunday = 1 to Saturday = 7, not the Monday-first index used by
     * the weekday arrays.
     */
    public static int getCurDayOfWeek() {
        Calendar mCalendar = Calendar.getInstance();
        
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        return mCalendar.get(Calendar.DAY_OF_WEEK);
    }
    
    
    /**
     * Builds the repeat summary from the weekday flags; index 0 maps to the monday resource and
     * index 6 to the one named weekday. No days gives the one-time text and all seven the everyday
     * text. Six days pick one resource by the missing day, and one day gives that day's full name.
     * Two to five days give abbreviations joined by abbr_sign.
     */
    public static String getWeekText(Context context, boolean[] week) {
        StringBuffer repeat = new StringBuffer();
        
        int count = 0;
        int select = 0;
        
        for (int i = 0; i < week.length; i++) {
            if (week[i])
            
            {
                count++;
            }
        }
        // The cases that index the array need at least seven entries. A count above 7, from a
        // longer array, matches no case and returns an empty string.
        switch (count) {
            case 0:
                repeat.append(context.getString(R.string.only_one_time));
                break;
            case 1:
                if (week[0]) {
                    repeat.append(context.getString(R.string.monday));
                } else if (week[1]) {
                    repeat.append(context.getString(R.string.tuseday));
                } else if (week[2]) {
                    repeat.append(context.getString(R.string.wednesday));
                } else if (week[3]) {
                    repeat.append(context.getString(R.string.thursday));
                } else if (week[4]) {
                    repeat.append(context.getString(R.string.friday));
                } else if (week[5]) {
                    repeat.append(context.getString(R.string.saturday));
                } else if (week[6]) {
                    repeat.append(context.getString(R.string.weekday));
                }
                break;
            case 7:
                repeat.append(context.getString(R.string.abbr_everyday));
                break;
            // The first unset index picks the text; with exactly six flags set there is only one.
            case 6:
                if (!week[0]) {
                    repeat.append(context.getString(R.string.abbr_tuseday_to_weekday));
                } else if (!week[1]) {
                    repeat.append(context.getString(R.string.abbr_no_tuseday));
                } else if (!week[2]) {
                    repeat.append(context.getString(R.string.abbr_no_wednesday));
                } else if (!week[3]) {
                    repeat.append(context.getString(R.string.abbr_no_thursday));
                } else if (!week[4]) {
                    repeat.append(context.getString(R.string.abbr_no_friday));
                } else if (!week[5]) {
                    repeat.append(context.getString(R.string.abbr_no_saturday));
                } else if (!week[6]) {
                    repeat.append(context.getString(R.string.abbr_monday_to_saturday));
                }
                break;
            // select records whether a day has already been written, which decides whether
            // abbr_sign goes first. Tracking stops at index 2 because five days cannot all fall
            // within indices 3 to 6. So a day is always written before index 3, and every later
            // day takes the sign.
            case 5:
                if (week[0]) {
                    repeat.append(context.getString(R.string.abbr_monday));
                    select++;
                }
                if (week[1]) {
                    if (select > 0) {
                        repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_tuseday));
                    } else {
                        repeat.append(context.getString(R.string.abbr_tuseday));
                    }
                    select++;
                }
                if (week[2]) {
                    if (select > 0) {
                        repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_wednesday));
                    } else {
                        repeat.append(context.getString(R.string.abbr_wednesday));
                    }
                }
                
                if (week[3]) {
                    repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_thursday));
                }
                if (week[4]) {
                    repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_friday));
                }
                if (week[5]) {
                    repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_saturday));
                }
                if (week[6]) {
                    repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_weekday));
                }
                break;
            // Same scheme, with tracking through index 3. Four days cannot fit in indices 4 to 6,
            // so from index 4 on the sign is always added first.
            case 4:
                if (week[0]) {
                    repeat.append(context.getString(R.string.abbr_monday));
                    select++;
                }
                if (week[1]) {
                    if (select > 0) {
                        repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_tuseday));
                    } else {
                        repeat.append(context.getString(R.string.abbr_tuseday));
                    }
                    select++;
                }
                if (week[2]) {
                    if (select > 0) {
                        repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_wednesday));
                    } else {
                        repeat.append(context.getString(R.string.abbr_wednesday));
                    }
                    select++;
                }
                
                if (week[3]) {
                    if (select > 0) {
                        repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_thursday));
                    } else {
                        repeat.append(context.getString(R.string.abbr_thursday));
                    }
                }
                if (week[4]) {
                    repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_friday));
                }
                if (week[5]) {
                    repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_saturday));
                }
                if (week[6]) {
                    repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_weekday));
                }
                break;
            // Tracking runs through index 4, because indices 5 and 6 can hold at most two of the
            // three days.
            case 3:
                if (week[0]) {
                    repeat.append(context.getString(R.string.abbr_monday));
                    select++;
                }
                if (week[1]) {
                    if (select > 0) {
                        repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_tuseday));
                    } else {
                        repeat.append(context.getString(R.string.abbr_tuseday));
                    }
                    select++;
                }
                if (week[2]) {
                    if (select > 0) {
                        repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_wednesday));
                    } else {
                        repeat.append(context.getString(R.string.abbr_wednesday));
                    }
                    select++;
                }
                
                if (week[3]) {
                    if (select > 0) {
                        repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_thursday));
                    } else {
                        repeat.append(context.getString(R.string.abbr_thursday));
                    }
                    select++;
                }
                if (week[4]) {
                    if (select > 0) {
                        repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_friday));
                    } else {
                        repeat.append(context.getString(R.string.abbr_friday));
                    }
                }
                if (week[5]) {
                    repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_saturday));
                }
                if (week[6]) {
                    repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_weekday));
                }
                break;
            // Tracking runs through index 5, because index 6 can only be the second of the two
            // days. Example: Monday and Friday flags give abbr_monday, abbr_sign, abbr_friday.
            case 2:
                if (week[0]) {
                    repeat.append(context.getString(R.string.abbr_monday));
                    select++;
                }
                if (week[1]) {
                    if (select > 0) {
                        repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_tuseday));
                    } else {
                        repeat.append(context.getString(R.string.abbr_tuseday));
                    }
                    select++;
                }
                if (week[2]) {
                    if (select > 0) {
                        repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_wednesday));
                    } else {
                        repeat.append(context.getString(R.string.abbr_wednesday));
                    }
                    select++;
                }
                
                if (week[3]) {
                    if (select > 0) {
                        repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_thursday));
                    } else {
                        repeat.append(context.getString(R.string.abbr_thursday));
                    }
                    select++;
                }
                if (week[4]) {
                    if (select > 0) {
                        repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_friday));
                    } else {
                        repeat.append(context.getString(R.string.abbr_friday));
                    }
                    select++;
                }
                if (week[5]) {
                    if (select > 0) {
                        repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_saturday));
                    } else {
                        repeat.append(context.getString(R.string.abbr_saturday));
                    }
                }
                if (week[6]) {
                    repeat.append(context.getString(R.string.abbr_sign) + context.getString(R.string.abbr_weekday));
                }
                break;
        }
        return repeat.toString();
    }
    
    public static long getMsOfMin(long ms) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        int curHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int curMinuter = mCalendar.get(Calendar.MINUTE);
        mCalendar.set(Calendar.HOUR_OF_DAY, curHour);
        mCalendar.set(Calendar.MINUTE, curMinuter);
        return mCalendar.getTimeInMillis();
    }
    
    
    /**
     * Rounds the current time up to the next half hour and returns minutes since midnight. 10:10
     * gives 10:30 = 630, 10:45 gives 11:00 = 660, 10:00 also gives 630, and 23:40 wraps to 0
     * through % 24.
     */
    public static int getDefultClockId() {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        int curHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int curMinuter = mCalendar.get(Calendar.MINUTE);
    
        if (curMinuter >= 30) {
            curHour++;
            curHour = curHour % 24;
            curMinuter = 0;
        } else if (curMinuter < 30 && curMinuter >= 0) {
            curMinuter = 30;
        }
        return (curHour * 60 + curMinuter);
    }
    
    
    /**
     * Rounds like getDefultClockId except at the boundaries. Minutes 0 and 30 stay as they are, 31
     * to 59 move to the next hour at :00, and 1 to 29 move to :30. The result is a timestamp for
     * today, so 23:45 becomes 00:00 at the start of today.
     */
    public static long getDefultClockTime() {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        int curHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int curMinuter = mCalendar.get(Calendar.MINUTE);
    
        if (curMinuter > 30) {
            curHour++;
            curHour = curHour % 24;
            curMinuter = 0;
        } else if (curMinuter < 30 && curMinuter > 0) {
            curMinuter = 30;
        }
    
        return ClockTimeUtil.getTimeInMillis(curHour, curMinuter);
    }
    
    
    /**
     * Applies the getDefultClockId hour rounding and returns Calendar.AM or Calendar.PM for the
     * result. 11:40 rounds to hour 12 and gives PM; 23:40 wraps to hour 0 and gives AM.
     */
    public static int getDefultAmOrPm() {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        int curHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int curMinuter = mCalendar.get(Calendar.MINUTE);
        if (curMinuter >= 30) {
            curHour++;
            curHour = curHour % 24;
        } else if (curMinuter < 30 && curMinuter >= 0) {
            curMinuter = 30;
        }
        mCalendar.set(Calendar.HOUR_OF_DAY, curHour);
        mCalendar.set(Calendar.MINUTE, curMinuter);
        mCalendar.set(Calendar.SECOND, 0);
    
        return mCalendar.get(Calendar.AM_PM);
    }
    
    /**
     * Minutes since midnight for the current time; 14:05 gives 845.
     */
    public static int getCurMin() {
        Calendar mCalendar = Calendar.getInstance();
    
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        int curHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int curMinuter = mCalendar.get(Calendar.MINUTE);
    
        return curHour * 60 + curMinuter;
    }
    
    
    /**
     * Shows how long until the alarm at time. (i - (DAY_OF_WEEK + 5) % 7 + 7) % 7 is how many days
     * after time's weekday flag i falls. select keeps the smallest such gap and stays 8 when no
     * flag is set.
     */
    public static void ToastTime(Context context, boolean[] mWeekRepeat, long time) {
        Calendar mCalendar = Calendar.getInstance();
    
        mCalendar.setTimeInMillis(time);
        int curWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
        int select = 8;
    
        for (int i = 0; i < mWeekRepeat.length; i++) {
            if (mWeekRepeat[i]) {
                // Example: time on a Wednesday (4) gives base 2, so flag index 4 yields (4 - 2 +
                // 7) % 7 = 2 days.
                int insi = i - (curWeek + 5) % 7;
                select = Math.min((insi + 7) % 7, select);
            }
        }
    
        mCalendar.setTimeInMillis(time - System.currentTimeMillis());
        // Hours and minutes come from LiTimeUtils, applied to the gap between time and now in
        // milliseconds, cast to int.
        int hours = LiTimeUtils.getHour((int) (time - System.currentTimeMillis()));
        int mins = LiTimeUtils.getMin((int) (time - System.currentTimeMillis()));
    
        String text;
    
    
        // With no repeat day, or a repeat on time's own weekday, the message shows only hours and
        // minutes, and drops the hours when they are 0 or less. Otherwise the message also carries
        // the day count.
        if (select == 8 || select == 0) {
            if (hours <= 0) {
                text = context.getString(R.string.alarm_latter_m, mins);
            } else {
                text = (context.getString(R.string.alarm_latter_h, hours, mins));
            }
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            return;
        }
        text = context.getString(R.string.alarm_latter_d, select, hours, mins);
    
    
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * Toasts the next repeat weekday other than today, with the bean's set hour and minute. A gap
     * of 0 days is mapped to 8, so today's flag never wins. With no other day flagged, select
     * stays 8 and nothing is shown.
     */
    public static void toastTime(Context context, ClockBean bean, String[] weeks) {
        int select = 8;
        Calendar mCalendar = Calendar.getInstance();
        int curWeek = mCalendar.get(Calendar.DAY_OF_WEEK);
        for (int i = 0; i < bean.period.length; i++) {
            if (bean.period[i]) {
                select = (Math.min(
                        (i - (curWeek + 5) % 7 + 7) % 7 == 0 ? 8 : (i - (curWeek + 5) % 7 + 7) % 7, select));
            }
        }
    
        String text;
        if (select != 8 && select != 0) {
            // (select + curWeek + 5) % 7 is the Monday = 0 index of the target day. Example: today
            // Monday (2) and flag index 3 give select 3 and weeks[(3 + 2 + 5) % 7] = weeks[3].
            text = context.getString(R.string.close_remind_target_time, weeks[(select + curWeek + 5) % 7]
                    , bean.getSetHour(), bean.getSetMin());
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * XORs each entry of encodedStrings from start inclusive to end exclusive with key and stores
     * it as a char.
     */
    private static String decodeString(int start, int end, int key) {
        char[] dstText = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            dstText[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(dstText);
    }
    
    /**
     * 通过小时数（24小时制）判断am 或 pm
     *
     * @param hour 24小时制的小时数
     * @return am返回0 pm返回1
     */
    public static int calcAmOrPm(int hour) {
        // Any hour of 12 or more counts as PM, including values past 23.
        return hour >= 12 ? Calendar.PM : Calendar.AM;
    }
    
    /**
     * 通过am_pm ， minute
     *
     * @param am_or_pm
     * @param minute
     * @return 24小时制的分钟数
     */
    public static int getMinute(int am_or_pm, int minute) {
        // 720 is 12 * 60, the minutes in the first half of the day, so PM with 30 gives 750. Any
        // value other than Calendar.AM is treated as PM.
        return am_or_pm == Calendar.AM ? minute : minute + 720;
    }
    
    
}
