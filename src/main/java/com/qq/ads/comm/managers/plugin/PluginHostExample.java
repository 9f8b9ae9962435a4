package com.qq.ads.comm.managers.plugin;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.b.a.a;
import com.bytedance.pangle.nativelib.HostObjectHolder;
import com.bytedance.pangle.nativelib.NativeLibExtractor;
import com.bytedance.pangle.nativelib.ProcessNameResolver;
import com.bytedance.pangle.nativelib.StorageDirs;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.res.binary.ZipResourceRewriter;
import com.bytedance.pangle.util.ResultPair;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.dfa.GDTApkManager;
import com.qq.e.ads.dfa.IGDTApkListener;
import com.qq.e.ads.hybrid.HybridAD;
import com.qq.e.ads.hybrid.HybridADListener;
import com.qq.e.ads.hybrid.HybridADSetting;
import com.qq.e.comm.managers.SdkManager;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The host's part for the plug-in internals of the two ad SDKs: it makes a small input for each job
 * (a plug-in APK with native libraries, a resource zip, an installed plug-in with its info file) and
 * calls the job on it. {@link #run} calls every job and returns one line per job; each job method
 * also prints its line.
 */
public final class PluginHostExample {

    public static final String PLUGIN_PACKAGE = "com.example.plugin";
    public static final int PLUGIN_VERSION = 3;
    public static final String APP_ID = "1000000000";

    /**
     * start must run before any job. Only the asset plug-in job is caught; an exception from any
     * other job leaves run.
     */
    public static List<String> run(Context context, File workDir) throws Exception {
        start(context);
        List<String> lines = new ArrayList<>();
        String abi = NativeLibExtractor.getAbi();
        // Library names carry the ABI in use, so the extraction job finds entries for this device.
        File apk = makeApk(new File(workDir, "plugin.apk"), abi + "/libhello.so", abi + "/libworld.so");
        lines.add(line("native libraries", extractNativeLibs(apk, new File(workDir, "lib"))));
        lines.add(line("storage paths", storagePaths().size() + " paths"));
        lines.add(line("process name", processName(context)));
        int code = rewriteResources(makeResourceZip(new File(workDir, "res.zip")), new StringBuilder());
        // Codes map to text here: 100 is rewritten, 200 is no id mapping, anything else is failed.
        lines.add(line("resource ids", code + (code == 100 ? " rewritten" : code == 200 ? " no id mapping in the zip" : " failed")));
        lines.add(line("cached reflection", cachedReflection()));
        lines.add(line("host object", hostObject() != null));
        // Caught so a host whose assets lack the built-in plug-in still gets the remaining lines.
        try {
            installAssetPlugin(context, new File(workDir, "gdt/plugin.jar"), new File(workDir, "gdt/plugin.info"));
            lines.add(line("asset plug-in", "installed"));
        } catch (Throwable e) {
            lines.add(line("asset plug-in", "not installed"));
        }
        File plugin = makeInstalledPlugin(new File(workDir, "installed"));
        // Checks the plug-in against the last line of the info file that makeInstalledPlugin just
        // wrote.
        lines.add(line("plug-in signature", checkSignature(plugin, readSignature(plugin)) ? "accepted" : "refused"));
        lines.add(line("multi-process flag", multiProcess(true, false)));
        apkManager(context);
        lines.add(line("downloaded-app manager", "load asked"));
        // The error reaches the listener after run returns, so its line is only printed; lines
        // gets a placeholder.
        hybridAd(context, error -> line("hybrid ad", "error " + error.getErrorCode()));
        lines.add(line("hybrid ad", "asked; its error comes to the listener on the main thread"));
        return lines;
    }

    /** What a host does first: hands the plug-in framework its application and sets up the ad SDK. */
    public static void start(Context context) {
        // The cast holds because an application context is the Application itself.
        Zeus.init((Application) context.getApplicationContext());
        SdkManager.getInstance().initWith(context, APP_ID);
    }

    static String line(String job, Object result) {
        String line = job + ": " + result;
        System.out.println("[plugin-example] " + line);
        return line;
    }

    // ---- inputs ----

    /** A plug-in APK: a manifest entry, then lib/ABI/NAME for each "ABI/NAME" given, each a few bytes. */
    public static File makeApk(File file, String... libraries) throws IOException {
        // file must have a parent, or getParentFile is null. A failed mkdirs is not checked and
        // surfaces when the stream opens.
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // Deflated entry, so size and CRC are not needed before writing.
            put(zip, "AndroidManifest.xml", new byte[]{3, 0, 8, 0}, false);
            for (String library : libraries) {
                // Contents are only a text label per library, for example "ELF
                // arm64-v8a/libhello.so".
                put(zip, "lib/" + library, ("ELF " + library).getBytes(StandardCharsets.UTF_8), false);
            }
        }
        return file;
    }

    /** A resource zip with stored entries: an empty resource table and a raw file. */
    public static File makeResourceZip(File file) throws IOException {
        file.getParentFile().mkdirs();
        byte[] table = {0x02, 0x00, 0x0C, 0x00, 0x0C, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            // Stored entries, so put sets size and CRC up front as STORED requires.
            put(zip, "resources.arsc", table, true);
            put(zip, "res/raw/note.txt", "note".getBytes(StandardCharsets.UTF_8), true);
        }
        return file;
    }

    /**
     * An installed plug-in and its info file (this example's layout: the plug-in version, a line
     * break, the signature). No key signs it, so the signature is the plug-in's digest, only
     * Base64-encoded.
     */
    public static File makeInstalledPlugin(File dir) throws Exception {
        File plugin = makeApk(new File(dir, "plugin.jar"), NativeLibExtractor.getAbi() + "/libad.so");
        // The hex text is Base64-encoded, not the raw digest: 32 hex characters become 44 Base64
        // characters.
        String signature = Base64.encodeToString(md5Hex(plugin).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // For example "3\n" followed by the 44 characters; readSignature takes the last line.
        PluginFileUtil.writeToFile(PLUGIN_VERSION + "\n" + signature, new File(dir, "plugin.info"));
        return plugin;
    }

    static String readSignature(File plugin) throws IOException {
        // The info file sits next to the plug-in, so plugin must have a parent directory.
        byte[] content = Files.readAllBytes(new File(plugin.getParentFile(), "plugin.info").toPath());
        String[] lines = new String(content, StandardCharsets.UTF_8).split("\n");
        // Taking the last line keeps the version line from shifting it; split drops a trailing
        // empty line, so a final newline does no harm.
        return lines[lines.length - 1];
    }

    private static void put(ZipOutputStream zip, String name, byte[] data, boolean stored) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        // ZipOutputStream throws a ZipException for a STORED entry that lacks size or CRC before
        // putNextEntry.
        if (stored) {
            CRC32 crc = new CRC32();
            crc.update(data);
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(data.length);
            entry.setCrc(crc.getValue());
        }
        zip.putNextEntry(entry);
        zip.write(data);
        zip.closeEntry();
    }

    private static String md5Hex(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the file; the loop also stops on 0.
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
        }
        return HexEncoder.toHex(digest.digest());
    }

    // ---- jobs ----

    /** Picks the APK's libraries for the ABI in use and extracts them; returns the names in libDir. */
    public static List<String> extractNativeLibs(File apk, File libDir) throws IOException {
        // Only the map of library entries is passed on; the Boolean is not used here.
        ResultPair<Boolean, Map<String, List<ZipEntry>>> entries = NativeLibExtractor.loadLibEntries(apk);
        NativeLibExtractor.extractNativeLibs(apk, libDir, PLUGIN_PACKAGE, entries.second);
        // list is null when libDir is missing or is not a directory; that gives an empty result.
        String[] names = libDir.list();
        List<String> extracted = names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
        // File.list has no set order, so sorting keeps the output stable between runs.
        extracted.sort(null);
        return extracted;
    }

    /** The plug-in's directories for its package and version. */
    public static Map<String, String> storagePaths() {
        // LinkedHashMap keeps insertion order: lib, dex, so, data, download.
        Map<String, String> paths = new LinkedHashMap<>();
        paths.put("lib", StorageDirs.getPluginLibPath(PLUGIN_PACKAGE, PLUGIN_VERSION));
        paths.put("dex", StorageDirs.getPluginDexPath(PLUGIN_PACKAGE, PLUGIN_VERSION));
        paths.put("so", StorageDirs.getPluginSoPath(PLUGIN_PACKAGE, PLUGIN_VERSION));
        paths.put("data", StorageDirs.getPluginDataPath(PLUGIN_PACKAGE, PLUGIN_VERSION));
        paths.put("download", StorageDirs.getDownloadDirPath());
        return paths;
    }

    public static String processName(Context context) {
        String name = ProcessNameResolver.getCurrentProcessName();
        return name + (ProcessNameResolver.isMainProcess(context) ? " (main)" : " (not main)");
    }

    /** 100: rewritten; 200: the zip has no id mapping; 300: failed, with the reason in errBuf. */
    public static int rewriteResources(File zip, StringBuilder errBuf) {
        return new ZipResourceRewriter().rewriteArchive(zip, false, errBuf);
    }

    /** Looks up a constructor, a field and a method through the cache, and uses them. */
    public static String cachedReflection() throws Exception {
        Constructor constructor = a.a(Plugin.class, String.class);
        Plugin plugin = (Plugin) constructor.newInstance(PLUGIN_PACKAGE);
        Field field = a.a(Plugin.class, "mPkgName");
        Method method = a.a(Zeus.class, "getPlugin", String.class);
        // Identity compare: true only when a second lookup returns the very same Field and Method
        // objects.
        boolean cached = field == a.a(Plugin.class, "mPkgName") && method == a.a(Zeus.class, "getPlugin", String.class);
        // Static method, so the receiver is null. registered must not be null, or the next line
        // throws NullPointerException.
        Plugin registered = (Plugin) method.invoke(null, PLUGIN_PACKAGE);
        return field.get(plugin) + " " + registered.mPkgName + (cached ? " (cached)" : "");
    }

    public static Object hostObject() {
        return HostObjectHolder.getHostObject();
    }

    /** Copies the SDK's built-in plug-in from the host's assets; throws when the assets lack it. */
    public static void installAssetPlugin(Context context, File pluginFile, File infoFile) throws Throwable {
        AssetPluginInstaller.copyAssetPlugin(context, pluginFile, infoFile);
    }

    public static boolean checkSignature(File plugin, String signature) {
        return PluginSignatureVerifier.SingletonHolder.INSTANCE.verifyFileSignature(signature, plugin);
    }

    /** Sets the flag twice; only the first setting holds. */
    public static boolean multiProcess(boolean first, boolean second) {
        MultiProcessFlag.setMultiProcess(first);
        MultiProcessFlag.setMultiProcess(second);
        return MultiProcessFlag.isMultiProcess();
    }

    /** A manager with one load asked for at once, before its delegate is ready. */
    public static GDTApkManager apkManager(Context context) {
        // No methods are overridden; the manager is only asked to load.
        GDTApkManager manager = new GDTApkManager(context, new IGDTApkListener() {
        });
        manager.loadGDTApk();
        return manager;
    }

    public static HybridAD hybridAd(Context context, HybridADListener listener) {
        return new HybridAD(context, new HybridADSetting(), listener);
    }
}
