/*
 * Gives the activity_rings screen typed references to thirteen child views plus its RelativeLayout
 * root. Two parallel groups of four views, prefixed hot and newest, each have a layout, a bar
 * image, a text and a content view. The hot content view is a framework ListView, while the newest
 * one is an XRecyclerContentLayout from the xrecyclerview library. bind resolves the thirteen ids
 * in alphabetical order of their names and throws at the first one that is absent.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.zenvivel.clock.R;

/**
 * Built only by bind, so each public field is non-null in any instance a caller receives, and none
 * can be reassigned.
 */
public final class ActivityRingsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView addRingsRefurbish;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView hotBar;

    @NonNull
    public final ListView hotContentLayout;

    @NonNull
    public final LinearLayout hotLayout;

    @NonNull
    public final TextView hotText;

    @NonNull
    public final RelativeLayout netErrLayout;

    @NonNull
    public final ImageView newestBar;

    @NonNull
    public final XRecyclerContentLayout newestContentLayout;

    @NonNull
    public final LinearLayout newestLayout;

    @NonNull
    public final TextView newestTxt;

    @NonNull
    public final RelativeLayout searchLayout;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Assigns fields without checks; the non-null guarantee comes entirely from the lookups in
     * bind.
     */
    private ActivityRingsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView addRingsRefurbish, @NonNull ImageView back, @NonNull ImageView hotBar,
            @NonNull ListView hotContentLayout, @NonNull LinearLayout hotLayout,
            @NonNull TextView hotText, @NonNull RelativeLayout netErrLayout,
            @NonNull ImageView newestBar, @NonNull XRecyclerContentLayout newestContentLayout,
            @NonNull LinearLayout newestLayout, @NonNull TextView newestTxt,
            @NonNull RelativeLayout searchLayout, @NonNull LinearLayout topLayout) {
        this.rootView = rootView;
        this.addRingsRefurbish = addRingsRefurbish;
        this.back = back;
        this.hotBar = hotBar;
        this.hotContentLayout = hotContentLayout;
        this.hotLayout = hotLayout;
        this.hotText = hotText;
        this.netErrLayout = netErrLayout;
        this.newestBar = newestBar;
        this.newestContentLayout = newestContentLayout;
        this.newestLayout = newestLayout;
        this.newestTxt = newestTxt;
        this.searchLayout = searchLayout;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; with attachToRoot false the returned view is
        // the layout root, which is what bind expects.
        View root = inflater.inflate(R.layout.activity_rings, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRingsBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it names the view that was missing.
        int id;
        // A break skips the return and lands on the exception below, so the return is reached only
        // when all thirteen lookups found their view.
        missingId: {
            // This sequence is also the reporting order: if, say, hot_bar and top_layout were both
            // absent, the exception names hot_bar, because the block is left at the first miss.
            id = R.id.add_rings_refurbish;
            ImageView addRingsRefurbish = ViewBindings.findChildViewById(rootView, id);
            if (addRingsRefurbish == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.hot_bar;
            ImageView hotBar = ViewBindings.findChildViewById(rootView, id);
            if (hotBar == null) {
                break missingId;
            }

            id = R.id.hot_content_layout;
            ListView hotContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotContentLayout == null) {
                break missingId;
            }

            id = R.id.hot_layout;
            LinearLayout hotLayout = ViewBindings.findChildViewById(rootView, id);
            if (hotLayout == null) {
                break missingId;
            }

            id = R.id.hot_text;
            TextView hotText = ViewBindings.findChildViewById(rootView, id);
            if (hotText == null) {
                break missingId;
            }

            id = R.id.net_err_layout;
            RelativeLayout netErrLayout = ViewBindings.findChildViewById(rootView, id);
            if (netErrLayout == null) {
                break missingId;
            }

            id = R.id.newest_bar;
            ImageView newestBar = ViewBindings.findChildViewById(rootView, id);
            if (newestBar == null) {
                break missingId;
            }

            id = R.id.newest_content_layout;
            // findChildViewById is generic, so the library type is inferred from the variable and
            // no explicit cast is written. A view of another class under this id would fail with
            // ClassCastException at this assignment.
            XRecyclerContentLayout newestContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (newestContentLayout == null) {
                break missingId;
            }

            id = R.id.newest_layout;
            LinearLayout newestLayout = ViewBindings.findChildViewById(rootView, id);
            if (newestLayout == null) {
                break missingId;
            }

            id = R.id.newest_txt;
            TextView newestTxt = ViewBindings.findChildViewById(rootView, id);
            if (newestTxt == null) {
                break missingId;
            }

            id = R.id.search_layout;
            RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.top_layout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise this cast throws ClassCastException
            // even though every child lookup succeeded.
            return new ActivityRingsBinding((RelativeLayout) rootView, addRingsRefurbish, back,
                    hotBar, hotContentLayout, hotLayout, hotText, netErrLayout, newestBar,
                    newestContentLayout, newestLayout, newestTxt, searchLayout, topLayout);
        }
        // Converts the integer id into its full resource name so the message identifies the layout
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        // decodeString(0, 31, key) builds a 31-char prefix from every entry of encodedChars, and
        // the resource name is concatenated after it.
        throw new NullPointerException(decodeString(0, 31, 12013).concat(missingId));
    }
    private static short[] encodedChars = new short[]{11936, 11908, 11934, 11934, 11908, 11907, 11914, 11981, 11935, 11912, 11932, 11928, 11908, 11935, 11912, 11913, 11981, 11931, 11908, 11912, 11930, 11981, 11930, 11908, 11929, 11909, 11981, 11940, 11945, 11991, 11981};

    // XORs each stored char in [argStart, argLength) with argOp.
    private static String decodeString(final int argStart, final int argLength, final int argOp) {
        // The length is argLength minus argStart; argLength below argStart would give a negative
        // size and throw NegativeArraySizeException.
        final char[] ret = new char[argLength - argStart];
        for (int i = 0; i < argLength - argStart; i++) {
            // Reads from index argStart onward and narrows each XOR result to char. With argStart
            // 0, ret[0] comes from encodedChars[0] XOR argOp.
            ret[i] = (char) (encodedChars[i + argStart] ^ argOp);
        }
        return new String(ret);
    }
}
