/*
 * Binds the activity_splash layout, whose RelativeLayout root holds a single FrameLayout with id
 * container. bind performs one lookup. A missing container leads to a NullPointerException
 * carrying its resource name after the text built by decodeString.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The only child view this binding resolves; it is non-null in every instance because bind
     * rejects its absence.
     */
    @NonNull
    public final FrameLayout container;

    private ActivitySplashBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root passed to bind, not the
        // parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            // A non-null parent is needed when attachToParent is true, since addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
            return new ActivitySplashBinding((RelativeLayout) rootView, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only when container is missing; (0, 31) uses all 31 entries of encodedChars as
        // the prefix.
        throw new NullPointerException(decodeString(0, 31, 15687).concat(missingId));
    }
    private static short[] encodedChars = new short[]{15626, 15662, 15668, 15668, 15662, 15657, 15648, 15719, 15669, 15650, 15670, 15666, 15662, 15669, 15650, 15651, 15719, 15665, 15662, 15650, 15664, 15719, 15664, 15662, 15667, 15663, 15719, 15630, 15619, 15741, 15719};

    // XORs each stored char in [argStart, argLength) with argOp.
    private static String decodeString(final int argStart, final int argLength, final int argOp) {
        // (0, 31) gives 31 chars, each the stored value XORed with argOp and narrowed to char.
        final char[] ret = new char[argLength - argStart];
        for (int i = 0; i < argLength - argStart; i++) {
            ret[i] = (char) (encodedChars[i + argStart] ^ argOp);
        }
        return new String(ret);
    }
}
