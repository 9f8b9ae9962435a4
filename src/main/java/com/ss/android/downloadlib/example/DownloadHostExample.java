package com.ss.android.downloadlib.example;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.AdDownloadManagerImpl;
import com.ss.android.downloadlib.DownloadFacade;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.addownload.compliance.AdDownloadCache;
import com.ss.android.downloadlib.addownload.compliance.ComplianceManager;
import com.ss.android.downloadlib.addownload.model.AdInfoManager;
import com.ss.android.downloadlib.addownload.model.AdOpenResult;
import com.ss.android.downloadlib.addownload.model.AdTaskInfo;
import com.ss.android.downloadlib.deeplink.DeepLinkLauncher;
import com.ss.android.downloadlib.event.DownloadEventReporter;
import com.ss.android.downloadlib.guide.install.InstallGuide;
import com.ss.android.downloadlib.install.InstallCheckCallback;
import com.ss.android.downloadlib.install.InstallGuideHelper;
import com.ss.android.downloadlib.install.InstallRetryHelper;
import com.ss.android.socialbase.appdownloader.intent.PackageUriIntent;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * The host's part for the app-download library, played as the ad SDK would play it (the SDK can't
 * be had): it sets up DownloadFacade and AdDownloadManagerImpl and calls what the SDK calls, on an ad
 * it makes. Each job method does one job; the answers a user gives (a tap on a dialog) and the
 * activities Android starts are the caller's part (see RunDownloadHostExample).
 */
public final class DownloadHostExample {

    public static final String APP_NAME = "Example App";

    /** What the SDK does first: the facade sets up the runtime, the downloader and the app manager. */
    public static AdDownloadManagerImpl start(Context context) {
        // Called for its setup; it must come before AdDownloadManagerImpl is used.
        DownloadFacade.getInstance(context);
        return AdDownloadManagerImpl.getInstance();
    }

    static String line(String job, Object result) {
        String line = job + ": " + result;
        System.out.println("[download-example] " + line);
        return line;
    }

    // ---- input ----

    /** An ad for the app packageName whose APK is at url (null: no URL yet). */
    public static AdDownloadModel ad(long id, String packageName, String url) {
        // packageName and url may be null. logExtra is an empty JSON object.
        return new AdDownloadModel.Builder().setAdId(id).setIsAd(true).setAppName(APP_NAME)
                .setPackageName(packageName).setDownloadUrl(url).setLogExtra("{}").build();
    }

    /** The SDK's controller; it asks for no compliance dialog (that check reads an empty table). */
    public static DownloadController controller() {
        return new AdDownloadController.Builder().setLinkMode(0).setDownloadMode(0)
                .setIsEnableBackDialog(true).setEnableShowComplianceDialog(false).build();
    }

    public static DownloadEventConfig eventConfig(boolean clickEvents) {
        return new AdDownloadEventConfig.Builder().setClickButtonTag("example_ad").setClickItemTag("example_ad")
                .setIsEnableClickEvent(clickEvents).build();
    }

    // ---- 1. download with its confirm dialog; pause, resume, cancel ----

    /** Asks to download the ad's APK; the download starts when the user confirms the dialog returned. */
    public static Dialog showDownloadDialog(Activity host, long id, String url) {
        // Each job calls start itself, so the jobs can run in any order.
        Dialog dialog = start(host).showDialog(host, "example", false, ad(id, "com.example.app", url),
                eventConfig(false), controller(), null, 0);
        // The caller must handle a null dialog; then nothing was shown and no download starts.
        line("download dialog", dialog == null ? "not shown" : "shown");
        return dialog;
    }

    /** The downloader's record of url; null before the download starts. */
    public static DownloadInfo download(String url) {
        return DownloadFacade.getInstance(AdDownloadRuntime.getContext()).queryDownloadInfo(url);
    }

    /** What the SDK's notification buttons do: action "pause", "resume" or "cancel" on the download of url. */
    public static DownloadInfo control(String url, String action) {
        // Null before the download starts. Then no action is taken, but a line is still printed.
        DownloadInfo info = download(url);
        Downloader downloader = Downloader.getInstance(AdDownloadRuntime.getContext());
        if (info != null) {
            // action must not be null, or equals throws.
            if (action.equals("pause")) {
                downloader.pause(info.getId());
            } else if (action.equals("resume")) {
                downloader.resume(info.getId());
            } else {
                downloader.cancel(info.getId());
            }
        }
        line(action, info == null ? "no download" : info.getCurBytes() + " of " + info.getTotalBytes() + " bytes");
        return info;
    }

    // ---- 2. market URI, store and app by deep link, the installed-app dialog ----

    /** Lets the library take over a market URI the ad's page opened; true when it took it over. */
    public static boolean takeOverMarketUri(Activity host, long id, String packageName) {
        // This ad carries neither package nor URL; the package is only in the market URI.
        boolean taken = start(host).handleUri(host, Uri.parse("market://details?id=" + packageName),
                ad(id, null, null), null, null);
        line("market URI", taken ? "taken over" : "not taken over");
        return taken;
    }

    /** Opens the store's page of packageName by deep link; type 5 when it opened. */
    public static AdOpenResult openStore(Context context, String packageName) {
        AdOpenResult result = DeepLinkLauncher.openUrl(context, packageName);
        // Type 5 counts as opened; for any other type the error code is reported.
        line("store by deep link", result.getType() == 5 ? "opened" : "error " + result.getErrorCode());
        return result;
    }

    /** Asks TTDelegateActivity (started by the runtime's context) to open the installed app. */
    public static void openApp(String packageName) {
        TTDelegateActivity.launchOpenApp(packageName, null);
        line("open app", "asked for " + packageName);
    }

    /** Saves the ad's record and asks TTDelegateActivity for the "open the installed app?" dialog. */
    public static AdDownloadInfo showInstalledAppDialog(Context context, long id, String packageName) {
        start(context);
        AdDownloadInfo info = new AdDownloadInfo(ad(id, packageName, null), eventConfig(false), controller());
        // Saved first, so the record exists before the activity is asked for the dialog.
        AdInfoManager.getInstance().saveInfo(info);
        TTDelegateActivity.launchDownloadDialog(info);
        line("installed-app dialog", "asked for ad " + id);
        return info;
    }

    // ---- 3. compliance: app info dialog, its detail and privacy screens ----

    /** Caches the app facts the compliance server would send, and asks for the app info dialog. */
    public static com.ss.android.downloadlib.addownload.model.AdDownloadInfo showAppInfo(Context context, long downloadId, String policyUrl) {
        start(context);
        // Fully qualified because this AdDownloadInfo is not the imported one from api.info.
        com.ss.android.downloadlib.addownload.model.AdDownloadInfo info = new com.ss.android.downloadlib.addownload.model.AdDownloadInfo();
        info.downloadId = downloadId;
        info.appName = APP_NAME;
        info.versionName = "1.0";
        info.developerName = "Example Developer";
        info.privacyPolicyUrl = policyUrl;
        // Each pair is a permission name and what the app uses it for.
        info.permissions.add(new Pair<>("Camera", "Takes photos"));
        info.permissions.add(new Pair<>("Location", "Finds nearby shops"));
        AdDownloadCache.getInstance().put(info);
        // The cache is filled first, and both steps use the same key.
        ComplianceManager.getInstance().notifyDelegateResult(info.getKey());
        line("app info dialog", "asked for download " + downloadId);
        return info;
    }

    // ---- 4. install guide and install retry ----

    public static void installGuide(AdDownloadInfo info, InstallGuide guide) {
        InstallGuideHelper.showInstallGuide(info, guide);
        line("install guide", "shown for " + info.getPackageName());
    }

    public static void installRetry(AdDownloadInfo info, InstallCheckCallback callback) {
        InstallRetryHelper.handleInstallCheck(info, callback);
        line("install retry", "check started for " + info.getPackageName());
    }

    // ---- 5. events ----

    /** Reports a click on the ad's button; the reporter sends it to the runtime's event logger. */
    public static AdTaskInfo reportClick(long id) {
        // Click events are enabled here, unlike the configs of the other jobs.
        AdTaskInfo task = new AdTaskInfo(id, ad(id, "com.example.app", null), eventConfig(true), controller());
        com.ss.android.downloadlib.addownload.model.DownloadModelStore store =
                com.ss.android.downloadlib.addownload.model.DownloadModelStore.getInstance();
        // Model, event config and controller are stored under the ad id before the click is sent.
        store.putModel(task.model);
        store.putEventConfig(id, task.eventConfig);
        store.putController(id, task.controller);
        DownloadEventReporter.getInstance().sendClickEvent(id, 1);
        line("click event", "sent for ad " + id);
        return task;
    }

    // ---- 6. unknown sources ----

    /** The intent that opens "install unknown apps" for this app. */
    public static android.content.Intent unknownSourcesIntent(Context context) {
        android.content.Intent intent = new PackageUriIntent(context).createIntent();
        // Compares the data with this package; for example, package:com.example.host gives
        // com.example.host. An intent with no data counts as not ours.
        boolean ours = intent.getData() != null && context.getPackageName().equals(intent.getData().getSchemeSpecificPart());
        line("unknown-source intent", ours ? "for this app" : "not for this app");
        return intent;
    }
}
