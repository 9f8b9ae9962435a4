/*
 * Holds typed references to the clock screen's views, found by id under an inflated layout whose
 * root is a RelativeLayout. Callers get an instance from either inflate overload, which inflates
 * the layout and hands its root to bind, or by calling bind on an existing view. bind looks each
 * child up in a fixed order and throws on the first one that is absent, naming it in the message.
 * The child at list_btn_ly is wrapped in its own BottomAddLyBinding. All fields are final and set
 * once in the private constructor.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class FragmentClockBinding implements ViewBinding {
  /**
   * XOR-masked code units for the message prefix used when a child view is missing; decryptString
   * reads all 31 of them with the key given in bind.
   */
  private static short[] xorData = {14841, 14813, 14791, 14791, 14813, 14810, 14803, 14740, 14790, 14801, 14789, 14785, 14813, 14790, 14801, 14800, 14740, 14786, 14813, 14801, 14787, 14740, 14787, 14813, 14784, 14812, 14740, 14845, 14832, 14734, 14740};

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomRy;

  @NonNull
  public final ListView cityList;

  @NonNull
  public final LinearLayout clockListLy;

  @NonNull
  public final LinearLayout clockListV;

  @NonNull
  public final LinearLayout clockLy;

  /**
   * Held as a nested binding rather than a raw view, so the included layout's children are reached
   * through it.
   */
  @NonNull
  public final BottomAddLyBinding listBtnLy;

  @NonNull
  public final LinearLayout maximEnLy;

  @NonNull
  public final TextView maximEnNameText;

  @NonNull
  public final RelativeLayout maximEnRy;

  @NonNull
  public final TextView maximEnText1;

  @NonNull
  public final TextView maximEnText2;

  @NonNull
  public final LinearLayout maximLy;

  @NonNull
  public final TextView maximNameText;

  @NonNull
  public final RelativeLayout maximZhRy;

  @NonNull
  public final TextView maximZhText1;

  @NonNull
  public final TextView maximZhText2;

  @NonNull
  public final ImageView menuImg;

  @NonNull
  public final TextView timeDifferenceTxt;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no argument is
   * null here.
   */
  private FragmentClockBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomRy,
      @NonNull ListView cityList, @NonNull LinearLayout clockListLy,
      @NonNull LinearLayout clockListV, @NonNull LinearLayout clockLy,
      @NonNull BottomAddLyBinding listBtnLy, @NonNull LinearLayout maximEnLy,
      @NonNull TextView maximEnNameText, @NonNull RelativeLayout maximEnRy,
      @NonNull TextView maximEnText1, @NonNull TextView maximEnText2, @NonNull LinearLayout maximLy,
      @NonNull TextView maximNameText, @NonNull RelativeLayout maximZhRy,
      @NonNull TextView maximZhText1, @NonNull TextView maximZhText2, @NonNull ImageView menuImg,
      @NonNull TextView timeDifferenceTxt) {
    this.rootView = rootView;
    this.bottomRy = bottomRy;
    this.cityList = cityList;
    this.clockListLy = clockListLy;
    this.clockListV = clockListV;
    this.clockLy = clockLy;
    this.listBtnLy = listBtnLy;
    this.maximEnLy = maximEnLy;
    this.maximEnNameText = maximEnNameText;
    this.maximEnRy = maximEnRy;
    this.maximEnText1 = maximEnText1;
    this.maximEnText2 = maximEnText2;
    this.maximLy = maximLy;
    this.maximNameText = maximNameText;
    this.maximZhRy = maximZhRy;
    this.maximZhText1 = maximZhText1;
    this.maximZhText2 = maximZhText2;
    this.menuImg = menuImg;
    this.timeDifferenceTxt = timeDifferenceTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params from a
    // parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only to build the root's layout params.
    // Attaching happens below by hand, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClockBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any break leaves this block and skips the constructor call, reaching the error path below
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.bottom_ry;
      // Searches rootView's children by id and returns null if none matches; these null checks are
      // the only validation done.
      RelativeLayout bottomRy = ViewBindings.findChildViewById(rootView, id);
      if (bottomRy == null) {
        break missingId;
      }

      id = R.id.city_list;
      ListView cityList = ViewBindings.findChildViewById(rootView, id);
      if (cityList == null) {
        break missingId;
      }

      id = R.id.clock_list_ly;
      LinearLayout clockListLy = ViewBindings.findChildViewById(rootView, id);
      if (clockListLy == null) {
        break missingId;
      }

      id = R.id.clock_list_v;
      LinearLayout clockListV = ViewBindings.findChildViewById(rootView, id);
      if (clockListV == null) {
        break missingId;
      }

      id = R.id.clock_ly;
      LinearLayout clockLy = ViewBindings.findChildViewById(rootView, id);
      if (clockLy == null) {
        break missingId;
      }

      id = R.id.list_btn_ly;
      View listBtnLy = ViewBindings.findChildViewById(rootView, id);
      if (listBtnLy == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before the remaining lookups run.
      BottomAddLyBinding binding_listBtnLy = BottomAddLyBinding.bind(listBtnLy);

      id = R.id.maxim_en_ly;
      LinearLayout maximEnLy = ViewBindings.findChildViewById(rootView, id);
      if (maximEnLy == null) {
        break missingId;
      }

      id = R.id.maxim_en_name_text;
      TextView maximEnNameText = ViewBindings.findChildViewById(rootView, id);
      if (maximEnNameText == null) {
        break missingId;
      }

      id = R.id.maxim_en_ry;
      RelativeLayout maximEnRy = ViewBindings.findChildViewById(rootView, id);
      if (maximEnRy == null) {
        break missingId;
      }

      id = R.id.maxim_en_text_1;
      TextView maximEnText1 = ViewBindings.findChildViewById(rootView, id);
      if (maximEnText1 == null) {
        break missingId;
      }

      id = R.id.maxim_en_text_2;
      TextView maximEnText2 = ViewBindings.findChildViewById(rootView, id);
      if (maximEnText2 == null) {
        break missingId;
      }

      id = R.id.maxim_ly;
      LinearLayout maximLy = ViewBindings.findChildViewById(rootView, id);
      if (maximLy == null) {
        break missingId;
      }

      id = R.id.maxim_name_text;
      TextView maximNameText = ViewBindings.findChildViewById(rootView, id);
      if (maximNameText == null) {
        break missingId;
      }

      id = R.id.maxim_zh_ry;
      RelativeLayout maximZhRy = ViewBindings.findChildViewById(rootView, id);
      if (maximZhRy == null) {
        break missingId;
      }

      id = R.id.maxim_zh_text_1;
      TextView maximZhText1 = ViewBindings.findChildViewById(rootView, id);
      if (maximZhText1 == null) {
        break missingId;
      }

      id = R.id.maxim_zh_text_2;
      TextView maximZhText2 = ViewBindings.findChildViewById(rootView, id);
      if (maximZhText2 == null) {
        break missingId;
      }

      id = R.id.menu_img;
      ImageView menuImg = ViewBindings.findChildViewById(rootView, id);
      if (menuImg == null) {
        break missingId;
      }

      id = R.id.time_difference_txt;
      TextView timeDifferenceTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeDifferenceTxt == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentClockBinding((RelativeLayout) rootView, bottomRy, cityList, clockListLy,
          clockListV, clockLy, binding_listBtnLy, maximEnLy, maximEnNameText, maximEnRy,
          maximEnText1, maximEnText2, maximLy, maximNameText, maximZhRy, maximZhText1, maximZhText2,
          menuImg, timeDifferenceTxt);
    }
    // Turns the failed id into its full resource name in package:type/entry form, e.g. ending in
    // id/menu_img if the menu image lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the 31-character prefix from decryptString followed by that resource
    // name.
    throw new NullPointerException(decryptString(0, 31, 14772).concat(missingId));
  }

  /**
   * Returns i2 - i characters, each xorData[i + i3] XOR xorkey cast to char; the call above covers
   * the whole 31-entry array.
   */
  private static String decryptString(int i, int i2, int xorkey) {
    char[] stringData = new char[i2 - i];
    for (int i3 = 0; i3 < i2 - i; i3++) {
      stringData[i3] = (char) (xorData[i + i3] ^ xorkey);
    }
    return new String(stringData);
  }
}
