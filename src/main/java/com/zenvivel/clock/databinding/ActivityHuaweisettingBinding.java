/*
 * Wraps the setting-steps layout, whose root is a NestedScrollView, in an immutable object with
 * typed fields for a row, three buttons and six text views. inflate inflates the layout,
 * optionally attaches it to a parent, and hands the root to bind. bind checks ten required ids in
 * a fixed order, nesting one null check per id. It constructs the object only when all are found.
 * Otherwise it throws a NullPointerException whose message joins text decoded with key 14629 and
 * the missing id's resource name.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class ActivityHuaweisettingBinding implements ViewBinding {
    /**
     * Only the failure path in bind reads this table, decoding indexes 0 to 31 with key 14629.
     */
    private static short[] encoded = new short[]{14696, 14668, 14678, 14678, 14668, 14667, 14658, 14597, 14679, 14656, 14676, 14672, 14668, 14679, 14656, 14657, 14597, 14675, 14668, 14656, 14674, 14597, 14674, 14668, 14673, 14669, 14597, 14700, 14689, 14623, 14597};
    @NonNull
    public final LinearLayout line1;
    @NonNull
    public final Button nextStep;
    @NonNull
    public final Button startAutoBackrunBtn;
    @NonNull
    public final Button startFloatBtn;
    @NonNull
    public final TextView txt1;
    @NonNull
    public final TextView txt2;
    /**
     * Bound from the id txt_2_1; likewise, txt41 comes from txt_4_1.
     */
    @NonNull
    public final TextView txt21;
    @NonNull
    public final TextView txt3;
    @NonNull
    public final TextView txt4;
    @NonNull
    public final TextView txt41;
    /**
     * The layout root, typed as NestedScrollView because bind casts to that type.
     */
    @NonNull
    private final NestedScrollView rootView;

    private ActivityHuaweisettingBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout line1, @NonNull Button nextStep, @NonNull Button startAutoBackrunBtn, @NonNull Button startFloatBtn, @NonNull TextView txt1, @NonNull TextView txt2, @NonNull TextView txt21, @NonNull TextView txt3, @NonNull TextView txt4, @NonNull TextView txt41) {
        this.rootView = rootView;
        this.line1 = line1;
        this.nextStep = nextStep;
        this.startAutoBackrunBtn = startAutoBackrunBtn;
        this.startFloatBtn = startFloatBtn;
        this.txt1 = txt1;
        this.txt2 = txt2;
        this.txt21 = txt21;
        this.txt3 = txt3;
        this.txt4 = txt4;
        this.txt41 = txt41;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityHuaweisettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHuaweisettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false, so the only attaching is the explicit addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_huaweisetting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHuaweisettingBinding bind(@NonNull View rootView) {
        String missingId;
        // The ten lookups run in this order. id is reassigned before each one, so the error path
        // reports exactly the first id that returned null.
        int id = R.id.line_1;
        LinearLayout line1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (line1 != null) {
            id = R.id.next_step;
            Button nextStep = (Button) ViewBindings.findChildViewById(rootView, id);
            if (nextStep != null) {
                id = R.id.start_auto_backrun_btn;
                Button startAutoBackrunBtn = (Button) ViewBindings.findChildViewById(rootView, id);
                if (startAutoBackrunBtn != null) {
                    id = R.id.start_float_btn;
                    Button startFloatBtn = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (startFloatBtn != null) {
                        id = R.id.txt_1;
                        TextView txt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txt1 != null) {
                            id = R.id.txt_2;
                            TextView txt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (txt2 != null) {
                                id = R.id.txt_2_1;
                                TextView txt21 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (txt21 != null) {
                                    id = R.id.txt_3;
                                    TextView txt3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (txt3 != null) {
                                        id = R.id.txt_4;
                                        TextView txt4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (txt4 != null) {
                                            id = R.id.txt_4_1;
                                            TextView txt41 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (txt41 != null) {
                                                // Reached only when all ten views exist. The cast
                                                // throws ClassCastException if the layout root is
                                                // not a NestedScrollView.
                                                return new ActivityHuaweisettingBinding((NestedScrollView) rootView, line1, nextStep, startAutoBackrunBtn, startFloatBtn, txt1, txt2, txt21, txt3, txt4, txt41);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the last id tried into its resource name.
        missingId = rootView.getResources().getResourceName(id);
        // The exception message is the decoded prefix followed by that name.
        throw new NullPointerException(decode(0, 31, 14629).concat(missingId));
    }

    // XOR-decodes the range [start, end) of the encoded table with the given key
    private static String decode(int start, int end, int key) {
        char[] c = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // One character per entry: the entry XORed with the key, narrowed to char. For
            // example, an entry of 6 with a key of 3 gives code 5.
            c[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(c);
    }
}
