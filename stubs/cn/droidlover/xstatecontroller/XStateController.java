// Stand-in for cn.droidlover.xstatecontroller (not served by Maven Central): the container that the
// web and rings screens put their content in. The app uses none of its state-switching calls, so it
// is a plain frame around its children.
package cn.droidlover.xstatecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class XStateController extends FrameLayout {

    public XStateController(Context context) {
        super(context);
    }

    public XStateController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
