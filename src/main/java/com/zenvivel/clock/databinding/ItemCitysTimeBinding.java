/*
 * Binds one city-time list item layout to public fields. Both inflate overloads pass the
 * unattached root to bind. bind takes the root itself as cityItem, then searches for six children
 * by id in a fixed order, and builds the instance only if all are found. A missing child ends bind
 * with a NullPointerException whose message ends in that child's resource name.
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
import com.zenvivel.dtclock.view.CircularSeekBar;

/**
 * ItemCitysTime 的 ViewBinding 类。
 */
public final class ItemCitysTimeBinding implements ViewBinding {
  /**
   * Decoding table for decodeString, set by the static initializer when the class loads.
   */
  private static short[] encodedChars;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout cityItem;

  @NonNull
  public final TextView cityName;

  /**
   * Found by id like the other children and stored only if that search returns a non-null view.
   */
  @NonNull
  public final CircularSeekBar clockSeekbar;

  @NonNull
  public final TextView dayDiffer;

  @NonNull
  public final ImageView deletImg;

  @NonNull
  public final LinearLayout differLy;

  @NonNull
  public final TextView hourDiffer;

  private ItemCitysTimeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cityItem,
      @NonNull TextView cityName, @NonNull CircularSeekBar clockSeekbar,
      @NonNull TextView dayDiffer, @NonNull ImageView deletImg, @NonNull LinearLayout differLy,
      @NonNull TextView hourDiffer) {
    this.rootView = rootView;
    this.cityItem = cityItem;
    this.cityName = cityName;
    this.clockSeekbar = clockSeekbar;
    this.dayDiffer = dayDiffer;
    this.deletImg = deletImg;
    this.differLy = differLy;
    this.hourDiffer = hourDiffer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCitysTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitysTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent, when given, supplies layout params.
    // Attaching then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_citys_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitysTimeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break jumps past the return to the error path, with id holding the last
    // searched id, which is the missing one.
    missingId: {
      // Cast first, with no id set. A root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout cityItem = (RelativeLayout) rootView;

      // Each child is searched for under rootView, and this order decides which missing view is
      // reported first.
      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.clock_seekbar;
      CircularSeekBar clockSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (clockSeekbar == null) {
        break missingId;
      }

      id = R.id.day_differ;
      TextView dayDiffer = ViewBindings.findChildViewById(rootView, id);
      if (dayDiffer == null) {
        break missingId;
      }

      id = R.id.delet_img;
      ImageView deletImg = ViewBindings.findChildViewById(rootView, id);
      if (deletImg == null) {
        break missingId;
      }

      id = R.id.differ_ly;
      LinearLayout differLy = ViewBindings.findChildViewById(rootView, id);
      if (differLy == null) {
        break missingId;
      }

      id = R.id.hour_differ;
      TextView hourDiffer = ViewBindings.findChildViewById(rootView, id);
      if (hourDiffer == null) {
        break missingId;
      }

      // Reached only when all six searches returned non-null views.
      return new ItemCitysTimeBinding((RelativeLayout) rootView, cityItem, cityName, clockSeekbar,
          dayDiffer, deletImg, differLy, hourDiffer);
    }
    // Turns the missing numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix is the 31 characters decoded from table entries 0 to 30.
    throw new NullPointerException(decodeString(0, 31, 10997).concat(missingId));
  }
  /**
   * Output length is count minus offset. Each character is the table entry at offset plus i XORed
   * with factor, so the table must cover index count minus one.
   */
  private static String decodeString(int offset, int count, int factor) {
    char[] res = new char[count - offset];
    for (int i=0; i<(count - offset); i++) {
      res[i] = (char) (encodedChars[offset + i] ^ factor);
    }
    return new String(res);
  }

  static {
    // 31 entries, matching the range bind decodes.
    encodedChars = new short[] {10936, 10908, 10886, 10886, 10908, 10907, 10898, 10965, 10887,
        10896, 10884, 10880, 10908, 10887, 10896, 10897, 10965, 10883, 10908, 10896, 10882, 10965,
        10882, 10908, 10881, 10909, 10965, 10940, 10929, 10959, 10965};
  }
}
