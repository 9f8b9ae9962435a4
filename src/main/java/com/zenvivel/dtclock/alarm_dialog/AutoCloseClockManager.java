/*
 * Three-minute timer that closes a ringing alarm if the user does nothing. The constructor queues
 * message 1 on a Handler with a 180000 ms delay. When it arrives, the handler calls the listener
 * and records an analytics event. cancelAutoClockClockMsg removes the message first if the user
 * acted. The listener can be set after construction, because the handler reads it only when the
 * message is delivered.
 */
package com.zenvivel.dtclock.alarm_dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenvivel.dtclock.utils.DotAnalyticsOneUtils;

/**自动关闭闹钟的管理类
 * 启动闹钟响铃后，启动一个自动关闭任务，等待3分钟后，若没有接受到用户操作，则会自动关闭闹钟；
 */
public class AutoCloseClockManager {
    public OnAutoCloseClockListener mOnAutoCloseClockListener;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the manager must be
     * created on a thread that has one, and the callback runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Without a listener the message is dropped and no analytics event is sent.
            if (msg.what == 1 && mOnAutoCloseClockListener != null) {
                mOnAutoCloseClockListener.OnAutoCloseClockListener();
                DotAnalyticsOneUtils.capture(context, decodeString(0, 16, 25423));
            }
        }

        private short[] encodedChars = {25390, 25402, 25403, 25376, 25360, 25388, 25379, 25376, 25404, 25386, 25360, 25388, 25379, 25376, 25388, 25380};

        private String decodeString(int start, int end, int key) {
            char[] array = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                array[i] = (char) ((int) encodedChars[start + i] ^ key);
            }
            return new String(array);
        }

    };
    /**
     * Used only for the analytics event.
     */
    Context context;

    //时间到
    public interface OnAutoCloseClockListener{
        public void OnAutoCloseClockListener();
    }

    public AutoCloseClockManager(Context context){
        this.context = context;
        startAutoCloseClock();
    }

    public void startAutoCloseClock (){
        // Each call queues another message; removeMessages(1) in cancelAutoClockClockMsg removes
        // all of them.
        mHandler.sendEmptyMessageDelayed(1,180000L);//3分钟
    }

    public void cancelAutoClockClockMsg(){
        if (mHandler!=null){
            mHandler.removeMessages(1);
        }
    }

    public void setOnAutoCloseClockListener(OnAutoCloseClockListener onAutoCloseClockListener){
        mOnAutoCloseClockListener = onAutoCloseClockListener;
    }
}
