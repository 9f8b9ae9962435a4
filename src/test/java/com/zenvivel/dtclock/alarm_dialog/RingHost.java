package com.zenvivel.dtclock.alarm_dialog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.StartApp;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.fragment.ClockFragmentMgr;
import com.zenvivel.dtclock.service.ClockService;
import com.zenvivel.dtclock.utils.SharedPreferenceJson;
import com.zenvivel.switchmodel.AdsTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.Calendar;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays Android's part for the ring tests: starts the program as the launcher does (agreement
 * accepted), lets alarms fire when the clock reaches them, runs the services they start, grants
 * the overlay permission and lets media files play.
 */
public class RingHost {

    public final Application app = RuntimeEnvironment.getApplication();
    public final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    public final List<MediaPlayer> players = new ArrayList<>();
    public MainActivity main;

    public RingHost() {
        ShadowSettings.setCanDrawOverlays(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Launcher → agreement OK → MainActivity; the services started meanwhile are run. */
    public MainActivity startProgram() {
        StartApp.bindTimepieceService(app);
        Activity splash = AdsTestSupport.launch().get();
        AdsTestSupport.tapAgreement(com.zenvivel.dtcommon.R.id.user_privacy_ok);
        Intent next = shadowOf(splash).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        runStartedServices();
        return main;
    }

    /**
     * Adds an alarm at the current minute, the way AddClockActivity saves one (days: Monday first,
     * none = one time). The app reads the JVM's wall clock, which a test can't move, so the alarm
     * is set for the minute it is now and then fired as Android fires it when the clock gets there.
     */
    public ClockBean addAlarmNow(boolean... days) throws InterruptedException {
        while (Calendar.getInstance().get(Calendar.SECOND) > 50) {
            Thread.sleep(1000);
        }
        Calendar now = Calendar.getInstance();
        return addAlarm(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE), 0, days);
    }

    /** Adds the alarm at clockId (minute of the day); a laterRingTime above 0 makes it a snooze due then. */
    public ClockBean addAlarm(int clockId, long laterRingTime, boolean... days) {
        ClockFragmentMgr mgr = new ClockFragmentMgr(main);
        ArrayList<ClockBean> list = readAlarms();
        ClockBean bean = mgr.getNewClockBean(list);
        bean.clockId = clockId;
        bean.mLaterRingTime = laterRingTime;
        for (int i = 0; i < days.length; i++) {
            bean.period[i] = days[i];
        }
        list.add(bean);
        mgr.sendStartClockIntent(bean);
        bean.mNextRingTime = AlarmRingMgr.getNextRingTime(bean, false);
        SharedPreferenceJson.saveJsonArray(main, list);
        return bean;
    }

    /** Today's weekday in ClockBean.period order (Monday = 0). */
    public static boolean[] today() {
        boolean[] days = new boolean[7];
        days[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7] = true;
        return days;
    }

    public ArrayList<ClockBean> readAlarms() {
        ArrayList<ClockBean> list = SharedPreferenceJson.parseJsonArray(app,
                new com.google.gson.reflect.TypeToken<ArrayList<ClockBean>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public ClockBean readAlarm(int clockId) {
        for (ClockBean bean : readAlarms()) {
            if (bean.clockId == clockId) {
                return bean;
            }
        }
        return null;
    }

    /** The AlarmManager entry for this alarm (request code = clockId), or null. */
    public ShadowAlarmManager.ScheduledAlarm scheduled(ClockBean bean) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            if (alarm.operation != null && shadowOf(alarm.operation).getRequestCode() == bean.clockId) {
                return alarm;
            }
        }
        return null;
    }

    /** The alarm's time has come: AlarmManager sends its PendingIntent and the service runs. */
    public List<ClockService> fire(ClockBean bean) {
        shadowOf(alarmManager).fireAlarm(scheduled(bean));
        return runStartedServices();
    }

    /** Android's part in startService: each started ClockService is created and given its intent. */
    public List<ClockService> runStartedServices() {
        List<ClockService> services = new ArrayList<>();
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(ClockService.class.getName())) {
                services.add(Robolectric.buildService(ClockService.class, started).create().startCommand(0, 1).get());
            }
        }
        idle();
        return services;
    }

    /** The ring screen window the program has added (theme root bg_ry or pull_door), or null. */
    public View ringScreen() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windowManager.getViews()) {
            if (view.getId() == R.id.bg_ry || view.getId() == R.id.pull_door) {
                return view;
            }
        }
        return null;
    }

    public boolean soundPlaying() {
        for (MediaPlayer player : players) {
            if (player.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
