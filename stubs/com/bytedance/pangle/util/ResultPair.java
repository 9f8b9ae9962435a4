// Stand-in for the Pangle plug-in framework's two-value result (com.bytedance.pangle.util, not on Maven
// Central).
package com.bytedance.pangle.util;

public class ResultPair<F, S> {

    public final F first;
    public final S second;

    public ResultPair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
