package com.zenvivel.dtclock.alarm_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.bean.ClockBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** J7b: the activity forms of the ring screens (nothing in the program starts them). */
@RunWith(RobolectricTestRunner.class)
public class RingActivitiesTest {

    private RingHost host;
    /**
     * Each test must assign this before it ends, since destroy() calls it unconditionally.
     */
    private ActivityController<? extends BaseThemActivity> screen;

    @Before
    public void start() {
        host = new RingHost();
        host.startProgram();
    }

    /** The screens' receivers are unregistered only on destroy; LocalBroadcastManager outlives a test. */
    @After
    public void destroy() {
        screen.destroy();
    }

    @Test
    public void alarmRingActivityRingsAndSnoozeReArmsAndCloses() throws Exception {
        ClockBean bean = host.addAlarmNow();
        screen = Robolectric.buildActivity(AlarmRingActivity.class, ringIntent(AlarmRingActivity.class, bean)).setup();
        AlarmRingActivity ring = (AlarmRingActivity) screen.get();
        // Runs the work the screen posted on start, so the sound is playing before it is checked.
        RingHost.idle();
        assertTrue(host.soundPlaying());

        ring.findViewById(R.id.latter_btn).performClick();

        assertTrue(ring.isFinishing());
        assertFalse(host.soundPlaying());
        // Snooze re-arms at now + interval minutes (interval 15 gives 900,000 ms); the 5 s
        // tolerance covers the time the test itself takes.
        assertEquals(System.currentTimeMillis() + bean.interval * 60_000L, host.scheduled(bean).triggerAtTime, 5_000);
    }

    @Test
    public void tastefulThemeActivityClosesItselfWhenUntouched() throws Exception {
        ClockBean bean = host.addAlarmNow();
        screen = Robolectric.buildActivity(TastefulThemeActivity.class, ringIntent(TastefulThemeActivity.class, bean)).setup();
        TastefulThemeActivity ring = (TastefulThemeActivity) screen.get();
        RingHost.idle();
        assertTrue(host.soundPlaying());

        // Three minutes of looper time with no touch: the screen must stop the sound, finish and
        // mark the alarm closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));

        assertFalse(host.soundPlaying());
        assertTrue(ring.isFinishing());
        assertTrue(host.readAlarm(bean.clockId).isClose);
    }

    private Intent ringIntent(Class<?> screen, ClockBean bean) {
        return new Intent(host.app, screen).putExtra(BaseThemActivity.EXTRA_ALARM_RING_BEAN_ID_FLAG, bean.clockId);
    }
}
