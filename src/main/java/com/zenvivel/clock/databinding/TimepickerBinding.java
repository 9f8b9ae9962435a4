/*
 * Binds the timepicker layout: a LinearLayout root with two WheelView fields named year and month,
 * two ImageViews and two LinearLayouts. The layout is inflated and then passed to bind, or bind
 * wraps an existing view. bind looks up the six ids in a fixed order. It returns a binding only
 * when all of them are found, and otherwise throws a NullPointerException naming the first id that
 * is not found.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;
import com.lis.wheelview.WheelView;

public final class TimepickerBinding implements ViewBinding {
  /**
   * Codes that decodeString XORs with bind's key to form the exception prefix. bind reads all 31
   * entries.
   */
  private static short[] encodedChars = {16122, 16094, 16068, 16068, 16094, 16089, 16080, 16023, 16069, 16082, 16070, 16066, 16094, 16069, 16082, 16083, 16023, 16065, 16094, 16082, 16064, 16023, 16064, 16094, 16067, 16095, 16023, 16126, 16115, 16013, 16023};
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView month;

  @NonNull
  public final ImageView wheelCancleBtn;

  @NonNull
  public final LinearLayout wheelCancleLy;

  @NonNull
  public final ImageView wheelSureBtn;

  @NonNull
  public final LinearLayout wheelSureLy;

  @NonNull
  public final WheelView year;

  /**
   * Private, so bind, which checks each view for null first, is the only way to create an
   * instance.
   */
  private TimepickerBinding(@NonNull LinearLayout rootView, @NonNull WheelView month,
      @NonNull ImageView wheelCancleBtn, @NonNull LinearLayout wheelCancleLy,
      @NonNull ImageView wheelSureBtn, @NonNull LinearLayout wheelSureLy, @NonNull WheelView year) {
    this.rootView = rootView;
    this.month = month;
    this.wheelCancleBtn = wheelCancleBtn;
    this.wheelCancleLy = wheelCancleLy;
    this.wheelSureBtn = wheelSureBtn;
    this.wheelSureLy = wheelSureLy;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so that bind always receives the bare root. Asking to attach
    // requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.timepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimepickerBinding bind(@NonNull View rootView) {
    // Kept outside the block so that a break leaves it set to the id that was not found.
    int id;
    missingId: {
      id = R.id.month;
      // Because findChildViewById is generic, the cast to WheelView happens at this assignment. A
      // view with this id of another class throws ClassCastException here.
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.wheel_cancle_btn;
      ImageView wheelCancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (wheelCancleBtn == null) {
        break missingId;
      }

      id = R.id.wheel_cancle_ly;
      LinearLayout wheelCancleLy = ViewBindings.findChildViewById(rootView, id);
      if (wheelCancleLy == null) {
        break missingId;
      }

      id = R.id.wheel_sure_btn;
      ImageView wheelSureBtn = ViewBindings.findChildViewById(rootView, id);
      if (wheelSureBtn == null) {
        break missingId;
      }

      id = R.id.wheel_sure_ly;
      LinearLayout wheelSureLy = ViewBindings.findChildViewById(rootView, id);
      if (wheelSureLy == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new TimepickerBinding((LinearLayout) rootView, month, wheelCancleBtn, wheelCancleLy,
          wheelSureBtn, wheelSureLy, year);
    }
    // Resolves the failing id to its full resource name, which is appended to the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(decodeString(0, 31, 16055).concat(missingId));
  }

  /**
   * Each output char is encodedChars[start + i] XOR key, truncated to 16 bits. The string length
   * is end minus start, 31 for bind's call.
   */
  private static String decodeString(int start, int end, int key) {
    char[] array = new char[end - start];
    for (int i=0; i<end - start; i++) {
      array[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(array);
  }
}
