package com.zenvivel.switchmodel.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qq.e.ads.splash.SplashAD;
import com.zenvivel.dtclock.activity.SplashActivity;
import com.zenvivel.dtclock.adv.ADVConstant;
import com.zenvivel.switchmodel.AdsTestSupport;
import com.zenvivel.switchmodel.SMADVTypeEnum;
import com.zenvivel.switchmodel.SMHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The splash walks its order source by source: sources with no implementation here (CSJ, KS,
 * CSJMORE) pass to the next, GDT reaches the GDT stand-in. Built as the launcher builds it, in the
 * launcher's container (a config can't name GDT without its hidden source name).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashOrderTest {

    /**
     * Callbacks are recorded in arrival order, so the asserts check the sequence and not just
     * membership. JUnit gives each test a new instance, so the list starts empty.
     */
    private final List<String> calls = new ArrayList<>();
    private SplashActivity launcher;

    @Before
    public void setUp() throws Exception {
        AdsTestSupport.freshStart(RuntimeEnvironment.getApplication());
        launcher = AdsTestSupport.launchAgreed().get();
        shadowOf(launcher).getNextStartedActivity(); // the launcher's own splash, with no config
    }


    @Test
    public void filledAdAfterEmptySourcesShowsUntilClosed() {
        // Makes the GDT source answer with an ad. freshStart left it at no fill, which the second
        // test relies on.
        SplashAD.setTestFill(true);
        show(SMADVTypeEnum.CSJ, SMADVTypeEnum.KS, SMADVTypeEnum.CSJMORE, SMADVTypeEnum.GDT);
        // Only "show" is recorded before the close. "success" must not arrive until the shown ad
        // is closed.
        assertEquals(List.of("show"), calls);
        assertTrue(SplashAD.closeShown());
        assertEquals(List.of("show", "success"), calls);
    }

    @Test
    public void orderWhoseSourcesAllAnswerNoAdFails() {
        // With fill off, GDT also answers no ad, so the whole order gives one "failed" and never
        // "show".
        show(SMADVTypeEnum.CSJ, SMADVTypeEnum.GDT, SMADVTypeEnum.KS);
        assertEquals(List.of("failed"), calls);
    }

    private void show(SMADVTypeEnum... order) {
        SplashViewBuilder builder = new SplashViewBuilder(launcher, launcher.findViewById(com.zenvivel.clock.R.id.container));
        builder.setAdvOrderArr(order);
        builder.setTxNativePosID(ADVConstant.GDT_SPLASH_ID);
        builder.setTtNativePosID(ADVConstant.JRTT_SPLASH_ID);
        builder.setTtMoreNativePosID(ADVConstant.JRTT_MORE_SPLASH_ID);
        builder.setCallBack(new SplashViewCallBack() {
            public void onShow() { calls.add("show"); }
            public void onSuccess() { calls.add("success"); }
            public void onFailed() { calls.add("failed"); }
            public void onClick() { calls.add("click"); }
            public void onVipClick() { calls.add("vip"); }
        });
        SMSplashInterface splash = SMHolder.Companion.getInstance().getSplash();
        splash.createSplashView(builder);
        splash.showSplashView();
        // Runs the callbacks posted while the sources are tried, so `calls` is complete before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
