/*
 * Wraps this guide dialog's layout and exposes an image, a start button, a close image and a
 * content text as typed fields. inflate creates the tree and passes its root to bind. bind
 * resolves the four children in that order and returns a binding, or throws naming the first id it
 * could not find.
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

public final class DialogGuideOppoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The element with id banner is a plain ImageView here, not the Banner view used by
   * DialogGuideBinding. The two layouts share the id while the field types differ.
   */
  @NonNull
  public final ImageView banner;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtContent;

  private DialogGuideOppoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
      @NonNull Button btnStart, @NonNull ImageView imgClose, @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnStart = btnStart;
    this.imgClose = imgClose;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideOppoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideOppoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.dialog_guide_oppo, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideOppoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if only txt_content is
    // absent, the first three succeed and the exception names txt_content.
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // ClassCastException results if the root element is not a ConstraintLayout.
      return new DialogGuideOppoBinding((ConstraintLayout) rootView, banner, btnStart, imgClose,
          txtContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix comes from decoding the whole 31-entry table with key 9653, followed by the
    // missing id's resource name.
    throw new NullPointerException(STRING_FOG(0,31,9653).concat(missingId));
  }

  private static short[] $string_post = {9720, 9692, 9670, 9670, 9692, 9691, 9682, 9621, 9671, 9680, 9668, 9664, 9692, 9671, 9680, 9681, 9621, 9667, 9692, 9680, 9666, 9621, 9666, 9692, 9665, 9693, 9621, 9724, 9713, 9615, 9621};

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String STRING_FOG(int start, int end, int secret) {
    char[] out = new char[end - start];
    for (int i = 0; i < end-start; i++) {
      out[i] = (char) ($string_post[start + i] ^ secret);
    }
    return new String(out);
  }
}
