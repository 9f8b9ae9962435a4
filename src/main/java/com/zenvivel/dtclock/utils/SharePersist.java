/*
 * Offers a lazily created shared instance that reads and writes string and long values in private
 * SharedPreferences. Each accessor gets its preference file name from its own getString slice of
 * the encoded table. Writes use commit, so they block until the value is stored and return whether
 * the write succeeded. Reads return "" or 0 when a key is absent. FILE_NAME is filled once at
 * class load from the last eight table entries.
 */
package com.zenvivel.dtclock.utils;

import android.content.Context;

public class SharePersist {
    public static String FILE_NAME;
    private static short[] encoded = new short[]{-25095, -25119, -25105, -25101, -25112, -25111, -25119, -25117, 15343, 15351, 15353, 15333, 15358, 15359, 15351, 15349, -16719, -16727, -16729, -16709, -16736, -16735, -16727, -16725, -4788, -4780, -4774, -4794, -4771, -4772, -4780, -4778, 19527, 19551, 19537, 19533, 19542, 19543, 19551, 19549};
    /**
     * Holds the instance that getInstance creates on its first call and returns from then on.
     */
    private static SharePersist sharePersist = null;

    static {
        FILE_NAME = getString(32, 40, 19474);
    }

    public static SharePersist getInstance() {
        if (sharePersist == null) {
            sharePersist = new SharePersist();
        }
        return sharePersist;
    }

    /**
     * Returns false when commit reports a failed write; the caller must check it.
     */
    public boolean put(Context context, String key, String value) {
        return context.getSharedPreferences(getString(16, 24, -16668), Context.MODE_PRIVATE).edit().putString(key, value)
                .commit();
    }

    public boolean putLong(Context context, String key, long value) {
        return context.getSharedPreferences(getString(24, 32, -4839), Context.MODE_PRIVATE).edit().putLong(key, value)
                .commit();
    }

    /**
     * An absent key reads as 0, so a stored 0 cannot be told apart from a missing value.
     */
    public long getLong(Context context, String key) {
        return context.getSharedPreferences(getString(8, 16, 15290), Context.MODE_PRIVATE).getLong(key, 0);
    }

    /**
     * An absent key reads as "", which matches a stored empty string.
     */
    public String get(Context context, String key) {
        return context.getSharedPreferences(getString(0, 8, -25172), Context.MODE_PRIVATE).getString(key,
                "");
    }

    /**
     * Each char is encoded[start + i] XORed with key; every slice used in this class spans eight
     * entries, for example (16, 24) gives an 8-char name.
     */
    private static String getString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (encoded[start + i] ^ key);
        }

        return new String(cs);
    }
}
