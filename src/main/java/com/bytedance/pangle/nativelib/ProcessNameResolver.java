/*
 * Works out the name of the current process and caches it in a static field. It tries the API 28+
 * Application.getProcessName first, then a reflective static call on a class named by decoded
 * strings, and last reads a file whose path is built around the current pid. The main-process
 * check and the suffix extraction both start from this resolved name.
 */
package com.bytedance.pangle.nativelib;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.MethodUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProcessNameResolver {

    /**
     * Cached result; if it is null or empty, the next call resolves the name again.
     */
    private static String processName;

    private static short[] encoded = {8414, 8401, 8411, 8397, 8400, 8406, 8411, 8337, 8414, 8399, 8399, 8337, 8446, 8412,
            8395, 8406, 8393, 8406, 8395, 8390, 8427, 8407, 8397, 8410, 8414, 8411, 7235, 7253, 7250, 7250, 7237, 7246,
            7252, 7280, 7250, 7247, 7235, 7237, 7251, 7251, 7278, 7233, 7245, 7237, 3215, 7059, 7071, 7063, 7056, 7358,
            1386, 1333, 1335, 1322, 1318, 1386, 4929, 4877, 4867, 4874, 4866, 4871, 4864, 4875, 4438, 4428, 4432, 4370,
            4359, 4359, 4362, 4358, 4370, 4366, 1010, 976, 973, 961, 967, 977, 977, 617, 619, 634, 558, 638, 636, 609,
            621, 619, 637, 637, 576, 623, 611, 619, 558, 563, 558};

    private static List<String> nameList = new CopyOnWriteArrayList<>();

    public static String getCurrentProcessName() {

        // Once a non-empty name is cached, later calls return it without trying any source.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String temp = Application.getProcessName();
                if (!TextUtils.isEmpty(temp)) {
                    processName = temp;
                }
                // On API 28+ this returns even when the name came back empty, so the later sources
                // run only on older versions or when this call throws.
                return processName;
            }
        } catch (Throwable throwable) {
            //do nothing
        }

        try {
            // The result is cast to String inside the try, so a non-String result throws and falls
            // through to the file read; a null result instead returns the current cached value,
            // which may be null.
            Object name = MethodUtils.invokeStaticMethod(Class.forName(decode(0, 26, 8383)), decode(26, 44, 7200));

            if (!TextUtils.isEmpty((String) name)) {
                processName = (String) name;
            }
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The file result is cached even when it is null.
        processName = readProcessNameFromFile();
        return processName;
    }

    /**
     * 从按 pid 定位的文件中读取进程名
     */
    private static String readProcessNameFromFile() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(decode(50, 56, 1349) + Process.myPid() + decode(56, 64, 4974)),
                    decode(64, 74, 4415)));
            int c;
            StringBuilder processName = new StringBuilder();
            // The loop stops at end of stream (-1) and also at a NUL character (0), so any zero
            // terminator and anything after it is left out of the name.
            while ((c = reader.read()) > 0) {
                processName.append((char) c);
            }
            if (ZeusLogger.isDebug()) {
                ZeusLogger.d(decode(74, 81, 930), decode(81, 99, 526) + processName.toString());
            }
            return processName.toString();
        } catch (Throwable throwable) {
            // Any failure in opening or reading gives null, and the finally block still closes the
            // reader.
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ex) {
                    // ignore
                }
            }
        }
    }

    public static boolean isMainProcess(Context context) {
        String curProcessName = ProcessNameResolver.getCurrentProcessName();
        // A name that contains the decoded marker never counts as the main process, even if it
        // starts with the package name.
        if (curProcessName != null && curProcessName.contains(decode(49, 50, 7300))) {
            return false;
        }

        // Otherwise the name must match the package name exactly; a null name gives false.
        return curProcessName != null && curProcessName.equals(context.getPackageName());
    }

    public static String extractProcessSuffix(String processName) {
        if (!TextUtils.isEmpty(processName)) {
            String separator = decode(44, 45, 3253);
            if (processName.contains(separator)) {
                // split treats the separator as a regex; split[1] is the text between the first
                // and second separators, so a name of the form a, separator, b, separator, c gives
                // b.
                String[] split = processName.split(separator);
                return split[1];
            }
        }
        // A null or empty name, or one with no separator, gives a fixed decoded default.
        return decode(45, 49, 7166);
    }

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
