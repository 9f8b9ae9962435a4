/*
 * Wires HelpOPPOSettingActivity's two ImageView fields in the ButterKnife Unbinder style. The
 * constructor finds each required view under the given root, casts it to ImageView, stores it in
 * the activity and attaches a DebouncingOnClickListener that forwards to onViewClicked. unbind
 * clears those fields and listeners, and a second call throws. The Utils helpers get decoded
 * description strings for their error messages.
 */
package com.zenvivel.dtclock.guidePermission;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivel.clock.R;

public class HelpOPPOSettingActivity_ViewBinding implements Unbinder {

    /**
     * Ranges: [0,39) and [39,51) describe back for lookup and cast, [51,101) and [101,124)
     * describe permission_click, and [124,149) is the repeated-unbind message.
     */
    private static short[] encodedChars = new short[]{6156, 6147, 6159, 6150, 6158, 6218, 6221, 6152, 6155, 6153, 6145, 6221, 6218, 6155, 6148, 6158, 6218, 6151, 6159, 6174, 6146, 6149, 6158, 6218, 6221, 6149, 6148, 6204, 6147, 6159, 6173, 6185, 6150, 6147, 6153, 6145, 6159, 6158, 6221, 9045, 9050, 9046, 9055, 9047, 8979, 8980, 9041, 9042, 9040, 9048, 8980, 7391, 7376, 7388, 7381, 7389, 7321, 7326, 7369, 7388, 7371, 7380, 7376, 7370, 7370, 7376, 7382, 7383, 7418, 7381, 7376, 7386, 7378, 7326, 7321, 7384, 7383, 7389, 7321, 7380, 7388, 7373, 7377, 7382, 7389, 7321, 7326, 7382, 7383, 7407, 7376, 7388, 7374, 7418, 7381, 7376, 7386, 7378, 7388, 7389, 7326, 3710, 3697, 3709, 3700, 3708, 3640, 3647, 3688, 3709, 3690, 3701, 3697, 3691, 3691, 3697, 3703, 3702, 3675, 3700, 3697, 3707, 3699, 3647, 8507, 8464, 8471, 8477, 8464, 8471, 8478, 8458, 8537, 8472, 8469, 8459, 8476, 8472, 8477, 8448, 8537, 8474, 8469, 8476, 8472, 8459, 8476, 8477, 8535};
    /**
     * Non-null from construction until unbind; null means the binding has already been released.
     */
    private HelpOPPOSettingActivity target;
    /**
     * The views are kept separately so unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    private View viewBack;
    private View viewPermissionClick;

    public HelpOPPOSettingActivity_ViewBinding(HelpOPPOSettingActivity target) {
        // The decor view is the lookup root, so the activity's content must already be set;
        // otherwise findRequiredView fails for the missing ids.
        this(target, target.getWindow().getDecorView());
    }

    public HelpOPPOSettingActivity_ViewBinding(final HelpOPPOSettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, decodeString(0, 39, 6250));
        target.back = Utils.castView(view, R.id.back, decodeString(39, 51, 9011), ImageView.class);
        viewBack = view;
        // The debouncing listener drops a tap that follows the previous one too quickly, so a
        // double tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // view is reused for the second lookup; viewBack already holds the first view.
        view = Utils.findRequiredView(source, R.id.permission_click, decodeString(51, 101, 7353));
        target.permissionClick = Utils.castView(view, R.id.permission_click, decodeString(101, 124, 3608), ImageView.class);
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
        HelpOPPOSettingActivity target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException(decodeString(124, 149, 8569));
        this.target = null;

        target.back = null;
        target.permissionClick = null;

        // Removing the listeners drops the anonymous classes' captured reference to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPermissionClick.setOnClickListener(null);
        viewPermissionClick = null;
    }

    // XOR-decodes the chars [start, end) of encodedChars with the given key
    private static String decodeString(int start, int end, int key) {
        // Same [start, end) XOR decode as the activity's own helper, over this class's table.
        char[] charset = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            charset[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(charset);
    }
}
