package com.zenvivel.dtclock.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zenvivel.dtclock.StartApp;
import com.zenvivel.switchmodel.AdsTestSupport;
import com.zenvivel.toutiaolibrary.TT_FullVideo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** MainActivity opened with the half-splash extra plays the full-screen video, once. */
@RunWith(RobolectricTestRunner.class)
public class HalfSplashTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AdsTestSupport.freshStart(app);
        StartApp.bindTimepieceService(app);
    }


    @Test
    public void halfSplashExtraPlaysTheFullScreenVideo() {
        TT_FullVideo.setTestFill(true);
        // The extra's name is hidden in MainActivity; MainActivity's one boolean extra read in
        // onCreate is that one, so this intent answers true to it.
        Intent withHalfSplash = new Intent(app, MainActivity.class) {
            @Override
            public boolean getBooleanExtra(String name, boolean defaultValue) {
                return true;
            }
        };
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, withHalfSplash).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("the video was shown", TT_FullVideo.closeShown());

        // A later intent without the extra, such as an alarm notification's, plays none.
        main.newIntent(new Intent(app, MainActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the video was shown again", TT_FullVideo.closeShown());
    }
}
