/*
 * Wraps an inflated dialog_downlaod_lockscrenn layout and keeps typed references to its agree and
 * refuse buttons. inflate creates the view from the layout resource and passes it to bind. bind
 * looks up the agree button and then the refuse button, returning a binding only if both exist.
 * Otherwise it throws with a decoded prefix and the resource name of the missing button.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class DialogDownlaodLockscrennBinding implements ViewBinding {
    /**
     * Used only by decode to build the 31-character prefix of the bind failure message.
     */
    private static short[] encodedChars = {10777, 10813, 10791, 10791, 10813, 10810, 10803, 10868, 10790, 10801, 10789, 10785, 10813, 10790, 10801, 10800, 10868, 10786, 10813, 10801, 10787, 10868, 10787, 10813, 10784, 10812, 10868, 10781, 10768, 10862, 10868};
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button agreeHandle;
    @NonNull
    public final Button refuseHandle;

    private DialogDownlaodLockscrennBinding(@NonNull LinearLayout rootView, @NonNull Button agreeHandle, @NonNull Button refuseHandle) {
        this.rootView = rootView;
        this.agreeHandle = agreeHandle;
        this.refuseHandle = refuseHandle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogDownlaodLockscrennBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent with attach off, so the root is not attached and gets no container
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogDownlaodLockscrennBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; the addView below performs any attaching and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_downlaod_lockscrenn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDownlaodLockscrennBinding bind(@NonNull View rootView) {
        // id starts at agree_handle and moves to refuse_handle before the second lookup, so the
        // exception names whichever button was missing first.
        int id = R.id.agree_handle;
        Button agreeHandle = (Button) ViewBindings.findChildViewById(rootView, R.id.agree_handle);
        if (agreeHandle != null) {
            id = R.id.refuse_handle;
            Button refuseHandle = (Button) ViewBindings.findChildViewById(rootView, R.id.refuse_handle);
            if (refuseHandle != null) {
                // Casts the root to LinearLayout, so a root of any other type throws
                // ClassCastException here.
                return new DialogDownlaodLockscrennBinding((LinearLayout) rootView, agreeHandle, refuseHandle);
            }
        }
        // Joins the decoded prefix with the resource name of the id that failed.
        throw new NullPointerException(decode(0, 31, 10836).concat(rootView.getResources().getResourceName(id)));
    }

    // XORs the slice [m, n) of encodedChars with key b
    private static String decode(int m, int n, int b) {
        // Returns n - m chars, 31 for the call in bind, each entry XORed with 10836.
        char[] chars = new char[n - m];
        for (int f = 0; f < n - m; f++) {
            chars[f] = (char) (encodedChars[m + f] ^ b);
        }
        return new String(chars);
    }
}
