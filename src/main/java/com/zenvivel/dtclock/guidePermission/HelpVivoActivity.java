/*
 * A guide screen built from activity_vivosetting that reports an open event through UMPostUtils.
 * Tapping back closes it; tapping permission_click reports a tap event and hands off to
 * HelpChannelUtils.goVVPActivity, which tries the general app-settings screen before its
 * vivo-specific action.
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

public class HelpVivoActivity extends AppCompatActivity {
    /**
     * [0,26) holds the decoded event name sent from onCreate and [26,52) the one sent on the
     * permission button tap.
     */
    private static short[] encodedChars = new short[]{31483, 31473, 31483, 31484, 31469, 31461, 31447, 31465, 31485, 31484, 31456, 31463, 31482, 31457, 31484, 31473, 31447, 31480, 31465, 31471, 31469, 31447, 31483, 31456, 31463, 31487, 9573, 9583, 9573, 9570, 9587, 9595, 9545, 9591, 9571, 9570, 9598, 9593, 9572, 9599, 9570, 9583, 9545, 9573, 9587, 9570, 9545, 9589, 9594, 9599, 9589, 9597};

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.permission_click)
    ImageView permissionClick;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vivosetting);
        // The views must already be inflated by setContentView before ButterKnife binds back and
        // permissionClick.
        ButterKnife.bind(this);
        UMPostUtils.INSTANCE.onEvent(this, decodeString(0, 26, 31368));
    }

    @OnClick({R.id.back, R.id.permission_click})
    public void onViewClicked(View view) {
        // Ids other than back and permission_click fall through the switch without any action.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.permission_click:
                // The tap is reported before navigation starts, whether or not a settings screen
                // then opens.
                UMPostUtils.INSTANCE.onEvent(this, decodeString(26, 52, 9494));
                HelpChannelUtils.goVVPActivity(this);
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
