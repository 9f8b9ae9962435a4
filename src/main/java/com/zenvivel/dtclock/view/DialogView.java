package com.zenvivel.dtclock.view;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.constant.ViewFactoryPool;

import java.util.Locale;

/**
 * The older alarm overlay (layout dialog): shows the alarm time over other apps as soon as it is
 * built; close also clears the alarm's notification, wait only hides the overlay. The tag is the
 * ClockBean, which ViewFactoryPool matches by clockId.
 */
public class DialogView extends FrameLayout implements View.OnClickListener {

    private final WindowManager mWindowManager;
    private final NotificationManager mNotificationManager;
    private final ClockBean mClockBean;

    public DialogView(Context context, ClockBean clockBean, NotificationManager notificationManager) {
        super(context);
        mClockBean = clockBean;
        mNotificationManager = notificationManager;
        setTag(clockBean);
        LayoutInflater.from(context).inflate(R.layout.dialog, this, true);
        ((TextView) findViewById(R.id.clock_time_txt)).setText(String.format(Locale.getDefault(), "%02d:%02d",
                clockBean.getSetHour(), clockBean.getSetMin()));
        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.wait_btn).setOnClickListener(this);

        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission; without it addView
        // throws and the view is never built.
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        // Building this view shows it at once, so construct it only when the alarm is to appear.
        mWindowManager.addView(this, params);
    }

    @Override
    public void onClick(View v) {
        // Only close cancels the notification, by clockId; wait leaves it and only removes the
        // overlay.
        if (v.getId() == R.id.close_btn && mNotificationManager != null) {
            mNotificationManager.cancel(mClockBean.clockId);
        }
        removeSelf();
        // Both buttons take the view off the screen and out of the pool.
        ViewFactoryPool.getInstance().removeView(this);
    }

    /** Takes the overlay off the screen. */
    public void removeSelf() {
        // Makes a second call harmless; WindowManager.removeView throws for a view it does not
        // hold.
        if (isAttachedToWindow()) {
            mWindowManager.removeView(this);
        }
    }
}
