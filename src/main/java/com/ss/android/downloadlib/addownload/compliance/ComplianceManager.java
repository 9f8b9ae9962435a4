/*
 * Decides whether an ad download should first show a compliance dialog, and gets the data for it.
 * processDownloadRequest reads an ad id from the model's log extra and checks AdDownloadCache. On
 * a hit it preloads the icon and opens the dialog at once. On a miss it builds a query from the ad
 * id and/or package name and runs a network fetch in a TaskChain. The chain then either opens the
 * dialog, once parseAndSaveModel has cached the result, or resumes the download with no dialog.
 * Status codes are reported through ComplianceLogger along each branch.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.ss.android.download.api.config.DownloadCallback;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadlib.MainHandlerHolder;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.AdDownloadHandler;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.addownload.model.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.model.AdTaskInfo;
import com.ss.android.downloadlib.addownload.model.DownloadModelStore;
import com.ss.android.downloadlib.monitor.ErrorReporter;
import com.ss.android.downloadlib.deeplink.TaskChain;
import com.ss.android.download.api.utils.JsonUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComplianceManager {
    /**
     * Soft reference, so the Activity can still be collected; setActivity fills it and
     * takeActivity reads and clears it.
     */
    private SoftReference<Activity> activityRef;

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static ComplianceManager INSTANCE = new ComplianceManager();
    }

    public static ComplianceManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ComplianceManager() {
    }

    /**
     * The dialog is looked up by this key, which callers take from AdDownloadInfo.getKey or
     * AdDownloadInfo.makeKey(adId, downloadId).
     */
    public void notifyDelegateResult(long recordKey) {
        TTDelegateActivity.launchComplianceDialog(recordKey);
    }

    public boolean needsWebFallback(DownloadModel model) {
        if (!model.isAd()) {
            return false;
        }
        // A missing setting reads as 0 through optInt, which turns the fallback off.
        if (AdDownloadRuntime.getSettings().optInt(decodeString(147, 168, 5460)) == 0) {
            return false;
        }
        String webUrl = model.getDeepLink() == null ? null : model.getDeepLink().getWebUrl();
        if (TextUtils.isEmpty(webUrl)) {
            return false;
        }
        // Returns true only for an ad with the setting on and a non-empty web URL that does not
        // fully match the configured pattern; matches() needs the whole URL to match, not a
        // substring.
        return !Pattern.compile(AdDownloadRuntime.getSettings().optString(decodeString(168, 190, 5638), decodeString(190, 278, 3929))).matcher(webUrl).matches();
    }

    public boolean processDownloadRequest(AdTaskInfo info) {
        // adId stays 0 when the log extra is empty or its parsing throws.
        long adId = 0;
        if (!TextUtils.isEmpty(info.model.getLogExtra())) {
            try {
                adId = JsonUtils.optLong(new JSONObject(info.model.getLogExtra()), decodeString(278, 288, 6157));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A non-positive id is only reported as status 3; the flow goes on, so the package
            // name can still identify the ad.
            if (adId <= 0) {
                ComplianceLogger.sendStatusEventForInfo(3, info);
            }
        } else {
            // With empty log extra, status 9 is sent, an error is reported, and adId stays 0.
            ComplianceLogger.sendStatusEventForInfo(9, info);
            ErrorReporter.getInstance().reportError(decodeString(288, 319, 399));
        }
        long downloadId = info.id;
        // Looked up even when adId is 0, so a cached entry stored under 0 and this download id can
        // still be found.
        AdDownloadInfo adDownoadInfo = AdDownloadCache.getInstance().get(adId, downloadId);
        if (adDownoadInfo != null) {
            // Cache hit: preload the icon, open the dialog, and return true without any network
            // request.
            BitmapCache.getInstance().fetchBitmap(adDownoadInfo.getKey(), downloadId, adDownoadInfo.iconUrl);
            notifyDelegateResult(adDownoadInfo.getKey());
            ComplianceLogger.sendEventForInfo(decodeString(319, 341, 3538), info);
            return true;
        }
        // The query holds an ad-id part, a package part, or both. The one-char separator is added
        // only when both are present. With adId 0 and no package name the query stays empty, and
        // the method ends with status 6.
        StringBuilder adIdentifier = new StringBuilder();
        if (adId > 0) {
            adIdentifier.append(decodeString(341, 352, 901)).append(adId);
        }
        if (!TextUtils.isEmpty(info.model.getPackageName())) {
            if (adIdentifier.length() > 0) {
                adIdentifier.append(decodeString(352, 353, 536));
            }
            adIdentifier.append(decodeString(353, 366, 1442)).append(info.model.getPackageName());
        }
        if (adIdentifier.length() > 0) {
            // adId is reassigned above, so a final copy is needed for the anonymous classes to
            // capture it.
            final long id = adId;
            String requestUrl = decodeString(366, 421, 3708) + adIdentifier.toString();
            // The first task fetches requestUrl, and its Boolean result is the input of the second
            // task.
            TaskChain.start(new TaskChain.Task<String, Boolean>() {
                @Override
                public Boolean run(String url) {
                    // A one-element array lets the callback set the result. The value is read
                    // right after execute, so it shows the response only if execute calls back
                    // before it returns; otherwise it is false.
                    boolean[] result = new boolean[]{false};
                    AdDownloadRuntime.getNetworkClient().execute(decodeString(0, 3, 767), url, new HashMap<>(), new DownloadCallback() {
                        @Override
                        public void onResponse(String response) {
                            // True only when the response held a non-empty data object that was
                            // parsed and cached.
                            result[0] = parseAndSaveModel(id, downloadId, response);
                        }

                        @Override
                        public void onError(Throwable error) {
                            ComplianceLogger.sendStatusEventById(2, downloadId);
                            result[0] = false;
                        }
                    });
                    return result[0];
                }

                private static short[] encodedChars = {};

                private static String decodeString(int i, int i2, int i3) {
                    char[] cArr = new char[(i2 - i)];
                    for (int i4 = 0; i4 < i2 - i; i4++) {
                        cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
                    }
                    return new String(cArr);
                }
            }, requestUrl).then(new TaskChain.Task<Boolean, Object>() {
                @Override
                public Object run(Boolean saved) {
                    // On success the dialog opens under the key made from the same adId and
                    // downloadId. Otherwise the download resumes directly, with no dialog.
                    if (saved) {
                        notifyDelegateResult(AdDownloadInfo.makeKey(id, downloadId));
                        ComplianceLogger.sendEvent(decodeString(0, 22, 1285), downloadId);
                    } else {
                        resumeDownload(downloadId);
                    }
                    return null;
                }

                private static short[] encodedChars = {};

                private static String decodeString(int i, int i2, int i3) {
                    char[] cArr = new char[(i2 - i)];
                    for (int i4 = 0; i4 < i2 - i; i4++) {
                        cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
                    }
                    return new String(cArr);
                }
            }).execute();
            // Returns true as soon as the chain starts, before the request has finished.
            return true;
        }
        // Status 6: neither an ad id nor a package name was available to build the query.
        ComplianceLogger.sendStatusEventForInfo(6, info);
        return false;
    }

    private boolean parseAndSaveModel(long adId, long downloadId, String data) {
        try {
            // A missing or empty data object gives status 7 and false, and nothing is cached.
            JSONObject dataObject = new JSONObject(data).optJSONObject(decodeString(0, 7, 9387));
            if (dataObject == null || dataObject.length() == 0) {
                ComplianceLogger.sendStatusEventById(7, downloadId);
                return false;
            }
            AdDownloadInfo info = new AdDownloadInfo();
            info.adId = adId;
            info.downloadId = downloadId;
            // optString returns an empty string for a missing field, so absent fields do not fail
            // the parse.
            info.iconUrl = dataObject.optString(decodeString(7, 15, 7843));
            info.appName = dataObject.optString(decodeString(15, 23, 2392));
            info.versionName = dataObject.optString(decodeString(23, 35, 9260));
            info.developerName = dataObject.optString(decodeString(35, 47, 1106));
            info.privacyPolicyUrl = dataObject.optString(decodeString(47, 61, 761));
            info.permissionUrl = dataObject.optString(decodeString(61, 71, 7346));
            JSONArray attachedMap = dataObject.optJSONArray(decodeString(71, 82, 5429));
            if (attachedMap != null) {
                for (int i = 0; i < attachedMap.length(); i++) {
                    // Each item is cast to JSONObject. A non-object item throws, and the catch
                    // below reports it, sends status 7 and returns false before anything is
                    // cached.
                    JSONObject item = (JSONObject) attachedMap.get(i);
                    info.permissions.add(new Pair<>(item.optString(decodeString(82, 97, 2032)), item.optString(decodeString(97, 112, 7247))));
                }
            }
            // Stored with adId and downloadId set, the two values the cache lookup in
            // processDownloadRequest uses.
            AdDownloadCache.getInstance().put(info);
            BitmapCache.getInstance().fetchBitmap(info.getKey(), downloadId, info.iconUrl);
            return true;
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e, decodeString(112, 147, 4389));
            ComplianceLogger.sendStatusEventById(7, downloadId);
            return false;
        }
    }

    public void resumeDownload(long downloadId) {
        AdTaskInfo info = DownloadModelStore.getInstance().getTaskInfo(downloadId);
        // The handler is found by the model's download URL. If none is registered, status 11 and a
        // warning are reported instead of resuming.
        AdDownloadHandler downloader = MainHandlerHolder.getInstance().getDownloadHandler(info.model.getDownloadUrl());
        if (downloader != null) {
            downloader.handleDownload(true, true);
        } else {
            ComplianceLogger.sendStatusEventById(11, downloadId);
            ErrorReporter.getInstance().reportWarning(decodeString(421, 447, 4527));
        }
    }

    public void setActivity(Activity activity) {
        activityRef = new SoftReference<>(activity);
    }

    /**
     * One-shot handoff: the reference is cleared after reading. The result may be null if the
     * Activity has already been collected.
     */
    public Activity takeActivity() {
        Activity result = activityRef.get();
        activityRef = null;
        return result;
    }

    /**
     * Lookup table for decodeString.
     */
    private static short[] encodedChars = {};

    // XOR-decodes a slice of encodedChars
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }
}
