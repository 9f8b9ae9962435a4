/*
 * Binds the sleep_pop_window layout, a LinearLayout root holding three TextViews and a SeekBar,
 * either by inflating it or by wrapping a view already inflated. Only bind constructs an instance,
 * and it does so after finding all four ids under the root in a fixed order. The first id not
 * found is named in a NullPointerException, whose prefix decodeString builds from encodedChars.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class SleepPopWindowBinding implements ViewBinding {
  /**
   * Character codes of the exception prefix. decodeString XORs each one with bind's key, and
   * bind's call reads entries 0 through 30.
   */
  private static short[] encodedChars = {15330, 15302, 15324, 15324, 15302, 15297, 15304, 15247, 15325, 15306, 15326, 15322, 15302, 15325, 15306, 15307, 15247, 15321, 15302, 15306, 15320, 15247, 15320, 15302, 15323, 15303, 15247, 15334, 15339, 15253, 15247};
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeCountText;

  @NonNull
  public final TextView timeInterval;

  @NonNull
  public final SeekBar timeIntervalBar;

  @NonNull
  public final TextView timeUnit;

  private SleepPopWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView timeCountText,
      @NonNull TextView timeInterval, @NonNull SeekBar timeIntervalBar,
      @NonNull TextView timeUnit) {
    this.rootView = rootView;
    this.timeCountText = timeCountText;
    this.timeInterval = timeInterval;
    this.timeIntervalBar = timeIntervalBar;
    this.timeUnit = timeUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and attaching waits for the next line. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.sleep_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepPopWindowBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break the exception names the first view not
    // found.
    int id;
    missingId: {
      id = R.id.time_count_text;
      TextView timeCountText = ViewBindings.findChildViewById(rootView, id);
      if (timeCountText == null) {
        break missingId;
      }

      id = R.id.time_interval;
      TextView timeInterval = ViewBindings.findChildViewById(rootView, id);
      if (timeInterval == null) {
        break missingId;
      }

      id = R.id.time_interval_bar;
      // The generic lookup is cast to the variable's type at this assignment. A view with this id
      // that is not a SeekBar therefore fails here with ClassCastException, not later when it is
      // used.
      SeekBar timeIntervalBar = ViewBindings.findChildViewById(rootView, id);
      if (timeIntervalBar == null) {
        break missingId;
      }

      id = R.id.time_unit;
      TextView timeUnit = ViewBindings.findChildViewById(rootView, id);
      if (timeUnit == null) {
        break missingId;
      }

      // Runs only when all four views were found. It throws ClassCastException if the root is not
      // a LinearLayout.
      return new SleepPopWindowBinding((LinearLayout) rootView, timeCountText, timeInterval,
          timeIntervalBar, timeUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(decodeString(0, 31, 15279).concat(missingId));
  }

  /**
   * XORs each code in [start, end) with key and keeps the low 16 bits as a char. For bind's 0 and
   * 31, the result has 31 chars.
   */
  private static String decodeString(int start, int end, int key) {
    char[] array = new char[end - start];
    for (int i=0; i<end - start; i++) {
      array[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(array);
  }
}
