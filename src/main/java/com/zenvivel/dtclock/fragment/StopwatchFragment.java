/*
 * Runs a stopwatch screen. Clicks in onClick only post messages, and a Handler on the thread that
 * built the fragment changes all timing state and views. cur_state is 0 when idle, 2 when running
 * and 1 when paused, and onClick picks its message from it. Elapsed time is wall-clock time minus
 * startTime, in tenths of a second, redrawn by an MSG_INCREASE message that reposts itself every
 * 100 ms. Laps are put at the front of mDataList and shown through MeterAdapter.
 */
package com.zenvivel.dtclock.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.DTapps;
import com.zenvivel.dtclock.adapter.MeterAdapter;
import com.zenvivel.dtclock.bean.MeterBean;
import com.zenvivel.dtclock.constant.ClockGlobal;
import com.zenvivel.dtclock.utils.ClockTimeUtil;
import com.zenvivel.dtclock.view.AutofitTextView;
import com.zenvivel.umlibrary.UMPostUtils;

import java.util.ArrayList;

public class StopwatchFragment extends Fragment implements OnClickListener {

    private static final int INTERVAL_TIME = 100;

    private static final int MSG_START = 1;

    private static final int MSG_STOP = 2;

    private static final int MSG_PAUSE = 3;

    private static final int MSG_RESTART = 4;

    private static final int MSG_METER = 5;

    private static final int MSG_INCREASE = 6;

    private int curScale = 0;

    /**
     * 0 idle, 2 running, 1 paused; set only in the handler, read by onClick.
     */
    private int cur_state = 0;

    private ListView mMeterList;

    private Button mStartBtn, mStopBtn, mMeterBtn;

    private LinearLayout twoBtnLy;

    private ArrayList<MeterBean> mDataList;

    private MeterAdapter meterAdapter;

    private PowerManager.WakeLock mWakeLock;

    private AutofitTextView tiemText;

    /**
     * Elapsed tenths of a second as of the last MSG_INCREASE tick.
     */
    private int curTime;

    private LayoutInflater mInflater;

    private View mCuttingLine;

    private Activity activity;
    private Context mContext;
    private static short[] encodedChars = new short[]{
            -18390, -18419, -18410, -18423, -18418, -18408, -18419, -18406, -18415, -18394,
            -18406, -18411, -18416, -18406, -18414, -18394, -18422, -18419, -18408, -18421,
            -18419, -24921, -24918, -24901
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the overridden getContext, which falls back to DTapps.getInstance() when no
        // activity is attached.
        mContext = getContext();

        mInflater = LayoutInflater.from(mContext);
        mDataList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Drops the pending MSG_INCREASE so the tick loop stops and no longer touches views after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and no parent; the passed inflater and
        // container are not used.
        View view = mInflater.inflate(R.layout.fragment_stopwatch_layout, null);
        mStartBtn = view.findViewById(R.id.start_btn);
        mStopBtn = view.findViewById(R.id.stop_btn);
        mMeterBtn = view.findViewById(R.id.meter_btn);
        mMeterBtn.setText(mContext.getString(R.string.count));
        twoBtnLy = view.findViewById(R.id.two_btn_ly);
        mMeterList = view.findViewById(R.id.meter_list);
        tiemText = view.findViewById(R.id.time_text);
        mCuttingLine = view.findViewById(R.id.cutting_line);
        if (ClockGlobal.sTextFace != null) {
            tiemText.setTypeface(ClockGlobal.sTextFace);
        } else {
            tiemText.setTypeface(Typeface.SERIF);
        }

        meterAdapter = new MeterAdapter(mContext);

        mMeterList.setAdapter(meterAdapter);
        mStartBtn.setOnClickListener(this);
        mStopBtn.setOnClickListener(this);
        mMeterBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public Context getContext() {
        // As a side effect, caches the current activity (possibly null) in the activity field.
        FragmentActivity context = getActivity();
        activity = context;
        // Fall back to the application context when detached
        if (context == null) {
            return DTapps.getInstance();
        }
        return context;
    }

    /**
     * While running, the instant timing is measured from, shifted to cover pauses; while paused,
     * the elapsed milliseconds so far.
     */
    private long startTime = 0;

    private Handler handler = new Handler() {
        private final short[] handlerEncodedChars = new short[]{
                25361, 25367, 25373, 25367, 25367, 25353, 25367
        };

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Timing starts now and the first redraw comes after INTERVAL_TIME.
                case MSG_START:
                    keepWakeup();
                    cur_state = 2;
                    startTime = System.currentTimeMillis();
                    handler.sendEmptyMessageDelayed(MSG_INCREASE, INTERVAL_TIME);
                    mStopBtn.setBackgroundResource(R.drawable.add_clock_btn);
                    mMeterBtn.setText(mContext.getString(R.string.count));
                    mStopBtn.setText(mContext.getString(R.string.pause));
                    twoBtnLy.setVisibility(View.VISIBLE);
                    mStartBtn.setVisibility(View.GONE);

                    break;
                // Clears the timer, laps and display back to the idle state.
                case MSG_STOP:
                    startTime = 0;
                    handler.removeMessages(MSG_INCREASE);
                    twoBtnLy.setVisibility(View.GONE);
                    mCuttingLine.setVisibility(View.GONE);
                    mStartBtn.setVisibility(View.VISIBLE);
                    cur_state = 0;
                    curTime = 0;
                    tiemText.setText(ClockTimeUtil.formateToMSEL(curTime));
                    mDataList.clear();
                    meterAdapter.updataChanged(mDataList);
                    releaseWakeup();
                    break;

                case MSG_PAUSE:
                    // Turns the start instant into elapsed time: started at 10,000 ms, paused at
                    // 15,000 gives 5,000.
                    startTime = System.currentTimeMillis() - startTime;
                    cur_state = 1;
                    handler.removeMessages(MSG_INCREASE);
                    releaseWakeup();
                    break;

                case MSG_RESTART:
                    // Turns elapsed time back into a start instant: resuming at 20,000 with 5,000
                    // stored gives 15,000, so the display carries on from 5 s.
                    startTime = System.currentTimeMillis() - startTime;
                    keepWakeup();
                    cur_state = 2;
                    handler.sendEmptyMessageDelayed(MSG_INCREASE, INTERVAL_TIME);
                    break;

                case MSG_METER:
                    if (mCuttingLine.getVisibility() == View.GONE) {
                        mCuttingLine.setVisibility(View.VISIBLE);
                    }
                    // getMeterBean runs before the add, so index 0 still holds the previous lap.
                    mDataList.add(0, getMeterBean(curTime));
                    meterAdapter.updataChanged(mDataList);
                    break;

                case MSG_INCREASE:
                    // Milliseconds to tenths, rounded down: 12,345 ms gives 123.
                    curTime = (int) ((System.currentTimeMillis() - startTime) / 100);
                    // 36000 tenths is one hour, where ticking stops and a fixed text is shown.
                    // cur_state stays 2, so the next stop-button click sends MSG_PAUSE.
                    if (curTime >= 36000) {
                        handler.removeMessages(MSG_INCREASE);
                        tiemText.setText(decodeString(0, 7, 25383));
                        mStopBtn.setBackgroundResource(R.drawable.add_clock_btn);
                        mStopBtn.setText(mContext.getString(R.string.restart));
                        mMeterBtn.setText(mContext.getString(R.string.reset));
                        releaseWakeup();
                    } else {
                        // Reschedules before drawing so the 100 ms cadence does not wait on the
                        // text update.
                        handler.sendEmptyMessageDelayed(MSG_INCREASE, INTERVAL_TIME);
                        tiemText.setText(ClockTimeUtil.formateToMSEL(curTime));
                    }

                    break;

                default:
                    break;
            }
        }

        // Same XOR scheme as the outer decodeString, but over this handler's own table.
        private String decodeString(int i, int j, int k) {
            char[] cArr = new char[(j - i)];
            for (int i2 = 0; i2 < j - i; i2++) {
                cArr[i2] = (char) (handlerEncodedChars[i + i2] ^ k);
            }
            return new String(cArr);
        }
    };

    /**
     * Numbers laps from 1 and measures each interval from the previous lap. Example: laps at 50
     * then 80 tenths give an interval of 30 tenths for lap 2.
     */
    public MeterBean getMeterBean(int curTime) {
        MeterBean bean = new MeterBean();
        bean.id = mDataList.size() + 1;
        bean.timeStr = ClockTimeUtil.formateToMSEL(curTime);
        bean.time = curTime;
        if (bean.id == 1) {
            bean.intervalStr = bean.timeStr;
        } else {
            bean.intervalStr = ClockTimeUtil.formateToMSEL(curTime - mDataList.get(0).time);
        }
        return bean;
    }

    private void keepWakeup() {
    }

    private void releaseWakeup() {
    }

    /**
     * Labels change here at once while the handler acts later. stop_btn pauses when running and
     * resumes when paused; meter_btn records a lap when running and resets when paused. Both
     * buttons are ignored when idle.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start_btn) {
            // Sends an analytics event through UMPostUtils before the stopwatch starts.
            UMPostUtils.INSTANCE.onEvent(this.getContext(), decodeString(0, 21, -18311));
            handler.sendEmptyMessage(MSG_START);
        } else if (id == R.id.stop_btn) {
            if (cur_state == 2) {
                handler.sendEmptyMessage(MSG_PAUSE);
                mStopBtn.setText(mContext.getString(R.string.restart));
                mMeterBtn.setText(mContext.getString(R.string.reset));
            } else if (cur_state == 1) {
                handler.sendEmptyMessage(MSG_RESTART);
                mStopBtn.setText(mContext.getString(R.string.pause));
                mMeterBtn.setText(mContext.getString(R.string.count));
            }
        } else if (id == R.id.meter_btn) {
            if (cur_state == 2) {
                UMPostUtils.INSTANCE.onEvent(this.getContext(), decodeString(21, 24, -24885));
                handler.sendEmptyMessage(MSG_METER);
            } else if (cur_state == 1) {
                handler.sendEmptyMessage(MSG_STOP);
            }
        }
    }

    /**
     * XORs each short in [i, j) of encodedChars with k; the range must lie inside the table.
     */
    private static String decodeString(int i, int j, int k) {
        char[] cArr = new char[(j - i)];
        for (int i2 = 0; i2 < j - i; i2++) {
            cArr[i2] = (char) (encodedChars[i + i2] ^ k);
        }
        return new String(cArr);
    }
}
