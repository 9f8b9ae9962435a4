/*
 * Wraps the inflated activity_main layout in typed, final references to its views, so callers do
 * not need repeated findViewById calls. Both inflate overloads end in bind. bind resolves each
 * child id in a fixed order and then either builds the binding through the private constructor or
 * throws at the first id it cannot find. The root must be a RelativeLayout, and that same object
 * is returned by getRoot() and stored as mainRy. encodedChars and decodeString only supply the
 * text placed before the resource name in that exception.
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
import com.zenvivel.dtclock.view.FilterView;
import com.zenvivel.dtclock.view.UnSlipViewPager;

/**
 * Instances can only be created through inflate or bind, which reject any missing view, so every
 * public field of an instance a caller holds is non-null and never reassigned.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot(), which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView blurMainImg;

    @NonNull
    public final LinearLayout clockIndicate;

    @NonNull
    public final ImageView clockIndicateImg;

    @NonNull
    public final TextView clockIndicateTxt;

    @NonNull
    public final FilterView filterView;

    @NonNull
    public final UnSlipViewPager mVp;

    @NonNull
    public final View mainFilter;

    /**
     * This is the same object as rootView, because bind takes it from a cast of the root rather
     * than from a child lookup.
     */
    @NonNull
    public final RelativeLayout mainRy;

    @NonNull
    public final LinearLayout stopwatchIndicate;

    @NonNull
    public final ImageView stopwatchIndicateImg;

    @NonNull
    public final TextView stopwatchIndicateTxt;

    @NonNull
    public final LinearLayout timeIndicate;

    @NonNull
    public final ImageView timeIndicateImg;

    @NonNull
    public final TextView timeIndicateTxt;

    @NonNull
    public final LinearLayout timepieceIndicate;

    @NonNull
    public final ImageView timepieceIndicateImg;

    @NonNull
    public final TextView timepieceIndicateTxt;

    @NonNull
    public final View titleFilter;

    /**
     * Only assigns fields and checks nothing itself, so the non-null guarantee depends on bind
     * having rejected missing ids first.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView blurMainImg,
            @NonNull LinearLayout clockIndicate, @NonNull ImageView clockIndicateImg,
            @NonNull TextView clockIndicateTxt, @NonNull FilterView filterView, @NonNull UnSlipViewPager mVp,
            @NonNull View mainFilter, @NonNull RelativeLayout mainRy, @NonNull LinearLayout stopwatchIndicate,
            @NonNull ImageView stopwatchIndicateImg, @NonNull TextView stopwatchIndicateTxt,
            @NonNull LinearLayout timeIndicate, @NonNull ImageView timeIndicateImg,
            @NonNull TextView timeIndicateTxt, @NonNull LinearLayout timepieceIndicate,
            @NonNull ImageView timepieceIndicateImg, @NonNull TextView timepieceIndicateTxt,
            @NonNull View titleFilter) {
        this.rootView = rootView;
        this.blurMainImg = blurMainImg;
        this.clockIndicate = clockIndicate;
        this.clockIndicateImg = clockIndicateImg;
        this.clockIndicateTxt = clockIndicateTxt;
        this.filterView = filterView;
        this.mVp = mVp;
        this.mainFilter = mainFilter;
        this.mainRy = mainRy;
        this.stopwatchIndicate = stopwatchIndicate;
        this.stopwatchIndicateImg = stopwatchIndicateImg;
        this.stopwatchIndicateTxt = stopwatchIndicateTxt;
        this.timeIndicate = timeIndicate;
        this.timeIndicateImg = timeIndicateImg;
        this.timeIndicateTxt = timeIndicateTxt;
        this.timepieceIndicate = timepieceIndicate;
        this.timepieceIndicateImg = timepieceIndicateImg;
        this.timepieceIndicateTxt = timepieceIndicateTxt;
        this.titleFilter = titleFilter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params can be generated from it. attachToRoot
        // is false so that bind always receives the layout's own root rather than the parent, and
        // attaching is left to the flag below.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true, because addView is
            // called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds exactly the id of the first view
        // that was not found.
        int id;
        // Any break out of this labelled block skips the return and falls through to the
        // exception; the return is reached only if every lookup succeeded.
        missingId: {
            id = R.id.blur_main_img;
            ImageView blurMainImg = ViewBindings.findChildViewById(rootView, id);
            if (blurMainImg == null) {
                break missingId;
            }

            id = R.id.clock_indicate;
            LinearLayout clockIndicate = ViewBindings.findChildViewById(rootView, id);
            if (clockIndicate == null) {
                break missingId;
            }

            id = R.id.clock_indicate_img;
            ImageView clockIndicateImg = ViewBindings.findChildViewById(rootView, id);
            if (clockIndicateImg == null) {
                break missingId;
            }

            id = R.id.clock_indicate_txt;
            TextView clockIndicateTxt = ViewBindings.findChildViewById(rootView, id);
            if (clockIndicateTxt == null) {
                break missingId;
            }

            id = R.id.filter_view;
            FilterView filterView = ViewBindings.findChildViewById(rootView, id);
            if (filterView == null) {
                break missingId;
            }

            id = R.id.m_vp;
            UnSlipViewPager mVp = ViewBindings.findChildViewById(rootView, id);
            if (mVp == null) {
                break missingId;
            }

            id = R.id.main_filter;
            View mainFilter = ViewBindings.findChildViewById(rootView, id);
            if (mainFilter == null) {
                break missingId;
            }

            // Not looked up, because the root itself fills this role. If the root is any other
            // type, a ClassCastException is raised here before the remaining lookups run.
            RelativeLayout mainRy = (RelativeLayout) rootView;

            // Lookups continue in declaration order. If both stopwatch_indicate and title_filter
            // were absent, only stopwatch_indicate would be reported, because the block is left at
            // the first miss.
            id = R.id.stopwatch_indicate;
            LinearLayout stopwatchIndicate = ViewBindings.findChildViewById(rootView, id);
            if (stopwatchIndicate == null) {
                break missingId;
            }

            id = R.id.stopwatch_indicate_img;
            ImageView stopwatchIndicateImg = ViewBindings.findChildViewById(rootView, id);
            if (stopwatchIndicateImg == null) {
                break missingId;
            }

            id = R.id.stopwatch_indicate_txt;
            TextView stopwatchIndicateTxt = ViewBindings.findChildViewById(rootView, id);
            if (stopwatchIndicateTxt == null) {
                break missingId;
            }

            id = R.id.time_indicate;
            LinearLayout timeIndicate = ViewBindings.findChildViewById(rootView, id);
            if (timeIndicate == null) {
                break missingId;
            }

            id = R.id.time_indicate_img;
            ImageView timeIndicateImg = ViewBindings.findChildViewById(rootView, id);
            if (timeIndicateImg == null) {
                break missingId;
            }

            id = R.id.time_indicate_txt;
            TextView timeIndicateTxt = ViewBindings.findChildViewById(rootView, id);
            if (timeIndicateTxt == null) {
                break missingId;
            }

            id = R.id.timepiece_indicate;
            LinearLayout timepieceIndicate = ViewBindings.findChildViewById(rootView, id);
            if (timepieceIndicate == null) {
                break missingId;
            }

            id = R.id.timepiece_indicate_img;
            ImageView timepieceIndicateImg = ViewBindings.findChildViewById(rootView, id);
            if (timepieceIndicateImg == null) {
                break missingId;
            }

            id = R.id.timepiece_indicate_txt;
            TextView timepieceIndicateTxt = ViewBindings.findChildViewById(rootView, id);
            if (timepieceIndicateTxt == null) {
                break missingId;
            }

            id = R.id.title_filter;
            View titleFilter = ViewBindings.findChildViewById(rootView, id);
            if (titleFilter == null) {
                break missingId;
            }

            // The root is cast again for the rootView parameter, so rootView and mainRy refer to
            // one instance.
            return new ActivityMainBinding((RelativeLayout) rootView, blurMainImg, clockIndicate,
                    clockIndicateImg, clockIndicateTxt, filterView, mVp, mainFilter, mainRy,
                    stopwatchIndicate, stopwatchIndicateImg, stopwatchIndicateTxt, timeIndicate,
                    timeIndicateImg, timeIndicateTxt, timepieceIndicate, timepieceIndicateImg,
                    timepieceIndicateTxt, titleFilter);
        }
        // Reached only after a break. It turns the numeric id into its full resource name so the
        // exception text identifies the layout entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // decodeString(0, 31, key) covers all 31 entries of encodedChars, and the resource name is
        // appended after that prefix.
        throw new NullPointerException(decodeString(0, 31, 15320).concat(missingId));
    }
    /**
     * The 31 values only produce their intended text when XORed with the key passed at the throw
     * site above.
     */
    private static short[] encodedChars = new short[]{15253, 15281, 15275, 15275, 15281, 15286, 15295, 15352, 15274, 15293, 15273, 15277, 15281, 15274, 15293, 15292, 15352, 15278, 15281, 15293, 15279, 15352, 15279, 15281, 15276, 15280, 15352, 15249, 15260, 15330, 15352};

    // XORs each stored char in [argStart, argLength) with argOp.
    private static String decodeString(final int argStart, final int argLength, final int argOp) {
        // The result length is argLength minus argStart, so (0, 31) gives 31 chars. An argLength
        // below argStart would give a negative size and throw NegativeArraySizeException.
        final char[] ret = new char[argLength - argStart];
        for (int i = 0; i < argLength - argStart; i++) {
            // i is offset by argStart to read the requested range, and the XOR result is narrowed
            // to char, keeping its low 16 bits. For example, with argStart 0, ret[0] comes from
            // encodedChars[0] XOR argOp.
            ret[i] = (char) (encodedChars[i + argStart] ^ argOp);
        }
        return new String(ret);
    }
}
