/*
 * Wraps an inflated dialog layout with a time text, a close button and a wait button, and treats
 * the root LinearLayout as the dialog view. inflate creates the view from the layout resource and
 * passes it to bind. bind finds the three children in order and builds the binding, or throws with
 * a decoded prefix plus the resource name of the first missing child.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class DialogBinding implements ViewBinding {
    /**
     * Read by decode only, which uses all 31 entries for the exception message prefix.
     */
    private static short[] encodedChars = {469, 497, 491, 491, 497, 502, 511, 440, 490, 509, 489, 493, 497, 490, 509, 508, 440, 494, 497, 509, 495, 440, 495, 497, 492, 496, 440, 465, 476, 418, 440};
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView clockTimeTxt;
    @NonNull
    public final Button closeBtn;
    @NonNull
    public final LinearLayout dialogView;
    @NonNull
    public final Button waitBtn;

    private DialogBinding(@NonNull LinearLayout rootView, @NonNull TextView clockTimeTxt, @NonNull Button closeBtn, @NonNull LinearLayout dialogView, @NonNull Button waitBtn) {
        this.rootView = rootView;
        this.clockTimeTxt = clockTimeTxt;
        this.closeBtn = closeBtn;
        this.dialogView = dialogView;
        this.waitBtn = waitBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attach, so the root gets no container layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that parent only shapes layout params; the addView below needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBinding bind(@NonNull View rootView) {
        // id follows each lookup so that a failure reports the id that was being searched.
        int id = R.id.clock_time_txt;
        TextView clockTimeTxt = (TextView) ViewBindings.findChildViewById(rootView, R.id.clock_time_txt);
        if (clockTimeTxt != null) {
            id = R.id.close_btn;
            Button closeBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.close_btn);
            if (closeBtn != null) {
                // Set from the root by cast, so it cannot fail as a lookup, and a root that is not
                // a LinearLayout throws ClassCastException.
                LinearLayout dialogView = (LinearLayout) rootView;
                id = R.id.wait_btn;
                Button waitBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.wait_btn);
                if (waitBtn != null) {
                    return new DialogBinding((LinearLayout) rootView, clockTimeTxt, closeBtn, dialogView, waitBtn);
                }
            }
        }
        // Appends the full resource name of the failing id to the decoded prefix.
        throw new NullPointerException(decode(0, 31, 408).concat(rootView.getResources().getResourceName(id)));
    }

    // XORs the slice [m, n) of encodedChars with key b
    private static String decode(int m, int n, int b) {
        // Length is n - m, so 31 chars for the call in bind, each entry XORed with 408.
        char[] chars = new char[n - m];
        for (int f = 0; f < n - m; f++) {
            chars[f] = (char) (encodedChars[m + f] ^ b);
        }
        return new String(chars);
    }
}
