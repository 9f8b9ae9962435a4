package com.zenvivel.dtclock.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.MenuHost;
import com.zenvivel.dtclock.StartApp;
import com.zenvivel.dtclock.activity.AddCityClockActivity;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.adapter.SortAdapter;
import com.zenvivel.dtclock.bean.SortModel;
import com.zenvivel.dtclock.view.CircularSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** World clock tab: the default city, cities handed back by the add-city screen, removal. */
@RunWith(RobolectricTestRunner.class)
public class CityListTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private TimeZone savedZone;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        // A fixed zone keeps the differences stable: Tokyo is 9 − 1 = 8 h ahead and New York 1 −
        // (−5) = 6 h behind.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+01:00"));
    }

    @After
    public void tearDown() {
        // The default zone is JVM-wide, so it is restored for later tests.
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void tabShowsDefaultCityWithItsTime() {
        ListView list = openTab();
        View row = row(list, 0);
        assertEquals(context.getString(R.string.china_time), text(row, R.id.city_name));
        assertEquals(context.getString(R.string.together), text(row, R.id.hour_differ));
        String shown = ((CircularSeekBar) row.findViewById(R.id.clock_seekbar)).getCenterText().toString();
        // Only the format is checked; the time itself follows the wall clock.
        assertTrue(shown, shown.matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void citiesHandedBackAreShownAndKeptAfterRestart() {
        addCity(openTab(), city(2, "Tokyo", "GMT+09:00", "T"));
        ListView list = addCity(tabList(), city(6, "New York", "GMT-05:00", "N"));
        // The default city plus the two added.
        assertEquals(3, list.getAdapter().getCount());

        // The activity is destroyed and rebuilt, so the counts below come from storage.
        main.pause().stop().destroy();
        list = openTab();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Tokyo", text(row(list, 1), R.id.city_name));
        assertEquals(context.getString(R.string.faster_to_our_s, 8), text(row(list, 1), R.id.hour_differ));
        assertEquals("New York", text(row(list, 2), R.id.city_name));
        assertEquals(context.getString(R.string.slowish_to_our_s, 6), text(row(list, 2), R.id.hour_differ));
    }

    @Test
    public void longPressDeleteRemovesTheCityForGood() {
        ListView list = addCity(openTab(), city(2, "Tokyo", "GMT+09:00", "T"));
        View row = row(list, 1);
        assertTrue(row.findViewById(R.id.city_item).performLongClick());
        // Rebuilt after the long press, so the row shows the delete button.
        row = row(list, 1);
        row.findViewById(R.id.delet_img).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());

        main.pause().stop().destroy();
        assertEquals(1, openTab().getAdapter().getCount());
    }

    /** Starts the app's main screen, taps the world clock tab, waits for the saved cities. */
    private ListView openTab() {
        // Bound before MainActivity is built, as RingHost.startProgram() does.
        StartApp.bindTimepieceService(context);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup();
        main.get().findViewById(R.id.time_indicate).performClick();
        ListView list = tabList();
        // Saved cities load off the main thread.
        await(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    private ListView tabList() {
        return MenuHost.tab(main.get(), TimeFragment.class).getView().findViewById(R.id.city_list);
    }

    /** Taps "add city", picks the city's row on the add-city screen, hands its result back. */
    private ListView addCity(ListView list, SortModel city) {
        // The add button sits two levels above the list.
        View add = ((View) list.getParent().getParent()).findViewById(R.id.add_city_ly);
        add.performClick();
        Intent request = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(AddCityClockActivity.class, request).setup().get();
        ListView cities = picker.findViewById(R.id.addcity_hot_lsit);
        SortAdapter adapter = (SortAdapter) cities.getAdapter();
        // R.raw.citys gives no city (its element name is a guess), so the row is supplied here.
        adapter.updateListView(new ArrayList<>(Collections.singletonList(city)));
        adapter.getView(0, null, cities).performClick();
        idle();
        // Tapping a city finishes the picker with that city as its result.
        assertTrue(picker.isFinishing());
        shadowOf(main.get()).receiveResult(request, shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        idle();
        return list;
    }

    private static SortModel city(int id, String name, String zone, String letter) {
        SortModel model = new SortModel();
        model.id = id;
        model.name = name;
        model.zongTime = zone;
        model.sortLetters = letter;
        return model;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        // Fails if the condition still does not hold after about 5 s (100 × 50 ms).
        assertTrue(done.getAsBoolean());
    }
}
