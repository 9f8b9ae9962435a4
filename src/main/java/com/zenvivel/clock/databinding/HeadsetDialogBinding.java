/*
 * Binds the four views of the headset dialog layout to public fields. Both inflate overloads end
 * in bind, which looks up each child by id in order, casts the root to RelativeLayout and only
 * then builds the instance. The first missing child ends the lookup with a NullPointerException
 * naming its resource.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

/**
 * HeadsetDialog 的 ViewBinding 类。
 */
public final class HeadsetDialogBinding implements ViewBinding {
  /**
   * Decoding table for decodeString, filled by the static initializer at class load.
   */
  private static short[] encodedChars;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headsetCloseClick;

  @NonNull
  public final ImageView headsetCloseImg;

  @NonNull
  public final LinearLayout headsetOpenClick;

  @NonNull
  public final ImageView headsetOpenImg;

  private HeadsetDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headsetCloseClick, @NonNull ImageView headsetCloseImg,
      @NonNull LinearLayout headsetOpenClick, @NonNull ImageView headsetOpenImg) {
    this.rootView = rootView;
    this.headsetCloseClick = headsetCloseClick;
    this.headsetCloseImg = headsetCloseImg;
    this.headsetOpenClick = headsetOpenClick;
    this.headsetOpenImg = headsetOpenImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadsetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadsetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only provides layout params. If attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.headset_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadsetDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the missing view's id for the error
    // path after this block.
    missingId: {
      id = R.id.headset_close_click;
      LinearLayout headsetCloseClick = ViewBindings.findChildViewById(rootView, id);
      if (headsetCloseClick == null) {
        break missingId;
      }

      id = R.id.headset_close_img;
      ImageView headsetCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (headsetCloseImg == null) {
        break missingId;
      }

      id = R.id.headset_open_click;
      LinearLayout headsetOpenClick = ViewBindings.findChildViewById(rootView, id);
      if (headsetOpenClick == null) {
        break missingId;
      }

      id = R.id.headset_open_img;
      ImageView headsetOpenImg = ViewBindings.findChildViewById(rootView, id);
      if (headsetOpenImg == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a RelativeLayout.
      return new HeadsetDialogBinding((RelativeLayout) rootView, headsetCloseClick,
          headsetCloseImg, headsetOpenClick, headsetOpenImg);
    }
    // Reached only by a break. The numeric id becomes its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded 31-character prefix followed by the missing view's resource name.
    throw new NullPointerException(decodeString(0, 31, 1181).concat(missingId));
  }
  /**
   * Returns count minus offset characters, each a table entry XORed with factor. Entries offset
   * through count minus one must exist.
   */
  private static String decodeString(int offset, int count, int factor) {
    char[] res = new char[count - offset];
    for (int i=0; i<(count - offset); i++) {
      res[i] = (char) (encodedChars[offset + i] ^ factor);
    }
    return new String(res);
  }

  static {
    // 31 entries, the exact count bind decodes.
    encodedChars = new short[] {1232, 1268, 1262, 1262, 1268, 1267, 1274, 1213, 1263, 1272, 1260,
        1256, 1268, 1263, 1272, 1273, 1213, 1259, 1268, 1272, 1258, 1213, 1258, 1268, 1257, 1269,
        1213, 1236, 1241, 1191, 1213};
  }
}
