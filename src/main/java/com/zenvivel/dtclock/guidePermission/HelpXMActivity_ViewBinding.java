/*
 * Wires two ImageViews of HelpXMActivity to the activity's fields using ButterKnife helpers, and
 * routes clicks on both to target.onViewClicked. The constructor looks each view up by id in the
 * source view, casts it, keeps the raw view in a field and attaches a listener. unbind later
 * undoes each of those steps, so it must follow construction and can run only once. The
 * error-message strings are built by decodeString rather than written as literals.
 */
package com.zenvivel.dtclock.guidePermission;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvivel.clock.R;

/**
 * Description: Xm help
 */
public class HelpXMActivity_ViewBinding implements Unbinder {
  private HelpXMActivity target;

  private View backView;

  private View permissionClickView;

  public HelpXMActivity_ViewBinding(HelpXMActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HelpXMActivity_ViewBinding(final HelpXMActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the decoded message when the id is absent, so a layout without
    // the back view cannot bind.
    view = Utils.findRequiredView(source, R.id.back, decodeString(0, 39, 4181));
    target.back = Utils.castView(view, R.id.back, decodeString(39, 51, 6962), ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_click, decodeString(51, 101, 1250));
    target.permissionClick = Utils.castView(view, R.id.permission_click, decodeString(101, 124, 5429), ImageView.class);
    permissionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HelpXMActivity target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException(decodeString(124, 149, 8455));
    this.target = null;

    target.back = null;
    target.permissionClick = null;

    backView.setOnClickListener(null);
    backView = null;
    permissionClickView.setOnClickListener(null);
    permissionClickView = null;
  }

private static short[] encodedChars = new short[]{4147,4156,4144,4153,4145,4213,4210,4151,4148,4150,4158,4210,4213,4148,4155,4145,4213,4152,4144,4129,4157,4154,4145,4213,4210,4154,4155,4099,4156,4144,4130,4118,4153,4156,4150,4158,4144,4145,4210,6996,7003,6999,7006,6998,6930,6933,6992,6995,6993,7001,6933,1156,1163,1159,1166,1158,1218,1221,1170,1159,1168,1167,1163,1169,1169,1163,1165,1164,1185,1166,1163,1153,1161,1221,1218,1155,1164,1158,1218,1167,1159,1174,1162,1165,1158,1218,1221,1165,1164,1204,1163,1159,1173,1185,1166,1163,1153,1161,1159,1158,1221,5459,5468,5456,5465,5457,5397,5394,5445,5456,5447,5464,5468,5446,5446,5468,5466,5467,5494,5465,5468,5462,5470,5394,8517,8558,8553,8547,8558,8553,8544,8564,8487,8550,8555,8565,8546,8550,8547,8574,8487,8548,8555,8546,8550,8565,8546,8547,8489};

/**
 * Rebuilds end - start characters by XORing each encodedChars entry in that range with seed; for
 * example, decodeString(39, 51, 6962) yields 12 characters.
 */
private static String decodeString(int start,int end,int seed){
    char[] buf = new char[end - start];
    for (int i = 0; i < end - start; i++) {
    		buf[i] = (char) (encodedChars[start + i] ^ seed);
  	}
  	return new String(buf);
}
}
