/*
 * Binds the dialog_loading layout, exposing a LinearLayout, a message text and two progress bars,
 * with a RelativeLayout root. inflate creates the tree and passes its root to bind, which finds
 * the four children in order. bind then constructs the binding, or throws naming the first id it
 * could not find.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A second, separate ProgressBar from progressBar. bind requires both to exist, so a layout with
   * only one of them fails to bind.
   */
  @NonNull
  public final ProgressBar progressHorizontalBar;

  private DialogLoadingBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout l1,
      @NonNull TextView msgText, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressHorizontalBar) {
    this.rootView = rootView;
    this.l1 = l1;
    this.msgText = msgText;
    this.progressBar = progressBar;
    this.progressHorizontalBar = progressHorizontalBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is l1, msgText, progressBar, progressHorizontalBar. If progressBar is
    // absent, id holds R.id.progressBar at the break and progressHorizontalBar is never looked up.
    missingId: {
      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.msgText;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressHorizontalBar;
      ProgressBar progressHorizontalBar = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontalBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new DialogLoadingBinding((RelativeLayout) rootView, l1, msgText, progressBar,
          progressHorizontalBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Decodes the 31-entry table with key 16151 and appends the missing id's full resource name.
    throw new NullPointerException(STRING_FOG(0,31,16151).concat(missingId));
  }

  private static short[] $string_post = {16218, 16254, 16228, 16228, 16254, 16249, 16240, 16183, 16229, 16242, 16230, 16226, 16254, 16229, 16242, 16243, 16183, 16225, 16254, 16242, 16224, 16183, 16224, 16254, 16227, 16255, 16183, 16222, 16211, 16173, 16183};

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String STRING_FOG(int start, int end, int secret) {
    char[] out = new char[end - start];
    for (int i = 0; i < end-start; i++) {
      out[i] = (char) ($string_post[start + i] ^ secret);
    }
    return new String(out);
  }
}
