// Stand-in for the ad SDK's placeholder event config (the SDK can't be had); only tested with instanceof.
package com.ss.android.download.api.download;

public class PlaceholderDownloadEventConfig {
}
