/*
 * Reads one column value for a content Uri: it queries the ContentResolver with a single-column
 * projection, takes the first row and returns that column's string. The column name is rebuilt at
 * runtime by XOR-decoding a slice of a private short table.
 */
package com.zenvivel.dtcommon.utils

import android.content.Context
import android.net.Uri

object ImageUtils {

    fun getPathByUri(context: Context, uri: Uri):String {
        // The only column requested is elements 10 to 14 of encodedStrings, each XORed with 13539.
        val projection = arrayOf(decodeString(10, 15, 13539))
        val cursor = context.contentResolver?.query(uri, projection, null, null, null)
        cursor!!.moveToFirst()
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks that column.
        val imageIndex = cursor.getColumnIndexOrThrow(projection[0])
        val imagePath = cursor.getString(imageIndex)
        cursor.close()
        return imagePath
    }

    private val encodedStrings = shortArrayOf(
        6740, 6744, 6745, 6723, 6738, 6735,
        6723, 11742, 11737, 11714, 13500, 13447,
        13442, 13463, 13442, 12056, 12060, 12048,
        12054, 12052, 12065, 12048, 12037, 12057
    )

    // XOR-decodes the slice [start, end) of encodedStrings with the given key
    private fun decodeString(start: Int, end: Int, key: Int): String {
        val decodedString = CharArray(end - start)
        for (index in 0 until end - start) {
            decodedString[index] = (encodedStrings[start + index].toInt() xor key).toChar()
        }
        return String(decodedString)
    }


}
