/*
 * Binds a LinearLayout-rooted layout to sixteen typed fields: a button, five plain views, images,
 * text views and nested layouts. The static inflate overloads build the view tree, and bind
 * resolves each child by id in a fixed sequence. The located views go to a private constructor, so
 * every public field is non-null after binding. A missing child makes bind throw a
 * NullPointerException whose message joins a prefix decoded from encodedChars with the resource
 * name of the first id not found.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class ActivityUserHelpBinding implements ViewBinding {
    /**
     * Encoded prefix of the missing-view message, restored by decodeString with the seed given at
     * the throw.
     */
    private static short[] encodedChars = {14486, 14514, 14504, 14504, 14514, 14517, 14524, 14587, 14505, 14526, 14506, 14510, 14514, 14505, 14526, 14527, 14587, 14509, 14514, 14526, 14508, 14587, 14508, 14514, 14511, 14515, 14587, 14482, 14495, 14561, 14587};
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button goToSetStartSelf;

    /**
     * The line fields are typed as plain View, so only View methods are available on them without
     * a cast.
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
    public final ImageView spcialImg;

    @NonNull
    public final RelativeLayout specialRy;

    @NonNull
    public final TextView specialTxt;

    @NonNull
    public final LinearLayout startSelf;

    @NonNull
    public final TextView userHelp;

    @NonNull
    public final ImageView whiteListImg;

    @NonNull
    public final LinearLayout whiteListIndicateLy;

    @NonNull
    public final RelativeLayout whiteListRy;

    @NonNull
    public final TextView whiteListTxt;

    /**
     * Stores the views exactly as bind found them; no lookups or checks happen here, so callers
     * must pass views already confirmed non-null.
     */
    private ActivityUserHelpBinding(@NonNull LinearLayout rootView,
                                    @NonNull Button goToSetStartSelf, @NonNull View line1, @NonNull View line2,
                                    @NonNull View line3, @NonNull View line4, @NonNull View line5,
                                    @NonNull ImageView spcialImg, @NonNull RelativeLayout specialRy,
                                    @NonNull TextView specialTxt, @NonNull LinearLayout startSelf,
                                    @NonNull TextView userHelp, @NonNull ImageView whiteListImg,
                                    @NonNull LinearLayout whiteListIndicateLy, @NonNull RelativeLayout whiteListRy,
                                    @NonNull TextView whiteListTxt) {
        this.rootView = rootView;
        this.goToSetStartSelf = goToSetStartSelf;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.spcialImg = spcialImg;
        this.specialRy = specialRy;
        this.specialTxt = specialTxt;
        this.startSelf = startSelf;
        this.userHelp = userHelp;
        this.whiteListImg = whiteListImg;
        this.whiteListIndicateLy = whiteListIndicateLy;
        this.whiteListRy = whiteListRy;
        this.whiteListTxt = whiteListTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root has no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserHelpBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed here is always false; attaching happens only through addView
        // below, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_user_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserHelpBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds its resource id for the error below.
        int id;
        // Each lookup either yields a view or sets id and breaks to the throw. The return at the
        // end is reached only when all fifteen lookups succeed.
        missingId: {
            // findChildViewById is generic, so its result is cast to this variable's type; a view
            // with this id but a different class fails with a ClassCastException.
            Button goToSetStartSelf = ViewBindings.findChildViewById(rootView, R.id.go_to_set_start_self);
            if (goToSetStartSelf == null) {
                id = R.id.go_to_set_start_self;
                break missingId;
            }

            // The five line lookups run in numeric order, so if line_2 and line_4 are both absent,
            // line_2 is the one reported.
            View line1 = ViewBindings.findChildViewById(rootView, R.id.line_1);
            if (line1 == null) {
                id = R.id.line_1;
                break missingId;
            }

            View line2 = ViewBindings.findChildViewById(rootView, R.id.line_2);
            if (line2 == null) {
                id = R.id.line_2;
                break missingId;
            }

            View line3 = ViewBindings.findChildViewById(rootView, R.id.line_3);
            if (line3 == null) {
                id = R.id.line_3;
                break missingId;
            }

            View line4 = ViewBindings.findChildViewById(rootView, R.id.line_4);
            if (line4 == null) {
                id = R.id.line_4;
                break missingId;
            }

            View line5 = ViewBindings.findChildViewById(rootView, R.id.line_5);
            if (line5 == null) {
                id = R.id.line_5;
                break missingId;
            }

            ImageView spcialImg = ViewBindings.findChildViewById(rootView, R.id.spcial_img);
            if (spcialImg == null) {
                id = R.id.spcial_img;
                break missingId;
            }

            RelativeLayout specialRy = ViewBindings.findChildViewById(rootView, R.id.special_ry);
            if (specialRy == null) {
                id = R.id.special_ry;
                break missingId;
            }

            TextView specialTxt = ViewBindings.findChildViewById(rootView, R.id.special_txt);
            if (specialTxt == null) {
                id = R.id.special_txt;
                break missingId;
            }

            // startSelf and whiteListIndicateLy must be LinearLayout instances in the layout for
            // their casts to succeed.
            LinearLayout startSelf = ViewBindings.findChildViewById(rootView, R.id.start_self);
            if (startSelf == null) {
                id = R.id.start_self;
                break missingId;
            }

            TextView userHelp = ViewBindings.findChildViewById(rootView, R.id.user_help);
            if (userHelp == null) {
                id = R.id.user_help;
                break missingId;
            }

            ImageView whiteListImg = ViewBindings.findChildViewById(rootView, R.id.white_list_img);
            if (whiteListImg == null) {
                id = R.id.white_list_img;
                break missingId;
            }

            LinearLayout whiteListIndicateLy = ViewBindings.findChildViewById(rootView, R.id.white_list_indicate_ly);
            if (whiteListIndicateLy == null) {
                id = R.id.white_list_indicate_ly;
                break missingId;
            }

            RelativeLayout whiteListRy = ViewBindings.findChildViewById(rootView, R.id.white_list_ry);
            if (whiteListRy == null) {
                id = R.id.white_list_ry;
                break missingId;
            }

            TextView whiteListTxt = ViewBindings.findChildViewById(rootView, R.id.white_list_txt);
            if (whiteListTxt == null) {
                id = R.id.white_list_txt;
                break missingId;
            }

            // The cast of rootView requires the layout root to be a LinearLayout. Argument order
            // must match the constructor's parameter order, since several parameters share a type.
            return new ActivityUserHelpBinding((LinearLayout) rootView, goToSetStartSelf, line1, line2,
                    line3, line4, line5, spcialImg, specialRy, specialTxt, startSelf, userHelp,
                    whiteListImg, whiteListIndicateLy, whiteListRy, whiteListTxt);
        }
        // getResourceName gives the package-qualified name of the id, which makes the error
        // identify the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(decodeString(0, 31, 14555).concat(missingId));
    }
    /**
     * For each j from 0 to end - index - 1, XORs encodedChars[index + j] with seed and keeps the
     * low 16 bits as a char; a call with 0 and 31 decodes the whole array.
     */
    private static String decodeString(int index, int end, int seed) {
        char[] result = new char[end - index];
        for (int j = 0; j < end - index; j++) {
            result[j] = (char) (encodedChars[index + j] ^ seed);
        }
        return new String(result);
    }

}
