package com.zenvivel.dtclock.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 把可序列化对象保存到文件 / 从文件读出；失败时读出 null
 */
public class SerializableUtils {

    /**
     * 读取 dir 目录下的 name 文件
     */
    public static Object readSerializableFile(String dir, String name) {
        // The argument order differs from the Context overload: dir first, then name.
        return readSerializableFile(new File(dir, name));
    }

    /**
     * 读取应用 files 目录下的 name 文件
     */
    public static Object readSerializableFile(String name, Context context) {
        return readSerializableFile(new File(context.getFilesDir(), name));
    }

    /**
     * 写入应用 files 目录下的 name 文件
     */
    public static void inputSerializableFile(Object obj, String name, Context context) {
        File file = new File(context.getFilesDir(), name);
        // Replaces any existing file. A failed write can leave a partial file, which later reads
        // as null.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Object readSerializableFile(File file) {
        if (!file.exists()) {
            // A missing file gives null without logging.
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The caller must cast. A class that no longer matches the stored data gives null.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
