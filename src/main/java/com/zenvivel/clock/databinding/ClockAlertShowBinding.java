/*
 * Wraps an inflated clock_alert_show layout whose root is a PullDoorView and keeps typed
 * references to its buttons, texts, image and a RelativeLayout. inflate builds the view from the
 * layout resource and passes it to bind. bind resolves each child by id in a fixed order and
 * constructs the binding only when every one is present. The pullDoor field is the root view
 * itself, not a looked-up child. A missing child raises a NullPointerException whose message is a
 * decode result followed by that child's resource name.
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
import com.zenvivel.dtclock.view.PullDoorView;

public final class ClockAlertShowBinding implements ViewBinding {
    /**
     * Read only by decode when bind fails; the call there takes indices 0 to 30.
     */
    private static short[] encodedChars = {12333, 12297, 12307, 12307, 12297, 12302, 12295, 12352, 12306, 12293, 12305, 12309, 12297, 12306, 12293, 12292, 12352, 12310, 12297, 12293, 12311, 12352, 12311, 12297, 12308, 12296, 12352, 12329, 12324, 12378, 12352};
    @NonNull
    private final PullDoorView rootView;
    @NonNull
    public final Button btnBrowersNews;
    @NonNull
    public final TextView clockNameTxt;
    @NonNull
    public final TextView clockTimeTxt;
    @NonNull
    public final Button latterBtn;
    @NonNull
    public final PullDoorView pullDoor;
    @NonNull
    public final RelativeLayout rightShowRy;
    @NonNull
    public final ImageView upShowImg;
    @NonNull
    public final TextView upShowTxt;

    /**
     * Private, so every instance has come through bind and all eight references are non-null.
     */
    private ClockAlertShowBinding(@NonNull PullDoorView rootView, @NonNull Button btnBrowersNews, @NonNull TextView clockNameTxt, @NonNull TextView clockTimeTxt, @NonNull Button latterBtn, @NonNull PullDoorView pullDoor, @NonNull RelativeLayout rightShowRy, @NonNull ImageView upShowImg, @NonNull TextView upShowTxt) {
        this.rootView = rootView;
        this.btnBrowersNews = btnBrowersNews;
        this.clockNameTxt = clockNameTxt;
        this.clockTimeTxt = clockTimeTxt;
        this.latterBtn = latterBtn;
        this.pullDoor = pullDoor;
        this.rightShowRy = rightShowRy;
        this.upShowImg = upShowImg;
        this.upShowTxt = upShowTxt;
    }

    @Override
    @NonNull
    public PullDoorView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ClockAlertShowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root is neither attached nor given layout params from
        // a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ClockAlertShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater only derives layout params from parent;
        // attaching happens through addView, which requires parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.clock_alert_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClockAlertShowBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so that a null result produces a message naming that
        // view; the order of lookups decides which missing view is reported first.
        int id = R.id.btn_browers_news;
        Button btnBrowersNews = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_browers_news);
        if (btnBrowersNews != null) {
            id = R.id.clock_name_txt;
            TextView clockNameTxt = (TextView) ViewBindings.findChildViewById(rootView, R.id.clock_name_txt);
            if (clockNameTxt != null) {
                id = R.id.clock_time_txt;
                TextView clockTimeTxt = (TextView) ViewBindings.findChildViewById(rootView, R.id.clock_time_txt);
                if (clockTimeTxt != null) {
                    id = R.id.latter_btn;
                    Button latterBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.latter_btn);
                    if (latterBtn != null) {
                        // Not a lookup: the root is cast to PullDoorView, so this step cannot fail
                        // with a null, and id is not advanced for it; a root of another type
                        // throws ClassCastException here.
                        PullDoorView pullDoor = (PullDoorView) rootView;
                        id = R.id.right_show_ry;
                        // findChildViewById walks only the root's children, which is why the
                        // root's own view is taken directly above.
                        RelativeLayout rightShowRy = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.right_show_ry);
                        if (rightShowRy != null) {
                            id = R.id.up_show_img;
                            ImageView upShowImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.up_show_img);
                            if (upShowImg != null) {
                                id = R.id.up_show_txt;
                                TextView upShowTxt = (TextView) ViewBindings.findChildViewById(rootView, R.id.up_show_txt);
                                if (upShowTxt != null) {
                                    return new ClockAlertShowBinding((PullDoorView) rootView, btnBrowersNews, clockNameTxt, clockTimeTxt, latterBtn, pullDoor, rightShowRy, upShowImg, upShowTxt);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the stored id into a full resource name that is appended to the
        // decoded prefix.
        throw new NullPointerException(decode(0, 31, 12384).concat(rootView.getResources().getResourceName(id)));
    }

    // XORs the slice [m, n) of encodedChars with key b
    private static String decode(int m, int n, int b) {
        // Produces n - m chars; bind passes 0 and 31, giving 31 chars, each entry XORed with
        // 12384.
        char[] chars = new char[n - m];
        for (int f = 0; f < n - m; f++) {
            chars[f] = (char) (encodedChars[m + f] ^ b);
        }
        return new String(chars);
    }
}
