/*
 * Wraps an inflated city_bottom_ly layout and keeps typed references to eight required child
 * views: the add-city and city-list images, texts and rows, plus two layouts named weight_1 and
 * weight_2. An instance comes only from inflate or bind, since the constructor is private. inflate
 * builds the view tree from the layout resource and passes its root to bind. bind looks up each
 * child in a fixed order and returns a binding only if all are found. Otherwise it throws with a
 * decoded prefix joined to the resource name of the first missing id.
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

public final class CityBottomLyBinding implements ViewBinding {
    /**
     * Holds the 31 values that decode turns into the message prefix; no other code here reads it.
     */
    private static short[] encodedChars = {1662, 1626, 1600, 1600, 1626, 1629, 1620, 1555, 1601, 1622, 1602, 1606, 1626, 1601, 1622, 1623, 1555, 1605, 1626, 1622, 1604, 1555, 1604, 1626, 1607, 1627, 1555, 1658, 1655, 1545, 1555};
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
    @NonNull
    public final LinearLayout weight1;
    @NonNull
    public final LinearLayout weight2;

    private CityBottomLyBinding(@NonNull LinearLayout rootView, @NonNull ImageView addCityImg, @NonNull LinearLayout addCityLy, @NonNull TextView addCityTxt, @NonNull ImageView cityListImg, @NonNull LinearLayout cityListLy, @NonNull TextView cityListTxt, @NonNull LinearLayout weight1, @NonNull LinearLayout weight2) {
        this.rootView = rootView;
        this.addCityImg = addCityImg;
        this.addCityLy = addCityLy;
        this.addCityTxt = addCityTxt;
        this.cityListImg = cityListImg;
        this.cityListLy = cityListLy;
        this.cityListTxt = cityListTxt;
        this.weight1 = weight1;
        this.weight2 = weight2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CityBottomLyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and attach off, so the root has no container-derived layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CityBottomLyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for the
        // root without adding it; the addView below adds it only when asked, and then parent must
        // not be null.
        View root = inflater.inflate(R.layout.city_bottom_ly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityBottomLyBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, if a lookup fails, the exception reports that
        // id; with eight lookups in sequence, the first absent view stops the chain.
        int id = R.id.add_city_img;
        // Searches the children of rootView, not rootView itself, so an id carried only by the
        // root is never found here.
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
                                id = R.id.weight_1;
                                LinearLayout weight1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.weight_1);
                                if (weight1 != null) {
                                    id = R.id.weight_2;
                                    LinearLayout weight2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.weight_2);
                                    if (weight2 != null) {
                                        // Every reference passed here is non-null, matching the
                                        // @NonNull fields; the cast of rootView to LinearLayout
                                        // throws ClassCastException if the root has another type.
                                        return new CityBottomLyBinding((LinearLayout) rootView, addCityImg, addCityLy, addCityTxt, cityListImg, cityListLy, cityListTxt, weight1, weight2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is the decoded prefix followed by getResourceName(id), the full resource
        // name of the id that failed.
        throw new NullPointerException(decode(0, 31, 1587).concat(rootView.getResources().getResourceName(id)));
    }

    // XORs the slice [m, n) of encodedChars with key b
    private static String decode(int m, int n, int b) {
        // Output length is n - m; the call in bind gives 0 and 31, so all 31 entries are XORed
        // with 1587 and cast to char.
        char[] chars = new char[n - m];
        for (int f = 0; f < n - m; f++) {
            chars[f] = (char) (encodedChars[m + f] ^ b);
        }
        return new String(chars);
    }
}
