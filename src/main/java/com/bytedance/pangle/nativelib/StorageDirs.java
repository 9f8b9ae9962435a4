/*
 * Builds directory paths for plugin storage under the application's files directory: download,
 * internal and external locations, plus per-package, per-version subtrees. Most plugin paths go
 * through buildPath, which first sets up the root directory, then appends each non-empty name and
 * creates the final directory with mkdirs. The root, download and internal File objects are cached
 * in static fields once computed, and the directories are made again on each request if they are
 * missing. Directory names come from decode slices combined with StorageNames suffixes and version
 * numbers.
 */
package com.bytedance.pangle.nativelib;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.pangle.GlobalParam;
import com.bytedance.pangle.StorageNames;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.install.PluginFileUtils;
import com.bytedance.pangle.util.AndroidVersion;

import java.io.File;

public final class StorageDirs {

    /**
     * Root of every per-package path; set once by ensureFilesDir and reused after that.
     */
    private static File appFilesDir;

    private static File downloadDir;

    private static File internalDir;

    private static short[] encoded = {5391, 5457, 5440, 5455, 5446, 5453, 5444, 8816, 8803, 8820, 8821, 8815, 8809, 8808,
            8747, 2253, 2195, 2178, 2189, 2180, 2191, 2182, 9123, 9136, 9127, 9126, 9148, 9146, 9147, 9208, 9501, 9484,
            9495, 7432, 7435, 7449, 7439, 7495, 7515, 7492, 7435, 7450, 7425, 2688, 2690, 2712, 2691, 2713, 2696, 2697,
            8884, 8938, 8955, 8948, 8957, 8950, 8959, 6767, 6780, 6763, 6762, 6768, 6774, 6775, 6708, 1186, 1203, 1192,
            5321, 5319, 5330, 6595, 6598, 6603, 6609, 6606, 6604, 6538, 6596, 6598, 6596, 6607, 6594, 5151, 5132, 5147,
            5146, 5120, 5126, 5127, 5188, 7997, 7992, 7987, 7515, 7498, 7493, 7500, 7495, 7502, 6222, 6237, 6218, 6219,
            6225, 6231, 6230, 6165, 5621, 5604, 5631, 4915, 4898, 4906, 4919, 2521, 2522, 2504, 2526, 2454, 2442, 2453,
            2522, 2507, 2512, 2688, 2707, 2692, 2693, 2719, 2713, 2712, 2779, 3273, 3288, 3267, 2749, 2734, 2745, 2744,
            2722, 2724, 2725, 2790, 809, 824, 803, 1800, 1817, 1809, 1804, 4327, 4340, 4323, 4322, 4344, 4350, 4351,
            4284, 6024, 6041, 6018, 1719, 1702, 1710, 1715, 6880, 6894, 6907, 3056, 3061, 3064, 3042, 3069, 3071, 3001,
            3063, 3061, 3063, 3068, 3057, 1897, 1914, 1901, 1900, 1910, 1904, 1905, 1842, 7875, 7893, 7891, 7903, 7902,
            7892, 7889, 7874, 7881, 7837, 7892, 7893, 7880, 7893, 7875};

    /**
     * Only the first call computes and creates the root; later callers rely on ensureDir in
     * buildPath to make missing parents again through mkdirs.
     */
    private static void ensureFilesDir() {
        if (appFilesDir == null) {
            appFilesDir = new File(Zeus.getAppApplication().getFilesDir(), decode(94, 100, 7467) + StorageNames.rootDirSuffix);
            ensureDir(appFilesDir);
        }
    }

    /**
     * The path is returned whether or not mkdirs succeeds; only a null directory gives null.
     */
    private static String ensureDir(File directory) {
        if (directory != null) {
            if (!directory.exists()) {
                directory.mkdirs();
            }
            return directory.getPath();
        }
        return null;
    }

    /**
     * Null or empty names are skipped, so buildPath(p, "", x) gives the same path as buildPath(p,
     * x); with no names the root itself is returned.
     */
    private static String buildPath(String... dirsName) {
        ensureFilesDir();

        File dirsFile = appFilesDir;
        if (dirsName.length > 0) {
            for (String dirName : dirsName) {
                if (!TextUtils.isEmpty(dirName)) {
                    dirsFile = new File(dirsFile, dirName);
                }
            }
        }
        return ensureDir(dirsFile);
    }

    /**
     * 下载目录
     */
    public static String getDownloadDirPath() {
        Context context = Zeus.getAppApplication();
        // A directory supplied by GlobalParam takes priority; whichever one is chosen is cached,
        // so later changes in GlobalParam have no effect.
        if (downloadDir == null) {
            File dir = GlobalParam.getInstance().getDownloadDir();
            downloadDir = dir != null ? dir : new File(context.getFilesDir(), decode(0, 7, 5409) + StorageNames.downloadDirSuffix);
        }
        // ensureDir runs on every call, so the directory is made again if it was removed.
        return ensureDir(downloadDir);
    }

    public static String getInternalDirPath() {
        Context context = Zeus.getAppApplication();
        if (internalDir == null) {
            internalDir = new File(context.getFilesDir(), decode(15, 22, 2275) + StorageNames.internalDirSuffix);
        }
        return ensureDir(internalDir);
    }

    public static String getExternalDirPath() {
        Context context = Zeus.getAppApplication();
        try {
            // The external directory is used only when the storage state equals the decoded value;
            // otherwise, or on any exception, the result is null.
            if (decode(43, 50, 2797).equals(Environment.getExternalStorageState())) {
                File dir = context.getExternalFilesDir(decode(50, 57, 8858) + StorageNames.downloadDirSuffix);
                // getExternalFilesDir may return null
                if (dir != null) {
                    return ensureDir(dir);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the other version paths, only the root is created here; the package and version
     * directories are named but never made.
     */
    public static String getVersionPath(String packageName, int version) {
        ensureFilesDir();

        File dirsFile = appFilesDir;

        String[] dirs = {packageName, decode(7, 15, 8710) + version};
        for (String dirName : dirs) {
            if (!TextUtils.isEmpty(dirName)) {
                dirsFile = new File(dirsFile, dirName);
            }
        }

        // dirsFile starts as the root set by ensureFilesDir, so in practice the result is not
        // null.
        return dirsFile != null ? dirsFile.getPath() : null;
    }

    public static String getSubPath(String dirsName) {
        return buildPath(dirsName);
    }


    public static String getPluginLibPath(String packageName, int version) {
        // Directories are created down to the third name only; the final decoded name is appended
        // to the path without being created.
        String versionPath = buildPath(packageName, decode(22, 30, 9173) + version, decode(30, 33, 9596));
        return new File(versionPath, decode(33, 43, 7530)).getPath();
    }

    public static String getPluginDexPath(String packageName, int version) {
        boolean newerVersion = AndroidVersion.isNewerVersion();
        String prefix = decode(57, 65, 6681);
        // On newer Android versions, two fixed levels and a level taken from
        // PluginFileUtils.getSystemProperty are added; otherwise a single fixed name ends the
        // path.
        if (newerVersion) {
            return buildPath(packageName, prefix + version, decode(65, 68, 1219),
                    decode(68, 71, 5286), PluginFileUtils.getSystemProperty());
        }
        return buildPath(packageName, prefix + version, decode(71, 83, 6567));
    }

    public static String getPluginOdexPath(String packageName, int version) {
        return buildPath(packageName, decode(83, 91, 5225) + version, decode(91, 94, 8017));
    }

    public static String getPluginSoPath(String packageName, int version) {
        String versionPath = buildPath(packageName, decode(100, 108, 6200) + version, decode(108, 111, 5524), decode(111, 115, 4935));
        // As with the lib path, the last name is appended without being created.
        return new File(versionPath, decode(115, 125, 2491)).getPath();
    }

    public static String getPluginPatchPath(String packageName, int version) {
        String versionPath = buildPath(packageName, decode(125, 133, 2806) + version, decode(133, 136, 3240));
        // Wrapping in File and calling getPath gives the same string back; the directory itself
        // was already created by buildPath.
        return new File(versionPath).getPath();
    }

    public static String getPluginPath(String packageName, int version) {
        String versionPath = buildPath(packageName, decode(136, 144, 2763) + version, decode(144, 147, 840), decode(147, 151, 1916));
        return new File(versionPath).getPath();
    }

    public static String getPluginOatPath(String packageName, int version) {
        boolean newerVersion = AndroidVersion.isNewerVersion();
        String prefix = decode(151, 159, 4241);
        // Follows the same split by version as the dex path, with one more fixed level before the
        // system-property level.
        if (newerVersion) {
            return buildPath(packageName, prefix + version, decode(159, 162, 6121),
                    decode(162, 166, 1731), decode(166, 169, 6799), PluginFileUtils.getSystemProperty());
        }
        return buildPath(packageName, prefix + version, decode(169, 181, 2964));
    }

    public static String getPluginDataPath(String packageName, int version) {
        return buildPath(packageName, decode(181, 189, 1823) + version, decode(189, 204, 7856));
    }

    // XOR-decodes a slice of the encoded table
    private static String decode(int start, int end, int key) {
        // For example, decode(100, 108, k) uses entries 100 to 107 and gives 8 characters.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
