/*
 * Plain holder for a saved timer state: total time, last save time, a save flag and a title.
 */
package com.zenvivel.dtclock.bean;

public class TimePieceSaveStateBean {
	/***
	 *  总时长
	 */
	public int time;
	/***
	 * 判断距离两次保存时长,每次保存时长
	 */
	public long lastTime;
	/***
	 * 表示需要存储一次时间
	 */
	public int state;
	/***
	 * 记录保存的标题
	 */
	public String titleName;
	public TimePieceSaveStateBean(){}
	
	/**
	 * Assigns the four arguments to the fields of the same name.
	 */
	public TimePieceSaveStateBean(int time, long lastTime, int state, String titleName) {
		super();
		this.time = time;
		this.lastTime = lastTime;
		this.state = state;
		this.titleName = titleName;
	}
	
	

}
