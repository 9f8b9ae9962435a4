// Stand-in for the GDT ad SDK's downloaded-app record (com.qq.e.ads.dfa.GDTApk, not on Maven Central).
package com.qq.e.ads.dfa;

public class GDTApk {
}
