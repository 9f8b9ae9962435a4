// Stand-in for the ad SDK's download-confirm dialog builder (the SDK can't be had); build() returns the
// finished description, which the UI factory turns into a dialog.
package com.ss.android.download.api.model.dialog;

import android.content.Context;

public class DialogBuilder {
    public final Context context;
    public String title;
    public String message;
    public String positiveBtnText;
    public String negativeBtnText;
    public DialogClickListener clickListener;
    public int dialogType;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setPositiveBtnText(String positiveBtnText) {
        this.positiveBtnText = positiveBtnText;
        return this;
    }

    public DialogBuilder setNegativeBtnText(String negativeBtnText) {
        this.negativeBtnText = negativeBtnText;
        return this;
    }

    public DialogBuilder setClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public DialogBuilder setDialogType(int dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    public DialogBuilder build() {
        return this;
    }
}
