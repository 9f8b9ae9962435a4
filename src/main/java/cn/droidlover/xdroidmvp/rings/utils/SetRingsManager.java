/*
 * Makes an audio file the device's default ringtone, notification or alarm sound. setRing first
 * requires permission to write system settings. It then registers the file with MediaStore by
 * deleting any row for its path and inserting a fresh one, and points the requested default type
 * at the new content URI. Any other default that pointed at the replaced row is switched to the
 * new row as well. Column names, selections, log text and toasts all come from decrypt over the
 * encoded table.
 */
package cn.droidlover.xdroidmvp.rings.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

public class SetRingsManager {


  /**
   * Each string is addressed by a [start, end) range in decrypt calls, so editing this table
   * shifts every later range.
   */
  private static short[] encoded = new short[]{(short) -24996, (short) -24985, (short) -24990, (short) -24969, (short) -24990, (short) -25026, (short) -25055, (short) -25572, (short) -25571, (short) -25580, (short) -25571, (short) -25588, (short) -25571, (short) -25551, (short) -25572, (short) -25534, (short) -30238, (short) -30227, (short) -30233, (short) -30223, (short) -30228, (short) -30230, (short) -30233, (short) -30291, (short) -30224, (short) -30234, (short) -30217, (short) -30217, (short) -30230, (short) -30227, (short) -30236, (short) -30224, (short) -30291, (short) -30238, (short) -30240, (short) -30217, (short) -30230, (short) -30228, (short) -30227, (short) -30291, (short) -30258, (short) -30270, (short) -30259, (short) -30270, (short) -30268, (short) -30266, (short) -30244, (short) -30252, (short) -30255, (short) -30262, (short) -30249, (short) -30266, (short) -30244, (short) -30256, (short) -30266, (short) -30249, (short) -30249, (short) -30262, (short) -30259, (short) -30268, (short) -30256, (short) -17551, (short) -17568, (short) -17566, (short) -17558, (short) -17568, (short) -17562, (short) -17564, (short) -17605, (short) -27763, (short) -27722, (short) -27725, (short) -27738, (short) -27725, (short) -30483, (short) -30480, (short) -30483, (short) -30475, (short) -30468, (short) -28506, (short) -28510, (short) -28506, (short) -28498, (short) -28524, (short) -28481, (short) -28494, (short) -28485, (short) -28498, (short) -29735, (short) -29747, (short) -29732, (short) -29743, (short) -29737, (short) -29801, (short) -29735, (short) -29733, (short) -29733, (short) -27670, (short) -27664, (short) -27684, (short) -27663, (short) -27670, (short) -27667, (short) -27676, (short) -27657, (short) -27668, (short) -27667, (short) -27674, (short) -17122, (short) -17148, (short) -17112, (short) -17127, (short) -17128, (short) -17149, (short) -17122, (short) -17135, (short) -17122, (short) -17132, (short) -17130, (short) -17149, (short) -17122, (short) -17128, (short) -17127, (short) -31331, (short) -31353, (short) -31317, (short) -31339, (short) -31336, (short) -31339, (short) -31354, (short) -31335, (short) -32638, (short) -32616, (short) -32588, (short) -32634, (short) -32610, (short) -32616, (short) -32638, (short) -32632, (short) -18033, (short) -17996, (short) -17999, (short) -18012, (short) -17999, (short) -17939, (short) -17937, (short) -28600, (short) -28546, (short) -28557, (short) -28244, (short) -28246, (short) -28276, (short) -28288, (short) -28280, (short) -28225, (short) -28284, (short) -28285, (short) -28278, (short) -18366, (short) 13452, (short) -16292, (short) 10955, (short) 11181, (short) 11249, (short) -6206, (short) -8926, (short) -4691, (short) 16435, (short) 2068, (short) -828, (short) 5040, (short) -2993, (short) 5993, (short) -9382, (short) -7750, (short) -11979, (short) 31915, (short) 4387, (short) -6669, (short) -520, (short) -4184, (short) 3678, (short) -15763, (short) -1907, (short) -14334, (short) 26012};

  /**
   * type should be RingtoneManager.TYPE_RINGTONE, TYPE_NOTIFICATION or TYPE_ALARM. Any other value
   * still re-registers the file and writes all three defaults, but no type is selected by type and
   * no toast appears.
   */
  public static void setRing(Context context, int type, String path, String title) {
    String existingRowId = "";
    // where is later joined with the absolute path to form the delete selection, and message
    // prefixes the log line.
    String where = decrypt(0, 7, -25085);
    String message = decrypt(7, 16, -25480);
    // Below API 23 the method returns at once and changes nothing. From API 23 on, without the
    // write-settings grant, the user is sent to a settings screen for this package and the method
    // returns, so the caller must call setRing again once the grant exists.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (!Settings.System.canWrite(context)) {
        Intent intent = new Intent(decrypt(16, 61, -30333));
        intent.setData(Uri.parse(decrypt(61, 69, -17663) + context.getPackageName()));
        // NEW_TASK lets a non-Activity context start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return;
      }
    } else {
      return;
    }

    // The current defaults are read before any MediaStore change, so they can later be compared
    // with the ID of the replaced row.
    Uri oldRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
    Uri oldNotificationUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
    Uri oldAlarmUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);

    File sdfile = new File(path);
    ContentValues values = new ContentValues();
    // Row values are the absolute file path, the title, a decoded value under one decoded column,
    // and true under four decoded flag columns.
    values.put(decrypt(69, 74, -27694), sdfile.getAbsolutePath());
    values.put(decrypt(74, 79, -30567), title);
    values.put(decrypt(79, 88, -28469), decrypt(88, 97, -29768));
    values.put(decrypt(97, 108, -27773), true);
    values.put(decrypt(108, 123, -17033), true);
    values.put(decrypt(123, 131, -31244), true);
    values.put(decrypt(131, 139, -32533), true);

    // getContentUriForPath picks the MediaStore audio table that matches where the file is stored.
    Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdfile.getAbsolutePath());
    Uri newUri = null;
    // Any exception from the query, the delete or the insert, including a null cursor, is caught
    // and printed. newUri then stays null and no default is changed.
    try {
      // Looks for an existing row using a decoded selection, with path bound as its only argument.
      Cursor cursor = context.getContentResolver().query(uri, null, decrypt(139, 146, -17968), new String[]{
          path}, null);
      // existingRowId keeps the decoded column of the existing row for this path. It stays "" when
      // no row matches.
      if (cursor.moveToFirst()) {
        existingRowId = cursor.getString(cursor.getColumnIndex(decrypt(146, 149, -28649)));
      }
      Log.e(decrypt(149, 158, -28179), message + existingRowId);
      // The old row is deleted before the insert, so the file ends up with a single row. The
      // selection is a decoded prefix, the absolute path and a decoded suffix concatenated, with
      // null selection arguments.
      context.getContentResolver().delete(uri, where + sdfile.getAbsolutePath() + decrypt(158, 159, -18336), null);
      // insert returns the content URI of the new row, or null when the provider added nothing.
      newUri = context.getContentResolver().insert(uri, values);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Defaults are rewritten only when the insert produced a URI.
    if (newUri != null) {
      String oldRingtoneLastPath = "";
      // An absent old default leaves "". When no row matched either, "" equals existingRowId, so
      // that type also switches to newUri.
      if (oldRingtoneUri != null) oldRingtoneLastPath = oldRingtoneUri.getLastPathSegment();
      String oldNotificationLastPath = "";
      if (oldNotificationUri != null)
        oldNotificationLastPath = oldNotificationUri.getLastPathSegment();
      String oldAlarmLastPath = "";
      if (oldAlarmUri != null) oldAlarmLastPath = oldAlarmUri.getLastPathSegment();
      // A type is switched when it is the requested one or its old default's last segment matches
      // existingRowId. For example, an old URI ending in "57" with existingRowId "57" moves to
      // newUri.
      Uri ringtoneDefaultUri = type == RingtoneManager.TYPE_RINGTONE || oldRingtoneLastPath.equals(
          existingRowId) ? newUri : oldRingtoneUri;
      Uri notificationDefaultUri = type == RingtoneManager.TYPE_NOTIFICATION || oldNotificationLastPath.equals(
          existingRowId) ? newUri : oldNotificationUri;
      Uri alarmDefaultUri = type == RingtoneManager.TYPE_ALARM || oldAlarmLastPath.equals(existingRowId)
          ? newUri : oldAlarmUri;
      // All three defaults are written every time; a type that is not switched gets its old URI
      // written back.
      RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE,
          ringtoneDefaultUri);
      RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION,
          notificationDefaultUri);
      RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, alarmDefaultUri);
      // Picks a nine-character decoded message by type and shows it through the application
      // context. Any other type value matches no case and shows nothing.
      switch (type) {
        case RingtoneManager.TYPE_RINGTONE:
          Toast.makeText(context.getApplicationContext(), decrypt(177, 186, -25955),
              Toast.LENGTH_SHORT).show();
          break;
        case RingtoneManager.TYPE_NOTIFICATION:
          Toast.makeText(context.getApplicationContext(), decrypt(168, 177, -31830),
              Toast.LENGTH_SHORT).show();
          break;
        case RingtoneManager.TYPE_ALARM:
          Toast.makeText(context.getApplicationContext(), decrypt(159, 168, -16590),
              Toast.LENGTH_SHORT).show();
          break;
      }
    }
  }

  // XOR-decodes a slice of the encoded table with the given key.
  private static String decrypt(int startIndex, int endIndex, int key) {
    // The result has endIndex - startIndex chars; for example, range 0..7 gives seven. A range
    // outside the table throws ArrayIndexOutOfBoundsException.
    char[] result = new char[endIndex - startIndex];
    for (int i = 0; i < (endIndex - startIndex); i++) {
      result[i] = (char) (encoded[startIndex + i] ^ key);
    }
    return new String(result);
  }

}
