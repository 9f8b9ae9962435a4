package com.zenvivel.dtclock.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenvivel.clock.R;

/**
 * Shown after an online ring was set as the alarm ring (layout rings_dialog, the two buttons of the
 * weather prompt). Both buttons close it; setId keeps the ring it was shown for.
 */
public class RingsDialog extends Dialog implements View.OnClickListener {

    private String mId;

    public RingsDialog(Context context) {
        super(context);
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons exist only after setContentView, so the listeners are set after it.
        setContentView(R.layout.rings_dialog);
        findViewById(R.id.weather_cancel).setOnClickListener(this);
        findViewById(R.id.weather_download).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Either button only closes the dialog.
        dismiss();
    }
}
