// Stand-in for the GDT ad SDK's hybrid ad settings (com.qq.e.ads.hybrid, not on Maven Central): no
// setting is read here.
package com.qq.e.ads.hybrid;

public class HybridADSetting {
}
