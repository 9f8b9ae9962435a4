package com.zenvivel.dtclock.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.service.TimepieceService2;
import com.zenvivel.dtclock.timepiece_dialog.TimepieceRingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmpShotTimer {
    @Test
    public void shots() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TimepieceService2.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TimepieceService2.class),
                Robolectric.buildService(TimepieceService2.class, intent).create().get().onBind(intent));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.stopwatch_indicate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shot("sw", main.getWindow().getDecorView());
        main.findViewById(R.id.timepiece_indicate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shot("tp", main.getWindow().getDecorView());
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo());
        Activity ring = Robolectric.buildActivity(TimepieceRingActivity.class).setup().get();
        shot("ring", ring.getWindow().getDecorView());
    }
    private void shot(String name, View root) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(new File("/tmp/timer-" + name + ".png"))) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
}
