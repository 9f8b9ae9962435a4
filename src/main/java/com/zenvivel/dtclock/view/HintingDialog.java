/*
 * Shows a dialog from the hinting_dialog layout that records through SharedPreferenceCfg that the
 * honey tip has been shown, then stores a hint flag from its checkbox when its one button is
 * pressed. onCreate also reads whether the device runs MIUI or a Huawei ROM, and setStartSelf uses
 * those two flags to open the matching permission screen, so it depends on onCreate having run
 * first.
 */
package com.zenvivel.dtclock.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.activity.tip.SystemSetTipActivity;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;
import com.zenvivel.dtclock.utils.rom.HuaWeiRomUtils;
import com.zenvivel.dtcommon.utils.DevicesUtils_MIUI;

public class HintingDialog extends Dialog {

    Button hinting_download;

    CheckBox checkBox;
    Context context;

    private boolean mIsMUI; // 是否是小米
    private boolean mIsHuaWei;//是否是华为
    public HintingDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hinting_dialog);
        // Written as soon as the dialog is built and before any button is pressed, so closing it
        // by back or an outside touch still counts as shown.
        SharedPreferenceCfg.setIsHoneyTip(context,true);

        mIsMUI = DevicesUtils_MIUI.isMIUI();
        mIsHuaWei = HuaWeiRomUtils.isHuaWeiRom();

        checkBox = findViewById(R.id.hinting_checked);//不再提示
        hinting_download = findViewById(R.id.hinting_download);
        hinting_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored flag is the inverse of the checkbox state: checked stores false,
                // unchecked stores true, and the dialog closes either way.
                if (checkBox.isChecked()) {
                    SharedPreferenceCfg.setHintChecked(context, false);
                } else {
                    SharedPreferenceCfg.setHintChecked(context,true);
                }
                dismiss();
            }
        });
    }

    /**
     * Both flags stay false until onCreate fills them, so a call before then does nothing. MIUI is
     * tested first, so a device reporting both takes the MIUI path, and any other device gets no
     * action.
     */
    private void setStartSelf() {
        if (mIsMUI) {
            DevicesUtils_MIUI.openAutoMIUISetting(context);
            Intent i = new Intent(context, SystemSetTipActivity.class);
            // The extra's key string is decoded from all ten xorEncoded entries with the given
            // key.
            i.putExtra(decodeXor(0,10, 12446), SystemSetTipActivity.TIP_PERMISSION);
            // NEW_TASK is needed because context need not be an Activity, and starting an activity
            // from a non-Activity context requires it.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else if (mIsHuaWei) {
            HuaWeiRomUtils.openHuaweiPermissionActivity(context);
        }
    }




    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private static short[] xorEncoded = {12525, 12522, 12543, 12524, 12522, 12481, 12538, 12543, 12522, 12543};
    /**
     * Builds a string from xorEncoded[l] up to but excluding xorEncoded[i], XORing each entry with
     * key and keeping the low 16 bits as a char; l must not exceed i and i must not exceed the
     * array length, or allocation or indexing throws.
     */
    private static String decodeXor(int l, int i, int key) {
        char[] chars = new char[i - l];
        for (int k = 0; k < i - l; k++) {
            chars[k] = (char) (xorEncoded[l + k] ^ key);
        }
        return new String(chars);
    }
}
