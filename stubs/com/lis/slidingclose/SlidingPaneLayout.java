// Stand-in for com.lis.slidingclose.SlidingPaneLayout (library not served by Maven Central): the
// last child is a full-size pane that the finger drags to the right over the first child. Let go
// past half the width (or with a flick to the right) it slides out and PanelSlideListener.onPanelOpened
// is called, otherwise it slides back and onPanelClosed is called. The uncovered part of the first
// child is tinted with the covered fade color, fading as the pane opens.
package com.lis.slidingclose;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

public class SlidingPaneLayout extends ViewGroup {

    private final ViewDragHelper mDragHelper;
    private final Paint mFadePaint = new Paint();
    private PanelSlideListener mPanelSlideListener;
    private int mCoveredFadeColor;
    private int mPaneLeft;
    private float mSlideOffset;

    public SlidingPaneLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        mDragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        mPanelSlideListener = listener;
    }

    public void setCoveredFadeColor(int color) {
        mCoveredFadeColor = color;
        invalidate();
    }

    private View pane() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View pane = pane();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = child == pane ? mPaneLeft : 0;
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mDragHelper.processTouchEvent(ev);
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
        if (child != pane() && mPaneLeft > 0 && mCoveredFadeColor != 0) {
            int alpha = (int) (Color.alpha(mCoveredFadeColor) * (1 - mSlideOffset));
            mFadePaint.setColor((alpha << 24) | (mCoveredFadeColor & 0xFFFFFF));
            canvas.drawRect(0, 0, mPaneLeft, getHeight(), mFadePaint);
        }
        return result;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == pane();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(getWidth(), left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mPaneLeft = left;
            mSlideOffset = getWidth() > 0 ? (float) left / getWidth() : 0;
            if (mPanelSlideListener != null) {
                mPanelSlideListener.onPanelSlide(changedView, mSlideOffset);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean open = xvel > 0 || (xvel == 0 && mSlideOffset > 0.5f);
            mDragHelper.settleCapturedViewAt(open ? getWidth() : 0, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state != ViewDragHelper.STATE_IDLE || mPanelSlideListener == null || pane() == null) {
                return;
            }
            if (mPaneLeft >= getWidth()) {
                mPanelSlideListener.onPanelOpened(pane());
            } else if (mPaneLeft == 0) {
                mPanelSlideListener.onPanelClosed(pane());
            }
        }
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelOpened(View panel);

        void onPanelClosed(View panel);
    }
}
