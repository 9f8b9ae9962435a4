package com.zenvivel.dtclock.view;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap with two passes of a horizontal and a vertical box blur, which comes close to a
 * gaussian blur. Callers shrink the bitmap first, so the work stays small.
 */
public class Blur {

    /** Returns a blurred copy of sentBitmap; radius is in pixels of that bitmap. */
    public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
        // The copy comes before the early return, so even with radius 0 the caller gets a new
        // mutable ARGB_8888 bitmap and the input is not changed.
        Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (radius < 1 || w == 0 || h == 0) {
            return bitmap;
        }
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Each round is a row pass into tmp, then a column pass back into pix; two rounds bring
        // the box shape closer to a gaussian.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pix, tmp, w, h, radius, 1, w);
            // With len and lines swapped and step 1 / lineStep w swapped, the same routine walks
            // columns: h pixels w apart, one column per x.
            boxBlur(tmp, pix, h, w, radius, w, 1);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages every pixel over 2 * radius + 1 neighbours along one direction: there are `lines`
     * lines of `len` pixels, `step` apart inside a line and `lineStep` apart from line to line.
     * Edge pixels are repeated past the ends.
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        // Radius 3 averages 7 pixels; each channel sum stays at most 255 * div.
        int div = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + clamp(i, len) * step];
                // Unsigned shift keeps alpha in 0 to 255; a signed shift would add a negative
                // value for alpha of 128 or more.
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < len; i++) {
                // Integer division rounds each channel down.
                out[start + i * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                // Slides the window one pixel: the pixel at i + radius + 1 enters and the one at i
                // - radius leaves; clamping repeats edge pixels.
                int add = in[start + clamp(i + radius + 1, len) * step];
                int sub = in[start + clamp(i - radius, len) * step];
                a += (add >>> 24) - (sub >>> 24);
                r += ((add >> 16) & 0xFF) - ((sub >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((sub >> 8) & 0xFF);
                b += (add & 0xFF) - (sub & 0xFF);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
