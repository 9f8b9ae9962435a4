package com.zenvivel.dtclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.activity.SplashActivity;
import com.zenvivel.dtclock.fragment.ClockFragment;
import com.zenvivel.dtclock.fragment.StopwatchFragment;
import com.zenvivel.dtclock.fragment.TimeFragment;
import com.zenvivel.dtclock.fragment.TimePieceFragment;
import com.zenvivel.dtclock.service.ClockService;
import com.zenvivel.dtclock.service.TimepieceService2;
import com.zenvivel.dtclock.utils.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The program's start: the launcher, the first-start agreement, and MainActivity with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartShowsAgreementAndAgreeingOpensMainWithFourTabs() throws Exception {
        // The launcher entry must resolve to SplashActivity; the rest of this test drives the
        // agreement through it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // The agreement is already showing once setup returns, and nothing is started until it is
        // accepted.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        agreement.findViewById(com.zenvivel.dtcommon.R.id.user_privacy_ok).performClick();
        // The click's work is posted to the main looper; without this idle the flag, services and
        // next activity below are not yet set.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(GlobalConfig.getFirstStartAgreement(app));
        // DTapps.initSdk, now that the agreement is recorded, starts both clock services.
        assertEquals(ClockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // getNextStartedService hands services back in start order, so ClockService has to be
        // started before TimepieceService2.
        assertEquals(TimepieceService2.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // Bound before MainActivity is built, as HalfSplashTest also does.
        StartApp.bindTimepieceService(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = controller.get().findViewById(R.id.m_vp);
        assertEquals(4, pager.getAdapter().getCount());
        // Tab order is fixed: getItem(i) must return these fragment types at these positions.
        Class<?>[] tabs = {ClockFragment.class, TimeFragment.class, StopwatchFragment.class, TimePieceFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            assertTrue(tabs[i].isInstance(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i)));
        }
    }

    @Test
    public void laterStartSkipsAgreementAndGoesToMain() {
        // Set before the splash is created, so its onCreate takes the path without the agreement.
        GlobalConfig.setFirstStartAgreement(app, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog may be null when no dialog was ever shown; a null and a hidden dialog
        // both pass.
        assertFalse(dialog != null && dialog.isShowing());
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
