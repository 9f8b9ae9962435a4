/*
 * Updates a download notification's custom view with a percentage text and a progress bar, then
 * reposts it under one fixed id. Reposting with the same id replaces the shown notification
 * instead of adding another.
 */
package com.zenvivel.dtclock.downlock;

import android.app.Notification;
import android.app.NotificationManager;

import com.zenvivel.clock.R;

public class DownloadNotificationMgr {

	public static final int DOWNLOAD_LOCKSCREEN_NOTIFICATION = 100001;

	private NotificationManager notificationManager;
	/**
	 * Must be assigned before notifyProgress runs, because that method dereferences it and
	 * notificationManager.
	 */
	private Notification notif;

	public void notifyProgress(int percent) {
		// The text suffix is decoded from the single table entry.
		notif.contentView.setTextViewText(R.id.download_progress_txt, percent + decodeString(0,1,30548));
		// The max is 100, so percent is expected in 0..100.
		notif.contentView.setProgressBar(R.id.download_progressbar, 100, percent, false);
		notificationManager.notify(DOWNLOAD_LOCKSCREEN_NOTIFICATION, notif);
	}
	private static short[] encodedStrings = {30577};
	private static String decodeString(int start, int end, int xor) {
		char[] s = new char[end - start];
		for (int i = 0; i < (end - start); i++) {
			s[i] = (char) (encodedStrings[start + i] ^ xor);
		}
		return new String(s);
	}

}
