package com.zenvivel.dtclock.port;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.StartApp;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.constant.ClockConstant;
import com.zenvivel.dtclock.service.CheckAppTopTaskService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LockScreenMgrTest {

    /** The lock-screen app opens MainActivity on the timer page and the top-task watch starts. */
    @Test
    public void lockScreenLaunchOpensTimerPageAndWatchesTopTask() {
        Context app = RuntimeEnvironment.getApplication();
        // The timer service is bound first, since this launch opens straight onto the timer page.
        StartApp.bindTimepieceService(app);
        Intent launch = new Intent(app, MainActivity.class)
                .putExtra(ClockConstant.START_ACTION, ClockConstant.START_TIMEPIECE);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // Page index 3 is the timer tab.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.m_vp)).getCurrentItem());
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        Intent service;
        String started = null;
        // Other services start too, in no fixed order. Drain them all and keep only whether the
        // top-task watch was among them.
        while ((service = shadowApp.getNextStartedService()) != null) {
            if (CheckAppTopTaskService.class.getName().equals(service.getComponent().getClassName())) {
                started = service.getComponent().getClassName();
            }
        }
        assertEquals(CheckAppTopTaskService.class.getName(), started);
    }
}
