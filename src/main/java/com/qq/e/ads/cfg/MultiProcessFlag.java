/*
 * Holds a process-wide multi-process flag that can be set only once. Later setMultiProcess calls
 * keep the first value and log a warning. isMultiProcess returns false until the first set.
 */
package com.qq.e.ads.cfg;

import com.qq.e.comm.util.GDTLogger;

public class MultiProcessFlag {

	private static boolean multiProcess;
	private static boolean multiProcessSet;
	private static short[] encodedChars = {-8754, -8714, -8721, -8713, -8726, -8749, -8719, -8724, -8736, -8730, -8720, -8720,
			-8763, -8721, -8734, -8732, -32655, -23732, 22077, -23827, 21060, 8847, -29682, -18782, 22077, -23827,
			-18333, -18229};

	/**
	 * Builds a string from encodedChars[x] up to, but not including, encodedChars[n], XORing each
	 * with k. x must not exceed n.
	 */
	private static String decodeString(int x, int n, int k) {
		char p[] = new char[n - x];
		for(int i = 0; i < n - x; i++) {
			p[i] = (char)(encodedChars[x + i] ^ k);
		}
		return new String(p);
	}

	public static boolean isMultiProcess() {
		return multiProcess;
	}

	public static void setMultiProcess(boolean multiProcess) {
		// 仅首次调用生效
		if (!multiProcessSet) {
			multiProcessSet = true;
			MultiProcessFlag.multiProcess = multiProcess;
		} else {
			GDTLogger.w(decodeString(0, 28, -8829));
		}
	}
}
