/*
 * Starts and ends a lock screen held by another package. openLockScreen sends a broadcast with two
 * extras. closeLockScreen starts a service inside the package saved in
 * LockScreenOpenReceiver.PROCESS_MASTER and then clears that field. Until the receiver saves a
 * package, and again after each close, closing does nothing.
 */
package com.zenvivel.dtclock.alarm_dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

public class LockScreenControl {
    private static short[] encodedChars = new short[] {24406, 24410, 24408, 24347, 24401, 24410, 24385, 24410, 24410, 24409, 24390, 24347,
            24403, 24409, 24390, 24347, 24439, 24410, 24410, 24385, 24444, 24411, 24387, 24410, 24414, 24400, 24391,
            22966, 22961, 22953, 22960, 22964, 22970, 22912, 22955, 22950, 22959, 22970, 19002, 18983, 18979, 18987,
            19004, -8998, -9002, -9004, -9065, -8995, -9002, -9011, -9002, -9002, -9003, -9014, -9065, -8993, -9003,
            -9014, -9065, -9008, -9001, -9009, -9002, -9006, -8996, -9065, -9012, -9001, -9003, -9002, -8998, -9006,
            -14832, -14844, -14823, -14821, -14815, -14818, -14825, -14846, -13216, -13187, -13191, -13199, -13210,
            -13737, -13748, -13760, -8791, -8795, -8793, -8732, -8786, -8795, -8770, -8795, -8795, -8794, -8775, -8732,
            -8791, -8794, -8795, -8791, -8799};


    public void openLockScreen(Context context){
        // The action and both extras are decoded fresh on every call.
        Intent intent = new Intent(decodeString(43, 72, -9031));
        intent.putExtra(decodeString(72, 80, -14730),decodeString(80, 85, -13292));
        intent.putExtra(decodeString(85, 88, -13785),decodeString(88, 105, -8758));
        context.sendBroadcast(intent);
    }

    public void closeLockScreen(Context context){
        // A null or empty package name means there is nothing to close.
        if(TextUtils.isEmpty(LockScreenOpenReceiver.PROCESS_MASTER)){
            return ;
        }
        Intent intent = new Intent();
        intent.setClassName(LockScreenOpenReceiver.PROCESS_MASTER, decodeString(0, 27, 24373));
        intent.putExtra(decodeString(27, 38, 23007),decodeString(38, 43, 19022));
        // From Android 8.0, a service started from the background must be started as a foreground
        // service, and that service must then call startForeground promptly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            context.startForegroundService(intent);
        }else{
            context.startService(intent);
        }
        // Clearing the field makes a repeated close a no-op until another matching broadcast
        // arrives.
        LockScreenOpenReceiver.PROCESS_MASTER = null;
    }
        /**
         * Builds each char by XORing the short with the key.
         */
        private static String decodeString(int start, int end, int key) {
        char c[] = new char[end-start];
        for (int i=0; i<end-start; i++) {
            c[i]= (char) (encodedChars[start+i] ^ key);
        }
        return new String(c);
    }
}
