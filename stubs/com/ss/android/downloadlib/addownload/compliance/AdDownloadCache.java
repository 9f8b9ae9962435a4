// Stand-in for the ad SDK's cache of compliance records (the SDK can't be had), by record key.
// Also serves the ComplianceInfoCache that ComplianceManager named.
package com.ss.android.downloadlib.addownload.compliance;

import com.ss.android.downloadlib.addownload.model.AdDownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdDownloadCache {
    private static final AdDownloadCache INSTANCE = new AdDownloadCache();
    private final Map<Long, AdDownloadInfo> infos = new ConcurrentHashMap<>();

    public static AdDownloadCache getInstance() {
        return INSTANCE;
    }

    public void put(AdDownloadInfo info) {
        if (info != null) {
            infos.put(info.getKey(), info);
        }
    }

    public AdDownloadInfo get(long key) {
        return infos.get(key);
    }

    public AdDownloadInfo get(long adId, long downloadId) {
        return get(AdDownloadInfo.makeKey(adId, downloadId));
    }
}
