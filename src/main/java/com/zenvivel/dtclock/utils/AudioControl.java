/*
 * Wraps AudioManager for STREAM_MUSIC. The AudioManager constructor records the stream's maximum
 * volume and its volume at that moment. setVoice sets an absolute level, and resetVoice cancels
 * any ramp and restores the recorded level. enhanceVoice raises the volume step by step on a Timer
 * thread.
 */
package com.zenvivel.dtclock.utils;

import android.media.AudioManager;

import java.util.Timer;
import java.util.TimerTask;

public class AudioControl {

    /**
     * Recorded once at construction and never updated, so resetVoice always goes back to this
     * value.
     */
    private int mCurVoice;
    private int mMaxVoice;

    private AudioManager manager;

    private TimerTask task;
    private Timer timer;

    public AudioControl() {
    }

    public AudioControl(AudioManager manager) {
        this.manager = manager;
        mMaxVoice = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mCurVoice = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void adjustStreamVolume(int raiseOrLower) {
        // Only ADJUST_RAISE or ADJUST_LOWER is applied; other values are ignored.
        if (raiseOrLower == AudioManager.ADJUST_RAISE || raiseOrLower == AudioManager.ADJUST_LOWER) {
            manager.adjustStreamVolume(AudioManager.STREAM_MUSIC, raiseOrLower, 0);
        }
    }

    public void setVoice(int voice) {
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, voice, 0);
    }

    public void resetVoice(){
        cancleTimer();
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, mCurVoice, 0);
    }

    public void enhanceVoice(final int increment, final int finalVolume, int period) {
        // Only one ramp runs at a time: while a timer exists, further calls are ignored. The first
        // run is immediate, and each run then adds 1, starting from 0. With finalVolume 3 and
        // period 500, the volume is set to 1, 2 and 3 at 0, 500 and 1000 ms, and the timer is then
        // cancelled.
        if (timer == null) {
            timer = new Timer();
            task = new TimerTask() {
                int volume = 0;
                @Override
                public void run() {
                    volume = volume + 1;
                    setVoice(volume);
                    if (finalVolume <= volume) {
                        cancleTimer();
                    }
                }
            };
            timer.schedule(task, 0, period);
        }
    }

    /**
     * Clearing both fields lets enhanceVoice start a new ramp afterwards. It is also called from
     * the timer thread when the ramp ends.
     */
    private void cancleTimer(){
        if (task != null) task.cancel();
        if (timer != null) timer.cancel();
        timer = null;
        task = null;
    }


    public int getmMaxVoice() {
        return mMaxVoice;
    }

    public int getmCurVoice() {
        return mCurVoice;
    }
}
