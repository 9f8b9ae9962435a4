// Stand-in for com.lis.slidingclose.ViewHelper (library not served by Maven Central): the alpha
// setter the swipe-to-close page uses.
package com.lis.slidingclose;

import android.view.View;

public final class ViewHelper {
    private ViewHelper() {
    }

    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
