/*
 * Holds every option for a single app download in mutable fields. They are filled through chained
 * setters that each return this, and read back through plain getters. The constructor fixes the
 * context and app name; every other field keeps its initializer default until a setter changes it,
 * and no setter checks or normalises its argument. Completion handlers build up in a list guarded
 * by its own lock, while all other fields are replaced whole. The default notification channel
 * comes from a small static decoder over a char-code table held in the class.
 */
package com.ss.android.socialbase.appdownloader;

import android.app.Activity;
import android.content.Context;

import com.ss.android.socialbase.appdownloader.install.DownloadHolder;
import com.ss.android.socialbase.downloader.constants.EnqueueType;
import com.ss.android.socialbase.downloader.depend.IDownloadCompleteHandler;
import com.ss.android.socialbase.downloader.depend.IDownloadDepend;
import com.ss.android.socialbase.downloader.depend.IDownloadDiskSpaceHandler;
import com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.IDownloadMonitorDepend;
import com.ss.android.socialbase.downloader.depend.INotificationClickCallback;
import com.ss.android.socialbase.downloader.downloader.IChunkAdjustCalculator;
import com.ss.android.socialbase.downloader.downloader.IChunkCntCalculator;
import com.ss.android.socialbase.downloader.downloader.IRetryDelayTimeCalculator;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.notification.AbsNotificationItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 下载配置类，用于配置所有下载参数
 */
public class AppDownloadConfig {

    // ==================== 核心字段 ====================
    private Context context;
    /**
     * appName is set once by the constructor; no setter in this class replaces it.
     */
    private String appName;
    private Activity activity;

    // ==================== 下载基础配置 ====================
    private String downloadUrl;
    /**
     * Stored as given, alongside downloadUrl; the two are separate fields and neither setter
     * touches the other.
     */
    private List<String> urlList;
    private boolean preferDirectUrl;
    private String downloadDir;
    private String cacheDir;
    private String fileName;
    private String title;
    private String description;

    // ==================== 下载行为 ====================
    private boolean autoOpen = true;  // 默认true
    private String userAgent;  // 自定义下载UA
    private String mimeType;
    private long expectedBytes;
    /**
     * expectedSize and expectedBytes are two independent long fields; both start at 0 and
     * setExpectedBytes writes only expectedBytes.
     */
    private long expectedSize;  // 预期文件大小
    private String expectedMd5;
    private boolean skipVerify;
    /**
     * Starts as true and nothing in this class assigns it again, so isCheckSignature reports true.
     */
    private boolean checkSignature = true;
    private boolean allowBackground;  // 是否允许后台下载
    private boolean overwriteExisting;

    // ==================== 网络配置 ====================
    private boolean requireWifi = false;  // 默认false
    /**
     * resumable starts as true and is only read through isResumable here.
     */
    private boolean resumable = true;
    private boolean allowMobile = false;  // 默认false
    /**
     * useWifiOnly, requireWifi and allowMobile are independent flags; each setter writes only its
     * own field, so callers that read more than one must settle any conflict themselves.
     */
    private boolean useWifiOnly;  // 是否仅 WiFi 下载

    // ==================== 性能配置 ====================
    private int threadCount = 5;
    private int retryCount;
    /**
     * Starts at 150 and is replaced as given by setTimeoutMillis with no range check.
     */
    private int timeoutMillis = 150;
    private int chunkCount;
    private int progressStep;  // 进度回调间隔
    private int priority;

    // ==================== 其他 ====================
    private boolean retryOnFailure = true;
    private boolean showProgress;
    private boolean autoInstall;
    private boolean autoResume;
    /**
     * notifyOnComplete starts as true, unlike showProgress and autoInstall beside it, which start
     * false.
     */
    private boolean notifyOnComplete = true;
    private AbsNotificationItem notificationItem;
    /**
     * The default is computed per instance during construction by decoding entries 0 to 38 of
     * encodedChars with key 8011. This works because the static table is set up when the class is
     * initialised, before any instance field initializer runs. A later setNotificationChannel call
     * replaces it, null included.
     */
    private String notificationChannel = decode(0, 39, 8011);

    /**
     * Starts as ENQUEUE_NONE rather than null, so getEnqueueType returns a non-null value unless
     * null is passed to setEnqueueType.
     */
    private EnqueueType enqueueType = EnqueueType.ENQUEUE_NONE;

    // ==================== 回调和监听 ====================
    private IDownloadListener downloadListener;
    private IDownloadListener secondaryListener;  // 二级回调
    private INotificationClickCallback clickCallback;
    private IDownloadMonitorDepend monitorDepend;
    private IDownloadFileUriProvider uriProvider;
    private IRetryDelayTimeCalculator retryDelayCalculator;
    private IChunkCntCalculator chunkCntCalculator;
    private IChunkAdjustCalculator chunkAdjustCalculator;
    private DownloadHolder serviceHolder;
    private IDownloadDepend downloadDepend;
    private IDownloadDiskSpaceHandler diskSpaceHandler;
    /**
     * Created eagerly so addCompleteHandler and getCompleteHandlers never see null; the list
     * object itself also serves as the lock in addCompleteHandler.
     */
    private List<IDownloadCompleteHandler> completeHandlers = new ArrayList<>();
    private JSONObject extraJson;
    private boolean showToast;
    private List<HttpHeader> httpHeaders;
    private String customTitle;
    /**
     * Held by reference; getChunkRanges hands back the same array, so changes made through it show
     * up in this config.
     */
    private int[] chunkRanges;
    private boolean silent;
    private boolean forceRedownload;
    /**
     * needCallback starts as true and only setNeedCallback changes it.
     */
    private boolean needCallback = true;

    /**
     * 构造函数
     */
    public AppDownloadConfig(Context context, String appName) {
        // Calls getApplicationContext on the argument, so a null context throws
        // NullPointerException here. getContext later returns the application context rather than
        // the object passed in, so this field does not hold on to a passed-in Activity.
        this.context = context.getApplicationContext();
        this.appName = appName;
    }

    // ==================== Getter 方法 ====================

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return context;
    }

    public String getAppName() {
        return appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the list reference last given to setHttpHeaders, or null if it was never called.
     */
    public List<HttpHeader> getHttpHeaders() {
        return httpHeaders;
    }

    public boolean isAutoOpen() {
        return autoOpen;
    }

    public boolean isRequireWifi() {
        return requireWifi;
    }

    public boolean isResumable() {
        return resumable;
    }

    public boolean isAllowMobile() {
        return allowMobile;
    }

    public IDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public IDownloadListener getSecondaryListener() {
        return secondaryListener;
    }

    public String getFileName() {
        return fileName;
    }

    public String getNotificationChannel() {
        return notificationChannel;
    }

    public boolean isOverwriteExisting() {
        return overwriteExisting;
    }

    public AbsNotificationItem getNotificationItem() {
        return notificationItem;
    }

    public IChunkCntCalculator getChunkCntCalculator() {
        return chunkCntCalculator;
    }

    public IChunkAdjustCalculator getChunkAdjustCalculator() {
        return chunkAdjustCalculator;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }

    public boolean isAllowBackground() {
        return allowBackground;
    }

    public int getProgressStep() {
        return progressStep;
    }

    /** 设置进度回调间隔 */
    public void setProgressStep(int progressStep) {
        this.progressStep = progressStep;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getExpectedBytes() {
        return expectedBytes;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public String getExpectedMd5() {
        return expectedMd5;
    }

    public boolean isNotifyOnComplete() {
        return notifyOnComplete;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public IRetryDelayTimeCalculator getRetryDelayCalculator() {
        return retryDelayCalculator;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isSkipVerify() {
        return skipVerify;
    }

    public boolean isUseWifiOnly() {
        return useWifiOnly;
    }

    public boolean isRetryOnFailure() {
        return retryOnFailure;
    }

    public boolean isPreferDirectUrl() {
        return preferDirectUrl;
    }

    public EnqueueType getEnqueueType() {
        return enqueueType;
    }

    public boolean isSilent() {
        return silent;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public IDownloadMonitorDepend getMonitorDepend() {
        return monitorDepend;
    }

    public IDownloadDepend getDownloadDepend() {
        return downloadDepend;
    }

    public DownloadHolder getServiceHolder() {
        return serviceHolder;
    }

    public IDownloadFileUriProvider getUriProvider() {
        return uriProvider;
    }

    public INotificationClickCallback getClickCallback() {
        return clickCallback;
    }

    /**
     * Returns the live list without taking its lock, so a caller iterating it while another thread
     * runs addCompleteHandler is not covered by the synchronized block there.
     */
    public List<IDownloadCompleteHandler> getCompleteHandlers() {
        return completeHandlers;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public boolean isShowToast() {
        return showToast;
    }

    public int getChunkCount() {
        return chunkCount;
    }

    public long getExpectedSize() {
        return expectedSize;
    }

    public boolean isCheckSignature() {
        return checkSignature;
    }

    public String getCustomTitle() {
        return customTitle;
    }

    public int[] getChunkRanges() {
        return chunkRanges;
    }

    public boolean isForceRedownload() {
        return forceRedownload;
    }

    public boolean isNeedCallback() {
        return needCallback;
    }

    // ==================== Setter 方法（返回 this 支持链式调用）====================

    // --- 基础配置 ---

    public AppDownloadConfig setDownloadUrl(String downloadUrl) {
        // Like every setter below, it stores the argument unchanged and returns this, so calls
        // chain, for example new AppDownloadConfig(ctx,
        // name).setDownloadUrl(url).setFileName(file).
        this.downloadUrl = downloadUrl;
        return this;
    }

    public AppDownloadConfig setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
        return this;
    }

    public AppDownloadConfig setDescription(String description) {
        this.description = description;
        return this;
    }

    public AppDownloadConfig setHttpHeaders(List<HttpHeader> httpHeaders) {
        this.httpHeaders = httpHeaders;
        return this;
    }

    // --- 下载行为 ---

    public AppDownloadConfig setAutoOpen(boolean autoOpen) {
        this.autoOpen = autoOpen;
        return this;
    }

    public AppDownloadConfig setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }

    public AppDownloadConfig setRequireWifi(boolean requireWifi) {
        this.requireWifi = requireWifi;
        return this;
    }

    public AppDownloadConfig setAllowMobile(boolean allowMobile) {
        this.allowMobile = allowMobile;
        return this;
    }

    public AppDownloadConfig setDownloadListener(IDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public AppDownloadConfig setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public AppDownloadConfig setNotificationChannel(String notificationChannel) {
        this.notificationChannel = notificationChannel;
        return this;
    }

    public AppDownloadConfig setOverwriteExisting(boolean overwriteExisting) {
        this.overwriteExisting = overwriteExisting;
        return this;
    }

    public AppDownloadConfig setAutoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
        return this;
    }

    public AppDownloadConfig setAllowBackground(boolean allowBackground) {
        this.allowBackground = allowBackground;
        return this;
    }

    public AppDownloadConfig setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    // --- 性能配置 ---

    public AppDownloadConfig setExpectedMd5(String expectedMd5) {
        this.expectedMd5 = expectedMd5;
        return this;
    }

    public AppDownloadConfig setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public AppDownloadConfig setPreferDirectUrl(boolean preferDirectUrl) {
        this.preferDirectUrl = preferDirectUrl;
        return this;
    }

    public AppDownloadConfig setExpectedBytes(long expectedBytes) {
        this.expectedBytes = expectedBytes;
        return this;
    }

    /**
     * No bounds are applied; whatever value is passed is what getThreadCount returns.
     */
    public AppDownloadConfig setThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    public AppDownloadConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public AppDownloadConfig setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
        return this;
    }

    public AppDownloadConfig setUseWifiOnly(boolean useWifiOnly) {
        this.useWifiOnly = useWifiOnly;
        return this;
    }

    // --- 高级功能 ---

    public AppDownloadConfig setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public AppDownloadConfig setTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public AppDownloadConfig setEnqueueType(EnqueueType enqueueType) {
        this.enqueueType = enqueueType;
        return this;
    }

    public AppDownloadConfig setNotifyOnComplete(boolean notifyOnComplete) {
        this.notifyOnComplete = notifyOnComplete;
        return this;
    }

    public AppDownloadConfig setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public AppDownloadConfig setSkipVerify(boolean skipVerify) {
        this.skipVerify = skipVerify;
        return this;
    }

    public AppDownloadConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public AppDownloadConfig setRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
        return this;
    }

    public AppDownloadConfig setChunkCount(int chunkCount) {
        this.chunkCount = chunkCount;
        return this;
    }

    public AppDownloadConfig setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
        return this;
    }

    public AppDownloadConfig setUriProvider(IDownloadFileUriProvider uriProvider) {
        this.uriProvider = uriProvider;
        return this;
    }

    /**
     * Writes only title; customTitle is a separate field set through setCustomTitle and read
     * through getCustomTitle.
     */
    public AppDownloadConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    // --- 多直链配置 ---

    public AppDownloadConfig setUrlList(List<String> urlList) {
        this.urlList = urlList;
        return this;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    // --- 磁盘和回调 ---

    public IDownloadDiskSpaceHandler getDiskSpaceHandler() {
        return diskSpaceHandler;
    }

    /**
     * Stored as given, so passing null clears a handler set earlier.
     */
    public AppDownloadConfig setDiskSpaceHandler(IDownloadDiskSpaceHandler handler) {
        this.diskSpaceHandler = handler;
        return this;
    }

    // --- 扩展和完成处理 ---

    public JSONObject getExtraJson() {
        return extraJson;
    }

    /**
     * Kept by reference, so later changes to the same JSONObject are visible through getExtraJson.
     */
    public AppDownloadConfig setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
        return this;
    }

    public AppDownloadConfig addCompleteHandler(IDownloadCompleteHandler handler) {
        // Locking on the list object makes the contains check and the add one step, so two threads
        // adding the same handler cannot both pass the check.
        synchronized (this.completeHandlers) {
            // Null handlers are ignored, and duplicates are detected with contains, which uses
            // equals. Adding the same handler twice leaves one entry, and the method still returns
            // this in every case.
            if ((null != handler) && (!this.completeHandlers.contains(handler))) {
                this.completeHandlers.add(handler);
            }
        }

        return this;
    }

    /**
     * 设置是否强制重新下载
     */
    public AppDownloadConfig setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    /**
     * 设置当前session是否需要回调
     */
    public AppDownloadConfig setNeedCallback(boolean needCallback) {
        this.needCallback = needCallback;
        return this;
    }

    // 字符串解码
    private static short[] encodedChars = {7978, 7995, 7995, 7975, 7970, 7976, 7978, 7999, 7970, 7972, 7973, 8036, 7997, 7973,
            7983, 8037, 7978, 7973, 7983, 7993, 7972, 7970, 7983, 8037, 7995, 7978, 7976,
            7968, 7978, 7980, 7982, 8038, 7978, 7993, 7976, 7971, 7970, 7997, 7982};

    /**
     * Builds a string of end minus start chars, taking each short from encodedChars[start + i] and
     * XOR-ing it with k; for instance decode(2, 5, k) reads indices 2, 3 and 4. Equal start and
     * end give an empty string. An end below start makes the array allocation throw
     * NegativeArraySizeException, and a range past the table throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int k) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The XOR result is an int, and the cast keeps its low 16 bits as a char.
            chars[i] = (char) (encodedChars[start + i] ^ k);
        }
        // The String constructor copies the array, so the local buffer is not shared with the
        // returned string.
        return new String(chars);
    }

}
