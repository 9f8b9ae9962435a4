/*
 * Shows an about screen inside a host layout. The activity reads an optional banner flag and an
 * optional string extra from the launching intent, builds an IAboutView, and passes both values to
 * it. A back image closes the activity. getResources forces a default Configuration whenever the
 * font scale is not 1.0, and onConfigurationChanged calls it so the reset is applied again after a
 * system font change.
 */
package com.pelverix.body;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AboutActivity extends Activity {
    /**
     * Holds the intent keys; decodeString XORs a slice of this table with a key, so changing one
     * key means re-encoding its slice with the same XOR key.
     */
    private static short[] encodedChars = new short[]{6180, 6201, 6197, 6195, 6176, 6149, 6176, 6197, 6176, 6739, 6729, 6761, 6738, 6741, 6733, 6776, 6747, 6740, 6740, 6751, 6728, 15634, 15640, 15627, 15637, 15630, 15638};
    private IAboutView aboutView;
    private LinearLayout mAboutLayout;
    private ImageView mBack;
    private boolean mIsShowBanner = false;
    private String mICPNum;
    private TextView mTitle;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ido_toolbox_about);
        // initIntentData must run before initView, because initView passes mIsShowBanner and
        // mICPNum on to the view.
        initIntentData();
        initView();
    }

    private void initIntentData() {
        if (getIntent() != null) {
            // The banner flag sits inside a nested Bundle extra; if that bundle is missing,
            // mIsShowBanner stays false.
            Bundle bundle = getIntent().getBundleExtra(decodeString(0, 9, 6209));
            if (bundle != null) {
                this.mIsShowBanner = bundle.getBoolean(decodeString(9, 21, 6714), false);
            }
            // Without this extra mICPNum stays null, and IAboutView.showICP then hides the ICP
            // row.
            if (getIntent().hasExtra(decodeString(21, 27, 15739))) {
                this.mICPNum = getIntent().getStringExtra(decodeString(21, 27, 15739));
            }
        }
    }

    private void initView() {
        this.mAboutLayout = (LinearLayout) findViewById(R.id.about_layout_view);
        this.mTitle = (TextView) findViewById(R.id.about_title);
        this.aboutView = new IAboutView(this);
        this.mAboutLayout.addView(this.aboutView);
        this.mBack = (ImageView) findViewById(R.id.back);
        this.mBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AboutActivity.this.finish();
            }
        });
        // showBanner also attaches the banner's tap handler, so it is called even when the flag is
        // false.
        this.aboutView.showBanner(this.mIsShowBanner);
        this.aboutView.showICP(this.mICPNum);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here resets a non-default font scale before the superclass handles
        // the change.
        if (newConfig.fontScale != 1.0f) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    public Resources getResources() {
        Resources res = super.getResources();
        // For example, a fontScale of 1.3 triggers the reset, while 1.0 leaves the resources
        // untouched; setToDefaults resets every field, not only fontScale.
        if (res.getConfiguration().fontScale != 1.0f) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    protected void onResume() {
        super.onResume();
    }

    // XOR-decodes the slice [indexStart, indexEnd) of encodedChars with the given key
    private static String decodeString(int indexStart, int indexEnd, int key) {
        char[] charArray = new char[(indexEnd - indexStart)];
        for (int i = 0; i < indexEnd - indexStart; i++) {
            // Each short is XORed with the key and truncated to a 16-bit char; a slice where
            // indexEnd is less than indexStart would fail with NegativeArraySizeException at the
            // array allocation.
            charArray[i] = (char) (encodedChars[indexStart + i] ^ key);
        }
        return new String(charArray);
    }
}
