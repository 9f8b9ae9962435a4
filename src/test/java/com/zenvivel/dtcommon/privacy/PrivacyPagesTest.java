package com.zenvivel.dtcommon.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.widget.TextView;

import com.zenvivel.dtclock.MenuHost;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;
import com.zenvivel.dtcommon.R;
import com.zenvivel.switchmodel.AdsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPagesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The menu's privacy and agreement entries open their text pages. */
    @Test
    public void menuOpensPrivacyAndAgreementPages() {
        // Set before launchMain, because MainActivity is built inside that call and anything it
        // reads at start must already be stored.
        SharedPreferenceCfg.setIsUsedApp(context, true);
        MainActivity main = MenuHost.launchMain();
        main.findViewById(com.zenvivel.clock.R.id.privacy_txt).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // its own intent and not the previous one.
        assertPage(shadowOf(main).getNextStartedActivity(), PrivacyPolicyActivity.class, R.string.privacy_policy_title);
        main.findViewById(com.zenvivel.clock.R.id.xieyi_txt).performClick();
        assertPage(shadowOf(main).getNextStartedActivity(), AgreementActivity.class, R.string.privacy_agreement_title);
    }

    /** At the first start the agreement's links open the pages, and declining asks again; leaving closes the app. */
    @Test
    public void launcherAgreementLinksAndDecline() {
        Activity launcher = AdsTestSupport.launch().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        TextView content = agreement.findViewById(R.id.msg);
        // The test needs exactly two ClickText spans, with the agreement link first and the
        // privacy link second in the array.
        ClickText[] links = ((Spanned) content.getText()).getSpans(0, content.getText().length(), ClickText.class);
        assertEquals(2, links.length);
        // Calls the span directly instead of tapping the text, so only the span's own action is
        // checked.
        links[0].onClick(content);
        assertEquals(AgreementActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(content);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        agreement.findViewById(R.id.user_privacy_none).performClick();
        // Declining opens a second dialog, and getLatestDialog now returns that one, not the
        // agreement.
        AlertDialog unJoin = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(unJoin.isShowing());
        unJoin.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs work posted by the button's handler, so a finish queued there has happened before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
    }

    /**
     * Checks that the intent targets the page, then builds the page from that same intent so its
     * extras reach it. The title must match and the back view must finish it.
     */
    private void assertPage(Intent intent, Class<? extends Activity> page, int title) {
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the views exist before findViewById.
        Activity shown = Robolectric.buildActivity(page, intent).setup().get();
        assertEquals(shown.getString(title),
                ((TextView) shown.findViewById(R.id.privacy_page_title)).getText().toString());
        shown.findViewById(R.id.privacy_page_back).performClick();
        assertTrue(shown.isFinishing());
    }
}
