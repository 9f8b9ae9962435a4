/*
 * Binds a list of SortModel entries to rows that each show a city label, a 12-hour dial set to
 * that zone's current time, and hour and day differences from the device's own zone. One index,
 * mDeletItem, marks the row in delete mode: a long press sets it, and a tap on the row or on its
 * delete icon resets it to -1. Row 0 shows a fixed localized label instead of the model's name and
 * never enters delete mode. Row taps outside delete mode and delete requests go out through
 * ItemCallback, if one is set.
 */
package com.zenvivel.dtclock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.bean.SortModel;
import com.zenvivel.dtclock.fragment.TimeFragmentMgr;
import com.zenvivel.dtclock.utils.ClockTimeUtil;
import com.zenvivel.dtclock.utils.LiTimeUtils;
import com.zenvivel.dtclock.view.CircularSeekBar;

import java.util.List;
import java.util.TimeZone;

public class CitysAdapter extends BaseAdapter {    
	private Context mContext;
	private LayoutInflater mInflater;
	private TimeFragmentMgr mMgr;
	private List<SortModel> mDateList;
	/**
	 * Row actions leave the adapter through this: deletItem gets the position whose delete icon
	 * was tapped, and chooseItemCallback gets the model of a row tapped outside delete mode.
	 */
	public interface ItemCallback{
		void deletItem(int index);
		void chooseItemCallback(SortModel sortModel);
	}
	private ItemCallback callback;
	/**
	 * Position of the row showing its delete icon, or -1 when none does; isDeletItem treats any
	 * value of 0 or more as delete mode.
	 */
	private int mDeletItem = -1;
	public CitysAdapter(){
	}
	public CitysAdapter(Context context, TimeFragmentMgr mMgr){
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mMgr = mMgr;
	}
	/**
	 * Keeps the caller's list reference, so later edits to that list appear on the next redraw.
	 */
	public void updataDataChang(List<SortModel> list){
		this.mDateList = list;
		notifyDataSetChanged();
	}
	public void setItemCallBack(ItemCallback callback){
		if(callback != this.callback)
			this.callback = callback;
	}
	
	/**
	 * Only stores the index; callers must redraw for the change to show.
	 */
	public void setDeletItme(int dele){
		mDeletItem = dele;
	}
	
	public boolean isDeletItem() {
		return (mDeletItem >= 0);
	}
	
	@Override
	public int getCount() {
		return mDateList == null ? 0 : mDateList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDateList == null ? null : mDateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final SortModel sortModel = mDateList.get(position);
		View view;
		// A new row has its child views looked up once and cached in a ViewHolder tag; recycled
		// rows reuse that holder.
		if(convertView == null){
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_citys_time, null);
			holder.item_ly = (RelativeLayout)view.findViewById(R.id.city_item);
			holder.cityName = (TextView)view.findViewById(R.id.city_name);
			holder.dayDiffer = (TextView)view.findViewById(R.id.day_differ);
			holder.hourDiffer = (TextView)view.findViewById(R.id.hour_differ);
			
			holder.clock = (CircularSeekBar)view.findViewById(R.id.clock_seekbar);
			// 720 steps is one per minute over 12 hours, so dial progress is minutes past twelve
			// o'clock.
			holder.clock.setMaxProgress(60 * 12);
			holder.clock.hideSeekBar();
			
			holder.differ_Ly = (LinearLayout)view.findViewById(R.id.differ_ly);
			holder.delet_img = (ImageView) view.findViewById(R.id.delet_img);
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		// Both branches set visibility because a recycled row may still carry the other state.
		if(mDeletItem == position){
			holder.differ_Ly.setVisibility(View.GONE);
			holder.delet_img.setVisibility(View.VISIBLE);
		}else{
			holder.differ_Ly.setVisibility(View.VISIBLE);
			holder.delet_img.setVisibility(View.GONE);
		}
		
		if (position == 0) {
			holder.cityName.setText(mContext.getString(R.string.china_time)); // 中国时间
		} else {
			holder.cityName.setText(sortModel.name);
		}
		setClockInfo(holder.clock,holder.cityName,holder.dayDiffer,holder.hourDiffer,sortModel);
		// Listeners are set again on each bind because they capture this call's position and
		// sortModel, and a recycled row must not keep a previous row's values.
		holder.delet_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				setDeletItme(-1);
				if(callback != null)
					callback.deletItem(position);
			}
		});
		holder.item_ly.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// While any row is in delete mode, a tap only leaves that mode and selects
				// nothing.
				if(mDeletItem >= 0){
					mDeletItem = -1;
				}else{
					if(callback != null){
						callback.chooseItemCallback(sortModel);
					}
				}
				notifyDataSetChanged();
			}
		});
		
		if (position != 0) { // 不是中国时区才支持长按删除, 中国时区不支持
			holder.item_ly.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View arg0) {
					setDeletItme(position);
					notifyDataSetChanged();
					return true;
				}
			});
		} else {
			// Clears a long-press listener that a recycled row may carry from a non-zero position.
			holder.item_ly.setOnLongClickListener(null);
		}
		
		return view;
	}
	// 设置时钟信息
	private void setClockInfo(CircularSeekBar seekBar,TextView cityName,TextView dayDiffer,TextView hourDiffer,SortModel sortModel){
		//计算时差
		int zoneTime = ClockTimeUtil.turnHour2Int(sortModel.zongTime);
		// The target zone and the device zone are each reduced to an int, and their difference,
		// counted in hours, shifts the current time; with values 9 and 8 the target time is now
		// plus 3,600,000 ms.
		int nowTime = ClockTimeUtil.turnHour2Int(TimeZone.getDefault());
		long nowTimeLi = System.currentTimeMillis();
		long ToTimeLi;
		ToTimeLi = nowTimeLi + (zoneTime - nowTime) * 1000 * 60 * 60;
		//时差设置
		hourDiffer.setText(mMgr.getHourDiffer(zoneTime, nowTime));
		//日期差异
		dayDiffer.setText(mMgr.getDayDiffer(nowTimeLi, ToTimeLi));
		int time = ClockTimeUtil.getProgress(LiTimeUtils.formateTo24Hour(ToTimeLi));
		//中心回显
		if(seekBar != null){
			// Reducing modulo 720 keeps progress within the dial range set at inflate, so 930
			// becomes 210; getAmOrPmInt supplies the half of the day that this step drops.
			int progress = time%(60 * 12);
			seekBar.setProgress(progress);
			seekBar.setCenterText(ClockTimeUtil.getTimeString(mContext, LiTimeUtils.getAmOrPmInt(ToTimeLi),progress));
		}
	}
	
	/**
	 * Holds one row's child views so rebinding needs no view lookups.
	 */
	private class ViewHolder{
		public RelativeLayout item_ly;
		public CircularSeekBar clock;
		public TextView cityName;
		public TextView dayDiffer;
		public TextView hourDiffer;
		public LinearLayout differ_Ly;
		public ImageView delet_img;
	}
}
