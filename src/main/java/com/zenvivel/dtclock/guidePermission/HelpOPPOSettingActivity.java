/*
 * A guide screen built from activity_opposetting that reports an event through UMPostUtils when it
 * is created. Tapping back finishes it; tapping permission_click reports a second event and then
 * opens this app's settings through HelpChannelUtils.goIntentSetting.
 */
package com.zenvivel.dtclock.guidePermission;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvivel.clock.R;
import com.zenvivel.umlibrary.UMPostUtils;

public class HelpOPPOSettingActivity extends AppCompatActivity {


    /**
     * Two decoded event names share this table: [0,26) is sent on creation and [26,52) on the
     * permission button tap.
     */
    private static short[] encodedChars = new short[]{26188, 26182, 26188, 26187, 26202, 26194, 26208, 26206, 26186, 26187, 26199, 26192, 26189, 26198, 26187, 26182, 26208, 26191, 26206, 26200, 26202, 26208, 26188, 26199, 26192, 26184, 10753, 10763, 10753, 10758, 10775, 10783, 10797, 10771, 10759, 10758, 10778, 10781, 10752, 10779, 10758, 10763, 10797, 10753, 10775, 10758, 10797, 10769, 10782, 10779, 10769, 10777};

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.permission_click)
    ImageView permissionClick;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opposetting);
        // Binding must come after setContentView, since it looks the views up in the inflated
        // layout; until then back and permissionClick are null.
        ButterKnife.bind(this);
        UMPostUtils.INSTANCE.onEvent(this, decodeString(0, 26, 26175));
    }

    @OnClick({R.id.back, R.id.permission_click})
    public void onViewClicked(View view) {
        // Only the two bound ids are handled; any other view id does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.permission_click:
                // The event is reported before the settings screen opens, so it is counted even if
                // no settings activity can be started.
                UMPostUtils.INSTANCE.onEvent(this, decodeString(26, 52, 10866));
                HelpChannelUtils.goIntentSetting(this);
                break;
        }
    }

    // XOR-decodes the chars [start, end) of encodedChars with the given key
    private static String decodeString(int start, int end, int key) {
        char[] charset = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            charset[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(charset);
    }
}
