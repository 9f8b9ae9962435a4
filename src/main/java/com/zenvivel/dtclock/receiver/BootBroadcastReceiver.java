/*
 * Acts on any broadcast it receives without checking the action. It takes a wake lock, then starts
 * ClockService with three extras and also starts TimepieceService2.
 */
package com.zenvivel.dtclock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenvivel.dtclock.service.ClockService;
import com.zenvivel.dtclock.service.TimepieceService2;
import com.zenvivel.dtclock.utils.CpuWakeUtils;

public class BootBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        CpuWakeUtils.acquireWakeLock(context, this);
        /**
         * 拉起闹铃
         */
        Intent clock = new Intent(context, ClockService.class);
        // The extra keys are decoded from encodedChars; the ranges 0–14, 14–29 and 29–31 give keys
        // of 14, 15 and 2 characters.
        clock.putExtra(decodeString(0, 14, 27819), true);
        clock.putExtra(decodeString(14, 29, 29268), true);
        clock.putExtra(decodeString(29, 31, 28688), -1);
        /**
         * 拉起打点服务
         */
        Intent service = new Intent(context, TimepieceService2.class);
        // From Android 8.0 a receiver must start these services with startForegroundService, and
        // each service then has to call startForeground promptly; the two branches start the
        // services in opposite orders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service); // Android 8.0使用startForegroundService在前台启动新的service
            context.startForegroundService(clock); // Android 8.0使用startForegroundService在前台启动新的service
        } else {
            context.startService(clock);
            context.startService(service);
        }
    }
    /**
     * XORs each encodedChars entry in [start, end) with seed to rebuild a string of end - start
     * characters.
     */
    private static String decodeString (int start,int end,int seed){
		char[] buf = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			buf[i] = (char) (encodedChars[start + i] ^ seed);
		}
		return new String(buf);
	}
private static short[] encodedChars = new short[]{27864,27871,27850,27865,27871,27892,27853,27865,27844,27846,27892,27850,27867,27867,29223,29216,29237,29222,29216,29195,29234,29222,29243,29241,29195,29238,29243,29243,29216,28793,28788};

}
