/*
 * A guide screen built from activity_xiaomisetting with the same flow as the other help
 * activities. Creation reports an event through UMPostUtils; back finishes the screen;
 * permission_click reports a second event and opens this app's settings directly through
 * HelpChannelUtils.goIntentSetting.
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

public class HelpXMActivity extends AppCompatActivity {
    /**
     * Index range [0,26) is the creation event name and [26,52) is the permission tap event name,
     * each decoded with its own key.
     */
    private static short[] encodedChars = new short[]{26996, 27006, 26996, 26995, 26978, 26986, 26968, 26982, 26994, 26995, 26991, 26984, 26997, 26990, 26995, 27006, 26968, 26999, 26982, 26976, 26978, 26968, 26996, 26991, 26984, 26992, 16382, 16372, 16382, 16377, 16360, 16352, 16338, 16364, 16376, 16377, 16357, 16354, 16383, 16356, 16377, 16372, 16338, 16382, 16360, 16377, 16338, 16366, 16353, 16356, 16366, 16358};

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.permission_click)
    ImageView permissionClick;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaomisetting);
        // Binding depends on setContentView having inflated the layout; before that the bound
        // fields are null.
        ButterKnife.bind(this);
        UMPostUtils.INSTANCE.onEvent(this, decodeString(0, 26, 26887));
    }

    @OnClick({R.id.back, R.id.permission_click})
    public void onViewClicked(View view) {
        // Views other than back and permission_click are ignored.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.permission_click:
                // The event goes out first; goIntentSetting then only logs a failure, so the
                // screen stays open if settings cannot start.
                UMPostUtils.INSTANCE.onEvent(this, decodeString(26, 52, 16269));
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
