/*
 * Builds a non-cancelable agreement dialog whose message is joined from text segments rebuilt at
 * runtime from a shared short array, with two tappable regions handled by ClickText objects. The
 * constructor inflates the layout and wires every listener, and show() later turns the prepared
 * view into an AlertDialog. Accepting dismisses and notifies the OnBtnClickListener directly.
 * Declining dismisses and opens an UnJoinDialog that is given this object as its UnJoin, so its
 * outcome arrives through onOkClick/onUnOKClick and is forwarded to the same listener.
 */
package com.zenvivel.dtcommon.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.dtcommon.R;

/**
 * 隐私协议对话框
 */

public class AgreementDialog implements UnJoinDialog.UnJoin {

    /**
     * 异或编码的文本数据
     */
    private static short[] encodedText = {8069, -1175, 15320, 399, 5003, 14848, 8294, -29781, 5003, 14848, 8294, -7175, 10911,
            -6806, -671, 5135, 547, -7625, 3430, 8235, 14989, 14877, 15174, 5320, 17573, 9103, 5135, 15320, 399, 5003,
            14848, 8294, 9962, -29781, -176, -253, 952, -7518, -164, 23541, 7895, 2504, 14512, -8111, 23540, 15468,
            28924, -10650, 14647, 9673, 15264, 28925, 1894, 1131, 13337, 14776, 13250, 1729, 175, 3312, 13248, 13501,
            13345, 14542, 15877, 10417, 4838, 226, 10601, 13071, 22476, 13352, 16088, 10740, 10568, 314, 16051, 12542,
            10417, 4838, 10601, 13071, 13649, -6349, -26430, 10740, 10568, 10259, -3758, 10601, 13071, 4426, 4086,
            14349, 13649, -6349, 10539, 13316, 14008, 10520, 13649, -6349, 3245, 14838, -6114, -4222, -26430, -3890,
            14415, 2956, 1894, 4426, 13967, -5002, -26430, 1503, 10530, 10452, 760, -3832, 1894, 4426, -2266, 13768,
            14347, -4529, 10287, 1953, 13122, 141, -3682, 26612, 4724, 4473, 8459, 11434, 9936, 5075, 5565, 6626, 9938,
            8623, 8499, 11740, 11031, 15779, 2036, 5616, 15483, 9757, 17118};

    /**
     * Stays null until show() runs, and dialogDismiss() resets it to null, so a second dismiss
     * does nothing.
     */
    private AlertDialog mDialog = null;
    private OnBtnClickListener mClickListener = null;
    private AlertDialog.Builder builder;
    private View view;
    /**
     * Both ClickText objects are created in init() during construction, so the text-click setters
     * below always find them non-null.
     */
    private ClickText agreementClickText;
    private ClickText privacyPolicyClickText;

    public AgreementDialog(Context context, String infoUrl) {
        init(context, infoUrl);
    }

    /**
     * 底部按钮回调
     */
    public interface OnBtnClickListener {

        void onOkClick();

        void onUnOKClick();
    }

    /**
     * Reached through the UnJoin interface passed to UnJoinDialog, not from this dialog's own
     * buttons; with no listener set, the call is dropped.
     */
    @Override
    public void onOkClick() {
        if (mClickListener != null) {
            mClickListener.onOkClick();
        }
    }

    @Override
    public void onUnOKClick() {
        if (mClickListener != null) {
            mClickListener.onUnOKClick();
        }
    }

    private void init(final Context context, String infoUrl) {
        // The builder is kept in a field because the view is attached and the dialog created only
        // later, in show().
        builder = new AlertDialog.Builder(context, R.style.Privacy_Dialog_Style);
        view = LayoutInflater.from(context).inflate(R.layout.privacy_dialog, null, false);
        LinearLayout privacyBody = view.findViewById(R.id.privacy_body);
        TextView userOK = view.findViewById(R.id.user_privacy_ok);
        TextView userNone = view.findViewById(R.id.user_privacy_none);
        TextView msg = view.findViewById(R.id.msg);
        TextView content = view.findViewById(R.id.content);

        agreementClickText = new ClickText(context, true);
        privacyPolicyClickText = new ClickText(context, false);

        /********************内容-开始************************/
        SpannableString start = new SpannableString(decodeText(0, 39, 29863));
        SpannableString end = new SpannableString(decodeText(39, 45, 27647));
        SpannableString and = new SpannableString(decodeText(45, 46, 28582));
        SpannableString endEnd = new SpannableString(decodeText(46, 52, 16630));
        // The range 1 to 5 exclusive marks offsets 1–4 of each 6-char segment as clickable,
        // leaving the first and last character plain.
        end.setSpan(agreementClickText, 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        endEnd.setSpan(privacyPolicyClickText, 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(start);
        spannableStringBuilder.append(end);
        spannableStringBuilder.append(and);
        spannableStringBuilder.append(endEnd);
        // With an infoUrl, the body gets a fixed 400dp height and 20dp margins, content shows the
        // string, and the 80-char segment at indices 52–131 is appended. Otherwise content is
        // hidden and the 19-char segment at 132–150 is used.
        if (infoUrl != null) {
            /******************修改body-布局-开始************************/
            RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    dp2px(context,400F));
            int margin20 = dp2px(context,20F);
            linearLayoutParams.setMargins(margin20, margin20, margin20, margin20);
            privacyBody.setLayoutParams(linearLayoutParams);
            /******************修改body-布局-结束************************/
            content.setText(infoUrl);
            SpannableString spannableStringEnd = new SpannableString(decodeText(52, 132, 26574));
            spannableStringBuilder.append(spannableStringEnd);
        } else {
            content.setVisibility(View.GONE);
            SpannableString spannableStringEnd = new SpannableString(decodeText(132, 151, 29404));
            spannableStringBuilder.append(spannableStringEnd);
        }
        msg.setText(spannableStringBuilder);
        // LinkMovementMethod lets clickable spans inside msg receive taps, and the white highlight
        // replaces the default colour shown on the tapped span.
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        msg.setHighlightColor(Color.WHITE);
        /********************内容-结束************************/
        userOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener runs, so the callback sees it already
                // gone.
                dialogDismiss();
                if (mClickListener != null) {
                    mClickListener.onOkClick();
                }
            }
        });

        userNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
                // Declining does not call onUnOKClick here; the follow-up dialog decides and calls
                // back into this object.
                new UnJoinDialog(context).setOkClick(AgreementDialog.this);
            }
        });

    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 20dp at density 1.33 gives
     * 26.6 + 0.5 = 27.1, which becomes 27.
     */
    private int dp2px(Context context, Float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5F);
    }

    /**
     * 显示对话框
     */
    public void show() {
        builder.setView(view);
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch closes this dialog, so the only way out is the
        // two buttons through dialogDismiss().
        mDialog.setCancelable(false);
        // The window attributes are changed before show(), so the dialog first appears centered at
        // wrap-content size.
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        mDialog.getWindow().setAttributes(attributes);
        mDialog.show();
    }


    /**
     * Each setter returns this so calls can be chained after the constructor.
     */
    public AgreementDialog setOkClick(OnBtnClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public AgreementDialog setAgreementTextClickListener(ClickText.onPrivacyPolicyTextClickListener listener) {
        agreementClickText.setTextClickListener(listener);
        return this;
    }

    public AgreementDialog setPrivacyPolicyTextClickListener(ClickText.onPrivacyPolicyTextClickListener listener) {
        privacyPolicyClickText.setTextClickListener(listener);
        return this;
    }

    /**
     * 销毁
     */
    public void dialogDismiss() {
        // The isShowing check makes the call harmless before show() or after an earlier dismiss.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Returns end - start chars, each made by XOR-ing one stored short with key and keeping the
     * low 16 bits through the char cast. start == end gives an empty string, and an end past the
     * array length throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeText(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedText[start + index] ^ key);
        }
        return new String(chars);
    }

}
