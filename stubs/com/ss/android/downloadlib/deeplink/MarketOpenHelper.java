// Stand-in for the ad SDK's app-market opener (the SDK can't be had): opens the market page of a package.
// Results follow AdOpenResult's types: 5 opened, 6 failed (11 no package, 13 no market app, 14 start failed).
package com.ss.android.downloadlib.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.downloadlib.addownload.model.AdOpenResult;
import com.ss.android.downloadlib.addownload.model.AdTaskInfo;

public class MarketOpenHelper {
    public static AdOpenResult openMarketForPackage(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return new AdOpenResult(6, 11);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (!IntentUtils.canHandleIntent(context, intent)) {
            return new AdOpenResult(6, 13);
        }
        try {
            context.startActivity(intent);
            return new AdOpenResult(5);
        } catch (Exception e) {
            return new AdOpenResult(6, 14);
        }
    }

    public static AdOpenResult openMarketForTask(Context context, AdTaskInfo taskInfo, String packageName) {
        return openMarketForPackage(context, packageName);
    }
}
