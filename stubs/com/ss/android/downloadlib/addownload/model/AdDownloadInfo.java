// Stand-in for the ad SDK's compliance record of one ad download (the SDK can't be had): the app facts
// the compliance dialog shows.
package com.ss.android.downloadlib.addownload.model;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AdDownloadInfo {
    public long adId;
    public long downloadId;
    public String iconUrl;
    public String appName;
    public String versionName;
    public String developerName;
    public String privacyPolicyUrl;
    public String permissionUrl;
    /** Permission name and description pairs. */
    public final List<Pair<String, String>> permissions = new ArrayList<>();

    /** The record of an ad is shared by its downloads; without an ad id it belongs to one download. */
    public static long makeKey(long adId, long downloadId) {
        return adId > 0 ? adId : downloadId;
    }

    public long getKey() {
        return makeKey(adId, downloadId);
    }
}
