/*
 * Wraps the clock-name screen layout in an immutable object whose typed final fields point at its
 * buttons, text field, texts and overlay view. Both inflate overloads end in bind on the inflated
 * root. bind looks up seven required ids in a fixed order and builds the object only if every
 * lookup returns a view. If one is missing, it throws a NullPointerException whose message is the
 * decoded table joined to that id's resource name. getRoot hands back the same root view that bind
 * received.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class ActivityClockNameBinding implements ViewBinding {
    /**
     * The whole 31-entry table is the input to decode: bind asks for the range 0 to 31 with key
     * 613, so changing the table's length means changing that call too.
     */
    private static short[] encoded = new short[]{552, 524, 534, 534, 524, 523, 514, 581, 535, 512, 532, 528, 524, 535, 512, 513, 581, 531, 524, 512, 530, 581, 530, 524, 529, 525, 581, 556, 545, 607, 581};
    @NonNull
    public final Button cancleBtn;
    @NonNull
    public final EditText clockEditText;
    @NonNull
    public final LinearLayout clockNameLy;
    @NonNull
    public final TextView clockTitle;
    @NonNull
    public final TextView countTxt;
    @NonNull
    public final Button finishBtn;
    @NonNull
    public final View layer;
    /**
     * Private so that callers reach the layout root only through getRoot, which returns it typed
     * as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    private ActivityClockNameBinding(@NonNull RelativeLayout rootView, @NonNull Button cancleBtn, @NonNull EditText clockEditText, @NonNull LinearLayout clockNameLy, @NonNull TextView clockTitle, @NonNull TextView countTxt, @NonNull Button finishBtn, @NonNull View layer) {
        this.rootView = rootView;
        this.cancleBtn = cancleBtn;
        this.clockEditText = clockEditText;
        this.clockNameLy = clockNameLy;
        this.clockTitle = clockTitle;
        this.countTxt = countTxt;
        this.finishBtn = finishBtn;
        this.layer = layer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityClockNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClockNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. The parent only supplies layout parameters,
        // and addView below attaches when asked. Either way, bind then runs on the inflated root.
        View root = inflater.inflate(R.layout.activity_clock_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClockNameBinding bind(@NonNull View rootView) {
        String missingId;
        // id is reassigned before each lookup, so when a null check fails it still holds the id
        // that was not found. The message at the end reports that id, not a later one.
        int id = R.id.cancle_btn;
        Button cancleBtn = (Button) ViewBindings.findChildViewById(rootView, id);
        if (cancleBtn != null) {
            id = R.id.clock_edit_text;
            EditText clockEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (clockEditText != null) {
                id = R.id.clock_name_ly;
                LinearLayout clockNameLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (clockNameLy != null) {
                    id = R.id.clock_title;
                    TextView clockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (clockTitle != null) {
                        id = R.id.count_txt;
                        TextView countTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (countTxt != null) {
                            id = R.id.finish_btn;
                            Button finishBtn = (Button) ViewBindings.findChildViewById(rootView, id);
                            if (finishBtn != null) {
                                id = R.id.layer;
                                View layer = ViewBindings.findChildViewById(rootView, id);
                                if (layer != null) {
                                    // Reached only after all seven lookups succeed. The cast
                                    // throws ClassCastException if the layout's root is not a
                                    // RelativeLayout.
                                    return new ActivityClockNameBinding((RelativeLayout) rootView, cancleBtn, clockEditText, clockNameLy, clockTitle, countTxt, finishBtn, layer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its full resource name, so the message names the missing view.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(decode(0, 31, 613).concat(missingId));
    }

    // XOR-decodes the range [start, end) of the encoded table with the given key
    private static String decode(int start, int end, int key) {
        // The output has end minus start characters. Each character is one table entry XORed with
        // the key and narrowed to char; for example, an entry of 5 with a key of 3 gives character
        // code 6.
        char[] c = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            c[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(c);
    }
}
