/*
 * Wraps an inflated bottom_add_ly layout and keeps typed references to its six required child
 * views, so callers can reach them without repeated lookups. The constructor is private, so an
 * instance comes only from inflate or bind. inflate turns the layout resource into a view and
 * passes it to bind. bind looks up each child by id and either builds the binding or throws. The
 * failure message is a prefix from decode followed by the resource name of the first id that was
 * not found.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class BottomAddLyBinding implements ViewBinding {
    /**
     * Read only by decode; the failure path in bind uses all 31 entries, from index 0 up to but
     * not including 31.
     */
    private static short[] encodedChars = {15105, 15141, 15167, 15167, 15141, 15138, 15147, 15212, 15166, 15145, 15165, 15161, 15141, 15166, 15145, 15144, 15212, 15162, 15141, 15145, 15163, 15212, 15163, 15141, 15160, 15140, 15212, 15109, 15112, 15222, 15212};
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView addCityImg;
    @NonNull
    public final LinearLayout addCityLy;
    @NonNull
    public final TextView addCityTxt;
    @NonNull
    public final ImageView cityListImg;
    @NonNull
    public final LinearLayout cityListLy;
    @NonNull
    public final TextView cityListTxt;

    private BottomAddLyBinding(@NonNull LinearLayout rootView, @NonNull ImageView addCityImg, @NonNull LinearLayout addCityLy, @NonNull TextView addCityTxt, @NonNull ImageView cityListImg, @NonNull LinearLayout cityListLy, @NonNull TextView cityListTxt) {
        this.rootView = rootView;
        this.addCityImg = addCityImg;
        this.addCityLy = addCityLy;
        this.addCityTxt = addCityTxt;
        this.cityListImg = cityListImg;
        this.cityListLy = cityListLy;
        this.cityListTxt = cityListTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BottomAddLyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent and no attach, so the root view gets no layout params from a container;
        // use the three-argument form when the parent is known.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BottomAddLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so a non-null parent still supplies layout
        // params while the explicit addView below does the attaching; attachToParent true
        // therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.bottom_add_ly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomAddLyBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup being tried, so when that lookup returns null the
        // exception names exactly that view; lookups run in this order and only the first missing
        // one is reported.
        int id = R.id.add_city_img;
        // findChildViewById searches only the children of rootView and returns null when rootView
        // is not a ViewGroup, so such a root always ends in the exception.
        ImageView addCityImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.add_city_img);
        if (addCityImg != null) {
            id = R.id.add_city_ly;
            LinearLayout addCityLy = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.add_city_ly);
            if (addCityLy != null) {
                id = R.id.add_city_txt;
                TextView addCityTxt = (TextView) ViewBindings.findChildViewById(rootView, R.id.add_city_txt);
                if (addCityTxt != null) {
                    id = R.id.city_list_img;
                    ImageView cityListImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.city_list_img);
                    if (cityListImg != null) {
                        id = R.id.city_list_ly;
                        LinearLayout cityListLy = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.city_list_ly);
                        if (cityListLy != null) {
                            id = R.id.city_list_txt;
                            TextView cityListTxt = (TextView) ViewBindings.findChildViewById(rootView, R.id.city_list_txt);
                            if (cityListTxt != null) {
                                // The root is cast to LinearLayout only here, so a root of another
                                // type fails with ClassCastException rather than the exception
                                // below.
                                return new BottomAddLyBinding((LinearLayout) rootView, addCityImg, addCityLy, addCityTxt, cityListImg, cityListLy, cityListTxt);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the remembered id into
        // its full resource name for the message.
        throw new NullPointerException(decode(0, 31, 15180).concat(rootView.getResources().getResourceName(id)));
    }

    // XORs the slice [m, n) of encodedChars with key b
    private static String decode(int m, int n, int b) {
        // Builds n - m characters; with m = 0 and n = 31 from bind that is 31, one per array
        // entry, each XORed with b and narrowed to a char.
        char[] chars = new char[n - m];
        for (int f = 0; f < n - m; f++) {
            chars[f] = (char) (encodedChars[m + f] ^ b);
        }
        return new String(chars);
    }
}
