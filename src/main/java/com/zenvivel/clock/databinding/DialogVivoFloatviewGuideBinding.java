/*
 * Binds this float-view guide dialog's layout, exposing a start button, an image, two text views
 * and a LinearLayout. inflate builds the tree and passes its root to bind. bind resolves the five
 * children in a fixed order and returns a binding holding all of them, or throws naming the first
 * id it could not find.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class DialogVivoFloatviewGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  /**
   * Despite its name this is a LinearLayout container, not a text view, and bind assigns it as
   * one.
   */
  @NonNull
  public final LinearLayout txtLayout;

  private DialogVivoFloatviewGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStart, @NonNull ImageView img1, @NonNull TextView txt2,
      @NonNull TextView txt3, @NonNull LinearLayout txtLayout) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.img1 = img1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txtLayout = txtLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVivoFloatviewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVivoFloatviewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is decided on the next line.
    View root = inflater.inflate(R.layout.dialog_vivo_floatview_guide, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVivoFloatviewGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_start, img_1, txt_2, txt_3, txt_layout, and stop at the first null. If txt_3
    // is absent, id holds R.id.txt_3 at the break and txt_layout is never searched for.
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

      id = R.id.txt_2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt_3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt_layout;
      LinearLayout txtLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast needs a ConstraintLayout root.
      return new DialogVivoFloatviewGuideBinding((ConstraintLayout) rootView, btnStart, img1, txt2,
          txt3, txtLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text decodes the whole 31-entry table with key 10786 and appends the missing
    // id's resource name.
    throw new NullPointerException(STRING_FOG(0,31,10786).concat(missingId));
  }

  /**
   * Read only from the throw in bind, whose bounds 0 and 31 cover every entry.
   */
  private static short[] $string_post = {10863, 10827, 10833, 10833, 10827, 10828, 10821, 10754, 10832, 10823, 10835, 10839, 10827, 10832, 10823, 10822, 10754, 10836, 10827, 10823, 10837, 10754, 10837, 10827, 10838, 10826, 10754, 10859, 10854, 10776, 10754};

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String STRING_FOG(int start, int end, int secret) {
    char[] out = new char[end - start];
    for (int i = 0; i < end-start; i++) {
      out[i] = (char) ($string_post[start + i] ^ secret);
    }
    return new String(out);
  }
}
