/*
 * Tracks, in static fields, whether the app was opened from a lock-screen app, and later starts
 * that app's service again. isStartTimepieceWatch inspects a launch intent and records the
 * caller's package and class names, and notifyLockScreenClose reads them back, so it depends on an
 * earlier call that returned true. The remaining helpers ask ActivityManager for the top task or
 * for the foreground processes.
 */
package com.zenvivel.dtclock.port;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LockScreenMgr {

    private static boolean mIsOpenFromLockScreen;
    public static String mLockScreenAppPkgName;
    public static String mLockScreenAppClassName;

    /**
     * Returns false for every intent.
     */
    public static boolean isContainFlag(Intent intent) {
        return false;
    }

    /**
     * Returns true only when the intent carries the matching string extra and was not relaunched
     * from recents. The two names are overwritten only in that case, so a false result leaves
     * earlier names in place while still resetting the flag.
     */
    public static boolean isStartTimepieceWatch(Intent intent) {
        boolean isOpenFromLockScreen;
        if (null != intent) {
            String stringExtra = intent.getStringExtra(decodeString(8, 20, -1113));
            if (decodeString(20, 35, -6054).equals(stringExtra) && !fromAppLastList(intent)) {
                isOpenFromLockScreen = true;
                LockScreenMgr.mLockScreenAppPkgName = intent.getStringExtra(decodeString(35, 49, -13821));
                LockScreenMgr.mLockScreenAppClassName = intent.getStringExtra(decodeString(49, 70, -1507));
            } else {
                isOpenFromLockScreen = false;
            }
        } else {
            isOpenFromLockScreen = false;
        }
        LockScreenMgr.mIsOpenFromLockScreen = isOpenFromLockScreen;
        return LockScreenMgr.mIsOpenFromLockScreen;
    }

    public static boolean fromAppLastList(Intent intent) {
        // Masks the flags so that only FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY decides the result;
        // flags with other bits set but not that one give false.
        return (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
    }

    public static boolean getIsOpenFromLockScreen(){
        return mIsOpenFromLockScreen;
    }

    public static void notifyLockScreenClose(Context mContext, Intent intent) {
        //拉起休眠屏当前报名，和类名
        intent.setClassName(mLockScreenAppPkgName, mLockScreenAppClassName);
        // The package and class names set just above make this an explicit service intent, so they
        // must come from an earlier isStartTimepieceWatch call that returned true.
        intent.putExtra(decodeString(70, 81, -19023), decodeString(81, 88, -31118));
        intent.putExtra(decodeString(88, 99, -16823), mContext.getPackageName());
        // Clears the flag before startService, so the flag reads false even if the start throws.
        mIsOpenFromLockScreen = false;
        mContext.startService(intent);
    }

    public static boolean isMyAppInTaskTop(Context mContext) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(decodeString(0, 8, 1351));
        // A request for one task returns the top task first, and tasks.get(0) expects at least one
        // entry.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return mContext.getPackageName().equals(tasks.get(0).topActivity.getPackageName());
    }

    public static String getActivePackagesCompat(ActivityManager mActivityManager) {
        List<ActivityManager.RunningTaskInfo> taskList = mActivityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo mostTopTask = taskList.get(0);
        return mostTopTask.topActivity.getPackageName();
    }

    /**
     * Collects package names from every process at foreground importance, then returns this app's
     * own name if it is among them, or an empty string otherwise.
     */
    public static String getActivePackages(Context context, ActivityManager mActivityManager) {
        final Set<String> activePackages = new HashSet<>();
        final List<ActivityManager.RunningAppProcessInfo> processInfos = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                activePackages.addAll(Arrays.asList(processInfo.pkgList));
            }
        }
        for(String packageName : activePackages){
            if(context.getPackageName().equals(packageName)){
                return packageName;
            }
        }
        return "";
    }

    private static short[] encodedChars = new short[]{1318,1316,1331,1326,1329,1326,1331,1342,-1068,-1069,-1082,-1067,-1069,-1032,-1082,-1084,-1069,-1074,-1080,-1079,-6103,-6098,-6085,-6104,-6098,-6139,-6098,-6093,-6089,-6081,-6102,-6093,-6081,-6087,-6081,-13713,-13716,-13728,-13720,-13712,-13728,-13711,-13722,-13722,-13715,-13732,-13709,-13720,-13724,-1423,-1422,-1410,-1418,-1426,-1410,-1425,-1416,-1416,-1421,-1470,-1420,-1421,-1429,-1422,-1418,-1416,-1470,-1410,-1423,-1426,-18984,-18977,-19001,-18978,-18982,-18988,-18962,-19003,-19000,-19007,-18988,-31226,-31203,-31203,-31202,-31216,-31203,-31222,-16835,-16858,-16858,-16859,-16853,-16858,-16847,-16874,-16839,-16862,-16850};

    /**
     * XORs each encodedChars entry in [start, end) with seed; for example, decodeString(8, 20,
     * -1113) gives 12 characters.
     */
    private static String decodeString(int start, int end, int seed) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buf[i] = (char) (encodedChars[start + i] ^ seed);
        }
        return new String(buf);
    }
}
