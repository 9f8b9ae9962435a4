/*
 * Holds a mutable, flat snapshot of one ad download. The public constructor copies values out of a
 * DownloadModel, a DownloadEventConfig and a DownloadController. Setters and counters then track
 * progress, and toJson and fromJson turn the record into a JSONObject and back for storage.
 * getDownloadModel, getDownloadEventConfig and getDownloadController rebuild fresh objects with
 * the builders from the fields held here, so edits to those objects never flow back. Every JSON
 * key and error-report message is built at run time by decodeString from slices of one static
 * table: fromJson reads the lower part, toJson the upper part.
 */
package com.ss.android.downloadad.api.info;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DeepLink;
import com.ss.android.download.api.utils.JsonUtils;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Most AdOptions methods are plain field reads. getClickTrackUrls, getExtraObject,
 * getDownloadSettingsJson, getAdExtraJson and getEventExtraJson always return null, and getScene
 * always returns -1, whatever the object's state.
 */
public class AdDownloadInfo implements AdOptions {
    /**
     * Returned by getId. It is copied from DownloadModel.getId() by the public constructor and
     * restored through setAdId2 by fromJson.
     */
    private long adId;
    private long extraValue;
    private String logExtra;
    /**
     * Starts at 1 for every new object. fromJson reads it with optInt and no explicit default, so
     * a stored object whose JSON lacks the key comes back with 0, not 1.
     */
    private int displayMode = 1;
    private String packageName;
    /**
     * Filled by the constructor only when the model is an AdDownloadModel; otherwise it stays null
     * until setTaskKey2 or fromJson sets it.
     */
    private String taskKey;
    /**
     * Defaults to true. fromJson also falls back to true when the key is absent.
     */
    private boolean isAd = true;
    /**
     * Set to the construction time by the public constructor. setStartTime ignores values of 0 or
     * less, so it can only be replaced by a positive time.
     */
    private long startTime;
    /**
     * Holds the very JSONObject reference the model returned, not a copy. toJson nests that same
     * object in its output, so changes made to it elsewhere show up there.
     */
    private JSONObject extraJson;
    private int versionCode;
    private String versionName;
    /**
     * Passed in by the four-argument constructor, or 0 through the three-argument one. It is
     * persisted and restored, but not copied into any rebuilt model, config or controller.
     */
    private int controllerCode;
    private boolean enableV3Event;
    private int rank;
    private String clickButtonTag;
    private String refer;
    private String downloadUrl;
    /**
     * Copied from the controller and passed back to AdDownloadController.Builder by toController.
     */
    private boolean enableBackDialog = false;
    private boolean alive;
    private boolean installed;
    private String errorMsg;
    private int status;
    private String openUrl;
    private String webUrl;
    private int linkMode;
    private int downloadMode;
    private int modelType;
    private String appName;
    private String appIcon;
    /**
     * Plain counter set by setRetryCount. Nothing in this class increments it.
     */
    private int retryCount;
    /**
     * Shown explicitly as 0. fromJson also restores it with a default of 0, so a missing key keeps
     * a fresh count.
     */
    private int openCount = 0;
    private int clickCount = 0;
    private long downloadTime;
    /**
     * Write-only within this class: it is set by setLastPauseTime and emitted by toJson, and no
     * getter exists.
     */
    private long lastPauseTime;
    private long lastUpdateTime;
    /**
     * Independent of startTime and lastUpdateTime. It is only set through setTimestamp or
     * fromJson.
     */
    private long timestamp;
    private long extraSize;
    private String eventTag;
    private String mimeType;
    /**
     * Marked transient, so Java serialization skips it. toJson also leaves it out, so it is always
     * false on an object built by fromJson.
     */
    private transient boolean pendingAction;
    /**
     * Defaults to false and is not taken from the model or controller. Only setDirect or fromJson
     * changes it.
     */
    private boolean direct = false;
    private boolean patchApply = false;
    /**
     * clicked, dialogShown and visible are not written by toJson, so they reset to false after a
     * round trip through JSON.
     */
    private boolean clicked;
    private boolean dialogShown;
    private boolean sendEvent;
    private boolean visible;
    /**
     * Copied from the controller but not passed back by toController. It only survives through
     * this object and its JSON.
     */
    private boolean autoDownloadOnCardShow;
    /**
     * newActivity, enableV2, enableAH and enableAM start true. toJson stores each as 1 or 0, and
     * fromJson treats a missing key as 1.
     */
    private boolean newActivity = true;
    private boolean enableV2 = true;
    /**
     * Protected rather than private, unlike the other flags, so subclasses in this package tree
     * can read or write it directly.
     */
    protected boolean enableAH = true;
    protected boolean enableAM = true;
    /**
     * Atomic flags exposed as public final fields, so callers on different threads can use get,
     * set or compareAndSet without extra locking. toJson records their current values with get()
     * and fromJson restores them with set().
     */
    public final AtomicBoolean eventSent = new AtomicBoolean(false);
    public final AtomicBoolean eventReported = new AtomicBoolean(false);
    /**
     * first, isIgnored, minTime, alive, installed and paused are not written by toJson. An object
     * rebuilt by fromJson gets the initial values: false for the flags, -1 for minTime.
     */
    private boolean first;
    private int displayType = 1;
    private boolean enableCompliance = true;
    private boolean isIgnored;
    /**
     * Initial -1 instead of 0, so a never-set value can be told apart from a zero time.
     */
    private long minTime = -1;
    /**
     * Persisted with putOpt rather than put. Since the boolean is boxed and never null, putOpt
     * always stores it.
     */
    private boolean hidden;

    /**
     * Used only by fromJson. It leaves every field at its initializer, for example startTime 0,
     * lastUpdateTime 0, displayMode 1 and isAd true, before the JSON values are applied.
     */
    private AdDownloadInfo() {
    }

    /**
     * Reads from all three arguments without null checks, so a null model, config or controller
     * throws NullPointerException. enableV2, direct, rank, displayType and the status fields are
     * not taken from the inputs and keep their initial values.
     */
    public AdDownloadInfo(DownloadModel downloadModel, DownloadEventConfig eventConfig,
                          DownloadController downloadController, int controllerCode) {
        adId = downloadModel.getId();
        extraValue = downloadModel.getExtraValue();
        logExtra = downloadModel.getLogExtra();
        packageName = downloadModel.getPackageName();
        extraJson = downloadModel.getExtra();
        isAd = downloadModel.isAd();
        versionCode = downloadModel.getVersionCode();
        versionName = downloadModel.getVersionName();
        downloadUrl = downloadModel.getDownloadUrl();
        if (downloadModel.getDeepLink() != null) {
            openUrl = downloadModel.getDeepLink().getOpenUrl();
            webUrl = downloadModel.getDeepLink().getWebUrl();
        }
        modelType = downloadModel.getModelType();
        appName = downloadModel.getName();
        appIcon = downloadModel.getAppIcon();
        mimeType = downloadModel.getMimeType();

        // Only these three values come from the event config. toEventConfig later rebuilds a
        // config from exactly the same three.
        clickButtonTag = eventConfig.getClickButtonTag();
        refer = eventConfig.getRefer();
        enableV3Event = eventConfig.isEnableV3Event();

        enableBackDialog = downloadController.isEnableBackDialog();
        linkMode = downloadController.getLinkMode();
        downloadMode = downloadController.getDownloadMode();
        enableCompliance = downloadController.enableShowComplianceDialog();
        autoDownloadOnCardShow = downloadController.isAutoDownloadOnCardShow();
        newActivity = downloadController.enableNewActivity();
        enableAH = downloadController.enableAH();
        enableAM = downloadController.enableAM();

        // Both time fields get the same instant, so getLastUpdateTime returns the construction
        // time until setLastUpdateTime is called.
        this.controllerCode = controllerCode;
        this.startTime = this.lastUpdateTime = System.currentTimeMillis();
        this.patchApply = downloadModel.shouldDownloadWithPatchApply();
        // taskKey is read only when the runtime type is AdDownloadModel. A plain DownloadModel
        // leaves it null.
        if (downloadModel instanceof AdDownloadModel) {
            this.taskKey = ((AdDownloadModel) downloadModel).getTaskKey();
        }
    }


    /**
     * Same as the four-argument constructor with a controllerCode of 0.
     */
    public AdDownloadInfo(DownloadModel downloadModel, DownloadEventConfig eventConfig,
                          DownloadController downloadController) {
        this(downloadModel, eventConfig, downloadController, 0);
    }

    public int getOpenCount() {
        return openCount;
    }

    public void setOpenCount(int openCount) {
        this.openCount = openCount;
    }

    /**
     * The read-modify-write runs under this object's monitor, so two threads calling
     * incrementOpenCount together both count. setOpenCount and getOpenCount do not take the lock.
     */
    public void incrementOpenCount() {
        synchronized (this) {
            openCount += 1;
        }
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    /**
     * Locks the same monitor as incrementOpenCount, so the two counters are updated one at a time
     * across threads.
     */
    public void incrementClickCount() {
        synchronized (this) {
            clickCount += 1;
        }
    }

    /**
     * A lastUpdateTime of 0 means "not yet updated" and falls back to startTime. For example,
     * startTime 1000 with lastUpdateTime 0 returns 1000, while lastUpdateTime 1500 returns 1500.
     * toJson applies the same rule when writing.
     */
    public long getLastUpdateTime() {
        return lastUpdateTime == 0 ? startTime : lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setLastPauseTime(long lastPauseTime) {
        this.lastPauseTime = lastPauseTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores the status code as given with no range check. toJson persists it and fromJson
     * restores it, defaulting to 0.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }


    @Override
    public long getId() {
        return adId;
    }

    /**
     * Called by fromJson to restore the value that getId returns. There is no other path that
     * changes the id after construction.
     */
    public void setAdId2(long adId) {
        this.adId = adId;
    }

    @Override
    public long getExtraValue() {
        return extraValue;
    }


    public void setExtraValue2(long extraValue) {
        this.extraValue = extraValue;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
    /**
     * Always null here, so no click-tracking URLs are ever supplied from this object.
     */
    @Override
    public List<String> getClickTrackUrls() {
        return null;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName2(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Constant -1 regardless of state.
     */
    @Override
    public int getScene() {
        return -1;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Values of 0 or less are ignored. When fromJson finds no positive start time, startTime stays
     * 0 from the private constructor, and getLastUpdateTime can then return 0 if lastUpdateTime is
     * also 0.
     */
    public void setStartTime(long startTime) {
        if (startTime > 0) {
            this.startTime = startTime;
        }
    }

    @Override
    public String getLogExtra() {
        return logExtra;
    }

    public void setLogExtra2(String logExtra) {
        this.logExtra = logExtra;
    }

    /**
     * Always null; there is no extra object field.
     */
    @Override
    public Object getExtraObject() {
        return null;
    }

    @Override
    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    @Override
    public JSONObject getExtra() {
        return extraJson;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public void setVersionCode2(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName2(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setControllerCode(int controllerCode) {
        this.controllerCode = controllerCode;
    }

    @Override
    public int getControllerCode() {
        return controllerCode;
    }

    public void setEnableV3Event(boolean enableV3Event) {
        this.enableV3Event = enableV3Event;
    }

    @Override
    public boolean isEnableV3Event() {
        return enableV3Event;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Always null; this object carries no download settings JSON.
     */
    @Override
    public JSONObject getDownloadSettingsJson() {
        return null;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public int getDisplayType() {
        return displayType;
    }

    public void setEnableBackDialog(boolean enableBackDialog) {
        this.enableBackDialog = enableBackDialog;
    }

    public boolean isEnableBackDialog() {
        return enableBackDialog;
    }

    public void setClickButtonTag2(String clickButtonTag) {
        this.clickButtonTag = clickButtonTag;
    }

    @Override
    public String getClickButtonTag() {
        return clickButtonTag;
    }

    public void setRefer2(String refer) {
        this.refer = refer;
    }

    @Override
    public String getRefer() {
        return refer;
    }

    public void setDownloadUrl2(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    @Override
    public String getOpenUrl() {
        return openUrl;
    }

    /**
     * Stored but not persisted by toJson and not passed to any rebuilt object. It is therefore
     * back to -1 after fromJson.
     */
    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public long getMinTime() {
        return minTime;
    }

    public void setAppName2(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppIcon2(String appIcon) {
        this.appIcon = appIcon;
    }

    /**
     * Always null; separate from extraJson, which getExtra returns.
     */
    @Override
    public JSONObject getAdExtraJson() {
        return null;
    }

    public void setLinkMode2(int linkMode) {
        this.linkMode = linkMode;
    }

    public int getLinkMode() {
        return linkMode;
    }

    public void setDownloadMode2(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    public void setModelType2(int modelType) {
        this.modelType = modelType;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isClicked() {
        return clicked;
    }

    public String getEventTag() {
        return eventTag;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    public boolean isDialogShown() {
        return dialogShown;
    }

    public void setDialogShown(boolean dialogShown) {
        this.dialogShown = dialogShown;
    }

    public boolean isSendEvent() {
        return sendEvent;
    }

    public void setSendEvent(boolean sendEvent) {
        this.sendEvent = sendEvent;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getExtraSize() {
        return extraSize;
    }

    public void setExtraSize(long extraSize) {
        this.extraSize = extraSize;
    }

    public boolean isDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType2(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isPatchApply() {
        return patchApply;
    }

    public void setPatchApply(boolean patchApply) {
        this.patchApply = patchApply;
    }

    public boolean isPendingAction() {
        return pendingAction;
    }

    public void setPendingAction(boolean pendingAction) {
        this.pendingAction = pendingAction;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    /**
     * Reads the paused field, which is declared below its accessors. Field position has no effect
     * in Java. paused is not persisted, so it is false after fromJson.
     */
    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    private boolean paused;

    public boolean isIgnored() {
        return isIgnored;
    }

    public void setIgnored(boolean ignored) {
        isIgnored = ignored;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setEnableCompliance(boolean enableCompliance) {
        this.enableCompliance = enableCompliance;
    }

    public void setAutoDownloadOnCardShow(boolean autoDownloadOnCardShow) {
        this.autoDownloadOnCardShow = autoDownloadOnCardShow;
    }

    @Override
    public boolean isNewActivity() {
        return newActivity;
    }

    public void setNewActivity(boolean newActivity) {
        this.newActivity = newActivity;
    }

    public void setEnableV2(boolean enableV2) {
        this.enableV2 = enableV2;
    }

    public void setEnableAH2(boolean enableAH) {
        this.enableAH = enableAH;
    }
    public void setEnableAM2(boolean enableAM) {
        this.enableAM = enableAM;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Returns the key copied from an AdDownloadModel or restored from JSON. It is null when
     * neither happened.
     */
    public String getTaskKey2() {
        return taskKey;
    }

    public void setTaskKey2(String taskKey) {
        this.taskKey = taskKey;
    }

    /**
     * Writes 50 entries, one per persisted field, with keys built by decodeString from consecutive
     * slices of encodedChars starting at 732. The put calls run in order, so if one throws, the
     * entries already added stay in the returned object. The object is still returned, never null.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each key slice starts where the previous one ended, for example 732–735 then
            // 735–744. Changing a slice boundary shifts the characters of its neighbour as well.
            jsonObject.put(decodeString(732,735, 3931), adId);
            jsonObject.put(decodeString(735,744, 6963), extraValue);
            jsonObject.put(decodeString(744,753, 4047), logExtra);
            jsonObject.put(decodeString(753,768, 5598), displayMode);
            jsonObject.put(decodeString(768,780, 11451), packageName);
            // In org.json, put with a null value removes the key instead of storing null. Null
            // String fields such as logExtra or openUrl are therefore absent from the output.
            jsonObject.put(decodeString(780,785, 3715), isAd);
            jsonObject.put(decodeString(785,795, 6957), startTime);
            // Nests the same extraJson instance rather than a copy, so later edits to that object
            // change the serialized tree too.
            jsonObject.put(decodeString(795,802, 12026), extraJson);
            jsonObject.put(decodeString(802,814, 4245), versionCode);
            jsonObject.put(decodeString(814,826, 3110), versionName);
            jsonObject.put(decodeString(826,837, 10251), controllerCode);
            jsonObject.put(decodeString(837,847, 4140), enableV3Event);
            jsonObject.put(decodeString(847,853, 8038), rank);
            jsonObject.put(decodeString(853,862, 10441), clickButtonTag);
            jsonObject.put(decodeString(862,873, 5733), refer);
            jsonObject.put(decodeString(873,885, 5928), downloadUrl);
            jsonObject.put(decodeString(885,902, 7031), enableBackDialog);
            // Stores plain booleans taken by get(), not the AtomicBoolean objects, so the JSON
            // holds a snapshot at write time.
            jsonObject.put(decodeString(902,922, 10774), eventSent.get());
            jsonObject.put(decodeString(922,950, 5630), eventReported.get());
            jsonObject.put(decodeString(950,968, 10510), status);
            jsonObject.put(decodeString(968,985, 3779), errorMsg);
            jsonObject.put(decodeString(985,993, 11543), openUrl);
            jsonObject.put(decodeString(993,1002, 1806), linkMode);
            jsonObject.put(decodeString(1002,1015, 1310), downloadMode);
            jsonObject.put(decodeString(1015,1025, 4742), modelType);
            jsonObject.put(decodeString(1025,1033, 3754), appName);
            jsonObject.put(decodeString(1033,1041, 4034), appIcon);
            jsonObject.put(decodeString(1041,1061, 6007), openCount);
            // Applies the same fallback as getLastUpdateTime, so a never-updated object stores its
            // startTime here instead of 0.
            jsonObject.put(decodeString(1061,1086, 1860), lastUpdateTime == 0 ? startTime : lastUpdateTime);
            jsonObject.put(decodeString(1086,1102, 1188), clickCount);
            jsonObject.put(decodeString(1102,1118, 2647), downloadTime);
            jsonObject.put(decodeString(1118,1136, 7062), lastPauseTime);
            jsonObject.put(decodeString(1136,1158, 5431), retryCount);
            jsonObject.put(decodeString(1158,1175, 6505), direct);
            jsonObject.put(decodeString(1175,1190, 1559), mimeType);
            jsonObject.put(decodeString(1190,1210, 4072), patchApply);
            jsonObject.put(decodeString(1210,1230, 11610), eventTag);
            jsonObject.put(decodeString(1230,1247, 3390), timestamp);
            jsonObject.put(decodeString(1247,1264, 5979), extraSize);
            jsonObject.put(decodeString(1264,1286, 122), sendEvent);
            jsonObject.put(decodeString(1286,1296, 6466), displayType);
            jsonObject.put(decodeString(1296,1302, 3406), webUrl);
            jsonObject.put(decodeString(1302,1328, 4582), enableCompliance);
            jsonObject.put(decodeString(1328,1352, 1430), autoDownloadOnCardShow);
            // These four flags are stored as ints (1 for true, 0 for false) rather than JSON
            // booleans. fromJson compares them with 1 to restore them.
            jsonObject.put(decodeString(1352,1371, 11875), newActivity ? 1 : 0);
            jsonObject.put(decodeString(1371,1383, 797), enableV2 ? 1 : 0);
            jsonObject.put(decodeString(1383,1392, 332), enableAH ? 1 : 0);
            jsonObject.put(decodeString(1392,1401, 2066), enableAM ? 1 : 0);
            // putOpt skips null keys or values, but the boxed boolean is never null, so this
            // behaves like put.
            jsonObject.putOpt(decodeString(1401,1428, 1186), hidden);
            jsonObject.put(decodeString(1428,1436, 12178), taskKey);
        } catch (Exception e) {
            // Any failure is handed to the runtime's error reporter with a message decoded from
            // slice 1436–1462. It is not rethrown, so callers cannot tell a partial object from a
            // complete one.
            AdDownloadRuntime.getErrorReporter().reportException(e, decodeString(1436,1462, 7676));
        }
        return jsonObject;
    }

    /**
     * Rebuilds an object from JSON shaped like toJson's output. Its keys come from slices 0–732 of
     * encodedChars, not the 732–1462 range toJson writes with, so a round trip relies on both
     * ranges decoding to the same key names.
     */
    public static AdDownloadInfo fromJson(JSONObject jsonObject) {
        // A null input yields null, while any non-null input, even an empty object, yields a
        // non-null AdDownloadInfo built from defaults.
        if (jsonObject == null) {
            return null;
        }
        AdDownloadInfo info = new AdDownloadInfo();
        try {
            // Long values go through JsonUtils.optLong while extraSize and timestamp below use
            // JSONObject.optLong directly. Each absent key leaves the value the helper returns for
            // a missing entry.
            info.setAdId2(JsonUtils.optLong(jsonObject, decodeString(0,3, 8270)));
            info.setExtraValue2(JsonUtils.optLong(jsonObject, decodeString(3,12, 1336)));
            // org.json optString returns an empty string, not null, for a missing key. A field
            // that was null when written comes back as "" after a round trip.
            info.setLogExtra2(jsonObject.optString(decodeString(12,21, 557)));
            // No default argument is given, so a missing key gives 0, overriding the initial
            // displayMode of 1.
            info.setDisplayMode(jsonObject.optInt(decodeString(21,36, 6251)));
            info.setPackageName2(jsonObject.optString(decodeString(36,48, 4902)));
            // Defaults to true, matching the field's initial value, so JSON without this key keeps
            // the object marked as an ad.
            info.setAd(jsonObject.optBoolean(decodeString(48,53, 8913), true));
            // Passes through setStartTime, so a missing or non-positive value leaves startTime at
            // 0.
            info.setStartTime(JsonUtils.optLong(jsonObject, decodeString(53,63, 6339)));
            info.setVersionCode2(jsonObject.optInt(decodeString(63,75, 9532)));
            info.setVersionName2(jsonObject.optString(decodeString(75,87, 4686)));
            info.setControllerCode(jsonObject.optInt(decodeString(87,98, 1925)));
            info.setEnableV3Event(jsonObject.optBoolean(decodeString(98,108, 705)));
            info.setRank(jsonObject.optInt(decodeString(108,114, 8062)));
            info.setClickButtonTag2(jsonObject.optString(decodeString(114,123, 7685)));
            info.setRefer2(jsonObject.optString(decodeString(123,134, 2329)));
            info.setDownloadUrl2(jsonObject.optString(decodeString(134,146, 2651)));
            info.setEnableBackDialog(jsonObject.optBoolean(decodeString(146,163, 7211)));
            // Restores the atomic flags with set(). A missing key yields false, the same as their
            // initial state.
            info.eventSent.set(jsonObject.optBoolean(decodeString(163,183, 612)));
            info.eventReported.set(jsonObject.optBoolean(decodeString(183,211, 5526)));
            info.setStatus(jsonObject.optInt(decodeString(211,229, 576)));
            info.setErrorMsg(jsonObject.optString(decodeString(229,246, 10104)));
            info.setOpenUrl(jsonObject.optString(decodeString(246,254, 3334)));
            info.setLinkMode2(jsonObject.optInt(decodeString(254,263, 297)));
            info.setDownloadMode2(jsonObject.optInt(decodeString(263,276, 8566)));
            info.setModelType2(jsonObject.optInt(decodeString(276,286, 4515)));
            info.setAppName2(jsonObject.optString(decodeString(286,294, 6246)));
            info.setAppIcon2(jsonObject.optString(decodeString(294,302, 1330)));
            info.setOpenCount(jsonObject.optInt(decodeString(302,322, 3641), 0));
            // If the key is missing or 0, lastUpdateTime stays 0 and getLastUpdateTime falls back
            // to the restored startTime.
            info.setLastUpdateTime(JsonUtils.optLong(jsonObject, decodeString(322,347, 9761)));
            info.setClickCount(jsonObject.optInt(decodeString(347,363, 5596)));
            info.setDownloadTime(JsonUtils.optLong(jsonObject, decodeString(363,379, 2970)));
            info.setLastPauseTime(JsonUtils.optLong(jsonObject, decodeString(379,397, 576)));
            info.setRetryCount(jsonObject.optInt(decodeString(397,419, 2402)));
            info.setEventTag(jsonObject.optString(decodeString(419,439, 473)));
            info.setExtraSize(jsonObject.optLong(decodeString(439,456, 3047)));
            info.setTimestamp(jsonObject.optLong(decodeString(456,473, 244)));
            info.setDirect(jsonObject.optBoolean(decodeString(473,490, 3744)));
            info.setMimeType2(jsonObject.optString(decodeString(490,505, 7748)));
            info.setPatchApply(jsonObject.optBoolean(decodeString(505,525, 4663)));
            info.setSendEvent(jsonObject.optBoolean(decodeString(525,547, 9912)));
            // Defaults to 1 to match the field initializer, unlike displayMode above.
            info.setDisplayType(jsonObject.optInt(decodeString(547,557, 4066), 1));
            info.setWebUrl(jsonObject.optString(decodeString(557,563, 1259)));
            // Defaults to true so stored objects lacking the key keep the compliance setting on.
            info.setEnableCompliance(jsonObject.optBoolean(decodeString(563,589, 8621), true));
            info.setAutoDownloadOnCardShow(jsonObject.optBoolean(decodeString(589,613, 1857)));
            // The int flag is true only when it equals 1, with 1 as the default. A missing key
            // gives true, 0 gives false, and any other number such as 2 also gives false.
            info.setNewActivity(jsonObject.optInt(decodeString(613,632, 2636), 1) == 1);
            info.setEnableV2(jsonObject.optInt(decodeString(632,644, 2165), 1) == 1);
            info.setEnableAH2(jsonObject.optInt(decodeString(644,653, 5042), 1) == 1);
            info.setEnableAM2(jsonObject.optInt(decodeString(653,662, 4490), 1) == 1);
            // optJSONObject returns null when the key is absent or not an object, so extraJson may
            // be null after restore.
            info.setExtraJson(jsonObject.optJSONObject(decodeString(662,669, 4506)));
            info.setHidden(jsonObject.optBoolean(decodeString(669,696, 7055)));
            info.setTaskKey2(jsonObject.optString(decodeString(696,704, 3592)));
        } catch (Exception e) {
            // As in toJson, the exception is reported and swallowed, and setters already applied
            // stay in effect. The caller receives a partially filled object.
            AdDownloadRuntime.getErrorReporter().reportException(e, decodeString(704,732, 354));
        }
        return info;
    }

    /**
     * Returns a newly built model on every call, so two calls give different instances and changes
     * to one are not seen here.
     */
    @Override
    public DownloadModel getDownloadModel() {
        return toDownloadModel();
    }

    @Override
    public DownloadEventConfig getDownloadEventConfig() {
        return toEventConfig();
    }

    @Override
    public DownloadController getDownloadController() {
        return toController();
    }

    /**
     * Rebuilds a model from the stored fields. A DeepLink is always created, even when both URLs
     * are null, and its third argument is always null. controllerCode, display and counter fields
     * are not carried over.
     */
    public AdDownloadModel toDownloadModel() {
        return new AdDownloadModel.Builder()
                .setAdId(adId)
                .setExtraValue(extraValue)
                .setLogExtra(logExtra)
                .setPackageName(packageName)
                .setExtra(extraJson)
                .setIsAd(isAd)
                .setVersionCode(versionCode)
                .setVersionName(versionName)
                .setDownloadUrl(downloadUrl)
                .setModelType(modelType)
                .setMimeType(mimeType)
                .setAppName(appName)
                .setAppIcon(appIcon)
                .setTaskKey(taskKey)
                .setDeepLink(new DeepLink(openUrl, webUrl, null))
                .build();

    }

    /**
     * Carries only clickButtonTag, refer and enableV3Event; the other event-related state stays in
     * this object.
     */
    public AdDownloadEventConfig toEventConfig() {
        return new AdDownloadEventConfig.Builder()
                .setClickButtonTag(clickButtonTag)
                .setRefer(refer)
                .setIsEnableV3Event(enableV3Event)
                .build();
    }

    /**
     * Passes six settings to the builder. autoDownloadOnCardShow, newActivity and enableV2 are not
     * included, so a controller rebuilt here does not reflect them.
     */
    public AdDownloadController toController() {
        return new AdDownloadController.Builder()
                .setIsEnableBackDialog(enableBackDialog)
                .setLinkMode(linkMode)
                .setDownloadMode(downloadMode)
                .setEnableShowComplianceDialog(enableCompliance)
                .setEnableAH(enableAH)
                .setEnableAM(enableAM)
                .build();
    }

    @Override
    public JSONObject getEventExtraJson() {
        return null;
    }

    /**
     * Holds the characters of every key and message string that decodeString returns, each stored
     * XORed with the key passed for its slice. Slices sit back to back: 0–732 serve fromJson,
     * 732–1462 serve toJson. Inserting or removing entries moves every later slice.
     */
    private static short[] encodedChars = {8227, 8199, 8234, 1365, 1405, 1344, 1356, 1390, 1369, 1364, 1357, 1373, 576, 609, 578,
            586, 616, 597, 601, 607, 588, 6150, 6191, 6148, 6172, 6149, 6151, 6148, 6154, 6159, 6200, 6175, 6154, 6175,
            6174, 6168, 4939, 4982, 4935, 4933, 4941, 4935, 4929, 4931, 4968, 4935, 4939, 4931, 8892, 8856, 8866, 8848,
            8885, 6318, 6295, 6314, 6318, 6310, 6288, 6327, 6306, 6318, 6323, 9553, 9578, 9561, 9550, 9551, 9557, 9555,
            9554, 9599, 9555, 9560, 9561, 4643, 4632, 4651, 4668, 4669, 4647, 4641, 4640, 4608, 4655, 4643, 4651, 2024,
            1985, 2026, 2034, 2027, 2025, 2026, 2020, 2017, 1996, 2017, 684, 648, 690, 663, 754, 644, 695, 676, 687,
            693, 7955, 7981, 7965, 7963, 7952, 7963, 7784, 7744, 7795, 7776, 7787, 7793, 7761, 7780, 7778, 2420, 2396,
            2415, 2428, 2423, 2413, 2379, 2428, 2431, 2428, 2411, 2614, 2591, 2612, 2604, 2613, 2615, 2612, 2618, 2623,
            2574, 2601, 2615, 7238, 7278, 7237, 7242, 7241, 7239, 7246, 7273, 7242, 7240, 7232, 7279, 7234, 7242, 7239,
            7236, 7244, 524, 517, 535, 567, 513, 522, 512, 557, 522, 535, 528, 517, 520, 520, 546, 525, 522, 525, 535,
            524, 5630, 5623, 5605, 5573, 5619, 5624, 5618, 5586, 5625, 5601, 5624, 5626, 5625, 5623, 5618, 5584, 5623,
            5631, 5626, 5619, 5618, 5584, 5631, 5624, 5623, 5626, 5626, 5615, 557, 524, 545, 563, 564, 518, 545, 553,
            556, 549, 548, 517, 562, 562, 515, 559, 548, 549, 10005, 10036, 10009, 9995, 9996, 10046, 10009, 10001,
            10004, 10013, 10012, 10045, 9994, 9994, 10037, 9995, 10015, 3435, 3401, 3446, 3427, 3432, 3411, 3444, 3434,
            324, 357, 320, 327, 322, 356, 326, 333, 332, 8475, 8498, 8473, 8449, 8472, 8474, 8473, 8471, 8466, 8507,
            8473, 8466, 8467, 4558, 4590, 4556, 4551, 4550, 4559, 4599, 4570, 4563, 4550, 6155, 6183, 6166, 6166, 6184,
            6151, 6155, 6147, 1375, 1395, 1346, 1346, 1403, 1361, 1373, 1372, 3668, 3709, 3670, 3662, 3671, 3669, 3670,
            3672, 3677, 3711, 3672, 3664, 3669, 3676, 3677, 3693, 3664, 3668, 3676, 3658, 9804, 9843, 9796, 9794, 9796,
            9807, 9813, 9829, 9806, 9814, 9807, 9805, 9806, 9792, 9797, 9843, 9796, 9810, 9812, 9804, 9796, 9845, 9800,
            9804, 9796, 5553, 5535, 5552, 5557, 5567, 5559, 5516, 5565, 5545, 5551, 5561, 5512, 5557, 5553, 5561, 5551,
            3063, 3024, 3055, 3063, 3050, 3027, 3060, 3049, 3054, 3067, 3062, 3062, 3022, 3059, 3063, 3071, 557, 515,
            545, 558, 547, 549, 556, 521, 558, 563, 564, 545, 556, 556, 532, 553, 557, 549, 2319, 2350, 2307, 2321,
            2326, 2340, 2307, 2315, 2318, 2311, 2310, 2352, 2311, 2321, 2327, 2319, 2311, 2337, 2317, 2327, 2316, 2326,
            445, 438, 430, 439, 437, 438, 440, 445, 415, 432, 439, 432, 426, 433, 395, 444, 440, 426, 438, 439, 2948,
            2955, 2958, 2948, 2956, 2979, 2952, 2960, 2953, 2955, 2952, 2950, 2947, 2996, 2958, 2973, 2946, 151, 152,
            157, 151, 159, 176, 155, 131, 154, 152, 155, 149, 144, 160, 157, 153, 145, 3789, 3817, 3795, 3829, 3792,
            3780, 3777, 3796, 3781, 3812, 3791, 3799, 3790, 3788, 3791, 3777, 3780, 7721, 7691, 7734, 7725, 7715, 7725,
            7722, 7689, 7725, 7721, 7713, 7696, 7741, 7732, 7713, 4698, 4734, 4676, 4711, 4694, 4675, 4692, 4703, 4726,
            4679, 4679, 4699, 4686, 4735, 4694, 4697, 4691, 4699, 4690, 4691, 9937, 9942, 9931, 9932, 9945, 9940, 9940,
            9977, 9950, 9932, 9949, 9930, 9979, 9940, 9949, 9945, 9942, 9963, 9928, 9945, 9947, 9949, 3972, 3991, 3980,
            3980, 3975, 3982, 4022, 3995, 3986, 3975, 1180, 1166, 1161, 1214, 1177, 1159, 8648, 8643, 8652, 8655, 8641,
            8648, 8702, 8645, 8642, 8666, 8686, 8642, 8640, 8669, 8641, 8644, 8652, 8643, 8654, 8648, 8681, 8644, 8652,
            8641, 8642, 8650, 1832, 1842, 1792, 1844, 1845, 1838, 1797, 1838, 1846, 1839, 1837, 1838, 1824, 1829, 1806,
            1839, 1794, 1824, 1843, 1829, 1810, 1833, 1838, 1846, 2601, 2594, 2605, 2606, 2592, 2601, 2579, 2594, 2601,
            2619, 2579, 2605, 2607, 2616, 2597, 2618, 2597, 2616, 2613, 2064, 2075, 2068, 2071, 2073, 2064, 2090, 2053,
            2068, 2048, 2054, 2064, 5079, 5084, 5075, 5072, 5086, 5079, 5101, 5075, 5082, 4591, 4580, 4587, 4584, 4582,
            4591, 4565, 4587, 4583, 4599, 4575, 4578, 4590, 4584, 4603, 4585, 7142, 7137, 7163, 7146, 7137, 7163, 7120,
            7141, 7162, 7138, 7167, 7120, 7149, 7165, 7136, 7160, 7164, 7146, 7165, 7120, 7164, 7162, 7148, 7148, 7146,
            7164, 7164, 3708, 3689, 3707, 3683, 3671, 3683, 3693, 3697, 300, 259, 278, 267, 276, 263, 294, 269, 277,
            268, 270, 269, 259, 262, 303, 269, 262, 263, 270, 322, 260, 272, 269, 271, 296, 273, 269, 268, 3894, 3858,
            3903, 7006, 7030, 6987, 6983, 7013, 6994, 7007, 6982, 6998, 4002, 3971, 4000, 4008, 3978, 4023, 4027, 4029,
            4014, 5555, 5530, 5553, 5545, 5552, 5554, 5553, 5567, 5562, 5517, 5546, 5567, 5546, 5547, 5549, 11478,
            11499, 11482, 11480, 11472, 11482, 11484, 11486, 11509, 11482, 11478, 11486, 3822, 3786, 3824, 3778, 3815,
            6976, 7033, 6980, 6976, 6984, 7038, 7001, 6988, 6976, 7005, 11927, 11967, 11906, 11918, 11912, 11931, 11913,
            4344, 4291, 4336, 4327, 4326, 4348, 4346, 4347, 4310, 4346, 4337, 4336, 3147, 3184, 3139, 3156, 3157, 3151,
            3145, 3144, 3176, 3143, 3147, 3139, 10342, 10319, 10340, 10364, 10341, 10343, 10340, 10346, 10351, 10306,
            10351, 4161, 4197, 4191, 4218, 4127, 4201, 4186, 4169, 4162, 4184, 7947, 7989, 7941, 7939, 7944, 7939,
            10404, 10380, 10431, 10412, 10407, 10429, 10397, 10408, 10414, 5640, 5664, 5651, 5632, 5643, 5649, 5687,
            5632, 5635, 5632, 5655, 5957, 5996, 5959, 5983, 5958, 5956, 5959, 5961, 5964, 6013, 5978, 5956, 6938, 6962,
            6937, 6934, 6933, 6939, 6930, 6965, 6934, 6932, 6940, 6963, 6942, 6934, 6939, 6936, 6928, 10878, 10871,
            10853, 10821, 10867, 10872, 10866, 10847, 10872, 10853, 10850, 10871, 10874, 10874, 10832, 10879, 10872,
            10879, 10853, 10878, 5526, 5535, 5517, 5549, 5531, 5520, 5530, 5562, 5521, 5513, 5520, 5522, 5521, 5535,
            5530, 5560, 5535, 5527, 5522, 5531, 5530, 5560, 5527, 5520, 5535, 5522, 5522, 5511, 10595, 10562, 10607,
            10621, 10618, 10568, 10607, 10599, 10594, 10603, 10602, 10571, 10620, 10620, 10573, 10593, 10602, 10603,
            3758, 3727, 3746, 3760, 3767, 3717, 3746, 3754, 3759, 3750, 3751, 3718, 3761, 3761, 3726, 3760, 3748, 11642,
            11608, 11623, 11634, 11641, 11586, 11621, 11643, 1891, 1858, 1895, 1888, 1893, 1859, 1889, 1898, 1899, 1395,
            1370, 1393, 1385, 1392, 1394, 1393, 1407, 1402, 1363, 1393, 1402, 1403, 4843, 4811, 4841, 4834, 4835, 4842,
            4818, 4863, 4854, 4835, 3783, 3819, 3802, 3802, 3812, 3787, 3783, 3791, 4015, 3971, 4018, 4018, 3979, 4001,
            4013, 4012, 5914, 5939, 5912, 5888, 5913, 5915, 5912, 5910, 5907, 5937, 5910, 5918, 5915, 5906, 5907, 5923,
            5918, 5914, 5906, 5892, 1833, 1814, 1825, 1831, 1825, 1834, 1840, 1792, 1835, 1843, 1834, 1832, 1835, 1829,
            1824, 1814, 1825, 1847, 1841, 1833, 1825, 1808, 1837, 1833, 1825, 1225, 1255, 1224, 1229, 1223, 1231, 1268,
            1221, 1233, 1239, 1217, 1264, 1229, 1225, 1217, 1239, 2618, 2589, 2594, 2618, 2599, 2590, 2617, 2596, 2595,
            2614, 2619, 2619, 2563, 2622, 2618, 2610, 7163, 7125, 7159, 7160, 7157, 7155, 7162, 7135, 7160, 7141, 7138,
            7159, 7162, 7162, 7106, 7167, 7163, 7155, 5466, 5499, 5462, 5444, 5443, 5489, 5462, 5470, 5467, 5458, 5459,
            5477, 5458, 5444, 5442, 5466, 5458, 5492, 5464, 5442, 5465, 5443, 6404, 6432, 6426, 6460, 6425, 6413, 6408,
            6429, 6412, 6445, 6406, 6430, 6407, 6405, 6406, 6408, 6413, 1658, 1624, 1637, 1662, 1648, 1662, 1657, 1626,
            1662, 1658, 1650, 1603, 1646, 1639, 1650, 3973, 4001, 3995, 4024, 3977, 3996, 3979, 3968, 4009, 3992, 3992,
            3972, 3985, 4000, 3977, 3974, 3980, 3972, 3981, 3980, 11582, 11573, 11565, 11572, 11574, 11573, 11579,
            11582, 11548, 11571, 11572, 11571, 11561, 11570, 11528, 11583, 11579, 11561, 11573, 11572, 3421, 3410, 3415,
            3421, 3413, 3450, 3409, 3401, 3408, 3410, 3409, 3423, 3418, 3434, 3415, 3411, 3419, 5944, 5943, 5938, 5944,
            5936, 5919, 5940, 5932, 5941, 5943, 5940, 5946, 5951, 5896, 5938, 5921, 5950, 19, 20, 9, 14, 27, 22, 22, 59,
            28, 14, 31, 8, 57, 22, 31, 27, 20, 41, 10, 27, 25, 31, 6436, 6455, 6444, 6444, 6439, 6446, 6422, 6459, 6450,
            6439, 3385, 3371, 3372, 3355, 3388, 3362, 4483, 4488, 4487, 4484, 4490, 4483, 4533, 4494, 4489, 4497, 4517,
            4489, 4491, 4502, 4490, 4495, 4487, 4488, 4485, 4483, 4514, 4495, 4487, 4490, 4489, 4481, 1535, 1509, 1495,
            1507, 1506, 1529, 1490, 1529, 1505, 1528, 1530, 1529, 1527, 1522, 1497, 1528, 1493, 1527, 1508, 1522, 1477,
            1534, 1529, 1505, 11782, 11789, 11778, 11777, 11791, 11782, 11836, 11789, 11782, 11796, 11836, 11778, 11776,
            11799, 11786, 11797, 11786, 11799, 11802, 888, 883, 892, 895, 881, 888, 834, 877, 892, 872, 878, 888, 297,
            290, 301, 302, 288, 297, 275, 301, 292, 2167, 2172, 2163, 2160, 2174, 2167, 2125, 2163, 2175, 1227, 1228,
            1238, 1223, 1228, 1238, 1277, 1224, 1239, 1231, 1234, 1277, 1216, 1232, 1229, 1237, 1233, 1223, 1232, 1277,
            1233, 1239, 1217, 1217, 1223, 1233, 1233, 12262, 12275, 12257, 12281, 12237, 12281, 12279, 12267, 7602,
            7581, 7560, 7573, 7562, 7577, 7608, 7571, 7563, 7570, 7568, 7571, 7581, 7576, 7601, 7571, 7576, 7577, 7568,
            7644, 7560, 7571, 7606, 7567, 7571, 7570};

    // XOR-decodes the slice [index, stop) of encodedChars with the given key
    private static String decodeString(int index, int stop, int firstKey) {
        // The result length is stop minus index. For example, decodeString(0, 3, key) builds a
        // 3-character string from entries 0, 1 and 2. stop below index throws
        // NegativeArraySizeException, and stop past the table end throws
        // ArrayIndexOutOfBoundsException.
        char[] text = new char[stop - index];
        for (int i = 0; i < stop - index; i++) {
            // The short is widened to int, XORed with the key, and cut back to 16 bits by the char
            // cast, so only the key's low 16 bits affect the output.
            text[i] = (char) (encodedChars[i + index] ^ firstKey);
        }
        // A new String is built on each call with no caching, so toJson and fromJson rebuild all
        // their keys every time they run.
        return new String(text);
    }
}
