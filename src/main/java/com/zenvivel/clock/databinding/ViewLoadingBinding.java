/*
 * Wraps the view_loading layout, whose FrameLayout root is the only view exposed, either by
 * inflating that layout or by taking an existing view.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvivel.clock.R;

public final class ViewLoadingBinding implements ViewBinding {
  /**
   * Eight codes that decodeString XORs with 16123 to form the null-root message.
   */
  private static short[] encodedChars = {16009, 16020, 16020, 16015, 16045, 16018, 16030, 16012};
  @NonNull
  private final FrameLayout rootView;

  private ViewLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root is rejected explicitly
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException(decodeString(0, 8, 16123));
    }

    // There are no child lookups; a root that is not a FrameLayout throws ClassCastException.
    return new ViewLoadingBinding((FrameLayout) rootView);
  }

  private static String decodeString(int start, int end, int key) {
    char[] array = new char[end - start];
    for (int i=0; i<end - start; i++) {
      array[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(array);
  }
}
