/*
 * Wraps LocalBroadcastManager so that callers can send, register and unregister in-app broadcasts
 * through static helpers. Each call fetches the LocalBroadcastManager instance for the given
 * context. A receiver registered here gets only intents that are sent through the same instance
 * and match its filter. Callers should pair each register with an unregister.
 */
package com.zenvivel.dtclock.Manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 全局 广播接收器管理类
 */
public class ClockReceiverManager {

	/**
	 * Delivery reaches only receivers registered in this process through LocalBroadcastManager,
	 * not system-wide receivers.
	 */
	public static void sendCloseClockBroadcast(Context context, final Intent intent) {
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

	}

	public static void registerCloseClockBroadcast(Context context, final BroadcastReceiver closeClockBroadcastReceiver, final IntentFilter closeClockIntentFilter) {
		LocalBroadcastManager.getInstance(context).registerReceiver(closeClockBroadcastReceiver, closeClockIntentFilter);

	}

	/**
	 * Pass the same receiver object that was given to registerCloseClockBroadcast.
	 */
	public static void unRegisterCloseClockBroadcast(Context context, final BroadcastReceiver closeClockBroadcastReceiver) {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(closeClockBroadcastReceiver);
	}
}
