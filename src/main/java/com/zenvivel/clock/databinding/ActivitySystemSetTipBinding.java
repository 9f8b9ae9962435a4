/*
 * Binds a layout whose root is a LinearLayout holding one TextView. inflate builds the view tree
 * and passes it to bind, which looks up the child by id and wraps the root and child in an
 * immutable holder. If the child is missing, binding stops with a NullPointerException naming the
 * resource; its message prefix is rebuilt at runtime by decodeString from the encodedChars table.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class ActivitySystemSetTipBinding implements ViewBinding {
    /**
     * Encoded message prefix for the missing-view error; decodeString XORs each entry with a seed
     * to restore the characters.
     */
    private static short[] encodedChars = {10287, 10251, 10257, 10257, 10251, 10252, 10245, 10306, 10256, 10247, 10259, 10263, 10251, 10256, 10247, 10246, 10306, 10260, 10251, 10247, 10261, 10306, 10261, 10251, 10262, 10250, 10306, 10283, 10278, 10328, 10306};
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tipTxt;

    private ActivitySystemSetTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tipTxt) {
        this.rootView = rootView;
        this.tipTxt = tipTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySystemSetTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySystemSetTipBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets the parent supply layout params without adding
        // the view. addView below does the attaching, so passing attachToParent as true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_system_set_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySystemSetTipBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds its resource id for the error below.
        int id;
        missingId: {
            TextView tipTxt = ViewBindings.findChildViewById(rootView, R.id.tip_txt);
            if (tipTxt == null) {
                id = R.id.tip_txt;
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type fails here
            // with a ClassCastException.
            return new ActivitySystemSetTipBinding((LinearLayout) rootView, tipTxt);
        }
        // getResourceName turns the numeric id into its full resource name, so the error names the
        // view rather than an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(decodeString(0, 31, 10338).concat(missingId));
    }
    /**
     * Builds a String of end - index chars. Each char is the encodedChars entry at index + j XORed
     * with seed and cut to 16 bits by the char cast; the call above takes all 31 entries.
     */
    private static String decodeString(int index, int end, int seed) {
        char[] result = new char[end - index];
        for (int j = 0; j < end - index; j++) {
            result[j] = (char) (encodedChars[index + j] ^ seed);
        }
        return new String(result);
    }

}
