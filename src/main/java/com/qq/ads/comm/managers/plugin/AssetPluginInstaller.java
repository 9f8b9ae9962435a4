/*
 * Caches the name of the current process and appends a digest of it to a caller's string. It also
 * copies a plugin bundled in the app's assets to a destination file, along with a sidecar file
 * that holds the built-in plugin version and a signature. signWithProcessName returns its input
 * unchanged until getProcessName has filled the cache, so getProcessName must run first. Copying
 * checks the asset directory listing and writes the sidecar, then either streams the asset through
 * as is or applies a repeating keyed XOR to every byte after the first 64. Every failure is logged
 * and rethrown.
 */
package com.qq.ads.comm.managers.plugin;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.comm.constants.CustomPkgConstants;
import com.qq.e.comm.constants.Sig;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.GDTLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public class AssetPluginInstaller {
    /**
     * Cache shared by both synchronized methods, which read and write it under the class lock.
     * Null or empty means the name has not been resolved yet.
     */
    private static volatile String processName = null;


    /**
     * The input comes back unchanged when it is empty or no process name is cached. Otherwise the
     * result is the input, then an optional one-character separator, then the name's digest
     * rendered by HexEncoder.toHex.
     */
    public synchronized static String signWithProcessName(String strToSign) {
        String signed = strToSign;
        if (TextUtils.isEmpty(strToSign)) {
        } else if (TextUtils.isEmpty(processName)) {
        } else {
            // Whether the separator is added depends only on how the cached name ends, not on the
            // input string.
            boolean shouldAppendSeparator = !processName.endsWith(decrypt(8, 9, 5872));
            StringBuilder signedBuilder = new StringBuilder(signed).append(shouldAppendSeparator ? decrypt(9, 10, 6761) : "");
            String processNameMd5 = null;
            try {
                // if hashing fails, the plain process name is appended instead
                processNameMd5 = new String(processName);
                // The algorithm and charset names are decoded strings. If either lookup fails, the
                // catch keeps the plain name copied just above.
                MessageDigest md = MessageDigest.getInstance(decrypt(10, 13, 3417));
                md.update(processNameMd5.getBytes(decrypt(13, 18, 5)));
                processNameMd5 = HexEncoder.toHex(md.digest());
            } catch (Exception e) {
                // ignore
            }
            signed = signedBuilder.append(processNameMd5).toString();
        }
        return signed;
    }

    /**
     * Resolves the name once and caches it. On null results nothing is cached, so a later call
     * tries again.
     */
    public synchronized static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        // Application.getProcessName exists only from Android P, so older releases fall back to
        // matching this pid in the running-process list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
            return processName;
        }
        int pid = android.os.Process.myPid();
        // The service name is a decoded string, and the cast assumes that service is the
        // ActivityManager.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(decrypt(0, 8, 1867));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = activityManager.getRunningAppProcesses();
        if (runningAppProcessInfoList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfoList) {
            try {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    return processName;
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return null;
    }

    /**
     * Throws if the asset is absent, on any I/O error, or when a plain copy reports failure. The
     * sidecar file is written before any plugin bytes.
     */
    static void copyAssetPlugin(Context context, File desPluginFile, File desPluginSigFile) throws Throwable {
        String assetPluginName = decrypt(18, 29, 7579);
        String assetPluginDir = decrypt(41, 51, 8967);
        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        FileOutputStream out = null;
        boolean success = false;
        try {
            PluginFileUtil.prepare();
            String[] assetNames = assetManager.list(assetPluginDir);
            // binarySearch returns a non-negative index only on a match, and it relies on the
            // listing being in ascending order.
            if (Arrays.binarySearch(assetNames, assetPluginName) >= 0) {
                String assetPluginPath = new StringBuilder(assetPluginDir).append(File.separator).append(assetPluginName).toString();
                // A null signature becomes empty, so the sidecar still holds the version and the
                // separator.
                String certSig = Sig.ASSET_PLUGIN_SIG == null ? "" : Sig.ASSET_PLUGIN_SIG;
                // Sidecar text is the built-in version, a five-character decoded separator, then
                // the signature.
                PluginFileUtil.writeToFile(SDKStatus.getBuildInPluginVersion() + decrypt(51, 56, 8591) + certSig, desPluginSigFile);
                String assetPluginXorKey = CustomPkgConstants.getAssetPluginXorKey();
                // With no key configured, the copy is delegated, and its boolean result becomes
                // success.
                if (TextUtils.isEmpty(assetPluginXorKey)) {
                    success = PluginFileUtil.copyToFile(assetManager.open(assetPluginPath), desPluginFile);
                } else {
                    in = assetManager.open(assetPluginPath);
                    out = new FileOutputStream(desPluginFile);
                    byte[] xorKeyBytes = assetPluginXorKey.getBytes(Charset.forName(decrypt(56, 61, 4210)));
                    byte[] buffer = new byte[1024];
                    int read;
                    // writeIndex counts bytes across all reads, so the 64-byte skip covers the
                    // start of the file rather than each chunk. keyIndex advances only on changed
                    // bytes, so the key starts over at file byte 64.
                    int writeIndex = 0;
                    int keyIndex = 0;
                    int keyLength = xorKeyBytes.length;
                    while ((read = in.read(buffer)) > 0) {
                        // the first 64 bytes stay as they are, the rest is xored with the key
                        for (int i = 0; i < read; i++) {
                            // Example with a 4-byte key: file byte 64 uses key[0], byte 67 uses
                            // key[3], and byte 68 wraps back to key[0].
                            if (writeIndex++ >= 64) {
                                buffer[i] = (byte) (buffer[i] ^ (xorKeyBytes)[keyIndex % keyLength]);
                                keyIndex++;
                            }
                        }
                        out.write(buffer, 0, read);
                    }
                    success = true;
                }
            } else {
                // The message is a decoded prefix plus either a decoded fallback, when the listing
                // is null or empty, or the asset names joined by a decoded separator.
                String errorMsg = decrypt(29, 41, 867);
                if (assetNames == null || assetNames.length <= 0) {
                    errorMsg += decrypt(83, 91, 8460);
                } else {
                    errorMsg += TextUtils.join(decrypt(82, 83, 6535), assetNames);
                }
                GDTLogger.e(errorMsg);
                // This throw is caught just below, so the error is logged a second time before it
                // propagates.
                throw new Exception(errorMsg);
            }
        } catch (Throwable e) {
            // Any throwable is logged and rethrown unchanged, and the finally block still closes
            // both streams.
            GDTLogger.e(decrypt(91, 97, 3741), e);
            throw e;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        // Reached only without an exception. success is false only when the plain copy returned
        // false.
        if (!success) {
            throw new Exception(decrypt(61, 82, 2289));
        }
    }

    /**
     * Swallows IOException from close so that cleanup never masks the outcome of the copy.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ex) {
                // ignore
            }
        }
    }


    /**
     * Builds end minus start characters, each the table entry at start plus i XORed with key and
     * cast to char. For example, the range 8 to 9 yields one character.
     */
    private static String decrypt(int start, int end, int key) {
        String ss = "";
        for (int i = 0; i < end - start; i++) {
            ss += (char) (encrypted[i + start] ^ key);
        }
        return ss;
    }


    /**
     * Every decrypt call in this class reads its own index range from this table.
     */
    private static short[] encrypted = new short[]{1834, 1832, 1855, 1826, 1853, 1826, 1855, 1842, 5807, 6710, 3348, 3357, 3436, 80, 81, 67, 40, 61, 7676, 7679, 7663, 7674, 7679, 7661, 7593, 7605, 7665, 7674, 7657, 802, 784, 784, 774, 791, 835, 806, 785, 785, 780, 785, 835, 9056, 9059, 9075, 9048, 9079, 9067, 9074, 9056, 9070, 9065, 8620, 8620, 8620, 8620, 8620, 4135, 4134, 4148, 4191, 4170, 2209, 2205, 2180, 2198, 2200, 2207, 2257, 2177, 2179, 2196, 2177, 2192, 2179, 2196, 2257, 2199, 2192, 2200, 2205, 2196, 2197, 6571, 8546, 8547, 8492, 8557, 8575, 8575, 8553, 8568, 27983, 16491, 23613, -32288, 22444, -31816};
}
