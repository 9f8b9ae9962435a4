/*
 * Holds process-wide state, set once by initEnvironment and read by getApplicationContext,
 * getApplicationName and isLargeScreen. It also offers helpers that close resources while
 * swallowing errors, set a runtime memory policy through reflection, and queue start-up work on
 * ThreadPool's default pool. initEnvironment must run before getApplicationContext or
 * isLargeScreen, or they throw. Fixed strings are decoded from encodedChars by XOR over a slice.
 */
package com.zenvivel.dtclock.thread;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.Closeable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Objects;

public class Utilities {

	static String sMainProcessName;
	static Context sApplicationContext;
	static String sAppliationName;
	private static Boolean sIsLargeScreen;


	public static void initEnvironment(Context context, String name, String mainProcessName) {
		sApplicationContext = context;
		sAppliationName = name;
		sMainProcessName = mainProcessName;
	}

	public static Context getApplicationContext() {
		if (sApplicationContext == null) {
			throw new IllegalStateException(decodeString(0, 41, -28237));
		}
		return sApplicationContext;
	}

	public static String getApplicationName() {
		return sAppliationName;
	}

	/**
	 * Both tasks go to ThreadPool's default pool, wrapped in ShowExceptionRunnable, so
	 * ThreadPool.startup must have run first. The two tasks may run at the same time and in either
	 * order.
	 */
	public static void runBackgroundInitializer() {
		ThreadPool.runOnPool(new Runnable() {
			@Override
			public void run() {
				DevicesUtils.getPhysicalMemoryKBs();
			}
		});

		ThreadPool.runOnPool(new Runnable() {
			@Override
			public void run() {
				MissedAPI.init();
			}
		});
	}

	public static void setVmMemoryPolicy() {
		// Any of the caught reflection failures ends the method quietly, so later steps are
		// skipped.
		try {
			// Loads a class by a decoded name through the system class loader. It then looks up
			// three public methods: one with no parameters, one taking a long and one taking a
			// float.
			Class<?> clazzVMRuntime = ClassLoader.getSystemClassLoader().loadClass(decodeString(48, 71, 5417));

			Method getRt = null;
			Method setTarget = null;
			Method setTargetRatio = null;

			getRt = clazzVMRuntime.getMethod(decodeString(71, 81, 5985));
			setTarget = clazzVMRuntime.getMethod(decodeString(81, 99, 2276), long.class);
			setTargetRatio = clazzVMRuntime.getMethod(decodeString(99, 123, 250), float.class);

			// Invoked with a null receiver, so the looked-up method must be static; its result is
			// the target of the two setters.
			Object vmRuntime = getRt.invoke(null, null);

			// 12 * 1024 * 1024 = 12582912 is boxed as an Integer, and reflection widens it to the
			// long parameter.
			setTarget.invoke(vmRuntime, 12 * 1024 * 1024); //12MB
			setTargetRatio.invoke(vmRuntime, 0.85f);

		} catch (ClassNotFoundException | SecurityException | NoSuchMethodException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
			// not available on this runtime; ignore
		}
	}

	public static boolean isSDCardMounted() {
		// Compares the current external storage state with a decoded constant by calling equals on
		// the returned state.
		return Environment.getExternalStorageState().equals(decodeString(41, 48, 5804));
	}

	/**
	 * Null is ignored, and any Throwable from close, Errors included, is swallowed; the Cursor and
	 * SQLiteDatabase overloads behave the same way.
	 */
	public static void silentlyClose(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Throwable t) {
				//do not care
			}
		}
	}

	public static void silentlyClose(Cursor cursor) {
		if (cursor != null) {
			try {
				cursor.close();
			} catch (Throwable t) {
				//do not care
			}
		}
	}

	public static void silentlyClose(SQLiteDatabase db) {
		if (db != null) {
			try {
				db.close();
			} catch (Throwable t) {
				//do not care
			}
		}
	}


	public static String getCurrentLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage();
    }

    public static boolean isLargeScreen() {
		if (sIsLargeScreen == null) {
			// Masks screenLayout down to its size bits. A large or xlarge layout caches true, and
			// normal or small caches false. The first call computes and stores the Boolean, and
			// later calls reuse it.
			int screenLayoutType = getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			sIsLargeScreen = (screenLayoutType == Configuration.SCREENLAYOUT_SIZE_LARGE || screenLayoutType == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		}
		return sIsLargeScreen;
	}

	/**
	 * The array must be non-empty, because the last element is read unconditionally. For {1, 2, 3}
	 * the loop builds "1,2," and the last step appends "3".
	 */
	public static void printArray(String tag, int[] array) {
		String a = "";
		for (int i = 0; i < array.length - 1; ++i)
			a += array[i] + ",";
		a += array[array.length - 1];
	}

	public static void printArray(String tag, float[] array) {
		String a = "";
		for (int i = 0; i < array.length - 1; ++i)
			a += array[i] + ",";
		a += array[array.length - 1];
	}

	public static void printArray(String tag, Object[] array) {
		String a = "";
		for (int i = 0; i < array.length - 1; ++i)
			a += Objects.toString(array[i]) + ",";
		a += Objects.toString(array[array.length - 1]);
	}

	public static boolean supportVelocityWithParam() {
		return true;
	}

	private static short[] encodedChars = { -28176, -28196, -28194, -28194, -28196, -28195, -28269, -28193, -28198,
                -28207, -28223, -28206, -28223, -28214, -28269, -28198, -28224, -28269, -28218, -28224, -28202,
                -28201, -28269, -28207, -28202, -28203, -28196, -28223, -28202, -28269, -28198, -28195, -28198,
                -28217, -28198, -28206, -28193, -28198, -28215, -28202, -28270, 5825, 5827, 5849, 5826, 5848,
                5833, 5832, 5453, 5448, 5445, 5471, 5440, 5442, 5383, 5466, 5456, 5466, 5469, 5452, 5444, 5383,
                5503, 5476, 5499, 5468, 5447, 5469, 5440, 5444, 5452, 5894, 5892, 5909, 5939, 5908, 5903, 5909,
                5896, 5900, 5892, 2199, 2177, 2192, 2217, 2189, 2186, 2189, 2185, 2193, 2185, 2220, 2177, 2181,
                2196, 2231, 2189, 2206, 2177, 137, 159, 142, 174, 155, 136, 157, 159, 142, 178, 159, 155, 138,
                175, 142, 147, 150, 147, 128, 155, 142, 147, 149, 148, };

	// Decodes an XOR-encoded slice of encodedChars.
	private static String decodeString(int start, int end, int delta) {
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i ++) {
			chars[i] = (char) ((int) encodedChars[start + i] ^ delta);
		}
		return new String(chars);
	}

}
