/*
 * Gives typed access to the rings_dialog layout: a LinearLayout root with two Buttons. bind reuses
 * the root as bdMapLayout, then looks up weather_cancel and weather_download in that order. If
 * either button is missing, bind throws a NullPointerException naming it after text decoded from
 * encodedChars. Both inflate overloads build the tree and go through bind.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class RingsDialogBinding implements ViewBinding {
  /**
   * XOR-encoded characters of the error-message text; all 31 are decoded in bind.
   */
  private static short[] encodedChars = { 464, 500, 494, 494, 500, 499, 506, 
      445, 495, 504, 492, 488, 500, 495, 504, 505, 445, 491, 500, 504, 490, 445, 
      490, 500, 489, 501, 445, 468, 473, 423, 445 };

  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final LinearLayout bdMapLayout;

  @NonNull
  public final Button weatherCancel;

  @NonNull
  public final Button weatherDownload;

  private RingsDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bdMapLayout,
      @NonNull Button weatherCancel, @NonNull Button weatherDownload) {
    this.rootView = rootView;
    this.bdMapLayout = bdMapLayout;
    this.weatherCancel = weatherCancel;
    this.weatherDownload = weatherDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is explicit, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.rings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Not a lookup, so it cannot reach the error path; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout bdMapLayout = (LinearLayout) rootView;

      // id is first assigned here, and each break follows an assignment. The error path therefore
      // reports weather_cancel or weather_download, whichever was first missing.
      id = R.id.weather_cancel;
      Button weatherCancel = ViewBindings.findChildViewById(rootView, id);
      if (weatherCancel == null) {
        break missingId;
      }

      id = R.id.weather_download;
      Button weatherDownload = ViewBindings.findChildViewById(rootView, id);
      if (weatherDownload == null) {
        break missingId;
      }

      // Reached only when both buttons were found; bdMapLayout and the first argument are the same
      // view.
      return new RingsDialogBinding((LinearLayout) rootView, bdMapLayout, weatherCancel,
          weatherDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Message is the decoded text plus the resource name of the missing button's id.
    throw new NullPointerException(decodeString(0, 31, 413).concat(missingId));
  }

  /**
   * XORs encodedChars from index st up to ed - 1 with key, producing a string of ed - st chars.
   */
  private static String decodeString(int st, int ed, int key) {
    char[] chars = new char[ed - st];
    for (int i = 0; i < ed - st; i++) {
        chars[i] = (char) (encodedChars[st + i] ^ key);
    }
    return new String(chars);
  }
}
