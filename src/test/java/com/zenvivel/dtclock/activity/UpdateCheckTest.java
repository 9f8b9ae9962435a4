package com.zenvivel.dtclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.MenuHost;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /** Check update: with a network nothing is said; without one the no-network toast. */
    @Test
    public void updateCheckToastsOnlyWithoutNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // Marked as used so no get-up screen is started.
        SharedPreferenceCfg.setIsUsedApp(context, true);
        MainActivity main = MenuHost.launchMain();

        main.findViewById(R.id.updata_txt).performClick();
        // The network is active by default here, so the first click shows no toast at all.
        assertNull(ShadowToast.getLatestToast());

        // A null active network is the no-network state the second click must report.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.updata_txt).performClick();
        assertEquals(main.getString(R.string.net_work_error), ShadowToast.getTextOfLatestToast());
    }
}
