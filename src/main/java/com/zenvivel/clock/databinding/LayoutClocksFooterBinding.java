/*
 * Binds the layout_clocks_footer layout, a RelativeLayout root holding one image view. inflate
 * creates the root and passes it to bind. bind reuses the root as itemLy, finds
 * shape_circle_gif_bg by id, and throws with that resource's name if the lookup returns null.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class LayoutClocksFooterBinding implements ViewBinding {
  /**
   * Read only by decodeString. bind XORs all 31 entries with one key to form the missing-view
   * message prefix.
   */
  private static short[] encodedChars = { 13399, 13427, 13417, 13417, 13427, 13428, 13437, 13370, 13416, 13439, 13419, 13423, 13427, 13416, 13439, 13438, 13370, 13420, 13427, 13439, 13421, 13370, 13421, 13427, 13422, 13426, 13370, 13395, 13406, 13344, 13370 };

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLy;

  @NonNull
  public final ImageView shapeCircleGifBg;

  private LayoutClocksFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLy, @NonNull ImageView shapeCircleGifBg) {
    this.rootView = rootView;
    this.itemLy = itemLy;
    this.shapeCircleGifBg = shapeCircleGifBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClocksFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClocksFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so that bind gets the layout root. When
    // attachToParent is true, parent must be non-null, because addView runs on it.
    View root = inflater.inflate(R.layout.layout_clocks_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClocksFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before the image lookup, so a root of the wrong type throws
      // ClassCastException rather than the missing-view exception.
      RelativeLayout itemLy = (RelativeLayout) rootView;

      // This is the only lookup, so any break reports shape_circle_gif_bg.
      id = R.id.shape_circle_gif_bg;
      ImageView shapeCircleGifBg = ViewBindings.findChildViewById(rootView, id);
      if (shapeCircleGifBg == null) {
        break missingId;
      }

      // itemLy and rootView are the same object, cast twice from the root.
      return new LayoutClocksFooterBinding((RelativeLayout) rootView, itemLy, shapeCircleGifBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the image view's full resource name.
    throw new NullPointerException(decodeString(0, 31, 13338).concat(missingId));
  }

  // XORs the slice [pos, len) of encodedChars with xorKey.
  private static String decodeString(int pos, int len, int xorKey) {
    // The buffer length is len - pos, which is 31 for this call, so the whole array is decoded.
    char[] decodedChars = new char[len - pos];
    for (int i = 0; i < len - pos; i++) {
      decodedChars[i] = (char) (encodedChars[pos + i] ^ xorKey);
    }
    return new String(decodedChars);
  }
}
