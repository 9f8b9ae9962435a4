/*
 * Shows the user's alarms either as a list or as a single selected clock, rebuilding its state
 * from stored JSON whenever the alarms may have changed. initData loads and sorts the clocks and
 * picks the shown one from a stored id, initViews wires the views, and setPageShow switches
 * between the two layouts and saves the choice. Refreshes come from an RxBus ClockChangeEvent, a
 * close-clock broadcast and the result of the add/edit activity. A separate path signs form
 * parameters with an app key and secret and posts them with OkHttp on background threads, first to
 * find a city for coordinates and then its current weather. Most string constants are rebuilt at
 * runtime by XOR from number arrays.
 */
package com.zenvivel.dtclock.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.rings.event.ClockChangeEvent;

import com.blankj.rxbus.RxBus;
import com.zenvivel.clock.R;
import com.zenvivel.dtclock.Manager.ClockReceiverManager;
import com.zenvivel.dtclock.activity.AddClockActivity;
import com.zenvivel.dtclock.adapter.ClockListAdapter;
import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;
import com.zenvivel.dtclock.utils.ClockTimeUtil;
import com.zenvivel.dtclock.utils.SharedPreferenceJson;
import com.zenvivel.dtclock.weather.CityBean;
import com.zenvivel.dtclock.weather.NEWWeatherBean;
import com.zenvivel.dtcommon.encryption.EncryptionUtil;
import com.zenvivel.umlibrary.UMPostUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tools.permissions.library.DOPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Handles clicks for four views and receives permission results through DOPermissions.
 */
public class ClockFragment extends Fragment implements View.OnClickListener, DOPermissions.DOPermissionsCallbacks {

    // 字符串以异或方式编码存储，由 decodeString 解码
    private static short[] STRING_DATA = {1327, 1312, 1322, 1340, 1313, 1319, 1322, 1376, 1342, 1323, 1340, 1315, 1319, 1341,
            1341, 1319, 1313, 1312, 1376, 1308, 1291, 1295, 1290, 1297, 1291, 1302, 1306, 1291, 1308, 1280, 1295, 1282,
            1297, 1309, 1306, 1281, 1308, 1295, 1289, 1291, 2275, 2284, 2278, 2288, 2285, 2283, 2278, 2220, 2290, 2279,
            2288, 2287, 2283, 2289, 2289, 2283, 2285, 2284, 2220, 2261, 2256, 2251, 2262, 2247, 2269, 2247, 2266, 2262,
            2247, 2256, 2252, 2243, 2254, 2269, 2257, 2262, 2253, 2256, 2243, 2245, 2247, 8666, 8661, 8671, 8649, 8660,
            8658, 8671, 8597, 8651, 8670, 8649, 8662, 8658, 8648, 8648, 8658, 8660, 8661, 8597, 8698, 8696, 8696, 8702,
            8680, 8680, 8676, 8701, 8690, 8693, 8702, 8676, 8695, 8692, 8696, 8698, 8687, 8690, 8692, 8693, 7562, 7557,
            7567, 7577, 7556, 7554, 7567, 7621, 7579, 7566, 7577, 7558, 7554, 7576, 7576, 7554, 7556, 7557, 7621, 7594,
            7592, 7592, 7598, 7608, 7608, 7604, 7592, 7588, 7594, 7609, 7608, 7598, 7604, 7591, 7588, 7592, 7594, 7615,
            7586, 7588, 7589, 2589, 2670, 2661, 2649, 2685, 2657, 2683, 2631, 2630, 2649, 2677, 2654, 2662, 2677, 2670,
            2670, 2649, 2682, 2582, 2655, 2586, 2685, 2647, 2627, 2586, 2589, 2627, 2683, 2638, 2624, 2680, 2659, 2163,
            2172, 2144, 2097, 2100, 2096, 2096, 2101, 2102, 2144, 2109, 2102, 2151, 2097, 2146, 2146, 2145, 2108, 5410,
            5396, 5395, 5395, 5380, 5391, 5397, 5410, 5390, 5391, 5381, 5384, 5397, 5384, 5390, 5391, 5394, 5470, -5426,
            -5445, -5468, -9719, -7841, -7868, -7844, -7853, -7852, -7869, -3861, -3866, -3861, -3848, -3865, -3876,
            -3869, -3857, -3843, -3883, -3863, -3867, -3841, -3868, -3842, -282, -344, -333, -341, -348, -349, -332,
            -6545, -6557, -6535, -6558, -6536, 4860, 4861, 4844, 4857, 4849, 4852, 4843, 12905, 12910, 12899, 12924,
            12906, 5982, 4302, 29210, 29209, 29205, 29207, 29186, 29215, 29209, 29208, 29245, 29203, 29199, 21768,
            21769, 21784, 21773, 21765, 21760, 21791, 22432, 22439, 22442, 22453, 22435, -9843, -9846, -9843, -9840,
            -9788, -9847, -9824, -9851, -9840, -9851, -9816, -9843, -9833, -9840, -9788, -9833, -9843, -9826, -9855,
            -9762, -9788, -12892, -12895, -12891, -12885, -12868, 19212, 19229, 19229, 19262, 19204, 19210, 19203,
            19417, 19400, 19400, 19441, 19420, 20522, 20519, 20520, 20513, 20531, 20519, 20513, 20515, 17844, 17830,
            17891, 17837, 17824, -6781, -6756, -5175, -6770, -6773, -6769, -6783, -6762, -7299, -7297, -7308, -7303,
            -7306, -7319, -7329, -7326, -7343, -7308, -7308, -7341, -7300, -7297, -7309, -7301, -9046, -9051, -9050,
            -9046, -9054, -9066, -9054, -9044, -9040, -28116, -28121, -28107, -28118, -28041, -28128, -28115, -28102,
            -28131, -28127, -28114, -28117, -28127, -28119, -26035, -26046, -26034, -26042, -30117, -30131, -30116,
            -30116, -30143, -30138, -30129, -30089, -30134, -30135, -30138, -30138, -30131, -30118, -32210, -32193,
            -32193, -32240, -32200, -32210, -32221, -32221, -32240, -32214, -32223, -32197, -32195, -32210, -32223,
            -32212, -32214, -32240, -32212, -32221, -32218, -32212, -32220, -31746, -31791, -31788, -31778, -31786,
            -31774, -31780, -31783, -31783, -31780, -31791, -31780, -31793, -31792, 30917, 30919, 30928, 30925, 30923,
            30922, 30971, 30919, 30920, 30923, 30935, 30913, 30971, 30919, 30920, 30923, 30919, 30927, -27508, -27490,
            -26431, -26430, -31245, -31248, -30131, -30136, -30132, -30142, -30123, -25083, -25073, -25070, -25057,
            -25018, -25067, -25073, -25060, -25085, -25018, -25085, -25077, -25066, -25070, -25057, -8668, -5351, 30743,
            -30452, -30452, -17608, -32558, -32563, -32559, -32554, -32638, -32537, -32550, -32575, -32569, -32558,
            -32554, -32565, -32563, -32564};

    /**
     * Set from getActivity in onCreate before anything else runs, because ClockFragmentMgr,
     * initData and the preference helpers all need it.
     */
    private Context mContext;
    /**
     * Replaced as a whole by initData and by the close-clock receiver, and passed to the adapter
     * after each reload; initData keeps it sorted by clockId ascending.
     */
    private ArrayList<ClockBean> mDataList;
    private LinearLayout mClockLy;

    private ListView mClockList;
    private LinearLayout mListLy;

    private ClockListAdapter mClockListAdapter;
    /**
     * Clock shown in the single-clock layout; it may be a blank ClockBean when nothing is stored.
     */
    private ClockBean curShowClockBean;
    /**
     * True selects the list layout; initData overwrites the stored preference with whether the
     * list is non-empty.
     */
    private boolean isCurListState;
    private TextView mNoClock;
    /**
     * Id of the shown clock, mirrored in preferences; saveCurBeanId never writes an id of 0.
     */
    private int curShowClockID;
    private ImageView mToolBoxImg;
    private TextView mToolBoxText;
    private LinearLayout mBottomAddLy;
    private TextView mBottomAddTxt;
    private LinearLayout mToolboxLy;
    private RelativeLayout mMaximZHRy;
    private RelativeLayout mMaximENRy;
    private ImageView mMoreImg;
    private ClockFragmentMgr mgr;

    private View footerView;
    /**
     * Set from outside the class; onResume acts on it once and then clears it.
     */
    boolean isHomePressed = false;
    private View lv_bottom_filter_v;
    private Activity activity;
    /**
     * Null until setMenuCallback is called, so the menu click checks it before use.
     */
    private TimeFragment.MenuCallback mCallback;

    private String[] pers = new String[]{
            decodeString(81, 120, 8635),
            decodeString(120, 161, 7659),
            decodeString(0, 40, 1358),
            decodeString(40, 81, 2178)
    };
    String cityName;

    public ClockFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mContext must be set before the manager and initData use it, and initData must run
        // before analyticsAlarmCount, which reads mDataList's size.
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mgr = new ClockFragmentMgr(mContext);
        initData();

        // The receiver registered here is unregistered in onDestroy, so it stays active for the
        // whole fragment lifetime and not just while the view exists.
        IntentFilter filter = new IntentFilter(decodeString(456, 474, 30884));
        ClockReceiverManager.registerCloseClockBroadcast(mContext,
                mCloseClockReceiver, filter);

        analyticsAlarmCount();
        //注册事件
        initEvent();
    }

    /**
     * 订阅闹钟变化事件并刷新列表
     */
    private void initEvent() {
        // On each change event the list is reloaded from storage and a new adapter is built and
        // attached rather than the old one being updated; setPageShow then uses the isCurListState
        // that initData just recomputed.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<ClockChangeEvent>() {
            @Override
            public void onEvent(ClockChangeEvent bean) {
                initData();
                mClockListAdapter = new ClockListAdapter(getActivity(), mgr);
                mClockListAdapter.updataDataChang(mDataList);
                mClockListAdapter.setItemModifyCallBack(new ClockItemModifyCallBack());
                mClockList.setAdapter(mClockListAdapter);
                mClockListAdapter.notifyDataSetChanged();
                setPageShow(isCurListState);
            }
        });
    }

    /**
     * Rebuilds mDataList, curShowClockID, curShowClockBean and isCurListState from preferences. A
     * null parse result becomes an empty list so later size checks are safe.
     */
    private void initData() {
        curShowClockID = SharedPreferenceCfg.getShowClockId(mContext);
        isCurListState = SharedPreferenceCfg.getClockIsShowList(mContext);

        mDataList = (ArrayList<ClockBean>) SharedPreferenceJson.parseJsonArray(mContext, new TypeToken<List<ClockBean>>() {
        }.getType());
        if (mDataList == null) {
            mDataList = new ArrayList<ClockBean>();
        }
        // Orders clocks by ascending clockId, so ids 7, 3, 5 become 3, 5, 7; equal ids keep no
        // defined order between them.
        Collections.sort(mDataList, new Comparator<ClockBean>() {
            @Override
            public int compare(ClockBean arg0, ClockBean arg1) {
                if (arg0.clockId > arg1.clockId) {
                    return 1;
                } else if (arg0.clockId == arg1.clockId) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
        // If several clocks share the stored id, the last one in sorted order wins; if none
        // matches, curShowClockBean keeps whatever it held before.
        for (int i = 0; i < mDataList.size(); i++) {
            ClockBean bean = mDataList.get(i);
            if (curShowClockID == bean.clockId) {
                curShowClockBean = bean;
            }
        }

        // The stored list-state preference read above is overridden here, so a non-empty list
        // always opens in list mode and an empty one in single-clock mode.
        if (mDataList.size() > 0) {
            isCurListState = true;
        } else {
            isCurListState = false;
        }

        // A blank placeholder is created only when no id is stored, the list is empty and nothing
        // is selected yet.
        if (curShowClockID == 0 && mDataList.size() == 0 && curShowClockBean == null) {
            curShowClockBean = new ClockBean();
        }

        Log.e(decodeString(324, 329, -12850), decodeString(303, 324, -9756) + mDataList.size());
    }

    /**
     * Reports the number of alarms as a bucket: counts 0 to 4 are sent as a fixed prefix plus the
     * digit (3 clocks gives prefix plus "3"), and any count above 4 shares one fixed value.
     */
    private void analyticsAlarmCount() {
        HashMap<String, String> countMap = new HashMap<>();
        String count = "";
        if (mDataList.size() > 4) {
            count = decodeString(229, 232, -5489);
        } else {
            count = decodeString(232, 233, -9656) + mDataList.size();
        }
        countMap.put(decodeString(233, 239, -7887), count);
        UMPostUtils.INSTANCE.onEventMap(mContext, decodeString(239, 254, -3958), countMap);

        Properties properties = new Properties();
        properties.setProperty(decodeString(254, 261, -314), decodeString(261, 266, -6644));
    }

    /**
     * Uses the same bucketing without the prefix: 2 clocks returns "2", 6 returns a fixed string,
     * and a null list returns a different fixed string.
     */
    public String getClockSize() {
        String count = "";
        if (mDataList != null) {
            if (mDataList.size() > 4) {
                count = decodeString(354, 356, -6729);
            } else {
                count = "" + mDataList.size();
            }
        } else {
            count = decodeString(356, 357, -5127);
        }
        return count;
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    @Override
    public void onAttach(Activity activity) {
        // Keeps the activity and creates the EncryptionUtil that setAppSign needs; signing before
        // this runs would fail on a null field.
        super.onAttach(activity);
        this.activity = activity;
        mEncryptionUtil = new EncryptionUtil();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initViews(inflater, container, savedInstanceState);
    }

    private View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // applied against the container.
        View view = inflater.inflate(R.layout.fragment_clock, null);
        mBottomAddLy = (LinearLayout) view.findViewById(R.id.add_city_ly);
        mToolboxLy = (LinearLayout) view.findViewById(R.id.city_list_ly);
        mBottomAddTxt = (TextView) view.findViewById(R.id.add_city_txt);
        mBottomAddTxt.setText(mContext.getString(R.string.add_clock));

        lv_bottom_filter_v = view.findViewById(R.id.clock_list_v);
        mListLy = (LinearLayout) view.findViewById(R.id.clock_list_ly);

        mToolBoxImg = (ImageView) view.findViewById(R.id.city_list_img);
        mToolBoxImg.setBackgroundResource(R.drawable.tools_image);
        mToolBoxText = (TextView) view.findViewById(R.id.city_list_txt);
        mToolBoxText.setText(mContext.getString(R.string.toolbox));

        mClockLy = (LinearLayout) view.findViewById(R.id.clock_ly);
        mNoClock = (TextView) view.findViewById(R.id.time_difference_txt);
        mClockList = (ListView) view.findViewById(R.id.city_list);


        mMaximZHRy = (RelativeLayout) view.findViewById(R.id.maxim_zh_ry);
        mMaximENRy = (RelativeLayout) view.findViewById(R.id.maxim_en_ry);


        mMoreImg = (ImageView) view.findViewById(R.id.menu_img);

        // A plain ClockBean is put in place here, so setClockViewShowInfo gets a non-null bean and
        // its getNewClockBean branch is not taken on first display.
        if (curShowClockBean == null) {
            curShowClockBean = new ClockBean();
        }

        // These three calls depend on the fields found above, and setPageShow needs the adapter
        // created in setViewInitInfo.
        setViewInitInfo();
        setClockViewShowInfo(curShowClockBean);
        setPageShow(isCurListState);

        // Inflated here but not attached to the list in this method; onResume removes it as a
        // header view after a home press.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_clocks_footer, null);
        return view;
    }

    private void setViewInitInfo() {
        // A transparent selector hides the ListView's default pressed highlight on rows.
        mClockList.setSelector(android.R.color.transparent);

        mClockListAdapter = new ClockListAdapter(getActivity(), mgr);
        mClockListAdapter.updataDataChang(mDataList);
        mClockList.setAdapter(mClockListAdapter);
        mClockListAdapter.setItemModifyCallBack(new ClockItemModifyCallBack());

        mBottomAddLy.setOnClickListener(this);
        mToolboxLy.setOnClickListener(this);
        mMoreImg.setOnClickListener(this);
        lv_bottom_filter_v.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bus registration happens on every resume and is undone in onDestroyView.
        BusProvider.getBus().register(this);
        if (mClockListAdapter != null) {
            mClockListAdapter.notifyDataSetChanged();
        }
        // 适配英文显示
        Configuration config = getResources().getConfiguration();
        Locale locale = config.locale;
        String language = locale.getLanguage();

        // Any of three language codes selects the Chinese maxim layout; every other language gets
        // the English one.
        if (language.equals(decodeString(474, 476, -27402)) || language.equals(decodeString(476, 478, -26475))
                || language.equals(decodeString(478, 480, -31301))) {
            mMaximZHRy.setVisibility(View.VISIBLE);
            mMaximENRy.setVisibility(View.GONE);
        } else {
            mMaximZHRy.setVisibility(View.GONE);
            mMaximENRy.setVisibility(View.VISIBLE);
        }
        // Acts on the home-press flag only once and then clears it, so the next resume skips the
        // header removal.
        if (isHomePressed) {
            mClockList.removeHeaderView(footerView);
            isHomePressed = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getBus().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void setCircleTime(int time) {
        // Passes the clock's AM/PM flag and a minute count within a twelve-hour cycle.
        ClockTimeUtil.getTimeString(mContext, curShowClockBean.AMorPm, time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_city_ly:
                // Request code 1 with position -1 means adding a new clock; modifyItem uses code 0
                // with a real row position to edit one.
                modifyOrAddClock(1, -1);
                UMPostUtils.INSTANCE.onEvent(mContext, decodeString(442, 456, -31811));
                break;
            case R.id.clock_list_v:
                // Tapping the area below the list only leaves delete mode; it does nothing when
                // not in list mode or not deleting.
                if (isCurListState) {
                    if (mClockListAdapter != null && mClockListAdapter.isDelet()) {
                        mClockListAdapter.setIsDelet(-1);
                    }
                }
                break;
            case R.id.city_list_ly:
                // The toolbox tap only records two analytics events.
                UMPostUtils.INSTANCE.onEvent(getActivity(), decodeString(387, 401, -28094));

                HashMap<String, String> countMap = new HashMap<>();
                countMap.put(decodeString(401, 405, -26077), decodeString(405, 419, -30168));
                UMPostUtils.INSTANCE.onEventMap(requireContext(), decodeString(419, 442, -32177), countMap);
                break;
            case R.id.menu_img:
                if (mCallback != null) {
                    mCallback.onMenuClick();
                }
                break;
        }
    }

    /**
     * The parameter shadows the field, so the field and the saved preference are both written
     * here. List mode needs mClockListAdapter and curShowClockBean to be non-null; it shows the
     * week text of the shown clock's period.
     */
    private void setPageShow(boolean isCurListState) {
        if (isCurListState) {
            this.isCurListState = true;
            SharedPreferenceCfg.setClockIsShowList(mContext, true);
            mClockLy.setVisibility(View.GONE);
            mListLy.setVisibility(View.VISIBLE);
            mClockListAdapter.updataDataChang(mDataList);
            mNoClock.setText(ClockTimeUtil.getWeekText(mContext, curShowClockBean.period));
        } else {
            this.isCurListState = false;
            SharedPreferenceCfg.setClockIsShowList(mContext, false);
            mClockLy.setVisibility(View.VISIBLE);
            mListLy.setVisibility(View.GONE);
            String str = "";
            // In single-clock mode an empty list shows the no-clock message in place of a
            // repeat-day text.
            if (mDataList.size() <= 0) {
                str = getString(R.string.no_clock);
                mNoClock.setText(str);
            } else {
                str = ClockTimeUtil.getWeekText(mContext, curShowClockBean.period);
                mNoClock.setText(str);
            }
        }
    }

    private void setClockViewShowInfo(ClockBean clockBean) {
        if (clockBean == null) {
            // A null bean is replaced by a new one from the manager, built from the current list.
            clockBean = mgr.getNewClockBean(mDataList);
        }
        this.curShowClockBean = clockBean;
        saveCurBeanId(curShowClockBean);
        // Converts the set time to minutes past twelve: 14:30 gives 14 % 12 * 60 + 30 = 150.
        setCircleTime(curShowClockBean.getSetHour() % 12 * 60 + curShowClockBean.getSetMin());
    }

    private void saveCurBeanId(ClockBean clockBean) {
        // An id of 0 is treated as unsaved and leaves both the field and the preference unchanged.
        if (clockBean.clockId != 0) {
            this.curShowClockID = clockBean.clockId;
            SharedPreferenceCfg.setShowClockId(mContext, clockBean.clockId);
        }
    }

    /**
     * Receives edit, tap and delete actions from list rows and keeps its own encoded strings for
     * its analytics event name.
     */
    public class ClockItemModifyCallBack implements ClockListAdapter.ItemModifyCallBack {
        private final short[] callbackStringData = {23664, 23679, 23674, 23664, 23672, 23628, 23655, 23676, 23628,
                23666, 23679, 23666, 23649, 23678, 23670, 23671, 23674, 23655};

        @Override
        public void modifyItem(int position) {
            // Opens the editor with request code 0 for the tapped row.
            modifyOrAddClock(0, position);
            UMPostUtils.INSTANCE.onEvent(mContext, decodeCallbackString(0, 18, 23571));
        }

        @Override
        public void chooseItemCallback(ClockBean clockBean) {
            if (mClockListAdapter != null) {
                // While rows are in delete mode, a tap only leaves delete mode and does not select
                // the clock.
                if (mClockListAdapter.isDelet()) {
                    mClockListAdapter.setIsDelet(-1);
                    return;
                }
                curShowClockBean = clockBean;
                setClockViewShowInfo(curShowClockBean);
                // Choosing a clock switches to the single-clock layout showing it.
                setPageShow(false);
            }
        }

        @Override
        public void deletItem(int position) {
            // deletClockItem removes the item from mDataList, so the size checks below see the
            // list after deletion. position is the removed row's index, so the row that moved
            // into it, or the one before it when the last row was removed, becomes the shown one.
            ClockBean bean = mgr.deletClockItem(mDataList, position);
            // Example: with three clocks, deleting the shown one at position 2 leaves size 2, and
            // since 2 <= 2 the clock at index 1 is shown. Deleting any other clock keeps the
            // selection unless the list is now empty.
            if (bean.clockId == curShowClockID) {
                if (mDataList.size() == 0) {
                    curShowClockBean = new ClockBean();
                    isCurListState = false;
                } else if (mDataList.size() <= position) {
                    curShowClockBean = mDataList.get(position - 1);
                } else {
                    curShowClockBean = mDataList.get(position);
                }
            } else {
                if (mDataList.size() == 0) {
                    curShowClockBean = new ClockBean();
                    isCurListState = false;
                }
            }
            // The layout is updated before the shown clock is saved, so in list mode the week text
            // uses the bean chosen above.
            setPageShow(isCurListState);
            setClockViewShowInfo(curShowClockBean);
        }

        /**
         * Same XOR scheme as decodeString, but over this class's own array.
         */
        private String decodeCallbackString(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (callbackStringData[start + i] ^ key);
            }
            return new String(chars);
        }
    }

    public void setMenuCallback(TimeFragment.MenuCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 进入闹钟设置界面
     */
    void modifyOrAddClock(int reqCode, int position) {
        // Position is sent to AddClockActivity as an extra; -1 means a new clock.
        Log.e(decodeString(357, 362, -6684), decodeString(362, 378, -7408));
        Intent intent = new Intent(mContext, AddClockActivity.class);
        intent.putExtra(decodeString(378, 387, -9015), position);
        startActivityForResult(intent, reqCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request and result codes are not checked, so the list is reloaded after every return
        // from the editor, including a cancel.
        initData();
        setPageShow(isCurListState);
        // Posting delays setSelection until after the current message is handled, so the list can
        // process the data change before it scrolls to the last row.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // 选中最后一条提醒
                mClockList.setSelection(mDataList.size() - 1);
            }
        });

        SharedPreferenceCfg.getIsHoneyTip(mContext);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 闹钟关闭广播接收者，重新读取闹钟列表
     */
    private BroadcastReceiver mCloseClockReceiver = new BroadcastReceiver() {
        private final short[] receiverStringData = {29049, 29052, 29048, 29046, 29025, 26298, 26259, 26294, 26275,
                26294, 26267, 26302, 26276, 26275, 26359, 26296, 26297, 26245, 26290, 26292, 26290, 26302, 26273, 26290};

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(decodeReceiverString(0, 5, 28947), decodeReceiverString(5, 24, 26327));
            mDataList = (ArrayList<ClockBean>) SharedPreferenceJson.parseJsonArray(mContext, new TypeToken<List<ClockBean>>() {
            }.getType());
            if (mClockListAdapter != null)
                mClockListAdapter.updataDataChang(mDataList);
        }

        private String decodeReceiverString(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (receiverStringData[start + i] ^ key);
            }
            return new String(chars);
        }
    };

    /**
     * 是否在编辑列表中
     */
    public boolean onKeyDown() {
        if (isCurListState) {
            if (mClockListAdapter != null && mClockListAdapter.isDelet()) {
                mClockListAdapter.setIsDelet(-1);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        try {
            // Failures while unregistering are printed and do not stop super.onDestroy from
            // running.
            ClockReceiverManager.unRegisterCloseClockBroadcast(mContext, mCloseClockReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Null until onAttach, so signing depends on that callback having run.
     */
    EncryptionUtil mEncryptionUtil;


    private static String BASE_URL = "https://api.clock-weather.example/WeatherService/";
    /**
     * post compares the request URL with BASE_URL plus this path to decide whether to parse a city
     * response or a weather response.
     */
    private static String SEARCH_CITY_LONGITUDE_URL = "GeoPosition?";
    private String SEARCH_CURRENT_WEATHER_URL = decodeString(211, 229, 5473);

    private String APP_KEY = decodeString(193, 211, 2052);
    private String APP_SECRET = decodeString(161, 193, 2607);

    /**
     * The secret is first stored under the sign key, so it is part of the sorted, transformed
     * string that gets signed; the computed signature then overwrites that same key. Returns false
     * if any step throws, leaving the map partly filled.
     */
    private boolean setAppSign(HashMap<String, String> map) {
        // 同一个键先放入密钥，签名计算后再被签名覆盖
        String signKey = decodeString(329, 336, 19309);
        try {
            map.put(decodeString(336, 341, 19384), APP_KEY);
            map.put(signKey, APP_SECRET);
            map.put(decodeString(341, 349, 20550), decodeString(349, 354, 17870));

            map.put(signKey, mEncryptionUtil.makeSign(APP_KEY, APP_SECRET, mEncryptionUtil.transformationUri(mEncryptionUtil.sortMapByKey(map))));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void getCityID(final String longitude, final String latitude) {
        // The network call in post blocks, so it runs inside an AsyncTask's background thread.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                post(BASE_URL + SEARCH_CITY_LONGITUDE_URL, cityForLongitude(String.valueOf(longitude), String.valueOf(latitude)));
                return null;
            }
        }.execute();
    }

    private HashMap<String, String> cityForLongitude(String longitude, String latitude) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(decodeString(266, 273, 4760), decodeString(273, 278, 12815));
        // The coordinate value puts latitude first, then a separator, then longitude.
        String coordsStr = latitude + decodeString(278, 279, 6002) + longitude;
        hashMap.put(decodeString(279, 280, 4287), coordsStr);
        setAppSign(hashMap);
        return hashMap;
    }

    private HashMap<String, String> getCurrentWeather(String cityID) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(decodeString(280, 291, 29302), cityID);
        hashMap.put(decodeString(291, 298, 21868), decodeString(298, 303, 22470));
        // Signing must come last, after every other parameter is in the map, because the signature
        // covers all of them.
        setAppSign(hashMap);
        return hashMap;
    }

    /**
     * http请求获取信息
     */
    public void post(String url, HashMap<String, String> map) {
        OkHttpClient client = new OkHttpClient();
        String TAG = decodeString(480, 485, -30169);
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (String key : map.keySet()) {
            formBuilder.add(key, map.get(key));
        }
        FormBody body = formBuilder.build();
        Request request = new Request.Builder().post(body).url(url).build();
        try (Response response = client.newCall(request).execute()) {
            String emptyMessage = decodeString(485, 500, -24986);
            if (url.equals(BASE_URL + SEARCH_CITY_LONGITUDE_URL)) {
                CityBean cityBean = new Gson().fromJson(response.body().string(), CityBean.class);
                // The first matching city's key is used to start a second background request for
                // its weather, so the two calls always run in sequence.
                if (cityBean.getData().size() > 0) {
                    getWeather(cityBean.getData().get(0).getKey());
                } else {
                    Log.e(TAG, emptyMessage);
                }

            } else {
                NEWWeatherBean weatherBean = new Gson().fromJson(response.body().string(), NEWWeatherBean.class);
                if (weatherBean.getData().size() > 0) { // 当前天气
                    Message message1 = new Message();
                    message1.what = 111;
                    // Builds a message of the form prefix + weather text + separator + metric
                    // temperature + suffix from the first data entry.
                    message1.obj = decodeString(500, 503, -30963) + weatherBean.getData().get(0).getWeatherText() + decodeString(503, 505, -30420) +
                            weatherBean.getData().get(0).getTemperature().getMetric().getValue() + decodeString(505, 506, -26053);
                    handler.sendMessage(message1);
                } else {
                    Log.e(TAG, emptyMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, decodeString(506, 520, -32606) + e.toString());
        }
    }

    private void getWeather(final String cityID) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                post(BASE_URL + SEARCH_CURRENT_WEATHER_URL, getCurrentWeather(cityID));
                return null;
            }
        }.execute();
    }

    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the fragment,
     * and messages sent from the background post are handled there.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result and this fragment on to DOPermissions after the base class has handled
        // it.
        DOPermissions.getInstance().setRequestPermission(this, requestCode, permissions, grantResults);
    }

    /**
     * Static so field initializers can call it during construction; STRING_DATA is set up before
     * any instance fields. Each value in [start, end) is XORed with key and cast to char, so for
     * example 5 ^ 3 gives char 6. If start is greater than end, the array size is negative and the
     * call throws.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (STRING_DATA[start + i] ^ key);
        }
        return new String(chars);
    }
}
