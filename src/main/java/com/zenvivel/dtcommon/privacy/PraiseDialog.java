/*
 * Shows a rating prompt with a checkbox and accept, decline and close controls, each of which
 * reports to a caller-supplied PraiseBtnClickListener. Most controls also record an event through
 * UMPostUtils.INSTANCE.onEvent. Event names, a URI prefix, an intent action and a toast message
 * are rebuilt at runtime by XOR from short arrays. Each anonymous listener carries its own array
 * and decode method, while the outer static pair serves only the event recorded in show(). The
 * accept path builds a URI from the prefix plus the app's package name and starts an activity for
 * it, showing a toast if that fails.
 */
package com.zenvivel.dtcommon.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvivel.dtcommon.R;
import com.zenvivel.umlibrary.UMPostUtils;

public class PraiseDialog {
    /**
     * 异或编码的文本数据
     */
    private static short[] encodedText = {-10878, -10850, -10877, -10853, -10860, -10877, -10874, -10839, -10874, -10855, -10874,
            -10839, -10875, -10850, -10855, -10879};
    /**
     * Set by show() and cleared by dialogDismiss(), which every button handler calls first.
     */
    private AlertDialog mDialog = null;
    private AlertDialog.Builder builder;
    private View view;

    /**
     * The listener is captured by all four handlers and called without a null check, so a null
     * listener fails on the first interaction.
     */
    public PraiseDialog(Context context,PraiseBtnClickListener listener){
        builder = new AlertDialog.Builder(context, R.style.Privacy_Dialog_Style);
        view = LayoutInflater.from(context).inflate(R.layout.praise_dialog, null, false);
        TextView praiseOk = view.findViewById(R.id.praise_ok);
        TextView praiseNo = view.findViewById(R.id.praise_no);
        ImageView praiseClose = view.findViewById(R.id.praise_close);
        CheckBox mCheckBox = view.findViewById(R.id.understand_cb);

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // This array shadows the outer static one, and the decodeText below reads only it.
            private final short[] encodedText = {13737, 13749, 13736, 13744, 13759, 13736, 13741, 13698, 13747, 13746, 13698,
                    13756, 13754, 13756, 13748, 13747, 13698, 13758, 13745, 13748, 13758, 13750};

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // An event is recorded on every change of the checkbox, before the new state is
                // passed on.
                UMPostUtils.INSTANCE.onEvent(context,decodeText(0, 22, 13789));
                listener.onCheckedClick(isChecked);
            }

            private String decodeText(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedText[start + index] ^ key);
                }
                return new String(chars);
            }
        });
        praiseOk.setOnClickListener(new View.OnClickListener() {
            private final short[] encodedText = {-28189, -28177, -28164, -28187, -28181, -28166, -28236, -28255, -28255, -28182,
                    -28181, -28166, -28177, -28185, -28190, -28163, -28239, -28185, -28182, -28237, -27704, -27692,
                    -27703, -27695, -27682, -27703, -27700, -27677, -27767, -27697, -27704, -27683, -27698, -27697,
                    -27677, -27681, -27696, -27691, -27681, -27689, -18103, -18106, -18100, -18086, -18105, -18111,
                    -18100, -18170, -18111, -18106, -18084, -18099, -18106, -18084, -18170, -18103, -18101, -18084,
                    -18111, -18105, -18106, -18170, -18050, -18079, -18067, -18049, -3907, -2583, -14937, -14077, -7489,
                    -15663, -14080};

            @Override
            public void onClick(View view) {
                // The prefix is decoded before dismissing and later joined directly with
                // getPackageName(), with no separator added.
                String uriPrefix = decodeText(0, 20, -28274);
                dialogDismiss();
                UMPostUtils.INSTANCE.onEvent(context,decodeText(20, 40, -27716));
                listener.onThumbUpClick();
                // The catch covers both parsing and startActivity, including the
                // ActivityNotFoundException raised when nothing handles the intent. In that case
                // the 7-char message at indices 66–72 is shown instead.
                try {
                    Uri uri = Uri.parse(uriPrefix + context.getPackageName());
                    Intent intent = new Intent(decodeText(40, 66, -18136), uri);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context,decodeText(66, 73, -26729),Toast.LENGTH_SHORT).show();
                }
            }

            // Uses four ranges of this listener's array with different keys: 0–19, 20–39, 40–65
            // and 66–72.
            private String decodeText(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedText[start + index] ^ key);
                }
                return new String(chars);
            }
        });
        praiseNo.setOnClickListener(new View.OnClickListener() {
            private final short[] encodedText = {-27413, -27401, -27414, -27406, -27395, -27414, -27409, -27456, -27396, -27408,
                    -27406, -27409, -27405, -27394, -27402, -27407, -27456, -27396, -27405, -27402, -27396, -27404};

            @Override
            public void onClick(View view) {
                dialogDismiss();
                // The 22-char event name here comes from this listener's own array, not the
                // checkbox's array of the same length.
                UMPostUtils.INSTANCE.onEvent(context,decodeText(0, 22, -27489));
                listener.onComplainClick();
            }

            private String decodeText(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedText[start + index] ^ key);
                }
                return new String(chars);
            }
        });
        praiseClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing records no event and only dismisses and notifies the listener.
                dialogDismiss();
                listener.onCloseClick();
            }
        });
    }
    /**
     * 显示对话框
     */
    public void show() {
        builder.setView(view);
        mDialog = builder.create();
        // Only outside touches are blocked; the back key can still cancel the dialog, and that
        // path calls no listener method.
        mDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        mDialog.getWindow().setAttributes(attributes);
        mDialog.show();
        // The display event is recorded after the dialog is shown, using the context of the
        // inflated view.
        UMPostUtils.INSTANCE.onEvent(view.getContext(),decodeText(0, 16, -10762));
    }
    /**
     * 销毁
     */
    public void dialogDismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Reads the outer static array, and its only caller is show(), which decodes indices 0–15.
     */
    private static String decodeText(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedText[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Each method matches one control: the checkbox state, accept, decline and the close icon.
     */
    public interface PraiseBtnClickListener{
        void onCheckedClick(boolean check);
        void onThumbUpClick();
        void onComplainClick();
        void onCloseClick();
    }
}
