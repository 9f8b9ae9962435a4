/*
 * Shows a city list that the user can sort, jump through and search, and returns the chosen city
 * to the calling activity. readCitysData parses a raw resource on a ThreadPool thread and posts
 * MSG_PARSER_END. The main-thread handler then sorts the list with PinyinComparator, tags entries
 * that match a serialized list read from the files directory, and hands the list to SortAdapter.
 * Typing in the search box runs filterData over SourceDateList into tempDateList. A city choice
 * arrives as MSG_CITY_CHOOSED carrying a SortModel, and its fields are copied into the launching
 * intent as the result.
 */
package com.zenvivel.dtclock.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.adapter.SortAdapter;
import com.zenvivel.dtclock.bean.SortModel;
import com.zenvivel.dtclock.thread.ThreadPool;
import com.zenvivel.dtclock.utils.ChineseToEnglish;
import com.zenvivel.dtclock.utils.PinyinComparator;
import com.zenvivel.dtclock.utils.SerializableUtils;
import com.zenvivel.dtclock.utils.SoftInputUtils;
import com.zenvivel.dtclock.view.ClearEditText;
import com.zenvivel.dtclock.view.SideBar;
import com.zenvivel.dtclock.worker.CityZoneParser;
import com.zenvivel.umlibrary.UMPostUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen-tracking calls come from BaseActivity, which also supplies the status-bar padding applied
 * in setContentView.
 */
public class AddCityClockActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout	backLy;
	private RelativeLayout	title_ry;
	private LinearLayout	search_normal_ly;
	private LinearLayout	search_pressed_ly;
	private Button			search_cancle_btn;
	private TextView		iv;
	private RelativeLayout	search_ry;
	private View mCoverScreen;

	private ListView city_list;
	private SortAdapter adapter;
	private ClearEditText mClearEditText;
	/**
	 * These four fields hold the last chosen city and are copied into the result intent in
	 * MSG_CITY_CHOOSED.
	 */
	private int curId;
	private String name;
	private String sortLetters;
	private String zongTime;
	// 根据拼音来排列ListView里面的数据类
	private PinyinComparator pinyinComparator;

	/**
	 * Entries in this list mark source items with tag -1 once parsing ends.
	 */
	private List<SortModel> unClickDateList;
	/**
	 * SourceDateList is assigned on the pool thread and then sorted and shown only after
	 * MSG_PARSER_END reaches the main thread. It stays null until that happens.
	 */
	private List<SortModel> SourceDateList;
	/**
	 * tempDateList is created lazily and reused by every filter pass, and it is the list the
	 * adapter shows while searching.
	 */
	private List<SortModel> tempDateList;

	private TextView dialog;

	private SideBar sideBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addcity);
		initViews(savedInstanceState); // 初始化层
	}

	private void initViews(Bundle savedInstanceState) {
		backLy = (LinearLayout) this.findViewById(R.id.back_ly);
		search_normal_ly = (LinearLayout) this.findViewById(R.id.search_normal_ly);
		search_pressed_ly = (LinearLayout) this.findViewById(R.id.search_pressed_ly);
		search_cancle_btn = (Button) this.findViewById(R.id.cancel);
		title_ry = (RelativeLayout) this.findViewById(R.id.title_ry);
		search_ry = (RelativeLayout) this.findViewById(R.id.addcity_search_ry);
		city_list = (ListView) this.findViewById(R.id.addcity_hot_lsit);

		backLy.setOnClickListener(this);
		search_cancle_btn.setOnClickListener(this);
		search_ry.setOnClickListener(this);

		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar)this.findViewById(R.id.sidrbar);
		dialog = (TextView)this.findViewById(R.id.dialog);
		mCoverScreen = findViewById(R.id.cover_screnn);
		sideBar.setTextView(dialog);

		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// getPositionForSection returns -1 when no entry starts with the touched letter,
				// and in that case the list does not scroll.
				if (position != -1) {
					city_list.setSelection(position);
				}

			}
		});

		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				try {
					// Exceptions thrown while filtering are caught here, so a failed filter pass
					// leaves the list as it was.
					filterData(s.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// The adapter receives the handler so that messages it posts arrive in handleMessage
		// below.
		adapter = new SortAdapter(AddCityClockActivity.this,handler);
		city_list.setAdapter(adapter);
		// The list starts empty and is only filled once the background parse posts MSG_PARSER_END.
		readCitysData();
	}

	void readCitysData() {
		// 读取城市数据可能较慢，放到异步线程去读取
		Log.e(decodeString(52,58,-20655), decodeString(58,73,-24345));
		// The UI thread does not wait for the parse. If the parse fails, the failure is only
		// logged, MSG_PARSER_END is never sent, and the list stays empty.
		ThreadPool.runOnPool(new Runnable() {
			private final short[] encodedChars = new short[]
					{-16897,-16920,-16920,-16992,-16966,-25666,-25669,-25665,-25679,-25690,-25627,-24262,-24314,-24292,
							-24293,-24310,-24308,-24275,-24312,-24291,-24308,-24283,-24320,-24294,-24291,-24237,-24247};

			@Override
			public void run() {
				try {
					CityZoneParser parser = new CityZoneParser();
					Log.e(decodeString(5,11,-25644), decodeString(11,27,-24215) + parser.getCityZone(getResources().openRawResource(R.raw.citys)).size());
					SourceDateList = parser.getCityZone(getResources().openRawResource(R.raw.citys));
					handler.sendEmptyMessage(MSG_PARSER_END);
				} catch (Resources.NotFoundException e) {
					Log.e(decodeString(5,11,-25644), decodeString(0,5,-16998) + e.toString());
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(decodeString(5,11,-25644), decodeString(0,5,-16998) + e.toString());
				}
			}

			// Each call builds end-start chars by XORing every short of encodedChars in [start,
			// end) with key. This anonymous class uses its own table.
			private String decodeString(int start, int end, int key) {
				char[] chars = new char[end - start];
				for (int i = 0; i < end - start; i++) {
					chars[i] = (char) (encodedChars[start + i] ^ key);
				}
				return new String(chars);
			}
		});
	}
	/**
	 * An empty filter copies the full source list. Any other filter keeps a city when its name
	 * contains the text, or when the getPingYin form of the lowercased name starts with the
	 * lowercased text. For example, with the filter "Sh", a name containing "Sh" matches, and so
	 * does one whose getPingYin form begins with "sh".
	 */
	private void filterData(String filterStr) {

		if(tempDateList == null){
			tempDateList = new ArrayList<SortModel>();
		}

		if (TextUtils.isEmpty(filterStr)) {
			tempDateList.clear();
			if(SourceDateList != null){
				tempDateList.addAll(SourceDateList);
			}
		} else {
			mCoverScreen.setVisibility(View.GONE);
			tempDateList.clear();
			for (SortModel sortModel : SourceDateList) {
				String cityName = sortModel.getName();
				if (cityName.indexOf(filterStr.toString()) != -1 || ChineseToEnglish.getPingYin(cityName.toLowerCase()).startsWith(filterStr.toLowerCase().toString())) {
					tempDateList.add(sortModel);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(tempDateList, pinyinComparator);
		// The filtered copy is sorted by PinyinComparator before display, and the list then
		// scrolls to its first row.
		adapter.updateListView(tempDateList);
		// 让top列表始终在顶部
		city_list.setSelection(0);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_ly:
			// Going back is routed through the handler, so the result is set in one place for both
			// outcomes.
			handler.sendEmptyMessage(MSG_NO_CITY_CHOOSE);
			break;
		case R.id.addcity_search_ry:
			search_normal_ly.setVisibility(View.GONE);
			search_pressed_ly.setVisibility(View.VISIBLE);
			mClearEditText.setFocusable(true);
			mClearEditText.setFocusableInTouchMode(true);
			mClearEditText.requestFocus();

			SoftInputUtils.showSoftInput(this, mClearEditText);
			this.sideBar.setVisibility(View.GONE);
			mCoverScreen.setVisibility(View.VISIBLE);
			break;
		case R.id.cancel:
			search_normal_ly.setVisibility(View.VISIBLE);
			search_pressed_ly.setVisibility(View.GONE);
			if (mClearEditText != null) {
				mClearEditText.clearComposingText();
			}
			SoftInputUtils.hideSoftInput(this, v);
			this.sideBar.setVisibility(View.VISIBLE);
			// Clearing the text fires onTextChanged with an empty string, so filterData restores
			// the full source list.
			mClearEditText.setText(null);
			mCoverScreen.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * MSG_CITY_CHOOSED is public, while the other two message codes stay private to this activity.
	 */
	public static final int	MSG_CITY_CHOOSED	= 1;
	private static final int	MSG_NO_CITY_CHOOSE	= -1;
	private static final int MSG_PARSER_END = 2;

	/**
	 * This handler runs on the main thread that created the activity, so the view and adapter
	 * updates made here happen on the UI thread.
	 */
	private Handler handler = new Handler() {
		private final short[] encodedChars = new short[]
				{32525,32520,32520,32521,32520,32578,32527,32517,32536,32533,26600,26599,26603,26595,29145,29125,29144,
						29150,29158,29135,29150,29150,29135,29144,29145,26353,26340,26341,26348,26335,26338,26342,26350,27507,27518};

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_CITY_CHOOSED:
				addCityAnalytics();
				SortModel sortModel = (SortModel) msg.obj;
				// The extras are put into the same intent that started this activity, which is
				// then returned with RESULT_OK.
				curId = sortModel.id;
				name = sortModel.getName();
				sortLetters = sortModel.getSortLetters();
				zongTime = sortModel.zongTime;
				Intent i = getIntent();
				i.putExtra(decodeString(10,14,26502), name);
				i.putExtra(decodeString(14,25,29098), sortLetters);
				i.putExtra(decodeString(25,33,26251), zongTime);
				i.putExtra(decodeString(33,35,27418), curId);
				setResult(RESULT_OK, i);
				finishMyself();
				break;
			case MSG_NO_CITY_CHOOSE: {
				// RESULT_OK is returned with null data, so the caller has to check for missing
				// data rather than rely on the result code.
				setResult(RESULT_OK,null);
				finishMyself();
				break;
			}
			case MSG_PARSER_END: {
				// 根据a-z进行排序源数据
				Collections.sort(SourceDateList, pinyinComparator);
				try {
					// A missing or unreadable file is caught here and leaves unClickDateList
					// unchanged, so no items get tagged.
					unClickDateList = (List<SortModel>) SerializableUtils.readSerializableFile(getApplicationContext().getFilesDir().toString(), decodeString(0,10,32620));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(unClickDateList != null && unClickDateList.size()>0){
					for(SortModel item :SourceDateList){
						for(SortModel itemPhone :unClickDateList){
							// Matching relies on SortModel.equals. The check is a nested scan that
							// compares every source item with every saved item.
							if(item.equals(itemPhone)){
								item.setTag(-1);
							}
						}
					}
				}
				adapter.updateListView(SourceDateList);
				city_list.setSelection(0);
				break;
			}
			}
		}

		private String decodeString(int start, int end, int key) {
			char[] chars = new char[end - start];
			for (int i = 0; i < end - start; i++) {
				chars[i] = (char) (encodedChars[start + i] ^ key);
			}
			return new String(chars);
		}
	};

	private static short[] encodedChars = new short[]
			{4152,4116,4117,4125,4114,4105,4118,4132,4122,4127,4127,4132,4120,4114,4111,4098,-12224,-12189,-12192,-12177,-12187,-12178,-12177,-12194,
					-12192,-12187,-12187,-12194,-12190,-12184,-12171,-12168,-1086,-1049,-1049,-1088,-1046,-1033,-1030,-1088,-1041,-1044,-1056,-1048,-1086,
					-1056,-1033,-1046,-1035,-1046,-1033,-1030,-20677,-20674,-20678,-20684,-20701,-20640,-24427,-24446,-24442,-24445,-24412,-24434,-24429,
					-24418,-24428,-24413,-24442,-24429,-24442,-24355,-24377};
	/**
	 * Shared by the outer class for its analytics event keys and its screen name, and reads the
	 * static table above.
	 */
	private static String decodeString(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (encodedChars[start + i] ^ key);
		}
		return new String(chars);
	}

	private void addCityAnalytics() {
		UMPostUtils.INSTANCE.onEvent(this,decodeString(0,16,4219));
	}

	private void cancleCityAnalytics() {
		UMPostUtils.INSTANCE.onEvent(this,decodeString(16,32,-12287));
	}

	private void finishMyself() {

		AddCityClockActivity.this.finish();
	}

	@Override
	protected Activity getInstance() {
		return this;
	}

	@Override
	protected String getName() {
		return decodeString(32,52,-1149);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on key-down finishes the activity and consumes the event. Any other back action,
		// such as key-up, sends the cancel analytics event and then passes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancleCityAnalytics();
		}
		return super.onKeyDown(keyCode, event);
	}
}
