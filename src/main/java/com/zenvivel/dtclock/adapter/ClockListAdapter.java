/*
 * Binds ClockBean alarms to rows that show the alarm name, its repeat-day text or a closed label,
 * and a 12-hour dial set to the alarm time. deletItem marks the one row whose edit and delete
 * icons replace the on/off switch; a long press sets it and taps clear it. Toggling a row flips
 * isClose on the bean in the shared list, asks ClockFragmentMgr to start or cancel the alarm, then
 * saves the whole list with SharedPreferenceJson before redrawing. Edit, delete and row taps go
 * out through ItemModifyCallBack.
 */
package com.zenvivel.dtclock.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.alarm_dialog.AlarmRingMgr;
import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.fragment.ClockFragmentMgr;
import com.zenvivel.dtclock.utils.ClockTimeUtil;
import com.zenvivel.dtclock.utils.SharedPreferenceJson;
import com.zenvivel.dtclock.utils.WeekUtils;
import com.zenvivel.dtclock.view.CircularSeekBar;

import java.util.List;

public class ClockListAdapter extends BaseAdapter {

	private List<ClockBean> clockList;
	private LayoutInflater mInflater;
	private ClockFragmentMgr mMgr;
	private Context mContext;
	/**
	 * Position of the row in edit mode, or -1; isDelet treats any other value as edit mode.
	 */
	private int deletItem = -1;
	private ItemModifyCallBack callback;
	
	public ClockListAdapter(Context c,ClockFragmentMgr mMgr){
		mContext = c;
		this.mMgr = mMgr;
		mInflater = LayoutInflater.from(mContext);
	}
	/**
	 * Positions passed to these methods are indexes into the list last given to updataDataChang.
	 */
	public interface ItemModifyCallBack{
		/**
		 * 选中的item
		 * @param clockBean
		 */
		void chooseItemCallback(ClockBean clockBean);
		/**
		 * 修改
		 * @param index
		 */
		void modifyItem(int index);
		/**
		 * 删除
		 * @param index
		 */
		void deletItem(int index);
	}
	public void updataDataChang(List<ClockBean> list){
		clockList = list;
		notifyDataSetChanged();
	}
	
	public void setItemModifyCallBack(ItemModifyCallBack callback){
		if(callback != this.callback)
			this.callback = callback;
	}
	public boolean isDelet(){
		return deletItem == -1?false:true;
	}
	/**
	 * Unlike assigning the field, this also redraws so the icons update at once.
	 */
	public void setIsDelet(int delet){
		deletItem = delet;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return clockList == null ? 0 : clockList.size();
	}

	@Override
	public Object getItem(int position) {
		return (clockList == null) ? null : clockList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view;
		final ClockBean clockInfo = clockList.get(position);
		if(convertView == null){
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_clocks_list, null);
			holder.nameText = (TextView)view.findViewById(R.id.clock_name);
			holder.weekText = (TextView)view.findViewById(R.id.week);
			holder.clockBar = (CircularSeekBar)view.findViewById(R.id.clock_seekbar);
			holder.clockBar.setMaxProgress(60 * 12);
			holder.clockBar.hideSeekBar();
			holder.modification_img = (ImageView)view.findViewById(R.id.modification_img);
			holder.delet_img = (ImageView)view.findViewById(R.id.delet_img);
			holder.toggle_btn = (ToggleButton)view.findViewById(R.id.toggle_btn);
			holder.toggle_ry = (RelativeLayout)view.findViewById(R.id.toggle_ry);
			holder.item_ly = (RelativeLayout)view.findViewById(R.id.item_ly);
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// Both branches set visibility because a recycled row may still carry the other state.
		if(deletItem == position){
			holder.modification_img.setVisibility(View.VISIBLE);
			holder.delet_img.setVisibility(View.VISIBLE);
			holder.toggle_ry.setVisibility(View.GONE);
		}else{
			holder.modification_img.setVisibility(View.GONE);
			holder.delet_img.setVisibility(View.GONE);
			holder.toggle_ry.setVisibility(View.VISIBLE);
		}
		holder.nameText.setText(clockInfo.clockName);
		// Hour modulo 12 times 60 plus minutes; 14:35 gives 2 * 60 + 35 = 155 on the 720-step
		// dial, and AMorPm in the center text tells the halves of the day apart.
		holder.clockBar.setProgress((clockInfo.getSetHour()%12) * 60 + clockInfo.getSetMin());
		
		// A closed alarm shows a fixed label instead of its repeat days.
		if(clockInfo.isClose){
			holder.weekText.setText(mContext.getString(R.string.clock_closed));
		}else{
			holder.weekText.setText(WeekUtils.getWeekDescribe(mContext, clockInfo.period, new StringBuffer()));
		}
		
		holder.clockBar.setCenterText(ClockTimeUtil.getTimeString(mContext, clockInfo.AMorPm, (clockInfo.getSetHour()%12) * 60 + clockInfo.getSetMin()));
		holder.modification_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				deletItem = -1;
				if(callback != null)
					callback.modifyItem(position);
			}
		});
		holder.delet_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				deletItem = -1;
				callback.deletItem(position);
				notifyDataSetChanged();
			}
		});
		// Checked means the alarm is open; it is set on each bind because a recycled switch keeps
		// its old state.
		holder.toggle_btn.setChecked(!clockInfo.isClose);// 切换状态
		final ToggleButton toggleBtn = holder.toggle_btn;
		// A tap on the area around the switch runs the same toggle flow as the switch itself, and
		// also records addedTime when turning the alarm on.
		holder.toggle_ry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 切换开关
				clockInfo.isClose = !clockInfo.isClose;
				// Whichever branch runs, the whole list is then saved and redrawn so the stored
				// state matches the switch.
				if (clockInfo.isClose) {
					// 查找是否还存在重复id
					int flag = 0;
					// Counts entries sharing this clockId that are still open; the toggled bean is
					// already closed, so it is not counted.
					for (int i = 0; i < clockList.size(); i++) {
						if (clockList.get(i).clockId == clockInfo.clockId && !clockList.get(i).isClose) {
							flag++;
						}
					}
					// The cancel request is sent only when no open entry shares this clockId.
					if (flag == 0) {
						// 关闭闹钟
						mMgr.sendCancelClockIntent(clockInfo);
					}
				} else {
					//记录开启时间
					clockInfo.addedTime = System.currentTimeMillis();
					//计算下次响铃
					clockInfo.mNextRingTime = AlarmRingMgr.getNextRingTime(clockInfo, false);
					// 开启闹钟
					mMgr.sendStartClockIntent(clockInfo);
				}
				// 更新数据到本地
				SharedPreferenceJson.saveJsonArray(mContext, clockList);
				// 更新显示
				notifyDataSetChanged();
			}
		});
		holder.item_ly.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				deletItem = position;
				notifyDataSetChanged();
				return true;
			}
		});
		
		// Same flow as the area handler above, except that addedTime is left unchanged when
		// turning the alarm on.
		toggleBtn.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				// 切换开关
				clockInfo.isClose = !clockInfo.isClose;
				if (clockInfo.isClose) {
					// 查找是否还存在重复id
					int flag = 0;
					for (int i = 0; i < clockList.size(); i++) {
						if (clockList.get(i).clockId == clockInfo.clockId && !clockList.get(i).isClose) {
							flag++;
						}
					}
					if (flag == 0) {
						// 关闭闹钟
						mMgr.sendCancelClockIntent(clockInfo);
					}
				} else {
					//计算下次响铃
					clockInfo.mNextRingTime = AlarmRingMgr.getNextRingTime(clockInfo, false);
					// 开启闹钟
					mMgr.sendStartClockIntent(clockInfo);
				}
				// 更新数据到本地
				SharedPreferenceJson.saveJsonArray(mContext, clockList);
				// 更新显示
				notifyDataSetChanged();
			}
		});
		
		holder.item_ly.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A tap on the row that is in edit mode only leaves that mode; any other row asks
				// the host to edit that position.
				if (deletItem == position) {
					setIsDelet(-1);
				} else {
					if (callback != null) {
						try {
							callback.modifyItem(position);
						} catch (ClassCastException e) {
						}
					}
				}
			}
		});
		
		return view;
	}

	/**
	 * Holds one row's child views so rebinding needs no view lookups.
	 */
	private class ViewHolder{
		public RelativeLayout item_ly;
		public CircularSeekBar clockBar;
		public TextView nameText;
		public TextView weekText;
		public ImageView modification_img;
		public ImageView delet_img;
		public RelativeLayout toggle_ry;
		public ToggleButton toggle_btn;
	}
	
}
