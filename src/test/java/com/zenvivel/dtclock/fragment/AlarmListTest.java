package com.zenvivel.dtclock.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.lis.wheelview.WheelView;
import com.zenvivel.clock.R;
import com.zenvivel.dtclock.MenuHost;
import com.zenvivel.dtclock.activity.AddClockActivity;
import com.zenvivel.dtclock.activity.ClockNameActivity;
import com.zenvivel.dtclock.activity.GetupClockActivity;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.utils.SharedPreferenceJson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Tab 0 from the program's start: add, list, edit, switch, delete, ring and name of alarms. */
@RunWith(RobolectricTestRunner.class)
public class AlarmListTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private IntentForResult request;

    @Before
    public void start() {
        // Every test begins from a freshly launched main screen.
        startMain();
    }

    @Test
    public void twoAddedAlarmsShowInTimeOrderAndOutliveARestart() {
        // A snooze step of 2 gives 15 minutes and 4 gives 25 (5 + 5 × step), as asserted below.
        addAlarm(21, 5, R.id.week_box_6, 2, "Gym");
        addAlarm(6, 30, R.id.week_box_1, 4, "Work");

        startMain();
        // Listed by time of day (06:30 before 21:05), not in the order added; the restart shows
        // they come from storage.
        assertEquals("[Work, Gym]", shownNames());
        ClockBean work = stored().get(0), gym = stored().get(1);
        assertEquals(6 * 60 + 30, work.clockId);
        // week_box_1 sets period[0] (Monday) and week_box_6 sets period[5].
        assertTrue(work.period[0] && !work.period[5]);
        assertEquals(25, work.interval);
        assertEquals(21 * 60 + 5, gym.clockId);
        assertTrue(gym.period[5] && !gym.period[0]);
        assertEquals(15, gym.interval);
        // Request codes are the clockIds: 6 × 60 + 30 = 390, 21 × 60 + 5 = 1265.
        assertEquals("[390, 1265]", alarmCodes());
        assertEquals(work.setTime, alarmAt(390).triggerAtTime);
    }

    @Test
    public void editingChangesTheAlarmAndMovesItsEntry() {
        addAlarm(6, 30, R.id.week_box_1, 0, "Work");
        AddClockActivity edit = open(row(0));
        setTime(edit, 8, 15);
        save(edit);

        assertEquals(1, stored().size());
        assertEquals(8 * 60 + 15, stored().get(0).clockId);
        assertEquals("Work", stored().get(0).clockName);
        // 08:15 gives 495; the old 390 entry must be gone.
        assertEquals("[495]", alarmCodes());
    }

    /** Two alarms at one minute share one entry: moving one keeps it for the other. */
    @Test
    public void editingOneOfTwoAlarmsAtTheSameMinuteKeepsTheOthersEntry() {
        addAlarm(6, 30, R.id.week_box_1, 0, "Work");
        addAlarm(6, 30, R.id.week_box_2, 0, "School");
        AddClockActivity edit = open(row(0));
        setTime(edit, 8, 15);
        save(edit);

        // Work moved to 495, and 390 stays because School still rings then.
        assertEquals("[390, 495]", alarmCodes());
    }

    @Test
    public void switchingOffCancelsTheAlarmAndOnSetsItAgain() {
        addAlarm(6, 30, R.id.week_box_1, 0, "Work");
        row(0).findViewById(R.id.toggle_btn).performClick();
        assertTrue(stored().get(0).isClose);
        // With no other alarm at 06:30, switching off leaves no entry.
        assertEquals("[]", alarmCodes());

        row(0).findViewById(R.id.toggle_btn).performClick();
        assertFalse(stored().get(0).isClose);
        assertEquals("[390]", alarmCodes());
    }

    @Test
    public void deletingFromTheListRemovesTheAlarmAndItsEntry() {
        addAlarm(6, 30, R.id.week_box_1, 0, "Work");
        addAlarm(7, 45, R.id.week_box_2, 0, "School");
        row(0).findViewById(R.id.item_ly).performLongClick();
        // row() builds a new view, so the delete state set by the long press must be kept by the
        // adapter.
        row(0).findViewById(R.id.delet_img).performClick();
        idle();

        assertEquals("[School]", shownNames());
        assertEquals(1, stored().size());
        // Only School (7 × 60 + 45 = 465) is left.
        assertEquals("[465]", alarmCodes());
    }

    @Test
    public void ringIsChosenFromTheSystemListOrTheDeviceAudio() throws Exception {
        File song = File.createTempFile("song", ".mp3");
        // Served under the "media" authority; path is a real file, so the song counts as present.
        Robolectric.setupContentProvider(Media.class, "media").path = song.getPath();
        // Both audio read permissions are granted, so whichever one the program checks is held.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE");

        AddClockActivity add = open(clocks().getView().findViewById(R.id.add_city_ly));
        add.findViewById(R.id.ring_txt).performClick();
        ListView system = ringList(add, 2);
        system.getAdapter().getView(1, null, system).performClick();
        // The chosen system ring's title is shown at once.
        assertEquals("Beep", ((TextView) add.findViewById(R.id.ring_txt)).getText().toString());
        add.findViewById(R.id.custom_ring_ly).performClick();
        ListView device = ringList(add, 1);
        device.getAdapter().getView(0, null, device).performClick();
        save(add);

        // The device song's _id 7 and album_id 3 come from Media.query for the external volume.
        assertEquals("content://media/external/audio/media/7", stored().get(0).ringUri);
        assertEquals(3, stored().get(0).ringAlbum_id);
    }

    @Test
    public void aBlankNameKeepsTheAlarmsName() {
        AddClockActivity add = open(clocks().getView().findViewById(R.id.add_city_ly));
        String name = ((TextView) add.findViewById(R.id.name_txt)).getText().toString();
        name(add, "");
        save(add);

        // The default name is non-empty, so the equality below shows that the blank was ignored.
        assertFalse(name.isEmpty());
        assertEquals(name, stored().get(0).clockName);
    }

    /** The get-up alarm goes in front of the stored list; a row tapped afterwards must still open itself. */
    @Test
    public void aRowOpensItsOwnAlarmAfterTheGetUpAlarmIsAdded() {
        addAlarm(6, 30, R.id.week_box_1, 0, "Work");
        startMain();
        Intent getUp = shadowOf(main).getNextStartedActivity();
        // Other activities started at launch are skipped until the get-up screen.
        while (!getUp.getComponent().getClassName().equals(GetupClockActivity.class.getName())) {
            getUp = shadowOf(main).getNextStartedActivity();
        }
        Robolectric.buildActivity(GetupClockActivity.class, getUp).setup().get()
                .findViewById(R.id.add_btn).performClick();
        idle();

        AddClockActivity edit = open(row(0));
        assertEquals("Work", ((TextView) edit.findViewById(R.id.name_txt)).getText().toString());
    }

    // ---- the user's part ----

    private void addAlarm(int hour, int min, int day, int snoozeStep, String name) {
        AddClockActivity add = open(clocks().getView().findViewById(R.id.add_city_ly));
        setTime(add, hour, min);
        add.findViewById(day).performClick();
        // Opens the snooze picker; the veil tap below closes it.
        add.findViewById(R.id.snooze_txt).performClick();
        ((SeekBar) add.findViewById(R.id.time_interval_bar)).setProgress(snoozeStep);
        add.findViewById(R.id.veil).performClick();
        name(add, name);
        save(add);
    }

    private void startMain() {
        main = MenuHost.launchMain();
    }

    private ClockFragment clocks() {
        return MenuHost.tab(main, ClockFragment.class);
    }

    private View row(int position) {
        ListView list = clocks().getView().findViewById(R.id.city_list);
        return list.getAdapter().getView(position, null, list);
    }

    private String shownNames() {
        ListView list = clocks().getView().findViewById(R.id.city_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) row(i).findViewById(R.id.clock_name)).getText().toString());
        }
        return names.toString();
    }

    private AddClockActivity open(View trigger) {
        trigger.performClick();
        idle();
        // Kept so save() can hand the result back for this same request.
        request = shadowOf(main).getNextStartedActivityForResult();
        return Robolectric.buildActivity(AddClockActivity.class, request.intent).setup().get();
    }

    private void setTime(Activity add, int hour, int min) {
        ((WheelView) add.findViewById(R.id.year)).setCurrentItem(hour);
        ((WheelView) add.findViewById(R.id.month)).setCurrentItem(min);
        add.findViewById(R.id.wheel_sure_ly).performClick();
    }

    private void name(AddClockActivity add, String name) {
        add.findViewById(R.id.name_txt).performClick();
        IntentForResult edit = shadowOf(add).getNextStartedActivityForResult();
        ClockNameActivity screen = Robolectric.buildActivity(ClockNameActivity.class, edit.intent).setup().get();
        ((EditText) screen.findViewById(R.id.clock_edit_text)).setText(name);
        screen.findViewById(R.id.finish_btn).performClick();
        // The result is passed back by hand, since the two activities are built separately.
        shadowOf(add).receiveResult(edit.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private void save(AddClockActivity add) {
        add.findViewById(R.id.add_btn).performClick();
        // Same hand-back for the add/edit screen; idle lets the list refresh.
        shadowOf(main).receiveResult(request.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        idle();
    }

    /** Both ring pages show the one RingAdapter; waits for the rows loaded on a worker thread. */
    private ListView ringList(AddClockActivity add, int rows) {
        ViewPager pager = add.findViewById(R.id.ring_vp);
        // ViewPager creates its pages when measured, so the list is not found without this; 720 ×
        // 800 is a fixed size.
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        ListView list = pager.findViewById(R.id.data_list);
        // Polls up to 100 × 20 ms (about 2 s) for the rows loaded off the main thread.
        for (int i = 0; i < 100 && list.getAdapter().getCount() < rows; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Shows rows that arrived after the last check.
        idle();
        return list;
    }

    private List<ClockBean> stored() {
        return SharedPreferenceJson.parseJsonArray(app, new TypeToken<List<ClockBean>>() {
        }.getType());
    }

    private String alarmCodes() {
        List<Integer> codes = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
            codes.add(shadowOf(alarm.operation).getRequestCode());
        }
        // Sorted, so the text does not depend on the order entries were scheduled.
        codes.sort(null);
        return codes.toString();
    }

    private ScheduledAlarm alarmAt(int code) {
        for (ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == code) {
                return alarm;
            }
        }
        // Fails naming the missing code instead of returning null.
        throw new AssertionError("no alarm " + code);
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The media store: one system ringtone and one song on the device, whose file exists. */
    public static class Media extends ContentProvider {
        String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Paths under /external are the device's songs; anything else is the system ring list.
            boolean external = uri.getPath().startsWith("/external");
            MatrixCursor cursor = new MatrixCursor(projection);
            List<Object> row = new ArrayList<>();
            for (String column : projection) {
                // Quoted projection columns come back as their unquoted text; _id is 7 or 2, _data
                // the temp file, album_id 3, and any other column the title.
                row.add(column.startsWith("\"") ? column.replace("\"", "")
                        : column.equals("_id") ? (external ? 7 : 2)
                        : column.equals("_data") ? path
                        : column.equals("album_id") ? 3
                        : external ? "Song" : "Beep");
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
