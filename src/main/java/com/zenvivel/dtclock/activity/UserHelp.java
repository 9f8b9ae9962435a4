package com.zenvivel.dtclock.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.guidePermission.HelpChannelUtils;
import com.zenvivel.dtclock.guidePermission.PermissionUtils;

/**
 * Help page: how to keep the alarms running (auto-start and the battery white list). A launch
 * with the special int extra (MainActivity.startUserHelp, value 11111) also shows the overlay
 * permission part.
 */
public class UserHelp extends BaseActivity implements View.OnClickListener {

    public static final int SPECIAL_HELP = 11111;

    private RelativeLayout mSpecialRy;
    private RelativeLayout mWhiteListRy;
    private Button mGoToSetStartSelf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_help);
        mGoToSetStartSelf = findViewById(R.id.go_to_set_start_self);
        mWhiteListRy = findViewById(R.id.white_list_ry);
        mSpecialRy = findViewById(R.id.special_ry);
        mGoToSetStartSelf.setOnClickListener(this);
        mWhiteListRy.setOnClickListener(this);
        mSpecialRy.setOnClickListener(this);
        // The overlay part shows only on the special launch; its text and image take the same
        // visibility.
        mSpecialRy.setVisibility(isSpecialHelp() ? View.VISIBLE : View.GONE);
        findViewById(R.id.special_txt).setVisibility(mSpecialRy.getVisibility());
        findViewById(R.id.spcial_img).setVisibility(mSpecialRy.getVisibility());
    }

    /**
     * The caller's extra key is its own; any int extra equal to SPECIAL_HELP counts.
     */
    private boolean isSpecialHelp() {
        Bundle extras = getIntent().getExtras();
        // No extras means the plain help page.
        if (extras == null) {
            return false;
        }
        for (String key : extras.keySet()) {
            // Boxed compare: only an Integer counts, so a string "11111" or a long 11111L does
            // not.
            if (Integer.valueOf(SPECIAL_HELP).equals(extras.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_to_set_start_self:
                PermissionUtils.startAutoStartSetting(this);
                break;
            case R.id.white_list_ry:
                HelpChannelUtils.goIntentSetting(this);
                break;
            case R.id.special_ry:
                PermissionUtils.startFloatViewPermission(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected Activity getInstance() {
        return this;
    }

    @Override
    protected String getName() {
        return UserHelp.class.getSimpleName();
    }
}
