/*
 * Declares a DevicePolicyManager field and an initHW method accepting a Context.
 */
package com.zenvivel.dtclock.utils;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

public class HuaWeiAPPManager {
    private DevicePolicyManager mDevicePolicyManager;

    public void initHW(Context context) {
    }
}
