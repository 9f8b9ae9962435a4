/*
 * Keeps a list of ClockBean alarms loaded from shared-preference JSON, and schedules an
 * AlarmRingMgr alarm for each open clock whose PendingIntent starts this same service with the
 * clock's id as an extra. When onStartCommand finds that id extra, it sends a local broadcast and
 * shows a floating view chosen by the theme. When the intent is null or carries a boolean flag, it
 * reschedules every open clock, and can first notify clocks whose next ring time has passed. A
 * partial wake lock spans each onStartCommand. A receiver registered in onCreate reloads and
 * reschedules the list one second after either of two actions arrives.
 */
package com.zenvivel.dtclock.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenvivel.dtclock.alarm_dialog.AlarmNotificationMgr;
import com.zenvivel.dtclock.alarm_dialog.AlarmRingMgr;
import com.zenvivel.dtclock.alarm_dialog.ThemeGraceFloatView;
import com.zenvivel.dtclock.alarm_dialog.ThemeWarmthFloatView;
import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;
import com.zenvivel.dtclock.subject.SubjectActivity;
import com.zenvivel.dtclock.utils.ClockTimeUtil;
import com.zenvivel.dtclock.utils.SharedPreferenceJson;
import com.zenvivel.dtclock.utils.filelog.LogUtil;
import com.zenvivel.umlibrary.UMPostUtils;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.qq.e.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ClockService extends Service {
    // XOR-masked string table, read through decodeString
    private static short[] STRING_DATA = {28252, 28227, 28251, 28233, 28254, 19099, 19083, 19088, 19102, 19089, 19085, 10314,
            -15775, 18957, 19066, 19020, 19014, 19016, 19041, 19010, 19022, 19014, -10821, -10822, -10847, -10820,
            -10829, -10820, -10826, -10828, -10847, -10820, -10822, -10821, -3831, -3834, -3835, -3831, -3839, -3787,
            -3831, -3838, -3829, -3836, -3836, -3825, -3834, -3787, -3749, -3119, -3114, -3133, -3120, -3114, -3100,
            -3123, -3120, -3129, -3131, -3120, -3123, -3113, -3124, -3130, 7143, 7143, 7143, 7857, 13273, 13277, 13255,
            13255, 13265, 13264, 13291, 13271, 13272, 13275, 13271, 13279, 341, 346, 336, 326, 347, 349, 336, 282, 349,
            346, 320, 337, 346, 320, 282, 341, 343, 320, 349, 347, 346, 282, 352, 381, 377, 369, 363, 359, 369, 352,
            3822, 3809, 3819, 3837, 3808, 3814, 3819, 3745, 3814, 3809, 3835, 3818, 3809, 3835, 3745, 3822, 3820, 3835,
            3814, 3808, 3809, 3745, 3803, 3782, 3778, 3786, 3797, 3776, 3777, 3786, 3792, 3788, 3783, 3790, 3777, 3784,
            3786, 3787, -1129, -1131, -1145, -1149, -1121, -1148, -1133, -1115, -1131, -1148, -1133, -1133, -1128,
            -1119, -1129, -1123, -1133, -1094, -1127, -1131, -1123, -1066, -19011, -20488, -1066, -23460, -30631,
            -26203, -22394, -1076, -25044, 29703, -917, -968, -978, -987, -977, -1000, -961, -982, -967, -961, -1016,
            -985, -988, -984, -992, -1022, -987, -961, -978, -987, -961, -917, -26126, -28514, -917, -990, -977, -917,
            -990, -968, -911, -2129, -2142, -1643, -1643, -1643, -1643, -1599, -1631, -1631, -1599, -1656, -1656, -1588,
            -1628, -1628, -1578, -1663, -1663, -27632, -22156, -32011, -21258, 27905, 27751, 2018, -28026, -20510,
            -27379, -24490, 27543, 27377, 372, -11315, -11313, -11304, -11323, -11325, -11326, -11277, -11326, -11319,
            -11301, -11277, -11315, -11313, -11304, -11323, -11302, -11323, -11304, -11307, -11277, -11313, -11298,
            -11319, -11315, -11304, -11319, -10452, -10453, -10434, -10451, -10453, -10488, -10434, -10451, -10447,
            -10442, -10447, -10440, -10466, -10436, -10453, -10442, -10455, -10442, -10453, -10458, -10395, 29287,
            29256, 29259, 29255, 29263, 29303, 29249, 29270, 29266, 29261, 29255, 29249, 29188, 29255, 29270, 29249,
            29253, 29264, 29249, -13303, -13274, -13275, -13271, -13279, -13287, -13265, -13256, -13252, -13277, -13271,
            -13265, -13206, -13275, -13276, -13287, -13250, -13269, -13256, -13250, -13303, -13275, -13273, -13273,
            -13269, -13276, -13266, -3084, -3107, -3080, -3091, -3080, -3083, -3088, -3094, -3091, -16989, -30237, 3221,
            25171, -26969, -3143, -3122, -3080, -3086, -3076, -3115, -3082, -3078, -3086, -4901, -4906, -22027, -24845,
            -27972, -22418, 23769, -17626, -13085, -13142, -13145, -13063, -3670, -3667, -3656, -3669, -3667, -3706,
            -3649, -3669, -3658, -3660, -3706, -3656, -3671, -3671, -14306, -14311, -14324, -14305, -14311, -14286,
            -14325, -14305, -14334, -14336, -14286, -14321, -14334, -14334, -14311};

    /**
     * Set only by acquireScreenWakeLock and cleared by releaseScreenWakeLock, so a non-null value
     * means a lock from this service is still held and makes another acquire a no-op.
     */
    private PowerManager.WakeLock wakeLock;

    //启动页面
    final int STARTLOCKVIEW = 1;
    /**
     * Message codes dispatched by mHandler; STARTLOCKVIEW sets mIsShowFloatView and
     * STARTLOCKACTIVITY clears it.
     */
    final int STARTLOCKACTIVITY = 2;
    private NotificationManager notiManager;
    private boolean mIsShowFloatView = false;

    /**
     * Bound to the looper of the thread that constructs the service, which for an Android service
     * is the main thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case STARTLOCKVIEW:
                    if (!mIsShowFloatView) {
                        mIsShowFloatView = true;
                    }
                    break;
                case STARTLOCKACTIVITY:
                    // Clears the flag first, then detaches mFloatView from mWindowManager
                    // synchronously, but only when a view has been set.
                    mIsShowFloatView = false;
                    if (mFloatView != null) {
                        mWindowManager.removeViewImmediate(mFloatView);
                    }

                default:
                    break;
            }
        }

    };


    WindowManager mWindowManager = null;

    View mFloatView = null;

    /**
     * Shared by onStartCommand, the receiver's delayed task, notifyClockOutTime and the list
     * overload of sendStartClockIntent, which writes it back to storage; it is null whenever
     * readList failed.
     */
    public List<ClockBean> mDatalist;

    /**
     * Registered in onCreate and unregistered in onDestroy; on a matching action it waits 1000 ms
     * on handler, then reloads the stored list and reschedules every open clock.
     */
    private BroadcastReceiver timeChangReceiver = new BroadcastReceiver() {
        // XOR-masked string table, read through decodeReceiverString
        private static short[] RECEIVER_STRING_DATA = {32623, 32608, 32618, 32636, 32609, 32615, 32618, 32544, 32615, 32608, 32634,
                32619, 32608, 32634, 32544, 32623, 32621, 32634, 32615, 32609, 32608, 32544, 32602, 32583, 32579,
                32587, 32593, 32605, 32587, 32602, 31691, 31684, 31694, 31704, 31685, 31683, 31694, 31620, 31683,
                31684, 31710, 31695, 31684, 31710, 31620, 31691, 31689, 31710, 31683, 31685, 31684, 31620, 31742,
                31715, 31719, 31727, 31728, 31717, 31716, 31727, 31733, 31721, 31714, 31723, 31716, 31725, 31727,
                31726};

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action must equal one of two strings decoded from RECEIVER_STRING_DATA, entries
            // 0–30 and 30–68, each with its own key.
            if (decodeReceiverString(0, 30, 32526).equals(intent.getAction())
                    || decodeReceiverString(30, 68, 31658).
                    equals(intent.getAction())) {
                if (handler == null) {
                    return;
                }
                handler.postDelayed(new Runnable() {
                    // XOR-masked string table, read through decodeTaskString
                    private static short[] TASK_STRING_DATA = {-1011, -13557, -819, 3279, -49, -885, -14524, -618};

                    @Override
                    public void run() {
                        // The list is re-read from storage rather than reused, and the reschedule
                        // that follows saves it back with the setTime values it computes.
                        mDatalist = readList();
                        LogUtil.saveLog(decodeTaskString(0, 8, -26309));
                        sendStartClockIntent(mDatalist, ClockService.this);
                    }

                    // Returns a string of end − start chars, char i being TASK_STRING_DATA[start +
                    // i] XOR key; end may not exceed the table's 8 entries.
                    private static String decodeTaskString(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            chars[i] = (char) (TASK_STRING_DATA[start + i] ^ key);
                        }
                        return new String(chars);
                    }
                }, 1000);

            }
        }

        // Same scheme as decodeTaskString over RECEIVER_STRING_DATA; end may not exceed its 68
        // entries, or the loop throws ArrayIndexOutOfBoundsException.
        private static String decodeReceiverString(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (RECEIVER_STRING_DATA[start + i] ^ key);
            }
            return new String(chars);
        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Created with the no-argument constructor, so it uses the constructing thread's looper; it
     * runs the receiver's delayed reschedule and repeatPrint's loop.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate() {
        // On Android O and later the service enters the foreground before the receiver is
        // registered.
        super.onCreate();
        LogUtil.saveLog(decodeString(290, 309, 29220));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannelStartForeground();
        }

        registerTimeChangeReceiver();

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannelStartForeground() {
        notiManager = (NotificationManager) getSystemService(decodeString(22, 34, -10795));
        CharSequence name = getString(R.string.app_name);
        String ChannelId = decodeString(34, 49, -3734);
        NotificationChannel notificationChannel =
                new NotificationChannel(ChannelId, name, NotificationManager.IMPORTANCE_HIGH);
        notiManager.createNotificationChannel(notificationChannel);
        Context applicationContext = getApplicationContext();
        Notification notification = new Notification.Builder(applicationContext, ChannelId).build();
        startForeground(666, notification);
        LogUtil.saveLog(decodeString(49, 64, -3166));
    }

    /**
     * Logs a decoded message with the process id and posts itself again every 60000 ms on handler,
     * so one call keeps it repeating for as long as that handler runs.
     */
    private void repeatPrint() {
        LogUtil.saveLog(decodeString(148, 178, -1034) + Process.myPid());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                repeatPrint();
            }
        }, 60 * 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LogUtil.saveLog(decodeString(309, 336, -13238));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannelStartForeground();
        }

        acquireScreenWakeLock();
        mDatalist = readList();

        if (mDatalist == null) {
            LogUtil.saveLog(decodeString(336, 359, -3175));
            releaseScreenWakeLock();
            return START_STICKY;
        }
        if (intent!= null) {
            // The int extra defaults to −1, so any other value is taken as a clock id; for example
            // an extra of 3 calls startAlarmView(3).
            if (intent.getIntExtra(decodeString(359, 361, -4942), -1) != -1) {
                int clockid = intent.getIntExtra(decodeString(359, 361, -4942), -1);
                LogUtil.saveLog(decodeString(361, 371, -13117)+clockid);
                startAlarmView(clockid);
            }
        }



        // The system passes a null intent when it restarts a START_STICKY service, so a restart
        // reschedules all open clocks.
        if (intent == null || intent.getBooleanExtra(decodeString(371, 385, -3623), false)) {

            // Runs before the reschedule, so single-time clocks it closes are skipped by
            // sendStartClockIntent, and the ring times it advances are saved along with the list.
            if (intent != null && intent.getBooleanExtra(decodeString(385, 400, -14227), false)) {
                //过了超时时间点没有响应 ，补一个通知
                notifyClockOutTime();
            }

            sendStartClockIntent(mDatalist, ClockService.this);
        }

        releaseScreenWakeLock();
        return START_STICKY;
    }

    /**
     * Parses the stored JSON with a Gson TypeToken for List<ClockBean>; any exception turns into a
     * null result rather than propagating.
     */
    private List<ClockBean> readList() {
        List<ClockBean> mData = null;

        try {
            Type listType = new TypeToken<List<ClockBean>>() {
            }.getType();
            mData = (List<ClockBean>) SharedPreferenceJson.parseJsonArray(this, listType);
        } catch (Exception e) {
            mData = null;
        }

        return mData;
    }

    /**
     * The tasteful and warm themes pick a floating view; any other id shows no window, though the
     * local broadcast is still sent.
     */
    private void startAlarmView(int clockid) {

        // The local broadcast goes out before the theme check, and LocalBroadcastManager delivers
        // it only to receivers in this app's process.
        Intent intent = new Intent(decodeString(243, 269, -11348));
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(ClockService.this);
        localBroadcastManager.sendBroadcast(intent);
        Logger.e(decodeString(269, 290, -10401)
                + SharedPreferenceCfg.getThemeID(ClockService.this));
        int alarmViewTheme = SharedPreferenceCfg.getThemeID(ClockService.this);
        switch (alarmViewTheme) {
            case SubjectActivity.THEME_TASTEFUL:
                showThemeGraceFloatingWindow(clockid);
                break;
            case SubjectActivity.THEME_WARM:
                showThemeWarmthFloatingWindow(clockid);
                break;
            default:
                break;
        }

    }

    /**
     * Show floating window in theme grace when alarm triggered
     */
    private void showThemeGraceFloatingWindow(int clockid) {
        // Nothing is shown below API 23 or without overlay permission, and no fallback is
        // attempted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            ThemeGraceFloatView floatingWindow = new ThemeGraceFloatView(getApplicationContext(),clockid);
            floatingWindow.show();

        }
    }

    /**
     * Show floating window in theme warmth when alarm triggered
     */
    private void showThemeWarmthFloatingWindow(int clockid) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            ThemeWarmthFloatView floatingWindow = new ThemeWarmthFloatView(getApplicationContext(),clockid);
            floatingWindow.show();
        }
    }

    /**
     * For each clock that is open and whose mNextRingTime is before now, it shows a timeout
     * notification, posts an analytics event and resets the remind-later state. A single-time
     * clock is then closed with ring time 0; any other clock gets its next time from
     * AlarmRingMgr.getNextRingTime. For example, a clock due at 08:00 that is checked at 08:05 is
     * handled. Changes stay in memory until sendStartClockIntent saves the list.
     */
    private void notifyClockOutTime() {
        if (mDatalist == null)
            return;
        for (int i = 0; i < mDatalist.size(); i++) {
            ClockBean clock = mDatalist.get(i);
            Logger.e(clock.clockName + decodeString(64, 67, 7114) + clock.getSetHour() +
                    decodeString(67, 68, 7819) + clock.getSetMin());
            if (!clock.isClose && mDatalist.get(i).mNextRingTime < System.currentTimeMillis()) {
                AlarmNotificationMgr alarmNotificationMgr = new AlarmNotificationMgr(this);
                alarmNotificationMgr.showTimeoutAlarmNotify(clock);
                //event fire
                UMPostUtils.INSTANCE.onEvent(getApplicationContext(), decodeString(68, 80, 13236));
                clock.resetRemindLatter();

                if (clock.isSingelTime()) {
                    clock.isClose = true;
                    clock.mNextRingTime = 0;
                } else
                    clock.mNextRingTime = AlarmRingMgr.getNextRingTime(clock, false);
            }

        }
    }

    /**
     * Saves mDatalist rather than the parameter; both callers pass mDatalist, so the setTime
     * values just written are what gets stored. Closed clocks are skipped, not removed.
     */
    private void sendStartClockIntent(List<ClockBean> datalist, Context context) {
        if (datalist == null) return;
        for (int i = 0; i < datalist.size(); i++) {
            if (!datalist.get(i).isClose)
                sendStartClockIntent(datalist.get(i), context);
        }
        SharedPreferenceJson.saveJsonArray(this, mDatalist);
    }

    /**
     * Each alarm targets this service with the clock id as an extra and as the PendingIntent
     * request code, so every clock id gets its own PendingIntent.
     */
    private void sendStartClockIntent(ClockBean clock, Context context) {

        LogUtil.saveLog(decodeString(178, 211, -949) + clock.clockId);
        Intent intent = new Intent(context, ClockService.class);
        intent.putExtra(decodeString(211, 213, -2106), clock.clockId);
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        PendingIntent pIntent = PendingIntent.getService(context.getApplicationContext(),
                clock.clockId, intent, PendingIntent.FLAG_IMMUTABLE);


        long time = ClockTimeUtil.getTimeInMillis(clock.getSetHour(), clock.getSetMin());
        AlarmRingMgr alarmRingMgr = new AlarmRingMgr(this);
        // A remind-later clock is scheduled only when mLaterRingTime is at most 60000 ms ahead,
        // including times already past. If it is 30 s ahead it is set; if it is 5 minutes ahead
        // nothing is scheduled and setTime is left unchanged.
        if (clock.isLatterClock()) {
            if (clock.mLaterRingTime - System.currentTimeMillis() <= 60 * 1000) {//小于1分钟，依然使用
                SimpleDateFormat sdf = new SimpleDateFormat(decodeString(213, 229, -1556));
                LogUtil.saveLog(decodeString(229, 236, -1800) +
                        sdf.format(new Date(clock.mLaterRingTime)));
                alarmRingMgr.setAlarmTime(context, clock.mLaterRingTime, pIntent);
            }

        } else {
            // Adds whole days until the time is not in the past; for example 07:00 computed at
            // 09:00 becomes 07:00 tomorrow. A time exactly equal to now ends the loop.
            while (time - System.currentTimeMillis() < 0) {
                time += AlarmManager.INTERVAL_DAY;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(decodeString(213, 229, -1556));
            LogUtil.saveLog(decodeString(236, 243, -402) +
                    sdf.format(time));

            clock.setTime = time;
            alarmRingMgr.setAlarmTime(context, time, pIntent);
        }
    }

    /**
     * Takes a PARTIAL_WAKE_LOCK, which keeps the CPU awake but not the screen, with no timeout; it
     * stays held until releaseScreenWakeLock runs. Failures are only printed.
     */
    private void acquireScreenWakeLock() {
        try {
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) getSystemService(decodeString(0, 5, 28204));
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, decodeString(5, 11, 19193));
                wakeLock.acquire();
                LogUtil.saveLog(decodeString(11, 22, 18989));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases only a held lock, and nulls the field so the next acquire creates a new one.
     */
    private void releaseScreenWakeLock() {
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
                wakeLock = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(timeChangReceiver);
        super.onDestroy();
    }

    private void registerTimeChangeReceiver() {

        final IntentFilter filter = new IntentFilter();
        // Two actions are decoded from STRING_DATA entries 80–110 and 110–148. A registration
        // failure is only printed, which leaves the service running without the receiver.
        filter.addAction(decodeString(80, 110, 308));
        filter.addAction(decodeString(110, 148, 3727));
        try {
            registerReceiver(timeChangReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds end − start chars, char i being STRING_DATA[start + i] XOR key; decodeString(0, 5, k)
     * reads entries 0–4. Each call decodes again with no caching.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (STRING_DATA[start + i] ^ key);
        }
        return new String(chars);
    }
}
