// Stand-in for the GDT ad SDK's downloaded-app callback (com.qq.e.ads.dfa, not on Maven Central): only
// the ad plug-in's delegate would call it, and none is loaded here.
package com.qq.e.ads.dfa;

public interface IGDTApkListener {
}
