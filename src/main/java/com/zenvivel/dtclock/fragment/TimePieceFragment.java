/*
 * Drives a countdown timer screen. The user sets minutes and seconds on a circular dial or a wheel
 * picker, or picks a saved note preset from a bottom grid. The countdown runs in the bound
 * TimepieceService2 through its OrderBinder. The service reports remaining time through
 * UpdataUICallback, and a Handler moves those reports onto the dial. The page state (curState) and
 * remaining seconds (curCircleProgress) are the shared state: onPause and startMeter save them,
 * and onResume restores them by subtracting the wall-clock time that has passed.
 */
package com.zenvivel.dtclock.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.DTapps;
import com.zenvivel.dtclock.activity.MainActivity.ScrollableCallBack;
import com.zenvivel.dtclock.activity.MainActivity.TitleShowCallback;
import com.zenvivel.dtclock.adapter.PopNoteAdapter;
import com.zenvivel.dtclock.bean.NoteBean;
import com.zenvivel.dtclock.bean.TimePieceSaveStateBean;
import com.zenvivel.dtclock.constant.ClockConstant;
import com.zenvivel.dtclock.constant.ClockGlobal;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;
import com.zenvivel.dtclock.service.TimepieceService2;
import com.zenvivel.dtclock.service.TimepieceService2.OrderBinder;
import com.zenvivel.dtclock.utils.ClockTimeUtil;
import com.zenvivel.dtclock.utils.DisplayUtil;
import com.zenvivel.dtclock.utils.LiStringUtil;
import com.zenvivel.dtclock.utils.SerializableUtils;
import com.zenvivel.dtclock.view.Blur;
import com.zenvivel.dtclock.view.CircularSeekBar;
import com.zenvivel.umlibrary.UMPostUtils;
import com.lis.wheelview.WheelMain;
import com.lis.wheelview.WheelView;

import java.util.ArrayList;

/**
 * Fragment that handles its own clicks. curState selects which bottom controls are visible and
 * whether the dial accepts touch. curCircleProgress is the single source of the dial value in
 * whole seconds, and every start, pause, save and restore is derived from it.
 */
public class TimePieceFragment extends Fragment implements OnClickListener
{

    /**
     * TimePiece状态标记
     * 0 初始状态 1 编辑状态 2 计时状态 3 期间暂停
     */
    public static final int STATE_NORMAL = 0;
    /**
     * These values are also the state codes stored in TimePieceSaveStateBean.state, and onResume
     * switches on them when restoring.
     */
    public static final int STATE_COMPILE = 1;
    public static final int STATE_RUNNING = 2;
    public static final int STATE_PAUSE = 3;

    // 计时剩余毫秒数对齐的步长
    public static final int PER_ADD_TIME = 20;
    private final static int PER_SHOW_ADD_TIME = 1000;
    private final static int MSG_START_TIMEPIECE = 0;
    private final static int MSG_STOP_TIMEPIECE = 1;
    private final static int MSG_PAUSE_TIMEPIECE = 2;
    private final static int MSG_RESTART_TIMEPIECE = 3;
    /**
     * The only message the service callback posts; msg.obj carries the remaining time in
     * milliseconds as an Integer.
     */
    private final static int MSG_INCREAT_TIMEPIECE = 4;
    private final static int MSG_TIME_UP = 5;
    /**
     * afterTextChanged trims the custom name input to this many characters.
     */
    public static final int EDIT_TEXT_MAX_SIZE = 5;

    // 加密字符串数据,由decodeString解出
    private static short[] ENCODED_STRINGS = {-12169, -12170, -12179, -12164, -12182, 20272, 20261, 20263, 20337, 28931, 28950, 28948,
            28994, 22652, 22652, 22646, 22652, 22652, -29307, -29256, -29252, -29260, -29277, -29298, -29262, -29251,
            -29256, -29262, -29254, -29298, -29278, -29275, -29264, -29277, -29275, -26738, -26625, -26743, -17825,
            -17827, -17834, -17827, -17846, -17831, -17836, -17817, -17834, -17833, -17846, -17835, -17831, -17836,
            -27602, -27647, -27644, -27634, -27642, -27598, -27636, -27639, -27639, -27598, -27647, -27636, -27633,
            -27640, -27647, -27598, -27623, -27646, -27598, -27634, -27624, -27618, -27623, -27646, -27648, -26884,
            -26789, -26789, -32416, -32404, -32402, -32402, -32404, -32403, -32477, -32414, -32401, -32414, -32399,
            -32402, -16752, -16747, -16747, -16687, -16763, -16752, -16746, -28799, -28740, -28744, -28752, -28761,
            -28790, -28761, -28752, -28744, -28740, -28741, -28751, -28752, -28761};


    // 最顶部布局,滚轮布局添加于此
    private RelativeLayout mMainRy;
    // 底部组件
    private LinearLayout two_btn_ly, mWheelCancleBtn, mWheelSureBtn, custom_ly, compile_ly, choose_ly, notes_ly;
    /**
     * Tapping this bottom area only closes the note popup and its shade.
     */
    private RelativeLayout bottomRy;
    // 底部按钮和页面按钮
    private Button mStartBtn, mStopBtn, mPauseBtn;
    // 计时表盘
    private CircularSeekBar clockBar;
    // 表盘文字
    private TextView mNoteNameTxt;
    // 自定义名称输入框
    private EditText mEditNameTxt;
    // 底部用户自定义GridView显示
    private PopNoteAdapter popAdapter;
    // 可选用笔记的GridView
    private GridView popGV;
    // 进入编辑状态添加笔记快捷键
    private CheckBox add_note_cb;
    // 底部弹窗布局,全局唯一
    private LinearLayout noteLayout;
    /**
     * Tapping the clock area area is routed to onClick, but the switch has no case for it, so such
     * taps do nothing.
     */
    private RelativeLayout clockRy;
    // 弹窗背景模糊图
    private ImageView mNoteBlurImg;
    // 背景阴影
    private View mBottomVeil;
    /**
     * Guide overlay above the dial; it is shown after the dial draws when isShowVeil is set, and
     * hidden by dissmissIndicate.
     */
    private View mAboveBarVeil;
    //根布局设置滚轮
    private LinearLayout mWheelLy; //滚轮底部布局
    /**
     * Full-screen shade shown by showVeil and hidden by dissmissVeil; tapping it closes the guide
     * (if shown) and the popup.
     */
    private View yinyingBg;
    /**
     * Minute and second wheel. This file uses the "year" column for minutes and the "month" column
     * for seconds, both limited to 0 to 59.
     */
    private WheelMain mWheelManager;
    // 表盘截图模糊后的位图
    private Bitmap noteBitmap;
    // 笔记记录
    private ArrayList<NoteBean> mNoteList;
    // 当前计时秒数
    private int curCircleProgress = 0;
    // 当前计时页面状态
    private int curState = STATE_NORMAL;


    /**
     * Title shown on the dial while running or paused; it is saved into the state bean and
     * restored from it.
     */
    private String curTitle;
    /**
     * Set in onCreate through the overridden getContext, so it is the activity when attached and
     * the application instance otherwise.
     */
    private Context mContext;
    private Activity activity;
    /**
     * Stays null until onServiceConnected; startMeter, stopMeter and pauseMeter skip the service
     * call while it is null.
     */
    private OrderBinder binder;
    private TimePieceFragmentMgr mMgr;
    /**
     * 表盘绘制完成后是否显示引导遮罩
     */
    private boolean isShowVeil;
    /**
     * Both callbacks are supplied by the host activity and may be null, so every use is
     * null-checked.
     */
    private TitleShowCallback mShowCallback;
    private ScrollableCallBack mScrollableCallBack;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Uses the overridden getContext below, which also stores the activity field as a side
        // effect.
        mContext = getContext();
        super.onCreate(savedInstanceState);
        mMgr = new TimePieceFragmentMgr(mContext);
    }

    @Override
    public void onStart() {
        super.onStart();
        // initData runs on every start but loads the note list only while mNoteList is still null.
        initData();
    }

    @Override
    public Context getContext() {
        // Falls back to the application instance when the fragment is detached, so later getString
        // and service calls still have a context.
        activity = getActivity();
        return activity != null ? activity : DTapps.getInstance();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initViews(inflater, container, savedInstanceState);
    }

    private View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not applied here.
        View rootView = inflater.inflate(R.layout.fragment_timepiece_layout, null);
        mMainRy = rootView.findViewById(R.id.timepiece_ry);
        clockBar = rootView.findViewById(R.id.clock_bar);

        mStartBtn = rootView.findViewById(R.id.start_btn);
        mPauseBtn = rootView.findViewById(R.id.pause_btn);
        mStopBtn = rootView.findViewById(R.id.stop_btn);
        two_btn_ly = rootView.findViewById(R.id.two_btn_ly);
        choose_ly = rootView.findViewById(R.id.choose_ly);
        notes_ly = rootView.findViewById(R.id.notes_ly);
        custom_ly = rootView.findViewById(R.id.custom_ly);
        compile_ly = rootView.findViewById(R.id.compile_ly);
        bottomRy = rootView.findViewById(R.id.bottom);

        mNoteNameTxt = rootView.findViewById(R.id.title_name);
        mEditNameTxt = rootView.findViewById(R.id.edit_title_name);
        add_note_cb = rootView.findViewById(R.id.add_note_cb);

        noteLayout = rootView.findViewById(R.id.note_ly);
        clockRy = rootView.findViewById(R.id.clock_ry);
        mNoteBlurImg = rootView.findViewById(R.id.note_blur_img);
        yinyingBg = rootView.findViewById(R.id.yinying);
        yinyingBg.setOnClickListener(this);
        mAboveBarVeil = rootView.findViewById(R.id.bar_below_veil);
        mBottomVeil = rootView.findViewById(R.id.bottom_veil);
        mBottomVeil.setOnClickListener(this);
        popAdapter = new PopNoteAdapter(mContext);
        popGV = noteLayout.findViewById(R.id.notes_gv);

        mWheelManager = new WheelMain(mContext, R.layout.timepicker);
        // Both wheel columns run from 0 to 59, with minute and second labels. Two further label
        // arguments come from decodeString. The scroll callback is a no-op.
        mWheelLy = (LinearLayout) mWheelManager.initDateTimePicker(59, decodeString(5, 9, 20245), mContext.getString(R.string.label_m), 59, decodeString(9, 13, 28966), mContext.getString(R.string.label_second), mScrollCallback);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The wheel is attached to the top-level layout and aligned to the bottom; it stays hidden
        // until the dial is tapped.
        mMainRy.addView(mWheelLy, params);

        mWheelCancleBtn = mWheelLy.findViewById(R.id.wheel_cancle_ly);
        mWheelCancleBtn.setOnClickListener(this);
        mWheelSureBtn = mWheelLy.findViewById(R.id.wheel_sure_ly);
        mWheelSureBtn.setOnClickListener(this);
        mWheelLy.setVisibility(View.GONE);
        setInitViewInfo();
        return rootView;
    }

    /**
     * 初始化界面信息
     */
    public void setInitViewInfo() {
        popGV.setAdapter(popAdapter);
        mStartBtn.setOnClickListener(this);
        mStopBtn.setOnClickListener(this);
        mPauseBtn.setOnClickListener(this);
        notes_ly.setOnClickListener(this);
        custom_ly.setOnClickListener(this);
        clockRy.setOnClickListener(this);
        bottomRy.setOnClickListener(this);
        // The dial works in seconds, so its maximum is one hour. The wheel can reach at most
        // 59*60+59 = 3599.
        clockBar.setMaxProgress(3600);
        initCircleShow();
        clockBar.ShowLabel();
        clockBar.setLabelText1(mContext.getString(R.string.label_m));
        clockBar.setLabelText2(mContext.getString(R.string.label_second));
        clockBar.setTouchAble(true);
        clockBar.setOnViewClickListener(mOnViewClickLister);
        clockBar.setMoveRadio(6);
        clockBar.setSeekBarChangeListener(new CircularSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChange(CircularSeekBar circularSeekBar, float progress) {
                // The float progress is truncated to whole seconds before it is stored and
                // formatted as the center text.
                curCircleProgress = (int) progress;
                clockBar.setCenterText(ClockTimeUtil.tranferProgressTommss(curCircleProgress));
            }
        });

        clockBar.setOnFinishDrawListener(new CircularSeekBar.OnFinishDrawListener() {

            @Override
            public void onFinshDraw() {
                // One-shot: showIndicate sets the flag, and the first completed draw after that
                // shows the guide overlays, shows the title, locks paging, then clears the flag.
                if (isShowVeil) {
                    mAboveBarVeil.setVisibility(View.VISIBLE);
                    mBottomVeil.setVisibility(View.VISIBLE);
                    if (mShowCallback != null)
                        mShowCallback.showTitle(true);
                    if (mScrollableCallBack != null)
                        mScrollableCallBack.controlVpSlip(false);
                    isShowVeil = false;
                }
            }
        });

        clockBar.setAnimFinshedListener(mAnimFinshedListener);
        /**
         * 底部弹窗GridView点击事件。
         * 开始计时
         */
        popGV.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closing the popup first frees its blurred bitmap and restores dial touch before
                // the timer starts.
                dismissPop();
                NoteBean noteBean = mNoteList.get(position);
                int timeMillis = noteBean.time;
                // Note times are stored in milliseconds; for example, 300000 ms gives a dial value
                // of 300 s.
                curCircleProgress = timeMillis / 1000;
                // A non-negative defultId marks a built-in preset whose title is read from the
                // string array by index. Custom notes are saved with -1 and use their stored name.
                if (noteBean.defultId >= 0) {
                    curTitle = mContext.getResources().getStringArray(R.array.scratchpad)[noteBean.defultId];
                } else {
                    curTitle = noteBean.name;
                }
                mNoteNameTxt.setText(curTitle);
                startMeter(timeMillis);

                // Switching to the running layout happens after startMeter has already saved state
                // and told the service to start.
                setCurPageState(STATE_RUNNING);

            }
        });

        mEditNameTxt.addTextChangedListener(new TextWatcher() {
            // cou ends up holding the filtered text length, which afterTextChanged compares with
            // the limit.
            private int cou = 0;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cou = before + count;
                String text = mEditNameTxt.getText().toString();
                String filtered = LiStringUtil.stringFilter(text);
                // setText re-enters this watcher. The second pass sees text that already equals
                // its filtered form, so the recursion stops after one extra call.
                if (!text.equals(filtered)) {
                    mEditNameTxt.setText(filtered);
                }
                mEditNameTxt.setSelection(mEditNameTxt.length());
                cou = mEditNameTxt.length();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deletes from the limit up to the cursor. For example, typing a sixth character
                // at the end gives length 6 and cursor 6, so the range [5, 6) is removed.
                if (cou > EDIT_TEXT_MAX_SIZE) {
                    selectionEnd = mEditNameTxt.getSelectionEnd();
                    s.delete(EDIT_TEXT_MAX_SIZE, selectionEnd);
                    mEditNameTxt.setText(s.toString());

                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent(mContext, TimepieceService2.class);
        // Android 8 and later require startForegroundService to start a service from this context;
        // the service is also bound so that binder becomes available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
        mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        // 判断离开时状态
        TimePieceSaveStateBean stateBean = TimePieceFragmentMgr.getTimepieceState(mContext);
        // Only running and paused states restore anything; normal and editing states leave the
        // freshly built view as is.
        if (stateBean != null) {
            int state = stateBean.state;
            switch (state) {
                case STATE_NORMAL:
                    break;
                case STATE_COMPILE:
                    break;
                case STATE_RUNNING:
                    curTitle = stateBean.titleName;
                    // Milliseconds elapsed since the bean was saved, either by onPause or by
                    // startMeter.
                    int realTime = (int) (System.currentTimeMillis() - stateBean.lastTime);
                    int timeNeed = 0;
                    // If the saved duration has fully elapsed while away, the countdown is treated
                    // as finished and the page resets.
                    if (stateBean.time - realTime <= 0) {
                        // 计时结束
                        curCircleProgress = 0;
                        setCurPageState(STATE_NORMAL);
                    } else {
                        // Rounds the remaining time down to a multiple of PER_ADD_TIME. For
                        // example, time 60000 and elapsed 1234 leave 58766; subtracting 58766 % 20
                        // = 6 gives 58760, shown as 58 s.
                        timeNeed = stateBean.time - realTime - (stateBean.time - realTime) % PER_ADD_TIME;
                        curCircleProgress = timeNeed / 1000;
                        startMeter(timeNeed);
                        setClockProgress(curCircleProgress);
                        setCurPageState(STATE_RUNNING);
                    }
                    mNoteNameTxt.setText(curTitle);
                    break;
                // A paused timer restores its saved time unchanged, because no time passes while
                // paused.
                case STATE_PAUSE:
                    curTitle = stateBean.titleName;
                    mNoteNameTxt.setText(curTitle);
                    setCurPageState(stateBean.state);
                    curCircleProgress = stateBean.time / 1000;
                    setClockProgress(curCircleProgress);
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        // All four states are saved the same way. Time is whole seconds times 1000, so any
        // sub-second remainder is dropped.
        TimePieceSaveStateBean stateBean = null;
        switch (curState) {
            case STATE_NORMAL:
                stateBean = new TimePieceSaveStateBean();
                stateBean.lastTime = System.currentTimeMillis();
                stateBean.time = curCircleProgress * 1000;
                stateBean.state = curState;
                stateBean.titleName = curTitle;
                break;
            case STATE_COMPILE:
                stateBean = new TimePieceSaveStateBean();
                stateBean.lastTime = System.currentTimeMillis();
                stateBean.time = curCircleProgress * 1000;
                stateBean.state = curState;
                stateBean.titleName = curTitle;
                break;
            case STATE_RUNNING:
                stateBean = new TimePieceSaveStateBean();
                stateBean.lastTime = System.currentTimeMillis();
                stateBean.time = curCircleProgress * 1000;
                stateBean.state = curState;
                stateBean.titleName = curTitle;
                break;
            case STATE_PAUSE:
                stateBean = new TimePieceSaveStateBean();
                stateBean.lastTime = System.currentTimeMillis();
                stateBean.time = curCircleProgress * 1000;
                stateBean.state = curState;
                stateBean.titleName = curTitle;
                break;
        }
        if (stateBean != null)
            TimePieceFragmentMgr.saveTimepieceState(stateBean, mContext);
        // unbindService throws when the connection is not bound; the catch absorbs that, including
        // the repeat call in onDestroy.
        try {
            mContext.unbindService(conn);
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * Applies the layout for a state and records it. The pause button toggles curState directly
     * without calling this method and only changes its own label.
     */
    private void setCurPageState(int state) {
        curState = state;
        switch (state) {
            case STATE_NORMAL:
                // Paging between host pages is allowed in normal, running and paused states, and
                // locked while editing a custom name.
                if (mScrollableCallBack != null)
                    mScrollableCallBack.controlVpSlip(true);
                choose_ly.setVisibility(View.VISIBLE);
                compile_ly.setVisibility(View.GONE);
                mStartBtn.setVisibility(View.VISIBLE);
                two_btn_ly.setVisibility(View.GONE);
                clockBar.setTouchAble(true);
                break;
            case STATE_COMPILE:
                if (mScrollableCallBack != null) {
                    mScrollableCallBack.controlVpSlip(false);
                }
                choose_ly.setVisibility(View.GONE);
                compile_ly.setVisibility(View.VISIBLE);
                // Editing swaps the fixed title for the name input. The running and paused cases
                // swap them back.
                mNoteNameTxt.setVisibility(View.GONE);
                mEditNameTxt.setVisibility(View.VISIBLE);
                mStartBtn.setVisibility(View.VISIBLE);
                two_btn_ly.setVisibility(View.GONE);
                clockBar.setTouchAble(true);

                break;
            case STATE_RUNNING:
                if (mScrollableCallBack != null) {
                    mScrollableCallBack.controlVpSlip(true);
                }
                choose_ly.setVisibility(View.GONE);
                compile_ly.setVisibility(View.VISIBLE);
                mNoteNameTxt.setVisibility(View.VISIBLE);
                mEditNameTxt.setVisibility(View.GONE);
                mStartBtn.setVisibility(View.GONE);
                two_btn_ly.setVisibility(View.VISIBLE);
                if (add_note_cb.getVisibility() == View.VISIBLE) {
                    add_note_cb.setVisibility(View.GONE);
                }
                clockBar.setTouchAble(false);
                break;
            case STATE_PAUSE:
                if (mScrollableCallBack != null) {
                    mScrollableCallBack.controlVpSlip(true);
                }
                choose_ly.setVisibility(View.GONE);
                compile_ly.setVisibility(View.VISIBLE);
                mNoteNameTxt.setVisibility(View.VISIBLE);
                mEditNameTxt.setVisibility(View.GONE);
                mStartBtn.setVisibility(View.GONE);
                two_btn_ly.setVisibility(View.VISIBLE);
                // When a paused state is restored, the shared pause button shows the restart
                // label.
                mPauseBtn.setText(mContext.getResources().getString(R.string.restart));
                if (add_note_cb.getVisibility() == View.VISIBLE) {
                    add_note_cb.setVisibility(View.GONE);
                }
                clockBar.setTouchAble(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.notes_ly:
                // Toggles the note popup, then refreshes the grid with the current list either
                // way.
                UMPostUtils.INSTANCE.onEvent(getContext(), decodeString(80, 92, -32509));
                if (noteLayout != null && noteLayout.getVisibility() != View.VISIBLE) {
                    showPop();
                } else {
                    dismissPop();
                }
                popAdapter.updataChanged(mNoteList);
                break;
            case R.id.custom_ly:
                setCurPageState(STATE_COMPILE);
                if (add_note_cb.getVisibility() == View.GONE) {
                    add_note_cb.setVisibility(View.VISIBLE);
                }
                add_note_cb.setChecked(false);
                mEditNameTxt.setText("");
                // The hint is the custom label followed by the next number from calcNameId. The
                // start button may parse that number back out of the hint.
                mEditNameTxt.setHint(mContext.getString(R.string.custom) + mMgr.calcNameId(mNoteList));
                dismissPop();
                clockBar.setTouchAble(true);
                // Entering edit mode clears any previous dial value back to zero.
                initCircleShow();
                UMPostUtils.INSTANCE.onEvent(getContext(), decodeString(92, 99, -16655));
                break;
            case R.id.start_btn:
                if (noteLayout != null && noteLayout.getVisibility() == View.VISIBLE) {
                    dismissPop();
                }
                // The dial holds seconds and the service path expects milliseconds; a zero dial
                // only shows a toast.
                int needTime = curCircleProgress * 1000;

                if (needTime <= 0) {
                    Toast.makeText(mContext, mContext.getString(R.string.toast_set_time_timepiece), Toast.LENGTH_SHORT).show();
                } else {
                    UMPostUtils.INSTANCE.onEvent(getContext(), decodeString(18, 35, -29231));
                    // The start button is visible only in normal and editing states
                    // (setCurPageState is the only place that sets its visibility), so these are
                    // the two branches that set a title.
                    if (curState == STATE_COMPILE) {
                        add_note_cb.setVisibility(View.GONE);
                        String editStr = mEditNameTxt.getText().toString();
                        if (add_note_cb.isChecked()) {
                            NoteBean bean = new NoteBean();
                            // With no typed name, the hint becomes the name and the text after the
                            // custom label is parsed as the number. For example, the label
                            // followed by 3 gives nameId 3. The remainder must be an integer
                            // string.
                            if (TextUtils.isEmpty(editStr)) {
                                editStr = mEditNameTxt.getHint().toString();
                                String startStr = mContext.getString(R.string.custom);
                                if (!TextUtils.isEmpty(editStr)) {
                                    bean.nameId = Integer.valueOf(editStr.replace(startStr, ""));
                                }
                            } else {
                                bean.nameId = 0;
                            }
                            // Removes every match of a regex built by decodeString from the stored
                            // name.
                            bean.name = editStr.replaceAll(decodeString(35, 38, -26749), "");
                            bean.time = needTime;
                            bean.src = decodeString(38, 52, -17864);
                            // -1 marks a user-created note, so onItemClick later shows its stored
                            // name instead of a preset title.
                            bean.defultId = -1;
                            mMgr.addNote(mNoteList, bean);
                            UMPostUtils.INSTANCE.onEvent(getContext(), decodeString(52, 77, -27539));
                        } else {
                            // Without saving a note, the title falls back to the hint, or to a
                            // decoded default if there is no hint.
                            if (TextUtils.isEmpty(editStr)) {
                                CharSequence hint = mEditNameTxt.getHint();
                                if (hint != null) {
                                    editStr = hint.toString();
                                } else {
                                    editStr = decodeString(77, 78, -26916);
                                }
                            }
                        }
                        curTitle = editStr;
                    } else if (curState == STATE_NORMAL) {
                        curTitle = decodeString(78, 80, -26757);
                    }
                    mNoteNameTxt.setText(curTitle);

                    // clearComposingText drops any pending input-method composition before the
                    // input is hidden.
                    if (mEditNameTxt.getVisibility() == View.VISIBLE) {
                        mEditNameTxt.clearComposingText();
                        mEditNameTxt.setVisibility(View.GONE);
                        mNoteNameTxt.setVisibility(View.VISIBLE);
                    }
                    setCurPageState(STATE_RUNNING);
                    startMeter(needTime);
                }
                break;
            case R.id.pause_btn:
                if (curState == STATE_RUNNING) {

                    // Pause only stops the service countdown; the dial keeps the last whole second
                    // reported.
                    curState = STATE_PAUSE;
                    pauseMeter();
                    mPauseBtn.setText(mContext.getResources().getString(R.string.restart));
                } else if (curState == STATE_PAUSE) {
                    curState = STATE_RUNNING;
                    // Resumes from whole seconds. For example, 42.7 s left is shown as 42, so the
                    // timer restarts at 42000 ms.
                    startMeter(curCircleProgress * 1000);
                    mPauseBtn.setText(mContext.getResources().getString(R.string.pause));
                }
                break;
            case R.id.stop_btn:
                stopMeter();
                break;
            case R.id.yinying:
                if (mBottomVeil.getVisibility() == View.VISIBLE) {
                    // The guide is dismissed before the popup so that both overlays close on one
                    // tap.
                    dissmissIndicate();
                }
                dismissPop();
                break;
            case R.id.wheel_cancle_ly:
                cancleSetTime();
                break;
            case R.id.wheel_sure_ly:
                sureSetTime();
                break;
            case R.id.bottom:
                dismissPop();
                break;
            case R.id.bottom_veil:
                if (mBottomVeil.getVisibility() == View.VISIBLE) {
                    dissmissIndicate();
                }
                break;
        }
    }

    /**
     * 初始化大转盘显示
     */
    void initCircleShow() {
        // 默认停止显示
        if (clockBar != null) {
            // Resets the dial to zero and sets a decoded default center text.
            clockBar.setProgress(0);
            clockBar.setCenterText(decodeString(13, 18, 22604));
        }
    }

    private void startMeter(int time) {

        // The dial stops taking touch and hides its handle while the timer runs; stopMeter
        // reverses both.
        clockBar.setTouchAble(false);
        clockBar.hideSeekBar();
        // 保存状态
        TimePieceSaveStateBean stateBean = new TimePieceSaveStateBean();
        // The saved start time and duration let onResume work out the remaining time if the page
        // is left during the countdown.
        stateBean.lastTime = System.currentTimeMillis();
        stateBean.time = time;
        stateBean.titleName = curTitle;
        TimePieceFragmentMgr.saveTimepieceState(stateBean, mContext);
        if (mPauseBtn != null) {
            mPauseBtn.setText(mContext.getString(R.string.pause));
        }
        if (binder != null) {
            // The service counts in tenths of a second. For example, 90000 ms is sent as 900, and
            // anything under 100 ms is dropped by integer division.
            binder.start(time / 100);
        }
        if (add_note_cb.getVisibility() == View.VISIBLE) {
            add_note_cb.setVisibility(View.GONE);
        }
    }


    /**
     * Used by the stop button and by the service's timeUp callback. It resets the dial to zero and
     * returns the page to normal.
     */
    private void stopMeter() {
        clockBar.setTouchAble(true);
        clockBar.ShowSeekBar();
        curCircleProgress = 0;
        initCircleShow();
        // 停止服务
        if (binder != null) {
            binder.stop();
        }
        setCurPageState(STATE_NORMAL);
    }

    /**
     * Only the service is told to pause; the caller updates curState and the button label.
     */
    private void pauseMeter() {
        // 暂停服务
        if (binder != null) {
            binder.pause();
        }
    }

    /**
     * 设置表盘进度,表盘可能尚未初始化。
     */
    private void setClockProgress(int progress) {
        // Skipped when the view has not been created yet, because onResume can run this before the
        // dial exists.
        if (clockBar != null) {
            clockBar.setProgress(progress);
        }
    }

    private void cancleSetTime() {
        // Closing without confirming keeps the previous dial value.
        mWheelLy.setVisibility(View.GONE);
        // 底部阴影隐藏
        dissmissVeil();
    }

    private void sureSetTime() {
        // Minutes and seconds from the wheel become dial seconds. For example, 2 and 30 give 150.
        curCircleProgress = mWheelManager.getwv_year() * 60 + mWheelManager.getwv_month();
        clockBar.setProgress(curCircleProgress);
        mWheelLy.setVisibility(View.GONE);
        // 底部阴影隐藏
        dissmissVeil();
    }

    /**
     * 初始化笔记数据
     */
    private void initData() {
        if (mNoteList == null) {
            // Reads the saved note list from a file whose name comes from decodeString. A null
            // result means nothing was saved yet.
            mNoteList = (ArrayList) SerializableUtils
                    .readSerializableFile(decodeString(0, 5, -12263), mContext);
            if (mNoteList == null) {
                String names[] = mContext.getResources().getStringArray(
                        R.array.scratchpad);
                mNoteList = new ArrayList<NoteBean>();
                // Defaults are built from the string array together with the two parallel
                // ClockConstant arrays at the same index, so those arrays must be at least as long
                // as the names array.
                for (int i = 0; i < names.length; i++) {
                    NoteBean n = new NoteBean();
                    n.name = names[i];
                    n.src = ClockConstant.notesImgSrc[i];
                    n.time = ClockConstant.notesTime[i];
                    n.nameId = 0;
                    n.isDefult = true;
                    n.defultId = i;
                    mNoteList.add(n);
                }
                // The defaults are written back so that later starts read them from the file.
                SerializableUtils.inputSerializableFile(mNoteList, decodeString(0, 5, -12263), mContext);
            }
        }
    }

    /**
     * 显示底部自定义弹窗
     */
    private void showPop() {
        if (noteLayout != null && noteLayout.getVisibility() != View.VISIBLE) {
            if (clockBar != null) {
                clockBar.setTouchAble(false);
            }
            noteLayout.setVisibility(View.VISIBLE);
            // The popup is 100 dp tall for four or fewer notes and 160 dp tall for more.
            int height = mNoteList == null || mNoteList.size() <= 4 ? DisplayUtil.dip2px(mContext, 100)
                    : DisplayUtil.dip2px(mContext, 160);
            int w = DisplayUtil.getScreenW(mContext);
            mNoteBlurImg.setLayoutParams(getViewLayoutParams(height));
            // The blurred backdrop is taken from the dial's drawing cache; releaseBitmap destroys
            // that cache when the popup closes.
            clockBar.buildDrawingCache();
            noteBitmap = buildBlurBmp(clockBar.getDrawingCache(), height, w);
            mNoteBlurImg.setBackgroundDrawable(new BitmapDrawable(getResources(), noteBitmap));
        }
        // The shade and paging lock apply even when the popup was already visible.
        showVeil();
    }

    /**
     * Locks host paging and shows the full-screen shade; dissmissVeil undoes both.
     */
    void showVeil() {
        if (mScrollableCallBack != null) {
            mScrollableCallBack.controlVpSlip(false);
        }
        if (yinyingBg != null && yinyingBg.getVisibility() != View.VISIBLE) {
            yinyingBg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭底部自定义弹窗
     */
    public void dismissPop() {
        // Frees the blurred bitmap only when the popup was actually open, then always hides the
        // wheel and the shade.
        if (noteLayout != null && noteLayout.getVisibility() != View.GONE) {
            if (clockBar != null) {
                clockBar.setTouchAble(true);
            }
            noteLayout.setVisibility(View.GONE);
            releaseBitmap();
        }
        if (mWheelLy.getVisibility() == View.VISIBLE) {
            mWheelLy.setVisibility(View.GONE);
        }
        dissmissVeil();
    }

    /**
     * 隐藏背景阴影
     */
    void dissmissVeil() {
        // Hides the title, unlocks paging and hides the shade; it does not touch the guide
        // overlays.
        if (mShowCallback != null) {
            mShowCallback.showTitle(false);
        }
        if (mScrollableCallBack != null) {
            mScrollableCallBack.controlVpSlip(true);
        }
        if (yinyingBg != null && yinyingBg.getVisibility() != View.GONE) {
            yinyingBg.setVisibility(View.GONE);
        }
    }

    private LayoutParams getViewLayoutParams(int height) {
        // This is noteLayout's own params object (cast as RelativeLayout params), so setting its
        // height also resizes the popup that shares it.
        LayoutParams params = (LayoutParams) noteLayout.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = height;
        return params;
    }

    private Bitmap buildBlurBmp(Bitmap bitmap, int height, int w) {
        // Crops the bottom strip of the dial snapshot, full screen width and the popup height, and
        // blurs it with radius 20. The snapshot must be at least that tall and that wide.
        bitmap = Bitmap.createBitmap(bitmap, 0, clockBar.getHeight() - height,
                w, height);
        return Blur.fastblur(mContext, bitmap, 20);
    }

    private void releaseBitmap() {
        // Frees the dial snapshot and the blurred bitmap, and removes the image background, so the
        // next showPop builds fresh ones.
        clockBar.destroyDrawingCache();
        if (noteBitmap != null) {
            noteBitmap.recycle();
        }
        noteBitmap = null;
        mNoteBlurImg.setBackgroundDrawable(null);
    }


    public void setTitleShowCallback(TitleShowCallback titleShowCallback) {
        mShowCallback = titleShowCallback;
    }

    public void setScrollableCallback(ScrollableCallBack scrollableCallBack) {
        // The field is only replaced when a different callback instance is passed.
        if (mScrollableCallBack != scrollableCallBack) {
            mScrollableCallBack = scrollableCallBack;
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Unbinds again in case onPause did not; a failure because the service is already
            // unbound is ignored.
            mContext.unbindService(conn);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Called by the host when its title overlay is tapped; closes the guide if shown, then the
     * popup.
     */
    public void titileVeilClicked() {
        if (mBottomVeil.getVisibility() == View.VISIBLE) {
            dissmissIndicate();
        }
        dismissPop();
    }

    CircularSeekBar.OnViewClickListerer mOnViewClickLister = new CircularSeekBar.OnViewClickListerer() {

        @Override
        public void onViewClickListener() {
            // Tapping the dial opens the wheel preset to the current value. For example, 150 s
            // sets 2 minutes and 30 seconds.
            mWheelLy.setVisibility(View.VISIBLE);
            showVeil();
            mWheelManager.setwv_year(curCircleProgress / 60); //设置分钟
            mWheelManager.setwv_month(curCircleProgress % 60); // 秒
        }
    };


    /**
     * Given to the dial in showIndicate so the dial can close the guide itself.
     */
    CircularSeekBar.IndicateContorl mIndicateContorl = new CircularSeekBar.IndicateContorl() {

        @Override
        public void dismissIndicate() {
            dissmissIndicate();
        }

    };

    CircularSeekBar.AnimFinshedListener mAnimFinshedListener = new CircularSeekBar.AnimFinshedListener() {
        @Override
        public void onAnimFinshed() {
            // Once the dial's intro animation ends, it starts its twinkle effect.
            clockBar.startTwinkle();
        }
    };


    /**
     * 计时服务连接
     */
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on the service returning its OrderBinder in the same process.
            // Registering the callback here lets the service push updates once bound.
            binder = (TimepieceService2.OrderBinder) service;
            binder.setUpdataUICallback(callback);
        }
    };

    /**
     * 接收service返回的倒计时数据,交给Handler更新界面
     */
    private UpdataUICallback callback = new UpdataUICallback() {

        @Override
        public void updataUI(int times) {
            // The service reports tenths of a second; multiplying by 100 gives milliseconds. The
            // update is posted to the handler so the view work runs on the handler's looper
            // thread.
            Message msg = handler.obtainMessage();
            msg.obj = times * 100;
            msg.what = MSG_INCREAT_TIMEPIECE;
            handler.sendMessage(msg);
        }

        @Override
        public void timeUp() {
            // Time-up stops and resets the page directly rather than through the handler message.
            stopMeter();
        }
    };


    /**
     * The service uses this contract to push the remaining time in tenths of a second and to
     * signal the end of the countdown.
     */
    public interface UpdataUICallback {
        public void updataUI(int times);

        public void timeUp();
    }

    /**
     * Created with the thread that constructs the fragment, so messages are handled on that
     * thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_INCREAT_TIMEPIECE:
                    // Milliseconds to whole seconds. For example, 58760 gives 58, shown on both
                    // the dial and the center text.
                    curCircleProgress = ((Integer) msg.obj) / 1000;
                    setClockProgress(curCircleProgress);
                    clockBar.setCenterText(ClockTimeUtil.tranferProgressTommss(curCircleProgress));
                    clockBar.postInvalidate();
                    break;
                case MSG_TIME_UP:
                    stopMeter();
                    break;
            }
        }
    };


    WheelView.ScrollCallback mScrollCallback = new WheelView.ScrollCallback() {

        @Override
        public void scrollingFinish() {
        }
    };


    /**
     * Back handling in priority order: leave edit mode, then close the popup, then close the
     * guide. It returns false when one of these consumed the press and true when the host should
     * handle it.
     */
    public boolean onKeyDown() {
        if (curState == STATE_COMPILE) {  // 正在输入中，回到首页
            setCurPageState(STATE_NORMAL);
            initCircleShow();
        } else if (noteLayout != null && noteLayout.getVisibility() == View.VISIBLE) {// 笔记弹窗展示
            dismissPop();
        } else if (mBottomVeil != null && mBottomVeil.getVisibility() == View.VISIBLE) {
            titileVeilClicked();
        } else {
            return true;
        }
        return false;
    }

    public void showIndicate() {
        if (clockBar == null)
            return;
        // Once the guide has been seen (global flag), only the dial animation runs. Otherwise the
        // guide is set up, and its overlays appear after the next dial draw.
        if (ClockGlobal.mIsShowIndicate || clockBar == null) {
            clockBar.startAnmi();
        } else {
            UMPostUtils.INSTANCE.onEvent(getContext(), decodeString(99, 113, -28715));
            clockBar.setIndicateContorl(mIndicateContorl);
            clockBar.setIsShowIndicate(true);
            clockBar.setIndicateTopText(getString(R.string.indicate_txt_1));
            clockBar.setIndicateBottomText(getString(R.string.indicate_txt_timepiece));
            isShowVeil = true;
        }

    }

    /**
     * Hides the guide and its overlays, starts the dial animation, and records in preferences and
     * in the global flag that the guide was shown, so showIndicate skips it next time.
     */
    private void dissmissIndicate() {
        //隐藏引导页
        clockBar.setIsShowIndicate(false);
        if (mShowCallback != null)
            mShowCallback.showTitle(false);
        if (mScrollableCallBack != null) {
            mScrollableCallBack.controlVpSlip(true);
        }
        mAboveBarVeil.setVisibility(View.GONE);
        mBottomVeil.setVisibility(View.GONE);
        clockBar.startAnmi();
        SharedPreferenceCfg.setIsFirstTimepiece(mContext, true);
        ClockGlobal.mIsShowIndicate = true;
    }

    /**
     * 从ENCODED_STRINGS的[start, end)区间异或key解出字符串
     */
    private static String decodeString(int start, int end, int key) {
        // Each char is the short at the same offset from start, XORed with key, and keeps the low
        // 16 bits. The result has end minus start characters.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED_STRINGS[start + i] ^ key);
        }
        return new String(chars);
    }

}
