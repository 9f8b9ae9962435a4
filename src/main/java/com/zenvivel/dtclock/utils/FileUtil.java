/*
 * Checks whether the file behind an alarm sound Uri exists on storage. A Uri whose text starts
 * with a decoded prefix is treated as a plain path and checked with File.exists. Any other Uri is
 * queried through a ContentResolver for one decoded column, and the rows are walked until one
 * names an existing file. The two overloads differ in where the ContentResolver comes from and in
 * the encoded ranges they decode.
 */
package com.zenvivel.dtclock.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

public class FileUtil {
    
    
    private static short[] encodedStrings = {-23198, -23234, -23239, -23262, -23233, -23252, -23254, -23256, -16438, -16399, -16396, -16415, -16396, -16716, -16664, -16657, -16652, -16663, -16646, -16644, -16642, -18871, -18830, -18825, -18846, -18825};
    
    public static boolean checkFileIsExist(Context context, Uri alarmSound) {
        if (alarmSound.toString()
                .startsWith(decodeString(13, 21, -16741))) {
            // The whole Uri text, prefix included, is used as the path.
            File file = new File(alarmSound.toString());
            return file.exists();
        }
        Cursor cursor = null;
        String[] columns = new String[1];
        columns[0] = decodeString(21, 26, -18922);
        // A failing query is only printed; the cursor stays null and the method returns false.
        try {
            ContentResolver content =
                    context.getContentResolver();
            cursor =
                    content.query(alarmSound, columns,
                            null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                
                // getColumnIndexOrThrow throws IllegalArgumentException when the result lacks the
                // column, and that exception is not caught here.
                int column_index = cursor.getColumnIndexOrThrow(columns[0]);
                boolean isok=false;
                // One existing row is enough. The loop breaks on the first one, and the cursor is
                // closed after the loop in either case.
                do {
                    String path = cursor.getString(column_index);
                    File file = new File(path);
                    
                    if (file.exists()) {
                        isok=true;
                        break;
                    }
                }
                while (cursor.moveToNext());
    
                cursor.close();
                
                return isok;
            }
            else {
                
                // An empty result also closes the cursor and counts as missing.
                cursor.close();
                
                return false;
            }
        } else {
            return false;
        }
    }
    
    /**
     * Same checks as the Context overload, but the resolver is passed in directly.
     */
    public static boolean checkFileIsExist(ContentResolver contentResolver, Uri alarmSound) {
        if (alarmSound.toString()
                .startsWith(decodeString(0, 8, -23219))) {
            File file = new File(alarmSound.toString());
            return file.exists();
        }
        Cursor cursor = null;
        String[] columns = new String[1];
        columns[0] = decodeString(8, 13, -16491);
        try {
            cursor =
                    contentResolver.query(alarmSound, columns,
                            null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
    
                int column_index = cursor.getColumnIndexOrThrow(columns[0]);
    
    
                do {
                    String path = cursor.getString(column_index);
                    File file = new File(path);
    
                    // The cursor is closed before returning true from inside the loop.
                    if (file.exists()) {
                        cursor.close();
                        return true;
                    }
                }
                while (cursor.moveToNext());
    
                // When no row names an existing file, a failure while closing is printed and the
                // method still returns false.
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
    
    
                return false;
            
            } else {
            
                cursor.close();
            
                return false;
            }
        } else {
            return false;
        }
    }
    
    /**
     * XORs the encodedStrings range from start up to end - 1 with key and stores it as chars.
     */
    private static String decodeString(int start, int end, int key) {
        char[] dstText = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            dstText[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(dstText);
    }
    
}
