/*
 * Runs UI work for the download library inside an invisible activity of its own, so that callers
 * holding only an application context can still show dialogs, request permissions or open other
 * apps. Each static launcher builds an explicit intent to this class, tags it with an integer
 * action code and payload extras, and starts it in a new task through AdDownloadRuntime's context.
 * onCreate and onNewIntent store that intent, register the activity as current and call
 * handleIntent, which switches on the code and either acts and finishes at once or leaves a dialog
 * open. Dialog listeners and the install guide are not sent in the intent; they are read from
 * static state set before launch, in the handler classes, AdDialogConfig and sPendingInstallGuide.
 * Dialogs that track a download fill mPendingDownloadInfo, and onStop uses it to finish the
 * activity once that download's byte count reaches its total. Every string literal is rebuilt at
 * run time from an XOR-encoded slice of encryptedChars.
 */
package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.ss.android.download.api.config.DialogHandler;
import com.ss.android.download.api.config.PermissionCallback;
import com.ss.android.download.api.model.AlertDialogModel;
import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadad.api.info.AdOptions;
import com.ss.android.downloadlib.DownloadFacade;
import com.ss.android.downloadlib.install.ActionTracker;
import com.ss.android.downloadlib.addownload.AdDialogConfig;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.addownload.DownloadProgressUtils;
import com.ss.android.downloadlib.addownload.chain.ProgressThresholdDownloadHandler;
import com.ss.android.downloadlib.addownload.chain.ProgressThresholdHandler;
import com.ss.android.downloadlib.addownload.chain.SizeLimitDownloadHandler;
import com.ss.android.downloadlib.addownload.chain.SizeLimitHandler;
import com.ss.android.downloadlib.addownload.compliance.AppInfoDialog;
import com.ss.android.downloadlib.addownload.dialog.DownloadDialogs;
import com.ss.android.downloadlib.addownload.model.DownloadModelStore;
import com.ss.android.downloadlib.deeplink.DeepLinkLauncher;
import com.ss.android.downloadlib.deeplink.IntentUtils;
import com.ss.android.downloadlib.deeplink.PermissionTracker;
import com.ss.android.downloadlib.event.DownloadEventReporter;
import com.ss.android.downloadlib.guide.install.InstallGuide;
import com.ss.android.downloadlib.monitor.ErrorReporter;
import com.ss.android.socialbase.appdownloader.AppInstallUtils;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the permission-result callback so that results the system delivers here can be passed
 * on to the runtime's permission handler, which owns the callbacks registered in
 * requestPermissions.
 */
public class TTDelegateActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback{
    /**
     * Passes an install guide from launchWithInstallGuide to the action 9 branch of handleIntent;
     * being static, it crosses the intent boundary without going through extras.
     */
    private static InstallGuide sPendingInstallGuide;
    /**
     * The ad record behind the last action or downloaded dialog; it may be null when the model
     * store had no entry, and onStop then does nothing.
     */
    private AdDownloadInfo mPendingDownloadInfo;
    /**
     * Set once a tracking dialog has been shown; together with mPendingDownloadInfo it arms the
     * completion check in onStop.
     */
    private boolean mIsNeedPendingDownload;

    /**
     * The intent still to be dispatched; handleIntent nulls it after the switch so that the same
     * request is never handled twice.
     */
    protected Intent mIntent = null;

    /**
     * Action 1 carries a tag and the permission array; the activity is started only while the
     * runtime context is non-null, otherwise the built intent is dropped.
     */
    public static void launchPermissionRequest(String tag, String[] permissions) {
        Context context = AdDownloadRuntime.getContext();
        Intent intent = new Intent(context, TTDelegateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Each extra key is an encoded literal; the int code written here is what handleIntent
        // switches on.
        intent.putExtra(decrypt(487, 491, 4785), 1);
        intent.putExtra(decrypt(491, 508, 1122), tag);
        intent.putExtra(decrypt(508, 530, 5117), permissions);
        if (AdDownloadRuntime.getContext() != null) {
            AdDownloadRuntime.getContext().startActivity(intent);
        }
    }

    /**
     * Action 2 carries a deep-link URL that openDeepLink turns into an implicit VIEW-style intent.
     */
    public static void launchDeepLink(String url, AdOptions options) {
        Intent intent = createIntent(options);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decrypt(475, 479, 1675), 2);
        intent.putExtra(decrypt(479, 487, 9282), url);
        if (AdDownloadRuntime.getContext() != null) {
            AdDownloadRuntime.getContext().startActivity(intent);
        }
    }

    /**
     * Action 11 carries a package name that openAppByPackage resolves to its launch intent.
     */
    public static void launchOpenApp(String pkgName, AdOptions options) {
        Intent intent = createIntent(options);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decrypt(687, 691, 5787), 11);
        intent.putExtra(decrypt(691, 703, 910), pkgName);
        if (AdDownloadRuntime.getContext() != null) {
            AdDownloadRuntime.getContext().startActivity(intent);
        }
    }

    /**
     * Action 4 stores options.getId(), which handleIntent reads back as the model id for the
     * download-complete dialog.
     */
    public static void launchDownloadDialog(AdOptions options) {
        Intent intent = createIntent(options);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decrypt(207, 211, 453), 4);
        intent.putExtra(decrypt(211, 219, 1312), options.getId());
        if (AdDownloadRuntime.getContext() != null) {
            AdDownloadRuntime.getContext().startActivity(intent);
        }
    }

    /**
     * Action 9 sends no payload extras; the guide is stored in the static field before the start,
     * so it is already set when handleIntent runs.
     */
    public static void launchWithInstallGuide(AdOptions options, InstallGuide installGuide) {
        Intent intent = createIntent(options);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decrypt(301, 305, 8426), 9);
        sPendingInstallGuide = installGuide;
        if (AdDownloadRuntime.getContext() != null) {
            AdDownloadRuntime.getContext().startActivity(intent);
        }
    }

    /**
     * Action 10 carries the id that showComplianceDialog passes to AppInfoDialog.
     */
    public static void launchComplianceDialog(long id) {
        Context context = AdDownloadRuntime.getContext();
        Intent intent = new Intent(context, TTDelegateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decrypt(0, 4, 2320), 10);
        intent.putExtra(decrypt(4, 15, 6724), id);
        if (AdDownloadRuntime.getContext() != null) {
            AdDownloadRuntime.getContext().startActivity(intent);
        }
    }

    /**
     * Action 12 sends extras as its JSON text, since an Intent cannot hold a JSONObject;
     * handleIntent passes the string on to DeepLinkLauncher.openDeepLinkWithJson.
     */
    public static void launchDownloadWithExtras(String packageName, long modelId,
                                                String logExtra, JSONObject extras) {
        Context context = AdDownloadRuntime.getContext();
        Intent intent = new Intent(context, TTDelegateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decrypt(438, 442, 8128), 12);
        intent.putExtra(decrypt(442, 454, 218), packageName);
        intent.putExtra(decrypt(454, 462, 7368), modelId);
        intent.putExtra(decrypt(462, 467, 7185), logExtra);
        intent.putExtra(decrypt(467, 475, 674), extras.toString());
        if (AdDownloadRuntime.getContext() != null) {
            AdDownloadRuntime.getContext().startActivity(intent);
        }
    }

    /**
     * Action 13 carries package, model id and log extra for
     * DeepLinkLauncher.openDeepLinkWithParams.
     */
    public static void launchWithTrackData(String packageName, long modelId, String logExtra) {
        Context context = AdDownloadRuntime.getContext();
        Intent intent = new Intent(context, TTDelegateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decrypt(402, 406, 5472), 13);
        intent.putExtra(decrypt(406, 418, 1265), packageName);
        intent.putExtra(decrypt(418, 426, 1613), modelId);
        intent.putExtra(decrypt(426, 438, 4617), logExtra);
        if (AdDownloadRuntime.getContext() != null) {
            AdDownloadRuntime.getContext().startActivity(intent);
        }
    }

    /**
     * Action 14 carries the same three values for DeepLinkLauncher.openWithBrowserFallback.
     */
    public static void launchInstallWithTrack(String packageName, long modelId, String logExtra) {
        Context context = AdDownloadRuntime.getContext();
        Intent intent = new Intent(context, TTDelegateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decrypt(650, 654, 2748), 14);
        intent.putExtra(decrypt(654, 666, 8476), packageName);
        intent.putExtra(decrypt(666, 674, 3633), modelId);
        intent.putExtra(decrypt(674, 687, 5911), logExtra);
        if (AdDownloadRuntime.getContext() != null) {
            AdDownloadRuntime.getContext().startActivity(intent);
        }
    }
    /**
     * Action 15 carries package and model id for DeepLinkLauncher.openMarketIntent.
     */
    public static void launchDownloadById(String packageName,long modelId) {
        Context context = AdDownloadRuntime.getContext();
        Intent intent = new Intent(context, TTDelegateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decrypt(378, 382, 6797), 15);
        intent.putExtra(decrypt(382, 394, 6177), packageName);
        intent.putExtra(decrypt(394, 402, 1556), modelId);
        if (AdDownloadRuntime.getContext() != null) {
            AdDownloadRuntime.getContext().startActivity(intent);
        }
    }
    /**
     * Builds the bare explicit intent to this class from the runtime context; callers add the
     * flags and extras.
     */
    private static Intent createIntent(AdOptions options) {
        Context context = AdDownloadRuntime.getContext();
        return new Intent(context, TTDelegateActivity.class);
    }

    /**
     * Action 5 with all texts empty, so launchComplexDialog writes only the action code and id;
     * handleIntent routes 5 to showDownloadedDialog with no message.
     */
    public static void launchPlain(AdOptions options) {
        launchComplexDialog(options, 5, "", "", "", "");
    }

    /**
     * Action 19 sends only the message text, which showDownloadedDialog uses as cancel-button text
     * and as the cue to send its message event.
     */
    public static void launchWithMessage(AdOptions options, String dialogMsg) {
        launchComplexDialog(options, 19, "", "", "", dialogMsg);
    }

    /**
     * Action 8 sends title, content and confirm texts; showActionDialog pairs it with
     * SizeLimitHandler's pending action.
     */
    public static void launchWithThreeTexts(AdOptions options, String primary, String secondary, String btn) {
        launchComplexDialog(options, 8, primary, secondary, btn, "");
    }

    /**
     * Action 21 adds the message text, shown as the cancel button, and pairs with
     * SizeLimitDownloadHandler's action and cancel listener.
     */
    public static void launchWithFourTexts(AdOptions options, String primary, String secondary, String btn, String dialogMsg) {
        launchComplexDialog(options, 21, primary, secondary, btn, dialogMsg);
    }

    /**
     * Action 7 sends three texts; showActionDialog pairs it with ProgressThresholdHandler's
     * pending action.
     */
    public static void launchAction7(AdOptions options, String primary, String secondary, String btn) {
        launchComplexDialog(options, 7, primary, secondary, btn, "");
    }

    /**
     * Action 20 adds the cancel text and pairs with ProgressThresholdDownloadHandler's action and
     * cancel listener.
     */
    public static void launchAction20(AdOptions options, String primary, String secondary, String btn, String dialogMsg) {
        launchComplexDialog(options, 20, primary, secondary, btn, dialogMsg);
    }

    /**
     * Shared builder for dialog actions 5, 7, 8, 19, 20 and 21; the receiving side reads each text
     * back by its own encoded key.
     */
    private static void launchComplexDialog(AdOptions options, int actionType, String primary,
                                            String secondary, String btn, String dialogMsg) {
        Intent intent = createIntent(options);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decrypt(219, 223, 5519), actionType);
        // Empty texts are left out rather than stored, so the receiver's getStringExtra returns
        // null for them.
        if (!TextUtils.isEmpty(secondary)) {
            intent.putExtra(decrypt(223, 243, 3544), secondary);
        }
        if (!TextUtils.isEmpty(btn)) {
            intent.putExtra(decrypt(243, 263, 4580), btn);
        }
        if (!TextUtils.isEmpty(dialogMsg)) {
            intent.putExtra(decrypt(263, 281, 6213), dialogMsg);
        }
        if (!TextUtils.isEmpty(primary)) {
            intent.putExtra(decrypt(281, 293, 786), primary);
        }
        // The id is always written, because every dialog branch looks up its ad record by it in
        // DownloadModelStore.
        intent.putExtra(decrypt(293, 301, 179), options.getId());
        if (AdDownloadRuntime.getContext() != null) {
            AdDownloadRuntime.getContext().startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is made transparent before any dialog is built, so nothing but the dialogs or
        // the screens this activity starts appears.
        super.onCreate(savedInstanceState);
        makeWindowTransparent();
        mIntent = getIntent();
        // Registers this activity as the current one in AdDownloadRuntime before dispatch, so
        // runtime code reached from handleIntent can find it.
        AdDownloadRuntime.setCurrentActivity(this);
        handleIntent();
    }

    private void makeWindowTransparent() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Alpha 0.0 makes the whole activity window invisible while it stays in front to host
        // dialogs and permission prompts.
        params.alpha = 0.0f;
        window.setAttributes(params);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the new request, and mIntent is replaced so
        // handleIntent dispatches the new action instead of the old one.
        setIntent(intent);
        mIntent = intent;
        AdDownloadRuntime.setCurrentActivity(this);
        handleIntent();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The runtime permission handler matches requestCode to the callback stored by
        // requestPermissions, which then finishes this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AdDownloadRuntime.getPermissionHandler().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only armed after showActionDialog or showDownloadedDialog has recorded a download; other
        // actions leave the activity to finish itself.
        if (mIsNeedPendingDownload && mPendingDownloadInfo != null) {
            DownloadInfo downloadInfo = null;
            // Downloads are looked up by task key when one exists and by download URL otherwise; the
            // same rule is used in showActionDialog so both paths see the same record.
            String key = mPendingDownloadInfo.getTaskKey2();
            if (!TextUtils.isEmpty(key)) {
                DownloadFacade facade = DownloadFacade.getInstance(AdDownloadRuntime.getContext());
                downloadInfo = facade.getDownloadInfo2(mPendingDownloadInfo.getTaskKey2(), null, true);
            } else {
                DownloadFacade facade = DownloadFacade.getInstance(AdDownloadRuntime.getContext());
                downloadInfo = facade.queryDownloadInfo(mPendingDownloadInfo.getDownloadUrl());
            }
            // Finishes only when the download's byte count has reached its total: 10 MiB of 10 MiB
            // finishes, 5 MiB of 10 MiB keeps the activity. A record with 0 of 0 bytes also
            // passes, and no record at all never does.
            if (downloadInfo != null && downloadInfo.getCurBytes() >= downloadInfo.getTotalBytes()) {
                // isFinishing guards against a second finish when a dialog listener has already
                // closed the activity.
                if (!isFinishing()) {
                    finish();
                }
            }
        }
    }

    /**
     * Dispatches on the action code. Branches that start another screen or hand off to
     * DeepLinkLauncher finish at once, while dialog branches stay open until a listener or onStop
     * finishes them.
     */
    protected void handleIntent() {
        if (mIntent == null) {
            return;
        }
        // A missing action extra reads as 0, which falls to the default branch and just finishes
        // the activity.
        int action = mIntent.getIntExtra(decrypt(992, 996, 3870), 0);
        // The package and download-id keys are shared by several branches, so they are decoded
        // once before the switch.
        String key_package_name = decrypt(996, 1008, 9491);
        String key_download_id = decrypt(1008, 1016, 532);
        switch (action) {
            case 1:
                String tag = mIntent.getStringExtra(decrypt(1091, 1108, 5628));
                String[] names = mIntent.getStringArrayExtra(decrypt(1108, 1130, 6930));
                requestPermissions(tag, names);
                break;
            case 2:
                String urlVal = mIntent.getStringExtra(decrypt(1083, 1091, 2894));
                openDeepLink(urlVal);
                break;
            case 4:
                // Missing ids read as 0, which will not match a stored model, so the dialog
                // methods then take their not-found path.
                long downloadId4 = mIntent.getLongExtra(key_download_id, 0);
                showDownloadCompleteDialog(downloadId4);
                break;
            case 5:
                long dialogId5 = mIntent.getLongExtra(key_download_id, 0);
                showDownloadedDialog(dialogId5, "");
                break;
            case 7:
            case 8:
            case 20:
            case 21:
                // Four codes share one method, which reads the action type back from the intent
                // and picks the listener from the matching static handler.
                showActionDialog();
                break;
            case 9:
                // The guide is started only when one was staged; the activity finishes either way.
                if (sPendingInstallGuide != null) {
                    sPendingInstallGuide.start();
                }
                // Hand-off branches call finishSafely straight after the hand-off, so the
                // invisible activity does not stay in the task.
                AppInstallUtils.finishSafely(this);
                break;
            case 10:
                String key_model_id = decrypt(1072, 1083, 8454);
                long modelId = mIntent.getLongExtra(key_model_id, 0);
                // The compliance dialog does not finish the activity here.
                showComplianceDialog(modelId);
                break;
            case 11:
                String pkgNameVal = mIntent.getStringExtra(key_package_name);
                openAppByPackage(pkgNameVal);
                break;
            case 12:
                String pkg12 = mIntent.getStringExtra(key_package_name);
                long downloadId12 = mIntent.getLongExtra(key_download_id, 0);
                String logExtra12 = mIntent.getStringExtra(decrypt(1059, 1064, 1296));
                String extra12 = mIntent.getStringExtra(decrypt(1064, 1072, 1478));
                DeepLinkLauncher.openDeepLinkWithJson(this, pkg12, downloadId12, logExtra12, extra12);
                AppInstallUtils.finishSafely(this);
                break;
            case 13:
                String pkg13 = mIntent.getStringExtra(key_package_name);
                long downloadId13 = mIntent.getLongExtra(key_download_id, 0);
                String logExtra13 = mIntent.getStringExtra(decrypt(1047, 1059, 1873));
                DeepLinkLauncher.openDeepLinkWithParams(this, pkg13, downloadId13, logExtra13);
                AppInstallUtils.finishSafely(this);
                break;
            case 14:
                String pkg14 = mIntent.getStringExtra(key_package_name);
                long downloadId14 = mIntent.getLongExtra(key_download_id, 0);
                String logExtra14 = mIntent.getStringExtra(decrypt(1034, 1047, 8928));
                DeepLinkLauncher.openWithBrowserFallback(this, pkg14, downloadId14, logExtra14);
                AppInstallUtils.finishSafely(this);
                break;
            case 15:
                String pkg15 = mIntent.getStringExtra(key_package_name);
                long downloadId15 = mIntent.getLongExtra(key_download_id, 0);
                DeepLinkLauncher.openMarketIntent(this, pkg15, downloadId15);
                AppInstallUtils.finishSafely(this);
                break;
            case 19:
                long dialogId19 = mIntent.getLongExtra(key_download_id, 0);
                String dialogMsgVal = mIntent.getStringExtra(decrypt(1016, 1034, 8229));
                // Action 19 differs from action 5 only in passing the message text, which adds a
                // cancel button and changes the reported event.
                showDownloadedDialog(dialogId19, dialogMsgVal);
                break;
            default:
                AppInstallUtils.finishSafely(this);
                break;
        }
        // Cleared last, because showActionDialog reads mIntent synchronously inside the switch and
        // would see null if this ran first.
        mIntent = null;
    }

    /**
     * Builds a non-cancelable dialog from the intent's texts, attaches the listener staged by the
     * handler that matches the action type, then records the ad for onStop and reports an event
     * with the download's progress and size.
     */
    private void showActionDialog() {
        long modelId = mIntent.getLongExtra(decrypt(720, 728, 1494), 0);
        String primary = mIntent.getStringExtra(decrypt(728, 740, 1227));
        String content = mIntent.getStringExtra(decrypt(740, 760, 7327));
        String confirm = mIntent.getStringExtra(decrypt(760, 780, 4767));
        String cancel = mIntent.getStringExtra(decrypt(780, 798, 6759));
        int actionType = mIntent.getIntExtra(decrypt(798, 802, 851), 0);
        // Without a cached model the dialog still shows, but progress stays -1 and both MiB counts
        // stay 0 in the event.
        AdDownloadInfo modelFromCache = DownloadModelStore.getInstance().getAdInfo(modelId);
        // -1 marks progress as unknown; it is kept whenever no download record exists or either
        // byte count is zero.
        int progress = -1;
        int totalMb = 0;
        int downloadedMb = 0;
        if (modelFromCache != null) {
            DownloadInfo downloadInfo;
            String taskKey = modelFromCache.getTaskKey2();
            if (!TextUtils.isEmpty(taskKey)) {
                DownloadFacade facade = DownloadFacade.getInstance(AdDownloadRuntime.getContext());
                downloadInfo = facade.getDownloadInfo2(modelFromCache.getTaskKey2(), null, true);
            } else {
                DownloadFacade facade = DownloadFacade.getInstance(AdDownloadRuntime.getContext());
                downloadInfo = facade.queryDownloadInfo(modelFromCache.getDownloadUrl());
            }
            if (downloadInfo != null) {
                long curBytes = downloadInfo.getCurBytes();
                long totalBytes = downloadInfo.getTotalBytes();
                // Both counts must be positive, which also rules out a divide by zero below.
                if (curBytes > 0 && totalBytes > 0) {
                    // 1048576 is 2^20, so these are whole MiB, truncated: 52,428,800 of
                    // 104,857,600 bytes gives 50 and 100.
                    downloadedMb = (int) (curBytes / 1048576);
                    totalMb = (int) (totalBytes / 1048576);
                    // Multiplied in long before dividing: the same example gives 5,242,880,000 /
                    // 104,857,600 = 50 percent, which adjustProgress may then change for this
                    // download id.
                    int rawProgress = (int) (curBytes * 100 / totalBytes);
                    progress = DownloadProgressUtils.adjustProgress(downloadInfo.getId(), rawProgress);
                }
            }
        }

        // setCancelable(false) keeps back and outside taps from closing the dialog, so the
        // activity leaves through a listener or onStop.
        DownloadDialogs.Builder builder = new DownloadDialogs.Builder(this)
                .setCancelable(false)
                .setTitle(primary)
                .setMessage(content)
                .setConfirmText(confirm);

        // One encoded event tag per action type; the type-7 tag also serves as the JSON key for
        // progress below.
        String tagForType21 = decrypt(802, 817, 8146);
        String tagForType20 = decrypt(817, 840, 8018);
        String tagForType8 = decrypt(840, 848, 784);
        String tagForType7 = decrypt(848, 864, 1696);
        String eventTag = "";
        if (actionType == 7) {
            // With no staged action the method returns before showing anything or arming onStop.
            if (ProgressThresholdHandler.getPendingAction() == null) {
                return;
            }
            builder.setListener(ProgressThresholdHandler.getPendingAction());
            builder.build().show();
            eventTag = tagForType7;
        } else if (actionType == 8) {
            if (SizeLimitHandler.getPendingAction() == null) {
                return;
            }
            builder.setListener(SizeLimitHandler.getPendingAction());
            builder.build().show();
            eventTag = tagForType8;
        } else if (actionType == 20) {
            // Types 20 and 21 need both the confirm action and the cancel listener; if either is
            // missing nothing is shown.
            if (ProgressThresholdDownloadHandler.getPendingAction() == null
                    || ProgressThresholdDownloadHandler.getCancelListener() == null) {
                return;
            }
            // Only these two types add a cancel button, labelled with the intent's cancel text.
            builder.setListener(ProgressThresholdDownloadHandler.getPendingAction()).setCancelText(cancel)
                    .setCancelListener(ProgressThresholdDownloadHandler.getCancelListener());
            builder.build().show();
            eventTag = tagForType20;
        } else if (actionType == 21) {
            if (SizeLimitDownloadHandler.getPendingAction() == null
                    || SizeLimitDownloadHandler.getCancelListener() == null) {
                return;
            }
            builder.setListener(SizeLimitDownloadHandler.getPendingAction()).setCancelText(cancel)
                    .setCancelListener(SizeLimitDownloadHandler.getCancelListener());
            builder.build().show();
            eventTag = tagForType21;
        }
        // An empty tag means no branch showed a dialog, so nothing is recorded or reported.
        if (TextUtils.isEmpty(eventTag)) {
            return;
        }
        // Arms onStop to finish the activity once this download completes, even if the user leaves
        // the dialog open.
        mIsNeedPendingDownload = true;
        mPendingDownloadInfo = modelFromCache;
        // putOpt skips null values, and the values here are all ints, so each of the five keys is
        // written unless an exception interrupts.
        JSONObject extContent = new JSONObject();
        try {
            extContent.putOpt(decrypt(864, 883, 4834), eventTag);
            extContent.putOpt(decrypt(883, 904, 2714), decrypt(904, 915, 11));
            extContent.putOpt(tagForType7, progress);
            extContent.putOpt(decrypt(915, 937, 6750), downloadedMb);
            extContent.putOpt(decrypt(937, 957, 8157), totalMb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Types 7 and 8 report under one event name, and types 20 and 21 under another, with the
        // same extra JSON.
        if (TextUtils.equals(eventTag, tagForType7) || TextUtils.equals(eventTag, tagForType8)) {
            String eventName = decrypt(978, 992, 3118);
            DownloadEventReporter.getInstance().sendEventWithExtra(eventName, extContent, modelFromCache);
        } else if (TextUtils.equals(eventTag, tagForType20) || TextUtils.equals(eventTag, tagForType21)) {
            String eventName = decrypt(957, 978, 6457);
            DownloadEventReporter.getInstance().sendEventWithExtra(eventName, extContent, modelFromCache);
        }
    }

    /**
     * Shows the dialog whose listener AdDialogConfig holds and reports an event with timing and
     * size details; without a listener it returns before showing anything, so the activity is left
     * open.
     */
    private void showDownloadedDialog(long modelId, String dialogMsg) {
        if (AdDialogConfig.getListener() == null) {
            return;
        }
        AdDownloadInfo modelFromCache = DownloadModelStore.getInstance().getAdInfo(modelId);
        if (modelFromCache != null) {
            // Looked up by the model's download id through Downloader, unlike showActionDialog,
            // which goes through DownloadFacade by task key or URL.
            DownloadInfo downloadInfo = Downloader.getInstance(AdDownloadRuntime.getContext()).getDownloadInfo(modelFromCache.getDownloadId());
            JSONObject eventExtra = new JSONObject();
            try {
                // Milliseconds from the model's stored timestamp to now.
                eventExtra.putOpt(decrypt(15, 31, 6772), System.currentTimeMillis() - modelFromCache.getTimestamp());
                eventExtra.putOpt(decrypt(31, 50, 4798), modelFromCache.getExtraSize());
                // The byte and MiB keys are added only when a download record exists; elapsed time
                // and extra size are always sent.
                if (downloadInfo != null) {
                    eventExtra.putOpt(decrypt(50, 65, 502), downloadInfo.getCurBytes());
                    eventExtra.putOpt(decrypt(65, 81, 9282), downloadInfo.getCurBytes() / downloadInfo.getTotalBytes());
                    eventExtra.putOpt(decrypt(81, 98, 3121), downloadInfo.getTotalBytes());
                    eventExtra.putOpt(decrypt(98, 120, 2233), (int) (downloadInfo.getCurBytes() / 1048576L));
                    eventExtra.putOpt(decrypt(120, 140, 1305), (int) (downloadInfo.getTotalBytes() / 1048576L));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A message text selects a full event, otherwise a label event is sent; both carry the
            // same extras and model.
            if (!TextUtils.isEmpty(dialogMsg)) {
                String eventName = decrypt(140, 177, 3594);
                DownloadEventReporter.getInstance().sendEventWithExtra(eventName, eventExtra, modelFromCache);
            } else {
                DownloadEventReporter.getInstance().sendLabelWithExtra(decrypt(177, 207, 8300), eventExtra, modelFromCache);
            }
        }
        // The dialog is built even when no model was found, with the listener read again from
        // AdDialogConfig.
        DownloadDialogs.Builder builder = new DownloadDialogs.Builder(this)
                .setCancelable(false)
                .setListener(AdDialogConfig.getListener());
        // A cancel button appears only when message text was passed, that is for action 19.
        if (!TextUtils.isEmpty(dialogMsg)) {
            builder.setCancelText(dialogMsg).setCancelListener(AdDialogConfig.getCancelListener());
        }
        builder.build().show();
        // Arms onStop; with a null model the check in onStop is skipped and only the dialog
        // listener can end the activity.
        mIsNeedPendingDownload = true;
        mPendingDownloadInfo = modelFromCache;
    }

    private void requestPermissions(final String tag, String[] permissions) {
        // An empty tag or an empty or null permission list has nothing to ask for, so the activity
        // finishes at once.
        if (TextUtils.isEmpty(tag) || permissions == null || permissions.length <= 0) {
            AppInstallUtils.finishSafely(this);
            return;
        }
        final PermissionCallback listener = new PermissionCallback() {
            // Held weakly so that a callback kept by the permission handler does not keep this
            // activity alive; finishSafely may then receive null.
            private WeakReference<Activity> activityRef = new WeakReference<>(TTDelegateActivity.this);

            @Override
            public void onGranted() {
                // PermissionTracker gets the caller's tag, so results are reported against the
                // request that asked for them.
                PermissionTracker.onGranted(tag);
                AppInstallUtils.finishSafely(activityRef.get());
            }

            @Override
            public void onDenied(String permission) {
                PermissionTracker.onDenied(tag, permission);
                AppInstallUtils.finishSafely(activityRef.get());
            }
        };
        // Runtime permission prompts exist only from Android M (API 23); below it permissions are
        // granted at install time, so the request counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                AdDownloadRuntime.getPermissionHandler().requestPermissions(this, permissions, listener);
            } catch (Exception e) {
                // A failing request is reported and then treated as granted, so the callback still
                // fires and the activity still finishes.
                AdDownloadRuntime.getErrorReporter().reportException(e, decrypt(703, 720, 6250));
                listener.onGranted();
            }
        } else {
            listener.onGranted();
        }
    }

    /**
     * Starts an implicit intent for the URL, with the action string and extras coming from encoded
     * literals, and always finishes this activity afterwards, whether or not the start succeeded.
     */
    private void openDeepLink(String deeplinkUrl) {
        // An empty URL has nothing to open, so the activity just finishes.
        if (TextUtils.isEmpty(deeplinkUrl)) {
            AppInstallUtils.finishSafely(this);
            return;
        }
        try {
            Uri uri = Uri.parse(deeplinkUrl);
            Intent intent = new Intent(decrypt(305, 331, 5325));
            intent.setData(uri);
            intent.putExtra(decrypt(331, 339, 548), deeplinkUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TOP is added only when the global download setting enables the flag named by
            // this encoded key.
            if (DownloadSetting.obtainGlobal().optBugFix(decrypt(339, 356, 9619))) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            intent.putExtra(decrypt(356, 378, 4441), true);
            // startActivity throws ActivityNotFoundException when no app handles the URI; the
            // catch below absorbs it and the finally still finishes.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppInstallUtils.finishSafely(this);
        }
    }

    /**
     * Resolves the package's launch intent; a null result, for example an app that is not
     * installed or has no launcher entry, just finishes the activity.
     */
    private void openAppByPackage(String pkgName) {
        Intent intent = IntentUtils.getLaunchIntent(this, pkgName);
        if (intent == null) {
            AppInstallUtils.finishSafely(this);
        } else {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(decrypt(628, 650, 1968), true);
                // Started with NEW_TASK so the target app opens in its own task, not on top of
                // this invisible one.
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs after success or failure alike, so the activity never stays open after the
                // start attempt.
                AppInstallUtils.finishSafely(this);
            }
        }
    }

    /**
     * Shows a confirm dialog for a finished download through the host's DialogHandler, naming the
     * app and showing its icon, then reports that the dialog was shown. Each button and cancel
     * finishes the activity.
     */
    private void showDownloadCompleteDialog(long modelId) {
        AdDownloadInfo modelFromCache = DownloadModelStore.getInstance().getAdInfo(modelId);
        // An unknown model id is reported to ErrorReporter, and the activity finishes without a
        // dialog.
        if (modelFromCache == null) {
            ErrorReporter.getInstance().reportError(decrypt(530, 569, 8286));
            AppInstallUtils.finishSafely(this);
            return;
        }
        DialogHandler dialogHandler = AdDownloadRuntime.getDialogHandler();
        String appName = modelFromCache.getAppName();
        // An empty app name is replaced with an encoded default before it is formatted into the
        // message.
        if (TextUtils.isEmpty(appName)) {
            appName = decrypt(574, 581, 8708);
        }
        AlertDialogModel dialogModel = new AlertDialogModel.Builder(this)
                .setTitle(decrypt(569, 574, 6422))
                .setMessage(String.format(decrypt(581, 598, 7173), appName))
                .setPositiveText(decrypt(598, 600, 691))
                .setNegativeText(decrypt(600, 602, 6689))
                .setCancelable(false)
                .setIcon(IntentUtils.getAppIcon(this, modelFromCache.getPackageName()))
                .setListener(new AlertDialogModel.DialogListener() {
                    // The listener carries its own encoded table, and decrypt calls inside it
                    // resolve to the listener's method and table, not the outer ones.
                    private final short[] encryptedChars = {5755, 5751, 5732, 5757, 5747, 5730, 5705, 5753, 5734,
                            5747, 5752, 5751, 5734, 5734, 5705, 5749, 5751, 5752, 5749, 5747, 5754};

                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        // ActionTracker handles the confirmed action for the cached model before
                        // the dialog closes.
                        ActionTracker.handleConfirm(modelFromCache);
                        // The dialog is dismissed only while the activity is not finishing;
                        // finishSafely runs either way.
                        if (TTDelegateActivity.this != null && !TTDelegateActivity.this.isFinishing()) {
                            dialog.dismiss();
                        }
                        AppInstallUtils.finishSafely(TTDelegateActivity.this);
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {
                        // This label event uses the listener's own table slice, 0 to 21 with key
                        // 5654, not the outer table.
                        DownloadEventReporter.getInstance().sendLabelEvent(decrypt(0, 21, 5654), modelFromCache);
                        if (TTDelegateActivity.this != null && !TTDelegateActivity.this.isFinishing()) {
                            dialog.dismiss();
                        }
                        AppInstallUtils.finishSafely(TTDelegateActivity.this);
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancel sends no event and only finishes the activity.
                        AppInstallUtils.finishSafely(TTDelegateActivity.this);
                    }

                    // Same XOR decoding as the outer decrypt, applied to this listener's table.
                    private String decrypt(int start, int end, int key) {
                        char[] array = new char[end - start];
                        int i = 0;
                        while (i < end - start) {
                            array[i] = (char) (encryptedChars[start + i] ^ key);
                            i++;
                        }
                        return new String(array);
                    }
                })
                .setType(2)
                .build();

        // The host-supplied handler shows the dialog, and the shown-event is sent right after the
        // call.
        dialogHandler.showDialog(dialogModel);
        DownloadEventReporter.getInstance().sendLabelEvent(decrypt(602, 628, 7503), modelFromCache);
    }

    /**
     * AppInfoDialog receives this activity as its host along with the record key; closing the
     * activity is left to the dialog's own code.
     */
    private void showComplianceDialog(long recordKey) {
        new AppInfoDialog(this, recordKey).show();
    }

    /**
     * Holds every outer encoded literal back to back; each decrypt call names a start and end
     * inside it, so changing any element or the order changes every string read through that
     * slice.
     */
    private static short[] encryptedChars={2404, 2409, 2400, 2421, 6693, 6708, 6708, 6683, 6701, 6698, 6690, 6699, 6683, 6701,
            6688, 6656, 6685, 6681, 6673, 6699, 6677, 6674, 6656, 6673, 6662, 6699, 6679, 6680, 6685, 6679, 6687, 4829,
            4818, 4823, 4829, 4821, 4833, 4826, 4817, 4809, 4816, 4818, 4817, 4831, 4826, 4833, 4813, 4823, 4804, 4827,
            402, 409, 385, 408, 410, 409, 407, 402, 425, 410, 403, 408, 401, 386, 414, 9254, 9261, 9269, 9260, 9262,
            9261, 9251, 9254, 9245, 9266, 9255, 9264, 9249, 9255, 9260, 9270, 3157, 3166, 3142, 3167, 3165, 3166, 3152,
            3157, 3182, 3152, 3137, 3162, 3182, 3138, 3160, 3147, 3156, 2269, 2262, 2254, 2263, 2261, 2262, 2264, 2269,
            2278, 2266, 2252, 2251, 2251, 2268, 2263, 2253, 2278, 2267, 2240, 2253, 2268, 2250, 1405, 1398, 1390, 1399,
            1397, 1398, 1400, 1405, 1350, 1389, 1398, 1389, 1400, 1397, 1350, 1403, 1376, 1389, 1404, 1386, 3689, 3691,
            3684, 3689, 3695, 3686, 3669, 3706, 3691, 3711, 3705, 3695, 3669, 3704, 3695, 3705, 3695, 3704, 3708, 3695,
            3669, 3709, 3683, 3692, 3683, 3669, 3694, 3683, 3691, 3686, 3685, 3693, 3669, 3705, 3682, 3685, 3709, 8220,
            8205, 8217, 8223, 8201, 8243, 8222, 8201, 8223, 8201, 8222, 8218, 8201, 8243, 8219, 8197, 8202, 8197, 8243,
            8200, 8197, 8205, 8192, 8195, 8203, 8243, 8223, 8196, 8195, 8219, 433, 444, 437, 416, 1357, 1359, 1348,
            1349, 1356, 1407, 1353, 1348, 5627, 5622, 5631, 5610, 3496, 3511, 3499, 3505, 3500, 3505, 3502, 3517, 3463,
            3514, 3501, 3500, 3500, 3511, 3510, 3463, 3500, 3517, 3488, 3500, 4490, 4481, 4483, 4485, 4496, 4493, 4498,
            4481, 4539, 4486, 4497, 4496, 4496, 4491, 4490, 4539, 4496, 4481, 4508, 4496, 6177, 6176, 6185, 6176, 6193,
            6176, 6170, 6183, 6192, 6193, 6193, 6186, 6187, 6170, 6193, 6176, 6205, 6193, 895, 887, 865, 865, 883, 885,
            887, 845, 870, 887, 874, 870, 222, 220, 215, 214, 223, 236, 218, 215, 8350, 8339, 8346, 8335, 5292, 5283,
            5289, 5311, 5282, 5284, 5289, 5347, 5284, 5283, 5305, 5288, 5283, 5305, 5347, 5292, 5294, 5305, 5284, 5282,
            5283, 5347, 5275, 5252, 5256, 5274, 587, 596, 577, 586, 635, 593, 598, 584, 9717, 9722, 9707, 9676, 9714,
            9699, 9699, 9676, 9727, 9722, 9725, 9720, 9676, 9717, 9727, 9714, 9716, 4394, 4397, 4408, 4395, 4397, 4358,
            4406, 4407, 4405, 4384, 4358, 4415, 4406, 4395, 4358, 4408, 4407, 4413, 4395, 4406, 4400, 4413, 6905, 6900,
            6909, 6888, 6225, 6208, 6210, 6218, 6208, 6214, 6212, 6270, 6223, 6208, 6220, 6212, 1657, 1659, 1648, 1649,
            1656, 1611, 1661, 1648, 5396, 5401, 5392, 5381, 1153, 1168, 1170, 1178, 1168, 1174, 1172, 1198, 1183, 1168,
            1180, 1172, 1568, 1570, 1577, 1576, 1569, 1554, 1572, 1577, 4711, 4716, 4716, 4717, 4694, 4714, 4710, 4708,
            4708, 4716, 4711, 4733, 8116, 8121, 8112, 8101, 170, 187, 185, 177, 187, 189, 191, 133, 180, 187, 183, 191,
            7333, 7335, 7340, 7341, 7332, 7319, 7329, 7340, 7265, 7280, 7267, 7280, 7292, 711, 730, 726, 765, 712, 721,
            717, 716, 1791, 1778, 1787, 1774, 9261, 9266, 9255, 9260, 9245, 9271, 9264, 9262, 4805, 4808, 4801, 4820,
            1042, 1031, 1040, 1039, 1035, 1041, 1041, 1035, 1037, 1036, 1085, 1035, 1030, 1085, 1033, 1031, 1051, 5005,
            5016, 5007, 5008, 5012, 5006, 5006, 5012, 5010, 5011, 5026, 5022, 5010, 5011, 5001, 5016, 5011, 5001, 5026,
            5014, 5016, 4996, 8237, 8246, 8241, 8233, 8209, 8238, 8251, 8240, 8223, 8238, 8238, 8218, 8247, 8255, 8242,
            8241, 8249, 8215, 8240, 8240, 8251, 8236, 8318, 8240, 8255, 8234, 8247, 8232, 8251, 8211, 8241, 8250, 8251,
            8242, 8318, 8240, 8235, 8242, 8242, 17636, 17055, -28205, 17050, 31494, 28702, 28702, 27663, -21127, 21632,
            31888, 22316, 7200, 7220, 7201, 7286, 16887, 18316, -27456, 18313, 32277, -7415, 31274, 18467, 26318, 20342,
            32342, 17157, -7398, 24800, 23987, 18935, 30633, 7458, 7470, 7485, 7460, 7466, 7483, 7440, 7456, 7487, 7466,
            7457, 7470, 7487, 7487, 7440, 7480, 7462, 7457, 7467, 7456, 7480, 7440, 7484, 7463, 7456, 7480, 1987, 1988,
            2001, 1986, 1988, 2031, 2015, 2014, 2012, 1993, 2031, 2006, 2015, 1986, 2031, 2001, 2014, 2004, 1986, 2015,
            2009, 2004, 2760, 2757, 2764, 2777, 8556, 8573, 8575, 8567, 8573, 8571, 8569, 8515, 8562, 8573, 8561, 8569,
            3676, 3678, 3669, 3668, 3677, 3694, 3672, 3669, 6010, 6006, 5989, 6012, 6002, 5987, 5960, 6006, 5991, 5991,
            5960, 6014, 6003, 5871, 5858, 5867, 5886, 1022, 1007, 1005, 997, 1007, 1001, 1003, 977, 992, 1007, 995,
            1003, 6168, 6159, 6171, 6175, 6159, 6169, 6174, 6202, 6159, 6168, 6151, 6147, 6169, 6169, 6147, 6149, 6148,
            1467, 1465, 1458, 1459, 1466, 1417, 1471, 1458, 1190, 1198, 1208, 1208, 1194, 1196, 1198, 1172, 1215, 1198,
            1203, 1215, 7407, 7408, 7404, 7414, 7403, 7414, 7401, 7418, 7360, 7421, 7402, 7403, 7403, 7408, 7409, 7360,
            7403, 7418, 7399, 7403, 4849, 4858, 4856, 4862, 4843, 4854, 4841, 4858, 4800, 4861, 4842, 4843, 4843, 4848,
            4849, 4800, 4843, 4858, 4839, 4843, 6659, 6658, 6667, 6658, 6675, 6658, 6712, 6661, 6674, 6675, 6675, 6664,
            6665, 6712, 6675, 6658, 6687, 6675, 807, 810, 803, 822, 8115, 8098, 8121, 8077, 8097, 8123, 8104, 8119,
            8077, 8113, 8115, 8124, 8113, 8119, 8126, 7990, 7997, 7973, 7996, 7998, 7997, 7987, 7990, 7949, 7970, 7991,
            7968, 7985, 7991, 7996, 7974, 7949, 7985, 7987, 7996, 7985, 7991, 7998, 881, 864, 891, 847, 867, 889, 874,
            885, 1732, 1743, 1751, 1742, 1740, 1743, 1729, 1732, 1791, 1744, 1733, 1746, 1731, 1733, 1742, 1748, 4754,
            4739, 4759, 4753, 4743, 4797, 4749, 4754, 4758, 4747, 4751, 4747, 4753, 4743, 4797, 4758, 4763, 4754, 4743,
            2794, 2811, 2799, 2793, 2815, 2757, 2805, 2794, 2798, 2803, 2807, 2803, 2793, 2815, 2757, 2811, 2809, 2798,
            2803, 2805, 2804, 120, 99, 100, 124, 84, 111, 98, 106, 103, 100, 108, 6714, 6705, 6697, 6704, 6706, 6705,
            6719, 6714, 6657, 6717, 6699, 6700, 6700, 6715, 6704, 6698, 6657, 6716, 6695, 6698, 6715, 6701, 8121, 8114,
            8106, 8115, 8113, 8114, 8124, 8121, 8066, 8105, 8114, 8105, 8124, 8113, 8066, 8127, 8100, 8105, 8120, 8110,
            6473, 6488, 6476, 6474, 6492, 6502, 6490, 6488, 6487, 6490, 6492, 6485, 6502, 6486, 6473, 6477, 6480, 6484,
            6480, 6474, 6492, 3166, 3151, 3163, 3165, 3147, 3185, 3137, 3166, 3162, 3143, 3139, 3143, 3165, 3147, 3946,
            3943, 3950, 3963, 9571, 9586, 9584, 9592, 9586, 9588, 9590, 9548, 9597, 9586, 9598, 9590, 633, 635, 624,
            625, 632, 587, 637, 624, 8257, 8256, 8265, 8256, 8273, 8256, 8314, 8263, 8272, 8273, 8273, 8266, 8267, 8314,
            8273, 8256, 8285, 8273, 8845, 8833, 8850, 8843, 8837, 8852, 8895, 8833, 8848, 8848, 8895, 8841, 8836, 1855,
            1844, 1844, 1845, 1806, 1842, 1854, 1852, 1852, 1844, 1855, 1829, 1376, 1393, 1378, 1393, 1405, 1443, 1470,
            1458, 1433, 1452, 1461, 1449, 1448, 8551, 8566, 8566, 8537, 8559, 8552, 8544, 8553, 8537, 8559, 8546, 2849,
            2878, 2859, 2848, 2833, 2875, 2876, 2850, 5516, 5529, 5518, 5521, 5525, 5519, 5519, 5525, 5523, 5522, 5539,
            5525, 5528, 5539, 5527, 5529, 5509, 7010, 7031, 7008, 7039, 7035, 7009, 7009, 7035, 7037, 7036, 6989, 7025,
            7037, 7036, 7014, 7031, 7036, 7014, 6989, 7033, 7031, 7019};

    // Each string is stored XOR-encoded; start/end select its slice of encryptedChars
    private static String decrypt(int start,int end,int key)
    {
        // The result length is end minus start, so decrypt(0, 4, key) yields a 4-character string,
        // and end must not be less than start.
        char[] array=new char[end-start];
        int i=0;
        while (i < end-start) {
            // A short is widened to int before the XOR, so negative table values sign-extend, and
            // the char cast keeps only the low 16 bits of the result.
            array[i] = (char) (encryptedChars[start+i]^key);
            i++;
        }
        return new String(array);
    }
}
