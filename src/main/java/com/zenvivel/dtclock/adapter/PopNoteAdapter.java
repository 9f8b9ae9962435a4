/*
 * Fills rows with NoteBean entries, each showing an image found by resource name and a text label.
 * The label comes from the scratchpad string array when defultId is 0 or more, otherwise from the
 * bean's own name. The image id is looked up at run time from the package name, a decoded fragment
 * and the bean's src. getView uses mContext, so the adapter must be built with the Context
 * constructor.
 */
package com.zenvivel.dtclock.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.bean.NoteBean;

import java.util.ArrayList;

public class PopNoteAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<NoteBean> mDataList;
	
	public PopNoteAdapter(Context context){
		this.mContext = context;
	}
	public PopNoteAdapter(){
		
	}
	public void updataChanged(ArrayList<NoteBean> datalist){
		if (datalist == null && datalist == mDataList) {
			return;
		}
		this.mDataList = datalist;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return (mDataList == null) ? 0 : mDataList.size() ;
	}

	@Override
	public Object getItem(int position) {
		return (mDataList == null) ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = convertView;
		NoteBean mNoteBean = mDataList.get(position);
		if (convertView == null){
			holder = new ViewHolder();
			view = View.inflate(mContext, R.layout.item_pop_gv, null);
			holder.imageView = (ImageView)view.findViewById(R.id.item_pop_img);
			holder.text = (TextView)view.findViewById(R.id.item_pop_txt);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		holder.imageView.setImageResource(getIdFromName(mNoteBean.src));
		// defultId selects a built-in label by index, so 2 shows the third array entry; a negative
		// value falls back to name.
		if(mNoteBean.defultId >= 0){
			holder.text.setText(mContext.getResources().getStringArray(R.array.scratchpad)[mNoteBean.defultId]);
		}else{
			holder.text.setText(mNoteBean.name);
		}
		return view;
	}
	/**
	 * getIdentifier returns 0 when no resource matches the built name.
	 */
	private int getIdFromName(String name){
		return mContext.getResources().getIdentifier(mContext.getPackageName()+decodeString(0, 5,-5646)+name, null, null);
		
	}
	
	/**
	 * Values read by decodeString; only indexes 0 to 4 exist, so end may not exceed 5.
	 */
	private static short[] encodedChars = {-5688, -5760, -5741, -5755, -5667};

	// XORs the stored chars in [start, end) with key
	private static String decodeString(int start, int end, int key)
	{
		// Each output char is the low 16 bits of key XOR the stored value, so the string has end
		// minus start chars.
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++)
		{
			int encoded = encodedChars[(start + i)];
			chars[i] = (char) (key ^ encoded);
		}
		return new String(chars);
	}
	
	/**
	 * Holds one row's image and text views so rebinding needs no view lookups.
	 */
	private class ViewHolder{
		private ImageView imageView;
		private TextView text;
	}

	

}
