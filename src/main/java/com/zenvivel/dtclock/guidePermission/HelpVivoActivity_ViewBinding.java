/*
 * Binds HelpVivoActivity's back and permissionClick ImageViews under a root view in the
 * ButterKnife Unbinder style. Each required view is found, cast, stored in the activity and given
 * a DebouncingOnClickListener that calls onViewClicked. unbind can succeed only once: it clears
 * the activity fields, detaches both listeners and drops the stored views. Decoded description
 * strings are handed to the Utils helpers for their error messages.
 */
package com.zenvivel.dtclock.guidePermission;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivel.clock.R;

public class HelpVivoActivity_ViewBinding implements Unbinder {

    /**
     * Ranges: [0,39) back lookup, [39,51) back cast, [51,101) permission_click lookup, [101,124)
     * its cast, [124,149) the message thrown on a repeated unbind.
     */
    private static short[] encodedChars = new short[]{9315, 9324, 9312, 9321, 9313, 9253, 9250, 9319, 9316, 9318, 9326, 9250, 9253, 9316, 9323, 9313, 9253, 9320, 9312, 9329, 9325, 9322, 9313, 9253, 9250, 9322, 9323, 9299, 9324, 9312, 9330, 9286, 9321, 9324, 9318, 9326, 9312, 9313, 9250, 5772, 5763, 5775, 5766, 5774, 5834, 5837, 5768, 5771, 5769, 5761, 5837, 9083, 9076, 9080, 9073, 9081, 9021, 9018, 9069, 9080, 9071, 9072, 9076, 9070, 9070, 9076, 9074, 9075, 9054, 9073, 9076, 9086, 9078, 9018, 9021, 9084, 9075, 9081, 9021, 9072, 9080, 9065, 9077, 9074, 9081, 9021, 9018, 9074, 9075, 9035, 9076, 9080, 9066, 9054, 9073, 9076, 9086, 9078, 9080, 9081, 9018, 6458, 6453, 6457, 6448, 6456, 6524, 6523, 6444, 6457, 6446, 6449, 6453, 6447, 6447, 6453, 6451, 6450, 6431, 6448, 6453, 6463, 6455, 6523, 7241, 7266, 7269, 7279, 7266, 7269, 7276, 7288, 7211, 7274, 7271, 7289, 7278, 7274, 7279, 7282, 7211, 7272, 7271, 7278, 7274, 7289, 7278, 7279, 7205};
    /**
     * Set by the constructor and nulled by unbind; the null check in unbind relies on this.
     */
    private HelpVivoActivity target;
    private View viewBack;
    private View viewPermissionClick;

    public HelpVivoActivity_ViewBinding(HelpVivoActivity target) {
        // Uses the window's decor view as the search root, which works only after the activity has
        // set its content.
        this(target, target.getWindow().getDecorView());
    }

    public HelpVivoActivity_ViewBinding(final HelpVivoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, decodeString(0, 39, 9221));
        target.back = Utils.castView(view, R.id.back, decodeString(39, 51, 5866), ImageView.class);
        viewBack = view;
        // Debouncing ignores a click that comes right after another, so one fast double tap
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The same local view variable now holds the permission button.
        view = Utils.findRequiredView(source, R.id.permission_click, decodeString(51, 101, 8989));
        target.permissionClick = Utils.castView(view, R.id.permission_click, decodeString(101, 124, 6492), ImageView.class);
        viewPermissionClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HelpVivoActivity target = this.target;
        // Nulling target on the first call makes any later unbind throw IllegalStateException
        // here.
        if (target == null) throw new IllegalStateException(decodeString(124, 149, 7179));
        this.target = null;

        target.back = null;
        target.permissionClick = null;

        // Listeners are cleared on the stored views rather than on target's fields, which were
        // just set to null.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPermissionClick.setOnClickListener(null);
        viewPermissionClick = null;
    }

    // XOR-decodes the chars [start, end) of encodedChars with the given key
    private static String decodeString(int start, int end, int key) {
        // Builds end - start chars by XOR with key over this class's own table.
        char[] charset = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            charset[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(charset);
    }
}
