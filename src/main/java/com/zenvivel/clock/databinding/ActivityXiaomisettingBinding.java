/*
 * Binds a LinearLayout-rooted layout that holds two ImageViews. The static inflate overloads
 * create the tree and hand it to bind, which finds each image by id and passes both, with the
 * root, to a private constructor. A missing image ends binding with a NullPointerException made
 * from a prefix decoded from encodedChars and the resource name of the view not found.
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

public final class ActivityXiaomisettingBinding implements ViewBinding {
    /**
     * Encoded error prefix, restored only when a lookup in bind fails.
     */
    private static short[] encodedChars = {10509, 10537, 10547, 10547, 10537, 10542, 10535, 10592, 10546, 10533, 10545, 10549, 10537, 10546, 10533, 10532, 10592, 10550, 10537, 10533, 10551, 10592, 10551, 10537, 10548, 10536, 10592, 10505, 10500, 10618, 10592};
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView permissionClick;

    private ActivityXiaomisettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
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
    public static ActivityXiaomisettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityXiaomisettingBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the root is attached below, and only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_xiaomisetting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityXiaomisettingBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds its resource id for the error below.
        int id;
        // Every break sets id first, which is what lets the throw code read id safely.
        missingId: {
            // back is checked before permission_click, so only the first missing id in that order
            // appears in the error.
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

            // Casting the root requires the layout's top element to be a LinearLayout, or binding
            // fails with a ClassCastException.
            return new ActivityXiaomisettingBinding((LinearLayout) rootView, back, permissionClick);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Concatenates the decoded prefix with the resource name obtained just above.
        throw new NullPointerException(decodeString(0, 31, 10560).concat(missingId));
    }
    /**
     * Returns a String of end - index chars, each encodedChars[index + j] XORed with seed; 0 and
     * 31 span the whole array.
     */
    private static String decodeString(int index, int end, int seed) {
        char[] result = new char[end - index];
        for (int j = 0; j < end - index; j++) {
            result[j] = (char) (encodedChars[index + j] ^ seed);
        }
        return new String(result);
    }

}
