package com.zenvivel.dtclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zenvivel.dtclock.service.ClockService;
import com.zenvivel.dtclock.service.TimepieceService2;
import com.zenvivel.dtclock.utils.GlobalConfig;
import com.zenvivel.switchmodel.AdsTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The first start: the agreement, then the SDKs and the splash, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AdsTestSupport.freshStart(app);
    }

    @After
    public void tearDown() {
        AdsTestSupport.networkBack();
    }

    @Test
    public void agreementStartsServicesAndSdksThenSplashOpensMain() {
        SplashActivity launcher = AdsTestSupport.launch().get();
        assertTrue(startedServices().isEmpty());

        AdsTestSupport.tapAgreement(com.zenvivel.dtcommon.R.id.user_privacy_ok);

        assertTrue(GlobalConfig.getFirstStartAgreement(app));
        assertEquals(List.of(ClockService.class.getName(), TimepieceService2.class.getName()), startedServices());
        // No switch config yet: the splash has no source to try and goes on at once.
        assertEquals(MainActivity.class.getName(), AdsTestSupport.nextStarted(launcher));
        assertTrue(launcher.isFinishing());
    }

    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }
}
