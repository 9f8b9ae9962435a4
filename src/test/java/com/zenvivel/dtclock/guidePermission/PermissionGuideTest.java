package com.zenvivel.dtclock.guidePermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.MenuHost;
import com.zenvivel.dtclock.activity.GetupClockActivity;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;
import com.zenvivel.dtclock.dialog.FindAndOpenDialog;
import com.zenvivel.dtclock.dialog.HuaweiAutoStartGuideDialog;
import com.zenvivel.dtclock.dialog.OppoAutoStartGuideDialog;
import com.zenvivel.dtclock.dialog.VivoBackgroundRunGuideDialog;
import com.zenvivel.dtclock.dialog.VivoFloatViewGuideDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** First run on an ordinary device: the get-up alarm, then the overlay guide, which holds back until granted. */
    @Test
    public void firstRunGuideHoldsBackUntilOverlayIsGranted() {
        // The app is not marked as used here, so this launch is the first run.
        MainActivity main = MenuHost.launchMain();
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(Help3PermissionActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(GetupClockActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Activity help = Robolectric.buildActivity(Help3PermissionActivity.class, guide).setup().get();
        // Back is ignored while the overlay permission is not granted.
        help.onBackPressed();
        assertFalse(help.isFinishing());

        help.findViewById(R.id.start_float_btn).performClick();
        // The dialog's start button leads to the system overlay page.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_start).performClick();
        assertOverlayPage(shadowOf(help).getNextStartedActivity());

        // Granting the overlay is what lets back close the guide.
        ShadowSettings.setCanDrawOverlays(true);
        help.onBackPressed();
        assertTrue(help.isFinishing());
    }

    /** The menu's permission entry on each vendor: that vendor's guide dialogs and settings pages. */
    @Test
    public void eachVendorGetsItsOwnSteps() throws Exception {
        // Meizu is expected to get the same dialogs as HUAWEI.
        checkVendor("HUAWEI", FindAndOpenDialog.class, HuaweiAutoStartGuideDialog.class);
        checkVendor("OPPO", FindAndOpenDialog.class, OppoAutoStartGuideDialog.class);
        checkVendor("vivo", VivoFloatViewGuideDialog.class, VivoBackgroundRunGuideDialog.class);
        checkVendor("Meizu", FindAndOpenDialog.class, HuaweiAutoStartGuideDialog.class);
    }

    /**
     * floatGuide is the dialog for the overlay button and autoStartGuide the one for the
     * background-run button.
     */
    private void checkVendor(String make, Class<?> floatGuide, Class<?> autoStartGuide) throws Exception {
        MenuHost.asVendor(make);
        SharedPreferenceCfg.setIsUsedApp(context, true);
        MainActivity main = MenuHost.launchMain();
        main.findViewById(R.id.permission_txt).performClick();
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(make, Help2PermissionActivity.class.getName(), guide.getComponent().getClassName());
        Activity help = Robolectric.buildActivity(Help2PermissionActivity.class, guide).setup().get();

        help.findViewById(R.id.start_float_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The exact class must match; a subclass fails here.
        assertEquals(make, floatGuide, dialog.getClass());
        dialog.findViewById(R.id.btn_start).performClick();
        assertOverlayPage(shadowOf(help).getNextStartedActivity());

        help.findViewById(R.id.start_auto_backrun_btn).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(make, autoStartGuide, dialog.getClass());
        dialog.findViewById(R.id.btn_start).performClick();
        Intent settings = shadowOf(help).getNextStartedActivity();
        // Only the package is checked: the auto-start page must belong to another app, and it
        // differs per make.
        assertNotEquals(make, context.getPackageName(), settings.getComponent().getPackageName());
    }

    /**
     * The overlay page is the system overlay permission action for this package's "package:" URI.
     */
    private void assertOverlayPage(Intent intent) {
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        assertEquals(context.getPackageName(), intent.getData().getSchemeSpecificPart());
    }
}
