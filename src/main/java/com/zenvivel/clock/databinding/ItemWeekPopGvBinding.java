/*
 * Binds the item_week_pop_gv layout, whose LinearLayout root holds one check box. inflate creates
 * the root and passes it to bind. bind finds week_text and keeps it with the root, or throws when
 * it is missing, adding that resource's name to the message.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class ItemWeekPopGvBinding implements ViewBinding {
  /**
   * Read only by decodeString; its 31 entries are XORed with bind's key to make the message
   * prefix.
   */
  private static short[] encodedChars = { 158, 186, 160, 160, 186, 189, 180, 243, 161, 182, 162, 166, 186, 161, 182, 183, 243, 165, 186, 182, 164, 243, 164, 186, 167, 187, 243, 154, 151, 233, 243 };

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox weekText;

  private ItemWeekPopGvBinding(@NonNull LinearLayout rootView, @NonNull CheckBox weekText) {
    this.rootView = rootView;
    this.weekText = weekText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekPopGvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekPopGvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_week_pop_gv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekPopGvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is the only lookup, so a break here always reports week_text.
      id = R.id.week_text;
      CheckBox weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root throws ClassCastException after the
      // lookup has succeeded.
      return new ItemWeekPopGvBinding((LinearLayout) rootView, weekText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The decoded prefix is joined to the resource name with concat.
    throw new NullPointerException(decodeString(0, 31, 211).concat(missingId));
  }

  // XORs the slice [pos, len) of encodedChars with xorKey.
  private static String decodeString(int pos, int len, int xorKey) {
    // With 0 and 31, the loop runs over indices 0 through 30, so every entry of encodedChars is
    // decoded once.
    char[] decodedChars = new char[len - pos];
    for (int i = 0; i < len - pos; i++) {
      decodedChars[i] = (char) (encodedChars[pos + i] ^ xorKey);
    }
    return new String(decodedChars);
  }
}
