/*
 * Shows a two-button dialog from the limits_dialog layout in which each press is reported as an
 * analytics event through UMPostUtils and then closes the dialog. The download button also opens a
 * permission help screen, chosen by goActionActivity from the HelpChannelUtils device checks. Each
 * listener carries its own encoded event name and decoder, kept inside the anonymous listener
 * rather than the dialog class.
 */
package com.zenvivel.dtclock.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.guidePermission.Help2PermissionActivity;
import com.zenvivel.dtclock.guidePermission.HelpChannelUtils;
import com.zenvivel.dtclock.guidePermission.HelpOPPOSettingActivity;
import com.zenvivel.dtclock.guidePermission.HelpVivoActivity;
import com.zenvivel.dtclock.guidePermission.HelpXMActivity;
import com.zenvivel.umlibrary.UMPostUtils;

public class LimitsDialog extends Dialog {
    TextView limits_cancel;
    TextView limits_download;

    Context context;



    public LimitsDialog(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.limits_dialog);
        limits_cancel = findViewById(R.id.limits_cancel);
        limits_download = findViewById(R.id.limits_download);

        limits_cancel.setOnClickListener(new View.OnClickListener() {
            // 23 entries, decoded with -31270 into the event name sent when cancel is pressed.
            private static short[] xorEncoded = {-31319, -31297, -31306, -31300, -31355, -31319, -31314, -31301, -31320, -31314, -31355, -31303, -31301, -31308, -31303, -31297, -31306, -31355, -31303, -31306, -31309, -31303, -31311};

            @Override
            public void onClick(View view) {
                // The event is posted before dismiss, so it is recorded even though the dialog
                // closes right after.
                UMPostUtils.INSTANCE.onEvent(context, decodeXor(0,23, -31270));
                dismiss();
            }

            // Builds the name from xorEncoded[l] up to but excluding xorEncoded[i], each XORed
            // with key; l=0 and i=23 cover the whole array.
            private static String decodeXor(int l, int i, int key) {
                char[] chars = new char[i - l];
                for (int k = 0; k < i - l; k++) {
                    chars[k] = (char) (xorEncoded[l + k] ^ key);
                }
                return new String(chars);
            }
        });
        limits_download.setOnClickListener(new View.OnClickListener() {
            // 19 entries, decoded with -27862 into the download button's event name.
            private static short[] xorEncoded = {-27815, -27825, -27834, -27828, -27787, -27815, -27810, -27829, -27816, -27810, -27787, -27835, -27836, -27787, -27831, -27834, -27837, -27831, -27839};

            @Override
            public void onClick(View view) {
                UMPostUtils.INSTANCE.onEvent(context, decodeXor(0,19, -27862));
                dismiss();
                // Runs after dismiss and uses the stored context rather than the dialog, so
                // opening the help screen does not need the dialog to be showing.
                goActionActivity();
            }

            private static String decodeXor(int l, int i, int key) {
                char[] chars = new char[i - l];
                for (int k = 0; k < i - l; k++) {
                    chars[k] = (char) (xorEncoded[l + k] ^ key);
                }
                return new String(chars);
            }
        });
    }

    /**
     * The checks run in this order and stop at the first match, so a device matching several gets
     * the earliest screen, and a device matching none falls back to HelpOPPOSettingActivity, the
     * same screen as the Oppo branch. The intents have no NEW_TASK flag, so context is expected to
     * be an Activity.
     */
    private void goActionActivity() {
        if (HelpChannelUtils.isHW()) {
            context.startActivity(new Intent(context, Help2PermissionActivity.class));
        } else if (HelpChannelUtils.isOppo()) {
            context.startActivity(new Intent(context, HelpOPPOSettingActivity.class));
        } else if (HelpChannelUtils.isXM()) {
            context.startActivity(new Intent(context, HelpXMActivity.class));
        } else if (HelpChannelUtils.isVivo()) {
            context.startActivity(new Intent(context, HelpVivoActivity.class));
        } else {
            context.startActivity(new Intent(context, HelpOPPOSettingActivity.class));
        }
    }


}
