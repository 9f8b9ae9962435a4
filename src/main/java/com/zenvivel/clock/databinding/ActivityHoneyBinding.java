/*
 * Wraps the honey screen layout in an immutable object with typed fields for three texts, a button
 * and five views. inflate inflates the layout, adds it to the parent only when asked, and always
 * ends in bind. bind requires nine ids, checks them strictly in order, and builds the object only
 * when none is missing. A missing id produces a NullPointerException whose message is text decoded
 * with key 15683 followed by that id's resource name.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class ActivityHoneyBinding implements ViewBinding {
    /**
     * Decoded as a whole, all 31 entries with key 15683, only when bind finds a view missing.
     */
    private static short[] encoded = new short[]{15630, 15658, 15664, 15664, 15658, 15661, 15652, 15715, 15665, 15654, 15666, 15670, 15658, 15665, 15654, 15655, 15715, 15669, 15658, 15654, 15668, 15715, 15668, 15658, 15671, 15659, 15715, 15626, 15623, 15737, 15715};
    @NonNull
    public final TextView allow;
    @NonNull
    public final Button goToSet;
    @NonNull
    public final TextView gotoUserHelp;
    /**
     * The five line fields are typed as plain View, so bind needs no cast for them; whatever view
     * type the layout uses under these ids is accepted.
     */
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final View line3;
    @NonNull
    public final View line4;
    @NonNull
    public final View line5;
    @NonNull
    public final TextView mUser;
    @NonNull
    private final RelativeLayout rootView;

    private ActivityHoneyBinding(@NonNull RelativeLayout rootView, @NonNull TextView allow, @NonNull Button goToSet, @NonNull TextView gotoUserHelp, @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull TextView mUser) {
        this.rootView = rootView;
        this.allow = allow;
        this.goToSet = goToSet;
        this.gotoUserHelp = gotoUserHelp;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.mUser = mUser;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind cast from the root it received.
        return this.rootView;
    }

    @NonNull
    public static ActivityHoneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters here; attachToParent controls the addView
        // call below.
        View root = inflater.inflate(R.layout.activity_honey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHoneyBinding bind(@NonNull View rootView) {
        String missingId;
        // id is updated before each lookup, so on failure it is the first of the nine ids that was
        // not found.
        int id = R.id.allow;
        TextView allow = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (allow != null) {
            id = R.id.go_to_set;
            Button goToSet = (Button) ViewBindings.findChildViewById(rootView, id);
            if (goToSet != null) {
                id = R.id.goto_user_help;
                TextView gotoUserHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (gotoUserHelp != null) {
                    id = R.id.line_1;
                    View line1 = ViewBindings.findChildViewById(rootView, id);
                    if (line1 != null) {
                        id = R.id.line_2;
                        View line2 = ViewBindings.findChildViewById(rootView, id);
                        if (line2 != null) {
                            id = R.id.line_3;
                            View line3 = ViewBindings.findChildViewById(rootView, id);
                            if (line3 != null) {
                                id = R.id.line_4;
                                View line4 = ViewBindings.findChildViewById(rootView, id);
                                if (line4 != null) {
                                    id = R.id.line_5;
                                    View line5 = ViewBindings.findChildViewById(rootView, id);
                                    if (line5 != null) {
                                        id = R.id.m_user;
                                        TextView mUser = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (mUser != null) {
                                            // Reached only after nine successful lookups. The root
                                            // cast throws ClassCastException if the layout root is
                                            // not a RelativeLayout.
                                            return new ActivityHoneyBinding((RelativeLayout) rootView, allow, goToSet, gotoUserHelp, line1, line2, line3, line4, line5, mUser);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the missing numeric id into its resource name for the error text.
        missingId = rootView.getResources().getResourceName(id);
        // The decoded prefix comes first, then the resource name.
        throw new NullPointerException(decode(0, 31, 15683).concat(missingId));
    }

    // XOR-decodes the range [start, end) of the encoded table with the given key
    private static String decode(int start, int end, int key) {
        char[] c = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // XORs each entry with the key and narrows it to a char. The output has exactly end
            // minus start characters, here 31.
            c[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(c);
    }
}
