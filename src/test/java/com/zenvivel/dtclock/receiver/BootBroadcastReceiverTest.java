package com.zenvivel.dtclock.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.dtclock.alarm_dialog.RingHost;
import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.fragment.ClockFragmentMgr;
import com.zenvivel.dtclock.utils.SharedPreferenceJson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;

/** J8: after a reboot the open alarms are set again and missed ones are notified. */
@RunWith(RobolectricTestRunner.class)
public class BootBroadcastReceiverTest {

    private RingHost host;
    private NotificationManager notifications;

    @Before
    public void start() {
        host = new RingHost();
        host.startProgram();
        notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void bootReArmsOpenAlarmsOnlyAndNotifiesMissedOne() throws Exception {
        // The open alarm's trigger time is recorded to compare with the one set after reboot.
        ClockBean open = host.addAlarmNow(RingHost.today());
        long openTime = host.scheduled(open).triggerAtTime;
        ClockBean missed = host.addAlarmNow();
        ArrayList<ClockBean> list = host.readAlarms();
        // clockId stays within the 1440 minutes of a day, so 1439 + 1 wraps to 0. It is also the
        // notification id checked below.
        list.get(1).clockId = (open.clockId + 1) % 1440;   // another minute, phone off when it was due
        // It was due a minute ago.
        list.get(1).mNextRingTime = System.currentTimeMillis() - 60_000;
        ClockBean closed = host.addAlarmNow();
        closed.clockId = (open.clockId + 2) % 1440;
        closed.isClose = true;
        // The closed alarm goes only into this list, which is saved as a whole below, so the
        // receiver reads every edit.
        list.add(closed);
        SharedPreferenceJson.saveJsonArray(host.app, list);

        reboot();

        // 1 s of tolerance, since the time is computed again after reboot.
        assertEquals(openTime, host.scheduled(open).triggerAtTime, 1_000);
        assertNull(host.scheduled(closed));
        assertNotNull(shadowOf(notifications).getNotification(list.get(1).clockId));
        // Once notified, the missed alarm is stored as closed.
        assertTrue(host.readAlarm(list.get(1).clockId).isClose);
    }

    @Test
    public void missedRepeatingAlarmIsNotifiedOnceNotOnEveryBoot() throws Exception {
        ClockBean bean = host.addAlarmNow(RingHost.today());
        ArrayList<ClockBean> list = host.readAlarms();
        // Backdate the stored next ring time by a minute so the boot finds it missed.
        list.get(0).mNextRingTime = System.currentTimeMillis() - 60_000;
        SharedPreferenceJson.saveJsonArray(host.app, list);
        reboot();
        assertNotNull(shadowOf(notifications).getNotification(bean.clockId));
        // Clear it so a second notice would show up after the next boot.
        notifications.cancelAll();

        reboot();

        assertNull(shadowOf(notifications).getNotification(bean.clockId));
        // Not notified again, yet still scheduled.
        assertNotNull(host.scheduled(bean));
    }

    /** A reboot clears AlarmManager; then Android sends BOOT_COMPLETED to the manifest's receivers. */
    private void reboot() {
        // A reboot clears AlarmManager; then Android sends BOOT_COMPLETED to the manifest's
        // receivers.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(host.alarmManager).getScheduledAlarms()) {
            host.alarmManager.cancel(alarm.operation);
        }
        // setPackage limits the broadcast to this app's receivers.
        host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(host.app.getPackageName()));
        RingHost.idle();
        // Run the services the receiver started.
        host.runStartedServices();
    }
}
