/*
 * Gives typed access to the pupview layout: a RelativeLayout root with two LinearLayouts and a
 * TextView. inflate builds the tree and hands the root to bind. bind looks up the three children
 * in order, then reuses the root itself as the review field. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id after text decoded from encodedChars.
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

import com.zenvivel.clock.R;

public final class PupviewBinding implements ViewBinding {
  /**
   * XOR-encoded characters of the error-message text; bind decodes all 31 entries.
   */
  private static short[] encodedChars = { 12013, 11977, 11987, 11987, 11977, 
      11982, 11975, 11904, 11986, 11973, 11985, 11989, 11977, 11986, 11973, 
      11972, 11904, 11990, 11977, 11973, 11991, 11904, 11991, 11977, 11988, 
      11976, 11904, 12009, 12004, 11930, 11904 };

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout popuRingsLayout;

  @NonNull
  public final LinearLayout popuXinLayout;

  @NonNull
  public final TextView quxiao;

  /**
   * Same object as rootView: bind fills it from the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout review;

  private PupviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout popuRingsLayout, @NonNull LinearLayout popuXinLayout,
      @NonNull TextView quxiao, @NonNull RelativeLayout review) {
    this.rootView = rootView;
    this.popuRingsLayout = popuRingsLayout;
    this.popuXinLayout = popuXinLayout;
    this.quxiao = quxiao;
    this.review = review;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PupviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PupviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives correct layout params; attaching is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.pupview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PupviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order popu_rings_layout, popu_xin_layout, quxiao, and id is set before
    // each one. The first one that is missing is the one reported.
    missingId: {
      id = R.id.popu_rings_layout;
      LinearLayout popuRingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (popuRingsLayout == null) {
        break missingId;
      }

      id = R.id.popu_xin_layout;
      LinearLayout popuXinLayout = ViewBindings.findChildViewById(rootView, id);
      if (popuXinLayout == null) {
        break missingId;
      }

      id = R.id.quxiao;
      TextView quxiao = ViewBindings.findChildViewById(rootView, id);
      if (quxiao == null) {
        break missingId;
      }

      // No lookup here, so this step cannot reach the error path. review and getRoot() return the
      // same view, and a non-RelativeLayout root fails this cast with ClassCastException.
      RelativeLayout review = (RelativeLayout) rootView;

      return new PupviewBinding((RelativeLayout) rootView, popuRingsLayout, popuXinLayout,
          quxiao, review);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded text followed by the resource name of id, the view whose lookup
    // returned null.
    throw new NullPointerException(decodeString(0, 31, 11936).concat(missingId));
  }

  /**
   * Decodes the range st to ed - 1 of encodedChars by XOR with key into a string of ed - st chars.
   */
  private static String decodeString(int st, int ed, int key) {
    char[] chars = new char[ed - st];
    for (int i = 0; i < ed - st; i++) {
        chars[i] = (char) (encodedChars[st + i] ^ key);
    }
    return new String(chars);
  }
}
