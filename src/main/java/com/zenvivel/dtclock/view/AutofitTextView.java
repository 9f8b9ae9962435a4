package com.zenvivel.dtclock.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text size until the text fits its width on one line; the size given in
 * the layout (or by setTextSize) is the largest it uses.
 */
public class AutofitTextView extends TextView {

    /**
     * In px: the size from the layout or the last outside setTextSize call; refit never goes above
     * it.
     */
    private float mMaxTextSize;
    private final Paint mMeasurePaint = new Paint();
    /**
     * Set while refit changes the size itself, so that change is not taken as a new maximum and
     * does not refit again.
     */
    private boolean mFitting;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
        setMaxLines(1);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (!mFitting) {
            mMaxTextSize = getTextSize();
            refit(getWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refit(w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(getWidth());
    }

    private void refit(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before the first layout the width is 0, so nothing is fitted until onSizeChanged gives a
        // width.
        if (available <= 0 || mMaxTextSize <= 0 || mFitting) {
            return;
        }
        mMeasurePaint.set(getPaint());
        mMeasurePaint.setTextSize(mMaxTextSize);
        float textWidth = mMeasurePaint.measureText(getText().toString());
        // Width grows with text size, so it scales down in proportion: max 40 px, text 300 px wide
        // at 40, available 240 gives 40 * 240 / 300 = 32 px.
        float size = textWidth > available ? mMaxTextSize * available / textWidth : mMaxTextSize;
        // Changes under half a pixel are skipped, so float rounding does not keep setting the size
        // and requesting layouts.
        if (Math.abs(size - getTextSize()) > 0.5f) {
            mFitting = true;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            mFitting = false;
        }
    }
}
