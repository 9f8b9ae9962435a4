/*
 * Static Android helpers for user actions and for inspecting OkHttp requests: copying text to the
 * clipboard, opening a URL, sharing text or an image through a chooser, testing whether a
 * MediaType is textual, and reading a request body as UTF-8. Every literal the methods need, such
 * as intent actions, MIME types, extra keys and toast messages, is rebuilt at call time by decrypt
 * from a slice of the shared encoded table. Each call site therefore passes a start, an end and a
 * key that must match that table. The methods keep no state beyond the table.
 */
package cn.droidlover.xdroidmvp.rings.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;

import okio.Buffer;

public class AppKit {

  /**
   * Read only through decrypt, where each caller's [start, end) range selects one string.
   * Inserting or removing entries shifts every later range, so all calls that use those ranges
   * must change together.
   */
  private static short[] encoded = new short[]{(short) 3489, (short) 3517, (short) 3519, (short) 3511, (short) 3494, (short) 3514, (short) 3515, (short) 3516, (short) 3509, (short) 3570, (short) 3511, (short) 3488, (short) 3488, (short) 3517, (short) 3488, (short) 3570, (short) 3493, (short) 3514, (short) 3511, (short) 3516, (short) 3570, (short) 3489, (short) 3514, (short) 3517, (short) 3493, (short) 3570, (short) 3488, (short) 3511, (short) 3491, (short) 3495, (short) 3511, (short) 3489, (short) 3494, (short) 3472, (short) 3517, (short) 3510, (short) 3499, (short) 3580, (short) 17304, (short) 17303, (short) 17298, (short) 17291, (short) 17305, (short) 17300, (short) 17306, (short) 17289, (short) 17311, (short) 22343, (short) 22363, (short) 22349, (short) 22352, (short) 22358, (short) 22363, (short) 22368, (short) 22364, (short) 22352, (short) 22351, (short) 22342, (short) 2235, (short) 896, (short) 13222, (short) 809, (short) 9586, (short) 9571, (short) 9598, (short) 9586, (short) 431, (short) 438, (short) 426, (short) 427, (short) 9683, (short) 9670, (short) 9671, (short) 14248, (short) 14260, (short) 14253, (short) 14252, (short) 9213, (short) 9199, (short) 9192, (short) 9212, (short) 9187, (short) 9199, (short) 9213, (short) 9186, (short) 9214, (short) 9191, (short) 9190, (short) -215, (short) -218, (short) -212, (short) -198, (short) -217, (short) -223, (short) -212, (short) -154, (short) -223, (short) -218, (short) -196, (short) -211, (short) -218, (short) -196, (short) -154, (short) -215, (short) -213, (short) -196, (short) -223, (short) -217, (short) -218, (short) -154, (short) -226, (short) -255, (short) -243, (short) -225, (short) -31136, (short) -17613, (short) -17150, (short) 26902, (short) -21835, (short) 6975, (short) -30574, (short) -31942, (short) -18468, (short) -31136, (short) -17613, (short) -27977, (short) -17753, (short) -28389, (short) 26195, (short) 26204, (short) 26198, (short) 26176, (short) 26205, (short) 26203, (short) 26198, (short) 26140, (short) 26203, (short) 26204, (short) 26182, (short) 26199, (short) 26204, (short) 26182, (short) 26140, (short) 26195, (short) 26193, (short) 26182, (short) 26203, (short) 26205, (short) 26204, (short) 26140, (short) 26209, (short) 26231, (short) 26236, (short) 26230, (short) 26594, (short) 26605, (short) 26599, (short) 26609, (short) 26604, (short) 26602, (short) 26599, (short) 26541, (short) 26602, (short) 26605, (short) 26615, (short) 26598, (short) 26605, (short) 26615, (short) 26541, (short) 26598, (short) 26619, (short) 26615, (short) 26609, (short) 26594, (short) 26541, (short) 26576, (short) 26583, (short) 26577, (short) 26566, (short) 26562, (short) 26574, (short) 23251, (short) 23255, (short) 23259, (short) 23261, (short) 23263, (short) 23189, (short) 23248, (short) 23242, (short) 23263, (short) 23261, (short) 13026, (short) 11855, (short) 13850, (short) 4771, (short) 10131, (short) 10140, (short) 10134, (short) 10112, (short) 10141, (short) 10139, (short) 10134, (short) 10204, (short) 10139, (short) 10140, (short) 10118, (short) 10135, (short) 10140, (short) 10118, (short) 10204, (short) 10131, (short) 10129, (short) 10118, (short) 10139, (short) 10141, (short) 10140, (short) 10204, (short) 10145, (short) 10167, (short) 10172, (short) 10166, (short) 5647, (short) 5662, (short) 5635, (short) 5647, (short) 5716, (short) 5643, (short) 5655, (short) 5658, (short) 5650, (short) 5653, (short) 362, (short) 357, (short) 367, (short) 377, (short) 356, (short) 354, (short) 367, (short) 293, (short) 354, (short) 357, (short) 383, (short) 366, (short) 357, (short) 383, (short) 293, (short) 366, (short) 371, (short) 383, (short) 377, (short) 362, (short) 293, (short) 344, (short) 350, (short) 329, (short) 321, (short) 334, (short) 328, (short) 351, (short) 21934, (short) 18691, (short) 8519, (short) 8520, (short) 8514, (short) 8532, (short) 8521, (short) 8527, (short) 8514, (short) 8456, (short) 8527, (short) 8520, (short) 8530, (short) 8515, (short) 8520, (short) 8530, (short) 8456, (short) 8515, (short) 8542, (short) 8530, (short) 8532, (short) 8519, (short) 8456, (short) 8562, (short) 8547, (short) 8574, (short) 8562};

  /**
   * Looks up a system service by a decoded name and casts the result to ClipboardManager. It then
   * replaces the primary clip with a plain-text clip that carries text under a decoded label, and
   * shows a short toast. A service of another type fails the cast with ClassCastException.
   */
  public static void copyToClipBoard(Context ctx, String text) {
    ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(decrypt(38, 47, 17403));
    cmb.setPrimaryClip(ClipData.newPlainText(decrypt(47, 58, 22335), text));
    Toast.makeText(ctx, decrypt(58, 62, 20918), Toast.LENGTH_SHORT).show();
  }

  /**
   * Builds an implicit intent from a decoded action, with the parsed url as its data.
   */
  public static void openInBrowser(Context ctx, String url) {
    Intent intent = new Intent();
    intent.setAction(decrypt(88, 114, -184));
    intent.setData(Uri.parse(url));
    // resolveActivity returns null when no installed activity handles the intent. Checking first
    // avoids the ActivityNotFoundException that startActivity would throw, and a decoded toast is
    // shown instead.
    if (intent.resolveActivity(ctx.getPackageManager()) != null) {
      ctx.startActivity(intent);
    } else {
      Toast.makeText(ctx, decrypt(114, 128, -7117), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Puts text into an intent with a decoded action and MIME type, and starts it through a chooser.
   */
  public static void shareText(Context ctx, String text) {
    Intent share_intent = new Intent(decrypt(195, 221, 10226));
    share_intent.setType(decrypt(221, 231, 5755));
    String extraName = decrypt(231, 259, 267);
    // One decoded string serves both as the value of a decoded extra key and as the chooser title,
    // so the two always change together.
    String chooserTitle = decrypt(259, 261, 1960);
    share_intent.putExtra(extraName, chooserTitle);
    share_intent.putExtra(decrypt(261, 286, 8486), text);
    // The flag goes on the inner share intent; the chooser built from that intent is what
    // startActivity receives.
    share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ctx.startActivity(Intent.createChooser(share_intent, chooserTitle));
  }

  /**
   * Sends imgUri as a decoded extra on an intent with a decoded action and MIME type, through a
   * chooser with a decoded title. Unlike shareText, no task flag is set here.
   */
  public static void shareImage(Context ctx, Uri imgUri) {
    Intent shareIntent = new Intent();
    shareIntent.setAction(decrypt(128, 154, 26162));
    shareIntent.putExtra(decrypt(154, 181, 26499), imgUri);
    shareIntent.setType(decrypt(181, 191, 23226));
    ctx.startActivity(Intent.createChooser(shareIntent, decrypt(191, 195, 24804)));
  }

  /**
   * Returns true when the top-level type equals one decoded value, or when the subtype equals any
   * of four decoded values. Otherwise it returns false. Every comparison is exact and
   * case-sensitive, because it uses String.equals.
   */
  public static boolean isText(MediaType mediaType) {
    if (mediaType.type() != null && mediaType.type().equals(decrypt(62, 66, 9478))) {
      return true;
    }
    // The subtype is checked only when the type test has not already returned true. Its null check
    // keeps equals from being called on null.
    if (mediaType.subtype() != null) {
      if (mediaType.subtype().equals(decrypt(66, 70, 453))
          || mediaType.subtype().equals(decrypt(70, 73, 9643))
          || mediaType.subtype().equals(decrypt(73, 77, 14272))
          || mediaType.subtype().equals(decrypt(77, 88, 9098))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Writes the request body into an okio Buffer and returns the buffered bytes decoded as UTF-8.
   */
  public static String bodyToString(final Request request) {
    try {
      // The body comes from a request rebuilt with newBuilder().build(), which keeps the original
      // request's body.
      final Request copy = request.newBuilder().build();
      final Buffer buffer = new Buffer();
      copy.body().writeTo(buffer);
      return buffer.readUtf8();
    } catch (final IOException e) {
      // An IOException while writing the body gives a fixed decoded string instead of propagating.
      return decrypt(0, 38, 3538);
    }
  }

  // XOR-decodes a slice of the encoded table with the given key.
  private static String decrypt(int startIndex, int endIndex, int key) {
    // The result has endIndex - startIndex chars; for example, range 0..38 gives 38 chars. Each
    // char is the table entry XORed with the key and narrowed to 16 bits, so negative shorts and
    // negative keys still produce valid chars.
    char[] result = new char[endIndex - startIndex];
    for (int i = 0; i < (endIndex - startIndex); i++) {
      result[i] = (char) (encoded[startIndex + i] ^ key);
    }
    return new String(result);
  }

}
