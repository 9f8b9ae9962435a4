/*
 * Binds a row of the item_meter_layout layout, a RelativeLayout root holding three TextViews, to
 * final fields. inflate inflates the layout, attaches it to a parent when asked, and passes the
 * root to bind. bind finds the three text views by id and throws on the first one missing, naming
 * its resource.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class ItemMeterLayoutBinding implements ViewBinding {
  /**
   * Used only by decodeString to build the prefix of bind's missing-view message. bind decodes all
   * 31 entries with one key.
   */
  private static short[] encodedChars = { 8575, 8539, 8513, 8513, 8539, 8540, 8533, 8466, 8512, 8535, 8515, 8519, 8539, 8512, 8535, 8534, 8466, 8516, 8539, 8535, 8517, 8466, 8517, 8539, 8518, 8538, 8466, 8571, 8566, 8456, 8466 };

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemNum;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemTimeInterval;

  private ItemMeterLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemNum,
      @NonNull TextView itemTime, @NonNull TextView itemTimeInterval) {
    this.rootView = rootView;
    this.itemNum = itemNum;
    this.itemTime = itemTime;
    this.itemTimeInterval = itemTimeInterval;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is kept false so that the layout root, not the parent, reaches
    // bind. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_meter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order: item_num, item_time, item_time_interval. If both of the first
      // two are missing, only item_num is reported.
      id = R.id.item_num;
      TextView itemNum = ViewBindings.findChildViewById(rootView, id);
      if (itemNum == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_time_interval;
      TextView itemTimeInterval = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeInterval == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException here,
      // after all three lookups have succeeded.
      return new ItemMeterLayoutBinding((RelativeLayout) rootView, itemNum, itemTime, itemTimeInterval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the decoded prefix followed by the full resource name of the missing id.
    throw new NullPointerException(decodeString(0, 31, 8498).concat(missingId));
  }

  // XORs the slice [pos, len) of encodedChars with xorKey.
  private static String decodeString(int pos, int len, int xorKey) {
    // decodeString(0, 31, key) yields 31 chars, one per array entry, each XORed with the key.
    char[] decodedChars = new char[len - pos];
    for (int i = 0; i < len - pos; i++) {
      decodedChars[i] = (char) (encodedChars[pos + i] ^ xorKey);
    }
    return new String(decodedChars);
  }
}
