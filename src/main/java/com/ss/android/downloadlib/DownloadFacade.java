/*
 * Creates the download runtime once and acts as the single gateway for download actions. The first
 * getInstance call builds it: AdDownloadRuntime is initialized first, then the downloader, the
 * model store and AppDownloadManager with its dependencies, and listeners are registered with
 * them. The submit and update methods capture their arguments and hand the dispatcher call to
 * TaskRunner.run, whereas the info queries call AppDownloadManager or Downloader directly. It also
 * keeps a last-active timestamp and gives access to the ad service and ad manager.
 */
package com.ss.android.downloadlib;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.download.api.DownloadApi;
import com.ss.android.download.api.config.DownloadApiProvider;
import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.download.callback.DownloadCallback;
import com.ss.android.downloadad.api.AdDownloadService;
import com.ss.android.downloadad.api.AdManager;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.addownload.AppDownloadEventHandler;
import com.ss.android.downloadlib.addownload.model.DownloadModelStore;
import com.ss.android.downloadlib.depend.AppDownloadDepend;
import com.ss.android.downloadlib.depend.AppDownloadHandler;
import com.ss.android.downloadlib.depend.DownloadCacheSyncListenerImpl;
import com.ss.android.downloadlib.depend.DownloadEventListenerImpl;
import com.ss.android.downloadlib.monitor.DownloadMonitor;
import com.ss.android.downloadlib.runner.TaskRunner;
import com.ss.android.socialbase.appdownloader.AppDownloadManager;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DownloadFacade {
    /**
     * Volatile for the double-checked lock in getInstance.
     */
    private static volatile DownloadFacade INSTANCE = null;

    /**
     * Character data for the name string passed to AppDownloadManager.init, read through decode.
     */
    private static short[] ENCODED = {5843, 5847, 5837, 5853, 5857, 5853, 5841, 5840, 5848, 5847, 5849};

    /**
     * Every queued action reaches this dispatcher through getDownloadService.
     */
    private final DownloadDispatcher downloadCore;
    private final DownloadApi defaultDownloadApi;
    /**
     * Set at construction and changed only by updateLastActiveTime.
     */
    private long lastActiveTime;
    private final AdDownloadService adApi;
    /**
     * Filled in lazily by getAdManager.
     */
    private AdManager adManager;

    /**
     * Construction runs inside TaskRunner.call, which hands back the instance, so the first caller
     * gets it and a second caller does not construct it again.
     */
    public static DownloadFacade getInstance(final Context context) {
        // Only the first caller's context is used; once the instance exists, the context argument
        // of later calls is ignored.
        if (INSTANCE == null) {
            synchronized (DownloadFacade.class) {
                if (INSTANCE == null) {
                    INSTANCE = TaskRunner.call(new TaskRunner.Task<DownloadFacade>() {
                        @Override
                        public DownloadFacade execute() {
                            return new DownloadFacade(context);
                        }
                    });
                }
            }
        }
        return INSTANCE;
    }

    private DownloadFacade(Context context) {
        this.downloadCore = DownloadDispatcher.getInstance();
        this.defaultDownloadApi = new DefaultDownloadApi();
        this.lastActiveTime = System.currentTimeMillis();
        this.init(context);
        // The ad service is fetched after init, so it is created after the runtime has been set
        // up.
        this.adApi = AdDownloadServiceImpl.getInstance();
    }

    private void init(Context context) {
        // This must come first, because the following lines read AdDownloadRuntime.getContext().
        AdDownloadRuntime.init(context);
        Downloader.getInstance(AdDownloadRuntime.getContext());
        DownloadModelStore.getInstance().init();
        AppDownloadManager.getInstance().init(AdDownloadRuntime.getContext(), decode(0, 11, 5822), new AppDownloadDepend(), new AppDownloadHandler(context), new AppDownloadInitCallback());
        // A single listener object is registered with both AppDownloadManager and Downloader, so
        // cache sync events from both arrive at the same instance.
        DownloadCacheSyncListenerImpl syncListener = new DownloadCacheSyncListenerImpl();
        AppDownloadManager.getInstance().setCacheSyncListener(syncListener);
        Downloader.getInstance(context).registerDownloadCacheSyncListener(syncListener);
        AppDownloadManager.getInstance().setEventHandler(new AppDownloadEventHandler());
        DownloadComponentManager.setDownloadEventListener(new DownloadEventListenerImpl());
        AppDownloadManager.getInstance().setMonitor(DownloadMonitor.getInstance());
    }

    public DownloadApi getDefaultDownloadApi() {
        return defaultDownloadApi;
    }

    /**
     * The provider is consulted on every call. The default API is returned when there is no
     * provider or when the provider does not support the type.
     */
    public DownloadApi getDownloadApi(String type) {
        DownloadApiProvider apiConfig = DownloadConfigHolder.getInstance().getDownloadApiProvider();
        if (apiConfig != null && apiConfig.supports(type)) {
            return apiConfig.getDownloadApi(type);
        }

        return defaultDownloadApi;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public void updateLastActiveTime() {
        this.lastActiveTime = System.currentTimeMillis();
    }

    public AdDownloadService getAdApi() {
        return adApi;
    }

    public AdManager getAdManager() {
        // The null check is not synchronized, but AdDownloadManagerImpl.getInstance returns a
        // singleton, so a race can only store the same object twice.
        if (adManager == null) {
            adManager = AdDownloadManagerImpl.getInstance();
        }

        return adManager;
    }

    private DownloadDispatcher getDownloadService() {
        return downloadCore;
    }

    /**
     * This and the other submit and update methods below return at once; the dispatcher call runs
     * later inside TaskRunner.run.
     */
    public void submitDownloadModel(final Context context, final int hashCode, final DownloadStatusChangeListener listener, final DownloadModel model) {
        TaskRunner.run(new Runnable() {
            @Override
            public void run() {
                DownloadFacade.this.getDownloadService().bind(context,hashCode, listener, model);
            }
        });
    }

    public void submitDownloadWithListeners(final String downloadUrl,final long id,final int downloadType, final DownloadEventConfig config, final DownloadController controller, final OnItemClickListener itemListener, final IDownloadButtonClickListener buttonListener) {
        TaskRunner.run(new Runnable() {
            @Override
            public void run() {
                DownloadFacade.this.getDownloadService().dispatchWithItemClick(downloadUrl, id, downloadType, config, controller, itemListener, buttonListener);
            }
        });
    }

    public void submitDownloadTask(final String downloadUrl, final long id,final int downloadType, final DownloadEventConfig config, final DownloadController controller) {
        TaskRunner.run(new Runnable() {
            @Override
            public void run() {
                DownloadFacade.this.getDownloadService().dispatch(downloadUrl, id, downloadType, config, controller);
            }
        });
    }

    public void submitDownloadWithClickListener(final String downloadUrl,final long id,final int downloadType,final DownloadEventConfig config,final DownloadController controller,final IDownloadButtonClickListener buttonListener) {
        TaskRunner.run(new Runnable() {
            @Override
            public void run() {
                DownloadFacade.this.getDownloadService().dispatchWithButtonClick(downloadUrl, id, downloadType, config, controller, buttonListener);
            }
        });
    }

    public void updateDownloadStatus(final String downloadUrl, final int status) {
        TaskRunner.run(new Runnable() {
            @Override
            public void run() {
                DownloadFacade.this.getDownloadService().changeStatus(downloadUrl, status);
            }
        });
    }

    public void setDownloadFlag(final String downloadUrl, final boolean val) {
        TaskRunner.run(new Runnable() {
            @Override
            public void run() {
                DownloadFacade.this.getDownloadService().changeFlag(downloadUrl, val);
            }
        });
    }

    public void registerDownloadListener(DownloadCallback listener) {
        // Unlike the submit methods, this registers the callback right away on the caller's
        // thread.
        this.getDownloadService().addCallback(listener);
    }

    public String getPathInfo() {
        return AdDownloadRuntime.getDownloadPath();
    }

    public void flushDownloadState() {
        // Delegates the flush to ExecutorHolder's instance.
        ExecutorHolder.getInstance().flush();
    }

    public DownloadInfo queryDownloadInfo(String downloadUrl) {
        // A null or empty URL returns null without any lookup.
        if (TextUtils.isEmpty(downloadUrl)) {
            return null;
        } else {
            return AppDownloadManager.getInstance().getAppDownloadInfo(AdDownloadRuntime.getContext(),downloadUrl);
        }
    }

    public DownloadInfo getDownloadInfo2(String downloadUrl, String packageName, boolean keyOnly) {
        // The URL-only lookup is used only when the package name is empty and keyOnly is true. For
        // example, an empty package with keyOnly false still goes to Downloader with both values.
        if (TextUtils.isEmpty(packageName) && keyOnly) {
            return this.queryDownloadInfo(downloadUrl);
        }

        return Downloader.getInstance(AdDownloadRuntime.getContext()).getDownloadInfo(downloadUrl, packageName);
    }

    /**
     * Builds end minus start characters, each one being ENCODED[start + i] XOR key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }
}
