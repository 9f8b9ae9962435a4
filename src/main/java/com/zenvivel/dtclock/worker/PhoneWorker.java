/*
 * Reports phone call state changes to a PhoneCallback. The constructor looks up a system service,
 * cast to TelephonyManager, and registers mCallReceiver for a broadcast action; both names are
 * decoded from the outer encoded table. On a matching broadcast the receiver reads the current
 * call state and calls onCallOver, onCallRing or onCallHoldOn. The registration lasts until
 * unRegisterReceiver removes it through the stored Context.
 */
package com.zenvivel.dtclock.worker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

public class PhoneWorker {
    private PhoneCallback mPhoneCallback;
    private TelephonyManager tm;
    private Context mContxt;

    public PhoneWorker(PhoneCallback callback, Context context) {
        mPhoneCallback = callback;
        mContxt = context;
        tm = (TelephonyManager) context.getSystemService(decodeString(0, 5, 8609));
        // mCallReceiver is set by a field initializer, which runs before this constructor body, so
        // the receiver is not null when it is registered.
        context.registerReceiver(mCallReceiver, new IntentFilter(decodeString(5, 38, 287)));
    }

    public int getCurrentCallState() {
        return tm.getCallState();
    }


    private BroadcastReceiver mCallReceiver = new BroadcastReceiver() {
        // This table and the receiver's own decodeString shadow the outer ones inside the
        // anonymous class, so the action check decodes from this table.
        private final short[] encoded = {30228, 30235, 30225, 30215, 30234, 30236, 30225, 30299, 30236, 30235, 30209, 30224, 30235, 30209, 30299, 30228, 30230, 30209, 30236, 30234, 30235, 30299, 30245, 30269, 30266, 30267, 30256, 30250, 30246, 30241, 30260, 30241, 30256};

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (decodeString(0, 33, 30325).equals(action)) {
                // The state comes from TelephonyManager at the time of receipt, not from the
                // intent; a value other than the three cases gives no callback.
                switch (tm.getCallState()) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        /** 通话结束 */
                        mPhoneCallback.onCallOver();
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        /** 正在响铃 */
                        mPhoneCallback.onCallRing();
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        /** 接听了 */
                        mPhoneCallback.onCallHoldOn();
                        break;
                }
            }
        }

        private String decodeString(int start, int end, int p) {
            char[] buf = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                buf[i] = (char) (encoded[start + i] ^ p);
            }
            return new String(buf);
        }
    };

    public interface PhoneCallback {
        void onCallHoldOn();

        void onCallOver();

        void onCallRing();
    }

    public void unRegisterReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example on a second call; it is caught and printed here.
            mContxt.unregisterReceiver(mCallReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static short[] encoded = {8657, 8649, 8654, 8655, 8644, 382, 369, 379, 365, 368, 374, 379, 305, 374, 369, 363, 378, 369, 363, 305, 382, 380, 363, 374, 368, 369, 305, 335, 343, 336, 337, 346, 320, 332, 331, 350, 331, 346};

    /**
     * The outer table feeds the constructor: slice 0–5 gives the service name and slice 5–38 gives
     * the intent action.
     */
    private static String decodeString(int start, int end, int p) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buf[i] = (char) (encoded[start + i] ^ p);
        }
        return new String(buf);
    }

}
