/*
 * Wraps the general-setting layout, whose root is a NestedScrollView, in an immutable object with
 * typed fields for a row, two buttons and two texts. inflate inflates the layout, attaches it to
 * the parent only on request, and passes the root to bind. bind checks five required ids one after
 * another and throws a NullPointerException naming the first id it cannot find. The message starts
 * with text decoded from the table using key 13091.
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

public final class ActivityGeneralSettingBinding implements ViewBinding {
    /**
     * Read only by the error path in bind, which decodes all 31 entries with key 13091; another
     * key would give different characters.
     */
    private static short[] encoded = new short[]{13166, 13130, 13136, 13136, 13130, 13133, 13124, 13059, 13137, 13126, 13138, 13142, 13130, 13137, 13126, 13127, 13059, 13141, 13130, 13126, 13140, 13059, 13140, 13130, 13143, 13131, 13059, 13162, 13159, 13081, 13059};
    @NonNull
    public final LinearLayout line1;
    @NonNull
    public final Button nextStep;
    @NonNull
    public final Button startFloatBtn;
    @NonNull
    public final TextView text2;
    @NonNull
    public final TextView txt1;
    @NonNull
    private final NestedScrollView rootView;

    private ActivityGeneralSettingBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout line1, @NonNull Button nextStep, @NonNull Button startFloatBtn, @NonNull TextView text2, @NonNull TextView txt1) {
        this.rootView = rootView;
        this.line1 = line1;
        this.nextStep = nextStep;
        this.startFloatBtn = startFloatBtn;
        this.text2 = text2;
        this.txt1 = txt1;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the same NestedScrollView that bind was given.
        return this.rootView;
    }

    @NonNull
    public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGeneralSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here leaves the attaching to the addView call below, so attachToParent
        // decides alone whether the view joins the parent.
        View root = inflater.inflate(R.layout.activity_general_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGeneralSettingBinding bind(@NonNull View rootView) {
        String missingId;
        // Each id is stored before its lookup, so the failure path after the nested checks knows
        // which one was missing.
        int id = R.id.line_1;
        LinearLayout line1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (line1 != null) {
            id = R.id.next_step;
            Button nextStep = (Button) ViewBindings.findChildViewById(rootView, id);
            if (nextStep != null) {
                id = R.id.start_float_btn;
                Button startFloatBtn = (Button) ViewBindings.findChildViewById(rootView, id);
                if (startFloatBtn != null) {
                    id = R.id.text_2;
                    TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (text2 != null) {
                        id = R.id.txt_1;
                        TextView txt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txt1 != null) {
                            // Reached only when all five views exist. The cast fails with
                            // ClassCastException if the root is not a NestedScrollView.
                            return new ActivityGeneralSettingBinding((NestedScrollView) rootView, line1, nextStep, startFloatBtn, text2, txt1);
                        }
                    }
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        // The decoded prefix is concatenated with the resource name from the line above to form
        // the exception message.
        throw new NullPointerException(decode(0, 31, 13091).concat(missingId));
    }

    // XOR-decodes the range [start, end) of the encoded table with the given key
    private static String decode(int start, int end, int key) {
        char[] c = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Each entry is XORed with the key and narrowed to a 16-bit char; this is why the
            // table holds shorts.
            c[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(c);
    }
}
