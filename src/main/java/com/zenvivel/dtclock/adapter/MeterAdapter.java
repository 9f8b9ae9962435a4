/*
 * Shows MeterBean entries as rows of a count label, a time string and an interval string taken
 * from the bean. Rows are numbered downward from the list size, so the first row carries the
 * highest count.
 */
package com.zenvivel.dtclock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.bean.MeterBean;

import java.util.ArrayList;

public class MeterAdapter extends BaseAdapter{
	private ArrayList<MeterBean> mDataList;
	private Context mContext;
	private LayoutInflater mInflater;
	
	public MeterAdapter(Context context){
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * A null list is ignored and the previous list stays shown.
	 */
	public void updataChanged(ArrayList<MeterBean> dataList){
		if (dataList == null) {
			return;
		}
		this.mDataList = dataList;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return mDataList == null ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		MeterBean mMeterBean = mDataList.get(position);
		View view;
		// A new row has its three text views cached in a ViewHolder tag; recycled rows reuse it.
		if(convertView == null){
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_meter_layout, null, false);
			holder.num = (TextView)view.findViewById(R.id.item_num);
			holder.time = (TextView)view.findViewById(R.id.item_time);
			holder.timeInterval = (TextView)view.findViewById(R.id.item_time_interval);
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (ViewHolder)view.getTag();
		}
		// The number is size minus position: with 5 entries, position 0 shows 5 and position 4
		// shows 1.
		holder.num.setText(mContext.getString(R.string.count)+(mDataList.size() - position));
		holder.time.setText(mMeterBean.timeStr);
		holder.timeInterval.setText(mMeterBean.intervalStr);
		return view;
	}
	
	
	private class ViewHolder{
		public TextView num;
		public TextView time;
		public TextView timeInterval;
	}

}
