/*
 * Wires the pupview views into OptionBottomDialog. The constructor looks up four views by id,
 * casts each into the matching dialog field, and gives each one a debouncing click listener that
 * forwards to onViewClicked. unbind undoes this once, clearing the dialog's fields, the click
 * listeners and this object's own view references; a second call throws IllegalStateException. The
 * description strings passed to Utils, and the unbind error message, are decoded at run time from
 * one shared table.
 */
package com.zenvivel.dtclock.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivel.clock.R;

public class OptionBottomDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what the check in unbind uses to reject a second call.
   */
  private OptionBottomDialog target;

  /**
   * View references are kept only so unbind can remove their click listeners later.
   */
  private View popuRingsView;
  private View popuXinView;
  private View quxiaoView;
  private View reviewView;

  public OptionBottomDialog_ViewBinding(OptionBottomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the decoded description in its message,
    // and castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.popu_rings_layout, decodeXor(0,50, 481));
    target.popuRingsLayout = Utils.castView(view, R.id.popu_rings_layout, decodeXor(50,73, 5584), LinearLayout.class);
    popuRingsView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after one it already passed
    // on, across all such listeners, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same steps for the xin row, with its description strings taken from entries 73 to 141.
    view = Utils.findRequiredView(source, R.id.popu_xin_layout, decodeXor(73,121, 564));
    target.popuXinLayout = Utils.castView(view, R.id.popu_xin_layout, decodeXor(121,142, 4990), LinearLayout.class);
    popuXinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // quxiao is cast to TextView and review below to RelativeLayout, matching the field types in
    // OptionBottomDialog.
    view = Utils.findRequiredView(source, R.id.quxiao, decodeXor(142,183, 7030));
    target.quxiao = Utils.castView(view, R.id.quxiao, decodeXor(183,197, 4267), TextView.class);
    quxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.review, decodeXor(197,238, 5913));
    target.review = Utils.castView(view, R.id.review, decodeXor(238,252, 6225), RelativeLayout.class);
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OptionBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException(decodeXor(252,277, 8009));
    // target is cleared before anything else, so a repeated call reaches the throw above instead
    // of touching views that are already null.
    this.target = null;

    target.popuRingsLayout = null;
    target.popuXinLayout = null;
    target.quxiao = null;
    target.review = null;

    // Removing the listeners stops the views from holding this binding, and through it the dialog,
    // after unbind.
    popuRingsView.setOnClickListener(null);
    popuRingsView = null;
    popuXinView.setOnClickListener(null);
    popuXinView = null;
    quxiaoView.setOnClickListener(null);
    quxiaoView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
  }

    private static short[] xorEncoded = {391, 392, 388, 397, 389, 449, 454, 401, 398, 401, 404, 435, 392, 399, 390, 402, 429, 384, 408, 398, 404, 405, 454, 449, 384, 399, 389, 449, 396, 388, 405, 393, 398, 389, 449, 454, 398, 399, 439, 392, 388, 406, 418, 397, 392, 386, 394, 388, 389, 454, 5558, 5561, 5557, 5564, 5556, 5616, 5623, 5536, 5567, 5536, 5541, 5506, 5561, 5566, 5559, 5539, 5532, 5553, 5545, 5567, 5541, 5540, 5623, 594, 605, 593, 600, 592, 532, 531, 580, 603, 580, 577, 620, 605, 602, 632, 597, 589, 603, 577, 576, 531, 532, 597, 602, 592, 532, 601, 593, 576, 604, 603, 592, 532, 531, 603, 602, 610, 605, 593, 579, 631, 600, 605, 599, 607, 593, 592, 531, 4888, 4887, 4891, 4882, 4890, 4958, 4953, 4878, 4881, 4878, 4875, 4902, 4887, 4880, 4914, 4895, 4871, 4881, 4875, 4874, 4953, 6928, 6943, 6931, 6938, 6930, 6998, 6993, 6919, 6915, 6926, 6943, 6935, 6937, 6993, 6998, 6935, 6936, 6930, 6998, 6939, 6931, 6914, 6942, 6937, 6930, 6998, 6993, 6937, 6936, 6944, 6943, 6931, 6913, 6965, 6938, 6943, 6933, 6941, 6931, 6930, 6993, 4301, 4290, 4302, 4295, 4303, 4235, 4236, 4314, 4318, 4307, 4290, 4298, 4292, 4236, 6015, 6000, 6012, 6005, 6013, 5945, 5950, 5995, 6012, 5999, 6000, 6012, 5998, 5950, 5945, 6008, 6007, 6013, 5945, 6004, 6012, 5997, 6001, 6006, 6013, 5945, 5950, 6006, 6007, 5967, 6000, 6012, 5998, 5978, 6005, 6000, 6010, 6002, 6012, 6013, 5950, 6199, 6200, 6196, 6205, 6197, 6257, 6262, 6179, 6196, 6183, 6200, 6196, 6182, 6262, 7947, 7968, 7975, 7981, 7968, 7975, 7982, 7994, 8041, 7976, 7973, 7995, 7980, 7976, 7981, 7984, 8041, 7978, 7973, 7980, 7976, 7995, 7980, 7981, 8039};

    /**
     * Decodes xorEncoded entries from l up to but excluding i, each XORed with key; the slices
     * used here run from 0 to 277, for example 0 to 50 for the first description.
     */
    private static String decodeXor(int l, int i, int key) {
        char[] chars = new char[i - l];
        for (int k = 0; k < i - l; k++) {
            chars[k] = (char) (xorEncoded[l + k] ^ key);
        }
        return new String(chars);
    }
}
