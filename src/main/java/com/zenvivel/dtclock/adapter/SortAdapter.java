/*
 * Binds a list of SortModel entries to rows of a scrolling list. Each entry's sort letters show
 * only on the first row of its group. Entries with a positive tag are clickable, and a tap posts
 * the entry to the supplied Handler as a message with what set to 1. The other entries show an
 * extra label and have no click listener. The whole list is swapped in through updateListView,
 * which also refreshes the view.
 */
package com.zenvivel.dtclock.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.bean.SortModel;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Null until updateListView is first called; getCount and getItem treat null as an empty list.
	 */
	private List<SortModel> list = null;
	private Context mContext;
	private Handler mHandler;

	public SortAdapter(Context mContext,Handler handler) {
		this.mContext = mContext;
		this.mHandler = handler;
	}
	
	
	/**
	 * Keeps the caller's list by reference, so later edits to it appear only after another call or
	 * notifyDataSetChanged.
	 */
	public void updateListView(List<SortModel> list){
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		if(list == null){
			return 0;
		}
		return this.list.size();
	}

	public Object getItem(int position) {
		if(list == null){
			return null;
		}
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(final int position, View view, ViewGroup parent) {
		// Reads the model directly; positions come from getCount, which is zero while list is
		// null.
		final SortModel mData= list.get(position);
		ViewHolder holder = null;
		// Inflates and caches the child views once per new row; a recycled row takes its holder
		// back from the tag.
		if (view == null) {
			holder = new SortAdapter.ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.zone_item, null);
			holder.item = view ;
			holder.cityRy = (RelativeLayout) view.findViewById(R.id.city_item_ry);
			holder.tvTitle = (TextView) view.findViewById(R.id.name);
			holder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			holder.added = (TextView) view.findViewById(R.id.added);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// A row starts a group when it is the first index whose uppercased first sort letter
		// equals this row's first char; for sort letters "A", "A", "B", rows 0 and 2 show their
		// letter.
		int section = getSectionForPosition(position);
		if(position == getPositionForSection(section)){
			holder.tvLetter.setText(mData.getSortLetters());
		}else{
			holder.tvLetter.setText(decodeString(6, 7, -16570));
		}
		if(mData.getTag() > 0 ){
			holder.tvTitle.setTextColor(Color.parseColor(decodeString(7, 14, -16740))); 
			holder.tvTitle.setText(mData.getName().trim());
			holder.added.setVisibility(View.GONE);
			// The listener captures this row's mData, so a recycled view gets a fresh listener for
			// its current model on each binding.
			holder.item.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					  Message message = mHandler.obtainMessage();
				      message.obj = mData;
				      message.what = 1;
				      mHandler.sendMessage(message);
				}
			});
		}else{
			holder.tvTitle.setTextColor(Color.parseColor(decodeString(14, 21, -16952)));
			holder.tvTitle.setText(mData.getName().trim());
			holder.added.setVisibility(View.VISIBLE);
			// Clears any listener left from an earlier binding of this recycled view.
			holder.item.setOnClickListener(null);
		}
		return view;

	}
	@Override
	public boolean isEnabled(int position) {
		// Negative tags disable the row; zero and positive tags defer to the base adapter.
		if(list.get(position).getTag() < 0 ){
			return false;
		}else{
			return super.isEnabled(position);
		}
	}

	/**
	 * Uses the first char's code as the section number; for example, 'B' gives 66.
	 */
	public int getSectionForPosition(int position) {
		return list.get(position).getSortLetters().charAt(0);
	}

	public int getPositionForSection(int section) {
		// Linear scan from the top, so each call costs time proportional to the list size; returns
		// -1 when no entry matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		
		return -1;
	}

	public Object[] getSections() {
		return null;
	}

	private String getAlpha(String name) {
		String  sortStr = name.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches(decodeString(0, 5, 30101))) {
			return sortStr;
		} else {
			return decodeString(5, 6, 19207);
		}
	}

	/**
	 * Holds the row's child views so findViewById runs only when a row is inflated.
	 */
	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		RelativeLayout cityRy;
		TextView added;
		View item;
	}
	
	private static short[] encodedChars = new short[]{30158, 30164, 30136, 
	        30159, 30152, 19236, -16538, -16705, 
	        -16724, -16724, -16724, -16724, -16724, 
	        -16724, -16917, -16980, -16980, -16980, 
	        -16980, -16980, -16980};

	// Decodes the slice [start, end) of encodedChars by XOR with the key.
	private static String decodeString( int start,  int end,  int key) {
	    // The result length is end minus start, so start must not exceed end and end must lie
	    // within encodedChars.
	    char[] chars = new char[(end - start)];
	    for (int i = 0; i < end - start; i++) {
	        chars[i] = (char) (key ^ encodedChars[start + i]);
	    }
	    return new String(chars);
	}
}
