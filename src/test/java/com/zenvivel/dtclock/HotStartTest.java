package com.zenvivel.dtclock;

import static com.zenvivel.switchmodel.AdsTestSupport.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.activity.SplashActivity;
import com.zenvivel.dtclock.adv.ADVConstant;
import com.zenvivel.switchmodel.AdsTestSupport;
import com.zenvivel.switchmodel.SMADVTypeEnum;
import com.zenvivel.toutiaolibrary.TT_FullVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The hot start: back from the background after the configured interval, a full-screen video. */
@RunWith(RobolectricTestRunner.class)
public class HotStartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        AdsTestSupport.freshStart(app);
        // ProcessLifecycleOwner is started by this provider; without it no background/foreground
        // events reach the hot-start observer.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.zenvivel.clock.lifecycle-process");
        AdsTestSupport.saveConfig(app,
                entry(ADVConstant.FULLVIDEO_ADV_TYPE, true, 1, SMADVTypeEnum.CSJ.name()));
        StartApp.bindTimepieceService(app);
        ActivityController<SplashActivity> launcher = AdsTestSupport.launchAgreed();
        Intent toMain = shadowOf(launcher.get()).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        launcher.pause().stop().destroy(); // Android ends the finished launcher
        idle(Duration.ZERO);
        // The loop body is empty on purpose: each call dequeues one start, so the queue is drained
        // and the tests see only the starts they cause.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // MainActivity's own first-run screens
        }
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        // The 1 s idle lets delayed lifecycle callbacks run before the next test begins.
        idle(Duration.ofSeconds(1));
    }

    @Test
    public void backAfterTheIntervalOpensFullVideoWhichFinishesWhenItsAdCloses() throws Exception {
        // 1 s configured (the default is 5): two whole seconds away are past it.
        awayFor(2200);

        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(FullVideoActivity.class.getName(), video.getComponent().getClassName());
        // The fill is set before the player is created so that its ad load succeeds.
        TT_FullVideo.setTestFill(true);
        ActivityController<FullVideoActivity> player = Robolectric.buildActivity(FullVideoActivity.class, video).setup();
        idle(Duration.ZERO);
        assertTrue(DTapps.Companion.isFullVideoIng());
        assertFalse(player.get().isFinishing());
        // Closing the shown ad is what finishes the player.
        assertTrue(TT_FullVideo.closeShown());
        assertTrue(player.get().isFinishing());
        player.pause().stop().destroy();
        // The flag clears only when the player is destroyed.
        assertFalse(DTapps.Companion.isFullVideoIng());
    }

    @Test
    public void backWithinTheIntervalOpensNothing() throws Exception {
        // The idling in awayFor advances only the looper's clock. With 0 ms of wall time, the
        // observer sees an absence well under the interval.
        awayFor(0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The user leaves the app and comes back after the given real time. */
    private void awayFor(long millis) throws InterruptedException {
        main.pause().stop();
        idle(Duration.ofSeconds(1)); // ProcessLifecycleOwner reports the stop after a short delay
        Thread.sleep(millis); // the observer reads the wall clock
        main.restart().resume();
        idle(Duration.ofSeconds(1)); // the video starts half a second later
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
