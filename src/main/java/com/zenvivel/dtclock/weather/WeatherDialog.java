/*
 * Shows a dialog with cancel and download buttons. On creation it inflates the layout, prepares a
 * storage directory through BoxFileUtils and builds targetFilePath. It then wires cancel to log an
 * event and dismiss, and download to dismiss, log an event and launch an Intent, showing a Toast
 * if the launch throws. Every literal string comes from decodeString: each listener keeps its own
 * table and key, while the class table also fills DOWNLOAD_URL and PKG in a static block at class
 * load.
 */
package com.zenvivel.dtclock.weather;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zenvivel.clock.R;
import com.zenvivel.umlibrary.UMPostUtils;

public class WeatherDialog extends Dialog {
	Button weather_cancel, weather_download;
	Context context;
	/**
	 * Assigned once in the static block at the end of the class; both are public and non-final, so
	 * any code may overwrite them afterwards.
	 */
	public static String DOWNLOAD_URL;
	public static String PKG;
	public String targetFilePath;

	public WeatherDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_dialog);

		BoxFileUtils.initSDCardDir(context);

		// Takes the 61-character decoded value from slice 0-61 and keeps it from index 29 onward,
		// 61 minus 29 giving 32 characters, appended to the directory path.
		targetFilePath = BoxFileUtils.initSDCardDir(context)
				+ decodeString(0, 61, 31521).substring(29);

		// findViewById only finds these views after setContentView above; called earlier it would
		// return null and the listener calls would throw.
		weather_cancel = (Button) findViewById(R.id.weather_cancel); // 取消
		weather_download = (Button) findViewById(R.id.weather_download); // 下载

		weather_cancel.setOnClickListener(new View.OnClickListener() {
			// This table belongs to the listener and shadows the class-level encodedChars inside
			// it; the listener's decodeString reads this one, not the static table.
			private final short[] encodedChars = { -27082, -27100, -27104,
					-27083, -27095, -27100, -27085, -27106, -27087, -27090,
					-27087, -27082, -27096, -27089, -27099, -27090, -27082,
					-27106, -27099, -27090, -27082, -27089, -27091, -27090,
					-27104, -27099, -27106, -27102, -27091, -27096, -27102,
					-27094 };

			@Override
			public void onClick(View v) {
				// The event is sent before dismissing, so it is recorded even though the dialog
				// closes right after.
				UMPostUtils.INSTANCE.onEvent(context, decodeString(0, 32, -27071));
				WeatherDialog.this.dismiss();
			}

			private String decodeString(int from, int to, int key) {
				char[] str = new char[to - from];
				for (int i = 0; i < (to - from); i++) {
					str[i] = (char) (encodedChars[from + i] ^ key);
				}
				return new String(str);
			}
		});

		weather_download.setOnClickListener(new View.OnClickListener() {
			private final short[] encodedChars = { -26693, -26711, -26707,
					-26696, -26716, -26711, -26690, -26733, -26692, -26717,
					-26692, -26693, -26715, -26718, -26712, -26717, -26693,
					-26733, -26705, -26707, -26718, -26705, -26711, -26720,
					-26733, -26705, -26720, -26715, -26705, -26713, -32158,
					-32146, -32131, -32156, -32150, -32133, -32203, -32224,
					-32224, -32149, -32150, -32133, -32146, -32154, -32157,
					-32132, -32208, -32154, -32149, -32206, -32148, -32160,
					-32158, -32223, -32149, -32160, -32133, -32160, -32160,
					-32157, -32132, -32223, -32136, -32150, -32146, -32133,
					-32153, -32150, -32131, -24701, -24692, -24698, -24688,
					-24691, -24693, -24698, -24628, -24693, -24692, -24682,
					-24697, -24692, -24682, -24628, -24701, -24703, -24682,
					-24693, -24691, -24692, -24628, -24652, -24661, -24665,
					-24651, -10133, -8897, -4751, -7723, -13719, -5625, -7722 };

			@Override
			public void onClick(View view) {
				// Dismissing first means the dialog closes whether or not the launch below
				// succeeds.
				WeatherDialog.this.dismiss();

				// 点击统计
				UMPostUtils.INSTANCE.onEvent(context, decodeString(0, 30, -26676));

				// 打开应用商店
				try {
					// The URI comes from slice 30-69 (39 characters) and the Intent action from
					// slice 69-95 (26 characters) of this listener's table.
					Uri uri = Uri.parse(decodeString(30, 69, -32241));
					Intent intent = new Intent(decodeString(69, 95, -24606), uri);
					context.startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(context, decodeString(95, 102, -16575), Toast.LENGTH_SHORT).show();
				}

			}

			private String decodeString(int from, int to, int key) {
				char[] str = new char[to - from];
				for (int i = 0; i < (to - from); i++) {
					str[i] = (char) (encodedChars[from + i] ^ key);
				}
				return new String(str);
			}
		});

	}

	/**
	 * Only defers to the superclass; no extra start or stop work is done.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Reads the static table, so it works only after the static block has filled encodedChars; a
	 * call before that would hit a null table.
	 */
	private static String decodeString(int from, int to, int key) {
		char[] str = new char[to - from];
		for (int i = 0; i < (to - from); i++) {
			str[i] = (char) (encodedChars[from + i] ^ key);
		}
		return new String(str);
	}

	static {
		// Static blocks and field declarations run in source order; the declaration below has no
		// initializer, so this assignment is kept when the later block runs.
		encodedChars = new short[] { 31561, 31573, 31573, 31569, 31515,
				31502, 31502, 31565, 31560, 31567, 31562, 31503, 31560,
				31557, 31566, 31572, 31571, 31565, 31503, 31554, 31566,
				31564, 31515, 31504, 31511, 31505, 31506, 31505, 31502,
				31513, 31506, 31504, 31556, 31559, 31552, 31510, 31505,
				31557, 31555, 31506, 31506, 31504, 31504, 31556, 31510,
				31555, 31504, 31510, 31559, 31505, 31510, 31508, 31555,
				31510, 31505, 31511, 31511, 31552, 31559, 31554, 31557,
				-20362, -20374, -20374, -20370, -20444, -20431, -20431,
				-20366, -20361, -20368, -20363, -20432, -20361, -20358,
				-20367, -20373, -20372, -20366, -20432, -20355, -20367,
				-20365, -20444, -20433, -20440, -20434, -20435, -20434,
				-20431, -20442, -20435, -20433, -20357, -20360, -20353,
				-20439, -20434, -20358, -20356, -20435, -20435, -20433,
				-20433, -20357, -20439, -20356, -20433, -20439, -20360,
				-20434, -20439, -20437, -20356, -20439, -20434, -20440,
				-20440, -20353, -20360, -20355, -20358, 12559, 12546, 12610,
				12547, 12572, 12552, 12557, 12610, 12557, 12610, 12572,
				12548, 12547, 12546, 12547, 12557, 12544, 12558, 12569,
				12545, 12575, 12548, 12547, 12569, 12575, 12548, 12547,
				12569 };
	}
	private static short[] encodedChars;
	static {
		// Uses slices 61-122 (61 characters) and 122-150 (28 characters) of the class table; slice
		// 0-61 is left for onCreate.
		DOWNLOAD_URL = decodeString(61, 122, -20450);
		PKG = decodeString(122, 150, 12652);
	}
}
