/*
 * Declares string getters for request settings such as language, coordinates, unit, city and
 * forecast count, leaving their source to implementers.
 */
package com.zenvivel.dtclock.weather;

/**
 *  Title: IRequestInfo
 */
public interface IRequestInfo {
    //获取地区编码
    public String getSimCountry();
    public String getLanguage();
    public String getConnectKey();
    public String getLatitude();
    public String getLongitude();
    public String getUnit();
    public String getShowAlarm();
    public String getCity();
    public String getCityId();
    public String getFutureCount();
}
