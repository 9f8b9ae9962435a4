/*
 * Shows either a list of saved city clocks or one chosen city's clock, and isShowListState
 * switches between the two modes. On creation it reads the saved city list from a file on a pool
 * thread and picks the entry whose id matches the stored show-city id. It then fills the views and
 * sets the mode on the UI thread. Cities are added through AddCityClockActivity and removed from
 * the adapter callback or the bottom button, and both paths rewrite the list file and the stored
 * id. setViewTime shifts the current time by the city's hour offset from the device zone and
 * updates the dial, the labels and the list, and a broadcast receiver calls it again for three
 * actions.
 */
package com.zenvivel.dtclock.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.DTapps;
import com.zenvivel.dtclock.activity.AddCityClockActivity;
import com.zenvivel.dtclock.adapter.CitysAdapter;
import com.zenvivel.dtclock.bean.SortModel;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;
import com.zenvivel.dtclock.thread.ThreadPool;
import com.zenvivel.dtclock.utils.ClockTimeUtil;
import com.zenvivel.dtclock.utils.LiTimeUtils;
import com.zenvivel.dtclock.utils.SerializableUtils;
import com.zenvivel.dtclock.view.AutofitTextView;
import com.zenvivel.dtclock.view.CircularSeekBar;
import com.zenvivel.umlibrary.UMPostUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

public class TimeFragment extends Fragment implements View.OnClickListener {
    private static short[] ENCODED_STRINGS = {13255, 13234, 13229, 9642, 12327, 12348, 12324, 12331, 12332, 12347, 10817, 10830,
            10829, 10817, 10825, 10868, 10827, 10823, 10837, 10877, 10817, 10829, 10839, 10828, 10838, 3771, 3764, 3774,
            3752, 3765, 3763, 3774, 3828, 3763, 3764, 3758, 3775, 3764, 3758, 3828, 3771, 3769, 3758, 3763, 3765, 3764,
            3828, 3726, 3731, 3735, 3743, 3717, 3726, 3731, 3737, 3729, 13919, 13904, 13914, 13900, 13905, 13911, 13914,
            13840, 13911, 13904, 13898, 13915, 13904, 13898, 13840, 13919, 13917, 13898, 13911, 13905, 13904, 13840,
            13930, 13943, 13939, 13947, 13921, 13933, 13947, 13930, 2924, 2915, 2921, 2943, 2914, 2916, 2921, 2851,
            2916, 2915, 2937, 2920, 2915, 2937, 2851, 2924, 2926, 2937, 2916, 2914, 2915, 2851, 2905, 2884, 2880, 2888,
            2903, 2882, 2883, 2888, 2898, 2894, 2885, 2892, 2883, 2890, 2888, 2889, 17559, 17554, 17554, 17555, 17554,
            17624, 17557, 17567, 17538, 17551, -12733, 31631, 31632, -24110, -24121, -24122, -24113, -24068, -24127,
            -24123, -24115, -31864, -31852, -31863, -31857, -31817, -31842, -31857, -31857, -31842, -31863, -31864,
            -30922, -30919, -30923, -30915, -31270, -31273, -27891, -27860, -27867, -27860, -27843, -27860, -27882,
            -27862, -27872, -27843, -27856};

    private CircularSeekBar clock_bar;
    private LinearLayout clock_ly;
    private LinearLayout city_list_ly;
    private View lv_bottom_filter_v;
    private LinearLayout mListBtnly;
    private LinearLayout mDeleteOrAddBtnLy;
    private ImageView mDeleteOrAddImg;
    private TextView mDeleteOrAddTxt;
    private LinearLayout mListBtnPackLy;
    private LinearLayout mDeleteOrAddBtnPackLy;

    /**
     * True means the city list is shown and false means the single-clock view is shown; the
     * fragment starts in list mode.
     */
    private boolean isShowListState = true;
    
    private CitysAdapter mCitysAdapter;
    private ListView city_list;
    /**
     * The city list shared by the adapter, the selection logic and the saved file; every add or
     * delete changes this same instance.
     */
    private ArrayList<SortModel> unClickDateList;
    private TextView hourDiffer ;
    private TextView cityDay ;
    private AutofitTextView cityNam ;
    /**
     * The city whose time the dial shows; it may stay null until setViewTime finds or creates an
     * entry.
     */
    private SortModel curModel;
    /**
     * Stays -1 until initData reads the saved id; setViewTime treats values of zero or less as "no
     * saved choice".
     */
    private int showCityId = -1;
    private Context mContext;
    private TimeFragmentMgr mMgr;
    

    public static final int REQUEST_CODE_ADD_CITY_ACTIVITY = 1;

    private Activity activity;
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in a separate method so that context, manager, views and data setup
        // all happen together.
        return getView(inflater, container, savedInstanceState);
    }

    private View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The view is not attached to the container here because the fragment host attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_time_layout, container, false);
        mContext = getContext();
        // The manager must exist before the adapter is built because the adapter is given it.
        mMgr = new TimeFragmentMgr(mContext);

        clock_bar = (CircularSeekBar) view.findViewById(R.id.circular_seekbar);
        clock_ly = (LinearLayout) view.findViewById(R.id.clock_ly);

        lv_bottom_filter_v = view.findViewById(R.id.city_list_v);

        city_list = (ListView) view.findViewById(R.id.city_list);
        city_list_ly = (LinearLayout) view.findViewById(R.id.list_ly);
        city_list.setSelector(android.R.color.transparent);
        cityNam = (AutofitTextView) view.findViewById(R.id.city_name_txt);
        cityDay = (TextView) view.findViewById(R.id.today_txt);
        hourDiffer = (TextView) view.findViewById(R.id.time_difference_txt);

        mListBtnPackLy = (LinearLayout) view.findViewById(R.id.weight_2);
        mDeleteOrAddBtnPackLy = (LinearLayout) view.findViewById(R.id.weight_1);
        
        mListBtnly = (LinearLayout) view.findViewById(R.id.city_list_ly);
        mDeleteOrAddBtnLy = (LinearLayout) view.findViewById(R.id.add_city_ly);
        mDeleteOrAddImg = (ImageView) view.findViewById(R.id.add_city_img);
        mDeleteOrAddTxt = (TextView) view.findViewById(R.id.add_city_txt);

        mListBtnly.setOnClickListener(this);
        mListBtnly.setVisibility(View.VISIBLE);
        mDeleteOrAddBtnLy.setOnClickListener(this);
        lv_bottom_filter_v.setOnClickListener(this);

        // The dial has 12 * 60 = 720 steps, one per minute of a 12-hour face; setViewTime wraps
        // its progress into this range.
        clock_bar.setMaxProgress(12 * 60);
        clock_bar.setProgress(0);
        clock_bar.hideSeekBar();
        mCitysAdapter = new CitysAdapter(mContext, mMgr);
        mCitysAdapter.setItemCallBack(new TimeItemOptCallback());
        city_list.setAdapter(mCitysAdapter);
        clock_bar.setSeekBarChangeListener(new CircularSeekBar.OnSeekChangeListener() {

            @Override
            public void onProgressChange(CircularSeekBar view, float uselessValue) {
            }
        });
        // The data load starts first, and the receiver is registered on the hosting activity only
        // after the views exist.
        initData();
        registerTimeReceiver();
        return view;
    }

    private void initData() {
        // The id is read before the background task starts so that the loop inside it can match
        // against it.
        showCityId = SharedPreferenceCfg.getTimeShowCityID(mContext);
        ThreadPool.runOnPool(new Runnable() {
            private short[] encodedStrings = {-20837, -20834, -20834, -20833, -20834, -20780, -20839, -20845, -20850, -20861};
            ArrayList<SortModel> list = null;
            @Override
            public void run() {
                try {
                    // The list is read from the app's files directory; any failure is printed and
                    // leaves list null, which the next check turns into an empty list.
                    list = (ArrayList<SortModel>) SerializableUtils.readSerializableFile(
                            getActivity().getApplicationContext().getFilesDir().toString(), 
                            decode(0, 10, -20742));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(list == null){
                    list = new ArrayList<SortModel>();
                }
                // There is no break, so if two entries share the id, the last match becomes the
                // selection.
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).id == (showCityId)){
                        curModel = list.get(i);
                    }
                }
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the fragment was detached while the file was read, the result is
                        // dropped and no views are touched.
                        if (!isAdded()) {
                            return;
                        }
                        // The loaded list replaces the placeholder only here on the UI thread, so
                        // later UI code sees the file contents from this point.
                        unClickDateList = list;
                        setAddBtnLyShow(isShowListState);
                        setViewTime(System.currentTimeMillis());
                        setBottomView();
                        changShowModel(isShowListState);
                        analyticsClockCount() ;
                    }
                });
            }

            // Decodes an XOR-masked string from the table.
            private String decode(int start, int end, int key) {
                // This copy uses the runnable's own table, not the fragment's static one; end is
                // exclusive, so the length is end - start.
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedStrings[start + index] ^ key);
                }
                return new String(chars);
            }
        });
        // This check runs without waiting for the background read, so the empty placeholder can be
        // replaced later by the UI-thread assignment.
        if(unClickDateList == null){
            unClickDateList = new ArrayList<SortModel>();
        }
    }

    private void analyticsClockCount() {
        HashMap<String, String> clockType = new HashMap<String, String>();
        // Counts above 4 are reported as one fixed label; otherwise a decoded prefix is joined
        // with the count, so three cities give that prefix followed by "3".
        String cityCount = unClickDateList.size() > 4 ? decode(0, 3, 13190) : decode(3, 4, 9707) + unClickDateList.size() ;
        clockType.put(decode(4, 10, 12361), cityCount);
        UMPostUtils.INSTANCE.onEventMap(getContext(), decode(10, 25, 10786), clockType);
    }

    /**
     * Returns null when the list is missing or empty, a fixed decoded label when it holds more
     * than 4 cities, and otherwise the count as text, for example "2".
     */
    public String getCitySize(){
        if(unClickDateList != null && unClickDateList.size() > 0){
            return unClickDateList.size() > 4 ? decode(135, 137, 31675) : "" + unClickDateList.size() ;
        }else{
            return null;
        }
    }
    
    private void setBottomView() {
        // In clock mode the add/delete button is hidden for the entry with id 1, which is the
        // default entry that setViewTime creates.
        if(isShowListState == false && curModel.id == 1){
            mDeleteOrAddBtnPackLy.setVisibility(View.GONE);
        }else{
            mDeleteOrAddBtnPackLy.setVisibility(View.VISIBLE);
        }
        // The list button is only offered in clock mode, since list mode already shows the list.
        if(isShowListState){
            mListBtnPackLy.setVisibility(View.GONE);
        }else{
            mListBtnPackLy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same button adds a city in list mode and deletes the shown city in clock mode, so its
     * icon and label follow the mode.
     */
    private void setAddBtnLyShow(boolean show) {
        if(show){
            mDeleteOrAddImg.setBackgroundResource(R.drawable.add_btn);
            mDeleteOrAddTxt.setText(getString(R.string.add_city));
        }else{
            mDeleteOrAddImg.setBackgroundResource(R.drawable.deletecity);
            mDeleteOrAddTxt.setText(getString(R.string.delet_city));
        }
    }

    private void changShowModel(boolean show) {
        isShowListState = show;
        // The adapter gets the latest list only when entering list mode; clock mode just swaps
        // which layout is visible.
        if (isShowListState) {
            mCitysAdapter.updataDataChang(unClickDateList);
            clock_ly.setVisibility(View.GONE);
            city_list_ly.setVisibility(View.VISIBLE);
        } else {
            clock_ly.setVisibility(View.VISIBLE);
            city_list_ly.setVisibility(View.GONE);
        }
        setAddBtnLyShow(isShowListState);
        setBottomView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, for example when the add screen is left without choosing, changes
        // nothing.
        if (data == null) {
            return;
        }
        Activity act = getActivity();
        if (resultCode == act.RESULT_OK) {
            if(requestCode == REQUEST_CODE_ADD_CITY_ACTIVITY){
                String zongtime = data.getStringExtra(decode(137, 145, -24152));
                String sortLetters = data.getStringExtra(decode(145, 156, -31749));
                String cityName = data.getStringExtra(decode(156, 160, -30888));
                // If the id extra is missing, 252 is used as the id.
                int cityid = data.getIntExtra(decode(160, 162, -31309), 252);
                SortModel model = new SortModel();
                model.setName(cityName);
                model.setSortLetters(sortLetters);
                model.zongTime = zongtime;
                model.tag = 1;
                model.id = cityid;
                curModel = model;
                showCityId = (cityid);
                saveCurrentShowCity(model.id);

                unClickDateList.add(model);
                if (isShowListState) {
                    mCitysAdapter.updataDataChang(unClickDateList);
                }
                saveMyCity();

                setViewTime(System.currentTimeMillis());
                setBottomView();
            }
        }
    }

    /**
     * Fallback order: keep curModel; else find showCityId in the list; else, when no id is saved,
     * create a default entry with id 1, add it and save. A saved id with no matching entry leaves
     * curModel null, so the method returns before touching the views.
     */
    private void setViewTime(long changTime) {
        if(curModel == null){
            if( showCityId > 0 && unClickDateList != null){
                for (int i = 0; i < unClickDateList.size(); i++) {
                    SortModel sortItem = unClickDateList.get(i);
                    if(sortItem.id == (showCityId)){
                        curModel = sortItem;
                    }
                }
            }else{
                if(curModel == null){
                    curModel = new SortModel();
                    if(isAdded() && mContext != null){
                        curModel.setName(mContext.getString(R.string.china_time));
                    }
                    curModel.id = 1;
                    curModel.tag = 1;
                    curModel.sortLetters = decode(134, 135, -12798);
                    curModel.zongTime = "";
                    unClickDateList.add(curModel);
                    saveMyCity();
                }
            }
        }
        if(curModel == null){
            return;
        }
        // The default entry takes its name from a string resource rather than a stored name, so
        // its label follows the app's language.
        if(curModel.id == 1){
            if(isAdded() && mContext != null) {
                cityNam.setText(mContext.getString(R.string.china_time));
            }
        }else{
            if(isAdded() && mContext != null) {
                cityNam.setText(curModel.name);
            }
        }
        int clockTime = ClockTimeUtil.turnHour2Int(curModel.zongTime);
        int defTime = ClockTimeUtil.turnHour2Int(TimeZone.getDefault());
        // Both values are used as whole-hour offsets; the 60l makes the product long, so a city
        // offset of 9 against a device offset of 8 gives now + 3,600,000 ms.
        long showTime = changTime + (clockTime - defTime) * 60l * 60 * 1000;
        String differ = mMgr.getHourDiffer(clockTime, defTime);
        hourDiffer.setText(differ);
        // The day label compares the real instant with the shifted one, so a city already past
        // midnight is labelled as the next day.
        cityDay.setText(mMgr.getDayDiffer(changTime, showTime));
        
        curLocTime = LiTimeUtils.formateTo24Hour(showTime);
        curLocAmOrPm = LiTimeUtils.getAmOrPm(showTime);
        int progress = ClockTimeUtil.getProgress(curLocTime);
        if(clock_bar != null){
            clock_bar.setCenterText(curLocTime);
            // Progress is wrapped into 0–719 for the 12-hour dial, so a value of 930 is shown as
            // 210.
            clock_bar.setProgress(progress % (12 * 60));
        }
        if (isShowListState) {
            mCitysAdapter.updataDataChang(unClickDateList);
        }
        // The selected id is saved on every refresh, so the same city is shown after a restart.
        saveCurrentShowCity(curModel.id);
    }
    
    /**
     * Writes the whole list under one decoded file name and skips the write when the list is null.
     */
    private void saveMyCity() {
        if (unClickDateList != null) {
            SerializableUtils.inputSerializableFile(
                    unClickDateList, decode(124, 134, 17654), mContext);
        }
    }
    
    private void saveCurrentShowCity(int cityId) {
        SharedPreferenceCfg.setTimeShowCityID(mContext , cityId);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private String curLocTime ;
    private String curLocAmOrPm;
    @Override
    public void onClick(View clickedView) {
        int id = clickedView.getId();
        // In list mode the button opens the add screen for a result; in clock mode it removes the
        // shown city, selects the first remaining one, saves and logs an event.
        if (id == R.id.add_city_ly) {
            if(isShowListState){
                Intent intent = new Intent(getActivity(), AddCityClockActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADD_CITY_ACTIVITY);
            }else{
                unClickDateList.remove(curModel);
                curModel = unClickDateList.get(0);
                saveMyCity();
                UMPostUtils.INSTANCE.onEvent(getContext(), decode(162, 173, -27831));
            }
            // Both branches return to list mode, including when the add screen has just been
            // launched.
            changShowModel(true);
            if (mCitysAdapter != null) {
                mCitysAdapter.notifyDataSetChanged();
                setViewTime(System.currentTimeMillis());
            }
            setBottomView();
        } else if (id == R.id.city_list_ly) {
            changShowModel(true);
        } else if (id == R.id.city_list_v) {
            // A tap on the area under the list cancels a pending delete; -1 means no item is
            // marked.
            if (mCitysAdapter != null && mCitysAdapter.isDeletItem()) {
                mCitysAdapter.setDeletItme(-1);
                mCitysAdapter.notifyDataSetChanged();
            }
        }
    }
    
    public interface MenuCallback {
        public void onMenuClick();
    }

    /**
     * Receives the list adapter's item actions: choosing a city shows its clock, and deleting
     * removes it from the shared list.
     */
    private class TimeItemOptCallback implements CitysAdapter.ItemCallback {

        @Override
        public void chooseItemCallback(SortModel model) {
            curModel = model;
            setViewTime(System.currentTimeMillis());
            // setViewTime runs while still in list mode, so the list refreshes once before the
            // switch to the clock view.
            changShowModel(false);
        }

        @Override
        public void deletItem(int position) {
            // The manager removes the entry from the shared list and saves it. If the removed
            // entry was selected, the entry now at that position is chosen, or the one before it
            // when the last was removed: deleting index 2 of 3 leaves size 2, so index 1 is
            // chosen.
            SortModel delSort = mMgr.deletClockItem(unClickDateList, position);
            if(delSort.id == curModel.id){
                if (unClickDateList.size() <= position) {
                    curModel = unClickDateList.get(position-1);
                } else {
                    curModel = unClickDateList.get(position);
                }
                showCityId = curModel.id;
                saveCurrentShowCity(showCityId);
            }
            if (mCitysAdapter != null) {
                mCitysAdapter.notifyDataSetChanged();
                setViewTime(System.currentTimeMillis());
            }
            setBottomView();
        }
        
    }

    /**
     * Refreshes the shown time when a received action equals one of three decoded strings,
     * matching the three actions put into the filter in registerTimeReceiver.
     */
    private BroadcastReceiver timeChangReceiver = new BroadcastReceiver() {
        private short[] encodedStrings = {29444, 29451, 29441, 29463, 29450, 29452, 29441, 29515, 29452, 29451, 29457, 29440,
                29451, 29457, 29515, 29444, 29446, 29457, 29452, 29450, 29451, 29515, 29489, 29484, 29480, 29472, 29498,
                29489, 29484, 29478, 29486, 28143, 28128, 28138, 28156, 28129, 28135, 28138, 28064, 28135, 28128, 28154,
                28139, 28128, 28154, 28064, 28143, 28141, 28154, 28135, 28129, 28128, 28064, 28122, 28103, 28099, 28107,
                28113, 28125, 28107, 28122, 26915, 26924, 26918, 26928, 26925, 26923, 26918, 26988, 26923, 26924, 26934,
                26919, 26924, 26934, 26988, 26915, 26913, 26934, 26923, 26925, 26924, 26988, 26902, 26891, 26895, 26887,
                26904, 26893, 26892, 26887, 26909, 26881, 26890, 26883, 26892, 26885, 26887, 26886};

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (decode(0, 31, 29541).equals(action) 
                    || decode(31, 61, 28046).equals(action)
                    || decode(61, 99, 26946).equals(action)) {
                setViewTime(System.currentTimeMillis());
            }
        }

        // Decodes an XOR-masked string from the table.
        private String decode(int start, int end, int key) {
            // This copy reads the receiver's own table, which is separate from the fragment's.
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encodedStrings[start + index] ^ key);
            }
            return new String(chars);
        }
    };

    @Override
    public void onDestroy() {
        // Unregistration happens before the superclass call while the activity is still reachable;
        // a failure is only printed.
        unRegisterTimeReceiver();
        super.onDestroy();
    }
    
    private void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(decode(25, 56, 3802));
        filter.addAction(decode(56, 86, 13886));
        filter.addAction(decode(86, 124, 2829));
        try {
            // The receiver is tied to the hosting activity, so it must be unregistered from that
            // same activity; a registration failure is printed and the fragment carries on without
            // updates.
            getActivity().registerReceiver(timeChangReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void unRegisterTimeReceiver() {
        try {
            getActivity().unregisterReceiver(timeChangReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public Context getContext() {
        Activity act;
        // Records the current activity in a field and falls back to the application instance when
        // detached, so the analytics and string calls get a non-null context after detach.
        Context context = act = getActivity();
        this.activity = act;
        if(context == null) {
            context = DTapps.getInstance();
        }
        return context;
    }
    /**
     * Returns false after clearing a pending delete mark, and true when there was nothing to
     * clear.
     */
    public boolean onKeyDown() {
        if(mCitysAdapter != null && mCitysAdapter.isDeletItem()){
            mCitysAdapter.setDeletItme(-1);
            mCitysAdapter.notifyDataSetChanged();
            return false;
        }
        return true;
    }

    // Decodes an XOR-masked string from the table.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_STRINGS[start + index] ^ key);
        }
        return new String(chars);
    }
    
}
