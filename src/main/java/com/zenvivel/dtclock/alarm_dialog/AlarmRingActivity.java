/*
 * Ring page shown while an alarm goes off. initView, which overrides the base class's hook,
 * receives the alarm, inflates the layout, fills in the greeting and alarm name, the current time
 * and the snooze label, and wires the two ways out: the snooze button calls the inherited
 * remindLater and the pull-door dismiss calls closeAlarm. An AutoCloseClockManager started there
 * calls closeAlarm through OnAutoCloseClockListener if neither way is taken. Both user exits and
 * onDestroy remove the queued auto-close message, so closeAlarm doesn't run a second time for an
 * alarm the user has already handled.
 */
package com.zenvivel.dtclock.alarm_dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.utils.LiTimeUtils;
import com.zenvivel.dtclock.view.PullDoorView;
import com.zenvivel.umlibrary.UMPostUtils;

/**
 * 闹铃响铃页
 */
public class AlarmRingActivity extends BaseThemActivity implements AutoCloseClockManager.OnAutoCloseClockListener{

    /**
     * Packed character data read only through decodeString, one start/end slice and key per text.
     */
    private static short[] encodedChars = {7655, 7649, 7671, 7629, 7654, 7674, 7671, 7679, 7671, 7629, 7653, 7667, 7648, 7679, 2026};
    private PullDoorView mDoorView;
    private TextView mClockNameTxt;
    private Button mLatterBtn;
    private ImageView mUpImg;
    private TextView mClockTimeTxt;
    private AutoCloseClockManager mAutoCloseClockManager;
    private Button btn_browers_news;
    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added ahead of super.onCreate, so the window already carries the flag when any
        // base-class setup runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        super.onCreate(savedInstanceState);
        context = this;

        everyDayReportActivated();

    }

    @Override
    protected void initView(Context context, ClockBean clockBean) {
        super.initView(context, clockBean);

        // The analytics event is sent before the null check, so it is recorded even when there is
        // no alarm and the page finishes at once.
        UMPostUtils.INSTANCE.onEvent(context, decodeString(0, 14, 7570));
        setContentView(R.layout.clock_alert_show);
        
        if (clockBean!=null){
            mDoorView = (PullDoorView) findViewById(R.id.pull_door);
            mLatterBtn = (Button) findViewById(R.id.latter_btn);
            // The snooze button is drawn at 30% opacity.
            mLatterBtn.setAlpha(0.3f);
            mClockNameTxt = (TextView) findViewById(R.id.clock_name_txt);

            mClockTimeTxt = (TextView) findViewById(R.id.clock_time_txt);
            mClockTimeTxt.setText(LiTimeUtils.formateTo24Hour(System.currentTimeMillis()));

            // The name line is a greeting string, a one-character separator from decodeString, and
            // then the alarm's name.
            mClockNameTxt.setText(context.getString(R.string.hellow_clock)+decodeString(14, 15, 1990)+clockBean.clockName);

            // The snooze label takes the alarm's interval as its format argument.
            mLatterBtn.setText(context.getString(R.string.latter_btn_txt, clockBean.interval));

            mUpImg = (ImageView)findViewById(R.id.up_show_img);

            Animation upAnimation = AnimationUtils.loadAnimation(context, R.anim.indicate_up_anim);

            //闪烁动画
            mUpImg.startAnimation(upAnimation);

            mLatterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //稍后提醒
                    remindLater(mBean);
                    // Removing the queued message stops the auto-close from later calling
                    // closeAlarm on an alarm that was just snoozed.
                    mAutoCloseClockManager.cancelAutoClockClockMsg();
                }
            });

            mDoorView.setOnDismissListener(new PullDoorView.OnDismissListener() {
                @Override
                public void OnDismiss() {
                    closeAlarm();
                    mAutoCloseClockManager.cancelAutoClockClockMsg();
                }
            });
            
            // Constructing the manager starts its 180000 ms countdown at once; the listener is
            // attached on the next line, long before that delay ends.
            mAutoCloseClockManager = new AutoCloseClockManager(this);
            mAutoCloseClockManager.setOnAutoCloseClockListener(this);
            
        }else {
            // With no alarm there is nothing to show, so the page closes.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    

    @Override
    public void OnAutoCloseClockListener() {
        // Reached when the auto-close delay ends with no user action; it closes the alarm exactly
        // as pulling the door does.
        closeAlarm();
    }

    @Override
    protected void onDestroy() {
        if (mAutoCloseClockManager!=null){
            // Drops any queued auto-close message, so it can't call closeAlarm after the page is
            // gone.
            mAutoCloseClockManager.cancelAutoClockClockMsg();
        }
        super.onDestroy();


    }

    private static String decodeString(int start, int end, int key) {
        char[] array = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            array[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(array);
    }
}
