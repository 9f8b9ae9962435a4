/*
 * Answers questions about installed Android packages through PackageManager, and starts installing
 * APK files. Most queries catch lookup failures and return a fallback such as false, 0, "", null
 * or a caller's default, so callers never see a thrown lookup error. The three install methods
 * share one pattern: wrap the file in a content Uri from FileProvider on API 24 and up, or a file
 * Uri below that, then start an activity with read permission granted on that Uri. Action names,
 * MIME types, extra keys, provider authority suffixes and one meta-data key are all built at run
 * time by decodeString from ENCODED_CHARS.
 */
package com.zenvivel.dtcommon.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers only; no state is kept between calls apart from the constant table at the end.
 */
public class PackageUtils {
    /**
     * 请求安装apk
     */
    public static final int APP_INSTALL_REQUEST = 888;

    public static boolean isFirstInstall(Context context) {
        // When both lookups fail they each return 0, so the result is then true as well.
        return getPackageFirstInstallTime(context) == getPackageLastUpdateTime(context);
    }

    /**
     * 获取应用安装时间
     */
    public static long getPackageFirstInstallTime(Context context) {
        String packageName = context.getPackageName();
        long firstInstallTime = 0;
        try {
            // Flags 0 means no optional fields are needed; only the timestamp is read.
            firstInstallTime = context.getPackageManager().getPackageInfo(packageName, 0).firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstInstallTime;
    }

    /**
     * 获取应用更新时间
     */
    public static long getPackageLastUpdateTime(Context context) {
        String packageName = context.getPackageName();
        long lastUpdateTime = 0;
        try {
            lastUpdateTime = context.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastUpdateTime;
    }


    /**
     * 查询应用是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // A missing package throws NameNotFoundException, which leaves packageInfo null and
            // gives false.
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo != null;
    }

    /**
     * 获取指定应用的versionName
     */
    public static String getVersionName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            // Any exception gives "", but a package that declares no versionName can still return
            // null from here.
            return packageInfo.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取当前应用的versionCode
     */
    public static int getVersionCode(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Unlike the overload below, only NameNotFoundException is caught, and the fallback is
            // fixed at 0.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取已安装应用的versionCode
     */
    public static int getVersionCode(Context context, String packageName, int defaultCode) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            // Any failure, including an unknown package, returns the caller's defaultCode.
            return defaultCode;
        }
    }

    /**
     * 安装指定路径的应用
     */
    public static boolean installPackage(Context context, String path) {
        // Passing null means no package-name extra is added to the intent.
        return installPackage(context, path, null);
    }

    public static boolean installPackage(Context context, String path, String packageName) {

        try {
            Intent intent = new Intent(decodeString(214, 240, 12485));

            File apkFile = new File(path);

            // A missing file returns false before any intent is started.
            if (!apkFile.exists()) {
                return false;
            }

            Uri uri;

            // From API 24 (N) a file Uri can't be handed to another app, so a content Uri from
            // FileProvider is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is this app's package name plus a decoded suffix and must match a
                // FileProvider declared for this app. If it doesn't, or the file lies outside that
                // provider's paths, getUriForFile throws, and the catch below returns false.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + decodeString(240, 253, 10268), apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apkFile);
            }

            intent.setDataAndType(uri, decodeString(253, 292, 14105));

            // The extra is added only when a package name was given.
            if (packageName != null) {
                intent.putExtra(decodeString(292, 335, 12173), packageName);
            }

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // NEW_TASK is needed because context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
            // true only means the activity was started, not that the install finished.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否已经安装过了该应用
     *
     * @param packageName
     * @return true安装    false没有安装
     */
    public static boolean isPkgInstalled(Context context, String packageName) {
        boolean installed = false;
        try {
            // A null or empty name skips the lookup and returns false without querying
            // PackageManager.
            if ((packageName != null) && (!"".equals(packageName))) {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
                if (applicationInfo != null) {
                    installed = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * 根据包名和activityName判断activity是否在手机上面,
     *
     * @param context      上下文
     * @param packageName  包名
     * @param activityName 包含包名的activityName
     * @return 返回activity在手机上是否存在
     */
    public static boolean isActivityInstalled(Context context, String packageName, String activityName) {
        boolean isInstalled = false;
        Intent intent = new Intent();
        // An explicit component, so only that exact class in that package can match.
        intent.setComponent(new ComponentName(packageName, activityName));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA);
        // Any match counts; GET_META_DATA only makes the results carry meta-data, which is not
        // read here.
        if (list.size() > 0) {
            isInstalled = true;
        }
        return isInstalled;
    }


    /**
     * 根据包名和receiver类名判断receiver是否在手机上面,
     *
     * @param context      上下文
     * @param packageName  包名
     * @param activityName 包含包名的receiver类名
     * @return 返回receiver在手机上是否存在
     */
    public static boolean isReceiverInstalled(Context context, String packageName, String activityName) {
        boolean isInstalled = false;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName,
                activityName));
        // Same check as isActivityInstalled, but it resolves broadcast receivers rather than
        // activities.
        List<ResolveInfo> list = context.getPackageManager().queryBroadcastReceivers(intent, PackageManager.GET_META_DATA);
        if (list.size() > 0) {
            isInstalled = true;
        }
        return isInstalled;
    }


    /**
     * 根据action判断pkg是否在手机上面,
     *
     * @param context 上下文
     * @param packageName 包名
     * @param action 指定action
     * @return 返回activity在手机上是否存在
     */
    public static boolean isPkgInstalledByAction(Context context, String packageName, String action) {
        boolean isInstalled = false;
        try {
            Intent intent = new Intent(action);
            // With a null packageName, an activity in any package that handles the action makes
            // this true.
            if (packageName != null) {
                intent.setPackage(packageName);
            }
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
            if (list != null && list.size() > 0) {
                isInstalled = true;
            }
        } catch (Exception e) {

        }
        return isInstalled;
    }


    /**
     * 根据intent判断pkg是否在手机上面,
     *
     * @param context 上下文
     * @param intent  指定intent
     * @return 返回activity在手机上是否存在
     */
    public static boolean isPkgInstalledByIntent(Context context, Intent intent) {
        boolean isInstalled = false;
        try {
            // The intent is passed as given, so its own package, component, data and categories
            // narrow the match.
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
            if (list != null && list.size() > 0) {
                isInstalled = true;
            }
        } catch (Exception e) {

        }
        return isInstalled;
    }

    /**
     * 判断应用是否为系统应用
     */
    public static boolean isSystemPkg(Context context, String packageName) {
        boolean installed = false;
        try {
            // Null or empty names return false, and so does any exception, including an unknown
            // package.
            if ((packageName != null) && (!"".equals(packageName))) {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
                if (applicationInfo != null) {
                    List<PackageInfo> packages = context
                            .getPackageManager()
                            .getInstalledPackages(0);
                    for (PackageInfo packageInfo : packages) {
                        if (packageInfo.packageName.equals(packageName)) {
                            int flags = packageInfo.applicationInfo.flags;
                        }
                    }

                    // The system flag is read only if the device's installed-package list came
                    // back non-empty.
                    if (packages != null && packages.size() > 0) {
                        // FLAG_SYSTEM is a single bit, so the masked value is either 0 or that
                        // bit.
                        installed = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                    }
                }
            }
        } catch (Exception e) {
            installed = false;
        }
        return installed;
    }

    /**
     * 安装下载好的APK
     */
    public static void installAppFroResult(Activity activity, String apkPath) throws Exception {
        // Failures other than a missing file are thrown to the caller, not caught.
        File apkFile = new File(apkPath);
        // A missing file returns silently and no activity is started.
        if (!apkFile.exists()) return;
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + decodeString(91, 104, -4650), apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        Intent intent = new Intent(decodeString(104, 141, -536));
        intent.setData(uri);
        intent.putExtra(decodeString(141, 180, -9585), true);
        intent.putExtra(decodeString(180, 214, -7982), true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The result comes back to this activity's onActivityResult with requestCode
        // APP_INSTALL_REQUEST (888). FLAG_ACTIVITY_NEW_TASK is not added, as it would make the
        // system return a cancelled result at once.
        activity.startActivityForResult(intent, APP_INSTALL_REQUEST);
    }

    /**
     * 安装下载好的APK
     */
    public static void installApp(Context context, String apkPath) throws Exception {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return;
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Same FileProvider authority scheme as installPackage, built from different encoded
            // ranges.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + decodeString(13, 26, 13414), apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        // Guard before building the intent; a null Uri ends the call without starting anything.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(decodeString(26, 52, 16195));
        intent.setDataAndType(uri, decodeString(52, 91, 12006));
        // NEW_TASK lets a non-Activity context start the installer; no result is returned to the
        // caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }


    /**
     * 检验APK路径是否有效
     *
     * @param apkPath APK绝对路径
     * @return 有效 true
     */
    public static boolean checkApkValidity(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                // getPackageArchiveInfo parses the file itself, so a missing, truncated or non-APK
                // file gives null and so false.
                if (pm.getPackageArchiveInfo(apkPath, 0) != null) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取所有已安装的非系统应用的包名
     */
    public static List<String> getAllInstallAppPackageName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> installedPackages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
            // null, not an empty list, signals that nothing could be listed; callers must handle
            // both.
            if (installedPackages == null || installedPackages.isEmpty()) {
                return null;
            }
            List<String> packageList = new ArrayList<>();
            for (PackageInfo info : installedPackages) {
                int flags = info.applicationInfo.flags;
                // Masking with FLAG_SYSTEM (bit value 1) gives 0 or 1. For example, flags 0x4
                // gives 0 and the package is kept, while flags 0x5 gives 1 and it is skipped.
                if ((info.applicationInfo.FLAG_SYSTEM & flags) <= 0) {
                    //用户应用
                    packageList.add(info.packageName);
                }
            }
            // This can be an empty list when every installed package is a system package.
            return packageList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the listing threw.
        return null;
    }

    /**
     * 获取自己应用的launcher
     */
    public static Intent getLaunchIntent(Context context) {
           // PackageManager returns null when this package has no launcher activity.
           return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * 获取友盟渠道号
     */
    public static String getUmengChannel(Context context) {
        // The meta-data key is decoded from the first 13 entries of ENCODED_CHARS.
        String key = decodeString(0, 13, -21776);
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Manifest meta-data holding only digits is stored as an Integer, so both types are
            // accepted. For example, 1001 is returned as "1001".
            if(appInfo.metaData.get(key) instanceof Integer) {
                return appInfo.metaData.getInt(key)+"";
            } else if(appInfo.metaData.get(key) instanceof String){
                return appInfo.metaData.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 从包名获取应用程序图标
     *
     * @param packageName
     */
    public static @Nullable
    Bitmap getAppIcon(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // The cast assumes a bitmap icon; an adaptive or vector icon throws
            // ClassCastException, which is caught below and gives null. getAppIconFor26 handles
            // adaptive icons.
            return ((BitmapDrawable) info.loadIcon(pm)).getBitmap();
        } catch (PackageManager.NameNotFoundException | ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从包名获取应用程序图标
     *
     * @param packageName
     */
    public static @Nullable
    Bitmap getAppIconFor26(Context context, String packageName) {
        try {
            // getApplicationIcon throws NameNotFoundException for unknown packages, which gives
            // null below.
            Drawable drawable = context.getPackageManager().getApplicationIcon(packageName);
            // A plain bitmap icon is returned directly without being redrawn.
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof AdaptiveIconDrawable) {
                Drawable[] drawables = new Drawable[2];
                // Index 0 is drawn first, so the background sits under the foreground layer.
                drawables[0] = ((AdaptiveIconDrawable) drawable).getBackground();
                drawables[1] = ((AdaptiveIconDrawable) drawable).getForeground();
                LayerDrawable layerDrawable = new LayerDrawable(drawables);
                // The bitmap takes the layer stack's intrinsic size, and the bounds are set to
                // fill the whole canvas before drawing.
                Bitmap bitmap = Bitmap.createBitmap(layerDrawable.getIntrinsicWidth(),
                        layerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                layerDrawable.draw(canvas);
                return bitmap;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            CharSequence charSequence = packageManager.getApplicationLabel(context.getApplicationInfo());
            // String.valueOf drops any text styling on the label; getAppNameCharSequence keeps it.
            return String.valueOf(charSequence);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static CharSequence getAppNameCharSequence(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Returns the label as PackageManager gives it, styling included, or null if the
            // lookup threw.
            return packageManager.getApplicationLabel(context.getApplicationInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将ENCODED_CHARS中[start, end)区间的字符与key异或，解码出字符串
     */
    private static String decodeString(int start, int end, int key) {
        // Output length is end - start. The callers in this class use ranges that run back to back
        // from 0 to 335 without overlap, such as 0..13 and 13..26.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // Each short is widened with its sign and XORed with the int key. The cast to char
            // keeps the low 16 bits, which is why negative keys also work.
            chars[i] = (char) (ENCODED_CHARS[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Encoded character table, read only through decodeString. Each caller's key applies only to
     * its own range, so changing a value here changes only the string that uses that index.
     */
    private static short[] ENCODED_CHARS = {-21851, -21827, -21835, -21826, -21833, -21841, -21837, -21832, -21839, -21826, -21826, -21835, -21828, 13384, 13312, 13327, 13322, 13315, 13334, 13332, 13321, 13328, 13327, 13314, 13315, 13332, 16162, 16173, 16167, 16177, 16172, 16170, 16167, 16237, 16170, 16173, 16183, 16166, 16173, 16183, 16237, 16162, 16160, 16183, 16170, 16172, 16173, 16237, 16149, 16138, 16134, 16148, 11911, 11926, 11926, 11914, 11919, 11909, 11911, 11922, 11919, 11913, 11912, 11977, 11920, 11912, 11906, 11976, 11911, 11912, 11906, 11924, 11913, 11919, 11906, 11976, 11926, 11911, 11909, 11917, 11911, 11905, 11907, 11979, 11911, 11924, 11909, 11918, 11919, 11920, 11907, -4616, -4688, -4673, -4678, -4685, -4698, -4700, -4679, -4704, -4673, -4686, -4685, -4700, -631, -634, -628, -614, -633, -639, -628, -570, -639, -634, -612, -627, -634, -612, -570, -631, -629, -612, -639, -633, -634, -570, -607, -602, -581, -580, -599, -604, -604, -585, -584, -599, -597, -605, -599, -593, -595, -9490, -9503, -9493, -9475, -9504, -9498, -9493, -9567, -9498, -9503, -9477, -9494, -9503, -9477, -9567, -9494, -9481, -9477, -9475, -9490, -9567, -9535, -9536, -9509, -9520, -9510, -9535, -9532, -9535, -9536, -9512, -9535, -9520, -9508, -9536, -9510, -9507, -9524, -9526, -8013, -8004, -8010, -8032, -8003, -8005, -8010, -7940, -8005, -8004, -8026, -8009, -8004, -8026, -7940, -8009, -8022, -8026, -8032, -8013, -7940, -8064, -8041, -8058, -8057, -8064, -8036, -8051, -8064, -8041, -8063, -8057, -8034, -8058, 12452, 12459, 12449, 12471, 12458, 12460, 12449, 12523, 12460, 12459, 12465, 12448, 12459, 12465, 12523, 12452, 12454, 12465, 12460, 12458, 12459, 12523, 12435, 12428, 12416, 12434, 10290, 10362, 10357, 10352, 10361, 10348, 10350, 10355, 10346, 10357, 10360, 10361, 10350, 14200, 14185, 14185, 14197, 14192, 14202, 14200, 14189, 14192, 14198, 14199, 14134, 14191, 14199, 14205, 14135, 14200, 14199, 14205, 14187, 14198, 14192, 14205, 14135, 14185, 14200, 14202, 14194, 14200, 14206, 14204, 14132, 14200, 14187, 14202, 14193, 14192, 14191, 14204, 12268, 12259, 12265, 12287, 12258, 12260, 12265, 12195, 12260, 12259, 12281, 12264, 12259, 12281, 12195, 12264, 12277, 12281, 12287, 12268, 12195, 12228, 12227, 12254, 12249, 12236, 12225, 12225, 12232, 12255, 12242, 12253, 12236, 12238, 12230, 12236, 12234, 12232, 12242, 12227, 12236, 12224, 12232};
}
