/*
 * Process-wide mutable statics that hold false, 0 and null until assigned.
 */
package com.zenvivel.dtclock.constant;

import android.graphics.Typeface;

public class ClockGlobal {
	public static boolean mIsShowIndicate;
	public static int screen_width;
	public static int screen_Height;
	
	public static Typeface sTextFace; 
}
