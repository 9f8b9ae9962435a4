/*
 * Binds the dialog_guide_task_lock layout's start button, help image and content text to typed
 * fields. inflate builds the view tree and hands the root to bind. bind searches for the three
 * children in order and returns a populated binding, or throws with the name of the first id that
 * is absent.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class DialogGuideTaskLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final TextView txtContent;

  private DialogGuideTaskLockBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStart,
      @NonNull ImageView imgHelp, @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.imgHelp = imgHelp;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideTaskLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideTaskLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens in the next step, if
    // requested.
    View root = inflater.inflate(R.layout.dialog_guide_task_lock, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideTaskLockBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so a null result breaks out with id naming
    // exactly the child that was missing. Later children are not checked.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.img_help;
      ImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogGuideTaskLockBinding((ConstraintLayout) rootView, btnStart, imgHelp,
          txtContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is the 31 table entries decoded with key 11998, joined to the missing
    // id's resource name.
    throw new NullPointerException(STRING_FOG(0,31,11998).concat(missingId));
  }

  private static short[] $string_post = {11923, 11959, 11949, 11949, 11959, 11952, 11961, 12030, 11948, 11963, 11951, 11947, 11959, 11948, 11963, 11962, 12030, 11944, 11959, 11963, 11945, 12030, 11945, 11959, 11946, 11958, 12030, 11927, 11930, 12004, 12030};

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String STRING_FOG(int start, int end, int secret) {
    char[] out = new char[end - start];
    for (int i = 0; i < end-start; i++) {
      out[i] = (char) ($string_post[start + i] ^ secret);
    }
    return new String(out);
  }
}
