/*
 * Holds typed references to the weather dialog's root layout, its two buttons and its icon image.
 * Both inflate overloads end in bind, which verifies each child id and throws a
 * NullPointerException naming the first absent one. The bdMapLayout field is the root view itself,
 * not a child found by id.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class WeatherDialogBinding implements ViewBinding {
    /**
     * XOR-encoded characters used only for the missing-view message prefix built in bind.
     */
    private static short[] encodedChars = {1843, 1815, 1805, 1805, 1815, 1808, 1817, 1886, 1804, 1819, 1807, 1803, 1815, 1804, 1819, 1818, 1886, 1800, 1815, 1819, 1801, 1886, 1801, 1815, 1802, 1814, 1886, 1847, 1850, 1860, 1886};
    private final LinearLayout rootView;

    public final LinearLayout bdMapLayout;

    public final Button weatherCancel;

    public final Button weatherDownload;

    public final ImageView weatherIconimg;

    private WeatherDialogBinding(LinearLayout rootView, LinearLayout bdMapLayout,
            Button weatherCancel, Button weatherDownload,
            ImageView weatherIconimg) {
        this.rootView = rootView;
        this.bdMapLayout = bdMapLayout;
        this.weatherCancel = weatherCancel;
        this.weatherDownload = weatherDownload;
        this.weatherIconimg = weatherIconimg;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WeatherDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WeatherDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent without attaching; attachToParent true with a null parent
        // makes addView throw.
        View root = inflater.inflate(R.layout.weather_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WeatherDialogBinding bind(View rootView) {
        int id;
        missingId: {
            // No id lookup is done here, so bdMapLayout and rootView always refer to the same
            // object, and a non-LinearLayout root fails with ClassCastException before any child
            // check.
            LinearLayout bdMapLayout = (LinearLayout) rootView;

            // Setting id before each lookup lets the code after the block report exactly which
            // view was absent.
            id = R.id.weather_cancel;
            Button weatherCancel = ViewBindings.findChildViewById(rootView, id);
            if (weatherCancel == null) {
                break missingId;
            }

            id = R.id.weather_download;
            Button weatherDownload = ViewBindings.findChildViewById(rootView, id);
            if (weatherDownload == null) {
                break missingId;
            }

            id = R.id.weather_iconimg;
            ImageView weatherIconimg = ViewBindings.findChildViewById(rootView, id);
            if (weatherIconimg == null) {
                break missingId;
            }

            return new WeatherDialogBinding((LinearLayout) rootView, bdMapLayout, weatherCancel,
                    weatherDownload, weatherIconimg);
        }
        // Reached only through a break; the resource name is appended to the decoded 31-character
        // prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(decodeString(0, 31, 1918).concat(missingId));
    }

    /**
     * Produces end minus start characters, each an encodedChars entry XOR-ed with key.
     */
    private static String decodeString(int start, int end, int key) {
        char[] res = new char[(end - start)];
        for (int i=0; i<(end - start); i++) {
            res[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(res);
    }
}
