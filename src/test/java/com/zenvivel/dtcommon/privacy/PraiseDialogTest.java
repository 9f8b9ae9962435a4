package com.zenvivel.dtcommon.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.zenvivel.dtclock.MenuHost;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;
import com.zenvivel.dtcommon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PraiseDialogTest {

    /** Not on the first start; once on the next one, where "rate" opens this app's store page; never again. */
    @Test
    public void praiseShowsOnceOnALaterStart() {
        // Marked as used, yet the first launch still must show no praise.
        SharedPreferenceCfg.setIsUsedApp(RuntimeEnvironment.getApplication(), true);
        MenuHost.launchMain();
        assertNull(praiseDialog());

        MainActivity second = MenuHost.launchMain();
        Dialog praise = praiseDialog();
        assertTrue(praise.isShowing());
        praise.findViewById(R.id.praise_ok).performClick();
        Intent market = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getDataString().endsWith(second.getPackageName()));

        // Clear the shown dialogs so the third launch is checked on its own.
        ShadowDialog.reset();
        MenuHost.launchMain();
        assertNull(praiseDialog());
    }

    /**
     * The dialog is found by its praise_ok button. Returns null when no shown dialog has one.
     */
    private Dialog praiseDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.praise_ok) != null) {
                return dialog;
            }
        }
        return null;
    }
}
