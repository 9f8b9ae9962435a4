package com.zenvivel.dtclock.weather;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.MenuHost;
import com.zenvivel.dtclock.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WeatherDialogTest {

    /** The weather prompt shows over the app; "download" closes it and opens the store page. */
    @Test
    public void showsPromptAndDownloadOpensStore() {
        MainActivity main = MenuHost.launchMain();
        WeatherDialog dialog = new WeatherDialog(main);
        dialog.show();

        // The latest dialog shown must be this one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        // isShown needs the icon and all its parents visible and attached.
        assertTrue(dialog.findViewById(R.id.weather_iconimg).isShown());
        dialog.findViewById(R.id.weather_download).performClick();

        assertFalse(dialog.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        // Only that an intent with data was started; the store link itself is not pinned.
        assertNotNull(store);
        assertNotNull(store.getData());
    }
}
