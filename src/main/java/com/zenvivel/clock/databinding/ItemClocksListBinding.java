/*
 * Binds one row of the clocks list to typed fields. inflate loads the item_clocks_list layout and
 * passes its root to bind. bind looks up eight child views by id and reuses the root itself as
 * itemLy. The lookups run in a fixed order and stop at the first one that finds nothing, so any
 * returned binding has every field set. Callers either inflate a new row or bind a view that is
 * already inflated, then read the public fields or getRoot.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.view.CircularSeekBar;

public final class ItemClocksListBinding implements ViewBinding {
  /**
   * Read only by decodeString. bind XORs all 31 entries with a single key to build the message
   * prefix for a missing-view error.
   */
  private static short[] encodedChars = { 15983, 15947, 15953, 15953, 15947, 15948, 15941, 15874, 15952, 15943, 15955, 15959, 15947, 15952, 15943, 15942, 15874, 15956, 15947, 15943, 15957, 15874, 15957, 15947, 15958, 15946, 15874, 15979, 15974, 15896, 15874 };

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clockName;

  @NonNull
  public final CircularSeekBar clockSeekbar;

  @NonNull
  public final ImageView deletImg;

  /**
   * Same object as rootView: bind casts the root instead of searching for an item_ly child.
   */
  @NonNull
  public final RelativeLayout itemLy;

  @NonNull
  public final ImageView modificationImg;

  @NonNull
  public final LinearLayout nameLy;

  @NonNull
  public final ToggleButton toggleBtn;

  @NonNull
  public final RelativeLayout toggleRy;

  @NonNull
  public final TextView week;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ItemClocksListBinding(@NonNull RelativeLayout rootView, @NonNull TextView clockName,
      @NonNull CircularSeekBar clockSeekbar, @NonNull ImageView deletImg,
      @NonNull RelativeLayout itemLy, @NonNull ImageView modificationImg,
      @NonNull LinearLayout nameLy, @NonNull ToggleButton toggleBtn,
      @NonNull RelativeLayout toggleRy, @NonNull TextView week) {
    this.rootView = rootView;
    this.clockName = clockName;
    this.clockSeekbar = clockSeekbar;
    this.deletImg = deletImg;
    this.itemLy = itemLy;
    this.modificationImg = modificationImg;
    this.nameLy = nameLy;
    this.toggleBtn = toggleBtn;
    this.toggleRy = toggleRy;
    this.week = week;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClocksListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, and nothing is
    // attached, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClocksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false even when attachToParent is set. Attaching there
    // would make inflate return the parent instead of the layout root, and bind needs the layout
    // root. parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.item_clocks_list, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClocksListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it holds the id of the view that was
      // not found.
      id = R.id.clock_name;
      TextView clockName = ViewBindings.findChildViewById(rootView, id);
      if (clockName == null) {
        break missingId;
      }

      id = R.id.clock_seekbar;
      CircularSeekBar clockSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (clockSeekbar == null) {
        break missingId;
      }

      id = R.id.delet_img;
      ImageView deletImg = ViewBindings.findChildViewById(rootView, id);
      if (deletImg == null) {
        break missingId;
      }

      // This cast runs after three lookups have succeeded. A root that is not a RelativeLayout
      // therefore throws ClassCastException here, before the later views are checked.
      RelativeLayout itemLy = (RelativeLayout) rootView;

      id = R.id.modification_img;
      ImageView modificationImg = ViewBindings.findChildViewById(rootView, id);
      if (modificationImg == null) {
        break missingId;
      }

      id = R.id.name_ly;
      LinearLayout nameLy = ViewBindings.findChildViewById(rootView, id);
      if (nameLy == null) {
        break missingId;
      }

      id = R.id.toggle_btn;
      ToggleButton toggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtn == null) {
        break missingId;
      }

      id = R.id.toggle_ry;
      RelativeLayout toggleRy = ViewBindings.findChildViewById(rootView, id);
      if (toggleRy == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      return new ItemClocksListBinding((RelativeLayout) rootView, clockName, clockSeekbar,
          deletImg, itemLy, modificationImg, nameLy, toggleBtn, toggleRy, week);
    }
    // getResourceName turns the numeric id into its full resource name; for example, a failed week
    // lookup gives a name ending in id/week.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException whose message is the 31-character decoded prefix
    // followed by that resource name.
    throw new NullPointerException(decodeString(0, 31, 15906).concat(missingId));
  }

  // XORs the slice [pos, len) of encodedChars with xorKey.
  private static String decodeString(int pos, int len, int xorKey) {
    // The result length is len - pos. The only call passes 0 and 31, which covers the whole array
    // and gives 31 chars. A pos greater than len would give a negative array size and throw.
    char[] decodedChars = new char[len - pos];
    for (int i = 0; i < len - pos; i++) {
      // Each short is XORed with the key, then narrowed to char, which keeps the low 16 bits.
      decodedChars[i] = (char) (encodedChars[pos + i] ^ xorKey);
    }
    return new String(decodedChars);
  }
}
