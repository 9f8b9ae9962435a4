/*
 * Wraps an APK delegate that is created asynchronously. The constructor acts only when SdkManager
 * reports it is initialized; it checks context, app id and environment, looks up the factory on
 * SdkManager.EXECUTOR, then creates the delegate on the main looper. loadGDTApk calls made before
 * the delegate is ready are counted in pendingLoadCount and replayed once it exists, while
 * startInstall does nothing until then.
 */
package com.qq.e.ads.dfa;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.EnvironmentChecker;
import com.qq.e.comm.managers.SdkManager;
import com.qq.e.comm.pi.DFA;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.atomic.AtomicInteger;

public class GDTApkManager {

	private static short[] encodedChars = {20615, 23377, 20876, -26749, -30347, -640, 23903, -27238, 29726, 698, 731, 761, 750,
			755, 748, 755, 750, 739, 693, 713, 767, 744, 748, 755, 761, 767, 693, 714, 767, 744, 759, 755, 745, 745,
			755, 757, 756, 698, 28219, 26003, 21938, 731, 756, 766, 744, 757, 755, 766, 727, 763, 756, 755, 764, 767,
			745, 750, 692, 738, 759, 758, 19639, 23146, 25748, 16976, 18822, 17243, -31404, -25694, -4265, 4106, 4105,
			4121, 4108, 4157, 4134, 4096, 4140, 4131, 4140, 4138, 4136, 4159, 4205, 30665, -32659, 18812, -25240, -4287,
			4110, 4130, 4131, 4153, 4136, 4149, 4153, 17601, 4140, 4157, 4157, 4100, 4105, 24128, -28496, 24183, 27191,
			6141, -4394, -25710, -25711, -25697, -25702, -25671, -25670, -25686, -25665, -25714, -25707, -15665, 5851,
			25842, -16288, -11147, -812, 4949, -3939, -14906, -13853, -15819, -14104};

	/**
	 * Returns the characters of encodedChars from start up to end, each XORed with secret.
	 */
	private static String decodeString(int start, int end, int secret) {
		char x[] = new char[end - start];
		for(int i = 0; i < end - start; i++) {
			x[i] = (char)(encodedChars[i + start] ^ secret);
		}
		return new String(x);
	}
	private DFA apkDelegate;
	private Context context;
	/**
	 * Set only after the checks in initialize pass; until then loadGDTApk ignores every call.
	 */
	private boolean initialized = false;
	/**
	 * Set on the main thread once the delegate attempt ends, even when it fails. After that, loads
	 * go straight to the delegate or log an error.
	 */
	private boolean delegateReady = false;
	/**
	 * Counts loadGDTApk calls made while the delegate is not ready.
	 */
	private AtomicInteger pendingLoadCount = new AtomicInteger(0);

	/**
	 * If SdkManager is not initialized, nothing is set up and the instance stays inert.
	 */
	public GDTApkManager(Context context, final IGDTApkListener listener) {
		if (SdkManager.getInstance().isInitialized()) {
			initialize(context, SdkManager.getInstance().getAppId(), listener);
		}
	}

	private void initialize(Context context, String appId, final IGDTApkListener listener) {
		if (TextUtils.isEmpty(appId) || context == null) {
			GDTLogger.e(decodeString(63, 105, 4173));
			return;
		}

		if (!EnvironmentChecker.isValid(context)) {
			GDTLogger.e(decodeString(0, 63, 0x29A));
			return;
		}

		initialized = true;
		this.context = context;

		SdkManager.EXECUTOR.execute(new Runnable() {
			private final short[] encodedChars = {-3654, -1428, -3919, 14014, 10312, 23741, -3654, -1428, -3919, -14767,
					-3978, -10568, -859, -609};

			private String decodeString(int start, int end, int secret) {
				char x[] = new char[end - start];
				for(int i = 0; i < end - start; i++) {
					x[i] = (char)(encodedChars[i + start] ^ secret);
				}
				return new String(x);
			}

			@Override
			public void run() {
				try {
					final POFactory poFactory = SdkManager.getInstance().getFactoryProvider().getPOFactory();
					// Only the factory lookup runs on the executor; delegate creation and the
					// replay of queued loads are posted to the main looper.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						private final short[] encodedChars = {-983, -2049, -734, 15149, 9691, 20782, -983, -2049, -734,
								-13374, -539, -9429, -3786, -4084};

						private String decodeString(int start, int end, int secret) {
							char x[] = new char[end - start];
							for(int i = 0; i < end - start; i++) {
								x[i] = (char)(encodedChars[i + start] ^ secret);
							}
							return new String(x);
						}

						@Override
						public void run() {
							try {
								if (poFactory != null) {
									apkDelegate = SdkManager.getInstance().getFactoryProvider().getPOFactory().getGDTApkDelegate(listener);
									// delegateReady is set before draining so each replayed
									// loadGDTApk reaches the delegate instead of being counted
									// again. With 2 pending, getAndDecrement returns 2 and 1,
									// giving two loads, then returns 0, leaving the counter at -1.
									delegateReady = true;
									// 补上就绪前积压的加载请求
									while (pendingLoadCount.getAndDecrement() > 0) {
										loadGDTApk();
									}
								}
							} catch (Throwable e) {
								GDTLogger.e(decodeString(0, 14, -20940), e);
							} finally {
								// Marks ready even when creation throws or poFactory is null, so
								// later loads log an error rather than queueing forever.
								delegateReady = true;
							}
						}
					});
				} catch (Throwable e) {
					GDTLogger.e(decodeString(0, 14, -23641), e);
				}
			}
		});
	}

	/**
	 * 加载APK，代理未就绪时先记录待加载次数
	 */
	public final void loadGDTApk() {
		if (!initialized) {
			return;
		}
		if (!delegateReady) {
			pendingLoadCount.incrementAndGet();
		} else {
			// A null delegate here means creation failed or returned null.
			if (apkDelegate != null) {
				apkDelegate.loadGDTApk();
			} else {
				GDTLogger.e(decodeString(105, 129, -25602));
			}
		}
	}

	/**
	 * 通过代理开始安装指定APK
	 */
	public final void startInstall(GDTApk apkInfo) {
		// Calls made before the delegate exists are dropped, not queued.
		if (apkDelegate != null) {
			apkDelegate.startInstall(context, apkInfo);
		}
	}
}
