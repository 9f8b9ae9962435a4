/*
 * A dialog for choosing between two headset options, kept as one boolean through
 * GlobalConfig.setExternal. When it is created, the option matching the stored value is shown as
 * checked. Either row, when clicked, swaps the checked images, saves the choice and dismisses the
 * dialog, and only the open row posts an analytics event.
 */
package com.zenvivel.dtclock.alarm_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.utils.GlobalConfig;
import com.zenvivel.umlibrary.UMPostUtils;

public class HeadSetDialog extends Dialog {
  /**
   * Character data read only through decodeString.
   */
  private static short[] encodedChars = new short[] {-15807, -15796, -15800, -15795, -15783, -15807, -15802, -15801, -15796, -15754, -15801,
          -15802, -15754, -15797, -15802, -15779, -15807, -15796, -15781, -15754, -15802, -15801};
	LinearLayout headsetOpenClick, headsetCloseClick;
	ImageView headsetOpenImg, headsetCloseImg;
	Context context;

	public HeadSetDialog(Context context) {
		super(context, R.style.MyDialog);
		this.context = context;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.headset_dialog);
		headsetOpenClick = findViewById(R.id.headset_open_click);
		headsetCloseClick = findViewById(R.id.headset_close_click);
		headsetOpenImg = findViewById(R.id.headset_open_img);
		headsetCloseImg = findViewById(R.id.headset_close_img);
		// A stored true checks the open option; anything else checks the close option.
		if (GlobalConfig.getExternal(context)) {
			headsetOpenImg.setImageResource(R.drawable.headset_checked);
			headsetCloseImg.setImageResource(R.drawable.headset_unchecked);
		} else {
			headsetCloseImg.setImageResource(R.drawable.headset_checked);
			headsetOpenImg.setImageResource(R.drawable.headset_unchecked);
		}

		headsetCloseClick.setOnClickListener(view -> {
			headsetCloseImg.setImageResource(R.drawable.headset_checked);
			headsetOpenImg.setImageResource(R.drawable.headset_unchecked);
			// The choice is saved before dismiss, so the next dialog built will show it from the
			// stored value.
			GlobalConfig.setExternal(context, false);
			dismiss();
		});

		headsetOpenClick.setOnClickListener(view -> {
			UMPostUtils.INSTANCE.onEvent(this.context, decodeString(0, 22, -15831));
			headsetOpenImg.setImageResource(R.drawable.headset_checked);
			headsetCloseImg.setImageResource(R.drawable.headset_unchecked);
			GlobalConfig.setExternal(context, true);
			dismiss();
		});
	}
  /**
   * XORs each short in the range with the key to build the string, the same way as the other
   * decodeString methods.
   */
  private static String decodeString(int start, int end, int key) {
    char c[] = new char[end-start];
    for (int i=0; i<end-start; i++) {
      c[i]= (char) (encodedChars[start+i] ^ key);
    }
    return new String(c);
  }
}
