// Stand-in for the ad SDK's ad download service marker (the SDK can't be had); no members are called.
package com.ss.android.downloadad.api;

public interface AdDownloadService {
}
