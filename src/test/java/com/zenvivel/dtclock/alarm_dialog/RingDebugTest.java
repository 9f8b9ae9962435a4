package com.zenvivel.dtclock.alarm_dialog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvivel.dtclock.bean.ClockBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RingDebugTest {
    @Test
    public void debug() throws Exception {
        RingHost host = new RingHost();
        host.startProgram();
        ClockBean bean = host.addAlarmNow();
        host.fire(bean);
        for (int i = 0; i < 20; i++) {
            System.out.println("DBG " + i * 10 + " screen " + host.ringScreen() + " playing " + host.soundPlaying() + " looper " + shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
    }
}
