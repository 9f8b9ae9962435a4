/*
 * Holds typed references to the views of a time screen under a RelativeLayout root. These include
 * a CircularSeekBar, an AutofitTextView, a city ListView and text views. bind resolves them by id
 * in a fixed order, first wrapping the view at bottom_ly in a nested CityBottomLyBinding, and
 * throws naming the first id it cannot find. The inflate overloads inflate the layout and delegate
 * to bind, so every path to an instance goes through the same checks.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.view.AutofitTextView;
import com.zenvivel.dtclock.view.CircularSeekBar;

public final class FragmentTimeLayoutBinding implements ViewBinding {
  /**
   * XOR-masked code units for the message prefix thrown when a child is missing; bind decodes all
   * 31 of them with its key.
   */
  private static short[] xorData = {12173, 12201, 12211, 12211, 12201, 12206, 12199, 12256, 12210, 12197, 12209, 12213, 12201, 12210, 12197, 12196, 12256, 12214, 12201, 12197, 12215, 12256, 12215, 12201, 12212, 12200, 12256, 12169, 12164, 12282, 12256};

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included bottom layout; its children are reached through it, not
   * through this class.
   */
  @NonNull
  public final CityBottomLyBinding bottomLy;

  /**
   * App-specific view type; bind's lookup result is assigned to it, so the layout must hold this
   * class at circular_seekbar.
   */
  @NonNull
  public final CircularSeekBar circularSeekbar;

  @NonNull
  public final ListView cityList;

  @NonNull
  public final View cityListV;

  @NonNull
  public final AutofitTextView cityNameTxt;

  @NonNull
  public final LinearLayout clockLy;

  @NonNull
  public final LinearLayout listLy;

  @NonNull
  public final TextView timeDifferenceTxt;

  @NonNull
  public final TextView todayTxt;

  private FragmentTimeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CityBottomLyBinding bottomLy, @NonNull CircularSeekBar circularSeekbar,
      @NonNull ListView cityList, @NonNull View cityListV, @NonNull AutofitTextView cityNameTxt,
      @NonNull LinearLayout clockLy, @NonNull LinearLayout listLy,
      @NonNull TextView timeDifferenceTxt, @NonNull TextView todayTxt) {
    this.rootView = rootView;
    this.bottomLy = bottomLy;
    this.circularSeekbar = circularSeekbar;
    this.cityList = cityList;
    this.cityListV = cityListV;
    this.cityNameTxt = cityNameTxt;
    this.clockLy = clockLy;
    this.listLy = listLy;
    this.timeDifferenceTxt = timeDifferenceTxt;
    this.todayTxt = todayTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies the root's layout params. Attaching is
    // done here by hand and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeLayoutBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id so that, after any break, the error path knows which view was
    // missing.
    int id;
    missingId: {
      id = R.id.bottom_ly;
      // Looked up as a plain View because it is only handed to CityBottomLyBinding.bind. Any
      // exception from that nested bind propagates before the later lookups run.
      View bottomLy = ViewBindings.findChildViewById(rootView, id);
      if (bottomLy == null) {
        break missingId;
      }
      CityBottomLyBinding binding_bottomLy = CityBottomLyBinding.bind(bottomLy);

      id = R.id.circular_seekbar;
      // A view of a different class at this id throws ClassCastException on assignment rather than
      // returning null.
      CircularSeekBar circularSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (circularSeekbar == null) {
        break missingId;
      }

      id = R.id.city_list;
      ListView cityList = ViewBindings.findChildViewById(rootView, id);
      if (cityList == null) {
        break missingId;
      }

      id = R.id.city_list_v;
      View cityListV = ViewBindings.findChildViewById(rootView, id);
      if (cityListV == null) {
        break missingId;
      }

      id = R.id.city_name_txt;
      AutofitTextView cityNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (cityNameTxt == null) {
        break missingId;
      }

      id = R.id.clock_ly;
      LinearLayout clockLy = ViewBindings.findChildViewById(rootView, id);
      if (clockLy == null) {
        break missingId;
      }

      id = R.id.list_ly;
      LinearLayout listLy = ViewBindings.findChildViewById(rootView, id);
      if (listLy == null) {
        break missingId;
      }

      id = R.id.time_difference_txt;
      TextView timeDifferenceTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeDifferenceTxt == null) {
        break missingId;
      }

      id = R.id.today_txt;
      TextView todayTxt = ViewBindings.findChildViewById(rootView, id);
      if (todayTxt == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast assumes the layout's root is a
      // RelativeLayout.
      return new FragmentTimeLayoutBinding((RelativeLayout) rootView, binding_bottomLy,
          circularSeekbar, cityList, cityListV, cityNameTxt, clockLy, listLy, timeDifferenceTxt,
          todayTxt);
    }
    // Converts the failed id to its full resource name, e.g. one ending in id/today_txt if only
    // the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the 31-character decoded prefix with the resource name appended.
    throw new NullPointerException(decryptString(0, 31, 12224).concat(missingId));
  }

  /**
   * Returns i2 - i characters, each xorData[i + i3] XOR xorkey narrowed to char; bind's call uses
   * every entry.
   */
  private static String decryptString(int i, int i2, int xorkey) {
    char[] stringData = new char[i2 - i];
    for (int i3 = 0; i3 < i2 - i; i3++) {
      stringData[i3] = (char) (xorData[i + i3] ^ xorkey);
    }
    return new String(stringData);
  }
}
