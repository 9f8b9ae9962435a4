package com.ss.android.downloadlib.example;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.R;
import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.ExecutorHolder;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity;
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity;
import com.ss.android.downloadlib.addownload.model.AdOpenResult;
import com.ss.android.downloadlib.install.InstallGuideHelper;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** One test per job of DownloadHostExample, and the error paths its code checks. */
@RunWith(RobolectricTestRunner.class)
public class DownloadHostExampleTest {

    static final String APP = "com.example.app";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DownloadHostExample.start(app);
        // the library's singletons outlive a test; each test is a new process with a new application
        AdDownloadRuntime.init(app);
        Downloader.getInstance(app);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    // ---- 1. download ----

    @Test
    public void confirmedDownloadPausesResumesAndCancels() throws Exception {
        // 96 KB sent 4 KB every 20 ms is 24 chunks, about 480 ms in all, which leaves time to
        // pause partway through. The fixed seed gives the same bytes on every run.
        byte[] apk = new byte[96 * 1024];
        new java.util.Random(7).nextBytes(apk);
        String url = serve(apk);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        AlertDialog dialog = (AlertDialog) DownloadHostExample.showDownloadDialog(host, 11, url);
        assertEquals(DownloadHostExample.APP_NAME, shadowOf(dialog).getTitle().toString());
        // Until the user confirms, the URL has no download record.
        assertNull(DownloadHostExample.download(url));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirm click's work is posted to the main looper; idling runs it, and that starts
        // the download.
        shadowOf(Looper.getMainLooper()).idle();

        await(() -> DownloadHostExample.download(url) != null && DownloadHostExample.download(url).getCurBytes() > 0);
        DownloadInfo info = DownloadHostExample.control(url, "pause");
        long paused = info.getCurBytes();
        // If the pause had not taken hold, about ten more 4 KB chunks would arrive in these 200 ms
        // and the byte count would move.
        Thread.sleep(200);
        assertEquals(DownloadInfo.STATUS_PAUSED, info.getRealStatus());
        assertEquals(paused, info.getCurBytes());
        // The pause must land before the end of the file, or the resume would have nothing left to
        // fetch.
        assertTrue(paused < apk.length);

        DownloadHostExample.control(url, "resume");
        await(() -> info.getRealStatus() == DownloadInfo.STATUS_SUCCEEDED);
        // The resume asks only for the rest of the file, starting at exactly the paused byte
        // count.
        assertTrue(ranges.contains("bytes=" + paused + "-"));
        // The bytes must match exactly, which shows the resumed part was appended at the right
        // offset.
        assertArrayEquals(apk, Files.readAllBytes(info.getTargetFile().toPath()));

        DownloadHostExample.control(url, "cancel");
        // Cancel removes both the record and the file on disk.
        assertNull(DownloadHostExample.download(url));
        assertFalse(info.getTargetFile().exists());
    }

    @Test
    public void anAdWithoutUrlGetsNoDialogAndNoRecord() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        assertNull(DownloadHostExample.showDownloadDialog(host, 12, ""));
        // An empty URL must not leave a record behind.
        assertFalse(DownloadHostExample.start(app).hasDownloadRecord(12));
    }

    // ---- 2. market URI, deep links, installed-app dialog ----

    @Test
    public void marketUriAndStoreDeepLinkOpenTheStore() {
        installStore();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(DownloadHostExample.takeOverMarketUri(host, 21, APP));
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(APP, store.getData().getQueryParameter("id"));

        AdOpenResult result = DownloadHostExample.openStore(app, APP);
        assertEquals(5, result.getType());
        assertTrue(shadowOf(app).getNextStartedActivity().getData().toString().contains(APP));
    }

    @Test
    public void withoutAStoreTheMarketUriIsNotTakenOver() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(DownloadHostExample.takeOverMarketUri(host, 22, APP));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(6, DownloadHostExample.openStore(app, APP).getType());
    }

    @Test
    public void delegateOpensTheInstalledAppAndItsDialogOpensItToo() {
        installApp(APP);

        DownloadHostExample.openApp(APP);
        // The open happens inside TTDelegateActivity, so the test has to start it as Android
        // would.
        delegate();
        assertEquals(APP, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        DownloadHostExample.showInstalledAppDialog(app, 23, APP);
        delegate();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(APP, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void anUninstalledAppIsNotOpenedAndAMissingAdShowsNoDialog() {
        DownloadHostExample.openApp("com.example.absent");
        TTDelegateActivity delegate = delegate();
        assertTrue(delegate.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // This ad has no URL, so the delegate finishes without showing a dialog.
        TTDelegateActivity.launchDownloadDialog(new AdDownloadInfo(DownloadHostExample.ad(24, APP, null),
                DownloadHostExample.eventConfig(false), DownloadHostExample.controller()));
        assertTrue(delegate().isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- 3. compliance ----

    @Test
    public void appInfoDialogLeadsToTheDetailAndPrivacyScreens() {
        DownloadHostExample.showAppInfo(app, 31, "https://example.com/privacy");
        delegate();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(DownloadHostExample.APP_NAME, ((TextView) dialog.findViewById(R.id.tv_app_name)).getText().toString());

        dialog.findViewById(R.id.tv_app_detail).performClick();
        Activity detail = start(AppDetailInfoActivity.class);
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.permission_list)).getAdapter().getItemCount());

        dialog.findViewById(R.id.tv_app_privacy).performClick();
        Activity privacy = start(AppPrivacyPolicyActivity.class);
        assertEquals("https://example.com/privacy",
                shadowOf((WebView) privacy.findViewById(R.id.privacy_webview)).getLastLoadedUrl());
    }

    @Test
    public void withoutCachedAppFactsTheComplianceScreensClose() {
        // No app facts were cached for id 39, so each compliance screen closes as soon as it is
        // created.
        TTDelegateActivity.launchComplianceDialog(39);
        assertTrue(delegate().isFinishing());
        assertTrue(Robolectric.buildActivity(AppDetailInfoActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(AppPrivacyPolicyActivity.class).setup().get().isFinishing());
    }

    // ---- 4. install guide and retry ----

    @Test
    public void installGuideShowsAgainWhenTheAppReturnsUninstalled() {
        AtomicInteger shown = new AtomicInteger();
        AdDownloadInfo info = record(41, APP);

        DownloadHostExample.installGuide(info, guide(shown));
        assertEquals(1, shown.get());
        // Building a new activity stands in for the app coming back to the foreground, which shows
        // the guide again.
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(2, shown.get());
        assertTrue(info.isPaused());
    }

    @Test
    public void installGuideWithoutARecordShowsAgainWhenTheAppReturns() {
        AtomicInteger shown = new AtomicInteger();

        // A null record still shows the guide, and shows it again on return.
        InstallGuideHelper.showInstallGuide(null, guide(shown));
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(2, shown.get());
    }

    @Test
    public void installGuideIsNotShownAgainOnceInstalled() {
        AtomicInteger shown = new AtomicInteger();
        AdDownloadInfo info = record(42, APP);

        DownloadHostExample.installGuide(info, guide(shown));
        // The app is installed before the return, so the second showing is suppressed and the
        // record is left unpaused.
        installApp(APP);
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, shown.get());
        assertFalse(info.isPaused());
    }

    @Test
    public void installRetryAnswersAgainWhenTheAppReturns() {
        List<Boolean> answers = new CopyOnWriteArrayList<>();
        AdDownloadInfo info = record(43, APP);

        DownloadHostExample.installRetry(info, answers::add);
        Robolectric.buildActivity(Activity.class).setup();
        // The retry answers through the executor; flushing runs them before the assertion.
        ExecutorHolder.getInstance().flush();
        // The first answer comes straight away and the second on return, in that order.
        assertEquals(List.of(false, true), answers);
        assertTrue(info.isAlive());
    }

    // ---- 5. events ----

    @Test
    public void clickIsReportedToTheEventLogger() {
        DownloadHostExample.reportClick(51);

        assertTrue(ShadowLog.getLogsForTag("AdDownloadRuntime").stream().anyMatch(l -> l.msg.startsWith("event example_ad/")));
    }

    @Test
    public void clickOfAnUnknownAdIsRefused() {
        // Ad 59 was never registered, so nothing is reported and exactly one error is logged.
        com.ss.android.downloadlib.event.DownloadEventReporter.getInstance().sendClickEvent(59, 1);

        assertTrue(ShadowLog.getLogsForTag("AdDownloadRuntime").isEmpty());
        assertEquals(1, ShadowLog.getLogsForTag("AdDownloadError").size());
    }

    // ---- 6. unknown sources, delete task ----

    @Test
    public void unknownSourcesIntentIsForThisApp() {
        Intent intent = DownloadHostExample.unknownSourcesIntent(app);

        assertEquals(app.getPackageName(), intent.getData().getSchemeSpecificPart());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void jumpAndDeleteScreensCloseWithoutTheirExtras() {
        assertTrue(Robolectric.buildActivity(JumpUnknownSourceActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(DownloadTaskDeleteActivity.class).setup().get().isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---- helpers: what Android, the user and the ad server do ----

    private HttpServer server;
    /**
     * Server threads add to this list while the test reads it, hence a copy-on-write list.
     */
    final List<String> ranges = new CopyOnWriteArrayList<>();

    /** A loopback server sending body slowly (4 KB every 20 ms), honouring a "bytes=N-" range. */
    String serve(byte[] body) throws Exception {
        // The server is kept in a field so that stopServer shuts it down even when an assertion
        // fails.
        server = serveSlowly(body, ranges);
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
    }

    static HttpServer serveSlowly(byte[] body, List<String> ranges) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = 0;
            if (range != null) {
                ranges.add(range);
                // Only the "bytes=N-" form is understood: the substring drops "bytes=" (6 chars)
                // and the trailing "-". For example, "bytes=12288-" gives 12288. Any other form
                // fails to parse inside the handler.
                from = Integer.parseInt(range.substring(6, range.length() - 1));
            }
            // A range request gets 206 and only the bytes from the offset on. For a 98304-byte
            // body resumed at 12288, that is 86016 bytes.
            exchange.sendResponseHeaders(range == null ? 200 : 206, body.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = from; i < body.length; i += 4096) {
                    out.write(body, i, Math.min(4096, body.length - i));
                    out.flush();
                    // This per-chunk delay is what makes a mid-transfer pause possible.
                    Thread.sleep(20);
                }
            } catch (Exception e) {
                // the client paused or cancelled
            }
        });
        // Each exchange runs on its own thread, so a handler still writing to a paused client does
        // not hold up the resume request.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // A 10 s limit makes a stuck download fail with "timed out" rather than hang the build.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Android's part: creates the TTDelegateActivity the runtime's context asked for. */
    static TTDelegateActivity delegate() {
        return (TTDelegateActivity) start(TTDelegateActivity.class);
    }

    static Activity start(Class<? extends Activity> type) {
        // Each call consumes the next queued start and checks its class, so the calls must follow
        // the order in which the code under test starts activities.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling runs whatever the new activity posted while it was created.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void installStore() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The "market" scheme filter makes market URIs resolve to this fake store.
        filter.addDataScheme("market");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
    }

    static void installApp(String packageName) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        // A MAIN/LAUNCHER filter lets a launch intent for the package resolve.
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    static AdDownloadInfo record(long id, String packageName) {
        return new AdDownloadInfo(DownloadHostExample.ad(id, packageName, null),
                DownloadHostExample.eventConfig(false), DownloadHostExample.controller());
    }

    static com.ss.android.downloadlib.guide.install.InstallGuide guide(AtomicInteger shown) {
        return new com.ss.android.downloadlib.guide.install.InstallGuide() {
            @Override
            public void show() {
                shown.incrementAndGet();
            }

            // Only show() is counted; start() does nothing here.
            @Override
            public void start() {
            }
        };
    }
}
