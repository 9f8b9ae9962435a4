/*
 * Inflates the dialog_find_clock layout, or wraps an already inflated one, and exposes its button
 * and image as typed fields. Callers go through inflate, which creates the view tree and hands its
 * root to bind. bind looks up each required child and either builds the binding or throws, naming
 * the first id it could not find.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class DialogFindClockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView img1;

  private DialogFindClockBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStart,
      @NonNull ImageView img1) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.img1 = img1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindClockBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_find_clock, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindClockBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When one returns null, the break leaves id
    // holding the first missing id in this order, and the later lookups never run.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new DialogFindClockBinding((ConstraintLayout) rootView, btnStart, img1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix is decoded from all 31 table entries with key 1998, and the missing id's
    // full resource name is appended to it.
    throw new NullPointerException(STRING_FOG(0,31,1998).concat(missingId));
  }

  /**
   * Only read at the throw in bind, through STRING_FOG with bounds 0 and 31, which cover the
   * table's entire length.
   */
  private static short[] $string_post = {1923, 1959, 1981, 1981, 1959, 1952, 1961, 2030, 1980, 1963, 1983, 1979, 1959, 1980, 1963, 1962, 2030, 1976, 1959, 1963, 1977, 2030, 1977, 1959, 1978, 1958, 2030, 1927, 1930, 2036, 2030};

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String STRING_FOG(int start, int end, int secret) {
    char[] out = new char[end - start];
    for (int i = 0; i < end-start; i++) {
      out[i] = (char) ($string_post[start + i] ^ secret);
    }
    return new String(out);
  }
}
