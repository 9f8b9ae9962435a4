/*
 * Binds a LinearLayout-rooted layout containing a text view, an XStateController, a title
 * RelativeLayout and a WebView. inflate builds the tree and calls bind, which looks up each child
 * by id in a set order and builds the holder through a private constructor. If any child is
 * missing, bind throws a NullPointerException whose text joins a prefix decoded from encodedChars
 * with the resource name of the first absent id.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.droidlover.xstatecontroller.XStateController;

import com.zenvivel.clock.R;

public final class ActivityWebBinding implements ViewBinding {
    /**
     * Encoded prefix of the missing-view message, read only through decodeString.
     */
    private static short[] encodedChars = {11679, 11707, 11681, 11681, 11707, 11708, 11701, 11762, 11680, 11703, 11683, 11687, 11707, 11680, 11703, 11702, 11762, 11684, 11707, 11703, 11685, 11762, 11685, 11707, 11686, 11706, 11762, 11675, 11670, 11752, 11762};
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView backTxt;

    /**
     * Typed as the library's XStateController, so the layout element with this id must be that
     * class or a subclass.
     */
    @NonNull
    public final XStateController contentLayout;

    @NonNull
    public final RelativeLayout topTitleRy;

    @NonNull
    public final WebView webView;

    private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull TextView backTxt,
                               @NonNull XStateController contentLayout, @NonNull RelativeLayout topTitleRy,
                               @NonNull WebView webView) {
        this.rootView = rootView;
        this.backTxt = backTxt;
        this.contentLayout = contentLayout;
        this.topTitleRy = topTitleRy;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false here, addView below does any attaching, and passing
        // attachToParent as true with a null parent fails there.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds its resource id for the error below.
        int id;
        // Reaching the end of this labelled block means every lookup succeeded; any break carries
        // the failing id to the throw.
        missingId: {
            TextView backTxt = ViewBindings.findChildViewById(rootView, R.id.back_txt);
            if (backTxt == null) {
                id = R.id.back_txt;
                break missingId;
            }

            // This id name is camel case, unlike back_txt and top_title_ry, so it must match the
            // layout's id exactly as written.
            XStateController contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
            if (contentLayout == null) {
                id = R.id.contentLayout;
                break missingId;
            }

            RelativeLayout topTitleRy = ViewBindings.findChildViewById(rootView, R.id.top_title_ry);
            if (topTitleRy == null) {
                id = R.id.top_title_ry;
                break missingId;
            }

            // The generic lookup casts to WebView on assignment; a view with this id of another
            // class fails with a ClassCastException.
            WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
            if (webView == null) {
                id = R.id.webView;
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ActivityWebBinding((LinearLayout) rootView, backTxt, contentLayout, topTitleRy,
                    webView);
        }
        // getResourceName resolves the failing id so the message names the view rather than
        // showing an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(decodeString(0, 31, 11730).concat(missingId));
    }
    /**
     * Produces end - index chars, each an encodedChars entry XORed with seed and narrowed to 16
     * bits; the throw passes 0 and 31 to decode the full array.
     */
    private static String decodeString(int index, int end, int seed) {
        char[] result = new char[end - index];
        for (int j = 0; j < end - index; j++) {
            result[j] = (char) (encodedChars[index + j] ^ seed);
        }
        return new String(result);
    }

}
