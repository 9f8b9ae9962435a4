/*
 * Gives typed access to the notification_download_layout views: a cancel ImageView, a name
 * TextView, a progress TextView and a ProgressBar under a LinearLayout root. inflate builds the
 * view tree, optionally attaches it to the parent, and passes the root to bind. bind looks the
 * four children up in a fixed order and builds the binding only when all are present. Otherwise it
 * throws a NullPointerException whose message is decoded text followed by the missing id's
 * resource name.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class NotificationDownloadLayoutBinding implements ViewBinding {
  /**
   * XOR-encoded characters of the error-message text; all 31 are decoded with the key passed in
   * bind.
   */
  private static short[] encodedChars = { 10093, 10057, 10067, 10067, 10057, 
      10062, 10055, 9984, 10066, 10053, 10065, 10069, 10057, 10066, 10053, 
      10052, 9984, 10070, 10057, 10053, 10071, 9984, 10071, 10057, 10068, 
      10056, 9984, 10089, 10084, 10010, 9984 };

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downloadCancel;

  @NonNull
  public final TextView downloadName;

  @NonNull
  public final TextView downloadProgressTxt;

  @NonNull
  public final ProgressBar downloadProgressbar;

  private NotificationDownloadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView downloadCancel, @NonNull TextView downloadName,
      @NonNull TextView downloadProgressTxt, @NonNull ProgressBar downloadProgressbar) {
    this.rootView = rootView;
    this.downloadCancel = downloadCancel;
    this.downloadName = downloadName;
    this.downloadProgressTxt = downloadProgressTxt;
    this.downloadProgressbar = downloadProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; the
    // explicit addView then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDownloadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view. For
    // example, if download_cancel is found but download_name is not, the message names
    // download_name and the last two lookups never run.
    missingId: {
      id = R.id.download_cancel;
      ImageView downloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (downloadCancel == null) {
        break missingId;
      }

      id = R.id.download_name;
      TextView downloadName = ViewBindings.findChildViewById(rootView, id);
      if (downloadName == null) {
        break missingId;
      }

      id = R.id.download_progress_txt;
      TextView downloadProgressTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressTxt == null) {
        break missingId;
      }

      id = R.id.download_progressbar;
      ProgressBar downloadProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressbar == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views; the root cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new NotificationDownloadLayoutBinding((LinearLayout) rootView, downloadCancel,
          downloadName, downloadProgressTxt, downloadProgressbar);
    }
    // getResourceName yields the package:type/entry form of the id that failed, so the message
    // points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(decodeString(0, 31, 10016).concat(missingId));
  }

  /**
   * XORs encodedChars[st] through encodedChars[ed - 1] with key, one char per entry, giving a
   * string of length ed - st.
   */
  private static String decodeString(int st, int ed, int key) {
    char[] chars = new char[ed - st];
    for (int i = 0; i < ed - st; i++) {
        chars[i] = (char) (encodedChars[st + i] ^ key);
    }
    return new String(chars);
  }
}
