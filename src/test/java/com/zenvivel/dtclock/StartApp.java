package com.zenvivel.dtclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelverix.body.AboutActivity;
import com.zenvivel.clock.R;
import com.zenvivel.dtclock.service.TimepieceService2;
import com.zenvivel.dtclock.view.CircularSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;

/**
 * Starts the program as Android would: the manifest's launcher activity, its looper run, the texts
 * on screen printed and each screen saved as a PNG under target/start/. Run with -Dtest=StartApp
 * (the name is outside surefire's test patterns, so `mvn test` doesn't count it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The binder must be registered before any activity is built, so that a bindService call
        // made during start-up finds it.
        bindTimepieceService(context);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = launch(launch);
        show("1-launcher", launcher);

        Dialog agreement = ShadowDialog.getLatestDialog();
        // When no agreement dialog is showing, this step is skipped and the launcher's next start
        // is read directly.
        if (agreement != null && agreement.isShowing()) {
            show("2-agreement", agreement.getWindow().getDecorView());
            agreement.findViewById(com.zenvivel.dtcommon.R.id.user_privacy_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("started: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        if (next != null) {
            Activity main = launch(next);
            show("3-main", main);
            int[] tabs = {R.id.time_indicate, R.id.stopwatch_indicate, R.id.timepiece_indicate};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                // The 1 s idle lets posted work from the tab switch run before the screenshot.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                show("4-tab-" + (i + 1), main);
            }
            View timer = main.findViewById(R.id.timepiece_ry);
            CircularSeekBar dial = timer.findViewById(R.id.clock_bar);
            long t = SystemClock.uptimeMillis();
            dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 360, 280, 0));
            dial.setProgress(90);
            timer.findViewById(R.id.start_btn).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show("5-timer-running", main);
            timer.findViewById(R.id.stop_btn).performClick();
        }
        show("6-about", launch(new Intent(context, AboutActivity.class)));
    }

    /** Android's part in bindService: the real service is created and its binder handed on. */
    public static void bindTimepieceService(Context context) {
        Intent intent = new Intent(context, TimepieceService2.class);
        // The real service is created, and its onBind result is what later bindService calls for
        // this component receive.
        IBinder binder = Robolectric.buildService(TimepieceService2.class, intent).create().get().onBind(intent);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, TimepieceService2.class), binder);
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void show(String name, Activity activity) throws Exception {
        show(name, activity.getWindow().getDecorView());
    }

    private void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        printTexts(root);
        // The path is relative to the working directory, which Maven sets to the module root.
        File dir = new File("target/start");
        dir.mkdirs();
        // 720x1280 px is the 360x640 dp of the @Config qualifiers at xhdpi's 2x density.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void printTexts(View view) {
        // Invisible and gone subtrees are skipped, so only text that is on screen gets printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out of the printout.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
