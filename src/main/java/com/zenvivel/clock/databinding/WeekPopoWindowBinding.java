/*
 * Wraps a layout whose root is itself a GridView, so bind needs no child lookups. It only rejects
 * a null root and casts it, and the gv field and getRoot return the same view.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewbinding.ViewBinding;

import com.zenvivel.clock.R;

public final class WeekPopoWindowBinding implements ViewBinding {
    /**
     * Eight XOR-encoded characters, all used for the null-root message.
     */
    private static short[] encodedChars = {14777, 14756, 14756, 14783, 14749, 14754, 14766, 14780};
    private final GridView rootView;

    public final GridView gv;

    private WeekPopoWindowBinding(GridView rootView, GridView gv) {
        this.rootView = rootView;
        this.gv = gv;
    }

    @Override
    public GridView getRoot() {
        return rootView;
    }

    public static WeekPopoWindowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WeekPopoWindowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.week_popo_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WeekPopoWindowBinding bind(View rootView) {
        if (rootView == null) {
            // Decodes entries 0 to 7, giving an 8-character message.
            throw new NullPointerException(decodeString(0, 8, 14795));
        }

        // Throws ClassCastException if the root is not a GridView; gv is this same root, not a
        // separate child.
        GridView gv = (GridView) rootView;

        return new WeekPopoWindowBinding((GridView) rootView, gv);
    }

    /**
     * Each output char is the matching encodedChars entry XOR-ed with key, truncated to 16 bits.
     */
    private static String decodeString(int start, int end, int key) {
        char[] res = new char[(end - start)];
        for (int i=0; i<(end - start); i++) {
            res[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(res);
    }
}
