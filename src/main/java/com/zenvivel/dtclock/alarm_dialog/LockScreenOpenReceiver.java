/*
 * Listens for one decoded broadcast action and saves a string extra from it into the static
 * PROCESS_MASTER. LockScreenControl reads that value to know which package to start when closing,
 * and resets it to null afterwards.
 */
package com.zenvivel.dtclock.alarm_dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LockScreenOpenReceiver extends BroadcastReceiver{
    /**
     * Static, so it lasts only while this process lives. It is null until a matching broadcast
     * arrives.
     */
    public static String PROCESS_MASTER;
    private static short[] encodedChars = new short[] {25684, 25688, 25690, 25625, 25683, 25688, 25667, 25688, 25688, 25691, 25668, 25625,
            25681, 25691, 25668, 25625, 25694, 25689, 25665, 25688, 25692, 25682, 25625, 25666, 25689, 25691, 25688,
            25684, 25692, 25625, 25668, 25666, 25684, 25684, 25682, 25668, 25668, 24923, 24920, 24916, 24924, 24900,
            24916, 24901, 24914, 24914, 24921, 24936, 24903, 24924, 24912, 1580, 1568, 1570, 1633, 1579, 1568, 1595,
            1568, 1568, 1571, 1596, 1633, 1577, 1571, 1596, 1633, 1574, 1569, 1593, 1568, 1572, 1578, 1633, 1594, 1569,
            1571, 1568, 1580, 1572, 1633, 1596, 1594, 1580, 1580, 1578, 1596, 1596};
    /**
     * Static initializers run in source order, so encodedChars is already filled when this
     * decodes.
     */
    public static String UNLOCK_ACTION = decodeString(51, 88, 1615);
    public LockScreenOpenReceiver(){
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing against the constant means a null action is simply not matched.
        if (decodeString(0, 37, 25655).equals(intent.getAction())) {
            // getStringExtra returns null when the extra is absent, and that null overwrites any
            // earlier value.
            PROCESS_MASTER = intent.getStringExtra(decodeString(37, 51, 24887));
        }
    }
        private static String decodeString(int start, int end, int key) {
        char c[] = new char[end-start];
        for (int i=0; i<end-start; i++) {
            c[i]= (char) (encodedChars[start+i] ^ key);
        }
        return new String(c);
    }
}
