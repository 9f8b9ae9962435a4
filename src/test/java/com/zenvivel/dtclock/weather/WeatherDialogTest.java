package com.zenvivel.dtclock.weather;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.service.TimepieceService2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WeatherDialogTest {

    /** The weather prompt shows over the app; "download" closes it and opens the store page. */
    @Test
    public void showsPromptAndDownloadOpensStore() {
        MainActivity main = startMain();
        WeatherDialog dialog = new WeatherDialog(main);
        dialog.show();

        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.weather_iconimg).isShown());
        dialog.findViewById(R.id.weather_download).performClick();

        assertFalse(dialog.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertNotNull(store);
        assertNotNull(store.getData());
    }

    private static MainActivity startMain() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, TimepieceService2.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, TimepieceService2.class),
                Robolectric.buildService(TimepieceService2.class, intent).create().get().onBind(intent));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
