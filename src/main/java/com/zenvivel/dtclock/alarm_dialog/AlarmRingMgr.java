/*
 * Decides whether an alarm that is firing now should show the ring page, and applies the user's
 * choice afterwards. The alarm list is read once from JSON in shared preferences into mDataList.
 * getShowBean looks up a clockId there and sorts the case into missed, early, one-shot or snooze,
 * repeat day, or skipped day. closeAlarmRing and remindLatter write the list back. Closing marks a
 * one-shot alarm closed and cancels its AlarmManager entry, or resets a repeating alarm's ring
 * count and toasts its next ring time. The remaining methods compute next ring times and register
 * exact wake-up alarms that start ClockService with the clockId. Period arrays count days from
 * Monday as index 0.
 */
package com.zenvivel.dtclock.alarm_dialog;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.Manager.ClockReceiverManager;
import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.service.ClockService;
import com.zenvivel.dtclock.utils.ClockTimeUtil;
import com.zenvivel.dtclock.utils.SharedPreferenceJson;
import com.zenvivel.dtclock.utils.filelog.LogUtil;
import com.zenvivel.umlibrary.UMPostUtils;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.List;

/**
 * 负责管理响铃页的显示
 */
public class AlarmRingMgr {

    /**
     * Packed character data read only through decodeString, one start/end slice and key per text.
     */
    private static short[] encodedChars = {20135, 20133, 20146, 20143, 20137, 20136, 20121, 20133, 20138, 20137, 20149, 20131,
            20121, 20133, 20138, 20137, 20133, 20141, -21003, -23624, -8221, -8284, -8282, -8265, -8304, -8277, -8276,
            -8268, -8319, -8282, -8286, -8275, -8221, -17306, -17675, -29197, -22201, -8221, -8274, -8313, -8286, -8265,
            -8286, -8305, -8278, -8272, -8265, -8221, -8272, -8278, -8263, -8282, -8199, -13698, -13769, -13766, -13698,
            -13724, -25825, -28774, -23994, -11096, -11087, -11091, -11092, -20046, -18516, -25873, 22389, -29867,
            -23994, -11038, -11125, -11098, -11038, -11025, -11038, -16474, -20046, -18516, -19731, -32540, -31311,
            16687, -11038, -11016, -11984, -11971, -11984, 23107, 19214, -23702, -23047, -16212, -16221, -16224, -16212,
            -16220, -16218, -16213, -28991, -28910, -25705, -23105, -23647, -16218, -16213, -22816, -27415, -28977,
            16699, -16139, -21604, -22639, -27953, -22499, -17868, 22857, 22575, -22202, 22852, -21857, 13226, -10576,
            -10194, -10131, -10142, -10143, -10131, -10139, -10169, -10134, -10188, -17659, 21689, -29042, -27687, 8787,
            -19970, -30318, -27065, -17854, 23572, 23922, -30784, 24243, -28140, -26759, -16535, -20494, -20750, 14049,
            -30752, -30875, -30968, 17977, -24781, -13937, -13944, -13940, -13949, -20721, -24942, -26606, 22556,
            -32167, -10236, -10231, -10236, -10217, -10232, -10232, -10236, -10229, -10236, -10238, -10240, -10217,
            -10182, -10223, -10228, -10232, -10240, -10230, -10224, -10223, -19076, -19087, -19446, -19449, -19446,
            -19431, -19450, 15245, 15232, 11695, 11682, 11695, 11708, 11683, -16096, -16083, -16096, -16077, -16084};
    
    private Context mContext;
    /**
     * Cached by getAlarmList; it stays null when parsing fails, and later changes to the stored
     * JSON are not reread by this instance.
     */
    private List<ClockBean> mDataList;

    public AlarmRingMgr(){
        
    }

    public AlarmRingMgr(Context context){
        mContext = context;
        // Loads the list at once, so getShowBean and the close methods work on the stored state.
        getAlarmList(context);
    }

    public List<ClockBean> getAlarmList( Context context){
        // Storage is read only while nothing is cached; a failed parse leaves the field null, so
        // the next call tries again.
        if (mDataList == null){
            try {
                mDataList = (List) SharedPreferenceJson.parseJsonArray(context, new TypeToken<List<ClockBean>>() {
                }.getType());

            }catch (Exception e){
                
            }
        }
        return mDataList;
    }


    /**
     * 从list中取出 clockId 对应的闹钟实例
     */
    public ClockBean getShowBean(int clockId) {
        LogUtil.saveLog(decodeString(18, 53, -8253) + (mDataList == null?0:mDataList.size()) + decodeString(53, 58, -13730) + clockId);
        
        if (mDataList == null){
            return null;
        }
        
        // The first matching open entry that qualifies is returned; later entries with the same
        // clockId are checked only when an earlier one falls through.
        for (int i = 0 ; i < mDataList.size();i++){
            ClockBean clockBean = mDataList.get(i);
            LogUtil.saveLog(decodeString(58, 86, -11070) + clockBean.clockId + decodeString(86, 89, -12016) + clockBean.isClose);
            LogUtil.saveLog(decodeString(89, 112, -16177) + (clockId == clockBean.clockId));

            if (clockId == clockBean.clockId && !clockBean.isClose){
                LogUtil.saveLog(decodeString(112, 123, -13136) + clockBean.getSetHour() + decodeString(123, 124, -10614) + clockBean.getSetMin() + decodeString(124, 133, -10226) + clockBean.clockId);

                // Order of tests: a missed alarm is returned at once; then an early firing returns
                // nothing; then a one-shot alarm or a snooze rings; then a repeating alarm rings
                // only if today's slot in period is set, the slot being
                // (getCurDayOfWeek()+7-Calendar.MONDAY)%7, so a value of Calendar.MONDAY (2) gives
                // (2+7-2)%7 = 0.
                if (isTimeOut(clockBean) && !clockBean.isLatterClock()) {
                    //超时且不是稍后闹钟
                    LogUtil.saveLog(decodeString(133, 140, -8865));
                    return clockBean;
                }
                else {

                    // Firing before the set hour and minute is treated as early and ignored. A
                    // snooze rings at any hour and on any day: one set near midnight comes due
                    // after it.
                    if (isTimeShort(clockBean)){//时间未到
                        LogUtil.saveLog(decodeString(161, 166, -13089));
                        // After an early firing the scan goes on, and the method returns null
                        // unless another entry qualifies.
                        UMPostUtils.INSTANCE.onEvent(mContext, decodeString(166, 186, -10139));
                    }else if (isSingelTime(clockBean) || clockBean.isLatterClock()){
                        return clockBean;
                    } else if (clockBean.period[(ClockTimeUtil.getCurDayOfWeek()+7 - Calendar.MONDAY) % 7]){
                        //重复为true 周一为0 按照重复日期去判断当前日期 是否需要响铃
                        return clockBean;
                    }
                    else {
                        //重复为false
                        LogUtil.saveLog(decodeString(140, 161, -13843));
                    }
                }
            }
        }

        // Null means no ring page: the list is missing, or the id is unknown, closed, early, or
        // not due today.
        return null;
    }


    /**
     * 单次闹铃
     */
    public boolean isSingelTime(ClockBean clockBean) {
        // An alarm counts as one-shot when no day in period is set; an empty array also counts as
        // one-shot.
        int count = 0;

        for (int i = 0; i< clockBean.period.length; i++) {

            if (clockBean.period[i]) {
                count++;
            }
        }

        if (count > 0) {
            return false;
        }

        return true;

    }


    /**
     * 判断闹钟是否过期
     *  取出Cal 日历（时分写成clockBean的时分），与系统时间判断
     */
    private boolean isTimeOut(ClockBean clockBean) {
        if (clockBean.isLatterClock()){//稍后闹钟 永不过期
            return false;
        }

        boolean result = false;
        Calendar nowtime = Calendar.getInstance();//系统时间的日历
        nowtime.setTimeInMillis(System.currentTimeMillis());

        int day = nowtime.get(Calendar.DAY_OF_YEAR);//系统时间的日历中，拿到天
        int hour = nowtime.get(Calendar.HOUR_OF_DAY);//系统时间的日历中，小时
        int min = nowtime.get(Calendar.MINUTE);//系统时间的日历中，分钟

        // Only the hour and minute are overwritten, on today's date. Example: set to 07:00, it is
        // missed at 07:06 (6-5 = 1 > 0) and at 08:00, but not at 07:05 (0 > 0 is false), which
        // gives a five-minute grace period.
        nowtime.set(Calendar.HOUR_OF_DAY, clockBean.getSetHour());//将setHour写入日历
        nowtime.set(Calendar.MINUTE, clockBean.getSetMin());//将setMin写入日历

        if (day > nowtime.get(Calendar.DAY_OF_YEAR)){
            result = true;
        }
        else if(day == nowtime.get(Calendar.DAY_OF_YEAR) && hour > nowtime.get(Calendar.HOUR_OF_DAY)){
            result = true;
        }
        else if(day == nowtime.get(Calendar.DAY_OF_YEAR) && hour == nowtime.get(Calendar.HOUR_OF_DAY) &&
                min-5 > nowtime.get(Calendar.MINUTE)) {
            result = true;
        }
        return result;
    }


    /**
     * 判断当前时间是否早于闹钟设定的时分
     */
    private boolean isTimeShort(ClockBean clockBean) {
        if (clockBean.isLatterClock()){// a snooze is never early
            return false;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());//当前时间

        // Only today's hour and minute are compared: with the alarm set to 07:00, a firing at
        // 06:59 is early, while 07:00 or later is not.
        if (cal.get(Calendar.HOUR_OF_DAY) < clockBean.getSetHour()) {//系统时间的小时 小于 闹钟时间的小时
            return true;
        }
        else if (cal.get(Calendar.HOUR_OF_DAY) == clockBean.getSetHour() && cal.get(Calendar.MINUTE) < clockBean.getSetMin()){
            return true;
        }

        return false;
    }


    public void closeAlarmRing(int clockId) {
        ClockBean nexRingBean = colseClockBar(clockId,mDataList);
        if (nexRingBean!=null){
            if (!isSingelTime(nexRingBean)){
                // nexRingBean is non-null only for a repeating alarm, whose next ring day is
                // toasted.
                toastNextTimeRing(nexRingBean);
            }
        }
        // Writes the whole list, including the isClose and curWarmCount changes just made by
        // colseClockBar.
        SharedPreferenceJson.saveJsonArray(mContext, mDataList);

        //保存闹钟最新状态后，发送关闭闹钟广播
        ClockReceiverManager.sendCloseClockBroadcast(mContext, new Intent(decodeString(0, 18, 20166)));

    }

    public void remindLatter() {
        // getShowBean returns entries that are themselves in mDataList, so changes a caller makes
        // to that bean are saved here.
        SharedPreferenceJson.saveJsonArray(mContext, mDataList);
    }

    /**
     * 关闭 clockId 对应的闹钟：单次闹铃直接关闭，重复闹铃重置响铃次数并返回
     */
    private ClockBean colseClockBar(int clockId, List<ClockBean> mDataList) {
        // A missing or empty list has nothing to close.
        if (mDataList == null || mDataList.size()<=0){
            return null;
        }

        ClockBean nexRingBean = null;
        // Every open entry with this clockId is handled, not only the first; if several repeat,
        // the last one is returned.
        for (int i = 0; i < mDataList.size(); i++) {
            ClockBean clockBean = mDataList.get(i);
            if (clockBean.clockId == clockId && !clockBean.isClose){
                if (isSingelTime(clockBean)) {//单次闹铃
                    cancleClock(clockBean);
                }
                else {
                    //重复闹铃
                    clockBean.curWarmCount = 0;//重复闹钟 要初始化当前闹钟的响铃次数
                    nexRingBean = clockBean;
                }
            }
        }

        return nexRingBean;
    }

    /**
     * 取消当前的单次闹铃Alarm
     */
    private void cancleClock(ClockBean clockBean) {
        clockBean.curWarmCount = 0;
        clockBean.isClose = true;

        // Counts entries with this clockId that are still open after this one was closed; entries
        // with the same clockId share a PendingIntent, so the AlarmManager entry is cancelled only
        // when none remain.
        int alarmCount = 0;
        for (int i = 0 ; i<mDataList.size();i++){
            if (mDataList.get(i).clockId == clockBean.clockId && !mDataList.get(i).isClose){
                alarmCount++;
            }
        }
        if (alarmCount == 0){
            sendCancelClockIntent(clockBean, mContext);
        }
    }



    public void sendCancelClockIntent(ClockBean clockBean, Context context) {
        Intent intent = new Intent(context.getApplicationContext(), ClockService.class);
        intent.putExtra(decodeString(193, 195, 15332), clockBean.clockId);
        // Same service and request code clockId as in regiestRepectClock; extras are not part of
        // PendingIntent matching, so this finds that registration and cancel removes it.
        PendingIntent pi = PendingIntent.getService(context.getApplicationContext(), clockBean.clockId,
                intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm =
                (AlarmManager) context.getSystemService(decodeString(195, 200, 11726));
        alarm.cancel(pi);
    }


    /**
     * 下次闹钟的toast
     */
    private void toastNextTimeRing(ClockBean clockBean) {

        if (!isSingelTime(clockBean)) {
            String[] weeks_arr = mContext.getResources().getStringArray(R.array.weeks_array);
            ClockTimeUtil.toastTime(mContext,clockBean,weeks_arr);
        }

    }



    /**
     * Android 6.0 及以上用setExactAndAllowWhileIdle()指定具体时间触发，
     * 以下用setExact()指定具体时间触发。
     * @param timeInMillis The time in milliseconds that the alarm should occur.
     */
    public void setAlarmTime(Context context, long timeInMillis, PendingIntent operation) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(decodeString(200, 205, -16063));
        // From Android 6.0 (M) the exact alarm also fires in Doze.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,timeInMillis, operation);//在Doze模式下依然有效
        }

        else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP,timeInMillis, operation);
        }
    }

    /**
     * 注册重复闹钟
     */
    public void regiestRepectClock(ClockBean clockBean, Context context) {

        // Starting point from ClockTimeUtil for the set hour and minute.
        long timeByHour = ClockTimeUtil.getTimeInMillis(clockBean.getSetHour(), clockBean.getSetMin());

        Intent intent = new Intent(context, ClockService.class);
        intent.putExtra(decodeString(186, 188, -19179), clockBean.clockId);

        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        PendingIntent pi = PendingIntent.getService(context.getApplicationContext(), clockBean.clockId,
                intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm =
                (AlarmManager) context.getSystemService(decodeString(188, 193, -19349));

        long setTime = timeByHour;

        // Whole days are added until the time is not in the past; a time 30 hours ago moves
        // forward two days to 18 hours ahead, and a time exactly equal to now is kept.
        while (setTime - System.currentTimeMillis()<0){//设定时间已过，则顺延一天
            setTime = setTime + AlarmManager.INTERVAL_DAY ;
        }
        // Only stored on the bean; saving the list is left to the caller.
        clockBean.setTime = setTime;
        setAlarmTime(context,setTime,pi);
    }

    //获取下次闹铃时间
    public static long getNextRingTime(ClockBean clockBean, boolean isLatterClock) {
        if (isLatterClock){
            return getLatterRingTime(clockBean);
        }
        else {
            return getPeriodRingTime(clockBean);
        }
    }

    /**
     * 获取用户设置的闹钟下次响铃时间
     */
    private static long getPeriodRingTime(ClockBean clockBean) {
        int sevenDay = 7;
        int count = 0;//距离下一个重复日的天数
        // 8 is a marker that stays unchanged only when no day in period is set.
        int temp = sevenDay+1;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());

        cal.set(Calendar.HOUR_OF_DAY,clockBean.getSetHour());
        cal.set(Calendar.MINUTE,clockBean.getSetMin());
        cal.set(Calendar.SECOND,0);//重置秒为0

        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);//系统时间的星期，返回int值

        for (int i= 0;i<clockBean.period.length;i++){//周数组，周一为0
            if (clockBean.period[i]){
                // (dayOfWeek+5)%7 maps Calendar's Monday (2) to 0 and Sunday (1) to 6, and count
                // is the number of days ahead to slot i. Example: on Wednesday (slot 2) with only
                // Friday (slot 4) set, (4-2+7)%7 = 2 days; a slot for today gives 0 and is counted
                // as 7.
                count = (i - (dayOfWeek+5)%7 + 7) % 7;
                if (count<=0){//同一天则顺延到下周
                    count = 7;
                }
                temp = Math.min(count,temp);
            }
        }
        if (temp != sevenDay + 1) {
            //一天=24时*60分*60秒*1000毫秒
            return cal.getTimeInMillis() + (long) temp * 24 * 60 * 60 * 1000;
        } else {
            //设定时间已过，则顺延一天
            long setTime = cal.getTimeInMillis();

            // For an alarm with no repeat day, the time moves forward one day at a time until it
            // is not in the past.
            while (System.currentTimeMillis() - setTime > 0){
                setTime = setTime + AlarmManager.INTERVAL_DAY;
            }
            return setTime;
        }
    }

    /**
     * 获取稍后的闹钟时间
     */
    private static long getLatterRingTime(ClockBean clockBean) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Example: at 07:03:40 with an interval of 5 this gives 07:08, because the seconds are
        // dropped before the minutes are added.
        cal.set(Calendar.SECOND,0);//日历中，重置秒为0，钟响时间精确到分钟
        return cal.getTimeInMillis()+ clockBean.interval*60*1000;
    }

    /**
     * Same XOR-slice decoding as in the other classes, over this class's own array.
     */
    private static String decodeString(int start, int end, int key) {
        char[] array = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            array[i] = (char) ((int) encodedChars[start + i] ^ key);
        }
        return new String(array);
    }
}
