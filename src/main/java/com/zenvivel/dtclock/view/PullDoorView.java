package com.zenvivel.dtclock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * Alarm page that the user pulls up like a door: the content follows the finger upwards; let go
 * past a third of the height (or with an upward fling) it slides out at the top and the
 * OnDismissListener is called, otherwise it falls back.
 */
public class PullDoorView extends RelativeLayout {

    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFling;
    private VelocityTracker mVelocityTracker;
    private float mDownX, mDownY;
    private boolean mDragging;
    /**
     * Once set, the view stays open and eats all touches; nothing here clears it.
     */
    private boolean mClosing;
    private OnDismissListener mOnDismissListener;

    public PullDoorView(Context context) {
        this(context, null);
    }

    public PullDoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        // Four times the system minimum, so only a deliberate flick dismisses.
        mMinFling = config.getScaledMinimumFlingVelocity() * 4;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // Tracking starts at the down event, because onTouchEvent only sees events after
                // interception.
                trackVelocity(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                float dy = mDownY - ev.getY();
                // Takes the gesture only for an upward move past the touch slop that is more
                // vertical than horizontal; children keep taps and sideways moves.
                if (dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging && !mClosing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mClosing) {
            return true;
        }
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Offset from the down point, so the content follows the finger; downward pulls
                // clamp at 0.
                scrollTo(0, (int) Math.max(0, mDownY - ev.getY()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pixels per second; an upward fling gives a negative y velocity.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityY = mVelocityTracker.getYVelocity();
                // trackVelocity above makes sure the tracker exists here.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDragging = false;
                // With a height of 1200, opening needs more than 400 px scrolled; cancel always
                // falls back.
                boolean open = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (getScrollY() > getHeight() / 3 || -velocityY > mMinFling);
                if (open) {
                    mClosing = true;
                    smoothScrollTo(getHeight());
                } else {
                    smoothScrollTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void smoothScrollTo(int y) {
        int dy = y - getScrollY();
        // 800 px left in 1200 gives 800 * 400 / 1200 = 266 ms, never under 150 ms; max(1, ...)
        // avoids dividing by 0 before layout.
        mScroller.startScroll(0, getScrollY(), 0, dy, Math.max(150, Math.abs(dy) * 400 / Math.max(1, getHeight())));
        postInvalidateOnAnimation();
        if (mScroller.isFinished()) {
            onScrollEnd();
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // The slide out is reported as finished from here.
            if (mScroller.isFinished()) {
                onScrollEnd();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void onScrollEnd() {
        if (mClosing && mOnDismissListener != null) {
            // Only the slide out calls the listener; a fall-back never does.
            mOnDismissListener.OnDismiss();
        }
    }

    public interface OnDismissListener {
        void OnDismiss();
    }
}
