package com.zenvivel.dtclock.bean;

import java.io.Serializable;

/**
 * 城市时区数据，按 sortLetters 排序；id 相同即同一城市。
 */
public class SortModel implements Serializable {

    public int id;
    public String name;
    /** 例如 GMT+08:00 */
    public String zongTime;
    /** 大于 0 可选；小于 0 表示已添加（CityZoneParser 不设置，默认可选） */
    public int tag = 1;
    public String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public boolean equals(Object o) {
        // Only id is compared, so two models with different names but the same id are one city in
        // sets and maps.
        return o instanceof SortModel && ((SortModel) o).id == id;
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares only id.
        return id;
    }
}
