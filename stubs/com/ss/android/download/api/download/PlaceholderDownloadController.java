// Stand-in for the ad SDK's placeholder controller (the SDK can't be had); only tested with instanceof.
package com.ss.android.download.api.download;

public class PlaceholderDownloadController {
}
