// Stand-in for the GDT ad SDK's hybrid ad callback (com.qq.e.ads.hybrid, not on Maven Central).
package com.qq.e.ads.hybrid;

import com.qq.e.comm.util.AdError;

public interface HybridADListener {

    void onError(AdError error);
}
