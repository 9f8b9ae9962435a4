/*
 * Binds the dialog_remove_limit layout's start button and image to typed fields. inflate creates
 * the view tree and hands its root to bind, which finds both children and builds the binding, or
 * throws naming the first one missing. Its ids match those in DialogFindClockBinding, but it
 * inflates a different layout.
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

public final class DialogRemoveLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView img1;

  private DialogRemoveLimitBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStart,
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
  public static DialogRemoveLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach mean the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Adding to it happens below.
    View root = inflater.inflate(R.layout.dialog_remove_limit, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveLimitBinding bind(@NonNull View rootView) {
    int id;
    // btn_start is checked first. If it is missing, id stays R.id.btn_start and img_1 is never
    // looked up.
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

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogRemoveLimitBinding((ConstraintLayout) rootView, btnStart, img1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is all 31 table entries decoded with key 14282, followed by the missing id's
    // resource name.
    throw new NullPointerException(STRING_FOG(0,31,14282).concat(missingId));
  }

  private static short[] $string_post = {14215, 14243, 14265, 14265, 14243, 14244, 14253, 14314, 14264, 14255, 14267, 14271, 14243, 14264, 14255, 14254, 14314, 14268, 14243, 14255, 14269, 14314, 14269, 14243, 14270, 14242, 14314, 14211, 14222, 14320, 14314};

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String STRING_FOG(int start, int end, int secret) {
    char[] out = new char[end - start];
    for (int i = 0; i < end-start; i++) {
      out[i] = (char) ($string_post[start + i] ^ secret);
    }
    return new String(out);
  }
}
