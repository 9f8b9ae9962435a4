package com.zenvivel.dtclock.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.alarm_dialog.RingHost;
import com.zenvivel.dtclock.bean.ClockBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J15: the theme chosen from the side menu is the ring screen shown. */
@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest {

    @Test
    public void warmThemeChosenInSubjectActivityIsTheRingScreenShown() throws Exception {
        RingHost host = new RingHost();
        MainActivity main = host.startProgram();
        ClockBean bean = host.addAlarmNow();

        // The side menu's entry is searched from the decor view.
        main.getWindow().getDecorView().findViewById(R.id.subject_txt).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SubjectActivity.class.getName(), started.getComponent().getClassName());
        SubjectActivity subject = Robolectric.buildActivity(SubjectActivity.class, started).setup().get();
        subject.findViewById(R.id.theme2_chose_ry).performClick();
        // The click alone keeps the choice; the screen is closed before the alarm fires.
        subject.finish();

        host.fire(bean);

        // pull_door is the warm theme's ring screen.
        assertEquals(R.id.pull_door, host.ringScreen().getId());
        assertTrue(host.soundPlaying());
    }
}
