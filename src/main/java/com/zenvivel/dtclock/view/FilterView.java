package com.zenvivel.dtclock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Content container of the main page. MainActivity builds its drawing cache on the UI thread and
 * blurs it behind the sliding menu; the cache is not auto-enabled, so getDrawingCache on the pool
 * thread only reads the one built there.
 */
public class FilterView extends RelativeLayout {

    public FilterView(Context context) {
        super(context);
    }

    /**
     * This constructor is the one used when the view is inflated from layout XML.
     */
    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
