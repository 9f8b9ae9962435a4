// Stand-in for the app's CSJ (TT) ad module (com.zenvivel.toutiaolibrary, not in the tree): an ad
// service is not rebuilt; doInit only keeps the app id.
package com.zenvivel.toutiaolibrary;

import android.content.Context;

public class TTManagerHolder {

    private static String appId;

    public static void doInit(Context context, String appId, boolean flag1, boolean flag2, boolean flag3,
                              boolean flag4, boolean flag5, boolean flag6) {
        TTManagerHolder.appId = appId;
    }
}
