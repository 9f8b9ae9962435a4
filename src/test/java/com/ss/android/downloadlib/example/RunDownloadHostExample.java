package com.ss.android.downloadlib.example;

import static com.ss.android.downloadlib.example.DownloadHostExampleTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Runs DownloadHostExample's jobs as the ad SDK would, one line each ("[download-example] job: result"),
 * playing Android (the activities asked for), the user (dialog taps) and the ad server (a loopback
 * HTTP server). Run with -Dtest=RunDownloadHostExample (outside surefire's test patterns, so
 * `mvn test` doesn't count it; DownloadHostExampleTest checks the jobs).
 */
@RunWith(RobolectricTestRunner.class)
public class RunDownloadHostExample {

    @Test
    public void run() throws Exception {
        // 1. an ad's APK from a loopback server: confirm dialog, then pause, resume, cancel
        HttpServer server = serveSlowly(new byte[256 * 1024], new ArrayList<>());
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = (AlertDialog) DownloadHostExample.showDownloadDialog(host, 1, url);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> DownloadHostExample.download(url) != null && DownloadHostExample.download(url).getCurBytes() > 0);
        DownloadHostExample.control(url, "pause");
        DownloadHostExample.control(url, "resume");
        // Completion is detected by the byte count reaching the full 262144 bytes.
        await(() -> DownloadHostExample.download(url).getCurBytes() == 256 * 1024);
        DownloadHostExample.control(url, "cancel");
        // The server is stopped only after cancel, so that no transfer is still running against
        // it.
        server.stop(0);

        // 2. a store app and the ad's app are installed
        installStore();
        installApp(APP);
        DownloadHostExample.takeOverMarketUri(host, 2, APP);
        DownloadHostExample.openStore(host, APP);
        // Clearing the store intents here means the next started activity read below is the app
        // launch.
        shadowOf(host).clearNextStartedActivities();
        DownloadHostExample.openApp(APP);
        delegate();
        DownloadHostExample.line("open app", "started " + shadowOf(host).getNextStartedActivity().getComponent().getPackageName());
        DownloadHostExample.showInstalledAppDialog(host, 3, APP);
        delegate();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadHostExample.line("installed-app dialog", "confirmed, started "
                + shadowOf(host).getNextStartedActivity().getComponent().getPackageName());

        // 3. compliance
        DownloadHostExample.showAppInfo(host, 4, "https://example.com/privacy");
        delegate();
        ShadowDialog.getLatestDialog().findViewById(com.bytedance.sdk.openadsdk.R.id.tv_app_detail).performClick();
        DownloadHostExample.line("app detail", start(com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity.class).getClass().getSimpleName());
        ShadowDialog.getLatestDialog().findViewById(com.bytedance.sdk.openadsdk.R.id.tv_app_privacy).performClick();
        DownloadHostExample.line("privacy policy", start(com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity.class).getClass().getSimpleName());

        // 4. install guide and retry for an app not installed, while this app is in the background
        java.util.concurrent.atomic.AtomicInteger shown = new java.util.concurrent.atomic.AtomicInteger();
        DownloadHostExample.installGuide(record(5, "com.example.other"), guide(shown));
        DownloadHostExample.installRetry(record(6, "com.example.other"),
                alive -> DownloadHostExample.line("install retry", "alive " + alive));
        // A new activity stands for the app returning from the background, which triggers both the
        // guide and the retry.
        Robolectric.buildActivity(Activity.class).setup();
        // The retry's answers arrive through the executor; flushing prints them before the guide
        // line.
        com.ss.android.downloadlib.ExecutorHolder.getInstance().flush();
        DownloadHostExample.line("install guide", "shown " + shown.get() + " times");

        // 5. events, 6. unknown sources
        DownloadHostExample.reportClick(7);
        DownloadHostExample.unknownSourcesIntent(host);
    }
}
