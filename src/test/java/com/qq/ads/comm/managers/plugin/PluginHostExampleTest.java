package com.qq.ads.comm.managers.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.bytedance.pangle.b.a.a;
import com.bytedance.pangle.nativelib.NativeLibExtractor;
import com.bytedance.pangle.nativelib.ProcessNameResolver;
import com.bytedance.pangle.plugin.Plugin;
import com.qq.e.ads.dfa.GDTApkManager;
import com.qq.e.comm.managers.SdkManager;
import com.qq.e.comm.util.AdErrorConvertor;
import com.qq.e.comm.util.GDTLogger;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** One test per job of PluginHostExample, and the error paths for wrong input. */
@RunWith(RobolectricTestRunner.class)
public class PluginHostExampleTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // start runs before every test, so each test begins with the host already set up.
        PluginHostExample.start(context);
    }

    @Test
    public void extractsTheLibrariesOfTheAbiInUse() throws Exception {
        String abi = NativeLibExtractor.getAbi();
        // A library for another ABI goes into the apk so the test can show it is left out.
        String other = abi.contains("x86") ? "arm64-v8a" : "x86_64";
        File apk = PluginHostExample.makeApk(tmp.newFile("plugin.apk"),
                abi + "/libhello.so", abi + "/libworld.so", other + "/libother.so");

        List<String> extracted = PluginHostExample.extractNativeLibs(apk, new File(tmp.getRoot(), "lib"));

        // Only file names come back, in entry order, and only for the ABI in use.
        assertEquals(Arrays.asList("libhello.so", "libworld.so"), extracted);
    }

    @Test
    public void anApkWithNoLibrariesExtractsNothing() throws Exception {
        File apk = PluginHostExample.makeApk(tmp.newFile("plain.apk"));
        File libDir = new File(tmp.getRoot(), "lib");

        assertTrue(NativeLibExtractor.loadLibEntries(apk).second.isEmpty());
        assertFalse(NativeLibExtractor.hasAnyLibEntry(apk));
        assertTrue(PluginHostExample.extractNativeLibs(apk, libDir).isEmpty());
        // With nothing to extract, the lib directory isn't even created.
        assertFalse(libDir.exists());
    }

    @Test
    public void storagePathsAreMadePerPackageAndVersion() {
        Map<String, String> paths = PluginHostExample.storagePaths();

        // Each path must hold the plug-in package as a whole directory name and the plug-in
        // version.
        for (String key : new String[]{"lib", "dex", "so", "data"}) {
            String path = paths.get(key);
            assertTrue(path, path.contains(File.separator + PluginHostExample.PLUGIN_PACKAGE + File.separator));
            assertTrue(path, path.contains(String.valueOf(PluginHostExample.PLUGIN_VERSION)));
        }
        // data and download must already exist as directories, but lib needs only its parent.
        assertTrue(new File(paths.get("data")).isDirectory());
        assertTrue(new File(paths.get("lib")).getParentFile().isDirectory());
        assertTrue(new File(paths.get("download")).isDirectory());
    }

    @Test
    public void theProcessIsTheMainProcess() {
        String name = ProcessNameResolver.getCurrentProcessName();

        assertEquals(context.getPackageName(), name);
        // processName adds " (main)" to the current process name.
        assertEquals(name + " (main)", PluginHostExample.processName(context));
        assertEquals(name, AssetPluginInstaller.getProcessName(context));
    }

    @Test
    public void aResourceZipWithoutIdMappingIsLeftAsItIs() throws Exception {
        File zip = PluginHostExample.makeResourceZip(tmp.newFile("res.zip"));
        long before = zip.length();

        // 200 means nothing was rewritten, and the file keeps its size.
        assertEquals(200, PluginHostExample.rewriteResources(zip, new StringBuilder()));
        assertEquals(before, zip.length());
    }

    @Test
    public void aBrokenResourceZipFails() throws Exception {
        File zip = tmp.newFile("broken.zip");
        try (FileOutputStream out = new FileOutputStream(zip)) {
            out.write("not a zip".getBytes("UTF-8"));
        }
        StringBuilder errBuf = new StringBuilder();

        // Input that isn't a zip gives 300 and leaves a message in errBuf.
        assertEquals(300, PluginHostExample.rewriteResources(zip, errBuf));
        assertTrue(errBuf.length() > 0);
    }

    @Test
    public void reflectionLookupsAreCached() throws Exception {
        String p = PluginHostExample.PLUGIN_PACKAGE;

        assertEquals(p + " " + p + " (cached)", PluginHostExample.cachedReflection());
        assertNull(a.a(Plugin.class, "noSuchField"));
    }

    @Test
    public void theHostObjectIsFoundOnce() {
        Object host = PluginHostExample.hostObject();

        assertNotNull(host);
        // The second call must return the very same object.
        assertSame(host, PluginHostExample.hostObject());
    }

    @Test
    public void aMissingAssetPluginIsNotInstalled() {
        File plugin = new File(tmp.getRoot(), "gdt/plugin.jar");
        File info = new File(tmp.getRoot(), "gdt/plugin.info");
        try {
            // Any throwable counts as the expected failure. Neither file may be left behind.
            PluginHostExample.installAssetPlugin(context, plugin, info);
            fail("installed a plug-in the assets don't have");
        } catch (Throwable expected) {
            // the error path
        }
        assertFalse(plugin.exists());
        assertFalse(info.exists());
    }

    @Test
    public void anUnsignedPluginIsRefused() throws Exception {
        File plugin = PluginHostExample.makeInstalledPlugin(tmp.newFolder("installed"));

        // An unsigned plug-in fails even against the signature read back from itself.
        assertFalse(PluginHostExample.checkSignature(plugin, PluginHostExample.readSignature(plugin)));
    }

    @Test
    public void onlyTheFirstMultiProcessSettingHolds() {
        // true is set first and then false; the result must stay true.
        assertTrue(PluginHostExample.multiProcess(true, false));
    }

    @Test
    public void theApkManagerHasNoDelegateToLoadWith() throws Exception {
        int errors = gdtErrors();
        GDTApkManager manager = PluginHostExample.apkManager(context);
        // A load before the delegate is set up waits, so no error is logged yet.
        assertEquals("a load before the delegate is set up waits", errors, gdtErrors());

        // Wait for the work queued on the SDK executor, then run the main-looper tasks, so the
        // delegate setup finishes before the second load.
        SdkManager.EXECUTOR.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        manager.loadGDTApk();

        // Exactly one new GDT error must come from the load with no delegate.
        assertEquals(errors + 1, gdtErrors());
    }

    @Test
    public void theHybridAdAnswersNoAd() {
        List<Integer> codes = new ArrayList<>();
        PluginHostExample.hybridAd(context, error -> codes.add(error.getErrorCode()));
        // The no-ad answer is posted to the main looper, so nothing arrives until the looper is
        // idled.
        assertTrue(codes.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(AdErrorConvertor.NO_AD), codes);
    }

    /**
     * Counts only ERROR entries under the GDT tag. Tests compare counts before and after, so
     * earlier entries don't matter.
     */
    private static int gdtErrors() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(GDTLogger.TAG)) {
            if (item.type == Log.ERROR) {
                count++;
            }
        }
        return count;
    }
}
