/*
 * Gives typed access to the RelativeLayout root and twelve TextViews of the silde_menu layout,
 * either by inflating that layout or by binding a view that is already inflated. Both inflate
 * overloads end in bind, which is the only place an instance is built, so every field is set once
 * from a lookup that succeeded. bind resolves the child ids in a fixed order and stops at the
 * first one that is not found. It then throws a NullPointerException whose text is a prefix built
 * by decodeString, followed by that id's resource name.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class SildeMenuBinding implements ViewBinding {
  /**
   * Character codes for the exception prefix; decodeString XORs each one with bind's key, and bind
   * reads all 31 entries.
   */
  private static short[] encodedChars = {13640, 13676, 13686, 13686, 13676, 13675, 13666, 13605, 13687, 13664, 13684, 13680, 13676, 13687, 13664, 13665, 13605, 13683, 13676, 13664, 13682, 13605, 13682, 13676, 13681, 13677, 13605, 13644, 13633, 13631, 13605};
  /**
   * The view bind received, stored unchanged, so getRoot hands back the same object that inflate
   * created or that the caller passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView codeTxt;

  @NonNull
  public final TextView feedBackTxt;

  @NonNull
  public final TextView headsetTxt;

  @NonNull
  public final TextView icpTxt;

  @NonNull
  public final TextView otherAppBox;

  @NonNull
  public final TextView permissionTxt;

  @NonNull
  public final TextView privacyTxt;

  @NonNull
  public final TextView rateUsTxt;

  @NonNull
  public final TextView subjectTxt;

  @NonNull
  public final TextView updataTxt;

  @NonNull
  public final TextView userHelpTxt;

  @NonNull
  public final TextView xieyiTxt;

  private SildeMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView codeTxt,
      @NonNull TextView feedBackTxt, @NonNull TextView headsetTxt, @NonNull TextView icpTxt,
      @NonNull TextView otherAppBox, @NonNull TextView permissionTxt, @NonNull TextView privacyTxt,
      @NonNull TextView rateUsTxt, @NonNull TextView subjectTxt, @NonNull TextView updataTxt,
      @NonNull TextView userHelpTxt, @NonNull TextView xieyiTxt) {
    this.rootView = rootView;
    this.codeTxt = codeTxt;
    this.feedBackTxt = feedBackTxt;
    this.headsetTxt = headsetTxt;
    this.icpTxt = icpTxt;
    this.otherAppBox = otherAppBox;
    this.permissionTxt = permissionTxt;
    this.privacyTxt = privacyTxt;
    this.rateUsTxt = rateUsTxt;
    this.subjectTxt = subjectTxt;
    this.updataTxt = updataTxt;
    this.userHelpTxt = userHelpTxt;
    this.xieyiTxt = xieyiTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SildeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a parent and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SildeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is always false and is done in the
    // next step instead. If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.silde_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SildeMenuBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // returned null, for naming in the exception.
    int id;
    missingId: {
      id = R.id.code_txt;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // The order of these lookups decides which id is reported: if both code_txt and xieyi_txt
      // are absent, code_txt is named.
      TextView codeTxt = ViewBindings.findChildViewById(rootView, id);
      if (codeTxt == null) {
        break missingId;
      }

      id = R.id.feed_back_txt;
      TextView feedBackTxt = ViewBindings.findChildViewById(rootView, id);
      if (feedBackTxt == null) {
        break missingId;
      }

      id = R.id.headset_txt;
      TextView headsetTxt = ViewBindings.findChildViewById(rootView, id);
      if (headsetTxt == null) {
        break missingId;
      }

      id = R.id.icpTxt;
      TextView icpTxt = ViewBindings.findChildViewById(rootView, id);
      if (icpTxt == null) {
        break missingId;
      }

      id = R.id.other_app_box;
      TextView otherAppBox = ViewBindings.findChildViewById(rootView, id);
      if (otherAppBox == null) {
        break missingId;
      }

      id = R.id.permission_txt;
      TextView permissionTxt = ViewBindings.findChildViewById(rootView, id);
      if (permissionTxt == null) {
        break missingId;
      }

      id = R.id.privacy_txt;
      TextView privacyTxt = ViewBindings.findChildViewById(rootView, id);
      if (privacyTxt == null) {
        break missingId;
      }

      id = R.id.rate_us_txt;
      TextView rateUsTxt = ViewBindings.findChildViewById(rootView, id);
      if (rateUsTxt == null) {
        break missingId;
      }

      id = R.id.subject_txt;
      TextView subjectTxt = ViewBindings.findChildViewById(rootView, id);
      if (subjectTxt == null) {
        break missingId;
      }

      id = R.id.updata_txt;
      TextView updataTxt = ViewBindings.findChildViewById(rootView, id);
      if (updataTxt == null) {
        break missingId;
      }

      id = R.id.user_help_txt;
      TextView userHelpTxt = ViewBindings.findChildViewById(rootView, id);
      if (userHelpTxt == null) {
        break missingId;
      }

      id = R.id.xieyi_txt;
      TextView xieyiTxt = ViewBindings.findChildViewById(rootView, id);
      if (xieyiTxt == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The cast throws ClassCastException if
      // the bound root is not a RelativeLayout.
      return new SildeMenuBinding((RelativeLayout) rootView, codeTxt, feedBackTxt, headsetTxt,
          icpTxt, otherAppBox, permissionTxt, privacyTxt, rateUsTxt, subjectTxt, updataTxt,
          userHelpTxt, xieyiTxt);
    }
    // Runs only on the break path and turns the numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(decodeString(0, 31, 13573).concat(missingId));
  }

  /**
   * Builds a string of end minus start chars, each the low 16 bits of encodedChars[start + i] XOR
   * key, so bind's call with 0 and 31 yields 31 chars. An end below start throws
   * NegativeArraySizeException, and an end past the array throws ArrayIndexOutOfBoundsException.
   */
  private static String decodeString(int start, int end, int key) {
    char[] array = new char[end - start];
    for (int i=0; i<end - start; i++) {
      array[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(array);
  }
}
