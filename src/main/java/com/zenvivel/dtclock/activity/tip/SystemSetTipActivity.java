package com.zenvivel.dtclock.activity.tip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.clock.R;

/**
 * A tip shown next to a system settings page: which switch to turn on there. The caller passes
 * the kind as an int extra: TIP_FLOAT_WINDOW for the overlay page, TIP_PERMISSION for the
 * permission / auto-start page. A tap closes it.
 */
public class SystemSetTipActivity extends Activity {

    /**
     * Values of the int extra. Any value other than TIP_FLOAT_WINDOW shows the permission text.
     */
    public static final int TIP_PERMISSION = 19997;
    public static final int TIP_FLOAT_WINDOW = 19999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_set_tip);
        TextView tipTxt = findViewById(R.id.tip_txt);
        String appName = getString(R.string.app_name);
        // A missing or unknown kind falls back to the permission tip.
        if (getTipType() == TIP_FLOAT_WINDOW) {
            tipTxt.setText(getString(R.string.tip_float_window, appName));
        } else {
            tipTxt.setText(getString(R.string.tip_permission, appName));
        }
        // The whole content view takes the tap, so touching anywhere closes the tip.
        findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The callers' extra key is their own; the first int extra is the tip kind.
     */
    private int getTipType() {
        // With no int extra the tip kind is TIP_PERMISSION. If several int extras are present, the
        // one returned depends on the bundle's key order.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof Integer) {
                    return (Integer) value;
                }
            }
        }
        return TIP_PERMISSION;
    }
}
