/*
 * Binds the limits_dialog layout, a LinearLayout root holding three text views. inflate creates
 * the root and passes it to bind. bind looks up limits_cancel, limits_download and
 * permission_dialog_title in that order and throws on the first one missing, so a returned binding
 * has all three set.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class LimitsDialogBinding implements ViewBinding {
  /**
   * Read only by decodeString. bind XORs its 31 entries with one key to make the prefix of the
   * missing-view message.
   */
  private static short[] encodedChars = { 9256, 9228, 9238, 9238, 9228, 9227, 9218, 9285, 9239, 9216, 9236, 9232, 9228, 9239, 9216, 9217, 9285, 9235, 9228, 9216, 9234, 9285, 9234, 9228, 9233, 9229, 9285, 9260, 9249, 9311, 9285 };

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView limitsCancel;

  @NonNull
  public final TextView limitsDownload;

  @NonNull
  public final TextView permissionDialogTitle;

  /**
   * Private, so a binding exists only after bind has found all three views.
   */
  private LimitsDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView limitsCancel,
      @NonNull TextView limitsDownload, @NonNull TextView permissionDialogTitle) {
    this.rootView = rootView;
    this.limitsCancel = limitsCancel;
    this.limitsDownload = limitsDownload;
    this.permissionDialogTitle = permissionDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimitsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that the returned view is the layout root, which
    // bind then reads. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.limits_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id records the current lookup. If, say, the first two views are missing, the break here
      // reports only limits_cancel.
      id = R.id.limits_cancel;
      TextView limitsCancel = ViewBindings.findChildViewById(rootView, id);
      if (limitsCancel == null) {
        break missingId;
      }

      id = R.id.limits_download;
      TextView limitsDownload = ViewBindings.findChildViewById(rootView, id);
      if (limitsDownload == null) {
        break missingId;
      }

      id = R.id.permission_dialog_title;
      TextView permissionDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionDialogTitle == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; any other root throws ClassCastException after all
      // lookups succeed.
      return new LimitsDialogBinding((LinearLayout) rootView, limitsCancel, limitsDownload,
          permissionDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the decoded prefix followed by the full resource name of the missing view.
    throw new NullPointerException(decodeString(0, 31, 9317).concat(missingId));
  }

  // XORs the slice [pos, len) of encodedChars with xorKey.
  private static String decodeString(int pos, int len, int xorKey) {
    // The call passes 0 and 31, so the result has 31 chars, each an entry of encodedChars XORed
    // with the key.
    char[] decodedChars = new char[len - pos];
    for (int i = 0; i < len - pos; i++) {
      decodedChars[i] = (char) (encodedChars[pos + i] ^ xorKey);
    }
    return new String(decodedChars);
  }
}
