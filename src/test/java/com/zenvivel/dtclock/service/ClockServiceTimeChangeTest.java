package com.zenvivel.dtclock.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenvivel.dtclock.alarm_dialog.RingHost;
import com.zenvivel.dtclock.bean.ClockBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** J8: when the system time is set, the running ClockService sets the open alarms again. */
@RunWith(RobolectricTestRunner.class)
public class ClockServiceTimeChangeTest {

    @Test
    public void timeSetReArmsOpenAlarmsASecondLater() throws Exception {
        RingHost host = new RingHost();
        host.startProgram();
        ClockBean bean = host.addAlarmNow();
        long ringTime = host.scheduled(bean).triggerAtTime;
        // Cancel it so that only the time-change handling can set it again.
        host.alarmManager.cancel(host.scheduled(bean).operation);

        host.app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        RingHost.idle();
        // Right after the broadcast nothing is set yet; the re-arm comes after a delay.
        assertNull(host.scheduled(bean));
        // Advance the main looper's clock by that one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The alarm must land within 1 s of its first time.
        assertEquals(ringTime, host.scheduled(bean).triggerAtTime, 1_000);
    }
}
