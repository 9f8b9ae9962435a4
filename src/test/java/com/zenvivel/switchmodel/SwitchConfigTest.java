package com.zenvivel.switchmodel;

import static com.zenvivel.switchmodel.AdsTestSupport.entry;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.activity.SplashActivity;
import com.zenvivel.dtclock.adv.ADVConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The switch config: what a saved one answers, and what a failed fetch leaves. */
@RunWith(RobolectricTestRunner.class)
public class SwitchConfigTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Robolectric keeps statics between tests, so each test starts from no holder, an empty
        // store and no fill.
        AdsTestSupport.freshStart(context);
    }


    @Test
    public void savedConfigAnswersSwitchesOrderAndHotInterval() throws Exception {
        // Source names in uadSdkSort are the server's (hidden in SMManage); any other name reads
        // as CSJ, so CSJ is the one order a test can spell.
        AdsTestSupport.saveConfig(context,
                entry(ADVConstant.SPLASH_ADV_TYPE, true, 0, SMADVTypeEnum.CSJ.name()),
                entry(ADVConstant.FULLVIDEO_ADV_TYPE, true, 30, SMADVTypeEnum.CSJ.name()));

        assertTrue(ADVConstant.INSTANCE.getSpOpen(context));
        assertArrayEquals(new SMADVTypeEnum[]{SMADVTypeEnum.CSJ}, ADVConstant.INSTANCE.getSpOrder(context));
        assertTrue(ADVConstant.INSTANCE.getFullVideoOpen(context));
        // The main interaction has no entry in the saved config, so it reads closed and its order
        // reads null.
        assertFalse(ADVConstant.INSTANCE.getMainInteractionOpen(context));
        assertNull(ADVConstant.INSTANCE.getMainInteractionOrder(context));
        // 30 is the interval given in the full-video entry above, in seconds.
        assertEquals(30, SMHolder.Companion.getInstance().getHot()
                .getHotIntervalTime(context, ADVConstant.FULLVIDEO_ADV_TYPE));

        // The launcher takes that order: CSJ has no implementation here, so the splash fails over
        // to MainActivity.
        SplashActivity launcher = AdsTestSupport.launchAgreed().get();
        assertEquals(MainActivity.class.getName(), AdsTestSupport.nextStarted(launcher));
    }

    @Test
    public void failedFetchLeavesEverySwitchClosed() throws Exception {
        // This test does not use launchAgreed. It taps the agreement's OK button instead, and the
        // test relies on that tap to start the config fetch.
        SplashActivity launcher = AdsTestSupport.launch().get();
        AdsTestSupport.tapAgreement(com.zenvivel.dtcommon.R.id.user_privacy_ok);
        // The fetch runs on OkHttp's thread; its failure report names the refused address.
        for (int i = 0; i < 600 && !failureReported(); i++) {
            Thread.sleep(50);
        }
        assertTrue("fetch failure reported", failureReported());

        assertFalse(ADVConstant.INSTANCE.getSpOpen(context));
        assertNull(ADVConstant.INSTANCE.getSpOrder(context));
        assertFalse(ADVConstant.INSTANCE.getFullVideoOpen(context));
        // With no saved config the full-video hot interval answers 5, not 0.
        assertEquals(5, SMHolder.Companion.getInstance().getHot()
                .getHotIntervalTime(context, ADVConstant.FULLVIDEO_ADV_TYPE));
        // A failed fetch still lets the launcher go on to MainActivity.
        assertEquals(MainActivity.class.getName(), AdsTestSupport.nextStarted(launcher));
    }

    private boolean failureReported() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains("127.0.0.1:" + System.getProperty("http.proxyPort"))) {
                return true;
            }
        }
        return false;
    }
}
