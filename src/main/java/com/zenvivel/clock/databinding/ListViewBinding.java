/*
 * Binds the list_view layout, a RelativeLayout root holding a list, an empty-state text and a
 * loading area with a progress bar and its label. inflate creates the root and passes it to bind.
 * bind looks up five views by id in a fixed order and throws on the first that returns null. A
 * returned binding therefore has every field set.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class ListViewBinding implements ViewBinding {
  /**
   * Read only by decodeString. bind XORs all 31 entries with one key to build the message prefix
   * for a missing view.
   */
  private static short[] encodedChars = { 9810, 9846, 9836, 9836, 9846, 9841, 9848, 9791, 9837, 9850, 9838, 9834, 9846, 9837, 9850, 9851, 9791, 9833, 9846, 9850, 9832, 9791, 9832, 9846, 9835, 9847, 9791, 9814, 9819, 9765, 9791 };

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView dataList;

  @NonNull
  public final TextView noSongTxt;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout ringLoadingRy;

  @NonNull
  public final TextView ringLoadingTxt;

  /**
   * Private, so instances come only from bind after all five lookups succeed.
   */
  private ListViewBinding(@NonNull RelativeLayout rootView, @NonNull ListView dataList,
      @NonNull TextView noSongTxt, @NonNull ProgressBar progressBar1,
      @NonNull RelativeLayout ringLoadingRy, @NonNull TextView ringLoadingTxt) {
    this.rootView = rootView;
    this.dataList = dataList;
    this.noSongTxt = noSongTxt;
    this.progressBar1 = progressBar1;
    this.ringLoadingRy = ringLoadingRy;
    this.ringLoadingTxt = ringLoadingTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a container and is not attached; the
    // caller must add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater's attach flag stays false so that bind receives the layout root, not the
    // parent. Attaching is done separately by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order of lookups: data_list, no_song_txt, progressBar1, ring_loading_ry, ring_loading_txt.
      // Only the first missing one is reported.
      id = R.id.data_list;
      ListView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.no_song_txt;
      TextView noSongTxt = ViewBindings.findChildViewById(rootView, id);
      if (noSongTxt == null) {
        break missingId;
      }

      // Here the resource id and the field share the name progressBar1 unchanged.
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.ring_loading_ry;
      RelativeLayout ringLoadingRy = ViewBindings.findChildViewById(rootView, id);
      if (ringLoadingRy == null) {
        break missingId;
      }

      id = R.id.ring_loading_txt;
      TextView ringLoadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (ringLoadingTxt == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, and it is reached only after all five lookups
      // have found their views.
      return new ListViewBinding((RelativeLayout) rootView, dataList, noSongTxt, progressBar1,
          ringLoadingRy, ringLoadingTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the full resource name held in id at the
    // break.
    throw new NullPointerException(decodeString(0, 31, 9759).concat(missingId));
  }

  // XORs the slice [pos, len) of encodedChars with xorKey.
  private static String decodeString(int pos, int len, int xorKey) {
    // len - pos is 31 for this call, so the loop decodes every entry of encodedChars once, in
    // order.
    char[] decodedChars = new char[len - pos];
    for (int i = 0; i < len - pos; i++) {
      decodedChars[i] = (char) (encodedChars[pos + i] ^ xorKey);
    }
    return new String(decodedChars);
  }
}
