/*
 * Creates a folder on external storage and starts a file download into it through
 * FileHelper.downFile, keeping the returned HttpHandler so that a later cancel can stop the
 * transfer and delete the saved file. download should run before cancleDownLoad, because download
 * assigns the static SAVE_LOCKSREEN_DIR that cancleDownLoad reads, and that field starts out
 * empty. decodeString rebuilds every path segment, file name and URL used here at runtime from the
 * shared encodedStrings table.
 */
package com.zenvivel.dtclock.downlock;

import android.os.Environment;

import com.zenvivel.dtclock.afinal.HttpHandler;

import java.io.File;

public class DownLoadLockScreen {

	/**
	 * Holds the handler from the last download call; it stays null until then, which is why
	 * cancleDownLoad checks it first.
	 */
	private HttpHandler<File> mHttpHandler;

	/**
	 * Each download call resets this to false and cancleDownLoad sets it to true; isStopDownload
	 * exposes it.
	 */
	private boolean isStopDownload;

	protected void download(DownloadCallback downCallBack) {
		isStopDownload = false;
		// Rebuilt on every call from the storage root plus two decoded segments, with a trailing
		// separator so later joins need none.
		SAVE_LOCKSREEN_DIR = Environment.getExternalStorageDirectory() + File.separator + decodeString(23,31,-4466) + File.separator + decodeString(31,39,-13129) + File.separator;
		File dir = new File(SAVE_LOCKSREEN_DIR);
		// mkdirs also creates any missing parent folders.
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// The URL comes from entries 58 to 132 (74 chars) and the file name from entries 39 to 58;
		// the callback is passed on unchanged.
		mHttpHandler = FileHelper.downFile(decodeString(58,132,-10389), SAVE_LOCKSREEN_DIR, decodeString(39,58,-5916), downCallBack);
	}

	public void cancleDownLoad() {
		isStopDownload = true;
		if (mHttpHandler != null) {
			mHttpHandler.stop();
		}
		// 删除之前下载好的
		File file = new File(SAVE_LOCKSREEN_DIR, decodeString(0,23,-11660));
		if (file.exists()) {
			file.delete();
		}
	}

	public boolean isStopDownload() {
		return isStopDownload;
	}

	public static final String URL_GP = "";

	public static String SAVE_LOCKSREEN_DIR = "";

	/**
	 * Each decodeString call reads its own slice [start, end) with its own key. The table must be
	 * declared above the fields below, because static initializers run in text order.
	 */
	private static short[] encodedStrings = {-11726,-11752,-11755,-11769,-11748,-11720,-11749,-11753,-11745,-11737,-11753,-11770,-11759,-11759,-11750,-11686,-11755,-11772,-11745,-11686,-11776,-11751,-11772,-4377,-4406,-4415,-4403,-4382,-4383,-4371,-4379,-13101,-13096,-13120,-13095,-13093,-13096,-13098,-13101,-5982,-6008,-6011,-5993,-6004,-5976,-6005,-6009,-6001,-5961,-6009,-5994,-6015,-6015,-6006,-5942,-6011,-5996,-6001,-10493,-10465,-10465,-10469,-10472,-10415,-10428,-10428,-10481,-10489,-10427,-10465,-10467,-10406,-10403,-10408,-10427,-10488,-10492,-10490,-10428,-10438,-10481,-10428,-10481,-10465,-10457,-10492,-10488,-10496,-10440,-10488,-10471,-10482,-10482,-10491,-10426,-10483,-10489,-10472,-10444,-10486,-10481,-10426,-10471,-10482,-10489,-10482,-10486,-10472,-10482,-10426,-10488,-10489,-10492,-10488,-10496,-10444,-10488,-10489,-10492,-10488,-10496,-10472,-10466,-10492,-10469,-10494,-10491,-10484,-10427,-10486,-10469,-10496,17794,17832,17829,17847,17836,17800,17835,17831,17839,17815,17831,17846,17825,17825,17834,17898,17829,17844,17839,21263,21267,21267,21271,21268,21341,21320,21320,21251,21259,21321,21267,21265,21334,21329,21332,21321,21252,21256,21258,21320,21302,21251,21320,21251,21267,21291,21256,21252,21260,21300,21252,21269,21250,21250,21257,21322,21249,21259,21268,21304,21254,21251,21322,21269,21250,21259,21250,21254,21268,21250,21322,21252,21259,21256,21252,21260,21304,21252,21259,21256,21252,21260,21268,21266,21256,21271,21262,21257,21248,21321,21254,21271,21260,29446,29466,29466,29470,29469,29524,29505,29505,29450,29442,29504,29466,29464,29535,29528,29533,29504,29453,29441,29443,29505,29503,29450,29505,29450,29466,29474,29441,29453,29445,29501,29453,29468,29451,29451,29440,29507,29448,29442,29469,29489,29455,29450,29507,29468,29451,29442,29451,29455,29469,29451,29507,29453,29442,29441,29453,29445,29489,29453,29442,29441,29453,29445,29469,29467,29441,29470,29447,29440,29449,29504,29455,29470,29445};

	public static String LOCKSCREEN_NAME = decodeString(132,151,17860);

	public static String URL = decodeString(151,225,21351);

	public static String URL_ZH = decodeString(225,299,29550);

	/**
	 * onLoading reports the total size and the amount received so far.
	 */
	public interface DownloadCallback {
		public int onSuccess();

		public int onFailure();

		public int onLoading(long count, long current);
	}
	/**
	 * The result has end - start chars, so (23, 31) gives 8. Each char is the low 16 bits of entry
	 * XOR key, so negative entries and keys are fine. The range must lie within the table, or
	 * array indexing throws.
	 */
	private static String decodeString(int start, int end, int xor) {
		char[] s = new char[end - start];
		for (int i = 0; i < (end - start); i++) {
			s[i] = (char) (encodedStrings[start + i] ^ xor);
		}
		return new String(s);
	}
}
