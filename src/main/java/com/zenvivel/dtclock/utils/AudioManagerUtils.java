/*
 * Sets the STREAM_MUSIC volume without UI flags, either as a fraction of the maximum or as a given
 * index. Each variant follows with an ADJUST_SAME adjustment on the same stream.
 */
package com.zenvivel.dtclock.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * 修改当前音量 - 用工具类修改音量不会弹出音量弹窗
 */
public class AudioManagerUtils {
    private static short[] $ = {-20047, -20059, -20044, -20039, -20033, -21532, -21520, -21535, -21524, -21526};

    public static void changeVoice(Context context, float bfb){
        AudioManager am = (AudioManager) context.getSystemService($(0, 5, -20016));// 变更手机多媒体音量的方式1
        // The fraction times the maximum is truncated to an int. With a maximum of 15, 0.5 gives 7
        // and 0.05 gives 0.
        int currentVolume = (int) (am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * bfb);
        // A result of 0 is raised to 1, so such a value unmutes the stream instead of reaching the
        // mute branch.
        if(currentVolume==0) currentVolume = 1;
        if (currentVolume == 0) {
            am.setStreamMute(AudioManager.STREAM_MUSIC, true);
        } else {
            am.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, 0);
    }

    /**
     * The index is passed through unchanged, with no scaling or lower bound.
     */
    public static void changeVoice(Context context, int currentVolume){
        AudioManager am = (AudioManager) context.getSystemService($(5, 10, -21627));// 变更手机多媒体音量的方式1
        am.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, 0);
    }

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }
}
