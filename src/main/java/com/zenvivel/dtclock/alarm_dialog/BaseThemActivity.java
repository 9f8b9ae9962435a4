/*
 * Shows a full-screen ringing screen for one alarm clock, with vibration and a ringtone, and lets
 * subclasses offer snooze or dismiss. onCreate loads the ClockBean for the clock id in the
 * launching intent and sets window flags so the screen shows over the lock screen. It then sets up
 * audio and a phone-state worker, and starts ringing unless a call is active. A four-value state
 * shared by the phone callback and the start, pause, restart and release methods decides whether a
 * call pauses or resumes the alarm. System home or recent-apps broadcasts and one in-app broadcast
 * all lead to remindLater, which reschedules the clock through AlarmManager and finishes;
 * closeAlarm instead saves the next repeat and finishes.
 */
package com.zenvivel.dtclock.alarm_dialog;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.service.ClockService;
import com.zenvivel.dtclock.utils.AudioControl;
import com.zenvivel.dtclock.utils.FileUtil;
import com.zenvivel.dtclock.utils.SharePreMgr;
import com.zenvivel.dtclock.utils.filelog.LogUtil;
import com.zenvivel.dtclock.worker.PhoneWorker;
import com.zenvivel.dtclock.worker.RingPlayer;
import com.zenvivel.dtcommon.utils.TimeUtils;
import com.zenvivel.umlibrary.UMPostUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses build the UI in initView and call remindLater or closeAlarm from their own controls.
 * initView runs before the audio and phone setup in onCreate, so control and mPhoneWorker are
 * still null there.
 */
public class BaseThemActivity extends FragmentActivity {

    /**
     * Source for decodeString: every string constant in this class is a start/end slice of this
     * array, each entry XORed with a per-call key.
     */
    private static short[] decodeTable = {3883, 3878, 5668, 5673, 5668, 5687, 5672, 11871, 11840, 11851, 11867, 11848, 11869, 11846, 11867, 11731, 11740, 11734, 11712, 11741, 11739, 11734, 11676, 11712, 11735, 11713, 11741, 11719, 11712, 11729, 11735, 11656, 11677, 11677, 9879, 9866, 9865, 9867, 9865, 9870, 9856, 9857, 9868, 9871, 9868, -23060, -23077, -23085, -23081, -23088, -23078, -23071, -23043, -23086, -23087, -23091, -23077, -23071, -23073, -23086, -23073, -23092, -23085, 25533, -18038, -32364, -19598, -23471, -30466, -23461, -32390, -18032, -25468, -23344, -23379, -1723, -1721, -1712, -1715, -1710, -1723, -1712, -1727, -1770, -1765, -1770, -1787, -1766, -1752, -1770, -1772, -1789, -1762, -1791, -1770, -1789, -1774, -1773, 30307, 30305, 30326, 30315, 30317, 30316, 30301, 30316, 30311, 30325, 30301, 30307, 30305, 30326, 30315, 30324, 30315, 30326, 30331, 30301, 30305, 30320, 30311, 30307, 30326, 30311, 27061, 27064, 27061, 27046, 27065, 27019, 27062, 27057, 27061, 27066, 27019, 27069, 27056, 27019, 27058, 27064, 27061, 27059, 27264, 27284, 27269, 27272, 27278, 29242, 29237, 29247, 29225, 29236, 29234, 29247, 29301, 29234, 29237, 29231, 29246, 29237, 29231, 29301, 29242, 29240, 29231, 29234, 29236, 29237, 29301, 29208, 29207, 29204, 29192, 29214, 29188, 29192, 29186, 29192, 29199, 29214, 29206, 29188, 29215, 29202, 29210, 29207, 29204, 29212, 29192, 29080, 29079, 29085, 29067, 29078, 29072, 29085, 29143, 29072, 29079, 29069, 29084, 29079, 29069, 29143, 29080, 29082, 29069, 29072, 29078, 29079, 29143, 29098, 29114, 29099, 29116, 29116, 29111, 29094, 29110, 29119, 29119, 30242, 30265, 30270, 30263, 30223, 30270, 30245, 30269, 30258, 30261, 30242, -10126, -10135, -10130, -10137, -10145, -10124, -10135, -10131, -10139, -10145, -10125, -10139, -10141, -10129, -10130, -10140, -5814, -5817, -5814, -5799, -5818, -5772, -5799, -5822, -5819, -5812, -5772, -5793, -5822, -5818, -5810, -5772, -5817, -5820, -5819, -5812, -26939, -26937, -26928, -26931, -26926, -26931, -26928, -26915, -10103, -1531, -3667, -14990, -15212, 861, 571, -14825, -14816, -14808, -14804, -14805, -14815, -14822, -14807, -14812, -14799, -14816, -14793, 13082, 13080, 13071, 13074, 13076, 13077, 13092, 13077, 13086, 13068, 13092, 13082, 13080, 13071, 13074, 13069, 13074, 13071, 13058, 13092, 13080, 13065, 13086, 13082, 13071, 13086, -22720, -22707, -22720, -22701, -22708, -22658, -22717, -22716, -22720, -22705, -22658, -22712, -22715, -22658, -22713, -22707, -22720, -22714};

    /**
     * Alarm being shown, looked up by AlarmRingMgr.getShowBean from the intent's clock id. When it
     * is null, initVoice and startWarning do nothing and onResume finishes the screen.
     */
    protected ClockBean mBean;
    private Vibrator mVibrator;//震动
    private RingPlayer mPlayer;//响铃播放器
    private AlarmRingMgr mAlarmRingMgr;//响铃管理类
    /**
     * Checked for null and closed before each finish in remindLater and closeAlarm.
     */
    private LockScreenControl mLockScreenControl;
    private AudioManager audioManager;
    private AudioControl control;
    private Uri ringPath;

    /**
     * Ring state: INIT before anything plays, WARNING while ringing, PAUSE during an incoming
     * call, STOP after relaseVoice.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_WARNING = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_STOP = 3;
    private int mStateWarning = STATE_INIT;

    private PhoneWorker mPhoneWorker;

    /**
     * Built by decodeString while the class initialises, which works because decodeTable is
     * declared, and so initialised, earlier in the class.
     */
    public static String EXTRA_ALARM_RING_BEAN_ID_FLAG = decodeString(321, 339, -22751);
    private int clockId;
    private AlarmNotificationMgr mNotificationMgr;
    public static String ACTION_NEW_ACTIVITY_CREATE = decodeString(295, 321, 13179);

    /**
     * A ringing call pauses the alarm only while it is sounding. When the call ends, an alarm that
     * never started because a call was active in initVoice starts now, and a paused one resumes.
     * In STOP every event is ignored, so a dismissed or snoozed alarm stays silent.
     */
    private PhoneWorker.PhoneCallback mPhoneCallback = new PhoneWorker.PhoneCallback() {

        @Override
        public void onCallRing() {
            if (mStateWarning == STATE_WARNING) {
                pauseWarning();
            }
        }

        @Override
        public void onCallOver() {
            if (mStateWarning == STATE_INIT) {
                startWarning();
            } else if (mStateWarning == STATE_PAUSE) {
                restartWarning();
            }
        }

        @Override
        public void onCallHoldOn() {

        }
    };
    /**
     * Millis stamped in onResume and used by onPause for the time-on-screen report; zero until the
     * first resume.
     */
    private long mComeInTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册本地广播
        IntentFilter filter = new IntentFilter(decodeString(98, 124, 30210));
        // Registered with LocalBroadcastManager, so only in-app broadcasts of this one action
        // reach localReceiver; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, filter);
        mAlarmRingMgr = new AlarmRingMgr(this);
        // A missing extra yields -1, which is passed to getShowBean unchanged.
        clockId = getIntent().getIntExtra(decodeString(124, 142, 27092), -1);
        mBean = mAlarmRingMgr.getShowBean(clockId);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);//窗体在锁屏前保持常量
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//窗体在锁屏前保持常量
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);//点亮屏幕
        initView(this, mBean);
        // The audio manager must exist before AudioControl wraps it, and mPhoneWorker must exist
        // before initVoice, which asks it for the current call state.
        audioManager = (AudioManager) getSystemService(decodeString(142, 147, 27361));
        audioManager.setMicrophoneMute(false); // 取消话筒静音
        audioManager.setSpeakerphoneOn(true); //打开扬声器
        audioManager.setMode(AudioManager.MODE_NORMAL); //设置模式为正常的音频模式
        control = new AudioControl(audioManager);
        mNotificationMgr = new AlarmNotificationMgr(this);
        mPhoneWorker = new PhoneWorker(mPhoneCallback, this);
        initVoice();
        // 注册Home键监听
        IntentFilter mHomeKeyFilter = new IntentFilter(decodeString(147, 189, 29275));
        // Second action on the same filter; mHomeKeyReceiver tells the two apart by action string.
        mHomeKeyFilter.addAction(decodeString(189, 221, 29177));
        // Registered on the context rather than locally so system broadcasts arrive; onDestroy
        // unregisters it.
        registerReceiver(mHomeKeyReceiver, mHomeKeyFilter);
        UMPostUtils.INSTANCE.onEvent(this, decodeString(221, 232, 30288));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Empty hook for subclasses to build the screen; clockBean may be null.
     */
    protected void initView(Context context, ClockBean clockBean) {
    }

    /**
     * Starts ringing only when the phone is idle. Otherwise the state stays INIT and the phone
     * callback's onCallOver starts it later. The volume is set in both cases.
     */
    private void initVoice() {
        if (mBean == null) {
            return;
        }
        if (mPhoneWorker.getCurrentCallState() == TelephonyManager.CALL_STATE_IDLE) {
            startWarning();
        }
        // The enhance path passes a step of 1, the voice level and 1000 to the audio control.
        // The plain path only sets the level. resetVoice in relaseVoice restores the volume
        // afterwards.
        if (mBean.isEnhance) {
            control.enhanceVoice(1, mBean.voice, 1000);
        } else {
            control.setVoice(mBean.voice);
        }
    }

    /**
     * 开始警告 铃声、震动
     */
    private void startWarning() {
        // The state becomes WARNING even when mBean is null, so the phone callback then treats the
        // alarm as sounding.
        mStateWarning = STATE_WARNING;
        if (mBean == null) {
            return;
        }
        //震动
        if (mBean.isVibrate) {
            mVibrator = (Vibrator) getSystemService(decodeString(7, 15, 11817));
            // The pattern begins with a 1000 ms wait. Repeat index 1 loops back to the 500 ms
            // vibrate entry, so vibration continues until cancel() is called.
            mVibrator.vibrate(new long[]{1000, 500, 1000, 500}, 1);
        }
        //初始化铃声
        if (mBean.voice > 0) {
            mPlayer = new RingPlayer(BaseThemActivity.this);
            // Plays the bean's own ringtone when its file exists; otherwise plays a URI built from
            // two constant pieces around this app's package name.
            if (FileUtil.checkFileIsExist(this, Uri.parse(mBean.ringUri))) {
                startRingPlay(Uri.parse(mBean.ringUri));
            } else {
                startRingPlay(Uri.parse(new java.lang.StringBuilder(decodeString(15, 34, 11698))
                        .append(getPackageName())
                        .append(decodeString(34, 45, 9912)).toString()));
            }

        }
    }

    /**
     * Vibration is cancelled outright, and playback is paused only if it is currently playing;
     * restartWarning undoes both.
     */
    private void pauseWarning() {
        mStateWarning = STATE_PAUSE;
        if (mVibrator != null) {
            mVibrator.cancel();
        }

        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pausePlayer();
        }
    }

    private void restartWarning() {
        mStateWarning = STATE_WARNING;
        if (mVibrator != null) {
            // Vibration restarts from the start of the pattern rather than resuming where it
            // stopped.
            mVibrator.vibrate(new long[]{1000, 500, 1000, 500}, 1);
        }

        if (mPlayer != null) {
            mPlayer.reStartPlayer();
        }
    }

    /**
     * 稍后续签处理
     */
    protected void remindLater(ClockBean bean) {
        if (bean != null) {
            UMPostUtils.INSTANCE.onEvent(this, decodeString(283, 295, -14779));
            // Releasing first sets STOP, so a later call event cannot restart the sound.
            relaseVoice();
            if (bean.interval != 0) {
                mBean.mLaterRingTime = System.currentTimeMillis() + bean.interval * 60 * 1000;
                mBean.curWarmCount++;
                // Computed after curWarmCount and mLaterRingTime are updated; this path passes
                // true, closeAlarm passes false.
                mBean.mNextRingTime = AlarmRingMgr.getNextRingTime(mBean, true);
                // registerAlarm computes its trigger from its own currentTimeMillis, so it can be
                // a few ms later than mLaterRingTime.
                registerAlarm(bean);
                //保存稍后续签
                mAlarmRingMgr.remindLatter();
                mNotificationMgr.showAlarmNotification(bean);
            }
            if (mLockScreenControl != null) {
                mLockScreenControl.closeLockScreen(this);
            }
            finish();
        }
    }

    /**
     * 响铃关闭 保存数据
     * 取消警告 震动、铃声
     */
    protected void closeAlarm() {
        UMPostUtils.INSTANCE.onEvent(this, decodeString(45, 63, -23106));
        relaseVoice();
        //如果不是单次响铃，则注册下次重复响铃
        if (!mAlarmRingMgr.isSingelTime(mBean)) {
            //保存数据
            mAlarmRingMgr.regiestRepectClock(mBean, this);
            mBean.mNextRingTime = AlarmRingMgr.getNextRingTime(mBean, false);
        }
        //移除续签状态
        mBean.resetRemindLatter();
        //已经关闭响铃
        mAlarmRingMgr.closeAlarmRing(clockId);
        mNotificationMgr.dismissAlarmNotification(mBean);
        if (mLockScreenControl != null) {
            mLockScreenControl.closeLockScreen(this);
        }
        finish();
    }


    /**
     * 开始播放音乐
     */
    public void startRingPlay(Uri uri) {
        if (mPlayer != null) {

            mPlayer.startPaly(uri);
        }
    }

    /**
     * 释放铃声资源
     */
    private void relaseVoice() {
        // STOP makes the phone callback ignore any later call event.
        mStateWarning = STATE_STOP;
        if (mPlayer != null && mBean != null) {
            mPlayer.stopPlayer();
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        if (control != null) {
            // Restores the volume changed in initVoice.
            control.resetVoice();
        }
    }

    /**
     * 按下Home键等 触发稍后提醒
     */

    private BroadcastReceiver mHomeKeyReceiver = new BroadcastReceiver() {
        // The receiver carries its own table and decodeString, so its strings do not depend on the
        // outer table.
        private static short[] decodeTable = {25316, 25323, 25313, 25335, 25322, 25324, 25313, 25259, 25324, 25323, 25329, 25312,
                25323, 25329, 25259, 25316, 25318, 25329, 25324, 25322, 25323, 25259, 25286, 25289, 25290, 25302, 25280,
                25306, 25302, 25308, 25302, 25297, 25280, 25288, 25306, 25281, 25292, 25284, 25289, 25290, 25282, 25302,
                28904, 28927, 28923, 28905, 28917, 28916, 29658, 29661, 29663, 29655, 29657, 29655, 29643, 31674, 31661,
                31659, 31661, 31654, 31676, 31657, 31672, 31672, 31675, 29977, 29963, 29963, 29969, 29963, 29964, 29026,
                29037, 29031, 29041, 29036, 29034, 29031, 28973, 29034, 29037, 29047, 29030, 29037, 29047, 28973, 29026,
                29024, 29047, 29034, 29036, 29037, 28973, 29008, 28992, 29009, 28998, 28998, 29005, 29020, 29004, 28997,
                28997, 28132, 28099, 28097, 28105, 28158, 28105, 28111, 28105, 28101, 28122, 28105, 28126, -19658,
                -19676, -19676, -19650, -19676, -19677, -9790, -9787, -9785, -9777, -9791, -9777, -9773, 2040, 2031,
                2027, 2041, 2021, 2020, 31956, 31959, 31963, 31955, -2076, -2061, -2059, -2061, -2056, -2078, -2057,
                -2074, -2074, -2075};
        private static final String LOG_TAG = decodeString(103, 115, 28076);
        static final String SYSTEM_DIALOG_REASON_KEY = decodeString(128, 134, 1930);
        static final String SYSTEM_DIALOG_REASON_RECENT_APPS = decodeString(138, 148, -2154);
        static final String SYSTEM_DIALOG_REASON_HOME_KEY = decodeString(121, 128, -9814);
        static final String SYSTEM_DIALOG_REASON_ASSIST = decodeString(115, 121, -19625);
        static final String SYSTEM_DIALOG_REASON_LOCK = decodeString(134, 138, 31928);

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(decodeString(0, 42, 25221))) {
                    String reason = intent.getStringExtra(decodeString(42, 48, 28826));
                    if (decodeString(48, 55, 29618).equals(reason)) {
                        remindLater(mBean);
                    } else if (decodeString(55, 65, 31688).equals(reason)) {
                        remindLater(mBean);
                    } else if (decodeString(65, 71, 30072).equals(reason)) {
                        remindLater(mBean);
                    }
                } else if (action.equals(decodeString(71, 103, 28931))) {
                    remindLater(mBean);
                }
            }
        }

        // Takes decodeTable[start, end), XORs each entry with key and keeps the low 16 bits as a
        // char. An end beyond the table throws ArrayIndexOutOfBoundsException. Example: start 0
        // and end 3 give a three-character string.
        private static String decodeString(int start, int end, int key) {
            final int len = end - start;
            final char[] out = new char[len];
            for (int i = 0; i < len; i++) {
                char c = (char) (decodeTable[start + i] ^ key);
                out[i] = c;
            }
            return new String(out);
        }
    };

    /**
     * 开启闹钟 定时调用闹钟
     */
    private void registerAlarm(ClockBean bean) {
        if (bean != null) {
            Intent intent = new Intent(this, ClockService.class);
            intent.putExtra(decodeString(0, 2, 3906), bean.clockId);
            intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), bean.clockId, intent, PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarm = (AlarmManager) getSystemService(decodeString(2, 7, 5701));
            long newAlarmTime = System.currentTimeMillis() + bean.interval * 60 * 1000;
            // On newer Android versions set is inexact, so the service may start somewhat after
            // newAlarmTime.
            alarm.set(AlarmManager.RTC_WAKEUP, newAlarmTime, pendingIntent);
            Calendar stopCalendar = Calendar.getInstance();
            stopCalendar.setTimeInMillis(newAlarmTime);
        }
    }

    /**
     * Snoozes when its one in-app action arrives; empty or other actions return without effect.
     */
    BroadcastReceiver localReceiver = new BroadcastReceiver() {
        private static short[] decodeTable = {28152, 28154, 28141, 28144, 28150, 28151, 28102, 28151, 28156, 28142, 28102, 28152,
                28154, 28141, 28144, 28143, 28144, 28141, 28128, 28102, 28154, 28139, 28156, 28152, 28141, 28156};

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (TextUtils.isEmpty(action)) {
                return;
            }

            if (decodeString(0, 26, 28057).equals(action)) {
                remindLater(mBean);
            }
        }

        // Same XOR slice as the other decodeString methods, but over this receiver's own table.
        private static String decodeString(int start, int end, int key) {
            final int len = end - start;
            final char[] out = new char[len];
            for (int i = 0; i < len; i++) {
                char c = (char) (decodeTable[start + i] ^ key);
                out[i] = c;
            }
            return new String(out);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMPostUtils.INSTANCE.onActivityResume(this);
        mComeInTime = System.currentTimeMillis();

        if (mBean == null) {
            LogUtil.saveLog(decodeString(268, 283, -26972));
            finish();
        }


    }

    @Override
    protected void onPause() {
        UMPostUtils.INSTANCE.onActivityPause(this);

        if (mComeInTime > 0) {
            Map<String, String> params = new HashMap<>();
            String time = "" + (System.currentTimeMillis() - mComeInTime) / 1000;
            params.put(decodeString(232, 248, -10240), time);
            UMPostUtils.INSTANCE.onEventMap(this,decodeString(248, 268, -5845),params);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(mHomeKeyReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        } catch (Exception e) {
        }

        try {
            mPhoneWorker.unRegisterReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * 每天上报闹钟激活数量（已经开启的闹钟数量）
     */
    public void everyDayReportActivated() {
        long curentTimeInSeconds = System.currentTimeMillis() / 1000;
        long everyDayReportUmeng_alarm_activated = SharePreMgr.getEveryDayReportUmeng_alarm_activated(BaseThemActivity.this);
        boolean checkSameDay = TimeUtils.checkSameDay(curentTimeInSeconds, everyDayReportUmeng_alarm_activated);
        if (!checkSameDay) {
            LogUtil.saveLog(decodeString(63, 75, -5541));
            // Stored in seconds, like curentTimeInSeconds, so the next checkSameDay compares the
            // same unit.
            SharePreMgr.setEveryDayReportUmeng_alarm_activated(BaseThemActivity.this, System.currentTimeMillis() / 1000);
            int open = 0;
            List<ClockBean> alarmList = mAlarmRingMgr.getAlarmList(BaseThemActivity.this);
            if (alarmList != null) {
                for (ClockBean bean : alarmList) {
                    if (!bean.isClose) {
                        open++;
                    }
                }
            }
            Map<String, String> params = new HashMap<>();
            String alrmSize = "" + open;
            params.put(decodeString(75, 83, -1756), alrmSize);
            UMPostUtils.INSTANCE.onEventMap(this, decodeString(83, 98, -1673), params);
        }
    }

    /**
     * Used by the outer class's static initialisers and methods; it relies on decodeTable being
     * set before them, which its earlier declaration ensures.
     */
    private static String decodeString(int start, int end, int key) {
        final int len = end - start;
        final char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            char c = (char) (decodeTable[start + i] ^ key);
            out[i] = c;
        }
        return new String(out);
    }

}
