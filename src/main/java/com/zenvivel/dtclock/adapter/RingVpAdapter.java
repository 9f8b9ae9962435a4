/*
 * Pages a fixed list of prebuilt views in a ViewPager, using each view itself as the page key, so
 * isViewFromObject is an identity check. instantiateItem adds the view at index 0 of the pager and
 * destroyItem removes that same view by position.
 */
package com.zenvivel.dtclock.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class RingVpAdapter extends PagerAdapter {
    private List<View> viewLists;

    public RingVpAdapter(List<View> lists) {
        super();
        this.viewLists = lists;
    }

    public RingVpAdapter() {
        super();
    }

    @Override
    public int getCount() {
        if (viewLists != null) {
            return viewLists.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(viewLists.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(viewLists.get(position), 0);
        return viewLists.get(position);
    }
}
