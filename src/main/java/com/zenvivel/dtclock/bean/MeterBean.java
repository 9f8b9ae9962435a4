/*
 * Public field holder with no behaviour; the int fields default to 0 until assigned.
 */
package com.zenvivel.dtclock.bean;

public class MeterBean {
	public String timeStr;
	public String intervalStr;
	public int time;
	public int id;
}
