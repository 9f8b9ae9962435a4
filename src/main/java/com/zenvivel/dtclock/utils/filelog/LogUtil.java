/*
 * Wraps android.util.Log for info and error output, with tags and some message parts rebuilt at
 * run time by decodeString from the static encodedStrings table. It also formats a seconds
 * timestamp and appends text to a file. Calls are independent; the only shared state is the table
 * and the TAG derived from it when the class loads.
 */
package com.zenvivel.dtclock.utils.filelog;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志工具类
 *
 */
public class LogUtil {
    public static final boolean DEBUG = true;
    public static final boolean isWriteLog = false;

    /**
     * Each decodeString call reads a fixed slice of this table with its own key, so entries must
     * keep their positions unless every caller's range moves with them.
     */
    private static short[] encodedStrings = {31426, 29554, 29455, 30082, 30107, 30090, 30081, 30106, 30109, 30085, 14826, 14835,
            14818, 14825, 14834, 14837, 14829, -27805, -27805, -27805, -27805, -27849, -27817, -27817, -27849, -27778,
            -27778, -27846, -27822, -27822, -27872, -27785, -27785, -27872, -27799, -27799, -18498, -18521, -18506,
            -18499, -18522, -18527, -18503, -16657, -16650, -16665, -16660, -16649, -16656, -16664, -31839, -31821,
            -31836, -31817, -31842, -31811, -31819, 20567, 20558, 20575, 20564, 20559, 20552, 20560};

    /**
     * This must stay below encodedStrings: static fields initialize in text order, and the table
     * would still be null at this point otherwise.
     */
    public static String TAG = decodeString(57, 64, 20519);

    /**
     * 查看log
     *
     * @param o Log内容
     */
    public static void print(Object o) {
        // Concatenating with an empty string turns a null argument into the text null instead of
        // throwing.
        String msg = "" + o;
        Log.i(decodeString(36, 43, -18482), msg);
    }

    public static void print(Object o, boolean isPrint) {
        String msg = "" + o;
        Log.i(decodeString(43, 50, -16737), msg);
    }

    public static void ePrint(Object msg) {
        String content = "" + msg;
        Log.e(decodeString(10, 17, 14746), content);
    }


    public static void print(String s, Object o) {
        String msg = "" + o;
        Log.i(s, msg);
    }

    public static void dPrint(Object o) {
        // The message is a decoded prefix, then the current time in milliseconds, then a decoded
        // separator, then o.
        String content = new StringBuilder(decodeString(0, 1, 31385)).append(System.currentTimeMillis())
                .append(decodeString(1, 3, 29487)).append(o).toString();
        Log.i(decodeString(3, 10, 30194), content);
    }

    /**
     * 以错误级别输出log
     *
     * @param content Log内容
     */
    public static void saveLog(String content) {
        Log.e(decodeString(50, 57, -31790), content);
    }

    /**
     * 格式化时间
     *
     * @param timestamp String 从1970年开始到现在的秒数
     * @return String 格式化后的时间字符串
     */
    public static String formattertime(String timestamp) {
        // Seconds become milliseconds, so "1700000000" gives 1700000000000; a null or non-numeric
        // string throws NumberFormatException, which is not caught.
        long time = Long.parseLong(timestamp) * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat(decodeString(17, 36, -27878));
        return sdf.format(new Date(time));
    }

    /**
     * append content to the given file
     * @param fileName path of the file
     * @param content text to append
     */
    public static void appendContent(String fileName, String content) {
        try {
            FileWriter writer = new FileWriter(fileName, true);
            writer.write(content);
            writer.close();
        } catch (IOException e) {
            // The failure is only printed, so callers get no sign that nothing was written.
            e.printStackTrace();
        }
    }

    private static String decodeString(int start, int end, int key) {
        // end is exclusive, so (57, 64) yields seven chars; each short is XORed with key and cast
        // to char, keeping the low 16 bits.
        int len = end - start;
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }


}
