/*
 * Declares a broadcast receiver whose onReceive ignores every intent it is given.
 */
package com.zenvivel.dtclock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ClockReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
