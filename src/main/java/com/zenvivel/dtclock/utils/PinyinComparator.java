package com.zenvivel.dtclock.utils;

import com.zenvivel.dtclock.bean.SortModel;

import java.util.Comparator;

/**
 * 按首字母排序，"#" 排在最后
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters());
        boolean other2 = "#".equals(o2.getSortLetters());
        // Only one side is "#", and that side sorts last.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        // String order by UTF-16 code, so uppercase sorts before lowercase. sortLetters must not
        // be null. Two "#" compare equal.
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
