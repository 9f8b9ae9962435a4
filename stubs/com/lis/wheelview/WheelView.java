// Stand-in for the com.lis.wheelview library (not served by Maven Central): a vertical number wheel
// 0..max that the finger scrolls and flings; it settles on a whole item and then calls
// ScrollCallback.scrollingFinish.
package com.lis.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.Locale;

public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private int mMax;
    private String mFormat = "%d";
    private String mLabel = "";
    private ScrollCallback mScrollCallback;

    /** Scroll position in pixels: item i is centred at i * itemHeight. */
    private float mOffset;
    private float mLastY;
    private boolean mTouching;
    private VelocityTracker mVelocityTracker;
    private final Scroller mScroller;
    private final int mMinFling;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mMinFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.LTGRAY);
    }

    /** Values 0..max, each shown with format, label drawn beside the middle one. */
    void setup(int max, String format, String label, ScrollCallback callback) {
        mMax = max;
        mFormat = format;
        mLabel = label == null ? "" : label;
        mScrollCallback = callback;
        setCurrentItem(getCurrentItem());
    }

    public int getCurrentItem() {
        float itemHeight = itemHeight();
        int item = itemHeight > 0 ? Math.round(mOffset / itemHeight) : Math.round(mOffset);
        return Math.max(0, Math.min(mMax, item));
    }

    public void setCurrentItem(int item) {
        mScroller.forceFinished(true);
        item = Math.max(0, Math.min(mMax, item));
        float itemHeight = itemHeight();
        // Before the first layout the item number itself is kept and converted in onSizeChanged.
        mOffset = itemHeight > 0 ? item * itemHeight : item;
        invalidate();
    }

    private float itemHeight() {
        return (float) getHeight() / VISIBLE_ITEMS;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int item = oldh > 0 ? Math.round(mOffset / ((float) oldh / VISIBLE_ITEMS)) : Math.round(mOffset);
        super.onSizeChanged(w, h, oldw, oldh);
        mOffset = Math.max(0, Math.min(mMax, item)) * itemHeight();
    }

    private String text(int value) {
        try {
            return String.format(Locale.getDefault(), mFormat, value);
        } catch (RuntimeException e) {
            return String.valueOf(value);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        if (itemHeight <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        mPaint.setTextSize(itemHeight * 0.6f);
        int first = (int) Math.floor(mOffset / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int i = Math.max(0, first); i <= Math.min(mMax, first + VISIBLE_ITEMS + 2); i++) {
            float y = centerY + i * itemHeight - mOffset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (centerY));
            mPaint.setColor(Color.argb((int) (255 * (1 - 0.7f * distance)), 0x33, 0x33, 0x33));
            canvas.drawText(text(i), getWidth() / 2f, y - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, mLinePaint);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(itemHeight * 0.35f);
        canvas.drawText(mLabel, getWidth() * 0.85f, centerY - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mTouching = true;
                mLastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset = clampOffset(mOffset + mLastY - event.getY());
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFling) {
                    mScroller.fling(0, (int) mOffset, 0, velocity, 0, 0, 0, (int) (mMax * itemHeight()));
                    // The fling end is moved onto the nearest whole item.
                    mScroller.setFinalY(Math.round(Math.round(mScroller.getFinalY() / itemHeight()) * itemHeight()));
                } else {
                    int end = Math.round(getCurrentItem() * itemHeight());
                    mScroller.startScroll(0, (int) mOffset, 0, end - (int) mOffset, 200);
                }
                postInvalidateOnAnimation();
                if (mScroller.isFinished()) {
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    private float clampOffset(float offset) {
        return Math.max(0, Math.min(mMax * itemHeight(), offset));
    }

    @Override
    public void computeScroll() {
        if (mTouching) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            mOffset = clampOffset(mScroller.getCurrY());
            invalidate();
            if (mScroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void settle() {
        mOffset = getCurrentItem() * itemHeight();
        invalidate();
        if (mScrollCallback != null) {
            mScrollCallback.scrollingFinish();
        }
    }

    public interface ScrollCallback {
        void scrollingFinish();
    }
}
