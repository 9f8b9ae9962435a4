// Stand-in for the SDK's dialog handle (the SDK can't be had).
package com.ss.android.socialbase.appdownloader.depend;

public interface DialogHolder {
    void show();

    boolean isShowing();
}
