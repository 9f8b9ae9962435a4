/*
 * Adds a new alarm or edits a stored one. onCreate loads the stored ClockBean list, picks the
 * entry at the intent's position or asks ClockFragmentMgr for a new bean, and binds it to a
 * 12-hour circular dial, an hour/minute wheel, seven weekday boxes and the snooze, ring and volume
 * panels. Some edits write straight into curClockBean (interval, voice, AMorPm), while others stay
 * in widgets until save. On save, addOrEditClock copies the widget state into the bean, sorts the
 * list by clockId, persists it as JSON and schedules the alarm. Ringtone lists load on a worker
 * thread once the ring permission is held, and results go back to the UI thread.
 */
package com.zenvivel.dtclock.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.adapter.RingAdapter;
import com.zenvivel.dtclock.adapter.RingVpAdapter;
import com.zenvivel.dtclock.alarm_dialog.AlarmRingMgr;
import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.bean.RingBean;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;
import com.zenvivel.dtclock.fragment.ClockFragmentMgr;
import com.zenvivel.dtclock.utils.AudioControl;
import com.zenvivel.dtclock.utils.ClockTimeUtil;
import com.zenvivel.dtclock.utils.DisplayUtil;
import com.zenvivel.dtclock.utils.SharedPreferenceJson;
import com.zenvivel.dtclock.utils.VibratorUtils;
import com.zenvivel.dtclock.view.Blur;
import com.zenvivel.dtclock.view.CircularSeekBar;
import com.zenvivel.dtclock.worker.LocalAudioLoader;
import com.zenvivel.dtclock.worker.RingPlayer;
import com.zenvivel.dtclock.worker.RingtoneWorker;
import com.zenvivel.dtcommon.utils.PopwindowsManager;
import com.zenvivel.umlibrary.UMPostUtils;
import com.google.gson.reflect.TypeToken;
import com.lis.wheelview.WheelMain;
import com.lis.wheelview.WheelView;
import com.tools.permissions.library.DOPermissions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 添加或编辑闹钟界面
 */
public class AddClockActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    // 标题按钮
    public static final int RESULT_CODE_BACK = -1;// 返回键
    /**
     * Passed to setResult by finishThisActivity so the caller can tell back, save and delete
     * apart. RESULT_CODE_BACK is -1, the same value as Activity.RESULT_OK, so a caller that tests
     * for RESULT_OK will also match a back press.
     */
    public static final int RESULT_CODE_ADD = 1;// 添加闹钟
    public static final int RESULT_CODE_DELETE = 2;// 删除闹钟
    // 编码后的字符串数据,由 decodeString 解出
    private static short[] STRING_DATA = {534, 537, 531, 517, 536, 542, 531, 601, 519, 530, 517, 538, 542, 516, 516,
            542, 536, 537, 601, 549, 562, 566, 563, 552, 562, 559, 547, 562, 549, 569, 566, 571, 552, 548, 547, 568,
            549, 566, 560, 562, -67, -122, -127, -120, -101, -128, -127, -118, -80, -100, -106, -100, -101, -118,
            -126, -2662, -2655, -2650, -2641, -2628, -2649, -2650, -2643, -2665, -2645, -2627, -2629, -2628, -2649,
            -2651, -14364, -14343, -14344, -14344, -14355, -14350, -14392, 6849, 9506, 9505, 1964, 1969, 1970, 1968,
            1970, 1973, 1979, 1978, 1975, 1972, 1975, 361, 358, 364, 378, 359, 353, 364, 294, 378, 365, 379, 359, 381,
            378, 363, 365, 306, 295, 295, -6631, -6598, -6599, -6602, -6596, -6601, -6602, -6649, -6599, -6596, -6596,
            -6649, -6602, -6595, -6609, -6599, -6604, -6599, -6614, -6603, -10323, -10354, -10355, -10366, -10360,
            -10365, -10366, -10317, -10359, -10360, -10363, -10344, -10355, -10368, -10355, -10338, -10367, -11340,
            -11368, -11367, -11375, -11362, -11387, -11366, -11352, -11370, -11373, -11373, -11352, -11367, -11374,
            -11392, -11370, -11365, -11370, -11387, -11366, -6390, -6362, -6361, -6353, -6368, -6341, -6364, -6378,
            -6356, -6355, -6368, -6339, -6360, -6363, -6360, -6341, -6364, 6995, 6982, 6980, 6930, 3614, 3595, 3593,
            3679, 14679, 14659, 14674, 14687, 14681, 5894, 8014, 8725, 10937, 13427, 13436, 13439, 13427, 13435,
            13391, 13438, 13425, 13437, 13429, -16024, -16051, -16051, -16022, -16059, -16058, -16054, -16062,
            -16024, -16054, -16035, -16064, -16033, -16064, -16035, -16048, 28857, -17270, -18715, 25735, 29562,
            28155, 28545, -18516, -31914, -19638, -32502, -30956, 7030, 28557, -30734, -31943, -16606, -19246,
            -31943, 29226, 22265, 22262, 22268, 22250, 22263, 22257, 22268, 22198, 22248, 22269, 22250, 22261, 22257,
            22251, 22251, 22257, 22263, 22262, 22198, 22218, 22237, 22233, 22236, 22215, 22229, 22237, 22236, 22225,
            22233, 22215, 22233, 22221, 22236, 22225, 22231, -27327, -27314, -27315, -27327, -27319, -27267, -27316,
            -27325, -27313, -27321, -29432, -29423, -29422, -29429, -29421, -29413, -32445, -32418, -32417, -32417,
            -32438, -32427, 1140, -14265, -15832, 4170, 1975, 6454, 6988, -15519, -2149, -14457, -2617, -3111, 28603,
            6976, -3265, -2060, -13329, -16353, -2060, 1767, -30201, -30180, -30181, -30190, -26299, -26280, -26299,
            -26275, -26284, -29828, -29827, -29836, -29827, -29844, -29827, -29881, -29831, -29836, -29831, -29846,
            -29835, 31298, 31309, 31310, 31298, 31306, 31358, 31306, 31300, 31320, 2094, 2081, 2082, 2094, 2086,
            2066, 2086, 2088, 2100};
    /**
     * Computed when the class loads. It depends on STRING_DATA being declared above it, because
     * static fields initialise in textual order; if this line moved above the table, decodeString
     * would index a null array and class loading would fail.
     */
    public static String KEY_CLOCK_ID = decodeString(354, 363, 2125);
    // POP显示
    private static final int SHOW_NOTHING = 0;// 空弹层
    /**
     * Values for showPopWindow: SHOW_NOTHING closes every panel and the other values each open one
     * panel. SHOW_PERIOD has an empty case in the switch.
     */
    private static final int SHOW_PERIOD = 1;// 设置周期
    private static final int SHOW_SLEEP = 2;// 贪睡弹层
    private static final int SHOW_RING = 3;// 铃声弹层
    private static final int SHOW_VOLUME = 4;// 音量弹层
    /**
     * Handler message codes. MSG_ANIM starts the dial animation, and the animation-finished
     * listener then posts MSG_TWINKLE to make the dial flash.
     */
    private static final int MSG_ANIM = 20001;
    private static final int MSG_TWINKLE = 20002;
    protected static final int EDIT_TEXT_MAX_SIZE = 10;
    /**
     * Permission name checked with ContextCompat before loading ringtones and with DOPermissions
     * when the ring row is tapped. On API 33 (TIRAMISU) and later, the delayed task in onCreate
     * replaces it with another table slice just before its own check, so a tap in the first second
     * uses the starting value.
     */
    private String per = decodeString(0, 40, 631);
    /**
     * Minutes within one 12-hour half, from 0 to 720 (the dial's max). The half is held separately
     * in curClockBean.AMorPm. For example, 7:30 gives 7*60+30 = 450, whether it is morning or
     * evening.
     */
    private int mCurCricleProgress;
    private View mVeil;
    private View mBtnVeil;
    private CircularSeekBar mClockBar;
    private View mShadowView;// 遮罩
    private Bitmap mPeriodBmp;
    /**
     * The whole persisted alarm list. In edit mode curClockBean is an element of this list, so
     * changing the bean changes the list entry that saveJsonArray writes, including the save done
     * in dialog().
     */
    private ArrayList<ClockBean> mDataList;
    private ClockFragmentMgr mgr;
    /**
     * True when a new alarm is being created. Set only in getDataBean; it decides button labels,
     * whether delete is shown, which events are reported, and whether save appends or re-adds the
     * bean.
     */
    private boolean isAddFlag;
    private ClockBean curClockBean;
    private TextView mClockNameTxt;
    private Bitmap mVoluneBmp;
    private WheelMain mWheelManager;
    // 顶部

    private CheckBox mMondayCheckBox;
    private CheckBox mTuesdayCheckBox;
    private CheckBox mWednesdayCheckBox;
    private CheckBox mThursdayCheckBox;
    private CheckBox mFridayCheckBox;
    private CheckBox mSaturdayCheckBox;
    private CheckBox mSundayCheckBox;
    /**
     * Weekday boxes by index, Monday at 0 through Sunday at 6. Each index is read from and written
     * to the same index of ClockBean.period.
     */
    private CheckBox[] mWeeks;
    private View mTitleShadowView;// 提示的遮罩
    private TextView mBackTxt;
    private TextView mDeleteText;// 删除按钮
    private TextView mVoiceTxt;
    private TextView mRingTxt;
    private TextView mSnoozeTxt;
    private RelativeLayout mMainRy;
    private Button mSureBtn;// 校定按钮
    // 设置信息区域
    private LinearLayout mSetLy;

    // poppuwindow
    private PopupWindow mPopupWindow;
    private TextView poptTextView;
    private RingAdapter mRingAdpt;
    // 时间
    private LinearLayout mWheelLy;
    private LinearLayout mWheelCancleBtn;// 取消
    private LinearLayout mWheelSureBtn;// 校定
    // 贪睡
    private LinearLayout popSleepLy;
    private TextView mSleepTimeTxt;

    private Bitmap mSleepBmp;

    private SeekBar mSleepTimeBar;
    // 铃声
    private RelativeLayout popRingLy;

    private Bitmap mRingBmp;

    private ListView mDefultRingLV;
    private ListView mCustomRingLV;
    private List<RingBean> mDefultRingList;

    private List<RingBean> mCustomRingList;
    private RingPlayer mRingPlayer;
    private String mCurRing;
    private String mCurRingName;
    private TextView mNoSongTxt;
    private ImageView mPopImg;
    private RelativeLayout mDefultRingRy;

    private RelativeLayout mCustomRingRy;

    private RingVpAdapter mVpAdapter;

    private ViewPager mRingVp;

    private LinearLayout mRingTitleSystemLy;

    private LinearLayout mRingTitleCustomLy;

    private View mRingTitleSystemV;
    private View mRingTitleCustomV;
    private LinearLayout mRingTimeLy;
    private AudioControl audioControl;
    private TextView mVolumeSizeTxt;
    private CheckBox mVolumeVibrationBox;
    private CheckBox mVolumeEnhanceBox;
    private SeekBar mVolumeSizeBar;
    private LinearLayout popVolumeLy;

    /**
     * Created during field initialisation on the main thread, so messages run on the UI thread
     * where the dial may be touched. Delayed posts from onCreate, onResume and dissmissIndicate
     * all go through it.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ANIM:
                    mClockBar.startAnmi();
                    break;
                case MSG_TWINKLE:// 再次闪动
                    mClockBar.startTwinkle();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Only reports a tap. The checked state is not copied anywhere here; addOrEditClock reads
     * every box at save time.
     */
    private View.OnClickListener checkboxListener = new View.OnClickListener() {
        private static short[] STRING_DATA = {-28905, -28872, -28867, -28873, -28865, -28917, -28890, -28879,
                -28892, -28879, -28875, -28896};

        @Override
        public void onClick(View arg0) {
            UMPostUtils.INSTANCE.onEvent(AddClockActivity.this, decodeString(0, 12, -28844));

        }

        // Builds a string of end-start chars; each char is the matching short of this listener's
        // own table XORed with key and cast to char.
        private static String decodeString(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int i = 0; i < end - start; i++) {
                chars[i] = (char) (STRING_DATA[start + i] ^ key);
            }
            return new String(chars);
        }
    };
    /**
     * Remember the user's last manual tap on the enhance and vibration boxes. Dropping the volume
     * to 0 forces both boxes, and changeVoiceBar uses these flags to restore the user's choice
     * once the volume rises again.
     */
    private boolean isEnhanceByHandler = true;// 是否手动点过音量增强
    private boolean isVibrationByHandler = false;// 是否手动点过震动
    /**
     * Tapping the dial centre opens the wheel picker over a veil. The hour column gets the value
     * from ClockTimeUtil.getMinute divided by 60, and the minute column gets the remainder; for
     * example, 1290 gives 21 and 30.
     */
    CircularSeekBar.OnViewClickListerer mOnViewClickLister = new CircularSeekBar.OnViewClickListerer() {
        @Override
        public void onViewClickListener() {
            mWheelLy.setVisibility(View.VISIBLE);
            mVeil.setVisibility(View.VISIBLE);
            mWheelManager.setwv_year(ClockTimeUtil.getMinute(curClockBean.AMorPm, mCurCricleProgress) / 60);
            mWheelManager.setwv_month(ClockTimeUtil.getMinute(curClockBean.AMorPm, mCurCricleProgress) % 60);

        }
    };
    /**
     * The dial reports a float, which is cut to whole minutes before the centre text is redrawn.
     */
    CircularSeekBar.OnSeekChangeListener mSeekChangeListener = new CircularSeekBar.OnSeekChangeListener() {

        @Override
        public void onProgressChange(CircularSeekBar view, float newProgress) {
            mCurCricleProgress = (int) newProgress;

            setCircleTime();

        }
    };
    /**
     * Each time a drag carries the dial past a full turn, AMorPm flips between 0 and 1: (0+1)%2 is
     * 1 and (1+1)%2 is 0. Time therefore keeps running across noon and midnight while progress
     * wraps within 0 to 720.
     */
    CircularSeekBar.OnCircleCountChangeListener mCircleCountChangeListener = new CircularSeekBar
            .OnCircleCountChangeListener() {
        @Override
        public void onCirCleCountChange(int circleCount) {
            curClockBean.AMorPm = (curClockBean.AMorPm + 1) % 2;
        }
    };

    /**
     * The dial asks for the floating time label while it is being dragged. The popup is created on
     * first use, and the text is copied from the dial's centre text at the moment it appears.
     */
    CircularSeekBar.OnShowBarListener mShowBarListener = new CircularSeekBar.OnShowBarListener() {
        @Override
        public void showBar(boolean show) {
            if (show) {
                showTimePopWindow();
                poptTextView.setText(mClockBar.getCenterText());
            } else {
                dismissTimePopWindow();// 隐藏popuwindow
            }

        }
    };
    CircularSeekBar.AnimFinshedListener mAnimFinshedListener = new CircularSeekBar.AnimFinshedListener() {
        @Override
        public void onAnimFinshed() {
            handler.sendEmptyMessage(MSG_TWINKLE);
        }
    };
    /**
     * Wheel scrolling needs no live reaction; the wheel values are only read in sureSetTime.
     */
    WheelView.ScrollCallback mScrollCallback = new WheelView.ScrollCallback() {
        @Override
        public void scrollingFinish() {
        }
    };
    /**
     * A swipe calls changeRingPager with isSlide true, so the pager is not told to move to the
     * page it is already showing.
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            changeRingPager(position, true);
        }
    };
    /**
     * Whether the chosen ring comes from the system list. It is updated by the adapter's choose
     * callback and by loadRingData, and addOrEditClock uses it to choose which event to report.
     */
    private boolean mIsSystemRingFlags = true;// 当前铃声是否原铃声
    /**
     * Set in onCreate and cleared only when onResume has started the first-add animation, so later
     * resumes check the preference again until that happens.
     */
    private boolean isFirstOnResume;// 是否是第一次界面启动

    @Override
    protected Activity getInstance() {
        return this;
    }

    @Override
    protected String getName() {
        // Name for this screen, returned to BaseActivity from a table slice.
        return decodeString(211, 227, -16087);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: mgr must exist before getDataBean, which may call mgr.getNewClockBean.
        // curClockBean must exist before initView, because most view setup reads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_clock);
        mgr = new ClockFragmentMgr(this);
        int position = -1;
        Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra(decodeString(345, 354, 31265), -1);
        }
        // A position of -1 (no extra) means a new clock is being added.
        curClockBean = getDataBean(position);
        mCurRing = curClockBean.ringUri;
        initView();
        isFirstOnResume = true;
        // Waits one second before checking the permission. When it is granted the ring lists load;
        // when it is not, they load only after the user taps the ring row and grants it.
        handler.postDelayed(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                per = decodeString(247, 282, 22168);
            }
            if (ContextCompat.checkSelfPermission(this, per) == PackageManager.PERMISSION_GRANTED) {
                loadRingData();
            }

        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The animation runs only once the tutorial preference is true. Until then,
        // isFirstOnResume stays true and each resume checks again.
        if (isFirstOnResume) {
            if (SharedPreferenceCfg.getIsFirstAddClock(AddClockActivity.this)) {
                handler.sendEmptyMessageDelayed(MSG_ANIM, 100);
                isFirstOnResume = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any ring preview started from the volume panel so playback does not continue after
        // the screen closes.
        super.onDestroy();
        if (null != mRingPlayer) {
            if (mRingPlayer.isPlaying()) {
                mRingPlayer.stopPlayer();
            }
        }
    }

    private ClockBean getDataBean(int position) {
        // Reads the stored list; a null result (nothing stored) becomes an empty list so later
        // add, delete and sort calls have a list to work on.
        mDataList = (ArrayList<ClockBean>) SharedPreferenceJson.parseJsonArray
                (AddClockActivity.this, new TypeToken<List<ClockBean>>() {
                }.getType());
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Position -1 means add mode: a fresh bean from mgr is returned, and it is not put into
        // mDataList until save.
        if (position == -1) {
            isAddFlag = true;
            return mgr.getNewClockBean(mDataList);
        }
        // A position outside the stored list throws; it is caught, and the screen falls back to
        // add mode with a new bean.
        try {
            ClockBean bean = mDataList.get(position);
            // In edit mode the returned bean is the list element itself, not a copy. isAddFlag is
            // cleared only for a non-null element.
            if (bean != null) {
                isAddFlag = false;
            }
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        isAddFlag = true;
        return mgr.getNewClockBean(mDataList);
    }

    /**
     * Finds views and wires listeners. The weekday boxes and all three panels are set up before
     * setClockViewShowInfo so its writes reach existing widgets. In edit mode, if
     * curClockBean.isLatterClock() is true, dialog() opens at once.
     */
    private void initView() {
        mMainRy = (RelativeLayout) findViewById(R.id.add_clock_ry);
        initClockRemindWeek();
        // 顶部
        mBackTxt = (TextView) findViewById(R.id.back_txt);
        mBackTxt.setOnClickListener(this);
        mDeleteText = (TextView) findViewById(R.id.delet_txt);
        if (isAddFlag) {
            mDeleteText.setVisibility(View.GONE);
        } else {
            if (curClockBean.isLatterClock()) {
                dialog();
            }
            mDeleteText.setVisibility(View.VISIBLE);
        }
        mDeleteText.setOnClickListener(this);
        if (isAddFlag) {
            mBackTxt.setText(getString(R.string.add_clock_back));
        } else {
            mBackTxt.setText(getString(R.string.edit_clock_back));
        }

        mSetLy = (LinearLayout) findViewById(R.id.set_list);
        mClockNameTxt = (TextView) findViewById(R.id.name_txt);
        mShadowView = findViewById(R.id.shadow_view);
        mClockNameTxt.setOnClickListener(this);
        // 设置详情
        mVoiceTxt = (TextView) findViewById(R.id.voice_txt);
        mVoiceTxt.setOnClickListener(this);
        mRingTxt = (TextView) findViewById(R.id.ring_txt);
        mRingTxt.setOnClickListener(this);
        mSnoozeTxt = (TextView) findViewById(R.id.snooze_txt);
        mSnoozeTxt.setOnClickListener(this);

        mClockBar = (CircularSeekBar) findViewById(R.id.circular_seekbar);

        // 遮罩
        mVeil = findViewById(R.id.veil);
        mVeil.setOnClickListener(this);

        mBtnVeil = findViewById(R.id.btn_veil);
        mBtnVeil.setOnClickListener(this);
        mSetVeil = findViewById(R.id.set_veil);
        mSetVeil.setOnClickListener(this);
        mTitleShadowView = findViewById(R.id.title_shadow);
        mTitleShadowView.setOnClickListener(this);

        mSureBtn = (Button) findViewById(R.id.add_btn);
        mSureBtn.setOnClickListener(this);
        if (isAddFlag) {
            mSureBtn.setText(getString(R.string.add));
        } else {
            mSureBtn.setText(getString(R.string.save));
        }
        initSelectClockTime();


        // 初始化时间
        mWheelManager = new WheelMain(this, R.layout.timepicker);
        // Builds the wheel with an hour column of 0 to 23 and a minute column of 0 to 59, each
        // with its unit label.
        mWheelLy = (LinearLayout) mWheelManager.initDateTimePicker(23, decodeString(184, 188, 7030),
                getString(R.string.label_h), 59, decodeString(188, 192, 3643), getString(R.string
                .label_m), mScrollCallback);
        // The wheel goes at the bottom of the root RelativeLayout and stays hidden until the dial
        // centre is tapped. Its own click listener routes taps on its background to onClick, where
        // no case matches, so taps do not fall through to views behind it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mWheelLy.setOnClickListener(this);
        mMainRy.addView(mWheelLy, params);
        mWheelCancleBtn = (LinearLayout) mWheelLy.findViewById(R.id.wheel_cancle_ly);
        mWheelCancleBtn.setOnClickListener(this);
        mWheelSureBtn = (LinearLayout) mWheelLy.findViewById(R.id.wheel_sure_ly);
        mWheelSureBtn.setOnClickListener(this);
        mWheelLy.setVisibility(View.GONE);

        mPopImg = (ImageView) findViewById(R.id.clock_blur_img);

        initSleepViews();
        initVolumeViews();
        initRingViews();
        // 赋值
        setClockViewShowInfo(curClockBean);

    }

    /**
     * Pushes the bean's stored values into every widget. The dial progress is the 12-hour
     * remainder in minutes: 19:45 gives 7*60+45 = 465, with the half kept in AMorPm. The time is
     * read from curClockBean rather than the argument; the only caller passes curClockBean.
     */
    private void setClockViewShowInfo(ClockBean clockBean) {
        mCurCricleProgress = curClockBean.getSetHour() % 12 * 60 + curClockBean.getSetMin();
        mClockBar.setProgress(mCurCricleProgress);
        setCircleTime();

        for (int i = 0; i < clockBean.period.length; i++) {
            mWeeks[i].setChecked(clockBean.period[i]);
        }
        String uri = clockBean.ringUri;
        // If the URI's first char matches the table value, the ring label is cut out of the URI
        // from index 26 up to the first occurrence of a second table char. Otherwise the whole URI
        // is shown.
        if (uri.substring(0, 1).equalsIgnoreCase(decodeString(199, 200, 8762))) {
            String ringLabel = clockBean.ringUri.substring(26, clockBean.ringUri.indexOf(decodeString(200, 201, 10903)));
            mRingTxt.setText(ringLabel);
        } else {
            mRingTxt.setText(clockBean.ringUri);
        }
        mClockNameTxt.setText(curClockBean.clockName);
        // Intervals that are multiples of 5 map back to a bar step: 5 gives 0 and 30 gives 5. Any
        // other value gives step 1, and changeIntervalBar then rewrites interval as (1+1)*5 = 10.
        // The explicit call also covers the case where setProgress keeps the same value and no
        // change callback fires.
        if (mSleepTimeBar != null) {
            int progress = 1;
            if (curClockBean.interval % 5 == 0) {
                progress = curClockBean.interval / 5 - 1;
            }
            mSleepTimeBar.setProgress(progress);
            changeIntervalBar(progress);
        }
        isVibrationByHandler = curClockBean.isVibrate;
        if (mVolumeVibrationBox != null) {
            mVolumeVibrationBox.setChecked(curClockBean.isVibrate);
        }
        if (mVolumeSizeBar != null) {
            // Called with fromUser false, so the system volume is not changed and the device does
            // not vibrate while the screen is being filled in.
            changeVoiceBar(curClockBean.voice, false);
        }
        isEnhanceByHandler = curClockBean.isEnhance;
        if (mVolumeEnhanceBox != null) {
            mVolumeEnhanceBox.setChecked(curClockBean.isEnhance);
        }

    }

    /**
     * Fills mWeeks in Monday-to-Sunday order so index i matches period[i]. All seven boxes share
     * one listener.
     */
    private void initClockRemindWeek() {
        mWeeks = new CheckBox[7];
        mMondayCheckBox = (CheckBox) findViewById(R.id.week_box_1);
        mMondayCheckBox.setOnClickListener(checkboxListener);
        mWeeks[0] = mMondayCheckBox;

        mTuesdayCheckBox = (CheckBox) findViewById(R.id.week_box_2);
        mTuesdayCheckBox.setOnClickListener(checkboxListener);
        mWeeks[1] = mTuesdayCheckBox;

        mWednesdayCheckBox = (CheckBox) findViewById(R.id.week_box_3);
        mWednesdayCheckBox.setOnClickListener(checkboxListener);
        mWeeks[2] = mWednesdayCheckBox;

        mThursdayCheckBox = (CheckBox) findViewById(R.id.week_box_4);
        mThursdayCheckBox.setOnClickListener(checkboxListener);
        mWeeks[3] = mThursdayCheckBox;
        mFridayCheckBox = (CheckBox) findViewById(R.id.week_box_5);
        mFridayCheckBox.setOnClickListener(checkboxListener);
        mWeeks[4] = mFridayCheckBox;

        mSaturdayCheckBox = (CheckBox) findViewById(R.id.week_box_6);
        mSaturdayCheckBox.setOnClickListener(checkboxListener);
        mWeeks[5] = mSaturdayCheckBox;

        mSundayCheckBox = (CheckBox) findViewById(R.id.week_box_7);
        mSundayCheckBox.setOnClickListener(checkboxListener);
        mWeeks[6] = mSundayCheckBox;
    }

    private void initSleepViews() {
        popSleepLy = (LinearLayout) findViewById(R.id.sleep_set);
        popSleepLy.setOnClickListener(this);
        mSleepTimeTxt = (TextView) findViewById(R.id.time_count_text);
        mSleepTimeBar = (SeekBar) findViewById(R.id.time_interval_bar);
        // Six steps, 0 to 5, which changeIntervalBar turns into snooze lengths of 5 to 30 minutes.
        mSleepTimeBar.setMax(5);// 最大5个间隔
        mSleepTimeBar.setOnSeekBarChangeListener(this);

    }

    /**
     * The pager has three pages: index 0 is the ring-time view, 1 the system list and 2 the custom
     * list. One RingAdapter serves both list views, and changeRingPager swaps its data when the
     * page changes. The adapter starts with the bean's current ring URI and album id so the saved
     * choice can be marked.
     */
    private void initRingViews() {
        popRingLy = (RelativeLayout) findViewById(R.id.ring_set);
        mRingTitleSystemLy = (LinearLayout) findViewById(R.id.system_ring_ly);
        mRingTitleCustomLy = (LinearLayout) findViewById(R.id.custom_ring_ly);
        mRingTitleSystemV = findViewById(R.id.system_ring_v);
        mRingTitleCustomV = findViewById(R.id.custom_ring_v);
        mRingVp = (ViewPager) findViewById(R.id.ring_vp);
        mRingVp.setOnPageChangeListener(mOnPageChangeListener);
        mRingTimeLy = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ring_time_view, null);
        mDefultRingRy = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.list_view, null);
        mDefultRingLV = (ListView) mDefultRingRy.findViewById(R.id.data_list);
        mCustomRingRy = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.list_view, null);
        mCustomRingLV = (ListView) mCustomRingRy.findViewById(R.id.data_list);
        mNoSongTxt = (TextView) mCustomRingRy.findViewById(R.id.no_song_txt);
        mRingAdpt = new RingAdapter(this, mCurRing, curClockBean.ringAlbum_id);
        mRingAdpt.setOnItemChooseCallback(new RingAdapter.OnItemChooseCallback() {

            @Override
            public void itemChoose(String name, boolean isSystemRing) {
                if (mRingTxt != null)
                    mRingTxt.setText(name);
                mIsSystemRingFlags = isSystemRing;
            }
        });
        // Both ListViews share mRingAdpt, so choosing from either list updates the same selection
        // read by addOrEditClock and changeVoiceBar.
        mDefultRingLV.setAdapter(mRingAdpt);
        mCustomRingLV.setAdapter(mRingAdpt);
        List<View> pages = new ArrayList<View>();
        pages.add(mRingTimeLy);
        pages.add(mDefultRingRy);
        pages.add(mCustomRingRy);
        mVpAdapter = new RingVpAdapter(pages);
        mRingVp.setAdapter(mVpAdapter);
        // Opens on the system list rather than the ring-time page.
        mRingVp.setCurrentItem(1);
        mRingTitleSystemLy.setOnClickListener(this);
        mRingTitleCustomLy.setOnClickListener(this);
    }

    private void initVolumeViews() {
        // AudioControl wraps the system AudioManager. The bar's range is 0 to its max volume, so
        // bar steps and stored voice are raw volume steps.
        AudioManager audioManager = ((AudioManager) getSystemService(decodeString(192, 197, 14646)));
        audioControl = new AudioControl(audioManager);
        popVolumeLy = (LinearLayout) findViewById(R.id.volume_set);
        popVolumeLy.setOnClickListener(this);
        mVolumeSizeTxt = (TextView) findViewById(R.id.voice_size_text);
        mVolumeSizeBar = (SeekBar) findViewById(R.id.voice_size_bar);
        mVolumeVibrationBox = (CheckBox) findViewById(R.id.warm_count_box);
        mVolumeEnhanceBox = (CheckBox) findViewById(R.id.warm_enhance_box);
        mVolumeSizeBar.setMax(audioControl.getmMaxVoice());
        mVolumeSizeBar.setOnSeekBarChangeListener(this);
        // The preview player is created here, so changeVoiceBar cannot use it before
        // initVolumeViews has run.
        mRingPlayer = new RingPlayer(this);
        // The summary shows the volume as an integer percentage of max, with an extra suffix and
        // label when vibration is on. For example, voice 5 with max 7 gives 500/7 = 71.
        mVoiceTxt.setText(curClockBean.voice * 100 / audioControl.getmMaxVoice() + decodeString(197, 198, 5923)
                + (curClockBean.isVibrate ? (decodeString(198, 199, 8040) + getString(R.string.vibration)) : ""));
        isVibrationByHandler = curClockBean.isVibrate;
        // Records the manual vibration choice and redraws the summary in the same format as
        // changeVoiceBar, so the text follows the box immediately.
        mVolumeVibrationBox.setOnClickListener(new View.OnClickListener() {
            private static short[] STRING_DATA = {-30253, -30260, -30265, -30249, -30268, -30255, -30272, -30409,
                    -30412, -17510};

            @Override
            public void onClick(View v) {
                UMPostUtils.INSTANCE.onEvent(AddClockActivity.this, decodeString(0, 7, -30299));
                isVibrationByHandler = mVolumeVibrationBox.isChecked();
                if (mVoiceTxt != null) {
                    if (mVolumeVibrationBox != null && mVolumeVibrationBox.isChecked()) {
                        mVoiceTxt.setText(curClockBean.voice * 100 / audioControl.getmMaxVoice() + decodeString(7, 9,
                                -30446) + getString(R.string.vibration));
                    } else {
                        mVoiceTxt.setText(curClockBean.voice * 100 / audioControl.getmMaxVoice() + decodeString(9,
                                10, -17473));
                    }
                }
            }

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (STRING_DATA[start + i] ^ key);
                }
                return new String(chars);
            }
        });
        mVolumeVibrationBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        mVolumeEnhanceBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        // Records the manual enhance choice so changeVoiceBar can restore it once the volume is
        // above 0.
        mVolumeEnhanceBox.setOnClickListener(new View.OnClickListener() {
            private static short[] STRING_DATA = {-31954, -31947, -31950, -31941, -31960, -31949, -31950, -31943,
                    -31876, -31937, -31954, -31943, -31953, -31937, -31943, -31950, -31944, -31949};

            @Override
            public void onClick(View v) {
                UMPostUtils.INSTANCE.onEvent(AddClockActivity.this, decodeString(0, 18, -31908));
                isEnhanceByHandler = mVolumeEnhanceBox.isChecked();
            }

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (STRING_DATA[start + i] ^ key);
                }
                return new String(chars);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes taps for the whole screen. The snooze, ring and volume rows toggle their panel: a
        // second tap while the panel is visible closes everything.
        switch (v.getId()) {
            case R.id.veil:
                keyBackNormal();
                break;
            case R.id.add_btn:
                // Saving comes first, then keyBackNormal closes any open overlay; isClear false
                // selects the save variants of the finish events.
                addOrEditClock();
                keyBackNormal();
                finishThisActivity(RESULT_CODE_ADD, false);
                break;

            case R.id.back_txt:
                // Closes the panels before leaving so dismissVolume can restore the system volume
                // and stop any preview.
                dismissSleep();// 设置popuwindow一定为隐藏
                dismissRing();
                dismissVolume();
                finishThisActivity(RESULT_CODE_BACK, true);
                break;
            case R.id.delet_txt:
                UMPostUtils.INSTANCE.onEvent(this, decodeString(333, 345, -29928));
                // The bean is handed to mgr for removal from mDataList, and the screen then
                // finishes with RESULT_CODE_DELETE; nothing is written to storage here.
                mgr.deletClockItem(mDataList, curClockBean);
                finishThisActivity(RESULT_CODE_DELETE, true);
                break;
            case R.id.snooze_txt:
                // 弹出贪睡设置
                if (popSleepLy != null && popSleepLy.getVisibility() == View.VISIBLE) {
                    showPopWindow(SHOW_NOTHING);
                } else {
                    showPopWindow(SHOW_SLEEP);
                }
                UMPostUtils.INSTANCE.onEvent(this, decodeString(298, 304, -32464));
                break;
            case R.id.ring_txt:
                // Without the permission, a popup is shown whose button requests it with request
                // code 111, and the method returns without opening the panel. A grant only reloads
                // the lists, so the user taps again to open it.
                boolean hasPermission = DOPermissions.getInstance().hasPermission(this, per);
                if (!hasPermission) {
                    PopwindowsManager.getInstance().showPermissionPopWin(this, decodeString(304, 324, -28489),
                            () -> {
                                PopwindowsManager.getInstance().dismissPermissionPopWin();
                                DOPermissions.getInstance().getPermissions(AddClockActivity.this, decodeString
                                        (227, 247, -7046), 111, new String[]{per});
                            });
                    return;
                }
                // Reloads the lists each time the panel is toggled, so newly added audio files
                // appear.
                loadRingData();
                // 弹出铃声设置
                if (popRingLy != null && popRingLy.getVisibility() == View.VISIBLE) {
                    showPopWindow(SHOW_NOTHING);
                } else {
                    showPopWindow(SHOW_RING);
                }
                UMPostUtils.INSTANCE.onEvent(this, decodeString(324, 328, -30091));
                break;
            case R.id.voice_txt:
                if (popVolumeLy != null && popVolumeLy.getVisibility() == View.VISIBLE) {
                    showPopWindow(SHOW_NOTHING);
                } else {
                    showPopWindow(SHOW_VOLUME);
                }
                UMPostUtils.INSTANCE.onEvent(this, decodeString(292, 298, -29314));
                break;
            case R.id.name_txt:
                showPopWindow(SHOW_NOTHING);
                // Closes any panel first, then opens ClockNameActivity; the result comes back in
                // onActivityResult.
                showEditName();
                UMPostUtils.INSTANCE.onEvent(this, decodeString(328, 333, -26319));
                break;
            case R.id.wheel_cancle_ly:
                cancleSetTime();
                break;
            case R.id.wheel_sure_ly:
                sureSetTime();
                break;
            case R.id.title_shadow:
            case R.id.btn_veil:
            case R.id.set_veil:
                // The three tutorial overlays all end the tutorial through the same path.
                dissmissIndicate();
                break;
            case R.id.system_ring_ly:
                changeRingPager(1, false);
                break;
            case R.id.custom_ring_ly:
                changeRingPager(2, false);
                break;
            default:
                break;
        }

    }

    /**
     * Copies the edited state into curClockBean, stores it, schedules it and persists the sorted
     * list. The report comes first, based on the ring-source flag.
     */
    private void addOrEditClock() {
        if (mIsSystemRingFlags) {
            UMPostUtils.INSTANCE.onEvent(this, decodeString(40, 55, -17));
        } else {
            UMPostUtils.INSTANCE.onEvent(this, decodeString(55, 70, -2616));
        }

        if (!isAddFlag) {// the old time's alarm goes, unless another open alarm shares it
            // In edit mode the bean is handed to mgr.deletClockItem, and whatever that returns is
            // appended back to mDataList before the new values are written.
            mDataList.add(mgr.deletClockItem(mDataList, curClockBean));
        }
        // Both values come from the AM/PM half plus dial minutes. clockId is also the sort key
        // used below.
        curClockBean.setTime = ClockTimeUtil.getTimeMillis(curClockBean.AMorPm, mCurCricleProgress);
        curClockBean.clockId = ClockTimeUtil.getMinute(curClockBean.AMorPm, mCurCricleProgress);
        // Takes the ring and album from the adapter's current choice; if the adapter is null, the
        // URI loaded at onCreate and the bean's album are kept.
        curClockBean.ringUri = mRingAdpt == null ? mCurRing : mRingAdpt.getRingtoneUri();
        curClockBean.ringAlbum_id = mRingAdpt == null ? curClockBean.ringAlbum_id : mRingAdpt.getRingtoneALbumId();
        curClockBean.isEnhance = mVolumeEnhanceBox.isChecked();
        curClockBean.isVibrate = mVolumeVibrationBox.isChecked();
        curClockBean.clockName = mClockNameTxt.getText().toString();// 保存名字
        curClockBean.addedTime = System.currentTimeMillis();
        // Copies every weekday box into period; period.length must not exceed the seven entries of
        // mWeeks.
        for (int i = 0; i < curClockBean.period.length; i++) {// 设置周期
            curClockBean.period[i] = mWeeks[i].isChecked();
        }
        if (isAddFlag) {
            mDataList.add(curClockBean);

        } else {// 编辑时自动更换为非关闭状态
            curClockBean.isClose = false;
        }
        // Hands the chosen interval, volume, vibration, enhance and ring to mgr for use as
        // defaults when the next new bean is created.
        mgr.saveNextDefultBean(curClockBean.interval, curClockBean.voice, curClockBean.isVibrate, curClockBean
                .isEnhance, curClockBean.ringUri, curClockBean.ringAlbum_id);
        // Scheduling happens before mNextRingTime is computed and before the list is saved, so the
        // saved bean carries the new next ring time.
        mgr.sendStartClockIntent(curClockBean);
        curClockBean.mNextRingTime = AlarmRingMgr.getNextRingTime(curClockBean, false);
        if (mDataList.size() > 1) {
            // Sorts by clockId in ascending order. Collections.sort is stable, so alarms with the
            // same clockId keep their current relative order.
            Collections.sort(mDataList, new Comparator<ClockBean>() {
                @Override
                public int compare(ClockBean lhs, ClockBean rhs) {
                    if (lhs.clockId > rhs.clockId) {
                        return 1;
                    } else if (lhs.clockId == rhs.clockId) {
                        return 0;
                    }
                    return -1;
                }
            });
        }
        SharedPreferenceJson.saveJsonArray(this, mDataList);

        // The reported event name has the snooze interval in minutes appended, for example 15.
        UMPostUtils.INSTANCE.onEvent(this, decodeString(70, 77, -14441) + curClockBean.interval);
    }

    /**
     * Runs on a new thread so ringtone and media queries do not block the UI. Results are written
     * to fields and then applied through runOnUiThread. Each call starts another thread.
     */
    private void loadRingData() {
        new Thread() {
            private static short[] STRING_DATA = {-17269, -17276, -17266, -17256, -17275, -17277, -17266, -17212,
                    -17256, -17265, -17255, -17275, -17249, -17256, -17271, -17265, -17200, -17211, -17211, -18587,
                    -18568, -18565, -18567, -18565, -18564, -18574, -18573, -18562, -18563, -18562};

            @Override
            public void run() {
                super.run();
                RingBean defultDingBean = new RingBean();
                defultDingBean.name = getString(R.string.defult);
                // The default entry's URI is made of two table slices around getPackageName(), and
                // it is put first in the system list.
                defultDingBean.uri = decodeString(0, 19, -17174) + getPackageName() + decodeString(19, 30, -18614);
                mDefultRingList = new RingtoneWorker(AddClockActivity.this).getRingBeanList(RingtoneManager
                        .TYPE_RINGTONE);
                mDefultRingList.add(0, defultDingBean);
                // 加载自定义铃声
                LocalAudioLoader musicLoader = LocalAudioLoader.instance(getApplication().getContentResolver());
                mCustomRingList = musicLoader.getMusicUrlList();
                // The current ring is the adapter's selection when there is one. Otherwise the URI
                // loaded at onCreate is kept, and if that is null the default URI from above is
                // used.
                if (mRingAdpt != null && mRingAdpt.getRingtoneUri() != null) {
                    mCurRing = mRingAdpt.getRingtoneUri();
                }
                mCurRingName = null;
                if (mCurRing == null) {
                    mCurRing = decodeString(0, 19, -17174) + getPackageName() + decodeString(19, 30, -18614);
                }
                // After the insert at index 0 this list has at least one entry, so the check
                // passes whenever RingtoneWorker returned a list. Matching uses endsWith, entries
                // with an empty URI are skipped, and the loop does not stop at a hit, so the last
                // matching name wins.
                if (mDefultRingList.size() > 0) {// 查看当前铃声处于那个页
                    for (int i = 0; i < mDefultRingList.size(); i++) {
                        if (mDefultRingList.get(i).uri.length() > 0) {
                            if (mDefultRingList.get(i).uri.endsWith(mCurRing)) {
                                mCurRingName = mDefultRingList.get(i).name;
                                mIsSystemRingFlags = true;
                            }
                        }
                    }
                    // The custom list is searched only when no system entry matched; a hit there
                    // marks the ring as custom.
                    if (TextUtils.isEmpty(mCurRingName))
                        for (int i = 0; i < mCustomRingList.size(); i++) {
                            if (mCustomRingList.get(i).uri.length() > 0) {
                                if (mCustomRingList.get(i).uri.endsWith(mCurRing)) {
                                    mCurRingName = mCustomRingList.get(i).name;
                                    mIsSystemRingFlags = false;

                                }
                            }
                        }
                }
                // Widget updates must run on the UI thread. The adapter is given the system list,
                // the row shows the matched name or the default label, and the custom page shows
                // its empty text when no local audio was found.
                runOnUiThread(new Runnable() {// 更新UI
                    @Override
                    public void run() {
                        if (mRingAdpt != null) {
                            mRingAdpt.updataListChange(mDefultRingList, true);
                        }
                        if (mRingTxt != null && mRingAdpt != null) {
                            if (!TextUtils.isEmpty(mCurRingName)) {
                                mRingTxt.setText(mCurRingName);
                            } else {
                                mRingTxt.setText(getString(R.string.defult));
                            }
                        }
                        if (mCustomRingList.size() <= 0) {// 无线自定义铃声
                            mNoSongTxt.setVisibility(View.VISIBLE);
                        } else {
                            mNoSongTxt.setVisibility(View.GONE);
                        }
                    }
                });
            }

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (STRING_DATA[start + i] ^ key);
                }
                return new String(chars);
            }
        }.start();
    }

    @SuppressWarnings("deprecation")
    private void showPopWindow(int wichType) {
        switch (wichType) {
            case SHOW_NOTHING:
                mClockBar.setTouchAble(true);
                if (mVeil != null) {
                    mVeil.setVisibility(View.GONE);
                }
                dismissSleep();
                dismissRing();
                dismissVolume();
                mShadowView.setVisibility(View.GONE);
                mPopImg.setBackgroundDrawable(null);
                break;
            case SHOW_PERIOD:
                break;
            case SHOW_SLEEP:
                mClockBar.setTouchAble(false);
                mVeil.setVisibility(View.VISIBLE);
                mShadowView.setVisibility(View.VISIBLE);
                if (popSleepLy != null) {
                    popSleepLy.setVisibility(View.VISIBLE);
                    int height = DisplayUtil.dip2px(this, 85);
                    int width = DisplayUtil.getScreenW(this);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPopImg
                            .getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = height;
                    mPopImg.setLayoutParams(layoutParams);
                    // The drawing cache must be built before buildBlurBmp reads it; releaseBitmap
                    // destroys it again when a panel closes.
                    mClockBar.buildDrawingCache();
                    mPeriodBmp = buildBlurBmp(height, width);
                    mPopImg.setBackgroundDrawable(new BitmapDrawable(getResources(), mPeriodBmp));
                }
                dismissRing();
                dismissVolume();

                break;
            case SHOW_RING:
                mClockBar.setTouchAble(false);
                mVeil.setVisibility(View.VISIBLE);
                mShadowView.setVisibility(View.VISIBLE);
                dismissSleep();
                if (popRingLy != null) {// 弹出层
                    popRingLy.setVisibility(View.VISIBLE);
                    int height = mClockBar.getHeight();
                    int width = DisplayUtil.getScreenW(this);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPopImg
                            .getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = height;
                    mPopImg.setLayoutParams(layoutParams);
                    mClockBar.buildDrawingCache();
                    mPeriodBmp = buildBlurBmp(height, width);
                    mPopImg.setBackgroundDrawable(new BitmapDrawable(getResources(), mPeriodBmp));
                }
                dismissVolume();

                break;
            case SHOW_VOLUME:
                mVeil.setVisibility(View.VISIBLE);
                mShadowView.setVisibility(View.VISIBLE);
                mClockBar.setTouchAble(false);
                dismissSleep();
                dismissRing();
                if (popVolumeLy != null) {
                    popVolumeLy.setVisibility(View.VISIBLE);
                    int height = DisplayUtil.dip2px(this, 120);
                    int width = DisplayUtil.getScreenW(this);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPopImg
                            .getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = height;
                    mPopImg.setLayoutParams(layoutParams);
                    mClockBar.buildDrawingCache();
                    mPeriodBmp = buildBlurBmp(height, width);
                    mPopImg.setBackgroundDrawable(new BitmapDrawable(getResources(), mPeriodBmp));
                }
                break;
            default:
                break;
        }
    }

    private void showEditName() {
        // Sends the current label to the name editor with request code 0; onActivityResult does
        // not check the request code.
        Intent intent = new Intent(this, ClockNameActivity.class);
        CharSequence txt = mClockNameTxt.getText();
        intent.putExtra(decodeString(201, 211, 13328), txt);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns before super.onActivityResult when no data comes back, so a cancelled edit
        // leaves the name unchanged. An empty returned name is also ignored.
        if (data == null) {
            return;
        }
        String name = data.getStringExtra(decodeString(282, 292, -27358));
        if (!TextUtils.isEmpty(name)) {
            mClockNameTxt.setText(name);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each dismiss method acts only if its panel is visible, so SHOW_NOTHING and the back button
     * can call all three without side effects.
     */
    private void dismissSleep() {
        if (popSleepLy != null && popSleepLy.getVisibility() == View.VISIBLE) {
            popSleepLy.setVisibility(View.GONE);
            releaseBitmap(mSleepBmp);
        }
    }

    private void dismissRing() {
        if (popRingLy != null && popRingLy.getVisibility() == View.VISIBLE) {
            popRingLy.setVisibility(View.GONE);
            releaseBitmap(mRingBmp);
            if (mRingAdpt != null) {
                // Sends message 0 to the adapter's handler whenever the ring panel closes.
                mRingAdpt.getHandler().sendEmptyMessage(0);
            }
        }
    }

    private void dismissVolume() {
        if (popVolumeLy != null && popVolumeLy.getVisibility() == View.VISIBLE) {
            // Undoes the system volume changes that changeVoiceBar made while the user dragged,
            // then stops the preview ring.
            audioControl.resetVoice();
            popVolumeLy.setVisibility(View.GONE);
            releaseBitmap(mVoluneBmp);
            if (mRingPlayer != null && mRingPlayer.isPlaying()) {
                mRingPlayer.stopPlayer();
            }
        }
    }

    /**
     * Crops the bottom height pixels of the dial snapshot, starting at y = dialHeight - height
     * (clamped to 0), at screen width. It scales that to a quarter size and blurs it with radius
     * 10. For example, a 900px dial with a 255px strip crops from y 645. An empty snapshot gives
     * null.
     */
    private Bitmap buildBlurBmp(int height, int width) {
        Bitmap vBitmap = mClockBar.getDrawingCache();
        if (vBitmap.getHeight() > 0) {
            vBitmap = Bitmap.createBitmap(vBitmap, 0, mClockBar.getHeight() - height > 0 ?
                    mClockBar.getHeight() - height :
                    0, width, height);
            vBitmap = Blur.fastblur(this, Bitmap.createScaledBitmap(vBitmap, vBitmap.getWidth() / 4, vBitmap
                    .getHeight() / 4, true), 10);
            return vBitmap;
        }
        return null;
    }

    /**
     * Drops the dial's drawing cache and then recycles the given bitmap if there is one.
     */
    private void releaseBitmap(Bitmap bmp) {
        mClockBar.destroyDrawingCache();
        if (bmp != null)
            bmp.recycle();
    }

    /**
     * Hides the wheel without touching the dial, so the previous time stays.
     */
    private void cancleSetTime() {
        mWheelLy.setVisibility(View.GONE);
        mVeil.setVisibility(View.GONE);
    }

    private void sureSetTime() {
        // AMorPm comes from the 24-hour wheel hour, and the dial gets the 12-hour remainder: 21:30
        // gives 9*60+30 = 570.
        curClockBean.AMorPm = ClockTimeUtil.calcAmOrPm(mWheelManager.getwv_year());
        mCurCricleProgress = mWheelManager.getwv_year() % 12 * 60 + mWheelManager.getwv_month();
        mClockBar.setProgress(mCurCricleProgress);
        mWheelLy.setVisibility(View.GONE);
        mVeil.setVisibility(View.GONE);
    }

    // finish一个activity
    private void finishThisActivity(int resultCode, boolean isClear) {
        // Reports one of four events, chosen by isClear (back, delete or dialog) against
        // isAddFlag, then returns resultCode and closes.
        if (isClear) {
            if (isAddFlag) {
                UMPostUtils.INSTANCE.onEvent(this, decodeString(110, 130, -6568));
            } else {
                UMPostUtils.INSTANCE.onEvent(this, decodeString(130, 147, -10260));
            }
        } else {
            if (isAddFlag) {
                UMPostUtils.INSTANCE.onEvent(this, decodeString(147, 167, -11273));
            } else {
                UMPostUtils.INSTANCE.onEvent(this, decodeString(167, 184, -6327));
            }
        }
        setResult(resultCode);
        finish();
    }

    /**
     * 按返回键的正常处理
     */
    private boolean keyBackNormal() {
        // A visible veil means a panel or the wheel is open. It closes them and returns true so
        // the back key is consumed instead of leaving the screen.
        if (mVeil.getVisibility() == View.VISIBLE) {// 遮罩层显示,说明点击了设置按钮,显示设置界面,就需要隐藏设置界面和遮罩界面
            mVeil.setVisibility(View.GONE);
            showPopWindow(SHOW_NOTHING);
            if (mWheelLy.getVisibility() == View.VISIBLE) {
                mWheelLy.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }

    private void setCircleTime() {
        // The centre text is built from the AM/PM half and the dial minutes. The floating label is
        // updated only while its popup is showing.
        String text = ClockTimeUtil.getTimeString(this, curClockBean.AMorPm, mCurCricleProgress);
        mClockBar.setCenterText(text);
        if (null != mPopupWindow && mPopupWindow.isShowing() && poptTextView != null) {
            poptTextView.setText(text);
        }
    }

    /**
     * 弹出popwindow
     */
    private void showTimePopWindow() {
        // The popup is created once and reused; initPop also sets poptTextView, which the showBar
        // listener writes right after this call.
        if (mPopupWindow == null) {
            mPopupWindow = initPop();
        }
        if (!mPopupWindow.isShowing()) {
            // Shown 50dp from the top of the window with NO_GRAVITY, so the label floats near the
            // top while the dial is dragged.
            mPopupWindow.showAtLocation(mClockBar, Gravity.NO_GRAVITY, 0, DisplayUtil.dip2px(this, 50));
        }
    }

    private void dismissTimePopWindow() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private PopupWindow initPop() {
        View v = LayoutInflater.from(this).inflate(R.layout.popwindow_time, null);
        poptTextView = (TextView) v.findViewById(R.id.pop_time_txt);
        // Non-focusable, so touches and keys keep going to the dial and activity while the label
        // is shown.
        PopupWindow pop = new PopupWindow(v, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                false);
        pop.setFocusable(false);
        return pop;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When an overlay was closed, false is returned and the key does not reach
        // super.onKeyDown. Otherwise the screen finishes with RESULT_CODE_BACK before super runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (keyBackNormal()) {
                return false;
            }
            finishThisActivity(RESULT_CODE_BACK, true);
        } else if (KeyEvent.KEYCODE_VOLUME_UP == keyCode || KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {
            // Volume keys are consumed while the volume panel is open, so the hardware keys do not
            // move the system volume during a preview.
            if (popVolumeLy != null && popVolumeLy.getVisibility() == View.VISIBLE) {
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shown in edit mode when curClockBean.isLatterClock() is true. It shows the hour and minute
     * of mLaterRingTime. Keep and the back key leave the screen. Close clears the warm count and
     * later time, closes a one-off alarm, and saves mDataList, which holds curClockBean.
     */
    protected void dialog() {

        final AlertDialog close_later_dialog = new AlertDialog.Builder(this).create();
        close_later_dialog.show();
        Window window = close_later_dialog.getWindow();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.close_later_tip, null);
        // The custom layout is set after show(), which replaces the default content the dialog
        // installs when it is first shown.
        window.setContentView(dialogView);
        TextView dialogContent = (TextView) dialogView.findViewById(R.id.close_later_view_content);
        Calendar co = Calendar.getInstance();
        co.setTimeInMillis(curClockBean.mLaterRingTime);
        dialogContent.setText(getString(R.string.close_later_tip_content,
                co.get(Calendar.HOUR_OF_DAY), co.get(Calendar.MINUTE)));
        Button keep_on = (Button) dialogView.findViewById(R.id.keep_on_btn);
        Button close = (Button) dialogView.findViewById(R.id.close_btn);

        WindowManager.LayoutParams params = window.getAttributes();
        int width = DisplayUtil.getScreenW(this);
        // The dialog is made 90% of the screen width: 1080px gives 972.
        double dialog_w = width * 0.9;
        params.width = (int) dialog_w;
        window.setAttributes(params);
        keep_on.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                close_later_dialog.dismiss();
                finishThisActivity(RESULT_CODE_BACK, true);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                close_later_dialog.dismiss();
                curClockBean.curWarmCount = 0;
                curClockBean.mLaterRingTime = 0;
                // Only an alarm with no weekday selected is marked closed; repeating alarms stay
                // on.
                if (isSingelTime(curClockBean)) {
                    curClockBean.isClose = true;
                }
                SharedPreferenceJson.saveJsonArray(AddClockActivity.this, mDataList);
            }
        });
        close_later_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    close_later_dialog.dismiss();
                    finishThisActivity(RESULT_CODE_BACK, true);
                }
                return false;
            }
        });
    }

    /**
     * True when no weekday is selected; an empty period array also returns true.
     */
    private boolean isSingelTime(ClockBean clockBean) {
        int num = 0;
        for (int i = 0; i < clockBean.period.length; i++) {
            if (clockBean.period[i])
                num++;

        }
        if (num <= 0)
            return true;
        else
            return false;
    }

    /**
     * 方法描述：实时响应系统字体修改方法
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any font scale other than 1 goes through the getResources override, so a system font
        // change does not resize this screen.
        if (newConfig.fontScale != 1)//非默认值 
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Checked on every getResources call. When fontScale is not 1, a Configuration reset with
        // setToDefaults (fontScale 1) is applied to the resources.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值 
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认 
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 111 matches the request made from the ring row. A grant only loads the lists; a denial
        // or an empty result does nothing.
        if (requestCode == 111) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadRingData();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Called for user drags and for programmatic setProgress calls, so fromUser is passed on
        // to tell the two apart.
        switch (seekBar.getId()) {
            case R.id.time_interval_bar:
                changeIntervalBar(progress);
                break;
            case R.id.voice_size_bar:
                changeVoiceBar(progress, fromUser);
                break;
            default:
                break;
        }

    }

    private void changeIntervalBar(int progress) {
        // Bar step to minutes as (step+1)*5: step 2 gives 15. The interval is written straight
        // into curClockBean.
        curClockBean.interval = (progress + 1) * 5;// 显示文字
        if (null != mSleepTimeTxt) {
            mSleepTimeTxt.setText(curClockBean.interval + "");
        }
        if (null != mSnoozeTxt) {
            mSnoozeTxt.setText(curClockBean.interval + getString(R.string.unit_min));
        }
    }

    private void changeVoiceBar(int progress, boolean fromUser) {
        // Caps the value at the device max before use.
        if (progress > audioControl.getmMaxVoice()) {
            progress = audioControl.getmMaxVoice();
        }
        // At volume 0, vibration is forced on and enhance off, and both boxes are locked. The
        // device vibrates for 500ms only when the user dragged there.
        if (progress == 0) {
            if (fromUser) {
                VibratorUtils.vibrateOnce(this, 500);
            }
            mVolumeEnhanceBox.setChecked(false);
            mVolumeEnhanceBox.setClickable(false);
            mVolumeVibrationBox.setChecked(true);
            mVolumeVibrationBox.setClickable(false);
        } else {
            // Above 0, the manual choices are restored and both boxes are unlocked again.
            if (isEnhanceByHandler) {
                mVolumeEnhanceBox.setChecked(true);
            }
            if (!isVibrationByHandler) {
                mVolumeVibrationBox.setChecked(false);
            }
            mVolumeEnhanceBox.setClickable(true);
            mVolumeVibrationBox.setClickable(true);
        }
        curClockBean.voice = progress;

        // Only user drags change the system volume, for the preview; dismissVolume resets it.
        if (fromUser) {
            audioControl.setVoice(progress);
        }
        // Re-setting the bar to the same value fires no further change callback, so there is no
        // loop.
        mVolumeSizeBar.setProgress(curClockBean.voice);

        if (null != mVolumeSizeTxt) {
            // Percentage of max as an integer: progress 3 of 15 gives 20.
            mVolumeSizeTxt.setText(progress * 100 / audioControl.getmMaxVoice() + decodeString(77, 78, 6884));
        }
        if (mVoiceTxt != null) {
            if (mVolumeVibrationBox != null && mVolumeVibrationBox.isChecked()) {
                mVoiceTxt.setText(progress * 100 / audioControl.getmMaxVoice() + decodeString(78, 80, 9479) +
                        getString(R.string.vibration));
            } else {
                mVoiceTxt.setText(progress * 100 / audioControl.getmMaxVoice() + decodeString(77, 78, 6884));
            }
        }

        mRingPlayer.stopPlayer();

        // The preview restarts only while the volume panel is visible. It plays the adapter's
        // selected ring, or the package default URI when none is selected, at a player volume of
        // progress*0.1, so step 7 gives 0.7.
        if (mRingPlayer != null && !mRingPlayer.isPlaying() && popVolumeLy.getVisibility() == View.VISIBLE) {
            String path = decodeString(91, 110, 264) + getPackageName() + decodeString(80, 91, 1923);
            if (mCurRing == null)
                mCurRing = path;
            mRingPlayer.setVolume(progress * 0.1f);
            if (mRingAdpt.getRingtoneUri() == null)
                mRingPlayer.startPaly(Uri.parse(path));
            else
                mRingPlayer.startPaly(Uri.parse(mRingAdpt.getRingtoneUri()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    private void initSelectClockTime() {
        // Sets up the dial: 720 steps cover 12 hours in minutes, and all dial listeners are
        // attached before any progress is applied.
        mClockBar.setTouchAble(true);
        mClockBar.ShowLabel();
        mClockBar.setLabelText1(getString(R.string.label_h));
        mClockBar.setLabelText2(getString(R.string.label_m));
        mClockBar.setMaxProgress(720);
        mClockBar.setProgress(0);
        mClockBar.setOnViewClickListener(mOnViewClickLister);
        mClockBar.setSeekBarChangeListener(mSeekChangeListener);
        mClockBar.setCircleChangeListener(mCircleCountChangeListener);
        mClockBar.setOnShowBarListener(mShowBarListener);
        mClockBar.setAnimFinshedListener(mAnimFinshedListener);
        mClockBar.setMoveRadio(2.5f);

        // A false preference means the tutorial has not been dismissed, so the indicator texts and
        // all three overlay veils are shown.
        if (!SharedPreferenceCfg.getIsFirstAddClock(AddClockActivity.this)) {
            mClockBar.setIndicateContorl(mIndicateContorl);
            mClockBar.setIsShowIndicate(true);
            mClockBar.setIndicateTopText(getString(R.string.indicate_txt_1));
            mClockBar.setIndicateBottomText(getString(R.string.indicate_txt_2));
            mBtnVeil.setVisibility(View.VISIBLE);
            mSetVeil.setVisibility(View.VISIBLE);
            mTitleShadowView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets the dial end the tutorial the same way as tapping an overlay.
     */
    CircularSeekBar.IndicateContorl mIndicateContorl = new CircularSeekBar.IndicateContorl() {

        @Override
        public void dismissIndicate() {
            dissmissIndicate();
        }
    };
    private View mSetVeil;

    /**
     * Hides the tutorial, starts the dial animation after 100ms, and sets the preference so later
     * openings skip the tutorial and animate from onResume instead.
     */
    private void dissmissIndicate() {
        mClockBar.setIsShowIndicate(false);
        mSetVeil.setVisibility(View.GONE);
        mBtnVeil.setVisibility(View.GONE);
        mTitleShadowView.setVisibility(View.GONE);
        handler.sendEmptyMessageDelayed(MSG_ANIM, 100);
        SharedPreferenceCfg.setIsFirstAddClock(AddClockActivity.this, true);
    }

    private void changeRingPager(int position, boolean isSlide) {
        // Page 0 hides both tab underlines and keeps the adapter's current list.
        if (position == 0) {
            mRingTitleSystemV.setVisibility(View.GONE);
            mRingTitleCustomV.setVisibility(View.GONE);
        } else {
            if (position == 1) {
                mRingTitleSystemV.setVisibility(View.VISIBLE);
                mRingTitleCustomV.setVisibility(View.GONE);
                // Tab 1 loads the system list into the shared adapter, and tab 2 the custom list.
                mRingAdpt.updataListChange(mDefultRingList, true);
            } else {
                mRingTitleSystemV.setVisibility(View.GONE);
                mRingTitleCustomV.setVisibility(View.VISIBLE);
                mRingAdpt.updataListChange(mCustomRingList, false);
            }
        }
        // Tab taps move the pager, clamped to page 2. If the page changes, onPageSelected calls
        // back here with isSlide true, which updates the lists without moving the pager again.
        if (!isSlide) {
            int vpPos = position > 2 ? 2 : position;
            mRingVp.setCurrentItem(vpPos);
        }
    }

    /**
     * Returns end-start chars, each being STRING_DATA[start+i] XORed with key and cast to char.
     * The cast keeps only the low 16 bits. Equal start and end give an empty string, and an end
     * beyond the table throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (STRING_DATA[start + i] ^ key);
        }
        return new String(chars);
    }

}
