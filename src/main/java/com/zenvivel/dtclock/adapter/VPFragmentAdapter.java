/*
 * Serves a fixed array of fragments to a ViewPager, one page per element, in the array's order.
 */
package com.zenvivel.dtclock.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class VPFragmentAdapter extends FragmentPagerAdapter{

	private Fragment[] mList;
	
	public VPFragmentAdapter(FragmentManager fm, Fragment[] fragments) {
		super(fm);
		this.mList = fragments;
	}
	
	public Fragment getItem(int position) {
		return mList[position];
	}

	public int getCount() {
		return mList.length;
	}
}
