/*
 * Binds the hinting dialog layout, whose root is a LinearLayout, to public fields. Inflation and
 * external binding both go through bind. bind takes the root itself as bdMapLayout and searches
 * for the four other children by id. A missing child stops bind with a NullPointerException
 * carrying that child's resource name.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class HintingDialogBinding implements ViewBinding {
  /**
   * Decoding table for decodeString, set by the static initializer before any method here runs.
   */
  private static short[] encodedChars;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout bdMapLayout;

  @NonNull
  public final CheckBox hintingChecked;

  @NonNull
  public final Button hintingDownload;

  @NonNull
  public final TextView textview1;

  @NonNull
  public final TextView textview2;

  private HintingDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bdMapLayout,
      @NonNull CheckBox hintingChecked, @NonNull Button hintingDownload,
      @NonNull TextView textview1, @NonNull TextView textview2) {
    this.rootView = rootView;
    this.bdMapLayout = bdMapLayout;
    this.hintingChecked = hintingChecked;
    this.hintingDownload = hintingDownload;
    this.textview1 = textview1;
    this.textview2 = textview2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. A true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.hinting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break leads to the error path, where id holds the child that
    // was not found.
    missingId: {
      // Cast before any id is set, so a root of the wrong type fails with ClassCastException
      // rather than the missing-view message.
      LinearLayout bdMapLayout = (LinearLayout) rootView;

      id = R.id.hinting_checked;
      CheckBox hintingChecked = ViewBindings.findChildViewById(rootView, id);
      if (hintingChecked == null) {
        break missingId;
      }

      id = R.id.hinting_download;
      Button hintingDownload = ViewBindings.findChildViewById(rootView, id);
      if (hintingDownload == null) {
        break missingId;
      }

      id = R.id.textview1;
      TextView textview1 = ViewBindings.findChildViewById(rootView, id);
      if (textview1 == null) {
        break missingId;
      }

      id = R.id.textview2;
      TextView textview2 = ViewBindings.findChildViewById(rootView, id);
      if (textview2 == null) {
        break missingId;
      }

      // All four looked-up children are non-null here, because each null result breaks out above.
      return new HintingDialogBinding((LinearLayout) rootView, bdMapLayout, hintingChecked,
          hintingDownload, textview1, textview2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the 31-character decoded prefix plus the missing view's resource name.
    throw new NullPointerException(decodeString(0, 31, 15217).concat(missingId));
  }
  /**
   * Each output char is one table entry XORed with factor. The length is count minus offset, which
   * is 31 for the call in bind.
   */
  private static String decodeString(int offset, int count, int factor) {
    char[] res = new char[count - offset];
    for (int i=0; i<(count - offset); i++) {
      res[i] = (char) (encodedChars[offset + i] ^ factor);
    }
    return new String(res);
  }

  static {
    // Exactly 31 entries, the range bind decodes.
    encodedChars = new short[] {15164, 15128, 15106, 15106, 15128, 15135, 15126, 15185, 15107, 15124,
        15104, 15108, 15128, 15107, 15124, 15125, 15185, 15111, 15128, 15124, 15110, 15185, 15110,
        15128, 15109, 15129, 15185, 15160, 15157, 15179, 15185};
  }
}
