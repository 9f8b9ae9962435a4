// Stand-in for the GDT ad SDK's ad factory (com.qq.e.comm.pi.POFactory, not on Maven Central), which
// the loaded ad plug-in provides.
package com.qq.e.comm.pi;

import com.qq.e.ads.dfa.IGDTApkListener;
import com.qq.e.ads.hybrid.HybridADListener;
import com.qq.e.ads.hybrid.HybridADSetting;

public interface POFactory {

    HADI getHybridAD(HybridADSetting setting, HybridADListener listener);

    DFA getGDTApkDelegate(IGDTApkListener listener);
}
