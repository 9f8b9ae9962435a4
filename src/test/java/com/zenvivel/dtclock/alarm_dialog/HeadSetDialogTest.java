package com.zenvivel.dtclock.alarm_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J16: the side menu's headset choice switches the stream the alarm rings on. */
@RunWith(RobolectricTestRunner.class)
public class HeadSetDialogTest {

    @Test
    public void headsetChoiceMakesTheAlarmRingOnTheMusicStream() throws Exception {
        RingHost host = new RingHost();
        MainActivity main = host.startProgram();

        main.getWindow().getDecorView().findViewById(R.id.headset_txt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.headset_open_click).performClick();
        // The dialog closing shows the choice was taken before the alarm is fired.
        assertFalse(dialog.isShowing());

        host.fire(host.addAlarmNow());

        // Players are recorded in creation order, so the last one is the ring that fire() just
        // started.
        MediaPlayer ring = host.players.get(host.players.size() - 1);
        assertEquals(AudioManager.STREAM_MUSIC, shadowOf(ring).getTheAudioStreamType());
    }
}
