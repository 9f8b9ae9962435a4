/*
 * Binds the item_pop_ring layout, a RelativeLayout root holding a name label and a check box.
 * inflate creates the root and passes it to bind. bind reuses the root as itemRing, then looks up
 * name and ring_checkbox in that order, throwing on the first that returns null.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class ItemPopRingBinding implements ViewBinding {
  /**
   * Read only by decodeString. bind XORs all 31 entries with one key to form the missing-view
   * message prefix.
   */
  private static short[] encodedChars = { 13923, 13895, 13917, 13917, 13895, 13888, 13897, 13838, 13916, 13899, 13919, 13915, 13895, 13916, 13899, 13898, 13838, 13912, 13895, 13899, 13913, 13838, 13913, 13895, 13914, 13894, 13838, 13927, 13930, 13844, 13838 };

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemRing;

  @NonNull
  public final TextView name;

  @NonNull
  public final CheckBox ringCheckbox;

  private ItemPopRingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemRing,
      @NonNull TextView name, @NonNull CheckBox ringCheckbox) {
    this.rootView = rootView;
    this.itemRing = itemRing;
    this.name = name;
    this.ringCheckbox = ringCheckbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater stays false so that the returned view is the layout
    // root. The optional attach is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pop_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopRingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast is the first step, before any lookup, so a root that is not a RelativeLayout
      // throws ClassCastException with no resource name in the message. No break can occur before
      // id is first assigned below.
      RelativeLayout itemRing = (RelativeLayout) rootView;

      id = R.id.name;
      // If name is missing, the break skips the check box lookup, and only name is reported.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ring_checkbox;
      CheckBox ringCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ringCheckbox == null) {
        break missingId;
      }

      // The two casts of rootView return the same object, so itemRing and getRoot refer to one
      // view.
      return new ItemPopRingBinding((RelativeLayout) rootView, itemRing, name, ringCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the decoded prefix followed by the full resource name of the missing id.
    throw new NullPointerException(decodeString(0, 31, 13870).concat(missingId));
  }

  // XORs the slice [pos, len) of encodedChars with xorKey.
  private static String decodeString(int pos, int len, int xorKey) {
    // The array length equals len - pos, so the call with 0 and 31 returns a string of 31 chars.
    char[] decodedChars = new char[len - pos];
    for (int i = 0; i < len - pos; i++) {
      decodedChars[i] = (char) (encodedChars[pos + i] ^ xorKey);
    }
    return new String(decodedChars);
  }
}
