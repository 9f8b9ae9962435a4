package com.zenvivel.dtclock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose finger swiping can be switched off; setCurrentItem still works.
 * The flag passed to setNoScroll (and read back by getNoScroll) is MainActivity's "scrollable":
 * true means swiping between pages is allowed.
 */
public class UnSlipViewPager extends ViewPager {

    private boolean mScrollable = true;

    public UnSlipViewPager(Context context) {
        super(context);
    }

    public UnSlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean scrollable) {
        mScrollable = scrollable;
    }

    public boolean getNoScroll() {
        return mScrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off this returns false without calling super, so ViewPager never starts
        // a drag and the touch goes on to the page's children.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With swiping off the pager consumes no touch. setCurrentItem doesn't pass through here,
        // so code can still change pages.
        return mScrollable && super.onTouchEvent(ev);
    }
}
