/*
 * Binds the item_pop_gv layout, whose LinearLayout root holds an image and a text view. inflate
 * produces the root and passes it to bind. bind finds item_pop_img, reuses the root as itemPopLy,
 * then finds item_pop_txt, and throws with the missing resource's name if either lookup returns
 * null.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class ItemPopGvBinding implements ViewBinding {
  /**
   * Read only by decodeString. Its 31 entries, XORed with the key that bind passes, form the
   * message prefix for a missing view.
   */
  private static short[] encodedChars = { 635, 607, 581, 581, 607, 600, 593, 534, 580, 595, 583, 579, 607, 580, 595, 594, 534, 576, 607, 595, 577, 534, 577, 607, 578, 606, 534, 639, 626, 524, 534 };

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemPopImg;

  @NonNull
  public final LinearLayout itemPopLy;

  @NonNull
  public final TextView itemPopTxt;

  private ItemPopGvBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemPopImg,
      @NonNull LinearLayout itemPopLy, @NonNull TextView itemPopTxt) {
    this.rootView = rootView;
    this.itemPopImg = itemPopImg;
    this.itemPopLy = itemPopLy;
    this.itemPopTxt = itemPopTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopGvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopGvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind receives the inflated root. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_pop_gv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopGvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_pop_img;
      ImageView itemPopImg = ViewBindings.findChildViewById(rootView, id);
      if (itemPopImg == null) {
        break missingId;
      }

      // itemPopLy is the root, cast rather than looked up. This cast runs after the image lookup,
      // so a non-LinearLayout root with that image present throws ClassCastException here.
      LinearLayout itemPopLy = (LinearLayout) rootView;

      id = R.id.item_pop_txt;
      TextView itemPopTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemPopTxt == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. itemPopLy and rootView end up as
      // the same view.
      return new ItemPopGvBinding((LinearLayout) rootView, itemPopImg, itemPopLy, itemPopTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name of whichever id was last
    // assigned before the break.
    throw new NullPointerException(decodeString(0, 31, 566).concat(missingId));
  }

  // XORs the slice [pos, len) of encodedChars with xorKey.
  private static String decodeString(int pos, int len, int xorKey) {
    // With the call's arguments 0 and 31, the buffer holds 31 chars, one for each entry of
    // encodedChars.
    char[] decodedChars = new char[len - pos];
    for (int i = 0; i < len - pos; i++) {
      decodedChars[i] = (char) (encodedChars[pos + i] ^ xorKey);
    }
    return new String(decodedChars);
  }
}
