/*
 * Binds a layout rooted at a RelativeLayout to typed fields for its buttons, images, text views
 * and nested layouts. inflate creates the view tree and hands it to bind, which looks up each
 * child by id in a fixed order. Once every child is found, bind passes all of them to the private
 * constructor. If any child is absent, bind jumps out of its labelled block and throws a
 * NullPointerException built from the resource name and a prefix that decodeString restores from
 * encodedChars.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class ActivityTastefulThemeBinding implements ViewBinding {
    /**
     * Encoded prefix for the missing-view message, decoded only when bind fails.
     */
    private static short[] encodedChars = {11447, 11411, 11401, 11401, 11411, 11412, 11421, 11482, 11400, 11423, 11403, 11407, 11411, 11400, 11423, 11422, 11482, 11404, 11411, 11423, 11405, 11482, 11405, 11411, 11406, 11410, 11482, 11443, 11454, 11456, 11482};
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView, because bind casts the root itself instead of
     * searching for a child.
     */
    @NonNull
    public final RelativeLayout bgRy;

    @NonNull
    public final Button btnBrowersNews;

    @NonNull
    public final ImageView cdCard;

    @NonNull
    public final ImageView cdCardBg;

    @NonNull
    public final ImageView cdCardCenterPoint;

    @NonNull
    public final TextView clockNameTxt;

    @NonNull
    public final TextView clockTimeTxt;

    @NonNull
    public final Button latterBtn;

    @NonNull
    public final ImageView slidToRightImg;

    @NonNull
    public final RelativeLayout upShowRy;

    @NonNull
    public final TextView upShowTxt;

    /**
     * Private, so instances come only from bind, which never passes null because each lookup is
     * checked first.
     */
    private ActivityTastefulThemeBinding(@NonNull RelativeLayout rootView,
                                         @NonNull RelativeLayout bgRy, @NonNull Button btnBrowersNews, @NonNull ImageView cdCard,
                                         @NonNull ImageView cdCardBg, @NonNull ImageView cdCardCenterPoint,
                                         @NonNull TextView clockNameTxt, @NonNull TextView clockTimeTxt, @NonNull Button latterBtn,
                                         @NonNull ImageView slidToRightImg, @NonNull RelativeLayout upShowRy,
                                         @NonNull TextView upShowTxt) {
        this.rootView = rootView;
        this.bgRy = bgRy;
        this.btnBrowersNews = btnBrowersNews;
        this.cdCard = cdCard;
        this.cdCardBg = cdCardBg;
        this.cdCardCenterPoint = cdCardCenterPoint;
        this.clockNameTxt = clockNameTxt;
        this.clockTimeTxt = clockTimeTxt;
        this.latterBtn = latterBtn;
        this.slidToRightImg = slidToRightImg;
        this.upShowRy = upShowRy;
        this.upShowTxt = upShowTxt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTastefulThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTastefulThemeBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false gives the root layout params without adding
        // it; attachToParent true then needs a non-null parent for the addView call below.
        View root = inflater.inflate(R.layout.activity_tasteful_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTastefulThemeBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds its resource id for the error below.
        int id;
        // Breaking out of this labelled block is the only way to reach the throw. Every break sets
        // id first, so the compiler can prove id is assigned before it is read.
        missingId: {
            // A root that is not a RelativeLayout fails here with a ClassCastException, before any
            // child lookup.
            RelativeLayout bgRy = (RelativeLayout) rootView;

            // Lookups run in the declared order, and the first missing id ends the search. For
            // example, if both cd_card and latter_btn are absent, only cd_card is reported.
            Button btnBrowersNews = ViewBindings.findChildViewById(rootView, R.id.btn_browers_news);
            if (btnBrowersNews == null) {
                id = R.id.btn_browers_news;
                break missingId;
            }

            ImageView cdCard = ViewBindings.findChildViewById(rootView, R.id.cd_card);
            if (cdCard == null) {
                id = R.id.cd_card;
                break missingId;
            }

            ImageView cdCardBg = ViewBindings.findChildViewById(rootView, R.id.cd_card_bg);
            if (cdCardBg == null) {
                id = R.id.cd_card_bg;
                break missingId;
            }

            ImageView cdCardCenterPoint = ViewBindings.findChildViewById(rootView, R.id.cd_card_center_point);
            if (cdCardCenterPoint == null) {
                id = R.id.cd_card_center_point;
                break missingId;
            }

            TextView clockNameTxt = ViewBindings.findChildViewById(rootView, R.id.clock_name_txt);
            if (clockNameTxt == null) {
                id = R.id.clock_name_txt;
                break missingId;
            }

            TextView clockTimeTxt = ViewBindings.findChildViewById(rootView, R.id.clock_time_txt);
            if (clockTimeTxt == null) {
                id = R.id.clock_time_txt;
                break missingId;
            }

            Button latterBtn = ViewBindings.findChildViewById(rootView, R.id.latter_btn);
            if (latterBtn == null) {
                id = R.id.latter_btn;
                break missingId;
            }

            ImageView slidToRightImg = ViewBindings.findChildViewById(rootView, R.id.slid_to_right_img);
            if (slidToRightImg == null) {
                id = R.id.slid_to_right_img;
                break missingId;
            }

            RelativeLayout upShowRy = ViewBindings.findChildViewById(rootView, R.id.up_show_ry);
            if (upShowRy == null) {
                id = R.id.up_show_ry;
                break missingId;
            }

            TextView upShowTxt = ViewBindings.findChildViewById(rootView, R.id.up_show_txt);
            if (upShowTxt == null) {
                id = R.id.up_show_txt;
                break missingId;
            }

            // The root is passed twice, once as rootView and once as bgRy, so both fields refer to
            // one view.
            return new ActivityTastefulThemeBinding((RelativeLayout) rootView, bgRy, btnBrowersNews,
                    cdCard, cdCardBg, cdCardCenterPoint, clockNameTxt, clockTimeTxt, latterBtn,
                    slidToRightImg, upShowRy, upShowTxt);
        }
        // Resolves the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(decodeString(0, 31, 11514).concat(missingId));
    }
    /**
     * XORs the encodedChars entries from index up to end with seed and narrows each to a char.
     * With 0 and 31 the result is 31 characters long.
     */
    private static String decodeString(int index, int end, int seed) {
        char[] result = new char[end - index];
        for (int j = 0; j < end - index; j++) {
            result[j] = (char) (encodedChars[index + j] ^ seed);
        }
        return new String(result);
    }

}
