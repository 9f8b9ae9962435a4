/*
 * Shows the alarm as a full-screen system overlay built from the clock_alert_show layout, whose
 * PullDoorView reports a dismissal through a listener. Construction inflates and binds the views;
 * show adds the window or, without an alarm bean, starts ClockService instead. The door's dismiss
 * callback and the AutoCloseClockManager countdown both go through alarmFinish, which runs
 * closeAlarm and then dissmissFloatView. The snooze button calls remindLater and dissmissFloatView
 * directly. All literal strings come from decodeString, which XORs slices of encodedChars with a
 * per-call key.
 */
package com.zenvivel.dtclock.alarm_dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.service.ClockService;
import com.zenvivel.dtclock.utils.LiTimeUtils;
import com.zenvivel.dtclock.utils.filelog.LogUtil;
import com.zenvivel.dtclock.view.PullDoorView;
import com.zenvivel.umlibrary.UMPostUtils;

/**
 * 文件说明：温暖主题
 */
public class ThemeWarmthFloatView extends BaseThemFloatView implements AutoCloseClockManager.OnAutoCloseClockListener {
    private WindowManager mWindowManager = null;
    private View mFloatView = null;
    private PullDoorView mDoorView;
    private TextView mClockNameTxt;
    private Button mLatterBtn;

    private TextView mClockTimeTxt;

    private ImageView mUpImg;
    private AutoCloseClockManager mAutoCloseClockManager;
    private Context mContext;


    public ThemeWarmthFloatView(Context context, int clockId) {
        super(context, clockId);
        mContext = context;
        // Both setup steps share one try. A failure is logged as its message, plus the class name
        // and line number of the top stack frame, and leaves the object built with whatever fields
        // were already set.
        try {
            initData();
            initView();
        } catch (Exception e) {
            StackTraceElement stackTraceElement = e.getStackTrace()[0];
            LogUtil.saveLog(decodeString(0,12,3242) + e.getMessage());
            LogUtil.saveLog(decodeString(12,16,7289) + stackTraceElement.getClassName());
            LogUtil.saveLog(decodeString(16,21,8270) + stackTraceElement.getLineNumber());
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {

    }


    /**
     * 初始化界面
     */

    public void initView() {
        // Inflated without a parent, because the window manager becomes the parent in show.
        mFloatView = LayoutInflater.from(mContext).inflate(R.layout.clock_alert_show, null);
        mWindowManager = (WindowManager) mContext.getSystemService(decodeString(84,90,39));
        // Views are bound only when a bean exists. Otherwise every view field and
        // mAutoCloseClockManager stay null, and show takes its service path.
        if (mBean != null) {
            mDoorView = (PullDoorView) mFloatView.findViewById(R.id.pull_door);
            mClockNameTxt = (TextView) mFloatView.findViewById(R.id.clock_name_txt);
            mLatterBtn = (Button) mFloatView.findViewById(R.id.latter_btn);
            mClockTimeTxt = (TextView) mFloatView.findViewById(R.id.clock_time_txt);
            mUpImg = (ImageView) mFloatView.findViewById(R.id.up_show_img);

            mLatterBtn.setAlpha(0.3f);

            String time = LiTimeUtils.formateTo24Hour(System.currentTimeMillis());
            mClockTimeTxt.setText(time);
            // Greeting resource, then a one-character separator decoded from index 90, then the
            // alarm's name.
            mClockNameTxt.setText(mContext.getString(R.string.hellow_clock) + decodeString(90,91,987) + mBean.clockName);
            mLatterBtn.setText(mContext.getString(R.string.latter_btn_txt, mBean.interval));


            Animation disRightAnimation = AnimationUtils.loadAnimation(mContext, R.anim.indicate_up_anim);

            mUpImg.startAnimation(disRightAnimation);
            mLatterBtn.setOnClickListener(view -> {
                remindLater(mBean);
                dissmissFloatView();
            });
            // Door dismissal ends the alarm the same way the countdown does.
            mDoorView.setOnDismissListener(() -> {
                alarmFinish();

            });

            mAutoCloseClockManager = new AutoCloseClockManager(mContext);
            mAutoCloseClockManager.setOnAutoCloseClockListener(this);

        }

    }


    @Override
    public void OnAutoCloseClockListener() {
        //倒计时结束调用
        alarmFinish();
    }

    /**
     * 每个主题的闹钟关闭时应该执行的方法
     */
    public void alarmFinish() {

        //停止铃声
        closeAlarm();

        // closeAlarm has already run by this point, so the ringing is handled even if removal
        // fails, because dissmissFloatView only logs its errors.
        dissmissFloatView();
    }


    /**
     * 移除闹钟悬浮界面
     */
    public void dissmissFloatView() {
        // Cancelling comes before removeView, so the countdown is stopped even when removal throws
        // for a view that isn't attached.
        try {
            LogUtil.saveLog(decodeString(21,48,12292));
            mAutoCloseClockManager.cancelAutoClockClockMsg();
            mWindowManager.removeView(mFloatView);
            LogUtil.saveLog(decodeString(48,63,817));
        } catch (Exception e) {
            StackTraceElement stackTraceElement = e.getStackTrace()[0];
            LogUtil.saveLog(decodeString(63,75,15739) + e.getMessage());
            LogUtil.saveLog(decodeString(75,79,13325) + stackTraceElement.getClassName());
            LogUtil.saveLog(decodeString(79,84,13610) + stackTraceElement.getLineNumber());
        }
    }

    /**
     * 显示闹钟
     */
    public void show() {
        // A missing bean means nothing to display, so ClockService is started with a boolean extra
        // set to true.
        if (mBean == null) {
            LogUtil.saveLog(decodeString(91,109,-15590));
            Intent serviceInnt = new Intent(mContext, ClockService.class);
            serviceInnt.putExtra(decodeString(109,123,-8275), true);
            mContext.startService(serviceInnt);
        } else {

            // Statistics are sent only on the path that really adds the window.
            UMPostUtils.INSTANCE.onEvent(mContext, decodeString(123,134,-9603));
            everyDayReportActivated();
            reportNoRing();
            WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
            /**
             * 以下都是WindowManager.LayoutParams的相关属性
             * 具体用途请参考SDK文档
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26 and later require TYPE_APPLICATION_OVERLAY, and earlier releases use
                // TYPE_PHONE. Both need the draw-over-other-apps permission, or addView throws.
                wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;//8.0新特性
            } else {
                wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            wmParams.height = ViewGroup.LayoutParams.MATCH_PARENT;//-1
            // Full-screen and laid out over the whole screen, including the status bar area.
            wmParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            // The system bars are hidden while the alarm is shown.
            wmParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            // These log entries bracket addView, so a missing second entry marks a failed add.
            LogUtil.saveLog(decodeString(134,147,-9498));
            mWindowManager.addView(mFloatView, wmParams);//显示窗口
            LogUtil.saveLog(decodeString(147,155,-15955));
        }

    }


    private static short[] encodedChars = {27654,25028,30269,21395,23888,21915,-32369,3216,
            21416,21138,17227,27845,17275,16961,24578,-7325,32588,32374,
            -22526,17726,-8364,12386,12392,12395,12389,12400,12402,12397,
            12385,12403,12324,12406,12385,12393,12395,12402,12385,12370,
            12397,12385,12403,12324,12390,12385,12386,12395,12406,12385,
            855,861,862,848,837,839,856,852,838,785,
            850,861,862,834,852,24023,20501,18412,27656,-22378,
            25674,-20386,15681,25209,25411,29338,23828,27407,27189,18550,
            -13545,27176,27410,-17050,20570,-13776,80,78,73,67,
            72,80,1015,-15496,-15489,-15493,-15500,-15558,-29408,-18080,
            21793,-22408,-15558,-24195,19286,-15511,-15502,-15499,-15507,-15566,
            -15565,-8226,-8231,-8244,-8225,-8231,-8206,-8245,-8225,-8254,
            -8256,-8206,-8244,-8227,-8227,-9713,-9708,-9709,-9702,-9694,
            -9709,-9720,-9712,-9697,-9704,-9713,-19249,-17296,-9530,20255,
            20005,-9530,-9593,-9598,-9598,-9552,-9585,-9597,-9583,-20604,
            -22725,-15987,21588,21870,-15987,-25096,-18281};

    /**
     * XORs encodedChars from iBegin up to iEnd, exclusive, with iKey, narrowing each result to a
     * char. The slices used in this class run back to back from 0 to 155, the full length of the
     * table, and an iEnd below iBegin throws NegativeArraySizeException.
     */
    private static String decodeString(int iBegin, int iEnd, int iKey) {
        char[] chars = new char[iEnd - iBegin];

        for (int x = 0; x < (iEnd - iBegin); x++) {
            chars[x] = (char) (encodedChars[iBegin + x] ^ iKey);
        }

        return new String(chars);
    }

}
