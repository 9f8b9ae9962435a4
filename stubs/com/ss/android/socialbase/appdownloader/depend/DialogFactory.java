// Stand-in for the SDK's host dialog factory (the SDK can't be had).
package com.ss.android.socialbase.appdownloader.depend;

import android.content.Context;

public interface DialogFactory {
    AlertBuilder createAlertBuilder(Context context);
}
