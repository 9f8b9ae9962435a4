/*
 * Wraps the ring_time_view layout, whose root is a LinearLayout, with no child views to look up.
 * The inflate overloads build the tree, attach it only on request, and pass the root to bind. bind
 * only checks for null and casts.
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

public final class RingTimeViewBinding implements ViewBinding {
  /**
   * Eight XOR-encoded characters, the message bind throws when handed a null root.
   */
  private static short[] encodedChars = { 11658, 11671, 11671, 11660, 11694, 
      11665, 11677, 11663 };

  @NonNull
  private final LinearLayout rootView;

  private RingTimeViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout params; addView afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ring_time_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingTimeViewBinding bind(@NonNull View rootView) {
    // The only failure check: with no children to find, a null root is reported here, while a
    // non-LinearLayout root fails the cast below.
    if (rootView == null) {
      throw new NullPointerException(decodeString(0, 8, 11768));
    }

    return new RingTimeViewBinding((LinearLayout) rootView);
  }

  /**
   * Returns ed - st chars, each encodedChars[st + i] XOR key; bind uses the full 0 to 8 range.
   */
  private static String decodeString(int st, int ed, int key) {
    char[] chars = new char[ed - st];
    for (int i = 0; i < ed - st; i++) {
        chars[i] = (char) (encodedChars[st + i] ^ key);
    }
    return new String(chars);
  }
}
