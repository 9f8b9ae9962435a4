/*
 * Plays a looping ring on the music stream in a window that shows over the lock screen and turns
 * the screen on, and stops it when the close button or a matching system broadcast calls
 * dismissDialog. onCreate builds a PhoneWorker for call state and an AudioControl that records the
 * starting volume, then creates the player and starts it only when no call is active. The
 * PhoneWorker callback pauses the player when a call rings and restarts it when the call ends.
 * mStateWarning is the state that the callback, dismissDialog and onDestroy check, so a stopped
 * ring is not restarted and onDestroy does not restore the volume a second time. onDestroy
 * unregisters both receivers and releases the player.
 */
package com.zenvivel.dtclock.timepiece_dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.alarm_dialog.LockScreenControl;
import com.zenvivel.dtclock.bean.TimePieceSaveStateBean;
import com.zenvivel.dtclock.fragment.TimePieceFragmentMgr;
import com.zenvivel.dtclock.utils.AudioControl;
import com.zenvivel.dtclock.worker.PhoneWorker;
import com.zenvivel.umlibrary.UMPostUtils;

public class TimepieceRingActivity extends Activity {

    /** 响铃状态 */
    private static final int STATE_WARNING = 1;
    /** 暂停状态 */
    private static final int STATE_PAUSE = 2;
    /** 停止状态 */
    private static final int STATE_STOP = 3;
    /** 初始状态 */
    private static final int STATE_INIT = 0;

    /**
     * Read only through the static `$(start, end, key)` below, which takes the slice from start up
     * to, but not including, end and XORs each entry with key. The resulting strings serve as log
     * text, analytics event ids, the system service name, the broadcast actions and the title
     * separator.
     */
    private static short[] $ = {5241, 25257, 25257, 25258, 25258, -1241, -1471, -2389, -28220, 28298, 28343, 28339,
            28347, 28334, 28343, 28347, 28349, 28347, 28300, 28343, 28336, 28345, 28319, 28349, 28330, 28343, 28328,
            28343, 28330, 28327, 27132, 27112, 27129, 27124, 27122, 21542, 21531, 21535, 21527, 21504, 21549, 21504,
            21527, 21535, 21531, 21532, 21526, 21527, 21504, 22301, 22290, 22296, 22286, 22291, 22293, 22296, 22354,
            22293, 22290, 22280, 22297, 22290, 22280, 22354, 22301, 22303, 22280, 22293, 22291, 22290, 22354, 22335,
            22320, 22323, 22319, 22329, 22307, 22319, 22309, 22319, 22312, 22329, 22321, 22307, 22328, 22325, 22333,
            22320, 22323, 22331, 22319, 28037, 28042, 28032, 28054, 28043, 28045, 28032, 28106, 28045, 28042, 28048,
            28033, 28042, 28048, 28106, 28037, 28039, 28048, 28045, 28043, 28042, 28106, 28087, 28071, 28086, 28065,
            28065, 28074, 28091, 28075, 28066, 28066};

    private MediaPlayer mPlayer;
    private AudioManager audioManager;
    private Button mCloseBtn;
    private TextView mCloseText;
    private TimePieceSaveStateBean bean;
    private AudioControl mAudioControl;
    /**
     * Set to STATE_WARNING by initPlayer() during onCreate; dismissDialog() moves it to
     * STATE_STOP, and the shown code never moves it to STATE_PAUSE.
     */
    private int mStateWarning = STATE_INIT;
    private PhoneWorker mPhoneWorker;
    private LockScreenControl mLockScreenControl;

    /**
     * onCallRing pauses only while the state is STATE_WARNING, which initPlayer sets during
     * onCreate. onCallHoldOn does nothing, so a paused ring stays paused until onCallOver.
     */
    private PhoneWorker.PhoneCallback mPhoneCallback = new PhoneWorker.PhoneCallback() {
        @Override
        public void onCallRing() {
            if(mStateWarning == STATE_WARNING ){
                mPlayer.pause();
            }
        }

        @Override
        public void onCallHoldOn() {

        }

        @Override
        public void onCallOver() {
            // STATE_INIT, STATE_WARNING and STATE_PAUSE restart playback; after STATE_STOP
            // nothing restarts here.
            if(mStateWarning != STATE_STOP){
                if(mPlayer!=null){
                    mPlayer.start();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timepiece_wram_tip);
        Log.e($(1, 5, 25288), $(5, 30, 28382));

        // These flags let the window appear over the keyguard, switch the screen on and keep it
        // lit while the ring lasts.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The PhoneWorker must exist before startRing, which reads its current call state.
        mPhoneWorker = new PhoneWorker(mPhoneCallback, this);
        // AudioControl records the stream volume when it is constructed, so it must be built
        // before initPlayer changes the volume. If it were built afterwards, resetVoice would
        // restore the halved level instead of the user's own volume.
        mAudioControl = new AudioControl(((AudioManager) getSystemService($(30, 35, 27037))));
        // initPlayer also sets mStateWarning to STATE_WARNING, which the phone callback relies on.
        mPlayer = initPlayer();

        // The saved state must be loaded before initView, which reads bean.titleName.
        bean = TimePieceFragmentMgr.getTimepieceState(this);
        UMPostUtils.INSTANCE.onEvent(this, $(35, 49, 21618));
        initView();
        // If a call is in progress, the player is left unstarted, and onCallOver starts it once
        // the call ends because the state is not STATE_STOP.
        startRing(mPlayer);
        // One filter carries both actions. The receiver is removed in onDestroy.
        IntentFilter filter = new IntentFilter($(49, 91, 22396));
        filter.addAction($(91, 123, 28132));
        registerReceiver(mHomeKeyReceiver, filter);
    }

    private void initView() {
        mCloseBtn = (Button) findViewById(R.id.close_btn);
        mCloseText = (TextView) findViewById(R.id.timepiece_over_text);

        // A null or empty title shows the default text. Otherwise the title, a one-character
        // separator and the time-up text are joined, for example "Tea" + separator + time-up text.
        if (TextUtils.isEmpty(bean.titleName)){
            mCloseText.setText(getString(R.string.timepiece_defult_time_up));
        }else {
            mCloseText.setText(bean.titleName + $(0, 1, 5209) +getString(R.string.timepiece_time_up));
        }

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            // The listener has its own table and `$` decoder, used only for the analytics event id
            // sent after the ring is dismissed.
            private static short[] $ = {-32591, -32578, -32579, -32607, -32585, -32627, -32602, -32581, -32577, -32585,
                    -32606, -32581, -32585, -32591, -32585, -32627, -32586, -32581, -32589, -32578, -32579, -32587};

            @Override
            public void onClick(View v) {
                // Any exception from dismissDialog is printed and swallowed, and the analytics
                // event is then not sent.
                try {
                    dismissDialog();
                    UMPostUtils.INSTANCE.onEvent(TimepieceRingActivity.this, $(0, 22, -32558));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }
        });
    }

    /**
     * The player starts only in the CALL_STATE_IDLE state. In any other call state it waits for
     * the phone callback.
     */
    private void startRing(MediaPlayer player) {
        if (mPhoneWorker.getCurrentCallState() == TelephonyManager.CALL_STATE_IDLE) {
            player.start();
        }
    }

    /**
     * The volume is set to half the stream maximum using integer division, so a maximum of 15
     * gives 7. The player loops on STREAM_MUSIC until dismissDialog stops it.
     */
    private MediaPlayer initPlayer() {
        mStateWarning = STATE_WARNING;

        mAudioControl.setVoice(mAudioControl.getmMaxVoice() / 2);

        MediaPlayer player = MediaPlayer.create(this,
                R.raw.fallbackring);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setLooping(true);
        return player;
    }

    /**
     * Steps run in order: close the lock screen control if one is set, restore the recorded
     * volume, mark the state STATE_STOP, stop the player and finish. The player is released later
     * in onDestroy.
     */
    public void dismissDialog() throws Exception {
        if(mLockScreenControl != null) {
            mLockScreenControl.closeLockScreen(this);
        }
        mAudioControl.resetVoice();
        // The state is set before stop(), so an onCallOver that arrives later does not start the
        // player again.
        mStateWarning = STATE_STOP;
        mPlayer.stop();
        finish();
    }


    /**
     * 闹钟播放响应窗口中屏蔽返回键和音量键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            // unregisterReceiver throws if the receiver is not registered. That exception is
            // caught so the rest of the cleanup still runs.
            unregisterReceiver(mHomeKeyReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
        mPhoneWorker.unRegisterReceiver();
        if (mPlayer != null) {
            // When the ring was never dismissed, the volume is restored here instead. In either
            // case the player is released and the field is cleared.
            if (mStateWarning != STATE_STOP) {
                try {
                    mAudioControl.resetVoice();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mStateWarning = STATE_STOP;
            }
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * For the first action, the receiver reads a string extra and dismisses the ring when it
     * equals any of three decoded values. For the second action it dismisses unconditionally.
     * Other actions and values are ignored.
     */
    private BroadcastReceiver mHomeKeyReceiver = new BroadcastReceiver() {
        private static short[] $ = {32081, 32094, 32084, 32066, 32095, 32089, 32084, 32030, 32089, 32094, 32068, 32085,
                32094, 32068, 32030, 32081, 32083, 32068, 32089, 32095, 32094, 32030, 32115, 32124, 32127, 32099, 32117,
                32111, 32099, 32105, 32099, 32100, 32117, 32125, 32111, 32116, 32121, 32113, 32124, 32127, 32119, 32099,
                29256, 29279, 29275, 29257, 29269, 29268, 26233, 26238, 26236, 26228, 26234, 26228, 26216, 27420, 27403,
                27405, 27403, 27392, 27418, 27407, 27422, 27422, 27421, 28000, 28018, 28018, 28008, 28018, 28021, 30085,
                30090, 30080, 30102, 30091, 30093, 30080, 30154, 30093, 30090, 30096, 30081, 30090, 30096, 30154, 30085,
                30087, 30096, 30093, 30091, 30090, 30154, 30135, 30119, 30134, 30113, 30113, 30122, 30139, 30123, 30114,
                30114, -26688, -26670, -26670, -26680, -26670, -26667, -12653, -12652, -12650, -12642, -12656, -12642,
                -12670, 1369, 1358, 1354, 1368, 1348, 1349, -4146, -4135, -4129, -4135, -4142, -4152, -4131, -4148,
                -4148, -4145};

        private static String SYSTEM_DIALOG_REASON_KEY = $(116, 122, 1323);
        private static String SYSTEM_DIALOG_REASON_RECENT_APPS = $(122, 132, -4164);
        private static String SYSTEM_DIALOG_REASON_HOME_KEY = $(109, 116, -12549);
        private static String SYSTEM_DIALOG_REASON_ASSIST = $(103, 109, -26719);

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals($(0, 42, 32048))) {
                String reason = intent.getStringExtra($(42, 48, 29242));
                if ($(48, 55, 26129).equals(reason)) {
                    try {
                        dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ($(55, 65, 27502).equals(reason)) {
                    try {
                        dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ($(65, 71, 27905).equals(reason)) {
                    try {
                        dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (action.equals($(71, 103, 30180))) {
                try {
                    dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private static String $(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) ($[start + index] ^ key);
            }
            return new String(chars);
        }
    };

    /**
     * onResume and onPause report this activity's visibility to UMPostUtils as a matching pair.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UMPostUtils.INSTANCE.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onActivityPause(this);
    }

    /**
     * Builds a string of length end minus start. Each char is the table entry XOR key, narrowed to
     * 16 bits, so $(0, 1, k) yields a one-character string.
     */
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }
}
