/*
 * Gives typed access to the notes_pop_window layout: a LinearLayout root holding a GridView. Both
 * inflate overloads build the view tree and pass its root to bind. The one-argument overload calls
 * the three-argument one with no parent. bind looks up the GridView and either builds the binding
 * or throws a NullPointerException. The message is text decoded from encodedChars followed by the
 * missing id's resource name.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class NotesPopWindowBinding implements ViewBinding {
  /**
   * XOR-encoded characters of the error-message text; bind decodes all 31 entries with
   * decodeString(0, 31, key).
   */
  private static short[] encodedChars = { 8831, 8795, 8769, 8769, 8795, 8796, 
      8789, 8722, 8768, 8791, 8771, 8775, 8795, 8768, 8791, 8790, 8722, 8772, 
      8795, 8791, 8773, 8722, 8773, 8795, 8774, 8794, 8722, 8827, 8822, 8712, 
      8722 };

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView notesGv;

  private NotesPopWindowBinding(@NonNull LinearLayout rootView, @NonNull GridView notesGv) {
    this.rootView = rootView;
    this.notesGv = notesGv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without
    // attaching; attaching is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.notes_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesPopWindowBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, and id still holds the id that
    // was not found.
    missingId: {
      id = R.id.notes_gv;
      GridView notesGv = ViewBindings.findChildViewById(rootView, id);
      if (notesGv == null) {
        break missingId;
      }

      // Reached only when notes_gv was found; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new NotesPopWindowBinding((LinearLayout) rootView, notesGv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(decodeString(0, 31, 8754).concat(missingId));
  }

  /**
   * Builds ed - st chars by XORing each encodedChars entry from index st up to ed - 1 with key; ed
   * must not exceed the array length.
   */
  private static String decodeString(int st, int ed, int key) {
    char[] chars = new char[ed - st];
    for (int i = 0; i < ed - st; i++) {
        chars[i] = (char) (encodedChars[st + i] ^ key);
    }
    return new String(chars);
  }
}
