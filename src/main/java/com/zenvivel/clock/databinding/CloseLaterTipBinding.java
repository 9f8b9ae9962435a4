/*
 * Wraps an inflated close_later_tip layout and keeps typed references to its close and keep-on
 * buttons, its content text and the root LinearLayout. inflate creates the view tree from the
 * layout resource and passes it to bind. bind resolves the three children in order and builds the
 * binding only when all are found; otherwise it throws with a decoded prefix plus the resource
 * name of the missing id.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class CloseLaterTipBinding implements ViewBinding {
    /**
     * Source for decode, which turns all 31 entries into the failure-message prefix.
     */
    private static short[] encodedChars = {10671, 10635, 10641, 10641, 10635, 10636, 10629, 10690, 10640, 10631, 10643, 10647, 10635, 10640, 10631, 10630, 10690, 10644, 10635, 10631, 10645, 10690, 10645, 10635, 10646, 10634, 10690, 10667, 10662, 10712, 10690};
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button closeBtn;
    @NonNull
    public final LinearLayout closeLaterView;
    @NonNull
    public final TextView closeLaterViewContent;
    @NonNull
    public final Button keepOnBtn;

    private CloseLaterTipBinding(@NonNull LinearLayout rootView, @NonNull Button closeBtn, @NonNull LinearLayout closeLaterView, @NonNull TextView closeLaterViewContent, @NonNull Button keepOnBtn) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.closeLaterView = closeLaterView;
        this.closeLaterViewContent = closeLaterViewContent;
        this.keepOnBtn = keepOnBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CloseLaterTipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Supplies no parent, so no layout params are taken from a container and nothing is
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CloseLaterTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only for layout params; when attachToParent is true, addView attaches the
        // root and parent must then be non-null.
        View root = inflater.inflate(R.layout.close_later_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloseLaterTipBinding bind(@NonNull View rootView) {
        // id records which lookup is under way so that the exception can name the first child that
        // is absent.
        int id = R.id.close_btn;
        Button closeBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.close_btn);
        if (closeBtn != null) {
            // Taken from the root by cast instead of a lookup, so it cannot trigger the exception
            // and id stays at close_btn.
            LinearLayout closeLaterView = (LinearLayout) rootView;
            id = R.id.close_later_view_content;
            TextView closeLaterViewContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.close_later_view_content);
            if (closeLaterViewContent != null) {
                id = R.id.keep_on_btn;
                Button keepOnBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.keep_on_btn);
                if (keepOnBtn != null) {
                    return new CloseLaterTipBinding((LinearLayout) rootView, closeBtn, closeLaterView, closeLaterViewContent, keepOnBtn);
                }
            }
        }
        // The full resource name of the failing id is appended to the decoded prefix.
        throw new NullPointerException(decode(0, 31, 10722).concat(rootView.getResources().getResourceName(id)));
    }

    // XORs the slice [m, n) of encodedChars with key b
    private static String decode(int m, int n, int b) {
        // Produces n - m characters; with 0 and 31 from bind, each of the 31 entries is XORed with
        // 10722.
        char[] chars = new char[n - m];
        for (int f = 0; f < n - m; f++) {
            chars[f] = (char) (encodedChars[m + f] ^ b);
        }
        return new String(chars);
    }
}
