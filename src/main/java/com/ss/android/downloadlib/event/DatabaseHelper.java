/*
 * Opens a SQLite database whose file name, schema statement and column names are kept as
 * XOR-encoded char tables and decoded when needed. columnNames is built once, when the class is
 * initialized, from four slices of the table. The constructor passes version 1, so onCreate runs
 * its decoded statement when the database file is first created, and onUpgrade is reached only if
 * that version number rises.
 */
package com.ss.android.downloadlib.event;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Each decode call names a half-open slice of this one table plus a key, so changing any
     * entry's position or a slice's length means updating the indices at every call that reads it.
     */
    private static short[] encoded = {4379, 4364, 4376, 4406, 4352, 4365, 4948, 4937, 4941, 4933, 71, 113, 124, 10245, 10240, 10299, 10253, 10240, 7587, 7596, 7593, 7587, 7595, 7583, 7589, 7606, 7589, 7598, 7604, 29028, 29045, 29026, 29030, 29043, 29026, 28935, 29043, 29030, 29029, 29035, 29026, 28935, 29038, 29025, 28935, 29033, 29032, 29043, 28935, 29026, 29055, 29038, 29044, 29043, 29044, 28935, 28996, 29003, 29006, 28996, 29004, 29048, 28994, 29009, 28994, 29001, 29011, 28943, 29048, 29006, 28995, 28935, 29038, 29033, 29043, 29026, 29024, 29026, 29045, 28935, 29047, 29045, 29038, 29034, 29030, 29045, 29054, 28935, 29036, 29026, 29054, 28935, 29030, 29042, 29043, 29032, 29038, 29033, 29028, 29045, 29026, 29034, 29026, 29033, 29043, 28939, 28998, 28995, 29048, 29006, 28995, 28935, 29038, 29033, 29043, 29026, 29024, 29026, 29045, 28939, 29013, 28994, 29014, 29048, 29006, 28995, 28935, 29043, 29026, 29055, 29043, 28939, 29011, 29006, 29002, 28994, 28935, 29038, 29033, 29043, 29026, 29024, 29026, 29045, 28942, -30399, -30377, -30390, -30379, -30427, -30383, -30396, -30393, -30391, -30400, -30427, -30388, -30397, -30427, -30400, -30371, -30388, -30378, -30383, -30378, -30427, -30362, -30359, -30356, -30362, -30354, -30374, -30368, -30349, -30368, -30357, -30351};
    /**
     * Package-visible so EventStore can pass it as a query projection; the order of the four
     * slices sets the column order.
     */
    static final String[] columnNames = {decode(10, 13, 24), decode(13, 18, 10340), decode(0, 6, 4457), decode(6, 10, 4896)};

    public DatabaseHelper(Context context) {
        // The null cursor factory gives default cursors; version 1 is compared with the stored
        // version to choose between onCreate and onUpgrade.
        super(context, decode(18, 29, 7616), null, 1);
    }

    // XOR-decodes the entries [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        // Length is end minus start, so decode(10, 13, 24) yields 3 chars; an end below start
        // throws NegativeArraySizeException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The cast keeps the low 16 bits, so negative entries and negative keys such as -30459
            // still produce valid chars.
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(decode(29, 145, 28967));
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL(decode(145, 177, -30459));
        // Calling onCreate after the decoded statement rebuilds the schema through the same
        // statement a fresh database uses.
        onCreate(database);
    }
}
