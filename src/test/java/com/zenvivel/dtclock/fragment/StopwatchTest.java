package com.zenvivel.dtclock.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.MenuHost;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.bean.MeterBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Tab 2: the stopwatch counts wall-clock time, so the test lets real time pass as well. */
@RunWith(RobolectricTestRunner.class)
public class StopwatchTest {

    @Test
    public void runsTakesTwoLapsPausesResumesAndResets() throws Exception {
        MainActivity main = MenuHost.launchMain();
        main.findViewById(R.id.stopwatch_indicate).performClick();
        View page = MenuHost.tab(main, StopwatchFragment.class).getView();
        TextView time = page.findViewById(R.id.time_text);
        ListView laps = page.findViewById(R.id.meter_list);
        Button startBtn = page.findViewById(R.id.start_btn);
        Button stopBtn = page.findViewById(R.id.stop_btn);
        Button meterBtn = page.findViewById(R.id.meter_btn);

        startBtn.performClick();
        run(0);
        run(300);
        meterBtn.performClick();
        run(300);
        meterBtn.performClick();
        run(0);
        assertEquals(2, laps.getAdapter().getCount());
        // Laps are listed newest first: item 0 is the second lap.
        MeterBean second = (MeterBean) laps.getAdapter().getItem(0);
        MeterBean first = (MeterBean) laps.getAdapter().getItem(1);
        assertTrue(first.time > 0 && second.time > first.time);
        // The first lap starts at zero, so its interval equals its total time.
        assertEquals(first.timeStr, first.intervalStr);

        stopBtn.performClick();
        run(0);
        String paused = time.getText().toString();
        run(1000);
        assertEquals(paused, time.getText().toString());
        assertEquals(main.getString(R.string.restart), stopBtn.getText().toString());

        stopBtn.performClick();
        run(0);
        run(300);
        // About 300 ms ran (about 3 tenths); under 10 shows the paused second was left out.
        int gained = tenths(time) - tenths(paused);
        // the second spent paused is not counted
        assertTrue("gained " + gained, gained > 0 && gained < 10);

        stopBtn.performClick();
        run(0);
        // After a stop, the lap button resets instead of taking a lap.
        meterBtn.performClick();
        run(0);
        assertEquals("00:00.0", time.getText().toString());
        assertEquals(0, laps.getAdapter().getCount());
        assertEquals(View.VISIBLE, startBtn.getVisibility());
    }

    private static void run(long millis) throws InterruptedException {
        Thread.sleep(millis);
        // Sleeping moves the wall clock the stopwatch reads; idleFor moves the looper clock so its
        // posted ticks run. Both are needed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int tenths(Object text) {
        String digits = text.toString().replaceAll("\\D", "");
        int n = Integer.parseInt(digits);
        // "MM:SS.t" gives digits MMSSt: "01:23.4" is 1234, so 1 × 600 + 234 = 834 tenths.
        return n / 1000 * 600 + n % 1000;
    }

    private static int tenths(TextView view) {
        return tenths(view.getText());
    }
}
