// Stand-in for the SDK's host dialog builder (the SDK can't be had).
package com.ss.android.socialbase.appdownloader.depend;

import android.content.DialogInterface;

public interface AlertBuilder {
    AlertBuilder setTitle(int titleId);

    AlertBuilder setMessage(String message);

    AlertBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener);

    AlertBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener);

    AlertBuilder setOnCancelListener(DialogInterface.OnCancelListener listener);

    AlertBuilder setCanceledOnTouchOutside(boolean cancel);

    DialogHolder create();
}
