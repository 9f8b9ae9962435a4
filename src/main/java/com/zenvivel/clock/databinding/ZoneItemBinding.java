/*
 * Holds typed references to the views of one zone list row: three text views and a relative layout
 * under a LinearLayout root. Both inflate overloads end in bind, which finds each child by id in
 * field order. It builds the binding only when all four views exist; otherwise it throws a
 * NullPointerException whose message ends with the missing id's resource name.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class ZoneItemBinding implements ViewBinding {
    /**
     * XOR-encoded characters; the 31 entries form the prefix of bind's missing-view message.
     */
    private static short[] encodedChars = {12398, 12362, 12368, 12368, 12362, 12365, 12356, 12291, 12369, 12358, 12370, 12374, 12362, 12369, 12358, 12359, 12291, 12373, 12362, 12358, 12372, 12291, 12372, 12362, 12375, 12363, 12291, 12394, 12391, 12313, 12291};
    private final LinearLayout rootView;

    public final TextView added;

    public final TextView catalog;

    public final RelativeLayout cityItemRy;

    public final TextView name;

    private ZoneItemBinding(LinearLayout rootView, TextView added,
            TextView catalog, RelativeLayout cityItemRy, TextView name) {
        this.rootView = rootView;
        this.added = added;
        this.catalog = catalog;
        this.cityItemRy = cityItemRy;
        this.name = name;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ZoneItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZoneItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params but attaches only on request, which then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.zone_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZoneItemBinding bind(View rootView) {
        int id;
        // The shared id is updated before every lookup, so after a break it still holds the id
        // that failed.
        missingId: {
            id = R.id.added;
            TextView added = ViewBindings.findChildViewById(rootView, id);
            if (added == null) {
                break missingId;
            }

            id = R.id.catalog;
            TextView catalog = ViewBindings.findChildViewById(rootView, id);
            if (catalog == null) {
                break missingId;
            }

            id = R.id.city_item_ry;
            RelativeLayout cityItemRy = ViewBindings.findChildViewById(rootView, id);
            if (cityItemRy == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ZoneItemBinding((LinearLayout) rootView, added, catalog, cityItemRy, name);
        }
        // Only a break reaches here; getResourceName turns the numeric id into a readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(decodeString(0, 31, 12323).concat(missingId));
    }

    /**
     * Allocates end minus start chars and XORs each encodedChars entry in that range with key;
     * equal bounds give an empty string.
     */
    private static String decodeString(int start, int end, int key) {
        char[] res = new char[(end - start)];
        for (int i=0; i<(end - start); i++) {
            res[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(res);
    }
}
