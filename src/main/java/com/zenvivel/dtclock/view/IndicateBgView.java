/*
 * Draws a dimmed overlay with a rounded window cut through it. onMeasure sizes two rectangles from
 * the measure specs, the outer one inset 10 dp at the sides and the inner one a further pixel in
 * on every edge. onDraw fills an offscreen layer with translucent black, paints the outer rounded
 * rectangle with DARKEN, then clears the inner one so the content below the view shows through,
 * leaving a thin border. The hight field set in onMeasure gives the corner radius of both shapes.
 */
package com.zenvivel.dtclock.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenvivel.dtclock.utils.DisplayUtil;

public class IndicateBgView extends View {

    private Paint paintNormalPaint = new Paint();

    private Bitmap indicatorBitmap;//指示

    private PorterDuffXfermode mBorderXfer = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
    private PorterDuffXfermode mClearXfer = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    private RectF mTimeRect = new RectF();
    private RectF mTimeOuterRect = new RectF();
    /**
     * Shared by both draw calls in onDraw; its color and transfer mode are set again before each
     * call, so the color set in the constructors is replaced on the first draw.
     */
    private Paint mPiercedPaint = new Paint();

    private Context mCxt;
    public IndicateBgView(Context context) {
        super(context);
        mPiercedPaint.setColor(Color.parseColor(decodeXor(0, 9, 9202)));
        mPiercedPaint.setAntiAlias(true);
        mPiercedPaint.setDither(true);

        mCxt=context;
    }

    public IndicateBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPiercedPaint.setColor(Color.parseColor(decodeXor(9,18, 8869)));
        mPiercedPaint.setAntiAlias(true);
        mPiercedPaint.setDither(true);
        mCxt=context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing into a separate layer makes CLEAR erase only what this view painted, so the
        // content beneath the view stays visible instead of showing a black hole.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Alpha 0x99 is 153 of 255, about 60 percent opaque black.
        canvas.drawColor(Color.argb(0x99, 0, 0, 0));
        mPiercedPaint.setColor(Color.parseColor(decodeXor(18,27, -24052)));
        mPiercedPaint.setXfermode(mBorderXfer);
        // A radius of hight/2 on a shape hight tall gives fully round ends; for example, 100 px
        // tall gives radius 50.
        canvas.drawRoundRect(mTimeOuterRect, hight/2, hight/2, mPiercedPaint);
        mPiercedPaint.setColor(Color.parseColor(decodeXor(27, 36, -22992)));
        mPiercedPaint.setXfermode(mClearXfer);
        // CLEAR sets pixels to fully transparent whatever the paint color, so after this pass only
        // a 1 px ring from the DARKEN pass stays around the cut-out.
        canvas.drawRoundRect(mTimeRect, hight/2, hight/2, mPiercedPaint);
    }

    /**
     * Measured height in pixels, written in onMeasure and read in onDraw; it stays zero until the
     * first measure.
     */
    private  int  hight ;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        hight=MeasureSpec.getSize(heightMeasureSpec);
        // If dip2px maps 10 dp to 30 px, a 1080 px wide view gets an outer rectangle from x 30 to
        // 1050.
        int padding=DisplayUtil.dip2px(mCxt,10);
        mTimeOuterRect.left = padding;
        mTimeOuterRect.top = 0;
        mTimeOuterRect.right = width - padding;
        mTimeOuterRect.bottom = hight;

        // The inner rectangle is 1 px smaller on every side, which is what leaves the 1 px outline
        // once the inner area is cleared.
        mTimeRect.left = mTimeOuterRect.left + 1f;
        mTimeRect.top = mTimeOuterRect.top+1;
        mTimeRect.right = mTimeOuterRect.right - 1f;
        mTimeRect.bottom =  mTimeOuterRect.bottom-1;

        // The rectangles use the raw spec sizes read above, while super.onMeasure still decides
        // the view's final measured size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static short[] xorEncoded = {9169, 9157, 9140, 9108, 9108, 9108, 9108, 9108, 9108, 8838, 8850, 8931, 8899, 8899, 8899, 8899, 8899, 8899, -24017, -24005, -23990, -23958, -23958, -23958, -23958, -23958, -23958, -23021, -23040, -23040, -22954, -22954, -22954, -22954, -22954, -22954};

    /**
     * Decodes xorEncoded entries from l up to but excluding i, each XORed with key; slices of nine
     * entries are used here, such as 0 to 9 and 9 to 18.
     */
    private static String decodeXor(int l, int i, int key) {
        char[] chars = new char[i - l];
        for (int k = 0; k < i - l; k++) {
            chars[k] = (char) (xorEncoded[l + k] ^ key);
        }
        return new String(chars);
    }
}
