/*
 * Typed view holder for activity_subject, made of a title text, two text views and two parallel
 * numbered groups. Each group has a RelativeLayout, an image and a point image. bind checks nine
 * ids in a fixed order, stops at the first missing one, and throws with that id's resource name
 * after the prefix from decodeString. Otherwise, the private constructor stores all nine views
 * together with the LinearLayout root.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

/**
 * Built only by bind, so all nine public fields are non-null in any instance a caller holds.
 */
public final class ActivitySubjectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView subjectTitle;

    /**
     * Group 1 and group 2 are resolved independently, so a layout that lacks any view of either
     * group fails bind as a whole.
     */
    @NonNull
    public final ImageView them1ChosedPoint;

    @NonNull
    public final ImageView them1Img;

    @NonNull
    public final ImageView them2ChosedPoint;

    @NonNull
    public final ImageView them2Img;

    @NonNull
    public final TextView themTastefulTxt;

    @NonNull
    public final TextView themWarmTxt;

    @NonNull
    public final RelativeLayout theme1ChoseRy;

    @NonNull
    public final RelativeLayout theme2ChoseRy;

    /**
     * Assigns fields only; the non-null guarantee rests on the lookups in bind.
     */
    private ActivitySubjectBinding(@NonNull LinearLayout rootView, @NonNull TextView subjectTitle,
            @NonNull ImageView them1ChosedPoint, @NonNull ImageView them1Img,
            @NonNull ImageView them2ChosedPoint, @NonNull ImageView them2Img,
            @NonNull TextView themTastefulTxt, @NonNull TextView themWarmTxt,
            @NonNull RelativeLayout theme1ChoseRy, @NonNull RelativeLayout theme2ChoseRy) {
        this.rootView = rootView;
        this.subjectTitle = subjectTitle;
        this.them1ChosedPoint = them1ChosedPoint;
        this.them1Img = them1Img;
        this.them2ChosedPoint = them2ChosedPoint;
        this.them2Img = them2Img;
        this.themTastefulTxt = themTastefulTxt;
        this.themWarmTxt = themWarmTxt;
        this.theme1ChoseRy = theme1ChoseRy;
        this.theme2ChoseRy = theme2ChoseRy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubjectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind always receives the layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.activity_subject, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubjectBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so after a break it identifies the first missing view.
        int id;
        // A break skips the return and falls through to the exception; the return runs only when
        // all nine lookups succeed.
        missingId: {
            // Looked up first, so if the title and any later view are both absent, the title is
            // the one reported.
            id = R.id.subject_title;
            TextView subjectTitle = ViewBindings.findChildViewById(rootView, id);
            if (subjectTitle == null) {
                break missingId;
            }

            id = R.id.them1_chosed_point;
            ImageView them1ChosedPoint = ViewBindings.findChildViewById(rootView, id);
            if (them1ChosedPoint == null) {
                break missingId;
            }

            id = R.id.them1_img;
            ImageView them1Img = ViewBindings.findChildViewById(rootView, id);
            if (them1Img == null) {
                break missingId;
            }

            id = R.id.them2_chosed_point;
            ImageView them2ChosedPoint = ViewBindings.findChildViewById(rootView, id);
            if (them2ChosedPoint == null) {
                break missingId;
            }

            id = R.id.them2_img;
            ImageView them2Img = ViewBindings.findChildViewById(rootView, id);
            if (them2Img == null) {
                break missingId;
            }

            id = R.id.them_tasteful_txt;
            TextView themTastefulTxt = ViewBindings.findChildViewById(rootView, id);
            if (themTastefulTxt == null) {
                break missingId;
            }

            id = R.id.them_warm_txt;
            TextView themWarmTxt = ViewBindings.findChildViewById(rootView, id);
            if (themWarmTxt == null) {
                break missingId;
            }

            // The two RelativeLayout groups are looked up last, so a layout lacking both a text
            // view and a group reports the text view.
            id = R.id.theme1_chose_ry;
            RelativeLayout theme1ChoseRy = ViewBindings.findChildViewById(rootView, id);
            if (theme1ChoseRy == null) {
                break missingId;
            }

            id = R.id.theme2_chose_ry;
            RelativeLayout theme2ChoseRy = ViewBindings.findChildViewById(rootView, id);
            if (theme2ChoseRy == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException after
            // all lookups succeeded.
            return new ActivitySubjectBinding((LinearLayout) rootView, subjectTitle,
                    them1ChosedPoint, them1Img, them2ChosedPoint, them2Img, themTastefulTxt,
                    themWarmTxt, theme1ChoseRy, theme2ChoseRy);
        }
        // Converts the integer id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // decodeString(0, 31, key) turns all 31 entries of encodedChars into the prefix placed
        // before the resource name.
        throw new NullPointerException(decodeString(0, 31, 12243).concat(missingId));
    }
    private static short[] encodedChars = new short[]{12190, 12218, 12192, 12192, 12218, 12221, 12212, 12275, 12193, 12214, 12194, 12198, 12218, 12193, 12214, 12215, 12275, 12197, 12218, 12214, 12196, 12275, 12196, 12218, 12199, 12219, 12275, 12186, 12183, 12265, 12275};

    // XORs each stored char in [argStart, argLength) with argOp.
    private static String decodeString(final int argStart, final int argLength, final int argOp) {
        // The length is argLength minus argStart, so (0, 31) gives 31 chars; argLength below
        // argStart would throw NegativeArraySizeException.
        final char[] ret = new char[argLength - argStart];
        for (int i = 0; i < argLength - argStart; i++) {
            // Each slot reads encodedChars at i plus argStart and narrows the XOR result to char.
            // With argStart 0, ret[0] comes from encodedChars[0] XOR argOp.
            ret[i] = (char) (encodedChars[i + argStart] ^ argOp);
        }
        return new String(ret);
    }
}
