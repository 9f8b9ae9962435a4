package com.zenvivel.dtclock.utils;

import android.content.Context;

public class UIUtil {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, double dpValue) {
        // The double is narrowed to float, so any precision past float's is lost.
        return DisplayUtil.dip2px(context, (float) dpValue);
    }
}
