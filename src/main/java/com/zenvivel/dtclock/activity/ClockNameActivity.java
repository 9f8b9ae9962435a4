/*
 * Collects a clock name in a dialog-like screen and returns it to the caller. The character limit
 * is 10 for three country codes and 20 for all others. A TextWatcher filters the input through
 * LiStringUtil.stringFilter, trims it to the limit and updates a counter. Finishing with save
 * returns the typed text, or the hint when the field is empty. Cancel, tapping the layer and back
 * all close without a result.
 */
package com.zenvivel.dtclock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.utils.LiStringUtil;
import com.zenvivel.umlibrary.UMPostUtils;

/**
 * 闹钟名字界面
 */
public class ClockNameActivity extends Activity implements View.OnClickListener
{
	private static short[] encodedChars = new short[]
			{-17130,-17127,-17126,-17130,-17122,-17110,-17125,-17132,-17128,-17136,27243,27257,27419,27416,30917,30918,21978,21973,21974,21978,21970,21990,21975,21976,21972,21980,
					25727,25696,28385,28398,28397,28385,28393,28381,28396,28387,28399,28391};
	/**
	 * Static initializers run in source order, so this line must stay below encodedChars. If it
	 * were moved above, decodeString would read a null table.
	 */
	public static String EXTRA_CLOCK_NAME = decodeString(28,38,28290);
	private View mLayerView;
	private TextView mCountText;
	private Button mCancleBtn;
	private Button mSureBtn;
	private EditText mNameText;
	/**
	 * This is static and reassigned in every onCreate, so the limit is shared by all instances and
	 * follows the locale of the latest one.
	 */
	protected static int	EDIT_TEXT_MAX_SIZE	= 10;

	private static String decodeString(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (encodedChars[start + i] ^ key);
		}
		return new String(chars);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clock_name);
		String country = getResources().getConfiguration().locale.getCountry();
		if (country.equals(decodeString(10,12,27153)))
			EDIT_TEXT_MAX_SIZE	= 10;
		else if(country.equals(decodeString(12,14,27471)))
			EDIT_TEXT_MAX_SIZE	= 10;
		else if (country.equals(decodeString(14,16,30861)))
			EDIT_TEXT_MAX_SIZE	= 10;
		else
		EDIT_TEXT_MAX_SIZE	= 20;
		// The hint text comes from the launching intent and is returned as the name when the field
		// is left empty.
		String hintStr = getIntent().getStringExtra(decodeString(16,26,21945));

		mCountText = (TextView) findViewById(R.id.count_txt);
		mLayerView = findViewById(R.id.layer);
		mLayerView.setOnClickListener(this);
		mCountText.setText(decodeString(26,28,25679) + EDIT_TEXT_MAX_SIZE);

		mCancleBtn = (Button) findViewById(R.id.cancle_btn);
		mCancleBtn.setOnClickListener(this);
		mSureBtn = (Button) findViewById(R.id.finish_btn);
		mSureBtn.setOnClickListener(this);

		mNameText = (EditText) findViewById(R.id.clock_edit_text);
		mNameText.setHint(hintStr);
		mNameText.addTextChangedListener(new TextWatcher()
		{
			// This one-element table serves only the counter separator decoded in
			// afterTextChanged.
			private final short[] encodedChars = new short[] {-29487};
			private int selectionEnd; 
			private int	count				= 0;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// s 输入的字符串
				// start 输入字符串的起始位置
				// before 输入字符串的原来字符串长度，没有字符串为0,否则一般为1
				// count 输入字符串长度
				this.count = before + count;
				// 过滤输入
				String text = mNameText.getText().toString();
				// When the filtered text differs, setText re-enters this watcher. The second pass
				// finds nothing to filter, so the recursion stops.
				String filtered = LiStringUtil.stringFilter(text);
				if (!text.equals(filtered))
				{
					mNameText.setText(filtered);
				}
				// 将光标移动到最后
				mNameText.setSelection(mNameText.length());
				// count is overwritten with the full length, and afterTextChanged compares that
				// value against the limit.
				this.count = mNameText.length();


			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				// s 输入的字符串
				// start 输入字符串的起始位置
				// count 输入字符串的原来字符串长度
				// after 输入字符串的字符长度
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// 限制最大字数 
				if (count > EDIT_TEXT_MAX_SIZE)
				{
					selectionEnd = mNameText.getSelectionEnd(); 
					// Deletes from the limit up to the cursor. For example, with a limit of 10 and
					// 12 characters with the cursor at the end, delete(10, 12) leaves 10
					// characters.
					s.delete(EDIT_TEXT_MAX_SIZE, selectionEnd);  
					mNameText.setText(s.toString());  
				}
				// 显示字数
				mCountText.setText(mNameText.length() + decodeString(0,1,-29442) + EDIT_TEXT_MAX_SIZE);

			}

			private String decodeString(int start, int end, int key) {
				char[] chars = new char[end - start];
				for (int i = 0; i < end - start; i++) {
					chars[i] = (char) (encodedChars[start + i] ^ key);
				}
				return new String(chars);
			}
		});

	}

	private void finishActivity(boolean isSave)
	{
		// isSave为true时把名字返回给父Activity
		if (isSave)
		{
			Intent i = new Intent();
			try
			{
				String name = null;
				if(!TextUtils.isEmpty(mNameText.getText().toString())){
					name = mNameText.getText().toString();
				}else{
					// If the hint is null, toString throws here and the exception is caught, so
					// the activity finishes without setting a result.
					name = mNameText.getHint().toString();
				}
				i.putExtra(decodeString(0,10,-17035), name);
				// The result code is 0, which equals RESULT_CANCELED, so the caller must read the
				// name from the data rather than from the code.
				setResult(0, i);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		finish();
		overridePendingTransition(R.anim.out_by_hold_on, R.anim.out_by_hold_on);
	}

	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.finish_btn:
			finishActivity(true);
			break;
		case R.id.cancle_btn:
			finishActivity(false);
			break;
		case R.id.layer:
			finishActivity(false);
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back closes without saving, and the event is still passed on to super.
			finishActivity(false);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMPostUtils.INSTANCE.onActivityPause(this);

	}



	@Override
	protected void onResume() {
		super.onResume();
		UMPostUtils.INSTANCE.onActivityResume(this);
	}

}
