package com.zenvivel.dtclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.MenuHost;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateUsTest {

    /** Rate us opens the store page of this app. */
    @Test
    public void rateUsOpensThisAppsStorePage() {
        // Marked as used so the get-up screen does not come before the store intent.
        SharedPreferenceCfg.setIsUsedApp(RuntimeEnvironment.getApplication(), true);
        MainActivity main = MenuHost.launchMain();
        main.findViewById(R.id.rate_us_txt).performClick();

        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The page's last query value must be this app's own package name.
        assertTrue(market.getDataString().endsWith("=" + main.getPackageName()));
    }
}
