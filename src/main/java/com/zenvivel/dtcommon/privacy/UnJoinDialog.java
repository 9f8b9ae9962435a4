package com.zenvivel.dtcommon.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.zenvivel.dtcommon.R;

/**
 * Shown when the privacy dialog is declined: the app can't be used without agreeing. Agreeing
 * here reports onOkClick, leaving reports onUnOKClick. setOkClick shows it.
 */
public class UnJoinDialog {

    private final AlertDialog.Builder builder;
    private UnJoin mUnJoin;

    public interface UnJoin {
        void onOkClick();

        void onUnOKClick();
    }

    public UnJoinDialog(Context context) {
        // Not cancelable and no outside-tap dismiss, so the dialog closes only through one of its
        // two buttons.
        builder = new AlertDialog.Builder(context, R.style.Privacy_Dialog_Style)
                .setTitle(R.string.privacy_unjoin_title)
                .setMessage(R.string.privacy_unjoin_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // mUnJoin is whatever setOkClick was given; if that was null, the button
                        // just closes the dialog.
                        if (mUnJoin != null) {
                            mUnJoin.onOkClick();
                        }
                    }
                })
                .setNegativeButton(R.string.privacy_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mUnJoin != null) {
                            mUnJoin.onUnOKClick();
                        }
                    }
                });
    }

    /**
     * Each call creates and shows a new dialog from the same builder. The listener is stored
     * before show, so either button reports to it.
     */
    public UnJoinDialog setOkClick(UnJoin unJoin) {
        mUnJoin = unJoin;
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return this;
    }
}
