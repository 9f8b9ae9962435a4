// Stand-in for cn.droidlover.xrecyclerview (not served by Maven Central): the state container that
// holds the online rings list. The app calls none of its members, so it is the state container
// itself.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import cn.droidlover.xstatecontroller.XStateController;

public class XRecyclerContentLayout extends XStateController {

    public XRecyclerContentLayout(Context context) {
        super(context);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
