// Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (a fork with an OnScrollListener; not
// served by Maven Central). Hosts the activity content above a menu on the left: the content slides
// right to uncover the menu, leaving the behind offset of it on screen. Only the LEFT mode and the
// SLIDING_CONTENT attachment are used by the app.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

public class SlidingMenu extends ViewGroup {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_CONTENT = 1;

    private final ViewDragHelper mDragHelper;
    private final Paint mFadePaint = new Paint();
    private View mMenu;
    private View mContent;
    private int mMode = LEFT;
    private int mTouchModeAbove = TOUCHMODE_FULLSCREEN;
    private int mBehindOffset;
    private float mFadeDegree;
    private int mContentLeft;
    private boolean mOpened;
    /** A touch that went down on the uncovered content strip while the menu was open. */
    private boolean mTapOnContent;

    private OnScrollListener mOnScrollListener;
    private OnOpenedListener mOnOpenedListener;
    private OnClosedListener mOnClosedListener;

    public SlidingMenu(Context context) {
        super(context);
        setWillNotDraw(false);
        mDragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    /**
     * The mode is stored but never read, so the menu is always on the left. The library's
     * SlidingMenu also supports RIGHT and LEFT_RIGHT.
     */
    public void setMode(int mode) {
        mMode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchModeAbove = touchMode;
    }

    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeDegree(float fadeDegree) {
        mFadeDegree = fadeDegree;
    }

    /** SLIDING_CONTENT: takes the activity's content view and puts this menu in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored and the content view is always moved. The library's SlidingMenu
        // also supports SLIDING_WINDOW.
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        mContent = content;
        addView(content);
        contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View menu) {
        if (mMenu != null) {
            removeView(mMenu);
        }
        mMenu = menu;
        addView(menu, 0);
    }

    public void showMenu() {
        slideTo(menuWidth());
    }

    public void showContent() {
        slideTo(0);
    }

    private void slideTo(int left) {
        if (mContent == null) {
            return;
        }
        if (mDragHelper.smoothSlideViewTo(mContent, left, mContent.getTop())) {
            postInvalidateOnAnimation();
        } else {
            mDragHelper.abort();
            onSettled();
        }
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        mOnOpenedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        mOnClosedListener = listener;
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - mBehindOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (mMenu != null) {
            mMenu.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - mBehindOffset), MeasureSpec.EXACTLY),
                    exactHeight);
        }
        if (mContent != null) {
            mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mOpened && mContentLeft != menuWidth() && mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            mContentLeft = menuWidth();
        }
        if (mMenu != null) {
            mMenu.layout(0, 0, mMenu.getMeasuredWidth(), mMenu.getMeasuredHeight());
        }
        if (mContent != null) {
            mContent.layout(mContentLeft, 0, mContentLeft + mContent.getMeasuredWidth(), mContent.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContent == null) {
            return false;
        }
        if (mContentLeft > 0 && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() >= mContentLeft) {
            // With the menu open the content strip does not take touches: a tap there closes the menu.
            mTapOnContent = true;
            mDragHelper.processTouchEvent(ev);
            return true;
        }
        if (mContentLeft == 0 && mTouchModeAbove == TOUCHMODE_NONE) {
            mDragHelper.cancel();
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mContent == null || (mContentLeft == 0 && mTouchModeAbove == TOUCHMODE_NONE)) {
            return false;
        }
        mDragHelper.processTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP && mTapOnContent && mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            showContent();
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTapOnContent = false;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == mMenu && mFadeDegree > 0 && menuWidth() > 0) {
            // The uncovered menu is darkened, less the further it is open.
            float closed = 1f - (float) mContentLeft / menuWidth();
            mFadePaint.setColor(((int) (255 * mFadeDegree * closed) << 24));
            canvas.drawRect(0, 0, mContentLeft, getHeight(), mFadePaint);
        }
        return result;
    }

    private void onSettled() {
        boolean opened = mContentLeft > 0 && mContentLeft >= menuWidth();
        if (opened && !mOpened) {
            mOpened = true;
            if (mOnOpenedListener != null) {
                mOnOpenedListener.onOpened();
            }
        } else if (mContentLeft == 0 && mOpened) {
            mOpened = false;
            if (mOnClosedListener != null) {
                mOnClosedListener.onClosed();
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mContent && (mContentLeft > 0 || mTouchModeAbove != TOUCHMODE_NONE);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return menuWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(menuWidth(), left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            mTapOnContent = false;
            if (mOnScrollListener != null) {
                mOnScrollListener.onScroll(left, menuWidth() > 0 ? (float) left / menuWidth() : 0, menuWidth());
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean open = xvel > 0 || (xvel == 0 && mContentLeft > menuWidth() / 2);
            mDragHelper.settleCapturedViewAt(open ? menuWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                onSettled();
            }
        }
    }

    /** Called while the content moves: its left edge, the open share (0 closed .. 1 open), the menu width. */
    public interface OnScrollListener {
        void onScroll(int offsetPixels, float percentOpen, int menuWidth);
    }

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }
}
