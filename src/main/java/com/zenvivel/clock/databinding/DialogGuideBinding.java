/*
 * Gives typed access to the dialog_guide layout, which holds a Banner, an IndicatorView, a start
 * button, a close image and a content text. inflate passes the inflated root to bind, which finds
 * the five children in declaration order. It then builds the binding, or throws naming the first
 * child it could not find. Only bind creates instances, so every public field it sets is non-null.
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
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.IndicatorView;

public final class DialogGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView imgClose;

  /**
   * Resolved independently of banner. Any link between the indicator and the banner is left to the
   * caller.
   */
  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final TextView txtContent;

  private DialogGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull Button btnStart, @NonNull ImageView imgClose, @NonNull IndicatorView indicator,
      @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnStart = btnStart;
    this.imgClose = imgClose;
    this.indicator = indicator;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this line throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    int id;
    // A break here jumps past the return with id still set to the lookup that failed. With five
    // lookups, a missing indicator means banner, btn_start and img_close were found, and
    // txt_content is never searched for.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new DialogGuideBinding((ConstraintLayout) rootView, banner, btnStart, imgClose,
          indicator, txtContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Decodes all 31 table entries with key 9787 and appends the missing id's resource name to
    // form the exception message.
    throw new NullPointerException(STRING_FOG(0,31,9787).concat(missingId));
  }

  private static short[] $string_post = {9846, 9810, 9800, 9800, 9810, 9813, 9820, 9755, 9801, 9822, 9802, 9806, 9810, 9801, 9822, 9823, 9755, 9805, 9810, 9822, 9804, 9755, 9804, 9810, 9807, 9811, 9755, 9842, 9855, 9729, 9755};

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String STRING_FOG(int start, int end, int secret) {
    char[] out = new char[end - start];
    for (int i = 0; i < end-start; i++) {
      out[i] = (char) ($string_post[start + i] ^ secret);
    }
    return new String(out);
  }
}
