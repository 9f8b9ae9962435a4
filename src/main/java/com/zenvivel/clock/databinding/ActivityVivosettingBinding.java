/*
 * Binds a LinearLayout-rooted layout that holds two ImageViews. inflate creates the tree and
 * passes it to bind, which finds both images by id and stores them with the root. If either image
 * is missing, bind throws a NullPointerException combining a prefix decoded from encodedChars with
 * the resource name of the absent view.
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

public final class ActivityVivosettingBinding implements ViewBinding {
    /**
     * Encoded error prefix; decodeString restores it by XOR with the seed at the throw site.
     */
    private static short[] encodedChars = {13191, 13219, 13241, 13241, 13219, 13220, 13229, 13290, 13240, 13231, 13243, 13247, 13219, 13240, 13231, 13230, 13290, 13244, 13219, 13231, 13245, 13290, 13245, 13219, 13246, 13218, 13290, 13187, 13198, 13296, 13290};
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView permissionClick;

    private ActivityVivosettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
                                       @NonNull ImageView permissionClick) {
        this.rootView = rootView;
        this.back = back;
        this.permissionClick = permissionClick;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVivosettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVivosettingBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so that the view is bound only once; with attachToParent
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_vivosetting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVivosettingBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds its resource id for the error below.
        int id;
        // Each failed lookup sets id before breaking, which guarantees id is assigned when the
        // throw code reads it.
        missingId: {
            // back is looked up before permission_click, so if both are missing only back is
            // reported.
            ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
            if (back == null) {
                id = R.id.back;
                break missingId;
            }

            ImageView permissionClick = ViewBindings.findChildViewById(rootView, R.id.permission_click);
            if (permissionClick == null) {
                id = R.id.permission_click;
                break missingId;
            }

            // A root that is not a LinearLayout fails here with a ClassCastException.
            return new ActivityVivosettingBinding((LinearLayout) rootView, back, permissionClick);
        }
        // Turns the numeric id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(decodeString(0, 31, 13258).concat(missingId));
    }
    /**
     * XORs each encodedChars entry from index to end with seed and narrows it to a char; 0 to 31
     * covers the whole array.
     */
    private static String decodeString(int index, int end, int seed) {
        char[] result = new char[end - index];
        for (int j = 0; j < end - index; j++) {
            result[j] = (char) (encodedChars[index + j] ^ seed);
        }
        return new String(result);
    }

}
