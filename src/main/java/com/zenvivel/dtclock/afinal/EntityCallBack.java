/*
 * Callback that receives two long values and a boolean flag.
 */
package com.zenvivel.dtclock.afinal;

public interface EntityCallBack {
    void callBack(long first, long second, boolean flag);
}
