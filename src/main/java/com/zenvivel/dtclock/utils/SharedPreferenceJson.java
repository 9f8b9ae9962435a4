/*
 * Turns ClockBean data into JSON with Gson, keeps it as strings in private SharedPreferences, and
 * reads it back into a class or generic Type that the caller chooses. Saving the clock list also
 * logs the JSON and posts a ClockChangeEvent on the shared bus so that subscribers can react. A
 * single bean and a delay-clock entry are kept under other slices. File names, keys and the log
 * prefix are built at run time by getString from the encoded table.
 */
package com.zenvivel.dtclock.utils;

import android.content.Context;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.rings.event.ClockChangeEvent;

import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.utils.filelog.LogUtil;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class SharedPreferenceJson {
    private static short[] encoded = new short[]{-9845, -9856, -9838, -9842, -9841, -9794, -9856, -9837, -9837, -9856, -9832, -12094, -12089, -12067, -12070, -12047, -12086, -12081, -12070, -12081, -9965, -9960, -9974, -9962, -9961, -9946, -9960, -9973, -9973, -9960, -9984, -10050, -10053, -10079, -10074, -10099, -10058, -10061, -10074, -10061, -13339, -13316, -13344, -13343, -13360, -13331, -13334, -13330, -13343, -16313, -16320, -16316, -16309, -16262, -16319, -16316, -16303, -16316, 11544, 11545, 11536, 11549, 11525, 11555, 11550, 11545, 11549, 11538, 11555, 11544, 11549, 11528, 11549, 11555, 11546, 11541, 11536, 11545, 15544, 15545, 15536, 15549, 15525, 15491, 15550, 15545, 15549, 15538, 15491, 15544, 15549, 15528, 15549, 25001, 29996, 19396, -17523, -17737, 19204, 19738, 11854, 183, 188, 174, 178, 179, 130, 188, 175, 175, 188, 164, 10381, 10376, 10386, 10389, 10430, 10373, 10368, 10389, 10368, 2535, 2558, 2530, 2531, 2514, 2543, 2536, 2540, 2531, 1679, 1672, 1676, 1667, 1714, 1673, 1676, 1689, 1676, 16505, 16510, 16506, 16501, 16452, 16511, 16506, 16495, 16506, 12850, 12851, 12858, 12855, 12847, 12809, 12852, 12851, 12855, 12856, 12809, 12850, 12855, 12834, 12855, 12809, 12848, 12863, 12858, 12851, -741, -742, -749, -738, -762, -736, -739, -742, -738, -751, -736, -741, -738, -757, -738, -22727, -22724, -22746, -22751, -22774, -22735, -22732, -22751, -22732, 7178, 7169, 7187, 7183, 7182, 7231, 7169, 7186, 7186, 7169, 7193, -25439, -25416, -25436, -25435, -25452, -25431, -25426, -25430, -25435};
    /**
     * These six fields are set at class load, after encoded; the methods below build their names
     * again through getString.
     */
    private static String BEAN_DATA = getString(139, 148, 16411);
    private static String DELAT_BEAN_DATA_FILE = getString(148, 168, 12886);
    private static String DELAY_BEAN_DATA = getString(168, 183, -641);
    private static String LIST_DATA = getString(183, 192, -22699);
    private static String PREFS_FILE = getString(192, 203, 7264);
    private static String PREFS_FILE_BEAN = getString(203, 212, -25397);

    /**
     * Serializes the whole list into one JSON array string, logs it with a prefix, stores it, and
     * posts the change event only after the edit has been passed to apply.
     */
    public static void saveJsonArray(Context context, List<ClockBean> clockBeans) {
        String data = new Gson().toJson(clockBeans);
        LogUtil.saveLog(getString(93, 101, 11892) + data);

        SharedPreferencesCompat.apply(context
                .getSharedPreferences(getString(101, 112, 221), Context.MODE_PRIVATE).edit()
                .putString(getString(112, 121, 10465), data));
        BusProvider.getBus().post(new ClockChangeEvent());

    }

    /**
     * Reads with a null default, so both a missing key and an empty string give null. Gson
     * exceptions are not caught here, so malformed JSON reaches the caller.
     */
    public static <T> T parseJsonArray(Context context, Class<T> clazz) {
        String data = context
                .getSharedPreferences(getString(0, 11, -9759), Context.MODE_PRIVATE).getString(getString(11, 20, -12114), null);

        if (StringUtil.isEmpty(data)) {
            return null;
        }

        return new Gson().fromJson(data, clazz);
    }

    /**
     * The Type overload lets callers ask for a generic type such as a list of beans. A parse
     * failure is caught silently, and the method then returns null.
     */
    public static <T> T parseJsonArray(Context context, Type type) {
        String data = context
                .getSharedPreferences(getString(20, 31, -9863), Context.MODE_PRIVATE).getString(getString(31, 40, -10030),
                        null);
        if (StringUtil.isEmpty(data)) {
            return null;
        }
        Gson gson = new Gson();
        T result = null;
        try {
            result = gson.fromJson(data, type);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Reads the delay-clock entry from its own file and key. A parse failure prints a stack trace
     * and returns null.
     */
    public static <T> T parseJsonDelayClock(Context context, Type type) {
        String data = context
                .getSharedPreferences(getString(58, 78, 11644), Context.MODE_PRIVATE).getString(getString(78, 93, 15580),
                        null);
        if (StringUtil.isEmpty(data)) {
            return null;
        }
        Gson gson = new Gson();
        T result = null;
        try {
            result = gson.fromJson(data, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Overwrites the single stored bean; unlike saveJsonArray, it neither logs nor posts an event.
     */
    public static void saveJsonBean(Context context, ClockBean clockBean) {
        String data = new Gson().toJson(clockBean);
        SharedPreferencesCompat.apply(context
                .getSharedPreferences(getString(121, 130, 2445), Context.MODE_PRIVATE).edit()
                .putString(getString(130, 139, 1773), data));
    }

    /**
     * Checks only for null, not for an empty string as the other readers do. A parse failure
     * prints a stack trace and yields null.
     */
    public static ClockBean parseJsonBean(Context context) {
        String data = context
                .getSharedPreferences(getString(40, 49, -13425), Context.MODE_PRIVATE).getString(getString(49, 58, -16347),
                        null);
        if (data == null) {
            return null;
        }
        Gson gson = new Gson();
        ClockBean result = null;
        try {
            result = gson.fromJson(data, ClockBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each char is encoded[start + i] XORed with key; for example, (192, 203) reads 11 entries
     * into an 11-char file name.
     */
    private static String getString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (encoded[start + i] ^ key);
        }

        return new String(cs);
    }
}
