package com.zenvivel.dtclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.MenuHost;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** The feedback entry opens a mail chooser: a mail to the address, with the subject. */
    @Test
    public void feedbackSendsAMail() {
        // With the app marked as used, MainActivity does not queue the get-up screen, so the
        // chooser is the next started activity.
        SharedPreferenceCfg.setIsUsedApp(RuntimeEnvironment.getApplication(), true);
        MainActivity main = MenuHost.launchMain();
        main.findViewById(R.id.feed_back_txt).performClick();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // This class-typed getParcelableExtra is the form added in API 33.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The mailto address and the first EXTRA_EMAIL entry must be the same.
        assertEquals(mail.getData().getSchemeSpecificPart(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertFalse(mail.getStringExtra(Intent.EXTRA_SUBJECT).isEmpty());
    }
}
