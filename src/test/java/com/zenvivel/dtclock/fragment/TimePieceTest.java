package com.zenvivel.dtclock.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lis.wheelview.WheelView;
import com.zenvivel.clock.R;
import com.zenvivel.dtclock.MenuHost;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.service.TimepieceService2;
import com.zenvivel.dtclock.timepiece_dialog.TimepieceRingActivity;
import com.zenvivel.dtclock.view.CircularSeekBar;
import com.zenvivel.dtclock.worker.PhoneWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Tab 3: the countdown runs in TimepieceService2 on its own timer thread against wall-clock time,
 * so the tests let real time pass.
 */
@RunWith(RobolectricTestRunner.class)
public class TimePieceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<TimepieceService2> service;
    private ActivityController<MainActivity> main;
    private View page;
    private CircularSeekBar dial;

    @Before
    public void openTimerTab() {
        // Android's part of bindService: the running service hands its binder to the page.
        Intent intent = new Intent(app, TimepieceService2.class);
        // The service is created and its binder registered before MainActivity is built, so a bind
        // made while the activity sets up reaches this service instance.
        service = Robolectric.buildService(TimepieceService2.class, intent).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TimepieceService2.class), service.get().onBind(intent));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.timepiece_indicate).performClick();
        idle();
        // Drain every activity started so far, so that later checks of the next started activity
        // see only what the timer starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the first-run screens MainActivity opens are not this tab's
        }
        page = MenuHost.tab(main.get(), TimePieceFragment.class).getView();
        dial = page.findViewById(R.id.clock_bar);
        tapDial(); // the first tap dismisses the first-use guide
    }

    @After
    public void stopTimer() {
        // Stop the countdown so its timer thread does not keep running into the next test.
        page.findViewById(R.id.stop_btn).performClick();
    }

    @Test
    public void threeSecondTimerRingsAndClosingStopsTheSound() throws Exception {
        setTimeOnWheel(3);
        assertEquals("00:03", dial.getCenterText().toString());
        page.findViewById(R.id.start_btn).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.two_btn_ly).getVisibility());

        Intent ring = null;
        // Poll up to 30 times, 200 ms apart. That allows about 6 s for a 3 s timer to ring.
        for (int i = 0; i < 30 && ring == null; i++) {
            wait(200);
            ring = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(TimepieceRingActivity.class.getName(), ring.getComponent().getClassName());
        // Once the ring starts, the page shows the start button again.
        assertEquals(View.VISIBLE, page.findViewById(R.id.start_btn).getVisibility());

        // Give every data source a default media info so that the ring screen's player can prepare
        // and start under Robolectric. This must be set before the ring activity is built.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        TimepieceRingActivity screen = Robolectric.buildActivity(TimepieceRingActivity.class, ring).setup().get();
        // The player and the phone callback are read by their private field names, so renaming
        // those fields breaks this test.
        MediaPlayer player = ReflectionHelpers.getField(screen, "mPlayer");
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // a phone call pauses the ring, and its end starts it again
        PhoneWorker.PhoneCallback calls = ReflectionHelpers.getField(screen, "mPhoneCallback");
        calls.onCallRing();
        assertFalse(player.isPlaying());
        calls.onCallOver();
        assertTrue(player.isPlaying());
        screen.findViewById(R.id.close_btn).performClick();
        assertFalse(player.isPlaying());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pausingAndResumingKeepsTheTimeLeft() throws Exception {
        setTimeOnWheel(5);
        page.findViewById(R.id.start_btn).performClick();
        // 1.3 s lets at least one whole second tick off 00:05.
        wait(1300);
        String left = dial.getCenterText().toString();
        assertNotEquals("00:05", left);

        TextView pauseBtn = page.findViewById(R.id.pause_btn);
        pauseBtn.performClick();
        // Pausing must release the wake lock the running timer holds.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        wait(1500);
        // Real time passes while paused, but the display must not move.
        assertEquals(left, dial.getCenterText().toString());

        // Leaving the app and coming back: the page saves and restores the paused timer, and the
        // service, started again by the page, leaves it paused.
        main.pause().stop();
        main.start().resume();
        // flags 0 and startId 2 stand for a second start of the same service.
        service.startCommand(0, 2);
        wait(1500);
        assertEquals(left, dial.getCenterText().toString());
        assertEquals(app.getString(R.string.restart), pauseBtn.getText().toString());

        pauseBtn.performClick();
        wait(1200);
        // After resuming for 1.2 s the time must drop by 1 or 2 seconds. For example, 00:04 may
        // become 00:03 or 00:02.
        int before = seconds(left);
        int now = seconds(dial.getCenterText().toString());
        assertTrue(left + " then " + now, now < before && now >= before - 2);
        // Time is still left, so the ring screen must not have opened.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aChosenNoteTitlesTheTimer() {
        page.findViewById(R.id.notes_ly).performClick();
        GridView notes = page.findViewById(R.id.notes_gv);
        assertEquals(View.VISIBLE, page.findViewById(R.id.note_ly).getVisibility());
        // Grid position 0 shows the first entry of the scratchpad array.
        String first = app.getResources().getStringArray(R.array.scratchpad)[0];
        View item = notes.getAdapter().getView(0, null, notes);
        assertEquals(first, ((TextView) item.findViewById(R.id.item_pop_txt)).getText().toString());

        notes.performItemClick(item, 0, 0);
        assertEquals(View.GONE, page.findViewById(R.id.note_ly).getVisibility());
        assertEquals(first, ((TextView) page.findViewById(R.id.title_name)).getText().toString());
        // The title is also kept in the saved timer state, not only on screen.
        assertEquals(first, TimePieceFragmentMgr.getTimepieceState(app).titleName);
    }

    @Test
    public void startingAtZeroOnlyAsksForATime() throws Exception {
        // The wheels were never set, so the time is zero.
        page.findViewById(R.id.start_btn).performClick();
        assertEquals(app.getString(R.string.toast_set_time_timepiece), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.two_btn_ly).getVisibility());
        // Wait a little to show that nothing rings.
        wait(300);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * The wheel with id year takes the minutes and month takes the seconds, so 75 gives 1 and 15.
     * The tap must open the wheel panel first.
     */
    private void setTimeOnWheel(int seconds) {
        tapDial();
        assertEquals(View.VISIBLE, ((View) page.findViewById(R.id.wheel_sure_ly).getParent()).getVisibility());
        ((WheelView) page.findViewById(R.id.year)).setCurrentItem(seconds / 60);
        ((WheelView) page.findViewById(R.id.month)).setCurrentItem(seconds % 60);
        page.findViewById(R.id.wheel_sure_ly).performClick();
    }

    /**
     * Down and up at the same centre point 50 ms apart read as a tap, not a drag. Idling runs what
     * the tap posted.
     */
    private void tapDial() {
        float x = dial.getWidth() / 2f;
        float y = dial.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Split on any non-digit: "04:37" gives 4 * 60 + 37 = 277. Only the first two fields count.
     */
    private static int seconds(String mmss) {
        String[] parts = mmss.split("\\D");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /**
     * Sleep in real time for the service's own thread, then run the main-looper tasks it posted
     * meanwhile.
     */
    private static void wait(int millis) throws InterruptedException {
        Thread.sleep(millis);
        idle();
    }

    /**
     * The main looper runs only when told, so UI updates posted from other threads appear only
     * after this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
