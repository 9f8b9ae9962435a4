/*
 * Reads values from the app's manifest meta-data and builds intents that open store pages or
 * another app's activity. The text literals it needs are rebuilt at call time by
 * decodeChannelString. Each call names a slice of one shared short table and an XOR key. The three
 * getters share one lookup pattern that falls back to "" on any failure. is360 and isGooglePlay
 * compare getUmengChannel's result against a decoded value. The rate and jump methods build an
 * Intent whose data is a decoded prefix plus a package name, then start it from the given context.
 */
package com.zenvivel.dtcommon.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

public class ChannelMgr {
    /**
     * Packed character codes for every string in this class; each call site owns a half-open range
     * [start, end) and its own key, so inserting or removing entries shifts every later range and
     * breaks all callers that follow it.
     */
    private static short[] encodedChannelStrings = {20399, 20387, 20400, 20393, 20391, 20406, 20472, 20461, 20461, 20390, 20391, 20406, 20387, 20395, 20398, 20401, 20477, 20395, 20390, 20479, 21922, 21933, 21927, 21937, 21932, 21930, 21927, 21997, 21930, 21933, 21943, 21926, 21933, 21943, 21997, 21922, 21920, 21943, 21930, 21932, 21933, 21997, 21909, 21898, 21894, 21908, 19631, 19587, 19609, 19584, 19592, 19586, 19659, 19608, 19660, 19584, 19597, 19609, 19586, 19599, 19588, 19660, 19608, 19588, 19593, 19660, 19585, 19597, 19614, 19591, 19593, 19608, 19660, 19661, 17412, 17416, 17435, 17410, 17420, 17437, 17491, 17478, 17478, 17421, 17420, 17437, 17416, 17408, 17413, 17434, 17494, 17408, 17421, 17492, 17631, 17616, 17626, 17612, 17617, 17623, 17626, 17552, 17623, 17616, 17610, 17627, 17616, 17610, 17552, 17631, 17629, 17610, 17623, 17617, 17616, 17552, 17640, 17655, 17659, 17641, 17135, 17091, 17113, 17088, 17096, 17090, 17035, 17112, 17036, 17088, 17101, 17113, 17090, 17103, 17092, 17036, 17112, 17092, 17097, 17036, 17089, 17101, 17118, 17095, 17097, 17112, 17036, 17037, -27830, -27833, -27828, -27780, -27793, -27798, -27807, -27798, -27801, -18248, -18252, -18265, -18242, -18256, -18271, -18193, -18182, -18182, -18255, -18256, -18271, -18252, -18244, -18247, -18266, -18198, -18244, -18255, -18200, -25249, -25273, -25265, -25276, -25267, -25259, -25271, -25278, -25269, -25276, -25276, -25265, -25274, -30302, -30278, -30286, -30279, -30288, -30296, -30282, -30297, -30297, -30276, -30286, -30290, -17307, -17312, -17306, -20231, -20239, -20239, -20231, -20238, -20229, -20242, -20238, -20225, -20249, 11208, 11207, 11213, 11227, 11206, 11200, 11213, 11143, 11200, 11207, 11229, 11212, 11207, 11229, 11143, 11208, 11210, 11229, 11200, 11206, 11207, 11143, 11263, 11232, 11244, 11262, 16016, 16001, 16001, 16028, 16016, 16003, 16026, 16020, 16005, 16075, 16094, 16094, 16021, 16020, 16005, 16016, 16024, 16029, 16002, 16078, 16024, 16021, 16076, 16386, 16397, 16391, 16401, 16396, 16394, 16391, 16461, 16394, 16397, 16407, 16390, 16397, 16407, 16461, 16386, 16384, 16407, 16394, 16396, 16397, 16461, 16437, 16426, 16422, 16436, 22212, 22234, 22237, 22214, 22235, 22220, 22163, 22150, 22150, 22221, 22220, 22237, 22216, 22208, 22213, 22234, 22166, 22233, 22216, 22218, 22210, 22216, 22222, 22220, 22262, 22215, 22216, 22212, 22220, 22164, 29036, 29027, 29033, 29055, 29026, 29028, 29033, 28963, 29028, 29027, 29049, 29032, 29027, 29049, 28963, 29036, 29038, 29049, 29028, 29026, 29027, 28963, 29019, 28996, 29000, 29018, 31249, 31246, 31246, 31249, 31251, 31263, 31244, 31253, 31259, 31242, 31300, 31313, 31313, 31258, 31259, 31242, 31263, 31255, 31250, 31245, 31297, 31255, 31258, 31299, -26336, -26321, -26331, -26317, -26322, -26328, -26331, -26257, -26328, -26321, -26315, -26332, -26321, -26315, -26257, -26336, -26334, -26315, -26328, -26322, -26321, -26257, -26345, -26360, -26364, -26346, -30004, -29997, -30004, -29995, -29993, -29989, -30008, -29999, -29985, -30002, -30080, -30059, -30059, -29986, -29985, -30002, -29989, -29997, -29994, -30007, -30075, -29997, -29986, -30073, 4513, 4526, 4516, 4530, 4527, 4521, 4516, 4590, 4521, 4526, 4532, 4517, 4526, 4532, 4590, 4513, 4515, 4532, 4521, 4527, 4526, 4590, 4502, 4489, 4485, 4503, 5839, 5827, 5840, 5833, 5831, 5846, 5784, 5773, 5773, 5830, 5831, 5846, 5827, 5835, 5838, 5841, 5789, 5835, 5830, 5791, 4834, 4846, 4861, 4836, 4842, 4859, 4789, 4768, 4768, 4843, 4842, 4859, 4846, 4838, 4835, 4860, 4784, 4838, 4843, 4786};
    /**
     * Looks up the meta-data entry whose key is decoded from slots 148..157; an Integer is turned
     * into text by "" + value (42 becomes "42"), a String is returned as-is, and any other type, a
     * missing key, a null metaData bundle (the NullPointerException is caught) or a lookup failure
     * all leave "".
     */
    public static String getBranchLibID(Context context){
        String key = decodeChannelString(148, 157, -27869);
        String result = "";

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = appInfo.metaData.get(key);
            if (value instanceof Integer) {
                // result is still "" here, so the concatenation only converts the int to its
                // decimal text.
                result = result + appInfo.metaData.getInt(key);
            } else if (value instanceof String) {
                result = appInfo.metaData.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same lookup pattern as getBranchLibID, with the key decoded from slots 177..190; never
     * returns null, so callers can call equals on the result directly.
     */
    public static String getUmengChannel(Context context) {
        String key = decodeChannelString(177, 190, -25334);
        String result = "";

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = appInfo.metaData.get(key);
            if (value instanceof Integer) {
                result = result + appInfo.metaData.getInt(key);
            } else if (value instanceof String){
                result = appInfo.metaData.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same lookup pattern again, with the key decoded from slots 190..202.
     */
    public static String getUmengKey(Context context){
        String key = decodeChannelString(190, 202, -30217);
        String result = "";

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = appInfo.metaData.get(key);
            if (value instanceof Integer) {
                result = result + appInfo.metaData.getInt(key);
            } else if (value instanceof String){
                result = appInfo.metaData.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean is360(Context context) {
        try {
            String umengChannel = getUmengChannel(context);
            // The expected value is three characters long, so the "" fallback from getUmengChannel
            // always yields false.
            String expectedChannel = decodeChannelString(202, 205, -17322);
            if (expectedChannel.equals(umengChannel)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isGooglePlay(Context context){
        try {
            String umengChannel = getUmengChannel(context);
            // Ten-character expected value; as in is360, a failed lookup compares "" and returns
            // false.
            String expectedChannel = decodeChannelString(205, 215, -20322);
            if (expectedChannel.equals(umengChannel)){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Takes packageName's launch intent, retargets it at clsName and sets its data to a decoded
     * prefix plus pkgName. If packageName has no launch intent, getLaunchIntentForPackage returns
     * null and setComponent throws; that, or a failed startActivity, is caught and reported as
     * false.
     */
    public static boolean jumpMarket(String packageName, String clsName, String pkgName, Context mContext) {
        String Forward_Prefix = decodeChannelString(466, 486, 4751);
        boolean flag = true;
        try {
            PackageManager manager = mContext.getPackageManager();
            Intent intent = manager.getLaunchIntentForPackage(packageName);
            // setComponent replaces the launch intent's target but keeps its action and
            // categories, so clsName must be an exported activity inside packageName.
            intent.setComponent(new ComponentName(packageName, clsName));
            intent.setData(Uri.parse(Forward_Prefix + pkgName));
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * Builds the same kind of intent as jumpMarket but does not start it, using a prefix from a
     * different slice and key; it returns null when packageName has no launch intent.
     */
    public static Intent getMarket(String packageName, String clsName, String pkgName, Context mContext) {
        String Forward_Prefix = decodeChannelString(157, 177, -18219);
        // This placeholder is always replaced on the next lines or discarded by the null return,
        // so the method never returns an empty Intent.
        Intent intent = new Intent();
        try {
            PackageManager manager = mContext.getPackageManager();
            intent = manager.getLaunchIntentForPackage(packageName);
            intent.setComponent(new ComponentName(packageName, clsName));
            intent.setData(Uri.parse(Forward_Prefix + pkgName));

        } catch (Exception e) {
            return null;
        }
        return intent;
    }

    /**
     * Opens a page for this app: the decoded action with a URI made of a decoded prefix plus the
     * app's own package name. When no activity can take it, startActivity throws and a short toast
     * with decoded text is shown instead.
     */
    public static void appRate(Context context){
        String packageName = decodeChannelString(0, 20, 20418) + context.getPackageName();
        Uri uri = Uri.parse(packageName);
        String action = decodeChannelString(20, 46, 21955);
        Intent intent = new Intent(action, uri);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            String toastTxt = decodeChannelString(46, 74, 19692);
            Toast.makeText(context, toastTxt, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as the one-argument appRate, but for any package, with its own slices and keys for
     * prefix, action and toast text.
     */
    public static void appRate(Context context, String pkg){
        String packageName = decodeChannelString(74, 94, 17513) + pkg;
        Uri uri = Uri.parse(packageName);
        String action = decodeChannelString(94, 120, 17598);
        Intent intent = new Intent(action, uri);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            String toastTxt = decodeChannelString(120, 148, 17068);
            Toast.makeText(context, toastTxt, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 跳转OPPO应用商店
     */
    public static void jump2OppoMarket(Context context, String packageName) {
        // Unlike appRate there is no try block here: if nothing handles the intent,
        // ActivityNotFoundException reaches the caller. A context that is not an Activity also
        // needs FLAG_ACTIVITY_NEW_TASK, which is not set.
        String action = decodeChannelString(320, 346, 28941);
        Intent intent = new Intent(action);
        String optionUrl = decodeChannelString(346, 370, 31358) + packageName;
        intent.setData(Uri.parse(optionUrl));
        context.startActivity(intent);
    }

    /**
     * 跳转小米应用商店
     */
    public static void jump2XiaomiMarket(Context context, String packageName) {
        // Same shape as jump2OppoMarket with its own action and prefix slices; failures still
        // propagate to the caller.
        String action = decodeChannelString(420, 446, 4544);
        Intent intent = new Intent(action);
        String optionUrl = decodeChannelString(446, 466, 5794) + packageName;
        intent.setData(Uri.parse(optionUrl));
        context.startActivity(intent);
    }

    /**
     * 跳转华为应用商店
     */
    public static void jump2HuaweiMarket(Context context, String packageName) {
        // Same shape again; DevicesUtils_HuaWei.jump2HuaweiMarket builds its intent from that
        // class's own table instead.
        String action = decodeChannelString(215, 241, 11177);
        Intent intent = new Intent(action);
        String optionUrl = decodeChannelString(241, 264, 16113) + packageName;
        intent.setData(Uri.parse(optionUrl));
        context.startActivity(intent);
    }

    /**
     * 跳转VIVO应用商店
     */
    public static void jump2VivoMarket(Context context, String packageName) {
        // Same shape, using negative keys; a key only has to match the one used to pack its slice.
        String action = decodeChannelString(370, 396, -26303);
        Intent intent = new Intent(action);
        String optionUrl = decodeChannelString(396, 420, -30022) + packageName;
        intent.setData(Uri.parse(optionUrl));
        context.startActivity(intent);
    }

    /**
     * 跳转魅族应用商店
     */
    public static void jump2MeizuMarket(Context context, String packageName) {
        // Same shape; the prefix slice here is 30 entries long, so the range ends differ between
        // store methods.
        String action = decodeChannelString(264, 290, 16483);
        Intent intent = new Intent(action);
        String optionUrl = decodeChannelString(290, 320, 22185) + packageName;
        intent.setData(Uri.parse(optionUrl));
        context.startActivity(intent);
    }


    /**
     * 按区间取出编码数组并异或解码为字符串
     */
    private static String decodeChannelString(int start, int start2, int key) {
      // start2 is the exclusive end, so the length is start2 - start. A reversed range throws
      // NegativeArraySizeException, and a range past the table throws
      // ArrayIndexOutOfBoundsException.
      char[] chars = new char[start2 - start];
      for (int i = 0; i < start2-start; i++) {
          // Each char is table value XOR key, and the cast keeps the low 16 bits. For example, a
          // stored 5 with key 3 gives char code 6. Because XOR is its own inverse, the same key
          // packs and unpacks a slice.
          chars[i] = (char) (encodedChannelStrings[start + i] ^ key);
      }
      return new String(chars);
    }
}
