package cn.droidlover.xdroidmvp.rings.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * 铃声保存目录：应用的外部存储目录，不可用时为内部 files 目录
     */
    public static String getRootDirPath(Context context) {
        // Null when shared storage is not available, so the internal files directory is used
        // instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static boolean isFileExists(String path) {
        // Also true for a directory at that path, not only for a file.
        return new File(path).exists();
    }
}
