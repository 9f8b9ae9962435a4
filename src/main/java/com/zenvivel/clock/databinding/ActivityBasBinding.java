/*
 * Binds the activity_bas layout, whose root is the only referenced view. The root is exposed
 * twice, as getRoot() and as activityBas. It does no child lookups, so bind fails only on a null
 * root or one that is not a RelativeLayout.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvivel.clock.R;

public final class ActivityBasBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout activityBas;

  private ActivityBasBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout activityBas) {
    this.rootView = rootView;
    this.activityBas = activityBas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasBinding bind(@NonNull View rootView) {
    // A null root throws here with a message from decodeString(0, 8, key), 8 chars. A non-null
    // root of another type fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException((decodeString(0, 8, 615)));
    }

    // activityBas is the root itself, so both constructor arguments are the same object.
    RelativeLayout activityBas = (RelativeLayout) rootView;

    return new ActivityBasBinding((RelativeLayout) rootView, activityBas);
  }
  /**
   * Each entry XOR key, cast to char, gives one character. The range (0, 8) spans the whole table.
   */
  private static short[] encodedChars = new short[]{533, 520, 520, 531, 561, 526, 514, 528};private static String decodeString(int offset, int count, int key) {
final char[] charArray = new char[count - offset];
for (int i = 0; i < count - offset; i++) {
charArray[i] = (char) (encodedChars[offset + i] ^ key);
}
return new String(charArray);
}}
