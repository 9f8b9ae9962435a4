/*
 * Static file helpers: they pick and create one cache directory, measure external storage
 * capacity, and hash a file's contents to lowercase hex. Fixed strings are kept as XOR-masked
 * shorts and rebuilt by decodeString each time they are used. initSDCardDir calls
 * getSdCardCountSize to choose between external storage and the app cache directory, then stores
 * the path in the shared static mFilePath, so only the first call decides the location.
 */
package com.zenvivel.dtclock.weather;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Name: BoxFileUtils
 * Description: 文件工具类
 */
public class BoxFileUtils {
    /**
     * Null until initSDCardDir first runs. After that, every call returns this value unchanged,
     * even if the storage state changes later.
     */
    public static String mFilePath;
    /**
     * Masked characters read by decodeString. Each call takes a slice by index range, so every
     * entry must keep its position.
     */
    private static short[] encodedChars = new short[]{-18557, -18550, -18437, 14881, 14883, 14905, 14882, 14904, 14889, 14888, -11547, -11529, -11533, -11546, -11526, -11529, -11552, -11587};

    /**
     * Builds chars from index i10 up to but not including i11, each XORed with i12 and cut to 16
     * bits. For example, (10,18,k) yields 8 chars. If i11 is below i10, the array allocation
     * throws.
     */
    private static String decodeString(int i10, int i11, int i12) {
        char[] cArr = new char[i11 - i10];
        for (int i13 = i10; i13 < i11; i13++) {
            cArr[i13 - i10] = (char) (encodedChars[i13] ^ i12);
        }
        return new String(cArr);
    }

    //初始化 缓存文件夹（优先级： sd卡 > cache  ）
    public static String initSDCardDir(Context mContext) {
        if (mFilePath == null) {
            long sdCardSize = getSdCardCountSize();
            String fileDirName = decodeString(10,18,-11630);
            if (sdCardSize == -1) {
                mFilePath = mContext.getCacheDir() + File.separator + fileDirName;
            } else {
                mFilePath = Environment.getExternalStorageDirectory() + File.separator + fileDirName;
            }
            File file = new File(mFilePath);
            if (!file.exists()) {
                // mkdirs also creates any missing parent directories.
                file.mkdirs();
            }
        }
        return mFilePath;
    }

    //获取sdcard的总容量（KB），不可用时返回-1
    public static long getSdCardCountSize() {
        String storageState = Environment.getExternalStorageState();
        long count = -1;
        if (decodeString(3,10,14924).equals(storageState)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // The cast to long comes before the multiply so the product cannot overflow an int.
            // For example, 4096-byte blocks times 1,000,000 blocks is 4,096,000,000 bytes, which
            // is beyond int range, and that divides to 4,000,000 KB.
            count = (stat.getBlockSize() * (long) stat.getBlockCount()) / 1024;
        }
        return count;
    }

    public static String getFileMD5(File file) {
        if (file == null) {
            return null;
        }
        if (!file.exists()) {
            return null;
        }
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            MessageDigest digest = MessageDigest.getInstance(decodeString(0,3,-18482));
            in = new FileInputStream(file);
            // Feeds the digest only the len bytes actually read in each pass, so a short final
            // read adds no stale buffer bytes.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] md = digest.digest();
            BigInteger bigInt = new BigInteger(1, md);
            // Signum 1 keeps the value non-negative. The width is twice the digest length with
            // zero padding, so a 16-byte digest prints as 32 hex chars and keeps its leading
            // zeros.
            return String.format("%0" + (md.length * 2) + "x", bigInt);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns null, including an unknown algorithm name or a read error, just
            // as the null, missing and non-file checks above do.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
