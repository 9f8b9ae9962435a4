/*
 * Binds the add-city layout, R.layout.activity_addcity, to typed view references. bind looks up
 * each required child by id in a fixed order. The first missing view stops the search and throws a
 * NullPointerException that names it: a decoded prefix followed by the resource name. If every
 * lookup succeeds, the references are stored in an immutable holder. The inflate overloads create
 * the layout and, when asked, add it to a parent before binding.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.zenvivel.dtclock.view.ClearEditText;
import com.zenvivel.dtclock.view.SideBar;

/**
 * Each field is final and assigned once by the private constructor, so a returned instance never
 * holds a null view.
 */
public final class ActivityAddcityBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView addcityBackeImg;

  public final ListView addcityHotLsit;

  public final RelativeLayout addcitySearchRy;

  public final TextView addcityTopText;

  public final LinearLayout backLy;

  public final Button cancel;

  public final View coverScrenn;

  public final TextView dialog;

  public final ClearEditText filterEdit;

  public final View mengcengLayer;

  public final LinearLayout searchNormalLy;

  public final LinearLayout searchPressedLy;

  public final SideBar sidrbar;

  public final RelativeLayout titleRy;

  /**
   * Only bind calls this constructor, after all fourteen child lookups have succeeded.
   */
  private ActivityAddcityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addcityBackeImg,
      @NonNull ListView addcityHotLsit, @NonNull RelativeLayout addcitySearchRy,
      @NonNull TextView addcityTopText, @NonNull LinearLayout backLy, @NonNull Button cancel,
      @NonNull View coverScrenn, @NonNull TextView dialog, @NonNull ClearEditText filterEdit,
      @NonNull View mengcengLayer, @NonNull LinearLayout searchNormalLy,
      @NonNull LinearLayout searchPressedLy, @NonNull SideBar sidrbar,
      @NonNull RelativeLayout titleRy) {
    this.rootView = rootView;
    this.addcityBackeImg = addcityBackeImg;
    this.addcityHotLsit = addcityHotLsit;
    this.addcitySearchRy = addcitySearchRy;
    this.addcityTopText = addcityTopText;
    this.backLy = backLy;
    this.cancel = cancel;
    this.coverScrenn = coverScrenn;
    this.dialog = dialog;
    this.filterEdit = filterEdit;
    this.mengcengLayer = mengcengLayer;
    this.searchNormalLy = searchNormalLy;
    this.searchPressedLy = searchPressedLy;
    this.sidrbar = sidrbar;
    this.titleRy = titleRy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddcityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddcityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only supplies layout params. If
    // attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_addcity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddcityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup leaves its id in id and breaks out of this block. The code after the
    // block then reports that id by name.
    missingId: {
      // Only the first missing view in this order is reported. Example: if addcity_backe_img
      // exists but addcity_hot_lsit does not, the message names addcity_hot_lsit and no later id
      // is checked.
      id = R.id.addcity_backe_img;
      ImageView addcityBackeImg = ViewBindings.findChildViewById(rootView, id);
      if (addcityBackeImg == null) {
        break missingId;
      }

      id = R.id.addcity_hot_lsit;
      ListView addcityHotLsit = ViewBindings.findChildViewById(rootView, id);
      if (addcityHotLsit == null) {
        break missingId;
      }

      id = R.id.addcity_search_ry;
      RelativeLayout addcitySearchRy = ViewBindings.findChildViewById(rootView, id);
      if (addcitySearchRy == null) {
        break missingId;
      }

      id = R.id.addcity_top_text;
      TextView addcityTopText = ViewBindings.findChildViewById(rootView, id);
      if (addcityTopText == null) {
        break missingId;
      }

      id = R.id.back_ly;
      LinearLayout backLy = ViewBindings.findChildViewById(rootView, id);
      if (backLy == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cover_screnn;
      View coverScrenn = ViewBindings.findChildViewById(rootView, id);
      if (coverScrenn == null) {
        break missingId;
      }

      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.filter_edit;
      ClearEditText filterEdit = ViewBindings.findChildViewById(rootView, id);
      if (filterEdit == null) {
        break missingId;
      }

      id = R.id.mengceng_layer;
      View mengcengLayer = ViewBindings.findChildViewById(rootView, id);
      if (mengcengLayer == null) {
        break missingId;
      }

      id = R.id.search_normal_ly;
      LinearLayout searchNormalLy = ViewBindings.findChildViewById(rootView, id);
      if (searchNormalLy == null) {
        break missingId;
      }

      id = R.id.search_pressed_ly;
      LinearLayout searchPressedLy = ViewBindings.findChildViewById(rootView, id);
      if (searchPressedLy == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideBar sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.title_ry;
      RelativeLayout titleRy = ViewBindings.findChildViewById(rootView, id);
      if (titleRy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. Unlike the
      // add-clock binding, none of the fields here aliases the root.
      return new ActivityAddcityBinding((RelativeLayout) rootView, addcityBackeImg, addcityHotLsit,
          addcitySearchRy, addcityTopText, backLy, cancel, coverScrenn, dialog, filterEdit,
          mengcengLayer, searchNormalLy, searchPressedLy, sidrbar, titleRy);
    }
    // getResourceName maps the id to its package:type/entry name, which becomes the tail of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // decodeString(0, 31, key) decodes the whole 31-entry table as the message prefix.
    throw new NullPointerException((decodeString(0, 31, 15799).concat(missingId)));
  }
  /**
   * decodeString reads the range from offset up to count, excluding count, XOR-ing each entry with
   * key and casting to char. (0, 31) gives 31 characters.
   */
  private static short[] encodedChars = new short[]{15866, 15838, 15812, 15812, 15838, 15833, 15824, 15767, 15813, 15826, 15814, 15810, 15838, 15813, 15826, 15827, 15767, 15809, 15838, 15826, 15808, 15767, 15808, 15838, 15811, 15839, 15767, 15870, 15859, 15757, 15767};private static String decodeString(int offset, int count, int key) {
final char[] charArray = new char[count - offset];
for (int i = 0; i < count - offset; i++) {
charArray[i] = (char) (encodedChars[offset + i] ^ key);
}
return new String(charArray);
}}
