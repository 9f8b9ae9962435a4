/*
 * Binds the activity_opposetting layout, a LinearLayout root with two image views, into a typed
 * holder. Both inflate overloads go through bind, which looks up back and then permission_click.
 * If either is missing, bind throws with that id's resource name appended to the text from
 * decodeString.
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

public final class ActivityOpposettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView permissionClick;

    private ActivityOpposettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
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
    public static ActivityOpposettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no container supplies layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOpposettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root itself; attaching happens only
        // through the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_opposetting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpposettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looked up before permission_click, so if both are absent only back is reported.
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.permission_click;
            ImageView permissionClick = ViewBindings.findChildViewById(rootView, id);
            if (permissionClick == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new ActivityOpposettingBinding((LinearLayout) rootView, back, permissionClick);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only after a break, when id still holds the missing view's id.
        throw new NullPointerException(decodeString(0, 31, 13754).concat(missingId));
    }
    private static short[] encodedChars = new short[]{13815, 13779, 13769, 13769, 13779, 13780, 13789, 13722, 13768, 13791, 13771, 13775, 13779, 13768, 13791, 13790, 13722, 13772, 13779, 13791, 13773, 13722, 13773, 13779, 13774, 13778, 13722, 13811, 13822, 13696, 13722};

    // XORs each stored char in [argStart, argLength) with argOp.
    private static String decodeString(final int argStart, final int argLength, final int argOp) {
        // (0, 31) gives a 31-char result, matching the length of encodedChars; each char is the
        // stored value XORed with argOp and narrowed to 16 bits.
        final char[] ret = new char[argLength - argStart];
        for (int i = 0; i < argLength - argStart; i++) {
            ret[i] = (char) (encodedChars[i + argStart] ^ argOp);
        }
        return new String(ret);
    }
}
