// Stand-in for the SDK downloader's queueing modes (the SDK can't be had).
package com.ss.android.socialbase.downloader.constants;

public enum EnqueueType {
    ENQUEUE_NONE
}
