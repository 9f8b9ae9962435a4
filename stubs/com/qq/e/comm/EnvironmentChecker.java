// Stand-in for the GDT ad SDK's environment check (com.qq.e.comm.EnvironmentChecker, not on Maven
// Central): the host's manifest must ask for the network permission the ads need.
package com.qq.e.comm;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qq.e.comm.util.GDTLogger;

public class EnvironmentChecker {

    public static boolean isValid(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (Manifest.permission.INTERNET.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            GDTLogger.e("package not found: " + context.getPackageName(), e);
        }
        return false;
    }
}
