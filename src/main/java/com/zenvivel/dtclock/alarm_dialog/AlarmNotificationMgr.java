/*
 * Builds and posts alarm notifications and cancels them again, keyed by the alarm's clockId, so a
 * later notify or cancel with the same id replaces or removes the one shown. showAlarmNotification
 * announces a snooze with the time it will ring again, showTimeoutAlarmNotify announces a missed
 * alarm with its next ring time, and dismissAlarmNotification removes either of them. Each builder
 * first goes through alarmChannel, which registers the high-importance channel on Android O and
 * later before returning its id. Both notifications open MainActivity when tapped and cancel
 * themselves. They need the context from the one-argument constructor, because the no-argument
 * constructor leaves it null.
 */
package com.zenvivel.dtclock.alarm_dialog;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.utils.LiTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 闹钟响铃后，弹出Notification
 */
public class AlarmNotificationMgr {
    /**
     * Packed character data read only through decodeString; each text is a start/end slice of this
     * array XORed with its own key.
     */
    private static short[] encodedChars = {8169, 8168, 8179, 8174, 8161, 8174, 8164, 8166, 8179, 8174, 8168, 8169, -30340, -23149,
            -25406, -25405, -25384, -25403, -25398, -25403, -25393, -25395, -25384, -25403, -25405, -25406, -12964,
            -13831, -3982, -3982, -4096, -4009, -4009, -14788, -14787, -14810, -14789, -14796, -14789, -14799, -14797,
            -14810, -14789, -14787, -14788};
    /**
     * Id shared by both notifications posted here; alarmChannel registers the channel under it.
     */
    private static final String ALARM_CHANNEL_ID = "alarm_remind";
    /**
     * Set only by the one-argument constructor; showAlarmNotification and dismissAlarmNotification
     * need it set, and only showTimeoutAlarmNotify returns early when it is null.
     */
    private Context mContext;


    public AlarmNotificationMgr(){
        
    }
    
    public AlarmNotificationMgr(Context context){
        mContext = context;
    }

    /**
     * 显示默认铃声的响铃消息
     */
    public void showAlarmNotification(ClockBean clockBean){

        if (clockBean!=null){
            // alarmChannel runs before the builder is made, so on Android O and later the channel
            // already exists when notify is called.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, alarmChannel());

            Intent intent = new Intent(mContext.getApplicationContext(), MainActivity.class);
            //加入这个flag时，如果开启的目标Activity所需运行的任务栈已经存在，则不会重新创建该Activity对应的实例，而是调用系统将任务栈置前，显示已有的Activity实例；
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, clockBean.clockId+1, intent, PendingIntent.FLAG_IMMUTABLE);
            builder.setAutoCancel(true);//点击后取消
            builder.setContentIntent(pendingIntent);//设置PendingIntent
            builder.setDefaults(Notification.DEFAULT_ALL);// 设置默认铃声,声音,呼吸灯
            builder.setContentTitle(clockBean.clockName + decodeString(12, 13, -30380) + mContext.getString(R.string.notification_remind_latter_txt)+decodeString(13, 14, -23110));//设置标题

            // The text shows when the snooze will ring: the current time plus interval minutes in
            // milliseconds, so an interval of 10 adds 10*60*1000 = 600000 ms before it is
            // formatted as a 24-hour time.
            builder.setContentText(mContext.getString(R.string.remind_at_time, LiTimeUtils.formateTo24Hour(System.currentTimeMillis() + clockBean.interval*60*1000)));//设置内容
            builder.setSmallIcon(R.drawable.clock_icon);//设置小图标

            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(decodeString(14, 26, -25428));

            Notification notification = builder.build();

            // clockId is the notification id, so a second call for the same alarm replaces the
            // first, and dismissAlarmNotification can remove it.
            notificationManager.notify(clockBean.clockId,notification);
        }
    }

    /**
     * 超时 提示消息
     */
    public void showTimeoutAlarmNotify(ClockBean clockBean) {
        if (clockBean!=null){

            // Without a context nothing can be built, so the method quietly does nothing.
            if (mContext == null){
                return;
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, alarmChannel());
            Intent intent = new Intent(mContext.getApplicationContext(), MainActivity.class);
            //加入这个flag时，如果开启的目标Activity所需运行的任务栈已经存在，则不会重新创建该Activity对应的实例，而是调用系统将任务栈置前，显示已有的Activity实例；
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

            // clockId*3 would equal clockId+1 only for a clockId of 0.5, so for any int clockId the
            // two request codes of one alarm differ; for clockId 0 they are 0 and 1.
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, clockBean.clockId*3, intent, PendingIntent.FLAG_IMMUTABLE);
            builder.setAutoCancel(true);//点击后取消
            builder.setContentIntent(pendingIntent);//设置PendingIntent
            builder.setDefaults(Notification.DEFAULT_ALL);// 设置默认铃声,声音,呼吸灯
            builder.setContentTitle(clockBean.clockName + decodeString(26, 27, -12940) + mContext.getString(R.string.time_out_clock)+decodeString(27, 28, -13872));//设置标题
            // The pattern comes from decodeString; SimpleDateFormat renders in the device's
            // default locale and time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(decodeString(28, 33, -4038));
            // mNextRingTime is read as epoch milliseconds by Date.
            builder.setContentText(simpleDateFormat.format(new Date(clockBean.mNextRingTime)));//设置内容
            builder.setSmallIcon(R.drawable.clock_icon);//设置小图标

            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(decodeString(33, 45, -14766));

            Notification notification = builder.build();

            // This uses the same id as showAlarmNotification, so a timeout notice replaces any
            // snooze notice still shown for that alarm.
            notificationManager.notify(clockBean.clockId,notification);
        }
    }


    /**
     * From Android O a notification is shown only on an existing channel.
     */
    private String alarmChannel() {
        // Called before every notification; re-creating a channel with an existing id doesn't add
        // a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel(ALARM_CHANNEL_ID,
                    mContext.getString(R.string.hellow_clock), NotificationManager.IMPORTANCE_HIGH));
        }
        return ALARM_CHANNEL_ID;
    }

    public void dismissAlarmNotification(ClockBean clockBean){
        if (clockBean!=null){
            // Cancelling by clockId removes whichever of the two notifications for that alarm is
            // showing; mContext must be set.
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(decodeString(0, 12, 8071));

            notificationManager.cancel(clockBean.clockId);
        }
    }

    /**
     * Builds a string from encodedChars[start, end) by XORing each element with key and keeping
     * the low 16 bits as a char; end - start is the length, and a range outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int start, int end, int key) {
        char[] array = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            array[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(array);
    }
}
