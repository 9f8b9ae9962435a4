/*
 * Serves as the base for the app's screens: it makes the status bar translucent, pushes content
 * below the status bar, forwards resume and pause to UMPostUtils, and pins the font scale to its
 * default. Subclasses must implement getInstance, which supplies the window and inflater context
 * used in setContentView, and getName.
 */
package com.zenvivel.dtclock.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.zenvivel.umlibrary.UMPostUtils;

public abstract class BaseActivity extends FragmentActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentView(int viewResourceId)
	{

		// With a translucent status bar, the layout would otherwise draw under the status bar, so
		// the top padding below offsets it.
		this.getInstance().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		// Inflating with a null parent drops the root's layout params, and the view is then padded
		// by the status bar height.
		View view = LayoutInflater.from(getInstance()).inflate(viewResourceId, null);
		view.setPadding(0,this.getStatusBarHeight(),0,0);
		super.setContentView(view);
	}


	@Override
	protected void onResume()
	{

		UMPostUtils.INSTANCE.onActivityResume(this);
		super.onResume();
	}

	public int getStatusBarHeight() {
		int result = 0;
		// getIdentifier returns 0 when no resource matches, and in that case the padding is 0.
		int resourceId = getResources().getIdentifier(decodeString(12,29,17708), decodeString(0,5,28783), decodeString(5,12,29783));
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
	@Override
	protected void onPause()
	{

		UMPostUtils.INSTANCE.onActivityPause(this);
		super.onPause();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	protected abstract Activity getInstance();

	/* 如果系统字体被人为修改过就还原回来 */
	@Override
	@SuppressWarnings("deprecation")
	public void onConfigurationChanged(Configuration newConfig) {
		// getResources is called only for its side effect of resetting the font scale.
		if (newConfig.fontScale != (float) 1)
			getResources();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		if (res.getConfiguration().fontScale != (float) 1) // 非默认值
		{
			Configuration newConfig = new Configuration();
			newConfig.setToDefaults();// 还原字体大小
			res.updateConfiguration(newConfig, res.getDisplayMetrics());
		}
		return res;
	}

	protected abstract String getName();

	private static short[] encodedChars = new short[]
			{28683,28678,28674,28682,28673,29750,29753,29747,29733,29752,29758,29747,17759,17752,17741,17752,17753,17759,17779,17742,17741,17758,17779,17732,17737,17733,17739,17732,17752};
	private static String decodeString(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (encodedChars[start + i] ^ key);
		}
		return new String(chars);
	}
}
