/*
 * Binds the add-clock screen's layout to typed view references. The layout is inflated from
 * R.layout.activity_add_clock and every required child is looked up by id, in a fixed order. If
 * any lookup fails, a NullPointerException is thrown whose message is a decoded prefix plus the
 * resource name of the missing id. If all succeed, the views go into one immutable holder. The
 * ring, sleep and volume sections are bound as nested bindings, so callers reach their inner views
 * through ringSet, sleepSet and volumeSet.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.view.CircularSeekBar;

/**
 * The fields are final and set only by the private constructor, so instances come only from bind.
 * After bind returns, none of the references is null.
 */
public final class ActivityAddClockBinding implements ViewBinding {
  /**
   * This is the same object as addClockRy, because bind passes the cast root in both positions.
   */
  private final RelativeLayout rootView;

  public final Button addBtn;

  public final RelativeLayout addBtnRy;

  public final RelativeLayout addClockRy;

  public final TextView backTxt;

  public final View bottomLine;

  public final View btnVeil;

  public final CircularSeekBar circularSeekbar;

  public final ImageView clockBlurImg;

  public final TextView deletTxt;

  public final TextView nameTxt;

  /**
   * This is a nested binding built from the view with id ring_set rather than a plain view.
   * sleepSet and volumeSet follow the same pattern.
   */
  public final RingPopWindowBinding ringSet;

  public final TextView ringTxt;

  public final LinearLayout setList;

  public final LinearLayout setVeil;

  public final View shadowView;

  public final SleepPopWindowBinding sleepSet;

  public final TextView snoozeTxt;

  public final View titleShadow;

  public final RelativeLayout topTitleRy;

  public final View veil;

  public final TextView voiceTxt;

  public final VolumePopWindowBinding volumeSet;

  /**
   * There are seven separate checkboxes, weekBox1 to weekBox7, each with its own id (week_box_1 to
   * week_box_7). Any code that walks them must list all seven fields.
   */
  public final CheckBox weekBox1;

  public final CheckBox weekBox2;

  public final CheckBox weekBox3;

  public final CheckBox weekBox4;

  public final CheckBox weekBox5;

  public final CheckBox weekBox6;

  public final CheckBox weekBox7;

  public final TextView weekTipTxt;

  public final LinearLayout weeksLy;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null.
   */
  private ActivityAddClockBinding(@NonNull RelativeLayout rootView, @NonNull Button addBtn,
      @NonNull RelativeLayout addBtnRy, @NonNull RelativeLayout addClockRy,
      @NonNull TextView backTxt, @NonNull View bottomLine, @NonNull View btnVeil,
      @NonNull CircularSeekBar circularSeekbar, @NonNull ImageView clockBlurImg,
      @NonNull TextView deletTxt, @NonNull TextView nameTxt, @NonNull RingPopWindowBinding ringSet,
      @NonNull TextView ringTxt, @NonNull LinearLayout setList, @NonNull LinearLayout setVeil,
      @NonNull View shadowView, @NonNull SleepPopWindowBinding sleepSet,
      @NonNull TextView snoozeTxt, @NonNull View titleShadow, @NonNull RelativeLayout topTitleRy,
      @NonNull View veil, @NonNull TextView voiceTxt, @NonNull VolumePopWindowBinding volumeSet,
      @NonNull CheckBox weekBox1, @NonNull CheckBox weekBox2, @NonNull CheckBox weekBox3,
      @NonNull CheckBox weekBox4, @NonNull CheckBox weekBox5, @NonNull CheckBox weekBox6,
      @NonNull CheckBox weekBox7, @NonNull TextView weekTipTxt, @NonNull LinearLayout weeksLy) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addBtnRy = addBtnRy;
    this.addClockRy = addClockRy;
    this.backTxt = backTxt;
    this.bottomLine = bottomLine;
    this.btnVeil = btnVeil;
    this.circularSeekbar = circularSeekbar;
    this.clockBlurImg = clockBlurImg;
    this.deletTxt = deletTxt;
    this.nameTxt = nameTxt;
    this.ringSet = ringSet;
    this.ringTxt = ringTxt;
    this.setList = setList;
    this.setVeil = setVeil;
    this.shadowView = shadowView;
    this.sleepSet = sleepSet;
    this.snoozeTxt = snoozeTxt;
    this.titleShadow = titleShadow;
    this.topTitleRy = topTitleRy;
    this.veil = veil;
    this.voiceTxt = voiceTxt;
    this.volumeSet = volumeSet;
    this.weekBox1 = weekBox1;
    this.weekBox2 = weekBox2;
    this.weekBox3 = weekBox3;
    this.weekBox4 = weekBox4;
    this.weekBox5 = weekBox5;
    this.weekBox6 = weekBox6;
    this.weekBox7 = weekBox7;
    this.weekTipTxt = weekTipTxt;
    this.weeksLy = weeksLy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddClockBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so it is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout params;
    // the root is added by hand below. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_add_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout missing an id fails here just as a direct
    // bind call would.
    return bind(root);
  }

  @NonNull
  public static ActivityAddClockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and goes to the error code after it. At
    // that point id still holds the id whose lookup failed.
    missingId: {
      // The lookups run in a fixed sequence and stop at the first miss. Example: if add_btn is
      // found but add_btn_ry is not, id equals R.id.add_btn_ry when the break fires, and only that
      // name is reported.
      id = R.id.add_btn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.add_btn_ry;
      RelativeLayout addBtnRy = ViewBindings.findChildViewById(rootView, id);
      if (addBtnRy == null) {
        break missingId;
      }

      // The root itself serves as addClockRy and is not searched for. The cast throws
      // ClassCastException if the bound view is not a RelativeLayout, before any later lookup
      // runs.
      RelativeLayout addClockRy = (RelativeLayout) rootView;

      id = R.id.back_txt;
      TextView backTxt = ViewBindings.findChildViewById(rootView, id);
      if (backTxt == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btn_veil;
      View btnVeil = ViewBindings.findChildViewById(rootView, id);
      if (btnVeil == null) {
        break missingId;
      }

      id = R.id.circular_seekbar;
      CircularSeekBar circularSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (circularSeekbar == null) {
        break missingId;
      }

      id = R.id.clock_blur_img;
      ImageView clockBlurImg = ViewBindings.findChildViewById(rootView, id);
      if (clockBlurImg == null) {
        break missingId;
      }

      id = R.id.delet_txt;
      TextView deletTxt = ViewBindings.findChildViewById(rootView, id);
      if (deletTxt == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.ring_set;
      View ringSet = ViewBindings.findChildViewById(rootView, id);
      if (ringSet == null) {
        break missingId;
      }
      // The included view must first be found non-null. After that, building its nested binding is
      // left to RingPopWindowBinding.bind, so a problem inside the included layout surfaces from
      // that call, not from the missingId label.
      RingPopWindowBinding binding_ringSet = RingPopWindowBinding.bind(ringSet);

      id = R.id.ring_txt;
      TextView ringTxt = ViewBindings.findChildViewById(rootView, id);
      if (ringTxt == null) {
        break missingId;
      }

      id = R.id.set_list;
      LinearLayout setList = ViewBindings.findChildViewById(rootView, id);
      if (setList == null) {
        break missingId;
      }

      id = R.id.set_veil;
      LinearLayout setVeil = ViewBindings.findChildViewById(rootView, id);
      if (setVeil == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.sleep_set;
      View sleepSet = ViewBindings.findChildViewById(rootView, id);
      if (sleepSet == null) {
        break missingId;
      }
      SleepPopWindowBinding binding_sleepSet = SleepPopWindowBinding.bind(sleepSet);

      id = R.id.snooze_txt;
      TextView snoozeTxt = ViewBindings.findChildViewById(rootView, id);
      if (snoozeTxt == null) {
        break missingId;
      }

      id = R.id.title_shadow;
      View titleShadow = ViewBindings.findChildViewById(rootView, id);
      if (titleShadow == null) {
        break missingId;
      }

      id = R.id.top_title_ry;
      RelativeLayout topTitleRy = ViewBindings.findChildViewById(rootView, id);
      if (topTitleRy == null) {
        break missingId;
      }

      id = R.id.veil;
      View veil = ViewBindings.findChildViewById(rootView, id);
      if (veil == null) {
        break missingId;
      }

      id = R.id.voice_txt;
      TextView voiceTxt = ViewBindings.findChildViewById(rootView, id);
      if (voiceTxt == null) {
        break missingId;
      }

      id = R.id.volume_set;
      View volumeSet = ViewBindings.findChildViewById(rootView, id);
      if (volumeSet == null) {
        break missingId;
      }
      VolumePopWindowBinding binding_volumeSet = VolumePopWindowBinding.bind(volumeSet);

      id = R.id.week_box_1;
      CheckBox weekBox1 = ViewBindings.findChildViewById(rootView, id);
      if (weekBox1 == null) {
        break missingId;
      }

      id = R.id.week_box_2;
      CheckBox weekBox2 = ViewBindings.findChildViewById(rootView, id);
      if (weekBox2 == null) {
        break missingId;
      }

      id = R.id.week_box_3;
      CheckBox weekBox3 = ViewBindings.findChildViewById(rootView, id);
      if (weekBox3 == null) {
        break missingId;
      }

      id = R.id.week_box_4;
      CheckBox weekBox4 = ViewBindings.findChildViewById(rootView, id);
      if (weekBox4 == null) {
        break missingId;
      }

      id = R.id.week_box_5;
      CheckBox weekBox5 = ViewBindings.findChildViewById(rootView, id);
      if (weekBox5 == null) {
        break missingId;
      }

      id = R.id.week_box_6;
      CheckBox weekBox6 = ViewBindings.findChildViewById(rootView, id);
      if (weekBox6 == null) {
        break missingId;
      }

      id = R.id.week_box_7;
      CheckBox weekBox7 = ViewBindings.findChildViewById(rootView, id);
      if (weekBox7 == null) {
        break missingId;
      }

      id = R.id.week_tip_txt;
      TextView weekTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (weekTipTxt == null) {
        break missingId;
      }

      id = R.id.weeks_ly;
      LinearLayout weeksLy = ViewBindings.findChildViewById(rootView, id);
      if (weeksLy == null) {
        break missingId;
      }

      // This is reached only when all 29 lookups succeeded. The three nested bindings are passed
      // instead of the raw included views.
      return new ActivityAddClockBinding((RelativeLayout) rootView, addBtn, addBtnRy, addClockRy,
          backTxt, bottomLine, btnVeil, circularSeekbar, clockBlurImg, deletTxt, nameTxt,
          binding_ringSet, ringTxt, setList, setVeil, shadowView, binding_sleepSet, snoozeTxt,
          titleShadow, topTitleRy, veil, voiceTxt, binding_volumeSet, weekBox1, weekBox2, weekBox3,
          weekBox4, weekBox5, weekBox6, weekBox7, weekTipTxt, weeksLy);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // decodeString(0, 31, key) decodes all 31 entries of encodedChars into the message prefix.
    throw new NullPointerException((decodeString(0, 31, 9929).concat(missingId)));
  }
  /**
   * Holds the encoded message prefix. decodeString treats count as an exclusive end index, not a
   * length: (0, 31) yields 31 chars, each being encodedChars[offset + i] XOR key.
   */
  private static short[] encodedChars = new short[]{9860, 9888, 9914, 9914, 9888, 9895, 9902, 9961, 9915, 9900, 9912, 9916, 9888, 9915, 9900, 9901, 9961, 9919, 9888, 9900, 9918, 9961, 9918, 9888, 9917, 9889, 9961, 9856, 9869, 9971, 9961};private static String decodeString(int offset, int count, int key) {
final char[] charArray = new char[count - offset];
for (int i = 0; i < count - offset; i++) {
// XOR of a short with an int sign-extends the short first. The cast to char keeps only the low 16
// bits, so negative table entries still produce one char each.
charArray[i] = (char) (encodedChars[offset + i] ^ key);
}
return new String(charArray);
}}
