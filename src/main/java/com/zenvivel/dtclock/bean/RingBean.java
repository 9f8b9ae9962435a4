/*
 * Ring entry of name and uri; album_id stays -1 until assigned.
 */
package com.zenvivel.dtclock.bean;

public class RingBean {
    public String name;
    public String uri;
    public long album_id = -1;
}
