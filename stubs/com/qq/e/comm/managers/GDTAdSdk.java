// Stand-in for the GDT ad SDK's entry (com.qq.e.comm.managers.GDTAdSdk, not on Maven Central): an ad
// service is not rebuilt; init only keeps the app id.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    private static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }
}
