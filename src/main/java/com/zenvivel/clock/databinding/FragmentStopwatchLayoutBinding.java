/*
 * Holds typed references to the stopwatch screen's views under a LinearLayout root: three buttons,
 * a ListView, a divider view, an AutofitTextView and two layouts. inflate inflates the layout and
 * passes its root to bind. bind looks the eight children up in a fixed order and throws on the
 * first that is absent, naming it. Only when all eight are found does it build the binding.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.view.AutofitTextView;

public final class FragmentStopwatchLayoutBinding implements ViewBinding {
  /**
   * Masked code units for the missing-view message prefix; bind decodes all 31 with its own key.
   */
  private static short[] xorData = {10177, 10213, 10239, 10239, 10213, 10210, 10219, 10156, 10238, 10217, 10237, 10233, 10213, 10238, 10217, 10216, 10156, 10234, 10213, 10217, 10235, 10156, 10235, 10213, 10232, 10212, 10156, 10181, 10184, 10166, 10156};

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnRy;

  @NonNull
  public final View cuttingLine;

  @NonNull
  public final Button meterBtn;

  @NonNull
  public final ListView meterList;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final Button stopBtn;

  /**
   * The lookup assigns to the app's AutofitTextView type, so a view of any other class at
   * time_text throws ClassCastException in bind.
   */
  @NonNull
  public final AutofitTextView timeText;

  @NonNull
  public final LinearLayout twoBtnLy;

  private FragmentStopwatchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnRy, @NonNull View cuttingLine, @NonNull Button meterBtn,
      @NonNull ListView meterList, @NonNull Button startBtn, @NonNull Button stopBtn,
      @NonNull AutofitTextView timeText, @NonNull LinearLayout twoBtnLy) {
    this.rootView = rootView;
    this.btnRy = btnRy;
    this.cuttingLine = cuttingLine;
    this.meterBtn = meterBtn;
    this.meterList = meterList;
    this.startBtn = startBtn;
    this.stopBtn = stopBtn;
    this.timeText = timeText;
    this.twoBtnLy = twoBtnLy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStopwatchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStopwatchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. Attaching is done below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stopwatch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStopwatchLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path can report which one was missing.
    int id;
    missingId: {
      id = R.id.btn_ry;
      // Returns null when no child has this id; each null breaks out of the labeled block to the
      // error path.
      RelativeLayout btnRy = ViewBindings.findChildViewById(rootView, id);
      if (btnRy == null) {
        break missingId;
      }

      id = R.id.cutting_line;
      View cuttingLine = ViewBindings.findChildViewById(rootView, id);
      if (cuttingLine == null) {
        break missingId;
      }

      id = R.id.meter_btn;
      Button meterBtn = ViewBindings.findChildViewById(rootView, id);
      if (meterBtn == null) {
        break missingId;
      }

      id = R.id.meter_list;
      ListView meterList = ViewBindings.findChildViewById(rootView, id);
      if (meterList == null) {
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

      id = R.id.time_text;
      AutofitTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.two_btn_ly;
      LinearLayout twoBtnLy = ViewBindings.findChildViewById(rootView, id);
      if (twoBtnLy == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a LinearLayout, otherwise it throws
      // ClassCastException.
      return new FragmentStopwatchLayoutBinding((LinearLayout) rootView, btnRy, cuttingLine,
          meterBtn, meterList, startBtn, stopBtn, timeText, twoBtnLy);
    }
    // Resource name of the missing id, appended to the decoded prefix in the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(decryptString(0, 31, 10124).concat(missingId));
  }

  /**
   * XORs xorData[i] through xorData[i2 - 1] with xorkey, one char each; (0, 31) yields all 31
   * characters.
   */
  private static String decryptString(int i, int i2, int xorkey) {
    char[] stringData = new char[i2 - i];
    for (int i3 = 0; i3 < i2 - i; i3++) {
      stringData[i3] = (char) (xorData[i + i3] ^ xorkey);
    }
    return new String(stringData);
  }
}
