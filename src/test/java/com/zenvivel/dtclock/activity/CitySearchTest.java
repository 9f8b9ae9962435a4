package com.zenvivel.dtclock.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.adapter.SortAdapter;
import com.zenvivel.dtclock.bean.SortModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** Add-city screen: a search that matches nothing empties the list. */
@RunWith(RobolectricTestRunner.class)
public class CitySearchTest {

    @Test
    public void searchMatchingNothingShowsEmptyList() throws Exception {
        AddCityClockActivity activity = Robolectric.buildActivity(AddCityClockActivity.class).setup().get();
        ListView cities = activity.findViewById(R.id.addcity_hot_lsit);
        SortAdapter adapter = (SortAdapter) cities.getAdapter();
        // Wait for R.raw.citys to be parsed: the list is then set (empty: the element name is a guess).
        for (int i = 0; i < 100 && !listSet(adapter); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        SortModel shown = new SortModel();
        shown.name = "Shown";
        shown.sortLetters = "S";
        // Replaces whatever was parsed with one known row, so the result does not depend on the
        // raw file.
        adapter.updateListView(new ArrayList<>(Collections.singletonList(shown)));

        // The search box is opened before text is typed into it.
        activity.findViewById(R.id.addcity_search_ry).performClick();
        ((EditText) activity.findViewById(R.id.filter_edit)).setText("zzqx");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, cities.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.cover_screnn).getVisibility());
    }

    /** getItem gives null while no list is set, and throws on an empty one. */
    private static boolean listSet(SortAdapter adapter) {
        try {
            return adapter.getItem(0) != null;
        } catch (IndexOutOfBoundsException e) {
            // A throw means a list is set but empty, which counts as set.
            return true;
        }
    }
}
