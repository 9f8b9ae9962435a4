// Stand-in for the SDK's download service holder (the SDK can't be had); only held in a field.
package com.ss.android.socialbase.appdownloader.install;

public class DownloadHolder {
}
