/*
 * Binds the views of the timepiece fragment layout to typed public fields. Callers either inflate
 * the layout through one of the inflate overloads or pass an already inflated root to bind. Both
 * paths end in bind, which looks up each required child by resource id in a fixed order and only
 * then calls the private constructor. The root itself is exposed through getRoot and again as
 * timepieceRy, and the included notes layout is wrapped in its own NotesPopWindowBinding. If any
 * lookup fails, bind throws a NullPointerException whose message is a decoded prefix followed by
 * the missing view's resource name.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

public final class FragmentTimepieceLayoutBinding implements ViewBinding {
  /**
   * Table read by decodeString. It is filled once by the static initializer when the class loads,
   * before any static method here can run.
   */
  private static short[] encodedChars;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox addNoteCb;

  @NonNull
  public final View barBelowVeil;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final View bottomVeil;

  @NonNull
  public final LinearLayout chooseLy;

  @NonNull
  public final CircularSeekBar clockBar;

  @NonNull
  public final RelativeLayout clockRy;

  @NonNull
  public final LinearLayout compileLy;

  @NonNull
  public final ImageView customImg;

  @NonNull
  public final LinearLayout customLy;

  @NonNull
  public final TextView customTxt;

  @NonNull
  public final EditText editTitleName;

  @NonNull
  public final ImageView noteBlurImg;

  @NonNull
  public final NotesPopWindowBinding noteLy;

  @NonNull
  public final ImageView notesImg;

  @NonNull
  public final LinearLayout notesLy;

  @NonNull
  public final TextView notesTxt;

  @NonNull
  public final Button pauseBtn;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final Button stopBtn;

  @NonNull
  public final RelativeLayout timepieceRy;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final RelativeLayout titleRy;

  @NonNull
  public final LinearLayout twoBtnLy;

  @NonNull
  public final View yinying;

  /**
   * Only reached from bind after every lookup has succeeded, so each field holds a non-null view.
   * The argument order must match the call in bind exactly, since many parameters share a type and
   * a swap would still compile.
   */
  private FragmentTimepieceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox addNoteCb, @NonNull View barBelowVeil, @NonNull RelativeLayout bottom,
      @NonNull View bottomVeil, @NonNull LinearLayout chooseLy, @NonNull CircularSeekBar clockBar,
      @NonNull RelativeLayout clockRy, @NonNull LinearLayout compileLy,
      @NonNull ImageView customImg, @NonNull LinearLayout customLy, @NonNull TextView customTxt,
      @NonNull EditText editTitleName, @NonNull ImageView noteBlurImg,
      @NonNull NotesPopWindowBinding noteLy, @NonNull ImageView notesImg,
      @NonNull LinearLayout notesLy, @NonNull TextView notesTxt, @NonNull Button pauseBtn,
      @NonNull Button startBtn, @NonNull Button stopBtn, @NonNull RelativeLayout timepieceRy,
      @NonNull TextView titleName, @NonNull RelativeLayout titleRy, @NonNull LinearLayout twoBtnLy,
      @NonNull View yinying) {
    this.rootView = rootView;
    this.addNoteCb = addNoteCb;
    this.barBelowVeil = barBelowVeil;
    this.bottom = bottom;
    this.bottomVeil = bottomVeil;
    this.chooseLy = chooseLy;
    this.clockBar = clockBar;
    this.clockRy = clockRy;
    this.compileLy = compileLy;
    this.customImg = customImg;
    this.customLy = customLy;
    this.customTxt = customTxt;
    this.editTitleName = editTitleName;
    this.noteBlurImg = noteBlurImg;
    this.noteLy = noteLy;
    this.notesImg = notesImg;
    this.notesLy = notesLy;
    this.notesTxt = notesTxt;
    this.pauseBtn = pauseBtn;
    this.startBtn = startBtn;
    this.stopBtn = stopBtn;
    this.timepieceRy = timepieceRy;
    this.titleName = titleName;
    this.titleRy = titleRy;
    this.twoBtnLy = twoBtnLy;
    this.yinying = yinying;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimepieceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimepieceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies layout
    // params, but the root itself is returned rather than the parent, and it is then added by
    // hand.
    View root = inflater.inflate(R.layout.fragment_timepiece_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this dereferences null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimepieceLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step assigns it before searching, so after a
    // break it names exactly the view that was missing.
    int id;
    // Labeled block used as an early exit. Any break skips the constructor call and falls through
    // to the error path below, so the first missing view in lookup order is the one reported.
    missingId: {
      id = R.id.add_note_cb;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none has this id.
      CheckBox addNoteCb = ViewBindings.findChildViewById(rootView, id);
      if (addNoteCb == null) {
        break missingId;
      }

      id = R.id.bar_below_veil;
      View barBelowVeil = ViewBindings.findChildViewById(rootView, id);
      if (barBelowVeil == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_veil;
      View bottomVeil = ViewBindings.findChildViewById(rootView, id);
      if (bottomVeil == null) {
        break missingId;
      }

      id = R.id.choose_ly;
      LinearLayout chooseLy = ViewBindings.findChildViewById(rootView, id);
      if (chooseLy == null) {
        break missingId;
      }

      id = R.id.clock_bar;
      CircularSeekBar clockBar = ViewBindings.findChildViewById(rootView, id);
      if (clockBar == null) {
        break missingId;
      }

      id = R.id.clock_ry;
      RelativeLayout clockRy = ViewBindings.findChildViewById(rootView, id);
      if (clockRy == null) {
        break missingId;
      }

      id = R.id.compile_ly;
      LinearLayout compileLy = ViewBindings.findChildViewById(rootView, id);
      if (compileLy == null) {
        break missingId;
      }

      id = R.id.custom_img;
      ImageView customImg = ViewBindings.findChildViewById(rootView, id);
      if (customImg == null) {
        break missingId;
      }

      id = R.id.custom_ly;
      LinearLayout customLy = ViewBindings.findChildViewById(rootView, id);
      if (customLy == null) {
        break missingId;
      }

      id = R.id.custom_txt;
      TextView customTxt = ViewBindings.findChildViewById(rootView, id);
      if (customTxt == null) {
        break missingId;
      }

      id = R.id.edit_title_name;
      EditText editTitleName = ViewBindings.findChildViewById(rootView, id);
      if (editTitleName == null) {
        break missingId;
      }

      id = R.id.note_blur_img;
      ImageView noteBlurImg = ViewBindings.findChildViewById(rootView, id);
      if (noteBlurImg == null) {
        break missingId;
      }

      id = R.id.note_ly;
      View noteLy = ViewBindings.findChildViewById(rootView, id);
      if (noteLy == null) {
        break missingId;
      }
      // The nested binding is made only after note_ly itself was found, so the child bind receives
      // a non-null view.
      NotesPopWindowBinding binding_noteLy = NotesPopWindowBinding.bind(noteLy);

      id = R.id.notes_img;
      ImageView notesImg = ViewBindings.findChildViewById(rootView, id);
      if (notesImg == null) {
        break missingId;
      }

      id = R.id.notes_ly;
      LinearLayout notesLy = ViewBindings.findChildViewById(rootView, id);
      if (notesLy == null) {
        break missingId;
      }

      id = R.id.notes_txt;
      TextView notesTxt = ViewBindings.findChildViewById(rootView, id);
      if (notesTxt == null) {
        break missingId;
      }

      id = R.id.pause_btn;
      Button pauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.start_btn;
      Button startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.stop_btn;
      Button stopBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no id is set and this step cannot take the
      // missing-view branch.
      RelativeLayout timepieceRy = (RelativeLayout) rootView;

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_ry;
      RelativeLayout titleRy = ViewBindings.findChildViewById(rootView, id);
      if (titleRy == null) {
        break missingId;
      }

      id = R.id.two_btn_ly;
      LinearLayout twoBtnLy = ViewBindings.findChildViewById(rootView, id);
      if (twoBtnLy == null) {
        break missingId;
      }

      id = R.id.yinying;
      View yinying = ViewBindings.findChildViewById(rootView, id);
      if (yinying == null) {
        break missingId;
      }

      // Every local is non-null at this point, since each lookup above breaks out on null.
      return new FragmentTimepieceLayoutBinding((RelativeLayout) rootView, addNoteCb, barBelowVeil,
          bottom, bottomVeil, chooseLy, clockBar, clockRy, compileLy, customImg, customLy,
          customTxt, editTitleName, noteBlurImg, binding_noteLy, notesImg, notesLy, notesTxt,
          pauseBtn, startBtn, stopBtn, timepieceRy, titleName, titleRy, twoBtnLy, yinying);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the 31-character decoded prefix (offset 0, count 31) followed by the resource
    // name.
    throw new NullPointerException(decodeString(0, 31, 16371).concat(missingId));
  }
  /**
   * Builds count minus offset characters, each being the table entry at offset plus i XORed with
   * factor and narrowed to char. For offset 0 and count 31 it reads entries 0 through 30. The
   * table must hold at least count entries, or the loop throws ArrayIndexOutOfBoundsException.
   */
  private static String decodeString(int offset, int count, int factor) {
    char[] res = new char[count - offset];
    for (int i=0; i<(count - offset); i++) {
      res[i] = (char) (encodedChars[offset + i] ^ factor);
    }
    return new String(res);
  }

  static {
    // Holds exactly 31 entries, matching the count of 31 passed by bind.
    encodedChars = new short[] {16318, 16282, 16256, 16256, 16282, 16285, 16276, 16339, 16257,
        16278, 16258, 16262, 16282, 16257, 16278, 16279, 16339, 16261, 16282, 16278, 16260, 16339,
        16260, 16282, 16263, 16283, 16339, 16314, 16311, 16329, 16339};
  }
}
