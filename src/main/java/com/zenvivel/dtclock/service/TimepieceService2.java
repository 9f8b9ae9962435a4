/*
 * Counts a bound client's time down in 100 ms steps and, at zero, opens TimepieceRingActivity and
 * calls the client's timeUp. Clients bind and act through OrderBinder: start sets the remaining
 * count and runs a java.util.Timer every 100 ms, while pause, over and stop cancel it;
 * setUpdataUICallback registers the target of once-per-second updates. The wake lock is taken in
 * startTimer and released by each cancel. When started rather than bound, the service resumes a
 * saved paused countdown from elapsed wall-clock time, and on Android O and later it enters the
 * foreground.
 */
package com.zenvivel.dtclock.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.zenvivel.dtclock.bean.TimePieceSaveStateBean;
import com.zenvivel.dtclock.fragment.TimePieceFragment;
import com.zenvivel.dtclock.fragment.TimePieceFragmentMgr;
import com.zenvivel.dtclock.timepiece_dialog.TimepieceRingActivity;
import com.zenvivel.dtclock.utils.filelog.LogUtil;
import com.orhanobut.logger.Logger;
import com.qq.e.R;

import java.util.Timer;
import java.util.TimerTask;

public class TimepieceService2 extends Service {

    // XOR-masked string table, read through decodeString
    private static short[] STRING_DATA = {-2504, -2521, -2497, -2515, -2502, -9878, -9877, -9872, -9875, -9886, -9875, -9881,
            -9883, -9872, -9875, -9877, -9878, -9886, -9875, -9874, -9886, -9878, -9890, -9886, -9879, -9888, -9873,
            -9873, -9884, -9875, -9890, -9933, -12215, -12210, -12197, -12216, -12210, -12164, -12203, -12216, -12193,
            -12195, -12216, -12203, -12209, -12204, -12194, 31475, 31438, 31434, 31426, 31447, 31438, 31426, 31428,
            31426, 31476, 31426, 31445, 31441, 31438, 31428, 31426, 31381, 31367, 31444, 31443, 31430, 31445, 31443,
            32404, 32411, 32408, 32404, 32412, 32424, 32404, 32415, 32406, 32409, 32409, 32402, 32411, 32424, 32453};

    /**
     * State codes for the saved timepiece state; onStartCommand resumes a countdown only when the
     * saved state equals STATE_PAUSE.
     */
    private static final int STATE_INIT = 0;
    private static final int STATE_WARNING = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_STOP = 3;
    private static final int MSG_SHOW_TIP = 0;

    private int mStateWarning =STATE_INIT;


    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so cancleTimer nulls both and
     * startTimer builds fresh ones.
     */
    private Timer timer ;
    private TimerTask task ;
    //开始计时的时间
    private long mStartTime ;
    private PowerManager.WakeLock wakeLock;

    /**
     * Remaining time in 100 ms units; start(50) counts down 5 seconds, and each whole elapsed 100
     * ms subtracts one.
     */
    private int curTime;
    private OrderBinder orderBinder;
    private TimePieceFragment.UpdataUICallback updataUIBack;
    /**
     * timeOut runs on the Timer's thread, so MSG_SHOW_TIP moves the activity launch and the timeUp
     * callback onto this handler's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SHOW_TIP) {
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context.
                Intent i = new Intent(TimepieceService2.this, TimepieceRingActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

                if (updataUIBack!=null){
                    updataUIBack.timeUp();
                }
            }
        }
    };

    public TimepieceService2() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        orderBinder = new OrderBinder();
        Logger.e(decodeString(47, 70, 31399));
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            createChannelStartForeground();
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // onCreate normally creates the binder already; the check only covers a null field, so
        // every bind returns the same instance.
        if (orderBinder == null){
            orderBinder = new OrderBinder();
        }

        return  orderBinder;
    }

    public class OrderBinder extends Binder implements TimepieceChannel{
        @Override
        public void start(int time) {
            curTime = time;
            cancleTimer();
            startTimer();

        }

        @Override
        public void setUpdataUICallback(TimePieceFragment.UpdataUICallback callback) {
            updataUIBack = callback;
        }

        @Override
        public void pause() {
            // curTime keeps the remaining count, and startTimer resets mStartTime, so a later
            // restart continues from where the pause left off; count is not reset.
            mStartTime = 0;
            cancleTimer();
        }

        @Override
        public void restart() {
            cancleTimer();
            startTimer();
        }

        @Override
        public void over() {
            cancleTimer();
        }

        @Override
        public void stop() {
            cancleTimer();
        }
    }

    public interface  TimepieceChannel{
         void start(int time);
         void setUpdataUICallback(TimePieceFragment.UpdataUICallback callback);
         void pause();
         void restart();
         void over();
         void stop();

    }

    /**
     * Skips whichever of task or timer is already null, and always calls releaseWakeLock.
     */
    private void cancleTimer() {
        if (task != null){
            task.cancel();
            task = null;
        }
        if (timer != null){
            timer.cancel();
            timer.purge();
            timer = null;
        }
        releaseWakeLock();
    }

    /**
     * Callers cancel first, so new task and timer objects are created each time. The daemon Timer
     * runs the task immediately and then at a 100 ms fixed delay. Wake lock failures are only
     * printed.
     */
    private void startTimer() {
        mStartTime =System.currentTimeMillis();
        if (task == null) {
            task = new TimerTask() {

                @Override
                public void run() {

                    timeIncreate();
                }
            };
        }

        if (timer == null) {
            timer = new Timer(true);
        }
        timer.schedule(task, 0, 100);

        try {
            acquireWakeLock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int count =0;

    /**
     * Counts whole 100 ms ticks since mStartTime and advances mStartTime only by those ticks, so
     * leftover milliseconds carry over. For example, mStartTime 1000 and now 1250 give 2 ticks and
     * a new mStartTime of 1200, with 50 ms left for the next run.
     */
    private void timeIncreate() {
        long now = System.currentTimeMillis();

        long ticks = (now-mStartTime)/100;
         curTime -= (int)ticks;
        count += (int)ticks;
        mStartTime += ticks*100;

        // One update is sent per 10 accumulated ticks; a late run adding 12 ticks reports once and
        // keeps 2.
        if (count>=10){

            if (updataUIBack!=null){
                updataUIBack.updataUI(curTime);
            }
            count-=10;
        }


        // A large jump can drive curTime below zero, so the test is ≤ 0 rather than == 0.
        if (curTime<=0){
            timeOut();
        }
    }

    /**
     * Resets count so the next countdown starts with no leftover ticks before stopping the timer
     * and posting the tip.
     */
    private void timeOut() {
        count=0;
        cancleTimer();
        handler.sendEmptyMessage(MSG_SHOW_TIP);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            createChannelStartForeground();
        }


        TimePieceSaveStateBean timepieceState = TimePieceFragmentMgr.getTimepieceState(this);
        if (timepieceState!=null&& timepieceState.state == STATE_PAUSE){

            // The saved time is in milliseconds. For example, a time of 60000 and an offset of
            // 12345 give 47655, rounded down to a multiple of 20 as 47640, and curTime becomes
            // 476. A result ≤ 0 starts nothing.
            int offset = (int) (System.currentTimeMillis() - timepieceState.lastTime) ;
            int tmpTime = timepieceState.time-offset-((timepieceState.time-offset)%20);
            curTime = tmpTime / 100;
            if (curTime>0){
                cancleTimer();
                startTimer();
            }

            //start clock with offset time
        }

        return START_STICKY;


    }

    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager)getSystemService(decodeString(0, 5, -2488));
            // The tag is the class's canonical name; the lock has no timeout and stays held until
            // releaseWakeLock.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getCanonicalName());
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannelStartForeground() {
        NotificationManager notiManager = (NotificationManager) getSystemService(decodeString(5, 17, -9980));
        CharSequence name = getString(R.string.app_name);
        String channelId = decodeString(17, 32, -9983);
        NotificationChannel notificationChannel =
                new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);


        notiManager.createNotificationChannel(notificationChannel);

        Context applicationContext = getApplicationContext();
        Notification notification = new Notification.Builder(applicationContext, channelId).build();
        startForeground(666, notification);

        LogUtil.saveLog(decodeString(32, 47, -12230));
    }
    /**
     * Decoded during class initialization from entries 70–85; STRING_DATA is declared above it, so
     * it is already set when this initializer runs.
     */
    private static String CHANNEL_ID_STRING = decodeString(70, 85, 32503);

    /**
     * Builds end − start chars, char i being STRING_DATA[start + i] XOR key, with no caching.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (STRING_DATA[start + i] ^ key);
        }
        return new String(chars);
    }
}
