/*
 * Serializable holder with the same four fields as TimePieceSaveStateBean.
 */
package com.zenvivel.dtclock.bean;

import java.io.Serializable;

public class SaveTimeBean implements Serializable {
	public int time;
	public long lastTime;
	public int state; 
	public String titleName;
}
