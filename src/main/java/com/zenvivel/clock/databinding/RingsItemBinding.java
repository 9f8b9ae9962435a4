/*
 * Gives typed access to the rings_item layout under a LinearLayout root. The layout holds four
 * TextViews, two RelativeLayouts and three ImageViews. bind looks up those nine children in a
 * fixed order. It fills ringsItemLayout from the root itself, between the number and set_cai
 * lookups. The first missing child ends bind with a NullPointerException naming its resource after
 * text decoded from encodedChars. Both inflate overloads build the tree and return through bind,
 * so every field of a returned binding is non-null.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class RingsItemBinding implements ViewBinding {
  /**
   * XOR-encoded characters of the error-message text; bind decodes all 31 entries.
   */
  private static short[] encodedChars = { 1574, 1538, 1560, 1560, 1538, 1541, 
      1548, 1611, 1561, 1550, 1562, 1566, 1538, 1561, 1550, 1551, 1611, 1565, 
      1538, 1550, 1564, 1611, 1564, 1538, 1567, 1539, 1611, 1570, 1583, 1617, 
      1611 };

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView auther;

  @NonNull
  public final RelativeLayout clickLayout;

  @NonNull
  public final TextView number;

  /**
   * Same object as rootView; it is assigned from the root, not looked up.
   */
  @NonNull
  public final LinearLayout ringsItemLayout;

  @NonNull
  public final ImageView setCai;

  @NonNull
  public final ImageView setClock;

  @NonNull
  public final RelativeLayout setControls;

  @NonNull
  public final ImageView setRings;

  @NonNull
  public final TextView times;

  @NonNull
  public final TextView titleRings;

  private RingsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView auther,
      @NonNull RelativeLayout clickLayout, @NonNull TextView number,
      @NonNull LinearLayout ringsItemLayout, @NonNull ImageView setCai,
      @NonNull ImageView setClock, @NonNull RelativeLayout setControls,
      @NonNull ImageView setRings, @NonNull TextView times, @NonNull TextView titleRings) {
    this.rootView = rootView;
    this.auther = auther;
    this.clickLayout = clickLayout;
    this.number = number;
    this.ringsItemLayout = ringsItemLayout;
    this.setCai = setCai;
    this.setClock = setClock;
    this.setControls = setControls;
    this.setRings = setRings;
    this.times = times;
    this.titleRings = titleRings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the row its layout params; attaching is done
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.rings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingsItemBinding bind(@NonNull View rootView) {
    int id;
    // Order: auther, click_layout, number, set_cai, set_clock, set_controls, set_rings, times,
    // title_rings. For example, if set_clock is missing, the first four lookups succeed and the
    // message names set_clock.
    missingId: {
      id = R.id.auther;
      TextView auther = ViewBindings.findChildViewById(rootView, id);
      if (auther == null) {
        break missingId;
      }

      id = R.id.click_layout;
      RelativeLayout clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // No lookup, so no break: this step cannot be the one reported, and it throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout ringsItemLayout = (LinearLayout) rootView;

      id = R.id.set_cai;
      ImageView setCai = ViewBindings.findChildViewById(rootView, id);
      if (setCai == null) {
        break missingId;
      }

      id = R.id.set_clock;
      ImageView setClock = ViewBindings.findChildViewById(rootView, id);
      if (setClock == null) {
        break missingId;
      }

      id = R.id.set_controls;
      // Typed as RelativeLayout, so a view with this id of another class throws ClassCastException
      // at this assignment rather than taking the error path.
      RelativeLayout setControls = ViewBindings.findChildViewById(rootView, id);
      if (setControls == null) {
        break missingId;
      }

      id = R.id.set_rings;
      ImageView setRings = ViewBindings.findChildViewById(rootView, id);
      if (setRings == null) {
        break missingId;
      }

      id = R.id.times;
      TextView times = ViewBindings.findChildViewById(rootView, id);
      if (times == null) {
        break missingId;
      }

      id = R.id.title_rings;
      TextView titleRings = ViewBindings.findChildViewById(rootView, id);
      if (titleRings == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views; the first and fifth arguments are the
      // same root view.
      return new RingsItemBinding((LinearLayout) rootView, auther, clickLayout, number,
          ringsItemLayout, setCai, setClock, setControls, setRings, times, titleRings);
    }
    // Turns the id from the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(decodeString(0, 31, 1643).concat(missingId));
  }

  /**
   * Each char is encodedChars[st + i] XOR key, for i from 0 up to ed - st - 1.
   */
  private static String decodeString(int st, int ed, int key) {
    char[] chars = new char[ed - st];
    for (int i = 0; i < ed - st; i++) {
        chars[i] = (char) (encodedChars[st + i] ^ key);
    }
    return new String(chars);
  }
}
