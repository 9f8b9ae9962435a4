/*
 * After a launch with the matching extra, watches whether this app stays the top task, and hands
 * control back to the lock-screen app once it stops being on top. onStartCommand may put the
 * service in the foreground, registers a broadcast receiver and starts a timer. Either the timer
 * thread or that receiver then calls stopListeneTopTask, which cancels the timer, unregisters the
 * receiver and posts to the handler. The handler calls LockScreenMgr.notifyLockScreenClose on the
 * main thread, which relies on names that LockScreenMgr stored earlier.
 */
package com.zenvivel.dtclock.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.zenvivel.dtclock.port.LockScreenMgr;
import com.zenvivel.dtclock.utils.filelog.LogUtil;
import com.qq.e.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: Check App Top Task Service
 */

public class CheckAppTopTaskService extends Service {

    // Declared before the static fields that decode from it
private static short[] encodedChars = new short[]{-12096,-12095,-12070,-12089,-12088,-12089,-12083,-12081,-12070,-12089,-12095,-12096,-9752,-9753,-9756,-9752,-9760,-9772,-9752,-9757,-9750,-9755,-9755,-9746,-9753,-9772,-9798,-12277,-12276,-12263,-12278,-12276,-12226,-12265,-12278,-12259,-12257,-12278,-12265,-12275,-12266,-12260,2123,2116,2126,2136,2117,2115,2126,2052,2115,2116,2142,2127,2116,2142,2052,2123,2121,2142,2115,2117,2116,2052,2169,2153,2168,2159,2159,2148,2165,2149,2156,2156,-13104,-13093,-13098,-13104,-13096,-13076,-13099,-13089,-13102,-13100,-5879,-5886,-5873,-5879,-5887,-5835,-5858,-5877,-5863,-5887,-5835,-5858,-5883,-5862,-5835,-5877,-5879,-5858,-5885,-5860,-5885,-5858,-5869,29687,29692,29681,29687,29695,29643,29682,29688,29685,29683,-2642,-2651,-2648,-2642,-2650,-2670,-2631,-2644,-2626,-2650,-2670,-2631,-2654,-2627,-2670,-2644,-2642,-2631,-2652,-2629,-2652,-2631,-2636};

    /**
     * These stay null whenever no check is running, and onStartCommand relies on that to avoid
     * scheduling a second timer.
     */
    private Timer mCheckTimer;
    private TimerTask mCheckTask;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new CheckAppTopTaskServiceCallback; its startCheck and stopCheck
        // bodies are empty, so binding has no effect on the timer.
        return new CheckAppTopTaskServiceCallback();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try{
            // On Android 8.0 and above, the service creates its channel and enters the foreground
            // on every start command.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                createChannelStartForeground();
            }
            // Registration repeats on every start command, and a failure is only logged, so the
            // check below still runs.
            registerScreenReceiver();
        }catch (Exception e){
            e.printStackTrace();
        }

        // A null intent skips the timer, but the receiver registered above stays registered.
        if(null != intent){
            String stringExtra = intent.getStringExtra(decodeString(74, 84, -13133));
            if(decodeString(84, 107, -5782).equals(stringExtra) && null == mCheckTimer){
                    mCheckTimer = new Timer();
                    mCheckTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Stop watching once this app is no longer the top task
                            if(!LockScreenMgr.isMyAppInTaskTop(CheckAppTopTaskService.this)){
                                stopListeneTopTask();
                            }
                        }
                    };
                    // The first check runs after 1000 ms and then every 500 ms on the Timer's own
                    // thread, so stopListeneTopTask can run off the main thread.
                    mCheckTimer.schedule(mCheckTask, 1000, 500);
                }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Can be reached from the timer thread or from the receiver. Each cancel and the unregister
     * are wrapped separately, so one failure does not skip the later steps, and the fields are
     * nulled so that a later start command can schedule the check again.
     */
    private void stopListeneTopTask(){
        try{
            if(null != mCheckTimer){
                mCheckTimer.cancel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            if(null != mCheckTask){
                mCheckTask.cancel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        mCheckTimer = null;
        mCheckTask = null;
        try{
            unRegisterScreenReceiver();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Posting to the handler moves the lock-screen call onto the handler's thread, whichever
        // thread called this method.
        handler.sendEmptyMessage(0);
    }

    /**
     * Created while the service is being constructed, so it runs on the main thread's Looper.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    try {
                        Intent intent = new Intent();
                        // notifyLockScreenClose fills this blank Intent with the stored target and
                        // the extras before starting the service.
                        LockScreenMgr.notifyLockScreenClose(CheckAppTopTaskService.this, intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter(decodeString(42, 74, 2090));
        try {
            registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        private short[] encodedChars = new short[]{25736,25735,25741,25755,25734,25728,25741,25799,25728,25735,25757,25740,25735,25757,25799,25736,25738,25757,25728,25734,25735,25799,25786,25770,25787,25772,25772,25767,25782,25766,25775,25775};

        @Override
        public void onReceive(Context context, Intent intent) {

            // Compares the action with a string that this anonymous class decodes from its own
            // encodedChars table, which shadows the outer table.
            if (intent != null && decodeString(0, 32, 25833).equals(intent.getAction())) {
                stopListeneTopTask();
            }
        }

        private String decodeString(int start, int end, int seed) {
            char[] buf = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                buf[i] = (char) (encodedChars[start + i] ^ seed);
            }
            return new String(buf);
        }
    };

    private void unRegisterScreenReceiver() {
        try {
            // unregisterReceiver throws when the receiver is not registered, for example after
            // stopListeneTopTask has already run, so the exception is caught here.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        unRegisterScreenReceiver();
    }

    private void createChannelStartForeground() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(decodeString(0, 12, -12114));
        CharSequence name =getString(R.string.app_name);
        String channelID = decodeString(12, 27, -9845);
        NotificationChannel channel = new NotificationChannel(channelID, name, NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);
        Notification notification = new Notification.Builder(getApplicationContext(), channelID).build();
        // Uses notification id 666, since startForeground rejects an id of zero.
        startForeground(666, notification);
        LogUtil.saveLog(decodeString(27, 42, -12168));
    }

    public static String EXTRA_CHECK_FLAG = decodeString(107, 117, 29588);
    public static String EXTRA_CHECK_TOP_START = decodeString(117, 140, -2611);

    public class CheckAppTopTaskServiceCallback extends Binder{
        public void startCheck(){
        }
        public void stopCheck(){
        }
    }

    /**
     * Rebuilds end - start characters by XORing encodedChars entries with seed; for example,
     * decodeString(0, 12, -12114) gives the 12 characters passed to getSystemService.
     */
    private static String decodeString(int start, int end, int seed) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buf[i] = (char) (encodedChars[start + i] ^ seed);
        }
        return new String(buf);
    }
}
