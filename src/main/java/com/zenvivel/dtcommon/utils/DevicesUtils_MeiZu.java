/*
 * Tests the device brand against a decoded name, reads app-op style modes through reflection on a
 * system service, and opens settings or store screens for this app. checkOp returns the raw mode
 * from a reflectively found (int, int, String) method. hasFolatWindowPermission and
 * checkNofication call checkOp with fixed op numbers, and DevicesUtils_MIUI reuses
 * OP_SYSTEM_FLOAT_WINDOW. Every literal comes from decodeString XORing a slice of encodedStrings,
 * so that array must be initialised before APP_OPS_SERVICE.
 */
package com.zenvivel.dtcommon.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DevicesUtils_MeiZu {
    /**
     * The op number that hasFolatWindowPermission passes to checkOp; DevicesUtils_MIUI.checkOp
     * also reads it.
     */
    public static final int OP_SYSTEM_FLOAT_WINDOW = 24;

    // ******************extra encoded strings*******************
    private static short[] encodedStrings = {-4502, -4485, -4485, -4508, -4485, -4488, -16341, -16352, -16339, -16341, -16349,
            -16377, -16328, 30423, 30463, 30451, 30432, 30447, 27168, 27183, 27173, 27187, 27182, 27176, 27173, 27247,
            27176, 27183, 27189, 27172, 27183, 27189, 27247, 27168, 27170, 27189, 27176, 27182, 27183, 27247, 27159,
            27144, 27140, 27158, 20693, 20683, 20684, 20695, 20682, 20701, 20610, 20631, 20631, 20700, 20701, 20684,
            20697, 20689, 20692, 20683, 20615, 20680, 20697, 20699, 20691, 20697, 20703, 20701, 20711, 20694, 20697,
            20693, 20701, 20613, 1485, 1473, 1475, 1408, 1475, 1483, 1479, 1492, 1499, 1408, 1501, 1487, 1480, 1483,
            1409, 1408, 1502, 1483, 1500, 1475, 1479, 1501, 1501, 1479, 1473, 1472, 1408, 1533, 1475, 1487, 1500, 1498,
            1516, 1513, 1519, 1485, 1498, 1479, 1496, 1479, 1498, 1495, 18486, 18490, 18488, 18555, 18488, 18480, 18492,
            18479, 18464, 18555, 18470, 18484, 18483, 18480, 18555, 18470, 18480, 18486, 18464, 18471, 18492, 18465,
            18476, 18555, 18438, 18461, 18458, 18434, 18442, 18452, 18437, 18437, 18438, 18448, 18454, 22495, 22483,
            22481, 22418, 22481, 22489, 22485, 22470, 22473, 22418, 22479, 22493, 22490, 22489, 17390, 17378, 17376,
            17315, 17376, 17384, 17380, 17399, 17400, 17315, 17406, 17388, 17387, 17384, 17315, 17406, 17384, 17390,
            17400, 17407, 17380, 17401, 17396, 17315, 17356, 17405, 17405, 17374, 17384, 17390, 17356, 17390, 17401,
            17380, 17403, 17380, 17401, 17396, 30822, 30839, 30837, 30845, 30839, 30833, 30835, 30808, 30839, 30843,
            30835, -8695, -8680, -8680, -8697, -8680, -8677};

    /**
     * Initialised after encodedStrings in textual order, which is required because decodeString
     * reads that array.
     */
    public static String APP_OPS_SERVICE = decodeString(214,220,-8600);

    /**
     * Not a cache: isMeizuDevice overwrites it on every call, so it holds only the last answer.
     */
    private static Boolean isMeizu = false;

    /**
     * 固定使用 android.os.Build.BRAND 获取设备品牌
     *
     * @return
     */
    public static boolean isMeizuDevice() {
        // Compares Build.BRAND with the decoded name, ignoring case, on every call.
        isMeizu = Build.BRAND.equalsIgnoreCase(decodeString(13,18,30362));
        return isMeizu;
    }

    public static boolean needFloatWindowPermission() {

        return isMeizuDevice();
    }

    /**
     * 判断魅族是否有悬浮窗权限
     *
     * @param context
     * @return
     */
    public static boolean hasFolatWindowPermission(Context context) {
        // Mode 0 is AppOpsManager.MODE_ALLOWED. The -1 failure value and every other mode give
        // false, as does a non-matching brand, which short-circuits before checkOp runs.
        return needFloatWindowPermission()
                && 0 == checkOp(context, OP_SYSTEM_FLOAT_WINDOW);
    }

    public static int checkNofication(Context context) {
        // The same query with op number 25, returning the raw mode or -1.
        return checkOp(context, 25);
    }

    public static int checkOp(Context context, int op) {
        Object object = context.getSystemService(decodeString(0,6,-4597));
        Class serviceClass = object.getClass();
        try {
            Class[] parameterTypes = new Class[3];
            parameterTypes[0] = Integer.TYPE;
            parameterTypes[1] = Integer.TYPE;
            parameterTypes[2] = String.class;
            // getDeclaredMethod finds only methods declared on the service's own runtime class,
            // not inherited ones, unlike the getMethod lookup in DevicesUtils_MIUI.checkOp.
            Method method = serviceClass.getDeclaredMethod(decodeString(6,13,-16312), parameterTypes);
            // Returns the raw mode. The four listed reflection exceptions are printed and mapped
            // to -1; any other exception reaches the caller.
            return (Integer) method.invoke(object, op, Binder.getCallingUid(),
                    context.getPackageName());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return -1;
    }


    public static void openMeiZuAutoSetting(Context ctx) {
        Intent intent = new Intent();
        // unflattenFromString parses a package/class string and returns null when there is no
        // slash. The intent is started without a resolution check.
        intent.setComponent(ComponentName.unflattenFromString(decodeString(74,116,1454)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public static void openMeiZuWindowActivity(Context context) {
        // Explicit class in a decoded package, with this app's package name under a decoded extra
        // key. NEW_TASK lets a non-Activity context start it.
        Intent i = new Intent(decodeString(116,151,18517));
        i.setClassName(decodeString(151,165,22460), decodeString(165,203,17293));
        i.putExtra(decodeString(203,214,30742), context.getPackageName());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * 跳转到 meizu 应用商店，并定位到包名
     *
     * @param context     {@link Activity}
     * @param packageName 应用包名
     */
    public static void jump2MeizuMarket(Activity context, String packageName) {
        Intent intent = new Intent(decodeString(18,44,27201));

        // The data URI is a decoded prefix with packageName appended unencoded, and the intent is
        // started without an availability check.
        intent.setData(Uri.parse(decodeString(44,74,20664) + packageName));
        context.startActivity(intent);
    }

    private static String decodeString(int start,int end,int key){
        // The same XOR scheme as DevicesUtils_MIUI.decodeString, but over this class's own array,
        // so indexes refer only to this table.
        char[] c = new char[end - start];
        for (int i = 0; i < end - start; i++)
            c[i] = (char)(encodedStrings[start + i]^key);
        return new String(c);
    }

}
