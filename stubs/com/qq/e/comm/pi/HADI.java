// Stand-in for the GDT ad SDK's hybrid ad interface (com.qq.e.comm.pi.HADI, not on Maven Central).
package com.qq.e.comm.pi;

public interface HADI {

    void loadUrl(String url);
}
