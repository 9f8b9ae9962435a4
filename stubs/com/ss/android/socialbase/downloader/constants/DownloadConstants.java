// Stand-in for the SDK downloader's constants (the SDK can't be had): the vendor name in both cases,
// filled in by DownloadComponentManager.ensureOPPO().
package com.ss.android.socialbase.downloader.constants;

public class DownloadConstants {
    public static String UPPER_OPPO;
    public static String LOWER_OPPO;
}
