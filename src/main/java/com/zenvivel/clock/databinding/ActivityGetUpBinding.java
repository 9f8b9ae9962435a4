/*
 * Wraps the get-up screen layout in an immutable object with typed fields. These cover the add and
 * cancel buttons, a CircularSeekBar, an AutofitTextView, seven day checkboxes and their
 * containers. inflate inflates the layout, optionally adds it to a parent, and calls bind. bind
 * looks up sixteen ids in sequence, nesting one null check per id, and reuses the root itself as
 * the getUpRy field. Only when every lookup succeeds does it call the private constructor.
 * Otherwise it throws a NullPointerException naming the first missing id, prefixed with text
 * decoded from the table using key 13510.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.view.AutofitTextView;
import com.zenvivel.dtclock.view.CircularSeekBar;

public final class ActivityGetUpBinding implements ViewBinding {
    /**
     * Used only by decode in the failure path of bind. The range 0 to 31 covers every entry, and
     * the key passed there is 13510.
     */
    private static short[] encoded = new short[]{13451, 13487, 13493, 13493, 13487, 13480, 13473, 13542, 13492, 13475, 13495, 13491, 13487, 13492, 13475, 13474, 13542, 13488, 13487, 13475, 13489, 13542, 13489, 13487, 13490, 13486, 13542, 13455, 13442, 13564, 13542};
    @NonNull
    public final Button addBtn;
    @NonNull
    public final LinearLayout bottomLy;
    @NonNull
    public final Button cancleBtn;
    @NonNull
    public final AutofitTextView forStream;
    @NonNull
    public final CircularSeekBar getUpCircular;
    @NonNull
    public final TextView getUpName;
    /**
     * Holds the same object as rootView, because bind assigns the cast root to it instead of
     * looking it up by id.
     */
    @NonNull
    public final RelativeLayout getUpRy;
    @NonNull
    public final View getUpVeil;
    @NonNull
    public final TextView indicateTxt;
    @NonNull
    public final CheckBox weekBox1;
    @NonNull
    public final CheckBox weekBox2;
    @NonNull
    public final CheckBox weekBox3;
    @NonNull
    public final CheckBox weekBox4;
    @NonNull
    public final CheckBox weekBox5;
    @NonNull
    public final CheckBox weekBox6;
    @NonNull
    public final CheckBox weekBox7;
    @NonNull
    public final LinearLayout weeksLy;
    /**
     * Returned by getRoot; it is the same view stored in getUpRy.
     */
    @NonNull
    private final RelativeLayout rootView;

    private ActivityGetUpBinding(@NonNull RelativeLayout rootView, @NonNull Button addBtn, @NonNull LinearLayout bottomLy, @NonNull Button cancleBtn, @NonNull AutofitTextView forStream, @NonNull CircularSeekBar getUpCircular, @NonNull TextView getUpName, @NonNull RelativeLayout getUpRy, @NonNull View getUpVeil, @NonNull TextView indicateTxt, @NonNull CheckBox weekBox1, @NonNull CheckBox weekBox2, @NonNull CheckBox weekBox3, @NonNull CheckBox weekBox4, @NonNull CheckBox weekBox5, @NonNull CheckBox weekBox6, @NonNull CheckBox weekBox7, @NonNull LinearLayout weeksLy) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.bottomLy = bottomLy;
        this.cancleBtn = cancleBtn;
        this.forStream = forStream;
        this.getUpCircular = getUpCircular;
        this.getUpName = getUpName;
        this.getUpRy = getUpRy;
        this.getUpVeil = getUpVeil;
        this.indicateTxt = indicateTxt;
        this.weekBox1 = weekBox1;
        this.weekBox2 = weekBox2;
        this.weekBox3 = weekBox3;
        this.weekBox4 = weekBox4;
        this.weekBox5 = weekBox5;
        this.weekBox6 = weekBox6;
        this.weekBox7 = weekBox7;
        this.weeksLy = weeksLy;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityGetUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent and no attaching, so the caller decides where the root
        // view goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGetUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here, so the root is added at most once, by addView
        // below.
        View root = inflater.inflate(R.layout.activity_get_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGetUpBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in this order and stop at the first null. id always names the view that
        // failed, and that id is used in the message at the end.
        int id = R.id.add_btn;
        Button addBtn = (Button) ViewBindings.findChildViewById(rootView, id);
        if (addBtn != null) {
            id = R.id.bottom_ly;
            LinearLayout bottomLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLy != null) {
                id = R.id.cancle_btn;
                Button cancleBtn = (Button) ViewBindings.findChildViewById(rootView, id);
                if (cancleBtn != null) {
                    id = R.id.for_stream;
                    AutofitTextView forStream = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
                    if (forStream != null) {
                        id = R.id.get_up_circular;
                        CircularSeekBar getUpCircular = (CircularSeekBar) ViewBindings.findChildViewById(rootView, id);
                        if (getUpCircular != null) {
                            id = R.id.get_up_name;
                            TextView getUpName = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (getUpName != null) {
                                // Not a lookup: the root is cast and reused as getUpRy. id keeps
                                // the previous value, so the next assignment moves on to
                                // get_up_veil. If the root is not a RelativeLayout, this throws
                                // ClassCastException before any later lookups run.
                                RelativeLayout getUpRy = (RelativeLayout) rootView;
                                id = R.id.get_up_veil;
                                View getUpVeil = ViewBindings.findChildViewById(rootView, id);
                                if (getUpVeil != null) {
                                    id = R.id.indicate_txt;
                                    TextView indicateTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (indicateTxt != null) {
                                        // From here, each of the seven checkboxes must be present.
                                        // A layout that drops any one of them makes bind throw.
                                        id = R.id.week_box_1;
                                        CheckBox weekBox1 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                        if (weekBox1 != null) {
                                            id = R.id.week_box_2;
                                            CheckBox weekBox2 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                            if (weekBox2 != null) {
                                                id = R.id.week_box_3;
                                                CheckBox weekBox3 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                                if (weekBox3 != null) {
                                                    id = R.id.week_box_4;
                                                    CheckBox weekBox4 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                                    if (weekBox4 != null) {
                                                        id = R.id.week_box_5;
                                                        CheckBox weekBox5 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                                        if (weekBox5 != null) {
                                                            id = R.id.week_box_6;
                                                            CheckBox weekBox6 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                                            if (weekBox6 != null) {
                                                                id = R.id.week_box_7;
                                                                CheckBox weekBox7 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                                                                if (weekBox7 != null) {
                                                                    id = R.id.weeks_ly;
                                                                    LinearLayout weeksLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (weeksLy != null) {
                                                                        // Runs only when all fifteen looked-up views exist.
                                                                        // rootView is passed both as the root and, through
                                                                        // getUpRy, as a named field.
                                                                        return new ActivityGetUpBinding((RelativeLayout) rootView, addBtn, bottomLy, cancleBtn, forStream, getUpCircular, getUpName, getUpRy, getUpVeil, indicateTxt, weekBox1, weekBox2, weekBox3, weekBox4, weekBox5, weekBox6, weekBox7, weeksLy);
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
                            }
                        }
                    }
                }
            }
        }
        // Uses the last id assigned, which is the first one in the sequence that returned null.
        missingId = rootView.getResources().getResourceName(id);
        // The message is the decoded table followed by the resource name.
        throw new NullPointerException(decode(0, 31, 13510).concat(missingId));
    }

    // XOR-decodes the range [start, end) of the encoded table with the given key
    private static String decode(int start, int end, int key) {
        char[] c = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Each table entry is XORed with the key, one character per entry. For example, an
            // entry of 10 with a key of 12 gives code 6.
            c[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(c);
    }
}
