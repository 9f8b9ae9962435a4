package com.zenvivel.dtclock.utils;

import android.content.SharedPreferences;

/**
 * 异步提交 SharedPreferences 的修改
 */
public class SharedPreferencesCompat {

    /**
     * apply returns at once and writes to disk later, so no write failure is reported here.
     */
    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
