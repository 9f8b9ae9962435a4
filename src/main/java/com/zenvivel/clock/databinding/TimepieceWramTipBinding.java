/*
 * Binds the timepiece_wram_tip layout: a LinearLayout root, a Button and a TextView. The
 * dialogView field is the root itself, not a child. Inflation always goes through bind, which
 * looks up the two child ids in order and reports the first one not found in a
 * NullPointerException.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class TimepieceWramTipBinding implements ViewBinding {
  /**
   * Exception prefix codes, XORed with bind's key by decodeString; bind reads all 31.
   */
  private static short[] encodedChars = {10000, 10036, 10030, 10030, 10036, 10035, 10042, 10109, 10031, 10040, 10028, 10024, 10036, 10031, 10040, 10041, 10109, 10027, 10036, 10040, 10026, 10109, 10026, 10036, 10025, 10037, 10109, 10004, 10009, 10087, 10109};
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final LinearLayout dialogView;

  @NonNull
  public final TextView timepieceOverText;

  private TimepieceWramTipBinding(@NonNull LinearLayout rootView, @NonNull Button closeBtn,
      @NonNull LinearLayout dialogView, @NonNull TextView timepieceOverText) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.dialogView = dialogView;
    this.timepieceOverText = timepieceOverText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimepieceWramTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimepieceWramTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. A true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.timepiece_wram_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimepieceWramTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_btn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // findChildViewById does not check the root, so the root is cast directly. As a result,
      // dialogView and rootView are the same object, and a root that is not a LinearLayout throws
      // ClassCastException here rather than the NullPointerException below.
      LinearLayout dialogView = (LinearLayout) rootView;

      id = R.id.timepiece_over_text;
      TextView timepieceOverText = ViewBindings.findChildViewById(rootView, id);
      if (timepieceOverText == null) {
        break missingId;
      }

      // Reached only when both child lookups succeed. rootView and dialogView are passed as the
      // same view.
      return new TimepieceWramTipBinding((LinearLayout) rootView, closeBtn, dialogView,
          timepieceOverText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only on the break path; id still holds close_btn or timepiece_over_text, whichever lookup
    // returned null first.
    throw new NullPointerException(decodeString(0, 31, 10077).concat(missingId));
  }

  /**
   * Turns encodedChars[start..end) into chars by XOR with key; 0 to 31 yields 31 chars.
   */
  private static String decodeString(int start, int end, int key) {
    char[] array = new char[end - start];
    for (int i=0; i<end - start; i++) {
      array[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(array);
  }
}
