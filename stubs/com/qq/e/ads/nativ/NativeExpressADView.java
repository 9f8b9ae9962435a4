// Stand-in for the GDT ad SDK's express ad view (com.qq.e.ads.nativ, not on Maven Central). The
// stand-in NativeExpressAD never loads an ad, so no instance of it is made by the app.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {

    private final AdData boundData;
    private NativeExpressMediaListener mediaListener;

    public NativeExpressADView(Context context, AdData boundData) {
        super(context);
        this.boundData = boundData;
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        mediaListener = listener;
    }

    public void preloadVideo() {
    }

    public void render() {
    }

    public void destroy() {
        mediaListener = null;
        removeAllViews();
    }
}
