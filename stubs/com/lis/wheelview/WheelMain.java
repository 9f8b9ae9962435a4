// Stand-in for the com.lis.wheelview library (not served by Maven Central): builds a two-wheel
// picker from the layout it is given, whose WheelViews have the ids year and month.
package com.lis.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvivel.clock.R;

public class WheelMain {

    private final Context mContext;
    private final int mLayoutRes;
    private WheelView wv_year;
    private WheelView wv_month;

    public WheelMain(Context context, int layoutRes) {
        mContext = context;
        mLayoutRes = layoutRes;
    }

    /**
     * Inflates the layout and returns its root: the year wheel runs 0..max1, the month wheel
     * 0..max2, each value written with its format and shown with its label.
     */
    public View initDateTimePicker(int max1, String format1, String label1, int max2, String format2, String label2,
                                   WheelView.ScrollCallback callback) {
        View root = LayoutInflater.from(mContext).inflate(mLayoutRes, null);
        wv_year = (WheelView) root.findViewById(R.id.year);
        wv_month = (WheelView) root.findViewById(R.id.month);
        wv_year.setup(max1, format1, label1, callback);
        wv_month.setup(max2, format2, label2, callback);
        return root;
    }

    public int getwv_year() {
        return wv_year.getCurrentItem();
    }

    public int getwv_month() {
        return wv_month.getCurrentItem();
    }

    public void setwv_year(int value) {
        wv_year.setCurrentItem(value);
    }

    public void setwv_month(int value) {
        wv_month.setCurrentItem(value);
    }
}
