/*
 * Holds typed references to the views of the volume pop-up layout: a seek bar, three text views
 * and two check boxes. Both inflate overloads end in bind, and bind can also be called on a root
 * inflated elsewhere. bind looks up each child by id and builds the binding only when every view
 * is present; otherwise it throws a NullPointerException naming the missing id.
 */
package com.zenvivel.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvivel.clock.R;

public final class VolumePopWindowBinding implements ViewBinding {
    /**
     * XOR-encoded characters read only by decodeString; entries 0 to 30 supply the prefix of the
     * missing-view message in bind.
     */
    private static short[] encodedChars = {8722, 8758, 8748, 8748, 8758, 8753, 8760, 8831, 8749, 8762, 8750, 8746, 8758, 8749, 8762, 8763, 8831, 8745, 8758, 8762, 8744, 8831, 8744, 8758, 8747, 8759, 8831, 8726, 8731, 8805, 8831};
    private final LinearLayout rootView;

    public final SeekBar voiceSizeBar;

    public final TextView voiceSizeText;

    public final TextView voiceText;

    public final CheckBox warmCountBox;

    public final TextView warmCountTxt;

    public final CheckBox warmEnhanceBox;

    public final TextView warmEnhanceTxt;

    private VolumePopWindowBinding(LinearLayout rootView, SeekBar voiceSizeBar,
            TextView voiceSizeText, TextView voiceText,
            CheckBox warmCountBox, TextView warmCountTxt,
            CheckBox warmEnhanceBox, TextView warmEnhanceTxt) {
        this.rootView = rootView;
        this.voiceSizeBar = voiceSizeBar;
        this.voiceSizeText = voiceSizeText;
        this.voiceText = voiceText;
        this.warmCountBox = warmCountBox;
        this.warmCountTxt = warmCountTxt;
        this.warmEnhanceBox = warmEnhanceBox;
        this.warmEnhanceTxt = warmEnhanceTxt;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VolumePopWindowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VolumePopWindowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from the
        // parent while attaching is done separately below. When attachToParent is true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(R.layout.volume_pop_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VolumePopWindowBinding bind(View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break out of this labeled block leaves
        // id naming the absent view. Checks run in field order, so only the first missing view is
        // reported.
        missingId: {
            id = R.id.voice_size_bar;
            SeekBar voiceSizeBar = ViewBindings.findChildViewById(rootView, id);
            if (voiceSizeBar == null) {
                break missingId;
            }

            id = R.id.voice_size_text;
            TextView voiceSizeText = ViewBindings.findChildViewById(rootView, id);
            if (voiceSizeText == null) {
                break missingId;
            }

            id = R.id.voice_text;
            TextView voiceText = ViewBindings.findChildViewById(rootView, id);
            if (voiceText == null) {
                break missingId;
            }

            id = R.id.warm_count_box;
            CheckBox warmCountBox = ViewBindings.findChildViewById(rootView, id);
            if (warmCountBox == null) {
                break missingId;
            }

            id = R.id.warm_count_txt;
            TextView warmCountTxt = ViewBindings.findChildViewById(rootView, id);
            if (warmCountTxt == null) {
                break missingId;
            }

            id = R.id.warm_enhance_box;
            CheckBox warmEnhanceBox = ViewBindings.findChildViewById(rootView, id);
            if (warmEnhanceBox == null) {
                break missingId;
            }

            id = R.id.warm_enhance_txt;
            TextView warmEnhanceTxt = ViewBindings.findChildViewById(rootView, id);
            if (warmEnhanceTxt == null) {
                break missingId;
            }

            // Assumes the layout root is a LinearLayout; any other root throws ClassCastException
            // instead.
            return new VolumePopWindowBinding((LinearLayout) rootView, voiceSizeBar, voiceSizeText,
                    voiceText, warmCountBox, warmCountTxt, warmEnhanceBox, warmEnhanceTxt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(decodeString(0, 31, 8799).concat(missingId));
    }

    /**
     * XORs each encodedChars entry in [start, end) with key and keeps the low 16 bits as a char,
     * so (0, 31, key) yields 31 characters; a range past the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int start, int end, int key) {
        char[] res = new char[(end - start)];
        for (int i=0; i<(end - start); i++) {
            res[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(res);
    }
}
