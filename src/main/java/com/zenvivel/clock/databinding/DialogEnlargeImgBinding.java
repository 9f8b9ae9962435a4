/*
 * Wraps an inflated dialog_enlarge_img layout whose only required child is an image view. inflate
 * builds the view tree from the layout resource and passes it to bind. bind returns the binding if
 * that image is found, or throws with a decoded prefix plus that image's resource name.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class DialogEnlargeImgBinding implements ViewBinding {
    /**
     * Read only by decode; the failure path uses indices 0 through 30.
     */
    private static short[] encodedChars = {15991, 15955, 15945, 15945, 15955, 15956, 15965, 15898, 15944, 15967, 15947, 15951, 15955, 15944, 15967, 15966, 15898, 15948, 15955, 15967, 15949, 15898, 15949, 15955, 15950, 15954, 15898, 15987, 15998, 15872, 15898};
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView largeThemImg;

    private DialogEnlargeImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView largeThemImg) {
        this.rootView = rootView;
        this.largeThemImg = largeThemImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogEnlargeImgBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attach, so the root has no container-derived layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogEnlargeImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; a true attachToParent adds the root through addView and then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_enlarge_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEnlargeImgBinding bind(@NonNull View rootView) {
        // With a single required child, no running id is kept, and the exception names
        // large_them_img directly.
        ImageView largeThemImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.large_them_img);
        if (largeThemImg != null) {
            return new DialogEnlargeImgBinding((LinearLayout) rootView, largeThemImg);
        }
        // Reached only when the image is absent from the root's children, including when rootView
        // is not a ViewGroup.
        throw new NullPointerException(decode(0, 31, 15930).concat(rootView.getResources().getResourceName(R.id.large_them_img)));
    }

    // XORs the slice [m, n) of encodedChars with key b
    private static String decode(int m, int n, int b) {
        // Produces n - m characters, 31 here, each entry XORed with 15930.
        char[] chars = new char[n - m];
        for (int f = 0; f < n - m; f++) {
            chars[f] = (char) (encodedChars[m + f] ^ b);
        }
        return new String(chars);
    }
}
