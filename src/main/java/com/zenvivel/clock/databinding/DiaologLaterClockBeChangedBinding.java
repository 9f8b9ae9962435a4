/*
 * Wraps an inflated layout whose root is a LinearLayout and holds no child views, so getRoot is
 * its only view accessor. Both inflate overloads inflate the layout and pass the root to bind,
 * which checks for null and casts it.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvivel.clock.R;

public final class DiaologLaterClockBeChangedBinding implements ViewBinding {
  /**
   * Code units that decryptString turns into the message thrown by bind; each one is XORed with
   * the key passed there.
   */
  private static short[] xorData = {675, 702, 702, 677, 647, 696, 692, 678};

  @NonNull
  private final LinearLayout rootView;

  private DiaologLaterClockBeChangedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaologLaterClockBeChangedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaologLaterClockBeChangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies the root's layout params. Attaching
    // happens below, and only when asked, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.diaolog_later_clock_be_changed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaologLaterClockBeChangedBinding bind(@NonNull View rootView) {
    // Throws with a message built from all eight xorData entries. A root that is not a
    // LinearLayout gets past this check and fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(decryptString(0, 8, 721));
    }

    return new DiaologLaterClockBeChangedBinding((LinearLayout) rootView);
  }

  /**
   * Builds i2 - i characters, each xorData[i + i3] XOR xorkey narrowed to char; the call (0, 8)
   * gives eight characters.
   */
  private static String decryptString(int i, int i2, int xorkey) {
    char[] stringData = new char[i2 - i];
    for (int i3 = 0; i3 < i2 - i; i3++) {
      stringData[i3] = (char) (xorData[i + i3] ^ xorkey);
    }
    return new String(stringData);
  }
}
