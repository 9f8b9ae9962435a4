package com.zenvivel.dtclock.guidePermission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.MenuHost;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;
import com.zenvivel.dtclock.view.LimitsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LegacyRomGuideTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** LimitsDialog picks the make's help screen; its button opens the app's system settings page. */
    @Test
    public void limitsDialogOpensTheMakesHelpScreen() throws Exception {
        check("OPPO", HelpOPPOSettingActivity.class);
        check("Xiaomi", HelpXMActivity.class);
        check("vivo", HelpVivoActivity.class);
    }

    /**
     * Each call sets the make and launches a fresh MainActivity, so the three makes share no
     * dialog or screen.
     */
    private void check(String make, Class<? extends Activity> help) throws Exception {
        MenuHost.asVendor(make);
        SharedPreferenceCfg.setIsUsedApp(context, true);
        MainActivity main = MenuHost.launchMain();
        LimitsDialog dialog = new LimitsDialog(main);
        dialog.show();
        dialog.findViewById(R.id.limits_download).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // The make is the failure message, so a failing vendor names itself.
        assertEquals(make, help.getName(), started.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(help, started).setup().get();
        screen.findViewById(R.id.permission_click).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The details page is opened for this package, as "package:<name>".
        assertEquals(context.getPackageName(), settings.getData().getSchemeSpecificPart());
        // Run what the settings click posted before pressing back.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.back).performClick();
        assertEquals(true, screen.isFinishing());
    }
}
