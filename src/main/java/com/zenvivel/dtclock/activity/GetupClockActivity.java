/*
 * Lets the user set one wake-up alarm, either by dragging a circular dial or with an hour/minute
 * wheel, and pick the weekdays it repeats on. onCreate builds the views first, then creates a
 * default bean and shows it on the dial and the checkboxes. The chosen time lives in two pieces of
 * shared state: mCurCricleProgress, the dial position in minutes, and mCurClockBean.AMorPm, the
 * half of the day. The dial listeners and the wheel's confirm button update both. Adding turns
 * that pair into the bean's fields, starts the alarm, saves it into the stored JSON list and
 * finishes with RESULT_CODE_ADD; cancel and back finish with RESULT_CODE_CANCLE.
 */
package com.zenvivel.dtclock.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.alarm_dialog.AlarmRingMgr;
import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;
import com.zenvivel.dtclock.fragment.ClockFragmentMgr;
import com.zenvivel.dtclock.utils.ClockTimeUtil;
import com.zenvivel.dtclock.utils.DisplayUtil;
import com.zenvivel.dtclock.utils.SharedPreferenceJson;
import com.zenvivel.dtclock.view.CircularSeekBar;
import com.zenvivel.umlibrary.UMPostUtils;
import com.google.gson.reflect.TypeToken;
import com.lis.wheelview.WheelMain;
import com.lis.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 起床闹钟
 *
 */
public class GetupClockActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Result codes handed to setResult through finishGetUp, so the caller can tell whether an
     * alarm was stored.
     */
    public static final int RESULT_CODE_CANCLE = 0;
    public static final int RESULT_CODE_ADD = 1;
    /**
     * 编码后的字符串数据，由 decode 解出
     **/
    private static short[] ENCODED_STRINGS = {28394, 28389, 28399, 28409, 28388, 28386, 28399, 28325, 28409, 28398, 28408, 28388,
            28414, 28409, 28392, 28398, 28337, 28324, 28324, 30829, 30832, 30835, 30833, 30835, 30836, 30842, 30843,
            30838, 30837, 30838, 2201, 2191, 2182, 2188, 2229, 2201, 2206, 2187, 2200, 2206, 2229, 2202, 2181, 2202,
            2205, 2179, 2180, 2190, 2181, 2205, 2229, 2201, 2178, 2181, 2205, 2361, 2348, 2350, 2424, 10574, 10587,
            10585, 10511, -16042, -16012, -16027, -16028, -16031, -16046, -16003, -16002, -16014, -16006, -16048,
            -16014, -16027, -16008, -16025, -16008, -16027, -16024, -26754, -26804, -26800, -26787, -26788, -26807,
            -26792, -26786, -26788, -26778, -26790, -26795, -26800, -26790, -26798, -26778, -26795, -26792, -26803,
            -26788, -26805, -25727, -25677, -25681, -25694, -25693, -25674, -25689, -25695, -25693, -25703, -25691,
            -25686, -25681, -25691, -25683, -25703, -25689, -25694, -25694, -6055, -6037, -6025, -6022, -6021, -6034,
            -6017, -6023, -6021, -6079, -6019, -6030, -6025, -6019, -6027, -6079, -6020, -6017, -6019, -6027};
    /**
     * 父布局
     **/
    private RelativeLayout mMainRy;
    /**
     * 设置时间
     **/
    private CircularSeekBar mClockBar;
    /**
     * 取消、添加按钮
     **/
    private Button mCancleBtn;
    private Button mSureBtn;
    /**
     * 一周七天的选择框
     **/
    private CheckBox mMon;
    private CheckBox mTus;
    private CheckBox mWed;
    private CheckBox mThu;
    private CheckBox mFri;
    private CheckBox mSat;
    private CheckBox mSun;
    private CheckBox[] mWeeks;
    /**
     * 圆点拖动时，弹出的时间
     **/
    private TextView mPoptTextView;
    private PopupWindow mPopupWindow;
    /**
     * 时间滚轮选择器及其确认、取消按钮
     **/
    private LinearLayout mWheelLy;
    private LinearLayout mWheelSureBtn;
    private LinearLayout mWheelCancleBtn;
    private WheelMain mWheelManager;
    /** 当前闹钟Bean **/
    private ClockBean mCurClockBean;
    static boolean isShow;
    private View mVeil;
    /**
     * 拖动后的进度值
     **/
    private int mCurCricleProgress;
    /**
     * Tapping the dial opens the wheel and the veil behind it. The wheels are preset by splitting
     * the getMinute value by 60: for example, 450 puts 7 on the hour wheel and 30 on the minute
     * wheel.
     */
    CircularSeekBar.OnViewClickListerer mOnViewClickLister = new CircularSeekBar.OnViewClickListerer() {
        @Override
        public void onViewClickListener() {
            mWheelLy.setVisibility(View.VISIBLE);
            mVeil.setVisibility(View.VISIBLE);
            mWheelManager.setwv_year(ClockTimeUtil.getMinute(mCurClockBean.AMorPm, mCurCricleProgress) / 60);
            mWheelManager.setwv_month(ClockTimeUtil.getMinute(mCurClockBean.AMorPm, mCurCricleProgress) % 60);
        }
    };

    CircularSeekBar.OnSeekChangeListener mSeekChangeListener = new CircularSeekBar.OnSeekChangeListener() {

        @Override
        public void onProgressChange(CircularSeekBar view, float progress) {
            // Only the dial position is stored here; the half of the day changes separately in
            // mCircleCountChangeListener.
            mCurCricleProgress = (int) progress;
            setCircleTime();
        }
    };

    CircularSeekBar.OnCircleCountChangeListener mCircleCountChangeListener = new CircularSeekBar.OnCircleCountChangeListener() {

        @Override
        public void onCirCleCountChange(int count) {
            // 每转过一圈，切换上午/下午
            mCurClockBean.AMorPm = (1 + mCurClockBean.AMorPm) % 2;
        }
    };

    CircularSeekBar.OnShowBarListener mShowBarListener = new CircularSeekBar.OnShowBarListener() {

        @Override
        public void showBar(boolean isShow) {
            // The popup must be shown before its text is set, because mPoptTextView is only
            // created inside initPop on the first show.
            if (isShow) {
                showTimePopWindow();
                mPoptTextView.setText(mClockBar.getCenterText());
            } else {
                dismissTimePopWindow();
            }
        }
    };

    WheelView.ScrollCallback mScrollCallback = new WheelView.ScrollCallback() {

        @Override
        public void scrollingFinish() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_up);
        // initView has to run before getupClock's bean is displayed, because setClockViewShowInfo
        // writes to mClockBar and mWeeks.
        initView();
        mCurClockBean = getupClock();
        setClockViewShowInfo(mCurClockBean);
    }

    private void initView() {
        UMPostUtils.INSTANCE.onEvent(this, decode(30, 55, 2282));
        mMainRy = (RelativeLayout) findViewById(R.id.get_up_ry);
        mClockBar = (CircularSeekBar) findViewById(R.id.get_up_circular);

        // Index i of mWeeks matches index i of ClockBean.period; both setClockViewShowInfo and
        // addClock copy between them by that index.
        mWeeks = new CheckBox[7];
        mMon = (CheckBox) findViewById(R.id.week_box_1);
        mWeeks[0] = mMon;
        mTus = (CheckBox) findViewById(R.id.week_box_2);
        mWeeks[1] = mTus;
        mWed = (CheckBox) findViewById(R.id.week_box_3);
        mWeeks[2] = mWed;
        mThu = (CheckBox) findViewById(R.id.week_box_4);
        mWeeks[3] = mThu;
        mFri = (CheckBox) findViewById(R.id.week_box_5);
        mWeeks[4] = mFri;
        mSat = (CheckBox) findViewById(R.id.week_box_6);
        mWeeks[5] = mSat;
        mSun = (CheckBox) findViewById(R.id.week_box_7);
        mWeeks[6] = mSun;

        mCancleBtn = (Button) findViewById(R.id.cancle_btn);
        mSureBtn = (Button) findViewById(R.id.add_btn);
        mCancleBtn.setOnClickListener(this);
        mSureBtn.setOnClickListener(this);
        mVeil = findViewById(R.id.get_up_veil);
        // A tap on the veil closes the wheel without applying it, the same as the wheel's cancel
        // button.
        mVeil.setOnClickListener(this);

        mClockBar.setTouchAble(true);
        mClockBar.ShowLabel();
        mClockBar.setLabelText1(getString(R.string.label_h));
        mClockBar.setLabelText2(getString(R.string.label_m));
        // One full turn is 720 units, that is 12 * 60 minutes, so each unit is one minute of a
        // 12-hour half.
        mClockBar.setMaxProgress(720);
        mClockBar.setProgress(0f);
        mClockBar.setOnViewClickListener(mOnViewClickLister);
        mClockBar.setSeekBarChangeListener(mSeekChangeListener);
        mClockBar.setCircleChangeListener(mCircleCountChangeListener);
        mClockBar.setOnShowBarListener(mShowBarListener);
        mClockBar.setMoveRadio(2.5f);

        mWheelManager = new WheelMain(this, R.layout.timepicker);
        // The hour column gets 23 and the minute column 59, each passed with its label.
        mWheelLy = (LinearLayout) mWheelManager.initDateTimePicker(23, decode(55, 59, 2332), getString(R.string.label_h),
                59, decode(59, 63, 10603), getString(R.string.label_m), mScrollCallback);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // These lines repeat the sizes given to the constructor.
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // The wheel is pinned to the bottom of the main layout and stays hidden (GONE) until the
        // dial is tapped.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mMainRy.addView(mWheelLy, params);
        mWheelCancleBtn = (LinearLayout) mWheelLy.findViewById(R.id.wheel_cancle_ly);
        mWheelCancleBtn.setOnClickListener(this);
        mWheelSureBtn = (LinearLayout) mWheelLy.findViewById(R.id.wheel_sure_ly);
        mWheelSureBtn.setOnClickListener(this);
        mWheelLy.setVisibility(View.GONE);
    }

    /**
     * 获取起床闹钟
     **/
    private ClockBean getupClock() {
        ClockBean clockBean = new ClockBean();
        // Each call gives the bean a fresh random UUID string as its id.
        clockBean.id = UUID.randomUUID().toString();
        // The default time is 7:00 in the morning: AM, 7 * 60 = 420 minutes. The same
        // half-plus-minutes pair is used in addClock.
        clockBean.clockId = ClockTimeUtil.getMinute(Calendar.AM, 7 * 60);
        clockBean.curWarmCount = 0;
        // Default repeat days are the first five boxes (week_box_1 to week_box_5); the last two
        // are off.
        boolean[] period = new boolean[7];
        period[0] = true;
        period[1] = true;
        period[2] = true;
        period[3] = true;
        period[4] = true;
        period[5] = false;
        period[6] = false;
        clockBean.period = period;
        clockBean.interval = 10;
        clockBean.isClose = false;
        clockBean.isVibrate = true;
        clockBean.setTime = 0;
        clockBean.voice = 50;
        clockBean.warmCount = 2;
        clockBean.nameID = 0;
        clockBean.clockName = getString(R.string.get_up_clock);
        clockBean.isEnhance = true;
        // The ring URI is the decoded prefix, then this app's package name, then the decoded
        // suffix.
        clockBean.ringUri = new StringBuilder(decode(0, 19, 28299)).append(getPackageName()).append(decode(19, 30, 30786)).toString();
        return clockBean;
    }

    /**
     * 设置闹钟一些展示信息
     **/
    private void setClockViewShowInfo(ClockBean clock) {
        // Only hour % 12 goes on the dial, because AMorPm holds the half of the day. For example,
        // an hour of 19 gives 7 * 60 = 420, plus the minutes.
        int hourMinutes = clock.getSetHour() % 12 * 60;
        mClockBar.setProgress(hourMinutes + clock.getSetMin());
        // The loop is bounded by period.length, so a period longer than the seven boxes in mWeeks
        // would overrun mWeeks.
        for (int i = 0; i < clock.period.length; i++) {
            mWeeks[i].setChecked(clock.period[i]);
        }
    }

    private PopupWindow initPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_time, null);
        mPoptTextView = (TextView) contentView.findViewById(R.id.pop_time_txt);
        // The popup does not take focus, so it does not pull input focus away from the activity
        // while the dial is being dragged.
        PopupWindow pop = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, false);
        pop.setFocusable(false);
        return pop;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle_btn:
                UMPostUtils.INSTANCE.onEvent(this, decode(81, 102, -26823));
                SharedPreferenceCfg.setIsUsedApp(this, true);
                finishGetUp(RESULT_CODE_CANCLE);
                break;
            case R.id.add_btn:
                UMPostUtils.INSTANCE.onEvent(this, decode(102, 121, -25658));
                SharedPreferenceCfg.setIsUsedApp(this, true);
                // addClock must run before finishGetUp, so the list is saved before the activity
                // closes with RESULT_CODE_ADD.
                addClock();
                finishGetUp(RESULT_CODE_ADD);
                break;
            case R.id.wheel_cancle_ly:
                cancleSetTime();
                break;
            case R.id.wheel_sure_ly:
                sureSetTime();
                break;
            case R.id.get_up_veil:
                cancleSetTime();
                break;
            default:
                break;
        }
    }

    /**
     * 添加完成闹钟
     **/
    private void addClock() {
        // Both values come from the same AMorPm/progress pair, so the stored ring time and the
        // sort key always describe the same moment.
        mCurClockBean.setTime = ClockTimeUtil.getTimeMillis(mCurClockBean.AMorPm, mCurCricleProgress);
        mCurClockBean.clockId = ClockTimeUtil.getMinute(mCurClockBean.AMorPm, mCurCricleProgress);
        // The checkbox states are written into the bean's existing period array; no new array is
        // created.
        for (int i = 0; i < mCurClockBean.period.length; i++) {
            mCurClockBean.period[i] = mWeeks[i].isChecked();
        }
        // 载入闹钟
        ClockFragmentMgr clockFragmentMgr = new ClockFragmentMgr(this);
        clockFragmentMgr.sendStartClockIntent(mCurClockBean);
        mCurClockBean.mNextRingTime = AlarmRingMgr.getNextRingTime(mCurClockBean, false);
        ArrayList<ClockBean> clockBeans = (ArrayList<ClockBean>) SharedPreferenceJson.parseJsonArray(this, new TypeToken<List<ClockBean>>() {
        }.getType());
        // If nothing is stored yet, an empty list is used instead, so the first alarm can still be
        // saved.
        if (null == clockBeans) {
            clockBeans = new ArrayList<ClockBean>();
        }
        // Kept sorted by clockId like the alarm list, which hands positions in that order to
        // AddClockActivity.
        clockBeans.add(0, mCurClockBean);
        // Collections.sort is stable. Because the new bean was inserted at index 0, it stays ahead
        // of any older bean with the same clockId.
        Collections.sort(clockBeans, (a, b) -> Integer.compare(a.clockId, b.clockId));
        SharedPreferenceJson.saveJsonArray(this, clockBeans);
    }

    private void showTimePopWindow() {
        if (mPopupWindow == null) {
            mPopupWindow = initPop();
        }
        if (!mPopupWindow.isShowing()) {
            // The popup is placed 50dp (converted to pixels) from the top of the window that holds
            // the dial, with x = 0 and no gravity.
            mPopupWindow.showAtLocation(mClockBar, Gravity.NO_GRAVITY, 0, DisplayUtil.dip2px(this, 50f));
        }
    }

    private void dismissTimePopWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void setCircleTime() {
        String timeString = ClockTimeUtil.getTimeString(this, mCurClockBean.AMorPm, mCurCricleProgress);
        mClockBar.setCenterText(timeString);
        // mPoptTextView is null until the popup has been shown once, so before that only the
        // dial's centre text changes.
        if (mPopupWindow != null && mPopupWindow.isShowing() && mPoptTextView != null) {
            mPoptTextView.setText(timeString);
        }
    }

    @Override
    protected Activity getInstance() {
        return this;
    }

    @Override
    protected String getName() {
        return decode(63, 81, -16111);
    }

    private void cancleSetTime() {
        mWheelLy.setVisibility(View.GONE);
        mVeil.setVisibility(View.GONE);
    }

    private void sureSetTime() {
        // AMorPm is set from the full 24-hour wheel value, and the dial gets only the part within
        // the half-day. For example, hour 19 and minute 30 give (19 % 12) * 60 + 30 = 450.
        mCurClockBean.AMorPm = ClockTimeUtil.calcAmOrPm(mWheelManager.getwv_year());
        mCurCricleProgress = (mWheelManager.getwv_year() % 12) * 60 + mWheelManager.getwv_month();
        mClockBar.setProgress(mCurCricleProgress);
        mWheelLy.setVisibility(View.GONE);
        mVeil.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the wheel is open, Back only closes it. Returning before super.onKeyDown keeps
            // the activity open.
            if (mWheelLy != null && mWheelLy.getVisibility() == View.VISIBLE) {
                cancleSetTime();
                return false;
            }
            // Back with the wheel closed counts as a cancel: it logs an event, marks the app as
            // used and finishes with RESULT_CODE_CANCLE.
            UMPostUtils.INSTANCE.onEvent(this, decode(121, 141, -6114));
            SharedPreferenceCfg.setIsUsedApp(this, true);
            finishGetUp(RESULT_CODE_CANCLE);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishGetUp(int result_code) {
        setResult(result_code);
        finish();
    }

    /**
     * 从 ENCODED_STRINGS 的 [start, end) 区间按 key 异或解出字符串
     **/
    private static String decode(int start, int end, int key) {
        // Produces end - start chars (end is exclusive), each being ENCODED_STRINGS[start + i] XOR
        // key, cut down to a char. For example, decode(30, 55, key) yields 25 characters.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }
}
