/*
 * Handles ad download requests: it resumes a task that already has a record, starts a new download
 * at once, or first shows a confirmation dialog, and for market URIs it tries to open an app store
 * instead of downloading. All queued work goes to the DownloadFacade singleton obtained in the
 * constructor. Models, event configs and controllers are read from and written to the shared
 * DownloadModelStore by id, so what handleUriDownload stores is what downloadById and
 * resumeDownload later find. When a caller supplies no usable config or controller, the static
 * factories at the end build defaults, and settings keys, dialog text and event labels are read
 * from slices of ENCODED through decode.
 */
package com.ss.android.downloadlib;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.download.PlaceholderDownloadController;
import com.ss.android.download.api.download.PlaceholderDownloadEventConfig;
import com.ss.android.download.api.model.dialog.DialogBuilder;
import com.ss.android.download.api.model.dialog.DialogClickListener;
import com.ss.android.download.api.uri.MarketUriHelper;
import com.ss.android.downloadad.api.AdManager;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.addownload.MarketComplianceHelper;
import com.ss.android.downloadlib.addownload.compliance.ComplianceManager;
import com.ss.android.downloadlib.addownload.model.AdOpenResult;
import com.ss.android.downloadlib.addownload.model.AdTaskInfo;
import com.ss.android.downloadlib.addownload.model.DownloadModelStore;
import com.ss.android.downloadlib.deeplink.IntentUtils;
import com.ss.android.downloadlib.deeplink.LogUtils;
import com.ss.android.downloadlib.deeplink.MarketOpenHelper;
import com.ss.android.downloadlib.event.DownloadEventReporter;
import com.ss.android.downloadlib.install.ActionTracker;
import com.ss.android.downloadlib.runner.TaskRunner;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.json.JSONObject;

public class AdDownloadManagerImpl implements AdManager {
    /**
     * Log tag used by the LogUtils.log call in startDownload.
     */
    private static String TAG = "q";

    /**
     * Volatile so that the double-checked lock in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AdDownloadManagerImpl INSTANCE = null;

    /**
     * Character data for settings keys, dialog text and event labels. decode reads a half-open
     * slice [start, end) and XORs each value with a per-call key, so the start and end values at
     * each call must stay aligned with this table's layout.
     */
    private static short[] ENCODED = {2864, 2877, 2855, 2869, 2870, 2872, 2865, 2827, 2873, 2869, 2854, 2879, 2865, 2848,
            6081, 6093, 6110, 6087, 6089, 6104, 3762, 3747, 3747, 3724, 3775, 3770, 3773, 3768, 3724, 3772, 3747, 3751,
            8853, 8857, 8842, 8851, 8861, 8844, 8871, 8845, 8842, 8852, 642, 649, 657, 648, 650, 649, 647, 642, 697,
            661, 645, 643, 648, 643, 7712, 7724, 7743, 7718, 7720, 7737, 7698, 7726, 7713, 7716, 7726, 7718, 7698, 7714,
            7741, 7720, 7715, 8392, 8407, 8386, 8393, 8440, 8394, 8390, 8405, 8396, 8386, 8403, 1296, 1287, 1287, 1306,
            1287, 1322, 1302, 1306, 1297, 1296, 791, 795, 776, 785, 799, 782, 805, 789, 778, 799, 788, 805, 796, 795,
            787, 790, 799, 798, 5195, 5190, 5193, 5187, 5198, 5193, 5184, 5240, 5199, 5138, 5240, 5187, 5192, 5200,
            5193, 5195, 5192, 5190, 5187, 5240, 5190, 5187, 5240, 5189, 5202, 5203, 5203, 5192, 5193, 348, 339, 342,
            348, 340, 352, 332, 331, 350, 333, 331, 352, 347, 346, 331, 350, 342, 339, 5980, 5971, 5974, 5980, 5972,
            5984, 5967, 5982, 5962, 5964, 5978, 5984, 5979, 5978, 5963, 5982, 5974, 5971, 4727, 4728, 4733, 4727, 4735,
            4683, 4727, 4731, 4730, 4704, 4733, 4730, 4705, 4721, 4683, 4720, 4721, 4704, 4725, 4733, 4728, 4755, 4764,
            4761, 4755, 4763, 4783, 4761, 4766, 4739, 4740, 4753, 4764, 4764, 4783, 4756, 4757, 4740, 4753, 4761, 4764,
            6807, 6808, 6813, 6807, 6815, 6827, 6811, 6788, 6801, 6810, 6827, 6800, 6801, 6784, 6805, 6813, 6808, 5705,
            5710, 5717, 5704, 5723, 5725, 5727, 5733, 5726, 5727, 5716, 5699, 5733, 5726, 5727, 5710, 5723, 5715, 5718,
            4711, 4714, 4720, 4706, 4705, 4719, 4710, 4700, 4719, 4723, 4700, 4711, 4714, 4706, 4719, 4716, 4708, 2826,
            2828, 2823, 2861, 2826, 2847, 2828, 2826, 2874, 2833, 2825, 2832, 2834, 2833, 2847, 2842, 2910, 2829, 2838,
            2833, 2825, 2910, 2842, 2839, 2847, 2834, 2833, 2841, 2910, 2847, 2830, 2830, 2864, 2847, 2835, 2843, 2884,
            25921, -26997, -27474, 21284, -28078, 30283, 17339, 26631, 18744, -7632, 29815, -30787, 23918, 25392, 100,
            105, 102, 108, 97, 102, 111, 87, 108, 103, 127, 102, 100, 103, 105, 108, 87, 108, 97, 105, 100, 103, 111,
            87, 123, 96, 103, 127, 1426, 1437, 1432, 1426, 1434, 1454, 1410, 1413, 1424, 1411, 1413, 1454, 1429, 1428,
            1413, 1424, 1432, 1437, 6757, 6762, 6767, 6757, 6765, 6745, 6774, 6759, 6771, 6773, 6755, 6745, 6754, 6755,
            6770, 6759, 6767, 6762, 1886, 1873, 1876, 1886, 1878, 1890, 1886, 1874, 1875, 1865, 1876, 1875, 1864, 1880,
            1890, 1881, 1880, 1865, 1884, 1876, 1873, 6577, 6590, 6587, 6577, 6585, 6541, 6587, 6588, 6561, 6566, 6579,
            6590, 6590, 6541, 6582, 6583, 6566, 6579, 6587, 6590, 2998, 2993, 2986, 2999, 2980, 2978, 2976, 2970, 2977,
            2976, 2987, 3004, 2970, 2977, 2976, 2993, 2980, 2988, 2985};

    /**
     * Getting the facade runs DownloadFacade's one-time setup, so the runtime and downloader are
     * prepared before any method here queues work.
     */
    private DownloadFacade downloadFacade;

    private AdDownloadManagerImpl() {
        // The context passed here is whatever AdDownloadRuntime holds when the manager is first
        // created; later calls reuse the facade that already exists.
        downloadFacade = DownloadFacade.getInstance(AdDownloadRuntime.getContext());
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock after the first creation,
     * and the second check inside the lock stops two threads from each building an instance.
     */
    public static AdDownloadManagerImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (AdDownloadManagerImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AdDownloadManagerImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Passes resumePause as false, so an id that already has a record is restarted through
     * downloadById and not through resumeDownload.
     */
    @Override
    public Dialog showDialog(Context context, String adId, boolean directDownload, DownloadModel downloadModel, DownloadEventConfig downloadEventConfig, DownloadController downloadController, DownloadStatusChangeListener statusChangeListener, int hashCode) {
        return this.showDialog(context, adId, directDownload, downloadModel, downloadEventConfig, downloadController, statusChangeListener, hashCode, false);
    }

    /**
     * Same as the overload above, but it forwards the button click listener, which only the
     * direct-download path uses.
     */
    @Override
    public Dialog showDialog(Context context, String adId, boolean directDownload, DownloadModel downloadModel, DownloadEventConfig downloadEventConfig, DownloadController downloadController, DownloadStatusChangeListener statusChangeListener, int hashCode, IDownloadButtonClickListener clickListener) {
        return this.showDialog(context,adId, directDownload, downloadModel, downloadEventConfig, downloadController, statusChangeListener, hashCode, false, clickListener);
    }

    /**
     * Passes a null click listener, so a direct download started from here gets no button
     * callback.
     */
    public Dialog showDialog(Context context, String adId, boolean directDownload, DownloadModel downloadModel, DownloadEventConfig downloadEventConfig, DownloadController downloadController, DownloadStatusChangeListener statusChangeListener, int hashCode, boolean resumePause) {
        return this.showDialog(context, adId, directDownload, downloadModel, downloadEventConfig, downloadController, statusChangeListener, hashCode, resumePause, null);
    }

    public Dialog showDialog(final Context context, final String adId, final boolean directDownload, final DownloadModel downloadModel, final DownloadEventConfig downloadEventConfig, final DownloadController downloadController, final DownloadStatusChangeListener statusChangeListener, final int hashCode, final boolean resumePause, final IDownloadButtonClickListener clickListener) {
        // TaskRunner.call returns the task's result, so the caller receives whatever startDownload
        // produces, which is either the shown dialog or null.
        return TaskRunner.call(new TaskRunner.Task<Dialog>() {
            @Override
            public Dialog execute() {
                return createDialog();
            }

            public Dialog createDialog() {
                return startDownload(context,adId, directDownload, downloadModel, downloadEventConfig, downloadController, statusChangeListener, hashCode, resumePause, clickListener);
            }
        });
    }

    /**
     * downloadModel must be non-null because its id is read first. Every path returns null except
     * the one that shows the confirmation dialog.
     */
    public Dialog startDownload(Context context, String adId, boolean directDownload, final DownloadModel downloadModel, DownloadEventConfig downloadEventConfig, DownloadController downloadController, DownloadStatusChangeListener downloadStatusChangeListener, int hashCode, boolean resumePause, final IDownloadButtonClickListener downloadButtonClickListener) {
        // A known id skips the bind, the settings checks and the dialog. The stored task is either
        // resumed with the caller's config and controller or restarted from what is stored.
        if (this.hasDownloadRecord(downloadModel.getId())) {
            if (resumePause == true) {
                this.resumeDownload(downloadModel.getId(),downloadEventConfig, downloadController);
            } else {
                this.downloadById(downloadModel.getId());
            }

            return null;
        }

        if (context != null && !TextUtils.isEmpty(downloadModel.getDownloadUrl())) {
            // The listener is bound before the dialog-or-direct decision, so status callbacks for
            // this hashCode are registered on both paths.
            this.downloadFacade.submitDownloadModel(context,hashCode, downloadStatusChangeListener, downloadModel);
            // The caller's config is passed ahead of a freshly built default, and the same pattern
            // is used for the controller on the next line.
            final DownloadEventConfig eventConfig = IntentUtils.firstEventConfig(new DownloadEventConfig[]{downloadEventConfig, AdDownloadManagerImpl.createDefaultEventConfig()});
            final DownloadController controller = IntentUtils.firstController(new DownloadController[]{downloadController, AdDownloadManagerImpl.createDefaultController()});
            // This changes the chosen object itself, which may be the caller's own config.
            eventConfig.setDownloadScene(1);
            // The setting read here defaults to 0 when it is absent. A value of 1 forces a direct
            // download; otherwise the caller's flag is kept. For example, a setting of 0 with
            // directDownload false leads on to the dialog.
            if ((AdDownloadRuntime.getSettings().optInt(decode(254, 271, 4611), 0) == 1) || (directDownload)) {
                directDownload = true;
            } else {
                directDownload = false;
            }

            // Applied after the settings check, so this can only turn directDownload on, never
            // off.
            if ((controller.enableShowComplianceDialog()) && (ComplianceManager.getInstance().needsWebFallback(downloadModel))) {
                directDownload = true;
            }

            // Starts the download at once instead of asking through the market dialog
            if (directDownload) {
                // Download type 2 is used on both paths, but only this path passes the button
                // click listener; the dialog's positive button queues the download without it.
                this.downloadFacade.submitDownloadWithClickListener(downloadModel.getDownloadUrl(),downloadModel.getId(), 2, eventConfig, controller, downloadButtonClickListener);
                return null;
            }

            LogUtils.log(AdDownloadManagerImpl.TAG, decode(271, 308, 2942) + downloadModel.getDownloadUrl(), null);
            // The title is the model's name. Each of the three listener callbacks reports an event
            // with the same chosen config and controller.
            Dialog dialog = AdDownloadRuntime.getDownloadUiFactory().showAlertDialog(new DialogBuilder(context).setTitle(downloadModel.getName()).setMessage(decode(308, 318, 7471)).setPositiveBtnText(decode(318, 320, 3097)).setNegativeBtnText(decode(320, 322, 3768)).setClickListener(new DialogClickListener() {
                // Holds this listener's three event labels, which are read by decodeDialog in the
                // same way decode reads ENCODED.
                private final short[] DIALOG_ENCODED = {5104, 5117, 5106, 5112, 5109, 5106, 5115, 5059, 5112, 5107, 5099,
                        5106, 5104, 5107, 5117, 5112, 5059, 5112, 5109, 5117, 5104, 5107, 5115, 5059, 5119, 5107, 5106,
                        5114, 5109, 5102, 5105, 2503, 2506, 2501, 2511, 2498, 2501, 2508, 2548, 2511, 2500, 2524, 2501,
                        2503, 2500, 2506, 2511, 2548, 2511, 2498, 2506, 2503, 2500, 2508, 2548, 2504, 2506, 2501, 2504,
                        2510, 2503, 224, 237, 226, 232, 229, 226, 235, 211, 232, 227, 251, 226, 224, 227, 237, 232, 211,
                        232, 229, 237, 224, 227, 235, 211, 239, 237, 226, 239, 233, 224};

                @Override
                public void onPositiveBtnClick(DialogInterface dialogInterface) {
                    // Queues the download before reporting the event and closing the dialog.
                    AdDownloadManagerImpl.this.downloadFacade.submitDownloadTask(downloadModel.getDownloadUrl(),downloadModel.getId(), 2, eventConfig, controller);
                    DownloadEventReporter.getInstance().sendModelEvent(decodeDialog(0, 31, 5020), downloadModel, eventConfig, controller);
                    dialogInterface.dismiss();
                }

                @Override
                public void onNegativeBtnClick(DialogInterface dialogInterface) {
                    // Reports the refusal and closes the dialog without queuing anything.
                    DownloadEventReporter.getInstance().sendModelEvent(decodeDialog(31, 61, 2475), downloadModel, eventConfig, controller);
                    dialogInterface.dismiss();
                }

                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Only reports the event; no download is queued.
                    DownloadEventReporter.getInstance().sendModelEvent(decodeDialog(61, 91, 140), downloadModel, eventConfig, controller);
                }

                // Builds end minus start characters, each one being DIALOG_ENCODED[start + i] XOR
                // key.
                private String decodeDialog(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        chars[i] = (char) (DIALOG_ENCODED[start + i] ^ key);
                    }
                    return new String(chars);
                }
            }).setDialogType(0).build());
            // Sent as soon as the dialog has been requested, before the user makes any choice.
            DownloadEventReporter.getInstance().sendModelEvent(decode(322, 350, 8), downloadModel, eventConfig, controller);
            return dialog;
        }

        // Reached when the context is null or the model has no URL; in that case nothing has been
        // bound or queued.
        return null;
    }

    /**
     * Only binds the listener to the stored task and does not start a download. Ad info, converted
     * to a model, takes priority over a plain stored model. Returns false when the id has neither.
     */
    @Override
    public boolean downloadWithListener(Context context, long id, String adId, DownloadStatusChangeListener statusChangeListener, int hashCode) {
        AdDownloadInfo adDownloadInfo = DownloadModelStore.getInstance().getAdInfo(id);
        if (adDownloadInfo != null) {
            this.downloadFacade.submitDownloadModel(context,hashCode, statusChangeListener, adDownloadInfo.toDownloadModel());
            return true;
        } else {
            DownloadModel downloadModel = DownloadModelStore.getInstance().getModel(id);
            if (downloadModel != null) {
                this.downloadFacade.submitDownloadModel(context,hashCode, statusChangeListener, downloadModel);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean updateStatus(long id, int status) {
        DownloadModel downloadModel = DownloadModelStore.getInstance().getModel(id);
        if (downloadModel != null) {
            this.downloadFacade.updateDownloadStatus(downloadModel.getDownloadUrl(), status);
            return true;
        }

        return false;
    }

    /**
     * Uses the stored model, or failing that the ad info converted to a model. It does nothing
     * when the id has neither.
     */
    public void resumeDownload(long id, DownloadEventConfig eventConfig, DownloadController controller) {
        DownloadModel downloadModel = DownloadModelStore.getInstance().getModel(id);
        AdDownloadInfo adDownloadInfo = DownloadModelStore.getInstance().getAdInfo(id);
        if (downloadModel == null && adDownloadInfo != null) {
            downloadModel = adDownloadInfo.toDownloadModel();
        }

        if (downloadModel == null) {
            return;
        }

        // A missing config or controller, or a placeholder one, hands the work to downloadById,
        // which substitutes the stored or default objects.
        if (eventConfig == null || controller == null || eventConfig instanceof PlaceholderDownloadEventConfig || controller instanceof PlaceholderDownloadController) {
            this.downloadById(id);
            return;
        }

        // Sets the scene on the caller's config object before queuing the task.
        eventConfig.setDownloadScene(1);
        this.downloadFacade.submitDownloadTask(downloadModel.getDownloadUrl(),id, 2, eventConfig, controller);
    }

    /**
     * Unlike downloadWithListener, this prefers the plain stored model over ad info. The config
     * and controller come from the store, and any missing ones are rebuilt from ad info when there
     * is ad info, or from the static defaults when there is not.
     */
    public void downloadById(long id) {
        DownloadModel model = DownloadModelStore.getInstance().getModel(id);
        AdDownloadInfo adInfo = DownloadModelStore.getInstance().getAdInfo(id);
        if (model == null && adInfo != null) {
            model = adInfo.toDownloadModel();
        }

        if (model == null) {
            return;
        }

        DownloadEventConfig config = DownloadModelStore.getInstance().getEventConfig(id);
        DownloadController controller = DownloadModelStore.getInstance().getController(id);
        // Placeholder objects are treated as absent, so they get replaced below.
        if (config instanceof PlaceholderDownloadEventConfig) {
            config = null;
        }

        if (controller instanceof PlaceholderDownloadController) {
            controller = null;
        }

        if (adInfo == null) {
            if (config == null) {
                config = AdDownloadManagerImpl.createDefaultEventConfig();
            }
            if (controller == null) {
                controller = AdDownloadManagerImpl.createDefaultController();
            }
        } else {
            if (config == null) {
                // Copies the tag, refer and V3 flag from the ad info and turns the click event
                // off; only the labels come from the table.
                config = new AdDownloadEventConfig.Builder().setClickButtonTag(adInfo.getClickButtonTag()).setRefer(adInfo.getRefer()).setIsEnableV3Event(adInfo.isEnableV3Event()).setIsEnableClickEvent(false).setClickStartLabel(decode(350, 368, 1521)).setClickPauseLabel(decode(368, 386, 6662)).setClickContinueLabel(decode(386, 407, 1853)).setClickInstallLabel(decode(407, 427, 6610)).setStorageDenyLabel(decode(427, 446, 3013)).build();
            }

            if (controller == null) {
                controller = adInfo.toController();
            }
        }

        // Sets the scene on the config even when it is the object held in the store.
        config.setDownloadScene(1);
        this.downloadFacade.submitDownloadTask(model.getDownloadUrl(), id, 2, config, controller);
    }

    @Override
    public boolean hasDownloadRecord(long id) {
        // True when either store holds the id. startDownload uses this to choose between the
        // resume path and the new-download path.
        return DownloadModelStore.getInstance().getModel(id) != null || DownloadModelStore.getInstance().getAdInfo(id) != null;
    }

    @Override
    public boolean handleUri(final Context context, final Uri uri, final DownloadModel downloadModel, final DownloadEventConfig downloadEventConfig, final DownloadController downloadController) {
        // Forwards a null listener, so the market-failure listener call in handleUriDownload is
        // never reached through this entry.
        return this.handleUriAsync(context, uri, downloadModel, downloadEventConfig, downloadController, null);
    }

    @Override
    public boolean handleUriAsync(final Context context, final Uri uri, final DownloadModel downloadModel, final DownloadEventConfig downloadEventConfig, final DownloadController downloadController, final IDownloadButtonClickListener clickListener) {
        // The boxed result from TaskRunner.call is unboxed here.
        return TaskRunner.call(new TaskRunner.Task<Boolean>() {
            @Override
            public Boolean execute() {
                return invoke();
            }

            public Boolean invoke() {
                return handleUriDownload(context, uri, downloadModel, downloadEventConfig, downloadController, clickListener);
            }
        }).booleanValue();
    }

    /**
     * Returns false for URIs that are not market URIs, or when a setting disables handling, which
     * lets the caller fall back to other handling. Without a model it only opens the market. With
     * a model it stores the task, then either opens it through a tracked action or opens the
     * market and reports the outcome.
     */
    private boolean handleUriDownload(Context context, Uri uri, DownloadModel downloadModel, DownloadEventConfig downloadEventConfig, DownloadController downloadController, IDownloadButtonClickListener clickListener) {
        if (MarketUriHelper.isMarketUri(uri) == false) {
            return false;
        }

        // A value of 1 for this setting turns off market URI handling.
        if (AdDownloadRuntime.getSettings().optInt(decode(0, 14, 2900)) == 1) {
            return false;
        }

        if (context == null) {
            context = AdDownloadRuntime.getContext();
        }
        String packageName = MarketUriHelper.getPackageName(uri);
        if (downloadModel == null) {
            // Without a model nothing is stored, and the result is true only when the open
            // result's type is 5.
            return MarketOpenHelper.openMarketForPackage(context, packageName).getType() == 5;
        }

        // A non-empty package name taken from the URI overwrites the package name on an
        // AdDownloadModel.
        if (!TextUtils.isEmpty(packageName) && downloadModel instanceof AdDownloadModel) {
            ((AdDownloadModel) downloadModel).setPackageName(packageName);
        }

        // The first matching case wins. A caller's controller keeps its own settings apart from
        // download mode, which is set to 2. An ad model with no URL takes the URI as its URL and
        // gets an auto-open controller, as does a URL with the prefix checked below. Every other
        // case gets the default controller with mode 0.
        if (downloadController != null) {
            downloadController.setDownloadMode(2);
        } else if ((downloadModel instanceof AdDownloadModel && TextUtils.isEmpty(downloadModel.getDownloadUrl()))) {
            ((AdDownloadModel) downloadModel).setDownloadUrl(uri.toString());
            downloadController = AdDownloadManagerImpl.createAdController(true);
        } else if (downloadModel.getDownloadUrl().startsWith(decode(14, 20, 6060))) {
            downloadController = AdDownloadManagerImpl.createAdController(true);
        } else {
            downloadController = AdDownloadManagerImpl.createDefaultController();
        }

        // The task is stored under the model's id, so later downloadById or resumeDownload calls
        // for that id use this model, config and controller.
        AdTaskInfo adTaskInfo = new AdTaskInfo(downloadModel.getId(), downloadModel, IntentUtils.firstEventConfig(new DownloadEventConfig[]{downloadEventConfig, AdDownloadManagerImpl.createDefaultEventConfig()}), downloadController);
        DownloadModelStore.getInstance().putModel(adTaskInfo.model);
        DownloadModelStore.getInstance().putEventConfig(adTaskInfo.id, adTaskInfo.eventConfig);
        DownloadModelStore.getInstance().putController(adTaskInfo.id, adTaskInfo.controller);
        // The checks run left to right and stop at the first false one, so tryOpenByTask is only
        // attempted when the model allows the market and the global setting is 1.
        if ((IntentUtils.isMarketEnabled(downloadModel))
                && (DownloadSetting.obtainGlobal().optInt(decode(20, 32, 3795)) == 1)
                && (ActionTracker.tryOpenByTask(adTaskInfo))) {
            return true;
        }

        // The same params object, holding the URI and a value of 1, is reused for the success and
        // failure events below.
        JSONObject params = new JSONObject();
        IntentUtils.putSafely(params, decode(32, 42, 8952), uri.toString());
        IntentUtils.putSafely(params, decode(42, 56, 742), Integer.valueOf(1));
        DownloadEventReporter.getInstance().sendLabelWithExtra(decode(56, 73, 7757), params, adTaskInfo);

        AdOpenResult openResult = MarketOpenHelper.openMarketForTask(context, adTaskInfo, packageName);
        // The open result's label is used when present, otherwise a fixed fallback tag.
        String tag = IntentUtils.firstNotEmpty(new String[]{openResult.getLabel(), decode(73, 84, 8359)});
        // Type 5 is tracked as a success and type 6 is treated as failure. Any other type returns
        // true without any tracking.
        if (openResult.getType() == 5) {
            ActionTracker.trackOpenSuccess(tag, params, adTaskInfo, true);
            return true;
        } else if (openResult.getType() != 6) {
            return true;
        } else {
            Integer code = openResult.getErrorCode();
            // The error code is added to the shared params, so the failure event carries the URI,
            // the flag and the code.
            IntentUtils.putSafely(params, decode(84, 94, 1397), code);
            DownloadEventReporter.getInstance().sendLabelWithExtra(decode(94, 112, 890), params, adTaskInfo);
            // Both branches return false; the listener is only asked to show its compliance dialog
            // when the helper allows it.
            if (!MarketComplianceHelper.shouldHandleMarketFailed(downloadModel, clickListener)) {
                return false;
            } else {
                clickListener.handleMarketFailedComplianceDialog();
                return false;
            }
        }
    }

    /**
     * A default controller is the ad controller with download mode 0.
     */
    public static DownloadController createDefaultController() {
        return AdDownloadManagerImpl.createAdController(false);
    }

    /**
     * Both variants share link mode 0, the back dialog turned on, multiple download turned off and
     * the old web view. Only the download mode differs: 2 when autoOpen is true, 0 otherwise.
     */
    public static DownloadController createAdController(boolean autoOpen) {
        AdDownloadController.Builder builder = new AdDownloadController.Builder().setLinkMode(0).setIsEnableBackDialog(true).setIsEnableMultipleDownload(false).setShouldUseNewWebView(false);
        if (autoOpen) {
            builder.setDownloadMode(2);
        } else {
            builder.setDownloadMode(0);
        }

        return builder.build();
    }

    public static DownloadEventConfig createDefaultEventConfig() {
        AdDownloadEventConfig.Builder builder = new AdDownloadEventConfig.Builder();
        // A fresh config is built on every call, and the same decoded tag is used as both the
        // button tag and the item tag.
        String clickButtonTag = decode(112, 141, 5159);
        return builder.setClickButtonTag(clickButtonTag).setClickItemTag(clickButtonTag).setClickStartLabel(decode(141, 159, 319))
                .setClickPauseLabel(decode(159, 177, 5951)).setClickContinueLabel(decode(177, 198, 4628)).setClickInstallLabel(decode(198, 218, 4848)).setClickOpenLabel(decode(218, 235, 6900)).setStorageDenyLabel(decode(235, 254, 5690)).setDownloadScene(1).setIsEnableClickEvent(false).setIsEnableNoChargeClickEvent(true).setIsEnableV3Event(false).build();
    }

    /**
     * Output length is end minus start; for example start 14 and end 20 yields 6 characters, each
     * being ENCODED[start + i] XOR key cast to char. A range that runs past the table throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }
}
