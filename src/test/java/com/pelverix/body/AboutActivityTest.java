package com.pelverix.body;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zenvivel.dtcommon.privacy.AgreementActivity;
import com.zenvivel.dtcommon.privacy.PrivacyPolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** About lists the app, its version and the policy rows; the sound and shock switch values are kept. */
    @Test
    public void showsRowsAndKeepsSwitches() {
        Context app = RuntimeEnvironment.getApplication();
        // setup runs create, start and resume, so the views below exist before they are read.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(app, AboutActivity.class)).setup().get();

        assertEquals(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()),
                ((TextView) about.findViewById(R.id.more_name)).getText().toString());
        // Only the version prefix is checked, so any text after it can change.
        assertTrue(((TextView) about.findViewById(R.id.more_info_about_info_text)).getText().toString().startsWith("1.1.1"));
        about.findViewById(R.id.more_privacy_ry).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // agreement start.
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        about.findViewById(R.id.more_agreement_ry).performClick();
        assertEquals(AgreementActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        // The values are written through the activity and read through the application context, so
        // they must be stored where both contexts reach them.
        GlobalConfigMgr.setSound(about, true);
        GlobalConfigMgr.setShock(about, false);
        assertTrue(GlobalConfigMgr.getSound(app));
        assertFalse(GlobalConfigMgr.getShock(app));
    }
}
