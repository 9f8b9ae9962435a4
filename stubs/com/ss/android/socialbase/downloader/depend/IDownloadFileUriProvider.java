// Stand-in for an SDK downloader hook (the SDK can't be had); only held in a field.
package com.ss.android.socialbase.downloader.depend;

public interface IDownloadFileUriProvider {
}
