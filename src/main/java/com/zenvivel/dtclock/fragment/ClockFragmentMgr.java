/*
 * Keeps the list of alarm entries and their system alarms in step. It finds the lowest free number
 * for a new alarm's name, builds new alarms from saved or built-in defaults, and removes entries,
 * saving the remaining list through SharedPreferenceJson. It also schedules or cancels a
 * PendingIntent aimed at ClockService. Scheduling and cancelling both use the bean's clockId as
 * the PendingIntent request code, so a cancel finds the alarm that was set. Every method that
 * reaches preferences, services or resources uses the Context from the one-argument constructor;
 * the no-argument constructor leaves it null.
 */
package com.zenvivel.dtclock.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.alarm_dialog.AlarmRingMgr;
import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.service.ClockService;
import com.zenvivel.dtclock.utils.ClockTimeUtil;
import com.zenvivel.dtclock.utils.LiTimeUtils;
import com.zenvivel.dtclock.utils.SharedPreferenceJson;
import com.zenvivel.dtclock.utils.filelog.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;

public class ClockFragmentMgr {

    private AlarmRingMgr mAlarmRingMgr;
    private Context mCxt;
    /**
     * Table that decodeString reads from: each string this class needs is a start/end range of it
     * XORed with a key.
     */
    private static short[] encodedChars = new short[]{
            -27503, -27490, -27500, -27518, -27489, -27495, -27500, -27426, -27518, -27499,
            -27517, -27489, -27515, -27518, -27501, -27499, -27446, -27425, -27425, -22507,
            -22520, -22517, -22519, -22517, -22516, -22526, -22525, -22514, -22515, -22514,
            13147, 13142, 14468, 14473, 14468, 14487, 14472, -2889, -2886, -2522, -2517,
            -2522, -2507, -2518, -1138, -1138, -1138, -1138, -1062, -1094, -1094, -1062,
            -1133, -1133, -1065, -1089, -1089, -1075, -1126, -1126, -30041, -17852,
            -31740, -18080, -22804, -22842, 32021, 31859, 6134, -3522, -3459, -3470,
            -3471, -3459, -3467, -3497, -3462, -3548
    };

    public ClockFragmentMgr() {

    }

    public ClockFragmentMgr(Context cxt) {
        mCxt = cxt;
    }

    /**
     * Sorts a copy, so the caller's list order is untouched, then walks it in ClockBean's natural
     * order, skipping nameIDs of zero or below. For nameIDs 1, 2, 4 it returns 3; for 2, 3 it
     * returns 1; for an empty list it returns 1; for 1, 1, 2 the repeated value gives no gap and
     * it returns 3.
     */
    public int calcNameId(ArrayList<ClockBean> dataList) {
        ArrayList<ClockBean> clockBeans = new ArrayList<>();
        clockBeans.addAll(dataList);
        Collections.sort(clockBeans);

        int size = clockBeans.size(), id = 0;
        for (int i = 0; i < size; i++) {
            if (clockBeans.get(i).nameID > 0) {
                // The first positive nameID is above 1, so 1 is free.
                if (clockBeans.get(i).nameID > 1 && id == 0) {
                    return 1;
                } else {
                    // A jump of more than one between neighbours leaves id + 1 unused.
                    if (clockBeans.get(i).nameID - id > 1) {
                        return id + 1;
                    }
                }
                id = clockBeans.get(i).nameID;
            }
        }
        // No gap found: one past the last positive nameID, or 1 if there was none.
        return id + 1;
    }

    /**
     * List.remove(Object) drops the first element equal to delBean, and the list is saved whether
     * or not anything was removed. The system alarm is cancelled only when no other open entry
     * shares delBean's clockId.
     */
    public ClockBean deletClockItem(ArrayList<ClockBean> dataList, ClockBean delBean) {

        dataList.remove(delBean);
        SharedPreferenceJson.saveJsonArray(mCxt, dataList);
        int count = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).clockId == delBean.clockId) {
                if (!dataList.get(i).isClose) {
                    count++;
                }
            }
        }
        if (count == 0) {
            sendCancelClockIntent(delBean);
        }
        return delBean;
    }

    /**
     * Same as the bean variant, but List.remove(int) throws IndexOutOfBoundsException for a
     * position outside the list.
     */
    public ClockBean deletClockItem(ArrayList<ClockBean> dataList, int position) {

        ClockBean delBean = dataList.remove(position);
        SharedPreferenceJson.saveJsonArray(mCxt, dataList);
        int count = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).clockId == delBean.clockId) {
                if (!dataList.get(i).isClose) {
                    count++;
                }
            }
        }
        if (count == 0) {
            sendCancelClockIntent(delBean);
        }
        return delBean;
    }


    public void resetCurClockId(ArrayList<ClockBean> dataList, int position, int newClockId) {
        ClockBean tempBean = dataList.get(position);

    }

    /**
     * Rebuilds the PendingIntent from sendStartClockIntent: same ClockService component and
     * clockId as request code. Extras take no part in PendingIntent matching, so it still matches
     * the one that was scheduled.
     */
    public void sendCancelClockIntent(ClockBean delBean) {
        Intent cancelIntent = new Intent(mCxt, ClockService.class);
        cancelIntent.putExtra(decodeString(30, 32, 13106), delBean.clockId);
        PendingIntent pi = PendingIntent.getService(mCxt.getApplicationContext(), delBean.clockId, cancelIntent,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) mCxt.getSystemService(decodeString(32, 37, 14565));
        am.cancel(pi);
    }

    /**
     * Builds today's time from the set hour and minute, then moves it forward by whole days until
     * it is not in the past. Example: set 07:00 at 08:00 now, so one INTERVAL_DAY (86,400,000 ms)
     * is added, giving 07:00 tomorrow. The result is written to curBean.setTime, but this method
     * does not save the list.
     */
    public void sendStartClockIntent(ClockBean curBean) {
        long setTime = ClockTimeUtil.getTimeInMillis(
                curBean.getSetHour(), curBean.getSetMin());
        Intent i = new Intent(mCxt.getApplicationContext(), ClockService.class);
        i.putExtra(decodeString(37, 39, -2850), curBean.clockId);
        // Lets the intent reach the app's service even when the package is in the stopped state.
        i.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        PendingIntent pi = PendingIntent.getService(mCxt.getApplicationContext(),
                curBean.clockId, i, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager am = (AlarmManager) mCxt.getSystemService(decodeString(39, 44, -2489));

        while (setTime - System.currentTimeMillis() < 0) {
            setTime += AlarmManager.INTERVAL_DAY;
        }
        curBean.setTime = setTime;
        SimpleDateFormat sdf = new SimpleDateFormat(decodeString(44, 60, -1033));
        LogUtil.saveLog(
                new StringBuilder(decodeString(60, 69, -5908)).append(
                        sdf.format(new Date(curBean.setTime))).append(decodeString(69, 78, -3554))
                        .append(curBean.clockId).toString());
        // A new AlarmRingMgr replaces the field on each call and does the actual alarm
        // registration.
        mAlarmRingMgr = new AlarmRingMgr(mCxt);
        mAlarmRingMgr.setAlarmTime(mCxt, setTime, pi);
    }

    /**
     * countDay is the number of days from the fire date to the nearest enabled weekday in period.
     * It maps DAY_OF_WEEK (1 = Sunday) with (curDay + 5) % 7, so Monday becomes index 0. Example:
     * Wednesday (4) maps to 2; with period[4] set, (4 - 2 + 7) % 7 = 2. It stays 8 when no day is
     * enabled.
     */
    private void ToastTime(ClockBean clockBean, long timeInMillis) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timeInMillis);
        int curDay = date.get(Calendar.DAY_OF_WEEK);
        int countDay = 8;
        for (int i = 0; i < clockBean.period.length; i++) {
            if (clockBean.period[i]) {
                countDay = Math.min((((i - ((curDay + 5) % 7)) + 7) % 7), countDay);
            }
        }
        date.setTimeInMillis(timeInMillis - System.currentTimeMillis());
        int hour = LiTimeUtils.getHour((int) (timeInMillis - System.currentTimeMillis()));
        int min = LiTimeUtils.getMin((int) (timeInMillis - System.currentTimeMillis()));
        if (countDay == 8 || countDay == 0) {
            if (hour > 0) {
                mCxt.getString(R.string.alarm_latter_h, hour, min);
            } else {
                mCxt.getString(R.string.alarm_latter_m, min);
            }
        } else {
            mCxt.getString(R.string.alarm_latter_d, countDay, hour, min);
        }

    }

    /**
     * Starts from the bean that saveNextDefultBean stored, or from built-in defaults if none is
     * stored. It then overwrites every per-alarm field, so each new bean gets a fresh UUID,
     * clockId, time, open state and name.
     */
    public ClockBean getNewClockBean(ArrayList<ClockBean> dataList) {
        ClockBean defulaTemp = SharedPreferenceJson
                .parseJsonBean(mCxt);
        if (null == defulaTemp) {
            defulaTemp = new ClockBean();
            defulaTemp.interval = 10;
            defulaTemp.isVibrate = true;
            defulaTemp.voice = 50;
            defulaTemp.isEnhance = true;
            defulaTemp.ringUri = new StringBuilder(decodeString(0, 19, -27408)).append(
                    mCxt.getPackageName()).append(decodeString(19, 30, -22470))
                    .toString();
        }
        defulaTemp.curWarmCount = 0;
        defulaTemp.id = UUID.randomUUID().toString();
        defulaTemp.clockId = ClockTimeUtil.getDefultClockId();
        defulaTemp.isClose = false;
        defulaTemp.setTime = ClockTimeUtil.getDefultClockTime();
        defulaTemp.AMorPm = ClockTimeUtil.getDefultAmOrPm();
        defulaTemp.warmCount = 2;
        defulaTemp.nameID = calcNameId(dataList);
        // The name is the new_clock string followed by the number from calcNameId.
        defulaTemp.clockName = mCxt.getString(R.string.new_clock) + defulaTemp.nameID;
        return defulaTemp;
    }

    /**
     * Only these ringing settings are stored; getNewClockBean fills in the rest when it builds the
     * next alarm.
     */
    public void saveNextDefultBean(int interval, int voice, boolean isVibrate, boolean isEnhance, String ringUri, long ringAlbum_id) {
        ClockBean temp = new ClockBean();
        temp.interval = interval;
        temp.isVibrate = isVibrate;
        temp.voice = voice;
        temp.isEnhance = isEnhance;
        temp.ringUri = ringUri;
        temp.ringAlbum_id = ringAlbum_id;
        SharedPreferenceJson.saveJsonBean(mCxt, temp);
    }

    /**
     * XORs each short in [i, j) with k and narrows it to a char. If j is below i the array size is
     * negative and construction throws; j may not pass the table's length.
     */
    private static String decodeString(int i, int j, int k) {
        char[] cArr = new char[(j - i)];
        for (int i2 = 0; i2 < j - i; i2++) {
            cArr[i2] = (char) (encodedChars[i + i2] ^ k);
        }
        return new String(cArr);
    }
}
