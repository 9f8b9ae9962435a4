/*
 * Plays a ring sound through one MediaPlayer held in a static field. getMediaPlayer lazily creates
 * a single RingPlayer with double-checked locking and keeps the Context from that first call.
 * startPlay resets the player, sets its source and looping, and prepares it asynchronously; the
 * prepared listener then starts playback. The other methods act on that shared player and do
 * nothing when it is null. The stream type is fixed when a player is built, so a change to the
 * external setting takes effect only after releasePlayer and the next startPlay.
 */
package com.zenvivel.dtclock.worker;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import com.zenvivel.dtclock.utils.GlobalConfig;

import java.io.IOException;

public class RingPlayer {
    /**
     * The field is static, so every RingPlayer instance, including ones made with the public
     * constructors, drives this same player.
     */
    private static volatile MediaPlayer mPlayer;
    private Context mContext;
    private volatile static RingPlayer mediaPlayer;

    public static RingPlayer getMediaPlayer(Context context) {
        if (mediaPlayer == null) {
            synchronized (RingPlayer.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (mediaPlayer == null) {
                    mediaPlayer = new RingPlayer(context);
                }
            }
        }
        return mediaPlayer;
    }

    public RingPlayer() {
    }

    public RingPlayer(Context mContext) {
        this.mContext = mContext;
        mPlayer = newPlayer();
    }

    /**
     * The stream follows the external-output setting, and the player starts once prepared.
     */
    private MediaPlayer newPlayer() {
        MediaPlayer player = new MediaPlayer();
        if (GlobalConfig.getExternal(mContext)) {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } else {
            player.setAudioStreamType(AudioManager.STREAM_ALARM);
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                // This starts mPlayer rather than mp; they are the same object unless the field
                // was replaced before preparation finished.
                mPlayer.start();

            }
        });
        return player;
    }

    public void startPaly(Uri uri) {
        // The misspelled entry point always loops.
        startPlay(uri, true);

    }

    /**
     * @function 设置音量
     */
    public void setVolume(float volume) {
        if (mPlayer != null) {
            mPlayer.setVolume(volume, volume);
        }
    }

    /**
     * @param uri       音乐的地址
     * @param needLoope 是否需要循环播放
     * @function 开始播放
     */
    public void startPlay(Uri uri, boolean needLoope) {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        if (mPlayer == null) {
            mPlayer = newPlayer();
        }
        // reset returns the player to the idle state, which setDataSource requires, whether it was
        // playing, stopped or fresh.
        mPlayer.reset();
        mPlayer.setLooping(needLoope);
        try {
            // A failure here is only printed; the prepareAsync that follows then fails in the
            // wrong state, so nothing plays and no exception reaches the caller.
            mPlayer.setDataSource(mContext, uri);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // prepareAsync returns at once; playback begins later in onPrepared.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @function 暂停播放
     */
    public void pausePlayer() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    /**
     * @function 继续播放
     */
    public void reStartPlayer() {
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    /**
     * @function 停止播放
     */
    public void stopPlayer() {
        if (mPlayer != null) {
            // Reset after stop leaves the player idle, so startPlay can reuse it.
            mPlayer.stop();
            mPlayer.reset();
        }
    }

    /**
     * @function 释放资源
     */
    public void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            // Nulling the field makes the next startPlay build a new player with the current
            // stream setting.
            mPlayer = null;
        }
    }

    /**
     * @function 设置监听器
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener errorListener) {
        if (mPlayer != null) {
            // The listener goes only to the current player; a player rebuilt after releasePlayer
            // does not get it.
            mPlayer.setOnErrorListener(errorListener);
        }

    }

    public boolean isPlaying() {
        if (mPlayer != null) {
            return mPlayer.isPlaying();
        }
        return false;

    }
}
