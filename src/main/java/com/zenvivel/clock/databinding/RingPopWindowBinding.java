/*
 * Gives typed access to the ring_pop_window layout under a RelativeLayout root. The layout has two
 * tab-like groups (a LinearLayout, a TextView and a plain View each, for the custom and system
 * sides), a ViewPager and a title LinearLayout. bind looks up all eight children in a fixed order,
 * setting id before each lookup. The first missing child stops the process with a
 * NullPointerException naming its resource. The inflate overloads build the tree and route through
 * bind, so a binding exists only when every child was found.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenvivel.clock.R;

public final class RingPopWindowBinding implements ViewBinding {
  /**
   * XOR-encoded characters of the error-message text; bind decodes all 31 with its key.
   */
  private static short[] encodedChars = { 8630, 8594, 8584, 8584, 8594, 8597, 
      8604, 8667, 8585, 8606, 8586, 8590, 8594, 8585, 8606, 8607, 8667, 8589, 
      8594, 8606, 8588, 8667, 8588, 8594, 8591, 8595, 8667, 8626, 8639, 8641, 
      8667 };

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout customRingLy;

  @NonNull
  public final TextView customRingTxt;

  @NonNull
  public final View customRingV;

  @NonNull
  public final ViewPager ringVp;

  @NonNull
  public final LinearLayout systemRingLy;

  @NonNull
  public final TextView systemRingTxt;

  @NonNull
  public final View systemRingV;

  @NonNull
  public final LinearLayout titleLy;

  private RingPopWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout customRingLy, @NonNull TextView customRingTxt,
      @NonNull View customRingV, @NonNull ViewPager ringVp,
      @NonNull LinearLayout systemRingLy, @NonNull TextView systemRingTxt,
      @NonNull View systemRingV, @NonNull LinearLayout titleLy) {
    this.rootView = rootView;
    this.customRingLy = customRingLy;
    this.customRingTxt = customRingTxt;
    this.customRingV = customRingV;
    this.ringVp = ringVp;
    this.systemRingLy = systemRingLy;
    this.systemRingTxt = systemRingTxt;
    this.systemRingV = systemRingV;
    this.titleLy = titleLy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ring_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingPopWindowBinding bind(@NonNull View rootView) {
    int id;
    // Order: custom_ring_ly, custom_ring_txt, custom_ring_v, ring_vp, system_ring_ly,
    // system_ring_txt, system_ring_v, title_ly. If, say, ring_vp is missing, the three custom
    // views were already found, but the system and title lookups never run.
    missingId: {
      id = R.id.custom_ring_ly;
      LinearLayout customRingLy = ViewBindings.findChildViewById(rootView, id);
      if (customRingLy == null) {
        break missingId;
      }

      id = R.id.custom_ring_txt;
      TextView customRingTxt = ViewBindings.findChildViewById(rootView, id);
      if (customRingTxt == null) {
        break missingId;
      }

      id = R.id.custom_ring_v;
      // customRingV and systemRingV are typed only as View, so any widget carrying these ids
      // satisfies the lookup.
      View customRingV = ViewBindings.findChildViewById(rootView, id);
      if (customRingV == null) {
        break missingId;
      }

      id = R.id.ring_vp;
      // The generic lookup is assigned to a ViewPager, so a view with this id of another class
      // throws ClassCastException here rather than reaching the error path.
      ViewPager ringVp = ViewBindings.findChildViewById(rootView, id);
      if (ringVp == null) {
        break missingId;
      }

      id = R.id.system_ring_ly;
      LinearLayout systemRingLy = ViewBindings.findChildViewById(rootView, id);
      if (systemRingLy == null) {
        break missingId;
      }

      id = R.id.system_ring_txt;
      TextView systemRingTxt = ViewBindings.findChildViewById(rootView, id);
      if (systemRingTxt == null) {
        break missingId;
      }

      id = R.id.system_ring_v;
      View systemRingV = ViewBindings.findChildViewById(rootView, id);
      if (systemRingV == null) {
        break missingId;
      }

      id = R.id.title_ly;
      LinearLayout titleLy = ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      // Reached only with all eight children non-null; the root must be a RelativeLayout for the
      // cast to succeed.
      return new RingPopWindowBinding((RelativeLayout) rootView, customRingLy, customRingTxt,
          customRingV, ringVp, systemRingLy, systemRingTxt, systemRingV, titleLy);
    }
    // Resolves the id left from the failed step to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(decodeString(0, 31, 8699).concat(missingId));
  }

  /**
   * XORs each encodedChars entry from st up to ed - 1 with key to build the returned string.
   */
  private static String decodeString(int st, int ed, int key) {
    char[] chars = new char[ed - st];
    for (int i = 0; i < ed - st; i++) {
        chars[i] = (char) (encodedChars[st + i] ^ key);
    }
    return new String(chars);
  }
}
