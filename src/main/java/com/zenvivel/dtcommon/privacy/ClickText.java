package com.zenvivel.dtcommon.privacy;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenvivel.dtcommon.R;

/**
 * The agreement / privacy policy link inside the privacy dialog text. A tap goes to the listener
 * when one is set, otherwise it opens the matching text page.
 */
public class ClickText extends ClickableSpan {

    private final Context context;
    private final boolean isAgreement;
    private onPrivacyPolicyTextClickListener listener;

    public ClickText(Context context, boolean isAgreement) {
        this.context = context;
        this.isAgreement = isAgreement;
    }

    public interface onPrivacyPolicyTextClickListener {
        void onTextClick();
    }

    public void setTextClickListener(onPrivacyPolicyTextClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // A set listener takes the tap entirely, and no page is opened.
        if (listener != null) {
            listener.onTextClick();
            return;
        }
        // isAgreement alone picks the page: true opens the agreement, false the privacy policy.
        context.startActivity(new Intent(context, isAgreement ? AgreementActivity.class : PrivacyPolicyActivity.class));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the default link style is replaced: the app's link colour and no
        // underline.
        ds.setColor(context.getResources().getColor(R.color.privacy_link_color));
        ds.setUnderlineText(false);
    }
}
