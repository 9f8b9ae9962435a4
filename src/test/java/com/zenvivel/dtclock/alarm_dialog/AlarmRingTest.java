/*
 * Tests for the alarm ring screen. Each test starts the program through a fresh RingHost, adds an
 * alarm for the current minute and fires its AlarmManager entry, which runs the started
 * ClockService. It then checks the overlay windows, the media players, the saved alarms and the
 * AlarmManager entries.
 */
package com.zenvivel.dtclock.alarm_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.bean.ClockBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

/** J7: an alarm rings on the overlay screen; snooze, close and auto-close. */
@RunWith(RobolectricTestRunner.class)
public class AlarmRingTest {

    private RingHost host;

    @Before
    public void start() {
        host = new RingHost();
        host.startProgram();
    }

    @Test
    public void alarmTimeStartsServiceAndShowsTastefulScreenWithSound() throws Exception {
        ClockBean bean = host.addAlarmNow();

        // Firing the alarm should start exactly one ClockService.
        assertEquals(1, host.fire(bean).size());

        View screen = host.ringScreen();
        assertEquals(R.id.bg_ry, screen.getId());
        assertTrue(((TextView) screen.findViewById(R.id.clock_name_txt)).getText().toString().contains(bean.clockName));
        assertTrue(host.soundPlaying());
    }

    @Test
    public void snoozeRearmsIntervalMinutesLaterAndPostsNotification() throws Exception {
        ClockBean bean = host.addAlarmNow();
        host.fire(bean);

        host.ringScreen().findViewById(R.id.latter_btn).performClick();
        RingHost.idle();

        // The expected time is taken after the click, so the 5 s tolerance covers the time between
        // the reschedule and this line.
        long expected = System.currentTimeMillis() + bean.interval * 60_000L;
        assertEquals(expected, host.scheduled(bean).triggerAtTime, 5_000);
        assertTrue(host.readAlarm(bean.clockId).isLatterClock());
        assertNull(host.ringScreen());
        assertFalse(host.soundPlaying());
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(bean.clockId);
        assertNotNull(notification);
        // Android O+ drops a notification whose channel doesn't exist.
        assertNotNull(nm.getNotificationChannel(notification.getChannelId()));
    }

    /**
     * A snooze that comes due after midnight must still ring, even though the alarm's own minute
     * and weekdays don't match today.
     */
    @Test
    public void snoozeOfAnAlarmJustBeforeMidnightRingsAfterIt() {
        // Yesterday's 23:59 repeating alarm, snoozed: its snooze comes due now, earlier in the day
        // than 23:59 and on a weekday the alarm doesn't repeat on.
        boolean[] yesterday = new boolean[7];
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, while period starts at Monday = 0, so
        // +4 gives yesterday. On a Wednesday (4), (4 + 4) % 7 = 1, which is Tuesday. On a Sunday
        // (1), the result is 5, which is Saturday.
        yesterday[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 4) % 7] = true;
        // Minute 23 * 60 + 59 = 1439 is 23:59, and a laterRingTime of now makes the alarm a snooze
        // that is already due.
        ClockBean bean = host.addAlarm(23 * 60 + 59, System.currentTimeMillis(), yesterday);

        host.fire(bean);

        assertNotNull(host.ringScreen());
        assertTrue(host.soundPlaying());
    }

    @Test
    public void swipeCloseTurnsOneTimeAlarmOff() throws Exception {
        ClockBean bean = host.addAlarmNow();
        host.fire(bean);

        swipeRight(host.ringScreen());

        assertTrue(host.readAlarm(bean.clockId).isClose);
        assertNull(host.scheduled(bean));
        assertNull(host.ringScreen());
        assertFalse(host.soundPlaying());
    }

    @Test
    public void swipeCloseSetsRepeatingAlarmToItsNextDay() throws Exception {
        ClockBean bean = host.addAlarmNow(RingHost.today());
        host.fire(bean);
        // Once fired, the repeating alarm has no AlarmManager entry until the screen is closed.
        assertNull(host.scheduled(bean));

        swipeRight(host.ringScreen());

        // The next ring is the same minute tomorrow, with seconds and milliseconds cleared,
        // checked to within 1 s.
        Calendar nextDay = Calendar.getInstance();
        nextDay.set(Calendar.SECOND, 0);
        nextDay.set(Calendar.MILLISECOND, 0);
        nextDay.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(host.readAlarm(bean.clockId).isClose);
        assertEquals(nextDay.getTimeInMillis(), host.scheduled(bean).triggerAtTime, 1_000);
        assertNull(host.ringScreen());
    }

    @Test
    public void untouchedScreenClosesItselfAfterThreeMinutes() throws Exception {
        ClockBean bean = host.addAlarmNow();
        // Uptime is read before and after the fire, so it brackets the moment the screen appears.
        long before = SystemClock.uptimeMillis();
        host.fire(bean);
        long shown = SystemClock.uptimeMillis();

        // At before + 179 s, at most 179 s have passed since the screen appeared, so it must still
        // be shown. At shown + 180 s, at least 180 s have passed.
        idleUntil(before + 179_000);
        assertNotNull(host.ringScreen());
        idleUntil(shown + 180_000);

        assertNull(host.ringScreen());
        assertFalse(host.soundPlaying());
        assertTrue(host.readAlarm(bean.clockId).isClose);
    }

    /**
     * This advances the main looper by the gap between now and the target uptime, running any
     * delayed messages due by then.
     */
    private static void idleUntil(long uptime) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
    }

    /**
     * The swipe is a 280 px horizontal drag, from x = 20 to x = 300 at the same y, over 250 ms.
     * The looper is then idled so the close can finish.
     */
    private static void swipeRight(View screen) {
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 300, 300, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 300, 300, 0));
        RingHost.idle();
    }
}
