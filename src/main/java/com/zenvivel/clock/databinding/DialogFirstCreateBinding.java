/*
 * Gives typed access to the dialog_first_create layout: a start button, an image and two text
 * views. inflate produces the view tree and forwards its root to bind. bind resolves the four
 * children in a fixed order and either returns a binding holding them or throws with the name of
 * the first id it did not find.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class DialogFirstCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  private DialogFirstCreateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStart,
      @NonNull ImageView img, @NonNull TextView txtContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.img = img;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, so the root carries no layout params
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while never attaching here lets LayoutInflater use the parent for layout
    // params, while the attach step stays under this method's control.
    View root = inflater.inflate(R.layout.dialog_first_create, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstCreateBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup returns null, the break skips the constructor call and id still holds that
    // lookup's id. For example, with btn_start present but img absent, the exception names
    // R.id.img and never looks for txt_content or txt_title.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All four fields are non-null here, and the cast requires a ConstraintLayout root.
      return new DialogFirstCreateBinding((ConstraintLayout) rootView, btnStart, img, txtContent,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The 31 table entries are decoded with key 8219 and followed by the name getResourceName
    // returns for the failed id.
    throw new NullPointerException(STRING_FOG(0,31,8219).concat(missingId));
  }

  private static short[] $string_post = {8278, 8306, 8296, 8296, 8306, 8309, 8316, 8251, 8297, 8318, 8298, 8302, 8306, 8297, 8318, 8319, 8251, 8301, 8306, 8318, 8300, 8251, 8300, 8306, 8303, 8307, 8251, 8274, 8287, 8225, 8251};

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String STRING_FOG(int start, int end, int secret) {
    char[] out = new char[end - start];
    for (int i = 0; i < end-start; i++) {
      out[i] = (char) ($string_post[start + i] ^ secret);
    }
    return new String(out);
  }
}
