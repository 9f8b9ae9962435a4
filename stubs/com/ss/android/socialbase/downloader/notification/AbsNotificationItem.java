// Stand-in for the SDK downloader's notification item (the SDK can't be had); only held in a field.
package com.ss.android.socialbase.downloader.notification;

public abstract class AbsNotificationItem {
}
