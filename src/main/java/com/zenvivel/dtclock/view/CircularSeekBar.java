package com.zenvivel.dtclock.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * Round dial: a ring whose arc runs clockwise from 12 o'clock up to the progress, a draggable thumb
 * at the arc's end, a centre text with two optional labels under it, and a first-use guide layer.
 * One full turn is maxProgress (720 minutes for the clock pages, 3600 seconds for the timepiece).
 */
public class CircularSeekBar extends View {

    /** 12 hours in minutes: the world-clock rows never call setMaxProgress. */
    private int mMaxProgress = 12 * 60;
    /**
     * Kept within [0, mMaxProgress] by setProgress; a drag gives at most mMaxProgress - 1.
     */
    private float mProgress;

    private String mCenterText = "";
    private String mLabelText1 = "";
    private String mLabelText2 = "";
    private boolean mShowLabel;
    private boolean mShowSeekBar = true;
    /**
     * Off by default: apart from dismissing the guide layer, touches are not taken until
     * setTouchAble(true).
     */
    private boolean mTouchAble;
    /** Width of the touch band around the ring, in thumb radii. */
    private float mMoveRadio = 1f;

    private boolean mIsShowIndicate;
    private String mIndicateTopText = "";
    private String mIndicateBottomText = "";

    /** Share of the arc drawn, animated by startAnmi. */
    private float mSweepFactor = 1f;
    /** Thumb opacity, animated by startTwinkle. */
    private float mThumbAlpha = 1f;
    private ValueAnimator mAnimator;

    private OnSeekChangeListener mSeekChangeListener;
    private OnCircleCountChangeListener mCircleChangeListener;
    private OnShowBarListener mShowBarListener;
    private AnimFinshedListener mAnimFinshedListener;
    private OnViewClickListerer mViewClickListener;
    private OnFinishDrawListener mFinishDrawListener;
    private IndicateContorl mIndicateContorl;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mVeilPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    private final float mDensity;
    private final int mTouchSlop;
    /**
     * Set in onSizeChanged; all 0 before the first layout.
     */
    private float mCx, mCy, mRadius, mThumbRadius;

    /** 1 = dragging the thumb, 2 = pressing the centre. */
    private int mTouchState;
    private float mDownX, mDownY;
    private float mLastAngle;
    /**
     * Net turns dragged through 12 o'clock, up minus down; never reset here and may go negative.
     */
    private int mCircleCount;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setColor(0x33FFFFFF);
        mRingPaint.setStrokeWidth(4 * mDensity);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setColor(0xFF3FA9F5);
        mArcPaint.setStrokeWidth(4 * mDensity);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mThumbPaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setColor(0xB3FFFFFF);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(12 * mDensity);
        mVeilPaint.setColor(Color.argb(0x66, 0, 0, 0));
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        invalidate();
    }

    /** Sets the dial and tells the seek listener, the same as a drag does. */
    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(progress, mMaxProgress));
        if (mSeekChangeListener != null) {
            // Called on every set, even with an unchanged value, and for every drag step through
            // moveTo.
            mSeekChangeListener.onProgressChange(this, mProgress);
        }
        invalidate();
    }

    public void hideSeekBar() {
        mShowSeekBar = false;
        invalidate();
    }

    public void ShowSeekBar() {
        mShowSeekBar = true;
        invalidate();
    }

    public void ShowLabel() {
        mShowLabel = true;
        invalidate();
    }

    public void setLabelText1(String text) {
        mLabelText1 = text == null ? "" : text;
        invalidate();
    }

    public void setLabelText2(String text) {
        mLabelText2 = text == null ? "" : text;
        invalidate();
    }

    public void setCenterText(String text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setTouchAble(boolean touchAble) {
        mTouchAble = touchAble;
    }

    public void setMoveRadio(float moveRadio) {
        mMoveRadio = moveRadio;
    }

    public void setOnViewClickListener(OnViewClickListerer listener) {
        mViewClickListener = listener;
    }

    public void setSeekBarChangeListener(OnSeekChangeListener listener) {
        mSeekChangeListener = listener;
    }

    public void setCircleChangeListener(OnCircleCountChangeListener listener) {
        mCircleChangeListener = listener;
    }

    public void setOnShowBarListener(OnShowBarListener listener) {
        mShowBarListener = listener;
    }

    public void setAnimFinshedListener(AnimFinshedListener listener) {
        mAnimFinshedListener = listener;
    }

    public void setOnFinishDrawListener(OnFinishDrawListener listener) {
        mFinishDrawListener = listener;
    }

    public void setIndicateContorl(IndicateContorl contorl) {
        mIndicateContorl = contorl;
    }

    public void setIsShowIndicate(boolean isShow) {
        mIsShowIndicate = isShow;
        invalidate();
    }

    public void setIndicateTopText(String text) {
        mIndicateTopText = text == null ? "" : text;
        invalidate();
    }

    public void setIndicateBottomText(String text) {
        mIndicateBottomText = text == null ? "" : text;
        invalidate();
    }

    /** Draws the arc growing from 12 o'clock to the progress, then calls the AnimFinshedListener. */
    public void startAnmi() {
        runAnimator(ValueAnimator.ofFloat(0f, 1f), 600, true);
    }

    /** Blinks the thumb three times. */
    public void startTwinkle() {
        runAnimator(ValueAnimator.ofFloat(1f, 0f, 1f, 0f, 1f, 0f, 1f), 900, false);
    }

    private void runAnimator(ValueAnimator animator, long duration, final boolean sweep) {
        // Only one animation runs at a time; cancelling the old one still fires its
        // onAnimationEnd, which restores full sweep and alpha.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = animator;
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (sweep) {
                    mSweepFactor = (Float) animation.getAnimatedValue();
                } else {
                    mThumbAlpha = (Float) animation.getAnimatedValue();
                }
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Per animator: cancel is followed by onAnimationEnd, and this keeps a cancelled sweep
            // from reporting finished.
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both are reset, so an animation stopped halfway never leaves the arc short or
                // the thumb faded.
                mSweepFactor = 1f;
                mThumbAlpha = 1f;
                invalidate();
                if (sweep && !mCanceled && mAnimFinshedListener != null) {
                    mAnimFinshedListener.onAnimFinshed();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running animation from invalidating the view after it leaves the window.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCx = w / 2f;
        mCy = h / 2f;
        mThumbRadius = 10 * mDensity;
        // Leaves room for the thumb plus 2 dp so it is not clipped at the edge; 300 px wide at
        // density 2 gives 150 - 20 - 4 = 126 px. Never below 0 for tiny views.
        mRadius = Math.max(0, Math.min(w, h) / 2f - mThumbRadius - 2 * mDensity);
        mArcRect.set(mCx - mRadius, mCy - mRadius, mCx + mRadius, mCy + mRadius);
        // Centre text scales with the ring.
        mTextPaint.setTextSize(mRadius / 3.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress 180 of 720 gives 90 degrees, 3 o'clock; startAnmi scales this from 0. A max of
        // 0 draws no arc.
        float sweep = mMaxProgress > 0 ? 360f * mProgress / mMaxProgress * mSweepFactor : 0;
        canvas.drawCircle(mCx, mCy, mRadius, mRingPaint);
        // Canvas angles start at 3 o'clock and run clockwise, so -90 starts the arc at 12 o'clock.
        canvas.drawArc(mArcRect, -90, sweep, false, mArcPaint);

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Puts the baseline so the text's visual middle sits on the centre; ascent is negative.
        float textBase = mCy - (fm.ascent + fm.descent) / 2;
        canvas.drawText(mCenterText, mCx, textBase, mTextPaint);
        if (mShowLabel) {
            // Labels sit just below the centre text's descent.
            float labelBase = textBase + fm.descent - mLabelPaint.ascent();
            canvas.drawText(mLabelText1, mCx - mRadius / 4, labelBase, mLabelPaint);
            canvas.drawText(mLabelText2, mCx + mRadius / 4, labelBase, mLabelPaint);
        }

        // The veil is drawn after the texts so it dims them, and before the thumb so the thumb
        // stays on top.
        if (mIsShowIndicate) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), mVeilPaint);
            canvas.drawText(mIndicateTopText, mCx, mCy - mRadius / 2, mLabelPaint);
            canvas.drawText(mIndicateBottomText, mCx, mCy + mRadius / 2, mLabelPaint);
        }
        if (mShowSeekBar) {
            // Same angle as the arc's end, so the thumb rides the arc tip, also while startAnmi
            // runs.
            double rad = Math.toRadians(sweep - 90);
            mThumbPaint.setAlpha((int) (255 * mThumbAlpha));
            canvas.drawCircle(mCx + (float) (mRadius * Math.cos(rad)), mCy + (float) (mRadius * Math.sin(rad)),
                    mThumbRadius, mThumbPaint);
        }
        if (mFinishDrawListener != null) {
            // Called on every draw, including each animation frame.
            mFinishDrawListener.onFinshDraw();
        }
    }

    /** Angle of the point, clockwise from 12 o'clock, in [0, 360). */
    private float angleOf(float x, float y) {
        // Screen y grows downward, so atan2(dx, -dy) measures clockwise from 12 o'clock: a point
        // right of the centre gives 90.
        double deg = Math.toDegrees(Math.atan2(x - mCx, mCy - y));
        return (float) (deg < 0 ? deg + 360 : deg);
    }

    private void moveTo(float angle) {
        // A step from the last quarter into the first one (or back) passes 12 o'clock.
        if (mLastAngle > 270 && angle < 90) {
            mCircleCount++;
            if (mCircleChangeListener != null) {
                mCircleChangeListener.onCirCleCountChange(mCircleCount);
            }
        } else if (mLastAngle < 90 && angle > 270) {
            mCircleCount--;
            if (mCircleChangeListener != null) {
                mCircleChangeListener.onCirCleCountChange(mCircleCount);
            }
        }
        // Stored only after the crossing test, which needs the previous angle.
        mLastAngle = angle;
        // Angle 90 with max 720 gives 180; capped at 719, so a drag never fills the ring.
        setProgress(Math.min((int) (angle / 360 * mMaxProgress), mMaxProgress - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // While the guide shows, any touch only dismisses it and is consumed, even when
                // touch is off.
                if (mIsShowIndicate) {
                    if (mIndicateContorl != null) {
                        mIndicateContorl.dismissIndicate();
                    }
                    return true;
                }
                if (!mTouchAble) {
                    return false;
                }
                float dist = (float) Math.hypot(x - mCx, y - mCy);
                // Never narrower than one thumb radius: setMoveRadio below 1 has no effect.
                float band = mThumbRadius * Math.max(mMoveRadio, 1f);
                mDownX = x;
                mDownY = y;
                // A press anywhere in the band around the ring grabs the thumb and jumps the
                // progress to that point.
                if (Math.abs(dist - mRadius) <= band) {
                    mTouchState = 1;
                    // Keeps scrolling parents from taking over the drag.
                    requestParentDisallow(true);
                    // Set before moveTo, so jumping to the press point never counts as passing 12
                    // o'clock.
                    mLastAngle = angleOf(x, y);
                    moveTo(mLastAngle);
                    if (mShowBarListener != null) {
                        mShowBarListener.showBar(true);
                    }
                    return true;
                } else if (dist < mRadius - band) {
                    mTouchState = 2;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mTouchState == 1) {
                    moveTo(angleOf(x, y));
                } else if (mTouchState == 2 && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    // 0 = no touch; a press moved past the touch slop is no longer a click and
                    // later events return false.
                    mTouchState = 0;
                }
                return mTouchState != 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == 1) {
                    requestParentDisallow(false);
                    if (mShowBarListener != null) {
                        mShowBarListener.showBar(false);
                    }
                } else if (mTouchState == 2 && event.getActionMasked() == MotionEvent.ACTION_UP
                        && mViewClickListener != null) {
                    mViewClickListener.onViewClickListener();
                }
                mTouchState = 0;
                return true;
            default:
                return mTouchState != 0;
        }
    }

    private void requestParentDisallow(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    public interface OnSeekChangeListener {
        void onProgressChange(CircularSeekBar view, float progress);
    }

    public interface OnCircleCountChangeListener {
        void onCirCleCountChange(int count);
    }

    public interface OnShowBarListener {
        void showBar(boolean isShow);
    }

    public interface AnimFinshedListener {
        void onAnimFinshed();
    }

    public interface OnViewClickListerer {
        void onViewClickListener();
    }

    public interface IndicateContorl {
        void dismissIndicate();
    }

    public interface OnFinishDrawListener {
        void onFinshDraw();
    }
}
