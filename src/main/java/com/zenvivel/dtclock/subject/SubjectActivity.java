package com.zenvivel.dtclock.subject;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.activity.BaseActivity;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;

/**
 * Chooses the alarm screen theme: 0 = tasteful (ThemeGraceFloatView), 1 = warm
 * (ThemeWarmthFloatView), as ClockService reads it. The chosen one carries the point.
 */
public class SubjectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stored in preferences and read by ClockService, so these values must not change.
     */
    public static final int THEME_TASTEFUL = 0;
    public static final int THEME_WARM = 1;

    private ImageView mThem1ChosedPoint;
    private ImageView mThem2ChosedPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        mThem1ChosedPoint = findViewById(R.id.them1_chosed_point);
        mThem2ChosedPoint = findViewById(R.id.them2_chosed_point);
        // Both points use the same image. Visibility alone shows the choice.
        mThem1ChosedPoint.setImageResource(R.drawable.theme_chosed_point);
        mThem2ChosedPoint.setImageResource(R.drawable.theme_chosed_point);
        ((ImageView) findViewById(R.id.them1_img)).setImageResource(R.drawable.theme_tasteful_preview);
        ((ImageView) findViewById(R.id.them2_img)).setImageResource(R.drawable.theme_warm_preview);
        findViewById(R.id.theme1_chose_ry).setOnClickListener(this);
        findViewById(R.id.theme2_chose_ry).setOnClickListener(this);
        findViewById(R.id.them1_img).setOnClickListener(this);
        findViewById(R.id.them2_img).setOnClickListener(this);
        // A stored id other than 0 or 1 hides both points.
        showChosen(SharedPreferenceCfg.getThemeID(this));
    }

    @Override
    public void onClick(View v) {
        // The row and its preview image choose the same theme.
        switch (v.getId()) {
            case R.id.theme1_chose_ry:
            case R.id.them1_img:
                choose(THEME_TASTEFUL);
                break;
            case R.id.theme2_chose_ry:
            case R.id.them2_img:
                choose(THEME_WARM);
                break;
            default:
                break;
        }
    }

    private void choose(int themeID) {
        // Saved before the points update, so the screen shows what is stored.
        SharedPreferenceCfg.setThemeID(this, themeID);
        showChosen(themeID);
    }

    private void showChosen(int themeID) {
        // INVISIBLE keeps the point's space, so the rows don't shift when the choice changes.
        mThem1ChosedPoint.setVisibility(themeID == THEME_TASTEFUL ? View.VISIBLE : View.INVISIBLE);
        mThem2ChosedPoint.setVisibility(themeID == THEME_WARM ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected Activity getInstance() {
        return this;
    }

    @Override
    protected String getName() {
        return SubjectActivity.class.getSimpleName();
    }
}
