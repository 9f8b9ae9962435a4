// Stand-in for the GDT ad SDK's ad data (com.qq.e.comm.pi.AdData): what a loaded express ad is bound to.
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();
}
