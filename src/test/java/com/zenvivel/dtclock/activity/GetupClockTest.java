package com.zenvivel.dtclock.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.gson.reflect.TypeToken;
import com.zenvivel.clock.R;
import com.zenvivel.dtclock.MenuHost;
import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;
import com.zenvivel.dtclock.utils.SharedPreferenceJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.List;

/** The first start offers the get-up alarm; adding it saves and sets a 7:00 weekday alarm. */
@RunWith(RobolectricTestRunner.class)
public class GetupClockTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartOffersTheGetUpAlarmAndSavesIt() {
        GetupClockActivity getUp = firstStart();
        getUp.findViewById(R.id.add_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(getUp.isFinishing());
        assertTrue(SharedPreferenceCfg.getIsUsedApp(app));
        List<ClockBean> saved = SharedPreferenceJson.parseJsonArray(app, new TypeToken<List<ClockBean>>() {
        }.getType());
        ClockBean bean = saved.get(0);
        assertEquals(app.getString(R.string.get_up_clock), bean.clockName);
        // For 7:00, 7 × 60 = 420. The same number is the alarm's PendingIntent request code,
        // checked below.
        assertEquals(7 * 60, bean.clockId);
        // Five days on and the last two off: the weekday pattern.
        assertArrayEquals(new boolean[]{true, true, true, true, true, false, false}, bean.period);
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(7 * 60, shadowOf(alarms.get(0).operation).getRequestCode());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.get(0).triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));

        // isUsedApp is now true, so a later start offers nothing.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void notNowAndBackSaveNothingAndAreNotOfferedAgain() {
        firstStart().findViewById(R.id.cancle_btn).performClick();
        assertTrue(SharedPreferenceCfg.getIsUsedApp(app));
        // Reset so the second first start offers the screen again; both "not now" and back must
        // mark the app used.
        SharedPreferenceCfg.setIsUsedApp(app, false);
        GetupClockActivity getUp = firstStart();
        // Back goes through onKeyDown, so that handler is what is tested here.
        getUp.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(getUp.isFinishing());
        assertTrue(SharedPreferenceCfg.getIsUsedApp(app));
        // With nothing saved, parseJsonArray gives null, not an empty list.
        assertNull(SharedPreferenceJson.parseJsonArray(app, new TypeToken<List<ClockBean>>() {
        }.getType()));
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }

    /** MainActivity as the app starts it, and the get-up screen it opens under the permission guide. */
    private GetupClockActivity firstStart() {
        MainActivity main = MenuHost.launchMain();
        Intent offered = shadowOf(main).getNextStartedActivity();
        // MainActivity starts other screens ahead of this one. If the get-up screen never comes,
        // getNextStartedActivity gives null and this loop throws.
        while (!offered.getComponent().getClassName().equals(GetupClockActivity.class.getName())) {
            offered = shadowOf(main).getNextStartedActivity();
        }
        return Robolectric.buildActivity(GetupClockActivity.class, offered).setup().get();
    }
}
