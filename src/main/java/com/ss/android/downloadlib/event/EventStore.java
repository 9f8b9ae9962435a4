/*
 * Keeps a small SQLite record of id and value pairs through a lazily created singleton that opens
 * its database once via DatabaseHelper. saveRecord pulls one string field out of a JSON payload,
 * inserts it with the id and the current time, then calls deleteOldRecords. hasRecentRecord counts
 * rows matching a cutoff of now minus 14 days, the id and a JSON field. Each record method first
 * checks that the database opened and is still open, that the id is positive and that the JSON is
 * non-empty, and it swallows exceptions instead of throwing. Two further methods expose global
 * integer settings.
 */
package com.ss.android.downloadlib.event;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.monitor.ErrorReporter;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.json.JSONObject;

public class EventStore {
    private static short[] encoded = {7179, 7204, 7201, 7211, 7203, 7181, 7230, 7213, 7206, 7228, 7168, 7213, 7204, 7224, 7213, 7226, 6419, 6404, 6416, 6462, 6408, 6405, 10772, 10761, 10765, 10757, 10816, 10844, 10816, 10847, 10816, 10785, 10798, 10788, 10816, 10753, 10756, 10815, 10761, 10756, 10816, 10845, 10816, 10847, 10816, 10785, 10798, 10788, 10816, 10770, 10757, 10769, 10815, 10761, 10756, 10816, 10845, 10816, 10847, 2619, 2612, 2609, 2619, 2611, 2567, 2621, 2606, 2621, 2614, 2604, 1548, 1563, 1551, 1569, 1559, 1562, 6426, 6431, 6436, 6418, 6431, 4854, 4843, 4847, 4839, 6346, 6341, 6336, 6346, 6338, 6390, 6348, 6367, 6348, 6343, 6365, 6558, 6545, 6548, 6558, 6550, 6562, 6552, 6539, 6552, 6547, 6537, 6562, 6542, 6538, 6548, 6537, 6558, 6549, 1675, 1692, 1672, 1702, 1680, 1693, 9460, 9449, 9453, 9445, 9376, 9406, 9376, 9407, 9376, 9409, 9422, 9412, 9376, 9441, 9444, 9439, 9449, 9444, 9376, 9405, 9376, 9407, 9376, 9409, 9422, 9412, 9376, 9458, 9445, 9457, 9439, 9449, 9444, 9376, 9405, 9376, 9407, 187, 180, 177, 187, 179, 135, 189, 174, 189, 182, 172, 2064, 2079, 2074, 2064, 2072, 2092, 2070, 2053, 2070, 2077, 2055, 2092, 2048, 2052, 2074, 2055, 2064, 2075};
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed store.
     */
    private static volatile EventStore instance;
    /**
     * Stays null if opening failed in the constructor; the record methods then return without
     * doing anything.
     */
    private SQLiteDatabase database;

    // XOR-decodes the entries [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static EventStore getInstance() {
        if (instance == null) {
            synchronized (EventStore.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // building a store and opening the database twice.
                if (instance == null) {
                    instance = new EventStore();
                }
            }
        }
        return instance;
    }

    private EventStore() {
        DatabaseHelper databaseHelper = new DatabaseHelper(AdDownloadRuntime.getContext());
        try {
            // Any Throwable is reported and swallowed, so the singleton still exists with a null
            // database and its record methods become no-ops.
            this.database = databaseHelper.getWritableDatabase();
        } catch (Throwable throwable) {
            ErrorReporter.getInstance().reportException(throwable, decode(0, 16, 7240));
        }
    }

    public boolean isModeOneEnabled() {
        // A missing setting defaults to 0, so this is false unless the value is exactly 1.
        return DownloadSetting.obtainGlobal().optInt(decode(96, 114, 6653), 0) == 1;
    }

    public boolean isModeTwoEnabled() {
        // Only the value 2 turns this on, unlike the value 1 checked by isModeOneEnabled; the
        // default 0 gives false.
        return DownloadSetting.obtainGlobal().optInt(decode(168, 186, 2163), 0) == 2;
    }

    public void saveRecord(long id, String jsonString) {
        // The same decoded name serves as the JSON field to read and as the column the value is
        // stored in.
        String key = decode(70, 76, 1662);
        SQLiteDatabase db = this.database;
        // Invalid input returns silently; a zero or negative id is rejected.
        if (db != null && db.isOpen() && id > 0 && !TextUtils.isEmpty(jsonString)) {
            try {
                String value = new JSONObject(jsonString).optString(key);
                // optString returns an empty string for a missing field, so such a payload stores
                // nothing and also skips the cleanup below.
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                ContentValues contentValues = new ContentValues();
                contentValues.put(decode(76, 81, 6523), Long.valueOf(id));
                contentValues.put(key, value);
                // Wall-clock time in epoch milliseconds.
                contentValues.put(decode(81, 85, 4738), Long.valueOf(System.currentTimeMillis()));
                this.database.insert(decode(85, 96, 6313), null, contentValues);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when parsing or the insert threw, because the catch falls through; it
            // parses the JSON again on its own.
            deleteOldRecords(id, jsonString);
        }
    }

    public boolean hasRecentRecord(long id, String jsonString) {
        Cursor cursor = null;
        SQLiteDatabase db = this.database;
        // Same guards as saveRecord; every failure answers false, meaning no recent record.
        if (db == null || !db.isOpen() || id <= 0 || TextUtils.isEmpty(jsonString)) {
            return false;
        }
        try {
            String value = new JSONObject(jsonString).optString(decode(114, 120, 1785));
            if (TextUtils.isEmpty(value)) {
                return false;
            }
            // The three arguments bind in order as cutoff, id and value; at now =
            // 2,000,000,000,000 the cutoff is 1,998,790,400,000.
            String where = decode(120, 157, 9344);
            // 1209600000 ms is 14 days
            String[] selectionArgs = {String.valueOf(System.currentTimeMillis() - 1209600000), String.valueOf(id), value};
            // Only the row count is used, so the projected columns are never read.
            cursor = this.database.query(decode(157, 168, 216), DatabaseHelper.columnNames, where, selectionArgs, null, null, null, null);
            return cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The finally block closes the cursor on every path that opened one, including the
            // return inside try.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Called from saveRecord after an insert attempt; it repeats the guards because it parses the
     * JSON separately.
     */
    private void deleteOldRecords(long id, String jsonString) {
        SQLiteDatabase db = this.database;
        if (db == null || !db.isOpen() || id <= 0 || TextUtils.isEmpty(jsonString)) {
            return;
        }
        try {
            String value = new JSONObject(jsonString).optString(decode(16, 22, 6497));
            if (TextUtils.isEmpty(value)) {
                return;
            }
            // Its arguments bind in the same cutoff, id, value order as in hasRecentRecord, so the
            // decoded clause must take three placeholders in that order.
            String whereClause = decode(22, 59, 10848);
            // 1209600000 ms is 14 days
            String[] whereArgs = {String.valueOf(System.currentTimeMillis() - 1209600000), String.valueOf(id), value};
            this.database.delete(decode(59, 70, 2648), whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
