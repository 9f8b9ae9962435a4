/*
 * Shows the same alarm layout as TastefulThemeActivity, but as a full-screen system overlay window
 * added through WindowManager rather than as an activity. The constructor inflates and fills the
 * view; show then either adds the window or, when the alarm bean is missing, starts ClockService
 * instead. The alarm ends in one of three ways: a right swipe on the root layout detected in
 * onTouch, the AutoCloseClockManager countdown, or the snooze button. The first two go through
 * alarmFinish, and all three end in dissmissFloatView, which cancels the countdown and removes the
 * window. Strings come from decodeString, an XOR over slices of encodedChars.
 */
package com.zenvivel.dtclock.alarm_dialog;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.service.ClockService;
import com.zenvivel.dtclock.utils.ImageUtil;
import com.zenvivel.dtclock.utils.LiTimeUtils;
import com.zenvivel.dtclock.utils.filelog.LogUtil;
import com.zenvivel.umlibrary.UMPostUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 文件说明：典雅主题
 */
public class ThemeGraceFloatView extends BaseThemFloatView implements AutoCloseClockManager.OnAutoCloseClockListener, View.OnTouchListener {

    private WindowManager mWindowManager = null;
    private View mFloatView = null;
    private ImageView mCDImg;
    private TextView mClockTimeTxt;
    private TextView mClockNameTxt;
    private Button mLaterBtn;
    /**
     * 允许滑动的最小距离
     */
    private static final int XDISTANCE_MIN = 50;
    private static final int YDISTANCE_MIN = 100;
    /**
     * 手指在X轴上横向滑动的距离
     */
    private float xDown;
    private float xMove;
    /**
     * 手指在Y轴上纵向滑动的距离
     */
    private float yDown;
    private float yMove;

    /**
     * Upper bound on vertical speed in pixels per second, as measured by getScrollVelocity; a
     * swipe moving vertically at this speed or faster does not dismiss.
     */
    private static final int YSPEED_MIN = 1000;
    private AutoCloseClockManager mAutoCloseClockManager;
    private ImageView mToRightImg;
    private TextView mSlidIndicatorTxt;
    private RelativeLayout rootLayout;

    /**
     * Created lazily on the first touch event and recycled on ACTION_UP, so it is null between
     * gestures.
     */
    private VelocityTracker mVelocityTracker;
    private Context mApplicationContext;


    public ThemeGraceFloatView(Context context, int clockId) {
        super(context, clockId);
        mApplicationContext = context;
        initData();
        // A failure while inflating or binding views only prints the stack trace. The object is
        // still constructed, possibly with null view fields.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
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
        // Inflated without a parent, because the window manager becomes its parent when show adds
        // it.
        mFloatView = LayoutInflater.from(mApplicationContext).inflate(R.layout.activity_tasteful_theme, null);
        // The name handed to getSystemService is decoded from encodedChars indices 102 to 107.
        mWindowManager = (WindowManager) mApplicationContext.getSystemService(decodeString(102,108,2901));
        UMPostUtils.INSTANCE.onEvent(mApplicationContext, decodeString(108,126,6406));
        //闹铃信息不为null，显示闹铃信息
        if (mBean != null) {
            mCDImg = (ImageView) mFloatView.findViewById(R.id.cd_card);
            mCDImg.setImageResource(R.drawable.default_cd);

            mClockTimeTxt = (TextView) mFloatView.findViewById(R.id.clock_time_txt);
            mClockNameTxt = (TextView) mFloatView.findViewById(R.id.clock_name_txt);
            mLaterBtn = (Button) mFloatView.findViewById(R.id.latter_btn);
            mLaterBtn.setAlpha(0.3f);
            mSlidIndicatorTxt = (TextView) mFloatView.findViewById(R.id.up_show_txt);
            rootLayout = (RelativeLayout) mFloatView.findViewById(R.id.bg_ry);
            Animation anim = AnimationUtils.loadAnimation(mApplicationContext, R.anim.cd_rotate);
            mCDImg.startAnimation(anim);
            String time = LiTimeUtils.formateTo24Hour(System.currentTimeMillis());
            mClockTimeTxt.setText(time);
            // Greeting resource, then a one-character separator decoded from index 126, then the
            // alarm's name.
            mClockNameTxt.setText(mApplicationContext.getString(R.string.hellow_clock) + decodeString(126,127,1687) + mBean.clockName);
            mLaterBtn.setText(mApplicationContext.getString(R.string.latter_btn_txt, mBean.interval));
            mToRightImg = (ImageView) mFloatView.findViewById(R.id.slid_to_right_img);
            Animation toRightAnimation = AnimationUtils.loadAnimation(mApplicationContext, R.anim.indicate_right_anim);
            mToRightImg.startAnimation(toRightAnimation);
            // Snooze hands the bean to remindLater and then takes the overlay down, which also
            // cancels the auto-close countdown.
            mLaterBtn.setOnClickListener(view -> {
                remindLater(mBean);
                dissmissFloatView();
            });

            // Touches anywhere on the root layout reach onTouch, which looks for the dismissal
            // swipe.
            rootLayout.setOnTouchListener(this);

            // Created only when mBean is present, so the field stays null otherwise.
            mAutoCloseClockManager = new AutoCloseClockManager(mApplicationContext);
            mAutoCloseClockManager.setOnAutoCloseClockListener(this);
        }

    }

    /**
     * 移除闹钟悬浮界面
     */
    public void dissmissFloatView() {
        // The countdown is cancelled before the window is removed, so the timer is stopped even if
        // removeView then throws, for instance for a view that was never added or is already gone.
        try {

            LogUtil.saveLog(decodeString(39,66,9584));
            mAutoCloseClockManager.cancelAutoClockClockMsg();
            mWindowManager.removeView(mFloatView);
            LogUtil.saveLog(decodeString(66,81,12631));
        } catch (Exception e) {
            // Any failure is logged as its message, plus the class name and line number of the top
            // stack frame.
            StackTraceElement stackTraceElement = e.getStackTrace()[0];
            LogUtil.saveLog(decodeString(81,93,1653) + e.getMessage());
            LogUtil.saveLog(decodeString(93,97,13476) + stackTraceElement.getClassName());
            LogUtil.saveLog(decodeString(97,102,11292) + stackTraceElement.getLineNumber());
        }
    }

    /**
     * 显示闹钟
     */
    public void show() {
        // Without a bean there is nothing to display, so ClockService is started with a boolean
        // extra set to true instead of a window being added.
        if (mBean == null) {
            LogUtil.saveLog(decodeString(127,145,-9921));
            Intent serviceInnt = new Intent(mApplicationContext, ClockService.class);
            serviceInnt.putExtra(decodeString(145,159,-13129), true);
            mApplicationContext.startService(serviceInnt);
        } else {

            // Statistics are reported only on the path that really shows the window.
            UMPostUtils.INSTANCE.onEvent(mApplicationContext, decodeString(159,170,-1222));
            everyDayReportActivated();
            reportNoRing();
            WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
            /**
             * 以下都是WindowManager.LayoutParams的相关属性
             * 具体用途请参考SDK文档
             */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 on, overlay windows must use TYPE_APPLICATION_OVERLAY, and older
                // releases use TYPE_PHONE. Either way the app needs the draw-over-other-apps
                // permission, or addView throws.
                wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;//8.0新特性
            } else {
                wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            wmParams.height = ViewGroup.LayoutParams.MATCH_PARENT;//-1
            // Full-screen and laid out over the whole screen, including the status bar area.
            wmParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            // The system bars stay hidden.
            wmParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            // The log lines before and after addView bracket it, so a missing second entry in the
            // log marks a failed add.
            LogUtil.saveLog(decodeString(170,182,-14158));
            mWindowManager.addView(mFloatView, wmParams);//显示窗口
            LogUtil.saveLog(decodeString(182,189,-8854));
        }

    }

    /**
     * 获取专辑图片
     *
     * @param albumid
     * @return
     */
    private BitmapDrawable getCDImg(long albumid) {
        // Same lookup as the activity's version, but through this context's content resolver. A
        // missing file or any exception outside IOException falls back to default_cd.
        Uri uri = ContentUris.withAppendedId(Uri.parse(decodeString(0,39,-11352)), albumid);
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(mApplicationContext.getContentResolver(), uri);
            bitmap = ImageUtil.getCircleBitmap(bitmap);

        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_cd);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_cd);
        }
        return new BitmapDrawable(bitmap);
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
        dissmissFloatView();
    }

    /**
     * Time of the last swipe-triggered finish in milliseconds. It starts at 0, so the first
     * qualifying swipe always passes the 2-second check.
     */
    long lastTime = 0l;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event, DOWN and UP included, is added to the tracker before the switch, so the
        // velocity covers the whole gesture.
        createVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDown = event.getRawX();
                yDown = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                xMove = event.getRawX();
                yMove = event.getRawY();
                //滑动的距离
                int distanceX = (int) (xMove - xDown);
                int distanceY = (int) (yMove - yDown);
                //滑动的速度
                int ySpeed = getScrollVelocity();
                // Distances are measured from the DOWN point in raw screen coordinates. Example:
                // down at (100, 500) and a move to (180, 540) give distanceX 80 > 50 and distanceY
                // 40 inside ±100; with a vertical speed of 300 px/s the swipe dismisses.
                if (distanceX > XDISTANCE_MIN && distanceY < YDISTANCE_MIN && distanceY > -YDISTANCE_MIN && ySpeed < YSPEED_MIN) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // MOVE events keep arriving after the threshold is crossed, so this 2000 ms
                    // gap stops one swipe from calling alarmFinish again and again.
                    if (currentTimeMillis - lastTime > 2 * 1000) {
                        lastTime = currentTimeMillis;
                        alarmFinish();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        // Returns false, so the event is never marked as consumed here.
        return false;
    }

    /**
     * 创建VelocityTracker对象，并将触摸界面滑动的事件加入到VelocityTracker当中
     *
     * @param event
     */
    private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 回收VelocityTracker对象
     */
    private void recycleVelocityTracker() {
        // A tracker exists here, because createVelocityTracker ran for this same event before the
        // switch.
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    /**
     * 获取手指在界面上纵向滑动的速度
     *
     * @return 滑动速度，以每秒钟移动了多少像素值为单位
     */
    private int getScrollVelocity() {
        // A unit of 1000 gives pixels per second. Only the vertical component is kept, as an
        // absolute value, so upward and downward motion count alike.
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getYVelocity();
        return Math.abs(velocity);
    }

    private static short[] encodedChars = {-11317,-11321,-11322,-11300,-11315,-11322,-11300,-11374,-11385,-11385,
            -11323,-11315,-11316,-11327,-11319,-11385,-11315,-11312,-11300,-11315,
            -11302,-11322,-11319,-11324,-11385,-11319,-11299,-11316,-11327,-11321,
            -11385,-11319,-11324,-11318,-11299,-11323,-11319,-11302,-11300,9494,9500,
            9503,9489,9476,9478,9497,9493,9479,9552,9474,9493,9501,9503,
            9478,9493,9510,9497,9493,9479,9552,9490,9493,9494,9503,9474,
            9493,12593,12603,12600,12598,12579,12577,12606,12594,12576,12663,12596,
            12603,12600,12580,12594,26329,27419,31970,22278,-27752,24388,-29872,1615,
            22903,22605,18836,26138,27558,27292,18655,-13378,29470,29220,-23472,18796,
            -11514,2850,2876,2875,2865,2874,2850,6515,6517,6499,6489,6514,
            6510,6499,6507,6499,6489,6514,6503,6517,6514,6499,6496,6515,
            6506,1723,-9891,-9894,-9890,-9903,-9953,-26875,-23739,20228,-19875,-9953,
            -17576,20851,-9908,-9897,-9904,-9912,-9961,-9962,-13116,-13117,-13098,-13115,
            -13117,-13080,-13103,-13115,-13096,-13094,-13080,-13098,-13113,-13113,-1208,-1197,
            -1196,-1187,-1179,-1196,-1201,-1193,-1192,-1185,-1208,-30806,24183,23883,
            23597,-14190,-14125,-14122,-14122,-14108,-14117,-14121,-14139,-28046,19375,18579,
            18933,-8886,18579,18857};

    /**
     * Same scheme as the activity's decoder, over this class's own table. Each entry from iBegin
     * up to iEnd, exclusive, is XORed with iKey and narrowed to a char, so a call such as (126,
     * 127, …) yields one character.
     */
    private static String decodeString(int iBegin, int iEnd, int iKey) {
        char[] chars = new char[iEnd - iBegin];

        for (int x = 0; x < (iEnd - iBegin); x++) {
            chars[x] = (char) (encodedChars[iBegin + x] ^ iKey);
        }

        return new String(chars);
    }
}
