package com.zenvivel.dtclock.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.MenuHost;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;
import com.zenvivel.dtclock.guidePermission.Help3PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserHelpTest {

    /**
     * The help entry opens the permission guide; a result of 100 opens UserHelp with its overlay
     * part, whose buttons open the settings pages.
     */
    @Test
    public void helpEntryAndHelpPage() {
        // Marked as used so the permission guide is the next started activity.
        SharedPreferenceCfg.setIsUsedApp(RuntimeEnvironment.getApplication(), true);
        MainActivity main = MenuHost.launchMain();
        main.findViewById(R.id.user_help_txt).performClick();
        assertEquals(Help3PermissionActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Only the result code of 100 is tested; the request code given is 0.
        shadowOf(main).callOnActivityResult(0, 100, null);
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(UserHelp.class.getName(), help.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(UserHelp.class, help).setup().get();
        // The overlay part is shown for this intent.
        assertEquals(View.VISIBLE, page.findViewById(R.id.special_ry).getVisibility());
        page.findViewById(R.id.special_ry).performClick();
        // Each button opens its own settings page, in the order tapped.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(page).getNextStartedActivity().getAction());
        page.findViewById(R.id.white_list_ry).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
    }
}
