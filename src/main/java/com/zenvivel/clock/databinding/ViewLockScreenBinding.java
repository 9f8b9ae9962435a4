/*
 * Binds the view_lock_screen layout: a RelativeLayout root with two Buttons, four ImageViews,
 * three TextViews and a nested RelativeLayout, and with the root also exposed as bgRy. Both
 * inflate overloads hand the root to bind, which checks ten child ids in a fixed order. bind
 * returns a binding only when every id is found. Otherwise it throws a NullPointerException whose
 * text is a prefix decoded from encodedChars plus the failing id's resource name.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class ViewLockScreenBinding implements ViewBinding {
  /**
   * Codes of the exception prefix; bind's call XORs all 31 of them with its key.
   */
  private static short[] encodedChars = {16017, 16053, 16047, 16047, 16053, 16050, 16059, 16124, 16046, 16057, 16045, 16041, 16053, 16046, 16057, 16056, 16124, 16042, 16053, 16057, 16043, 16124, 16043, 16053, 16040, 16052, 16124, 16021, 16024, 16102, 16124};
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgRy;

  @NonNull
  public final Button btnBrowersNews;

  @NonNull
  public final ImageView cdCard;

  @NonNull
  public final ImageView cdCardBg;

  @NonNull
  public final ImageView cdCardCenterPoint;

  @NonNull
  public final TextView clockNameTxt;

  @NonNull
  public final TextView clockTimeTxt;

  @NonNull
  public final Button latterBtn;

  @NonNull
  public final ImageView slidToRightImg;

  @NonNull
  public final RelativeLayout upShowRy;

  @NonNull
  public final TextView upShowTxt;

  /**
   * Private; the only caller is bind, after every child lookup has returned non-null.
   */
  private ViewLockScreenBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgRy,
      @NonNull Button btnBrowersNews, @NonNull ImageView cdCard, @NonNull ImageView cdCardBg,
      @NonNull ImageView cdCardCenterPoint, @NonNull TextView clockNameTxt,
      @NonNull TextView clockTimeTxt, @NonNull Button latterBtn, @NonNull ImageView slidToRightImg,
      @NonNull RelativeLayout upShowRy, @NonNull TextView upShowTxt) {
    this.rootView = rootView;
    this.bgRy = bgRy;
    this.btnBrowersNews = btnBrowersNews;
    this.cdCard = cdCard;
    this.cdCardBg = cdCardBg;
    this.cdCardCenterPoint = cdCardCenterPoint;
    this.clockNameTxt = clockNameTxt;
    this.clockTimeTxt = clockTimeTxt;
    this.latterBtn = latterBtn;
    this.slidToRightImg = slidToRightImg;
    this.upShowRy = upShowRy;
    this.upShowTxt = upShowTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params, and attaching happens on the next line. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.view_lock_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLockScreenBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that a break leaves it set to the first id that returned
    // null.
    int id;
    missingId: {
      // bgRy is the root itself, since findChildViewById does not check the root. This cast runs
      // before any lookup, so a root that is not a RelativeLayout throws ClassCastException, not
      // the NullPointerException below.
      RelativeLayout bgRy = (RelativeLayout) rootView;

      id = R.id.btn_browers_news;
      // The order of these lookups decides which id is reported: if btn_browers_news and
      // up_show_txt are both absent, btn_browers_news is named.
      Button btnBrowersNews = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowersNews == null) {
        break missingId;
      }

      id = R.id.cd_card;
      ImageView cdCard = ViewBindings.findChildViewById(rootView, id);
      if (cdCard == null) {
        break missingId;
      }

      id = R.id.cd_card_bg;
      ImageView cdCardBg = ViewBindings.findChildViewById(rootView, id);
      if (cdCardBg == null) {
        break missingId;
      }

      id = R.id.cd_card_center_point;
      ImageView cdCardCenterPoint = ViewBindings.findChildViewById(rootView, id);
      if (cdCardCenterPoint == null) {
        break missingId;
      }

      id = R.id.clock_name_txt;
      TextView clockNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (clockNameTxt == null) {
        break missingId;
      }

      id = R.id.clock_time_txt;
      TextView clockTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (clockTimeTxt == null) {
        break missingId;
      }

      id = R.id.latter_btn;
      Button latterBtn = ViewBindings.findChildViewById(rootView, id);
      if (latterBtn == null) {
        break missingId;
      }

      id = R.id.slid_to_right_img;
      ImageView slidToRightImg = ViewBindings.findChildViewById(rootView, id);
      if (slidToRightImg == null) {
        break missingId;
      }

      id = R.id.up_show_ry;
      // A RelativeLayout child distinct from the root and bgRy; the generic lookup casts to
      // RelativeLayout at this assignment.
      RelativeLayout upShowRy = ViewBindings.findChildViewById(rootView, id);
      if (upShowRy == null) {
        break missingId;
      }

      id = R.id.up_show_txt;
      TextView upShowTxt = ViewBindings.findChildViewById(rootView, id);
      if (upShowTxt == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. rootView and bgRy end up as the same
      // object.
      return new ViewLockScreenBinding((RelativeLayout) rootView, bgRy, btnBrowersNews, cdCard,
          cdCardBg, cdCardCenterPoint, clockNameTxt, clockTimeTxt, latterBtn, slidToRightImg,
          upShowRy, upShowTxt);
    }
    // Runs only on the break path and converts id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(decodeString(0, 31, 16092).concat(missingId));
  }

  /**
   * Returns end minus start chars, each the low 16 bits of encodedChars[start + i] XOR key. bind's
   * call reads indices 0 through 30.
   */
  private static String decodeString(int start, int end, int key) {
    char[] array = new char[end - start];
    for (int i=0; i<end - start; i++) {
      array[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(array);
  }
}
