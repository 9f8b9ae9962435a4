/*
 * Gives typed access to the popwindow_time layout: a LinearLayout root holding one TextView. The
 * inflate overloads build the tree, attach it only on request, and hand the root to bind. bind
 * finds pop_time_txt and builds the binding. If the TextView is absent, bind throws a
 * NullPointerException naming that id after text decoded from encodedChars.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class PopwindowTimeBinding implements ViewBinding {
  /**
   * XOR-encoded characters of the error-message text, decoded in full (31 entries) by bind.
   */
  private static short[] encodedChars = { 14796, 14824, 14834, 14834, 14824, 
      14831, 14822, 14753, 14835, 14820, 14832, 14836, 14824, 14835, 14820, 
      14821, 14753, 14839, 14824, 14820, 14838, 14753, 14838, 14824, 14837, 
      14825, 14753, 14792, 14789, 14779, 14753 };

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popTimeTxt;

  private PopwindowTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView popTimeTxt) {
    this.rootView = rootView;
    this.popTimeTxt = popTimeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopwindowTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens in the next step, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.popwindow_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowTimeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw, with id set to pop_time_txt.
    missingId: {
      id = R.id.pop_time_txt;
      TextView popTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (popTimeTxt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, else ClassCastException.
      return new PopwindowTimeBinding((LinearLayout) rootView, popTimeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(decodeString(0, 31, 14721).concat(missingId));
  }

  /**
   * Each output char is encodedChars[st + i] XOR key for i from 0 to ed - st - 1.
   */
  private static String decodeString(int st, int ed, int key) {
    char[] chars = new char[ed - st];
    for (int i = 0; i < ed - st; i++) {
        chars[i] = (char) (encodedChars[st + i] ^ key);
    }
    return new String(chars);
  }
}
