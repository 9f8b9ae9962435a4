/*
 * Provides helpers for devices whose Build.BRAND matches one encoded name: a cached brand check,
 * launchers for explicit-component screens and a market page, and content-provider queries that
 * read a per-package integer. Strings come from decodeString over this file's own encodedStrings
 * table; its slices and keys are unrelated to the table in DevicesUtils_Oppo.
 * getFloatPermissionStatus queries one provider first and falls back to
 * getNewFloatPermissionStatus when the cursor is null or has no rows. Both treat a stored 0 as
 * true and anything else as false. checkBackstagePop returns the raw integer, with 1 as its
 * default.
 */
package com.zenvivel.dtcommon.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

public class DevicesUtils_Vivo {
    private static Boolean isVivoDevice;
    public static Boolean isVivoDevice() {
        // Computed once and cached in the static field, comparing against the 4 chars in entries
        // 308 to 311 without regard to case.
        if (isVivoDevice == null) isVivoDevice = Build.BRAND.equalsIgnoreCase(decodeString(308,312,4335));
        return isVivoDevice;
    }


    /**
     * Starts an explicit component with the app's package name and its loaded label as extras. An
     * Activity caller gets startActivityForResult, so the result returns to it under requestCode;
     * any other Context uses startActivity, and requestCode is then unused. Returns false if
     * anything in the try throws, for example a missing package from getPackageInfo or no activity
     * for the component.
     */
    public static boolean openVIVOSetting(Context context, int requestCode) {
        Intent intent = new Intent();
        // The same extra is set again below, so this earlier put is redundant but harmless.
        intent.putExtra(decodeString(457,468,-9933), context.getPackageName());
        try {
            String vivoLable;
            // loadLabel returns a CharSequence, which is converted with toString so it can be
            // stored as a String extra under the key in entries 468 to 472.
            vivoLable = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0).applicationInfo.loadLabel(context.getApplicationContext().getPackageManager()).toString();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(decodeString(468,473,-3938), vivoLable);
            ComponentName comp = ComponentName.unflattenFromString(decodeString(473,538,-7097));
            intent.setComponent(comp);
            intent.putExtra(decodeString(457,468,-9933), context.getPackageName());
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 跳转到通知权限设置
     */
    public static boolean openNotificationSetting(Context context) {
        Intent intent = new Intent();
        try {
            // The component from entries 362 to 456 is the only thing set on the intent, with no
            // action or flags. Unlike the Oppo version, there is no second screen to fall back to.
            intent.setComponent(ComponentName.unflattenFromString(decodeString(362,457,9751)));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Queries the provider URI in entries 97 to 165 with a selection filled by this package's
     * name, and reads one integer from the first row. When the cursor is null or empty, the answer
     * comes from getNewFloatPermissionStatus instead.
     */
    public static boolean getFloatPermissionStatus(Context context) {
        String packageName = context.getPackageName();
        Uri uri = Uri.parse(decodeString(97,166,-16969));
        String selection = decodeString(166,177,-22559);
        String[] selectionArgs = new String[]{packageName};
        int result = -1;

        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            cursor.getColumnNames();
            if (cursor.moveToFirst()) {
                try {
                    // If reading the column in entries 177 to 188 throws IllegalStateException,
                    // the catch reads the column named in entries 189 to 199 instead.
                    int columnIndex = cursor.getColumnIndex(decodeString(177,189,-24196));
                    result = cursor.getInt(columnIndex);
                } catch (IllegalStateException e) {
                    int columnIndex = cursor.getColumnIndex(decodeString(189,200,-28933));
                    result = cursor.getInt(columnIndex);
                }
                cursor.close();

                // result starts at -1 and is overwritten by whichever getInt succeeds, so only a
                // stored 0 yields true. A stored 1, or any other value, yields false.
                if (result == 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                cursor.close();
                return getNewFloatPermissionStatus(context);
            }

        } else {
            return getNewFloatPermissionStatus(context);
        }
    }


    /**
     * Returns the integer column from the first row for this package. It returns 1 when the cursor
     * is null, when no row matches, or when any Throwable is raised, so callers cannot tell a
     * stored 1 from a failed lookup. Unlike getFloatPermissionStatus, errors thrown by query
     * itself are caught here.
     */
    public static int checkBackstagePop(Context context) {
        String packageName = context.getPackageName();
        Uri uri = Uri.parse(decodeString(0,74,-9302));
        String selection = decodeString(74,85,-12291);
        String[] selectionArgs = new String[]{packageName};

        try {
            Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The column name in entries 85 to 96 is read by getColumnIndex, and the
                    // cursor is closed before returning.
                    int columnIndex = cursor.getColumnIndex(decodeString(85,97,-13235));
                    int result = cursor.getInt(columnIndex);
                    cursor.close();
                    return result;
                } else {
                    cursor.close();
                    return 1;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return 1;
    }

    /**
     * Has the same shape as the first query in getFloatPermissionStatus, but with the URI in
     * entries 200 to 273 and the columns in entries 285 to 307. It has no further fallback: a null
     * cursor or an empty result returns false.
     */
    private static boolean getNewFloatPermissionStatus(Context context) {
        String packageName = context.getPackageName();
        Uri uri = Uri.parse(decodeString(200,274,28853));
        String selection = decodeString(274,285,28837);
        String[] selectionArgs = new String[]{packageName};
        int result = -1;

        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                try {
                    // The IllegalStateException fallback works as in getFloatPermissionStatus and
                    // moves to the second column name, from entries 297 to 307.
                    int columnIndex = cursor.getColumnIndex(decodeString(285,297,24528));
                    result = cursor.getInt(columnIndex);
                } catch (IllegalStateException e) {
                    int columnIndex = cursor.getColumnIndex(decodeString(297,308,28991));
                    result = cursor.getInt(columnIndex);
                }
                cursor.close();
                if (result == 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                cursor.close();
            }
        }
        return false;

    }


    public static void jump2VivoMarket(Activity context, String pkg) {
        // The action comes from entries 312 to 337, and the data URI is the 24-char prefix in
        // entries 338 to 361 with pkg appended unescaped. No flag is added, so this relies on the
        // Activity passed in.
        Intent intent = new Intent(decodeString(312,338,-26361));
        Uri content_url = Uri.parse(decodeString(338,362,-31883) + pkg);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * Holds this file's table, read as half-open slices [startNum, length) with per-call keys.
     * Moving or inserting entries would shift every range used by the methods above.
     */
    private static short[] encodedStrings = {-9271, -9275, -9276, -9250, -9265, -9276, -9250, -9328, -9339, -9339, -9271, -9275,
            -9273, -9340, -9252, -9277, -9252, -9275, -9340, -9254, -9265, -9256, -9273, -9277, -9255, -9255, -9277,
            -9275, -9276, -9273, -9269, -9276, -9269, -9267, -9265, -9256, -9340, -9254, -9256, -9275, -9252, -9277,
            -9266, -9265, -9256, -9340, -9254, -9265, -9256, -9273, -9277, -9255, -9255, -9277, -9275, -9276, -9339,
            -9255, -9250, -9269, -9256, -9250, -9227, -9272, -9267, -9227, -9269, -9271, -9250, -9277, -9252, -9277,
            -9250, -9261, -12403, -12394, -12390, -12397, -12388, -12400, -12392, -12323, -12352, -12323, -12350,
            -13266, -13256, -13249, -13249, -13272, -13277, -13255, -13250, -13255, -13268, -13255, -13272, -16940,
            -16936, -16935, -16957, -16942, -16935, -16957, -17011, -17000, -17000, -16940, -16936, -16934, -16999,
            -16930, -16954, -16936, -16936, -16999, -16956, -16942, -16940, -16958, -16955, -16942, -16999, -16953,
            -16955, -16936, -16959, -16930, -16941, -16942, -16955, -16999, -16956, -16942, -16940, -16958, -16955,
            -16942, -16953, -16955, -16936, -16959, -16930, -16941, -16942, -16955, -17000, -16938, -16933, -16933,
            -16936, -16960, -16943, -16933, -16936, -16938, -16957, -16960, -16930, -16935, -16941, -16936, -16960,
            -16938, -16953, -16953, -22639, -22646, -22650, -22641, -22656, -22644, -22652, -22591, -22564, -22591,
            -22562, -24289, -24311, -24306, -24306, -24295, -24302, -24312, -24305, -24312, -24291, -24312, -24295,
            -29032, -29042, -29047, -29047, -29026, -29035, -29041, -29034, -29036, -29025, -29026, 28886, 28890, 28891,
            28865, 28880, 28891, 28865, 28815, 28826, 28826, 28886, 28890, 28888, 28827, 28867, 28892, 28867, 28890,
            28827, 28869, 28880, 28871, 28888, 28892, 28870, 28870, 28892, 28890, 28891, 28888, 28884, 28891, 28884,
            28882, 28880, 28871, 28827, 28869, 28871, 28890, 28867, 28892, 28881, 28880, 28871, 28827, 28869, 28880,
            28871, 28888, 28892, 28870, 28870, 28892, 28890, 28891, 28826, 28883, 28889, 28890, 28884, 28865, 28906,
            28866, 28892, 28891, 28881, 28890, 28866, 28906, 28884, 28869, 28869, 28870, 28885, 28878, 28866, 28875,
            28868, 28872, 28864, 28805, 28824, 28805, 28826, 24499, 24485, 24482, 24482, 24501, 24510, 24484, 24483,
            24484, 24497, 24484, 24501, 29020, 29002, 29005, 29005, 29018, 29009, 29003, 29010, 29008, 29019, 29018,
            4249, 4230, 4249, 4224, -26266, -26263, -26269, -26251, -26264, -26258, -26269, -26327, -26258, -26263,
            -26253, -26270, -26263, -26253, -26327, -26266, -26268, -26253, -26258, -26264, -26263, -26327, -26287,
            -26290, -26302, -26288, -31997, -31972, -31997, -31974, -31976, -31980, -31993, -31970, -31984, -31999,
            -31921, -31910, -31910, -31983, -31984, -31999, -31980, -31972, -31975, -31994, -31926, -31972, -31983,
            -31928, 9844, 9848, 9850, 9785, 9846, 9849, 9843, 9829, 9848, 9854, 9843, 9785, 9828, 9838, 9828, 9827,
            9842, 9850, 9826, 9854, 9784, 9844, 9848, 9850, 9785, 9825, 9854, 9825, 9848, 9785, 9828, 9838, 9828, 9827,
            9842, 9850, 9826, 9854, 9785, 9828, 9827, 9846, 9827, 9826, 9828, 9845, 9846, 9829, 9785, 9849, 9848, 9827,
            9854, 9841, 9854, 9844, 9846, 9827, 9854, 9848, 9849, 9785, 9828, 9842, 9827, 9827, 9854, 9849, 9840, 9828,
            9785, 9796, 9827, 9846, 9827, 9826, 9828, 9845, 9846, 9829, 9796, 9842, 9827, 9827, 9854, 9849, 9840, 9814,
            9844, 9827, 9854, 9825, 9854, 9827, 9838, -9917, -9902, -9904, -9896, -9902, -9900, -9898, -9891, -9902,
            -9890, -9898, -3862, -3849, -3862, -3854, -3845, -7132, -7128, -7126, -7063, -7119, -7122, -7119, -7128,
            -7063, -7113, -7134, -7115, -7126, -7122, -7116, -7116, -7122, -7128, -7127, -7126, -7130, -7127, -7130,
            -7136, -7134, -7115, -7064, -7063, -7130, -7132, -7117, -7122, -7119, -7122, -7117, -7106, -7063, -7148,
            -7128, -7135, -7117, -7145, -7134, -7115, -7126, -7122, -7116, -7116, -7122, -7128, -7127, -7165, -7134,
            -7117, -7130, -7122, -7125, -7162, -7132, -7117, -7122, -7119, -7122, -7117, -7106};

    /**
     * The second argument is an exclusive end. For example, decodeString(308, 312, 4335) builds 4
     * chars from entries 308 to 311, each XORed with 4335. An end before the start, or past the
     * table's length, throws instead of returning a string.
     */
    private static String decodeString(int startNum, int length, int secod) {
        char[] strs = new char[length - startNum];
        for (int i = 0; i < length - startNum; i++) {
            strs[i] = (char) (encodedStrings[startNum + i] ^ secod);
        }
        return new String(strs);
    }
}
