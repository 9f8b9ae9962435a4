/*
 * Helps TimeFragment by removing a city and rewriting the saved list file, and by turning day and
 * hour differences into localized text. It keeps the context passed to its constructor. The
 * no-argument constructor leaves that context null, so only an instance built with a context can
 * save or format.
 */
package com.zenvivel.dtclock.fragment;

import android.content.Context;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.bean.SortModel;
import com.zenvivel.dtclock.utils.LiTimeUtils;
import com.zenvivel.dtclock.utils.SerializableUtils;

import java.util.ArrayList;

public class TimeFragmentMgr {
    private static short[] ENCODED_STRINGS = {874, 879, 879, 878, 879, 805, 872, 866, 895, 882};
    
    private Context mCxt;
    
    public TimeFragmentMgr(){
    }
    
    public TimeFragmentMgr(Context mCxt){
        this.mCxt = mCxt;
    }
    /**
     * Removes the entry from the caller's own list in place, so the fragment sees the removal,
     * then saves the shortened list and returns the removed entry; a position outside the list
     * throws IndexOutOfBoundsException.
     */
    public SortModel deletClockItem(ArrayList<SortModel> mListcitys, int position){
        SortModel delSortModel = mListcitys.remove(position);
        SerializableUtils.inputSerializableFile(mListcitys, decode(0, 10, 779), mCxt);
        return delSortModel;
    }
    
    public String getDayDiffer(long curTime, long showTime){
        String dayString = "";
        int dayDiffer = LiTimeUtils.getDifferOfDays(curTime, showTime);
        // Only the sign of the day difference matters: -1 and -2 both give "yesterday", and any
        // positive value gives "tomorrow".
        if (dayDiffer == 0) {
            dayString = mCxt.getString(R.string.today);
        } else if(dayDiffer < 0) {
            dayString = mCxt.getString(R.string.yesterday);
        }else if(dayDiffer > 0){
            dayString = mCxt.getString(R.string.tomorrow);
        }
        return dayString;
    }
    
    public String getHourDiffer(int clockHour, int defHour){
        String hourString = "";
        // A difference of exactly ±1 uses the singular strings, a larger one uses the plural
        // strings with its absolute value, and 0 gives the same-time text; city 5 against device 8
        // gives -3, the plural "slower" text with 3.
        int hourDiffer = clockHour - defHour;
        if (hourDiffer == 1) {
            hourString = mCxt.getString(R.string.faster_to_our,
                    Math.abs(hourDiffer));
        } else if (hourDiffer == -1) {
            hourString = mCxt.getString(R.string.slowish_to_our, Math
                    .abs(hourDiffer));
        } else if (hourDiffer < -1) {
            hourString = mCxt.getString(R.string.slowish_to_our_s,
                    Math.abs(hourDiffer));
        } else if (hourDiffer > 1) {
            hourString = mCxt.getString(R.string.faster_to_our_s,
                    Math.abs(hourDiffer));

        } else {
            hourString = mCxt.getString(R.string.together);
        }
        return hourString;
    }

    // Decodes an XOR-masked string from the table.
    private static String decode(int start, int end, int key) {
        // The end index is exclusive, so the result has end - start characters, each taken from
        // the table and XORed with the key.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_STRINGS[start + index] ^ key);
        }
        return new String(chars);
    }
    
}
