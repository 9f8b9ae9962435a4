/*
 * Hosts the app's main screen: four fragment pages in a ViewPager, a bottom row of four tab
 * indicators, and a left SlidingMenu whose opening fades in a blurred snapshot of the content.
 * onCreate routes first-run and lock-screen launches, then builds views, wires fragment callbacks
 * and may show a rating dialog and a full-screen video. Page position is tracked in curPager,
 * curPage and lastPage, and back handling reads curPage to ask the matching fragment first. The
 * menu blur is made on a pool thread and applied on the UI thread. Every literal string, such as
 * event names, extras, colours and ids, comes from decode, which XORs a slice of a short table
 * with a key.
 */
package com.zenvivel.dtclock.activity;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import api.fullvideo.FullVideo_API_TT;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.DTapps;
import com.zenvivel.dtclock.adapter.VPFragmentAdapter;
import com.zenvivel.dtclock.alarm_dialog.HeadSetDialog;
import com.zenvivel.dtclock.constant.ClockGlobal;
import com.zenvivel.dtclock.constant.SharedPreferenceCfg;
import com.zenvivel.dtclock.fragment.ClockFragment;
import com.zenvivel.dtclock.fragment.StopwatchFragment;
import com.zenvivel.dtclock.fragment.TimeFragment;
import com.zenvivel.dtclock.fragment.TimePieceFragment;
import com.zenvivel.dtclock.guidePermission.Help2PermissionActivity;
import com.zenvivel.dtclock.guidePermission.Help3PermissionActivity;
import com.zenvivel.dtclock.guidePermission.PermissionUtils;
import com.zenvivel.dtclock.port.LockScreenMgr;
import com.zenvivel.dtclock.service.CheckAppTopTaskService;
import com.zenvivel.dtclock.subject.SubjectActivity;
import com.zenvivel.dtclock.thread.ThreadPool;
import com.zenvivel.dtclock.utils.APPPlayUtil;
import com.zenvivel.dtclock.utils.DisplayUtil;
import com.zenvivel.dtclock.utils.GlobalConfig;
import com.zenvivel.dtcommon.utils.NetWorkUtils;
import com.zenvivel.dtclock.utils.SharePreMgr;
import com.zenvivel.dtclock.utils.filelog.LogUtil;
import com.zenvivel.dtclock.view.Blur;
import com.zenvivel.dtclock.view.FilterView;
import com.zenvivel.dtclock.view.UnSlipViewPager;
import com.zenvivel.dtcommon.privacy.AgreementActivity;
import com.zenvivel.dtcommon.privacy.PraiseDialog;
import com.zenvivel.dtcommon.privacy.PrivacyPolicyActivity;
import com.zenvivel.dtcommon.utils.ChannelMgr;
import com.zenvivel.dtcommon.utils.PackageUtils;
import com.zenvivel.dtcommon.utils.TimeUtils;
import com.zenvivel.dtcommon.utils.Utils;
import com.zenvivel.toutiaolibrary.TT_FullVideo;
import com.zenvivel.umlibrary.UMPostUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nineoldandroids.view.ViewHelper;
import com.tools.permissions.library.DOPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for the tab indicators, the title veil and most menu entries; the
 * headset entry has its own listener. Its permission grant and deny callbacks are empty.
 */
public class MainActivity extends BasAct implements View.OnClickListener, DOPermissions.DOPermissionsCallbacks {

    public static final int USER_HELP_REQUEST_CODE = 10001;
    public static final int HONEY_REMIND_REQUEST_CODE = 10002;

    private static final int REQUEST_ENABLE = 1;
    /**
     * The limit, in milliseconds, between two back presses for the second one to exit;
     * doubleClickExitApp compares it with the gap between System.currentTimeMillis readings.
     */
    private static final int BACK_INTERVAL = 2000;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always falls outside BACK_INTERVAL and only shows the toast.
     */
    private long lastTime;

    private SlidingMenu menu;
    private TextView mSubjectTxt, mUpdateTxt, mFeedbackTxt, mVersionCodeTxt, mUserHelpTxt;
    private TextView mPermissionTxt;
    private TextView mRateUs;
    private TextView mPrivacyTxt;
    private TextView mXieyi;
    private TextView mOtherAPP;
    private LinearLayout indicate_time, indicate_clock, indicate_stopwatch, indicate_piece;
    private ImageView timeImg, clockImg, stopwatchImg, timePieceImg;
    private TextView timeText, clockText, stopwatchText, timePieceText;
    private UnSlipViewPager mVp;
    private VPFragmentAdapter mAdapter;
    private TimeFragment timeFragment;
    private ClockFragment clockFragment;
    private StopwatchFragment stopwatchFragment;
    private TimePieceFragment timePieceFragment;
    /**
     * Index order sets every page number used in this class: 0 clock, 1 time, 2 stopwatch, 3 time
     * piece.
     */
    private Fragment[] fragments;
    private RelativeLayout mMainRy;
    /**
     * Set by the menu's opened and closed listeners; exitAppWarm reads it so back closes an open
     * menu rather than counting toward exit.
     */
    private boolean isMenuOpened;
    private View titleScreen;
    /**
     * Last position seen by onPageSelected; it skips repeat indicator updates and gates title-veil
     * clicks to page 3.
     */
    private int curPager;
    /**
     * Page last passed to setIndicatorState; back handling and the scroll callback branch on it.
     */
    private int curPage;
    /**
     * Position from the previous onPageScrolled call, so showIndicate fires once each time the
     * scroll position changes to 3, not on every scroll frame.
     */
    private int lastPage;
    TextView headset_txt;
    /**
     * Decoded from the first 48 table entries when the activity is built; the static table is
     * filled at class load, before any instance field runs.
     */
    private String KUYIN = decode(0, 48, 5197);

    // Declared before the static fields below so it is set before they are decoded.
    private static short[] encodedStrings = new short[]{5157, 5177, 5177, 5181, 5182, 5239, 5218, 5218, 5156, 5183, 5156, 5155, 5162, 5219, 5161, 5156, 5172, 5183, 5156, 5155, 5162, 5219, 5166, 5166, 5218, 5163, 5183, 5156, 5160, 5155, 5161, 5218, 5242, 5240, 5237, 5236, 5242, 5242, 5237, 5246, 5160, 5166, 5247, 5164, 5160, 5236, 5237, 5237, 31389, -24406, -26444, -21934, -17039, -28194, -17029, -26534, -24400, -31324, -16912, -17011, -2291, -2295, -2281, -2294, -2275, -2282, -5040, -5039, -13385, -13378, -13378, -5151, -5141, -5144, -5146, -5133, -5160, -5129, -5144, -5129, -5160, -5132, -5133, -5146, -5133, -5134, -5132, 27264, 27290, 27287, 27286, 27281, 27282, 27265, 27308, 27264, 27286, 27271, 27308, 27280, 27295, 27290, 27280, 27288, -26014, -25999, -25999, -25999, -25999, -25999, -25999, -21865, -21885, -21774, -21885, -21774, -21885, -21774, -18613, -18602, -18606, -18598, -18611, -18583, -18602, -18598, -18616, -23146, -23151, -23158, -23147, -23117, -23156, -23168, -23150, -26523, -26518, -26519, -26523, -26515, -26544, -26513, -26525, -26511, -19631, -19620, -19631, -19646, -19619, -19610, -19623, -19627, -19641, -30828, -30834, -30802, -30827, -30830, -30838, -30795, -30820, -30831, -30821, -30802, -30835, -30831, -30820, -30834, -30827, -28221, -28221, -28224, -28224, -25485, -25496, -25489, -25481, -25528, -25503, -25492, -25498, -25527, -25490, -25484, -25499, -25486, -25503, -25501, -25484, -25495, -25489, -25490, -26844, -26823, -26835, -26821, -26839, -26843, -32116, -32128, -32127, -32121, -32124, -32115, -32126, -32127, -32127, -22981, -22985, -22990, -22989, -22986, -22986, -22988, -22982, -22986, -23037, -22993, -23001, -23008, -23025, -22995, -22982, -23001, -22984, -23001, -22982, -22985, 25083, 25072, 25085, 25083, 25075, 25031, 25086, 25076, 25081, 25087, 32015, 32004, 32009, 32015, 32007, 32051, 32024, 32013, 32031, 32007, 32051, 32024, 32003, 32028, 32051, 32013, 32015, 32024, 32005, 32026, 32005, 32024, 32021, 5412, 5412, 5415, 5415, 16122, 11166, 8005, 19592, -7845, -7854, -7853, -7863, -7858, -7918, -7853, -7864, -7856, -7841, -7848, -7857, -7917, -7863, -7863, -7845, -31559, -31567, -31614, -31564, -31565, -31570, -31575, -31556, -31567, -31567, -31614, -31566, -31562, -23025, -23033, -22988, -23038, -23035, -23016, -23009, -23030, -23033, -23033, -22988, -23032, -23030, -23035, -23035, -23026, -23033, -27492, -27500, -27481, -27503, -27498, -27509, -27508, -27495, -27500, -27500, -27481, -27490, -27495, -27503, -27500, -27491, -27492, -31190, -31225, -31218, -31214, -31741, -31736, -31726, -31741, -31724, -31687, -31726, -31730, -31741, -31733, -31741, -28423, -28470, -28449, -28466, -30318, -30311, -30325, -30316, -30263, -30306, -30317, -30332, -30301, -30305, -30320, -30315, -30305, -30313, -25938, -25939, -25939, -25940, -25942, -25943, -25941, -25949, -25858, -25858, -25858, -25976, -25863, -25862, -25858, -25882, -25941, -25945, -25947, -513, 5425, -12483, 1400, 26348, 26362, 26325, 26361, 26338, 26341, 26365, 31475, 31476, 31477, 31476, 31465, 19473, 19467, 19499, 19464, 19476, 19481, 19467, 19472, -570, -576, -554, -575, -532, -549, -554, -545, -573, -532, -575, -554, -574, -570, -554, -576, -569, -532, -560, -548, -553, -554, -532, -547, -558, -546, -554, -13367, -13371, -13369, -13436, -13362, -13371, -13346, -13371, -13371, -13370, -13351, -13436, -13367, -13370, -13371, -13367, -13375, -13436, -13365, -13367, -13367, -13371, -13345, -13372, -13346, -13436, -13346, -13357, -13350, -13361, -6235, -6240, -6219, -6240, -6242, -6219, -6240, -6237, -6227, -6236};
    private AccountManager mAccountManager;
    /**
     * Decoded from 30 entries (435 up to 465) when the class loads, after encodedStrings, which is
     * declared above it.
     */
    public static String ACCOUNT_TYPE = decode(435, 465, -13398);
    /**
     * Created with the activity on the main thread, so it is bound to the main looper;
     * doubleClickExitApp uses it to delay finish().
     */
    private Handler handler = new Handler();

    ContentResolver mResolver;
    /**
     * Decoded from the ten entries 465 up to 475 when the class loads.
     */
    public static String TABLE_PATH = decode(465, 475, -6207);

    /**
     * Read from the current intent by showHalfSplash; it keeps its last value when getIntent()
     * returns null.
     */
    private boolean isShowHalfSplash = false;
    /**
     * True only between onResume and onPause; the video is shown when its cache is ready only if
     * this is still true.
     */
    private boolean isActivityShow = false;
    /**
     * Set from a boolean extra on each new intent.
     */
    private boolean isSplash = false;

    /**
     * Order matters: the window flags come before setContentView, and the screen metrics are
     * stored in ClockGlobal before initViews creates the fragments. The praise check, daily report
     * and half splash run once the views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 适配沉浸式
        getWindow().setBackgroundDrawableResource(R.color.main_color);
        // The translucent status and navigation flags let the layout draw behind the system bars,
        // and the window background colour set just above fills what shows through.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        UMPostUtils.INSTANCE.onEvent(this, decode(388, 395, 26250));

        // A normal launch checks the first-use flag. A launch meant to open the time piece watch
        // skips that and starts the top-task service.
        if (!LockScreenMgr.isStartTimepieceWatch(getIntent())) {
            if (!SharedPreferenceCfg.getIsUsedApp(this)) {

                // Both activities are started from here; the permission guide is started second,
                // so it opens above GetupClockActivity.
                startActivity(new Intent(this, GetupClockActivity.class));

                startPermissionGuide();
            }
        } else {
            startCheckTaskTop();
        }

        ClockGlobal.screen_Height = DisplayUtil.getScreenH(this);
        ClockGlobal.screen_width = DisplayUtil.getScreenW(this);
        // Copies the stored first-time flag for the time piece page into a global that other code
        // reads.
        ClockGlobal.mIsShowIndicate = SharedPreferenceCfg.getIsFirstTimepiece(this);
        setContentView(R.layout.activity_main);
        initViews(savedInstanceState);
        // 好评弹窗
        if (!GlobalConfig.getIsFirstPraise(this)) {
            // On the very first run this only records that the praise check has happened, so the
            // dialog never shows on that run.
            GlobalConfig.setIsFirstPraise(this, true);
        } else {
            // On later runs the dialog shows when the praise flag is set and the channel differs
            // from the decoded name. The flag is cleared before show(), so one set flag yields one
            // dialog even if it is closed without a choice.
            if (GlobalConfig.getIsPraise(this) && (!ChannelMgr.getUmengChannel(this).equals(decode(395, 400, 31387)))) {
                GlobalConfig.setIsPraise(this, false);
                // Thumb-up and complain clear the flag again. The checkbox clears it only when
                // checked, and close changes nothing because the flag was already cleared.
                new PraiseDialog(this, new PraiseDialog.PraiseBtnClickListener() {
                    @Override
                    public void onThumbUpClick() {
                        GlobalConfig.setIsPraise(MainActivity.this, false);
                    }

                    @Override
                    public void onComplainClick() {
                        GlobalConfig.setIsPraise(MainActivity.this, false);
                    }

                    @Override
                    public void onCheckedClick(boolean isCheck) {
                        if (isCheck) {
                            GlobalConfig.setIsPraise(MainActivity.this, false);
                        }
                    }

                    @Override
                    public void onCloseClick() {
                    }
                }).show();
            }
        }

        // The daily report runs before the half splash, and both run after the views exist.
        everyDayReportUmeng();
        showHalfSplash();
    }

    /**
     * Reads the half-splash flag from getIntent(). It is called from onCreate and, after
     * setIntent, from onNewIntent, so it always sees the newest intent. It loads a video only when
     * the flag is true.
     */
    private void showHalfSplash() {
        if (getIntent() != null) {
            isShowHalfSplash
                    = getIntent().getBooleanExtra(decode(153, 169, -30723), false);
        }

        if (isShowHalfSplash) {
            Log.e(decode(169, 173, -28254), decode(173, 192, -25600));
            String kuYinId;
            // The slot id passed on depends on whether the channel matches the decoded name; both
            // ids are nine characters.
            if (ChannelMgr.getUmengChannel(this).equals(decode(192, 198, -26804))) {
                kuYinId = decode(198, 207, -32075);
            } else {
                kuYinId = decode(207, 216, -23038);
            }
            showHalfInteraction(this, decode(216, 228, -22962), kuYinId);
        }
    }

    /**
     * Builds a new TT_FullVideo, starts loading for the given slot id, and reacts to its
     * callbacks: errors, shows, bar clicks and skips each post an event. The video shows only from
     * onFullScreenVideoCachedReady, and only if the activity is still visible. The richString
     * argument is not read here.
     */
    public void showHalfInteraction(Activity cxt, String richString, String kuYinPostID) {
        TT_FullVideo tt = new TT_FullVideo();
        tt.LoadTTFullVideo(cxt, kuYinPostID, 1, new FullVideo_API_TT.TTFullVideoListener() {
            @Override
            public void onError(int code, String message) {
                // The fullVideoStrings slices are 0-12, 12-35, 35-52, 52-70 and 70-87, each
                // decoded with its own key.
                Log.e(decode(fullVideoStrings, 0, 12, -19225), message);
                UMPostUtils.INSTANCE.onEvent(cxt, decode(fullVideoStrings, 12, 35, -23339));
            }

            @Override
            public void onObShow() {
                UMPostUtils.INSTANCE.onEvent(cxt, decode(fullVideoStrings, 35, 52, 113));

            }

            @Override
            public void onObVideoBarClick() {
                UMPostUtils.INSTANCE.onEvent(cxt, decode(fullVideoStrings, 52, 70, 32424));

            }

            @Override
            public void onObClose() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
                UMPostUtils.INSTANCE.onEvent(cxt, decode(fullVideoStrings, 70, 87, 17897));
            }

            @Override
            public void onFullScreenVideoCachedReady() {
                // If the cache becomes ready while the activity is paused, this load is not shown,
                // and nothing in this class retries it.
                if (isActivityShow) {
                    tt.show(cxt);
                }
            }
        });
    }

    /**
     * Logs the manufacturer, marks the guide as running in DTapps, then opens one of two help
     * activities. The same device test is repeated for the menu's permission entry in onClick.
     */
    private void startPermissionGuide() {
        String phone = "" + Build.MANUFACTURER; //手机品牌
        Log.e(decode(261, 265, 5445), phone);
        DTapps.Companion.setGuideIng(true);
        // The OPPO test also needs API 29 (Q) or higher. On such a device with API 28 the
        // condition is false, so Help3PermissionActivity opens.
        if (PermissionUtils.isHuaWeiDevice() || PermissionUtils.isVivoDevice() || PermissionUtils.isMeiZuDevice()
                || (PermissionUtils.isOppoDevice() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q))) {
            startActivity(new Intent(this, Help2PermissionActivity.class));
        } else {
            startActivity(new Intent(this, Help3PermissionActivity.class));
        }
    }

    /**
     * Runs on every onResume and builds a new Typeface from the decoded asset path into
     * ClockGlobal.sTextFace each time.
     */
    void loadType() {
        ClockGlobal.sTextFace = Typeface.createFromAsset(getAssets(), decode(269, 285, -7875));
    }

    /**
     * Finds the main views, builds and attaches the sliding menu, wires its entries, creates the
     * four fragments and their callbacks, and sets up the pager and menu listeners. It ends on
     * page 0, or page 3 for a lock-screen launch.
     */
    void initViews(Bundle savedInstanceState) {
        mMainRy = (RelativeLayout) this.findViewById(R.id.main_ry);
        mFilterView = (FilterView) this.findViewById(R.id.filter_view);
        mBulrImg = (ImageView) this.findViewById(R.id.blur_main_img);
        titleScreen = this.findViewById(R.id.title_filter);
        titleScreen.setOnClickListener(this);
        mVp = (UnSlipViewPager) findViewById(R.id.m_vp);
        // With four pages, a limit of 3 keeps every page's fragment alive whichever page is
        // current, so switching tabs does not rebuild them.
        mVp.setOffscreenPageLimit(3);
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0.35f);
        // SLIDING_CONTENT makes the menu slide only the content area; fade degree 0.35 dims the
        // menu partly while it moves.
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        RelativeLayout menu_layout = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.silde_menu, null);
        menu.setMenu(menu_layout);

        mSubjectTxt = (TextView) menu_layout.findViewById(R.id.subject_txt);
        mSubjectTxt.setOnClickListener(this);
        mPermissionTxt = (TextView) menu_layout.findViewById(R.id.permission_txt);
        mPermissionTxt.setOnClickListener(this);
        mUpdateTxt = (TextView) menu_layout.findViewById(R.id.updata_txt);
        mUpdateTxt.setOnClickListener(this);
        mFeedbackTxt = (TextView) menu_layout.findViewById(R.id.feed_back_txt);
        mFeedbackTxt.setOnClickListener(this);
        mOtherAPP = (TextView) menu_layout.findViewById(R.id.other_app_box);

        // The headset entry uses its own listener, not onClick, and opens a HeadSetDialog with the
        // title feature removed before show().
        headset_txt = (TextView) menu_layout.findViewById(R.id.headset_txt);
        headset_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMPostUtils.INSTANCE.onEvent(MainActivity.this, decode(headsetStrings, 0, 28, -28981));
                HeadSetDialog headSetDialog = new HeadSetDialog(MainActivity.this);
                headSetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题
                headSetDialog.show();
            }
        });

        // The other-app entry is hidden, though its click case in onClick stays wired.
        mOtherAPP.setVisibility(View.GONE);
        mOtherAPP.setOnClickListener(this);

        mUserHelpTxt = (TextView) menu_layout.findViewById(R.id.user_help_txt);
        mUserHelpTxt.setOnClickListener(this);
        mRateUs = (TextView) menu_layout.findViewById(R.id.rate_us_txt);
        mRateUs.setOnClickListener(this);
        mVersionCodeTxt = (TextView) menu_layout.findViewById(R.id.code_txt);
        // If the package lookup fails, the version text keeps its layout default and the error is
        // only printed.
        String versionCode = "";
        try {
            versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            mVersionCodeTxt.setText(decode(265, 269, 19634) + getString(R.string.v) + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mPrivacyTxt = (TextView) menu_layout.findViewById(R.id.privacy_txt);
        mPrivacyTxt.setOnClickListener(this);
        mXieyi = (TextView) menu_layout.findViewById(R.id.xieyi_txt);
        mXieyi.setOnClickListener(this);
        indicate_time = (LinearLayout) findViewById(R.id.time_indicate);
        indicate_time.setOnClickListener(this);
        indicate_clock = (LinearLayout) findViewById(R.id.clock_indicate);
        indicate_clock.setOnClickListener(this);
        indicate_stopwatch = (LinearLayout) findViewById(R.id.stopwatch_indicate);
        indicate_stopwatch.setOnClickListener(this);
        indicate_piece = (LinearLayout) findViewById(R.id.timepiece_indicate);
        indicate_piece.setOnClickListener(this);
        timeImg = (ImageView) findViewById(R.id.time_indicate_img);
        clockImg = (ImageView) findViewById(R.id.clock_indicate_img);
        stopwatchImg = (ImageView) findViewById(R.id.stopwatch_indicate_img);
        timePieceImg = (ImageView) findViewById(R.id.timepiece_indicate_img);
        timeText = (TextView) findViewById(R.id.time_indicate_txt);
        clockText = (TextView) findViewById(R.id.clock_indicate_txt);
        stopwatchText = (TextView) findViewById(R.id.stopwatch_indicate_txt);
        timePieceText = (TextView) findViewById(R.id.timepiece_indicate_txt);
        FragmentManager fm = getSupportFragmentManager();
        fragments = new Fragment[4];
        timeFragment = new TimeFragment();
        clockFragment = new ClockFragment();
        stopwatchFragment = new StopwatchFragment();
        timePieceFragment = new TimePieceFragment();
        // The time piece fragment gets both callbacks: titleCallback shows or hides the title
        // veil, and scrollableCallback locks or unlocks the tabs and paging.
        timePieceFragment.setTitleShowCallback(titleCallback);
        timePieceFragment.setScrollableCallback(scrollableCallback);
        // The clock fragment's menu button opens the sliding menu through this callback.
        clockFragment.setMenuCallback(new TimeFragment.MenuCallback() {
            @Override
            public void onMenuClick() {
                if (menu != null) {
                    menu.showMenu();
                }
            }
        });
        fragments[0] = clockFragment;
        fragments[1] = timeFragment;
        fragments[2] = stopwatchFragment;
        fragments[3] = timePieceFragment;
        // VPFragmentAdapter is given the array in index order, which fixes the page numbers used
        // by the indicators and the back handling.
        mAdapter = new VPFragmentAdapter(fm, fragments);
        mVp.setAdapter(mAdapter);
        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Fires showIndicate once each time the scrolled position changes to 3. While the
                // user holds on page 3, position stays 3, so it does not repeat.
                if (lastPage != position) {
                    if (position == 3) {
                        timePieceFragment.showIndicate();
                    }
                }
                lastPage = position;
            }

            @Override
            public void onPageSelected(int position) {

                // Each page posts its own event, but only when the app was opened from the lock
                // screen. The pageStrings slices are 67-87, 48-67, 24-48 and 0-24.
                switch (position) {
                    case 0:

                        if (LockScreenMgr.getIsOpenFromLockScreen()) {
                            UMPostUtils.INSTANCE.onEvent(MainActivity.this, decode(pageStrings, 67, 87, 18901));
                        }
                        break;
                    case 1:
                        if (LockScreenMgr.getIsOpenFromLockScreen()) {

                            UMPostUtils.INSTANCE.onEvent(MainActivity.this, decode(pageStrings, 48, 67, 24676));
                        }
                        break;
                    case 2:
                        if (LockScreenMgr.getIsOpenFromLockScreen()) {

                            UMPostUtils.INSTANCE.onEvent(MainActivity.this, decode(pageStrings, 24, 48, 24495));
                        }
                        break;
                    case 3:
                        if (LockScreenMgr.getIsOpenFromLockScreen()) {
                            UMPostUtils.INSTANCE.onEvent(MainActivity.this, decode(pageStrings, 0, 24, 16854));
                        }
                        break;
                }
                // Updates the indicators only for a real change. A tab click has already called
                // setIndicatorState, so for that case this only records curPager.
                if (curPager != position) {

                    curPager = position;
                    setIndicatorState(position);
                }
            }
        });

        // 侧滑回调
        menu.setOnScrollListener(new SlidingMenu.OnScrollListener() {

            @Override
            public void onScroll(int offsetPixels, float percentOpen, int menuWidth) {
                // 获取侧滑menu的菜单时才获取当前内容模糊
                startBulrBitmap();
                // Each scroll calls startBulrBitmap, which starts at most one blur until the menu
                // closes and clears the bitmap.
                if (mBulrImg != null) {
                    // Opacity grows three times as fast as the menu opens and is capped at 1. For
                    // example, percentOpen 0.2 gives 0.6, and 0.5 gives 1.5, clamped to 1.
                    float alpha = Math.abs(3 * percentOpen);
                    alpha = (alpha > 1) ? 1 : alpha;
                    ViewHelper.setAlpha(mBulrImg, alpha);
                }
            }
        });

        menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {

            @Override
            public void onOpened() {
                // Posts the menu-open event and sets isMenuOpened, which exitAppWarm checks.
                UMPostUtils.INSTANCE.onEvent(MainActivity.this, decode(menuOpenedStrings, 0, 9, -30556));
                isMenuOpened = true;
            }
        });

        menu.setOnClosedListener(new SlidingMenu.OnClosedListener() {

            @Override
            public void onClosed() {
                // Closing frees the blur: it drops the drawing cache, recycles the bitmap, nulls
                // it so the next opening builds a new one, and clears the image background.
                isMenuOpened = false;
                mFilterView.destroyDrawingCache();
                if (mBulrBitmap != null)
                    mBulrBitmap.recycle();
                mBulrBitmap = null;
                mBulrImg.setBackgroundDrawable(null);
            }
        });
        // Page 0 is set first. For a lock-screen launch, setCurrentItem(3) then fires
        // onPageSelected, which sees curPager differ and moves the indicators to page 3.
        setIndicatorState(0);

        if (LockScreenMgr.getIsOpenFromLockScreen()) {
            mVp.setCurrentItem(3);
        }

    }

    /**
     * setIntent runs before showHalfSplash because that method reads getIntent(). A
     * time-piece-watch intent also jumps to page 3 and starts the top-task service.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (LockScreenMgr.isStartTimepieceWatch(intent)) {
            mVp.setCurrentItem(3);
            startCheckTaskTop();

        }
        if (intent != null) {
            isSplash = intent.getBooleanExtra(decode(400, 408, 19576), false);
        }
        setIntent(intent);
        showHalfSplash();
        super.onNewIntent(intent);
    }

    /**
     * Passes a decoded extra to CheckAppTopTaskService. From API 26 (O) it uses
     * startForegroundService, and below that startService.
     */
    private void startCheckTaskTop() {
        Intent service = new Intent(MainActivity.this, CheckAppTopTaskService.class);
        service.putExtra(decode(228, 238, 24984), decode(238, 261, 32108));

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(service);
        } else {
            startForegroundService(service);
        }
    }

    /**
     * Blurred, downscaled snapshot behind the menu; it is null until a blur finishes and again
     * after the menu closes.
     */
    private Bitmap mBulrBitmap;
    private FilterView mFilterView;
    private ImageView mBulrImg;
    /**
     * True while a blur job is queued or running; uiRun resets it on the UI thread.
     */
    private boolean mIsBlur;

    // 开始模糊画面
    private void startBulrBitmap() {
        // Synchronized on the activity so repeated scroll events start one job. The drawing cache
        // is built here on the UI thread before the pool thread reads it in blurRun.
        synchronized (MainActivity.this) {
            if (mBulrBitmap == null && !mIsBlur) {
                mIsBlur = true;
                mFilterView.buildDrawingCache();
                ThreadPool.runOnPool(blurRun);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_filter:
                // The title veil forwards clicks to the time piece fragment only while page 3 is
                // current.
                if (curPager == 3 && timePieceFragment != null) {
                    timePieceFragment.titileVeilClicked();
                }
                break;
            case R.id.time_indicate:
                // Each tab sets the indicator before paging, so curPage changes at once, even
                // before onPageSelected runs.
                setIndicatorState(1);

                mVp.setCurrentItem(1);
                break;
            case R.id.clock_indicate:
                setIndicatorState(0);
                mVp.setCurrentItem(0);
                break;
            case R.id.timepiece_indicate:
                setIndicatorState(3);

                mVp.setCurrentItem(3);

                break;
            case R.id.stopwatch_indicate:
                setIndicatorState(2);
                mVp.setCurrentItem(2);
                // Only the stopwatch tab sets this background on the main layout; the other tabs
                // do not reset it.
                mMainRy.setBackgroundResource(R.drawable.bg_filter);
                break;
            case R.id.permission_txt:
                if (PermissionUtils.isHuaWeiDevice() || PermissionUtils.isVivoDevice() || PermissionUtils.isMeiZuDevice()
                        || (PermissionUtils.isOppoDevice() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q))) {
                    startActivity(new Intent(this, Help2PermissionActivity.class));
                } else {
                    startActivity(new Intent(this, Help3PermissionActivity.class));
                }
                break;
            case R.id.updata_txt:
                // Offline, it shows a network-error toast and returns; online, nothing more
                // happens in this case.
                if (!NetWorkUtils.isNetworkAvaialble(this)) {
                    Toast.makeText(this, getString(R.string.net_work_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.other_app_box:
                UMPostUtils.INSTANCE.onEvent(this, decode(351, 365, -30212));
                break;
            case R.id.xieyi_txt:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.feed_back_txt:
                menu.showContent();
                // The menu is closed before sendEmail gets the two decoded arguments.
                Utils.INSTANCE.sendEmail(this, decode(365, 384, -25912), decode(384, 388, -25360));
                break;
            case R.id.user_help_txt:
                UMPostUtils.INSTANCE.onEvent(this, decode(332, 336, -31134));
                menu.showContent();
                // goActionActivity posts its own event and then reopens the permission guide, the
                // same flow as first use.
                goActionActivity(this);
                break;
            case R.id.subject_txt:
                startActivity(new Intent(MainActivity.this, SubjectActivity.class));
                UMPostUtils.INSTANCE.onEvent(this, decode(336, 347, -31642));
                menu.showContent();
                break;
            case R.id.rate_us_txt:
                UMPostUtils.INSTANCE.onEvent(this, decode(347, 351, -28501));
                APPPlayUtil.jump2Market(this, this.getPackageName());
                break;
            case R.id.privacy_txt:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Posts the decoded event with the given context, then calls startPermissionGuide, which also
     * sets the guiding flag in DTapps.
     */
    private void goActionActivity(Context act) {
        UMPostUtils.INSTANCE.onEvent(act, decode(87, 104, 27379));

        startPermissionGuide();
    }

    /**
     * Routes back by curPage. Pages 0 and 1 first ask their fragment, and that fragment's
     * onKeyDown must return true before exitAppWarm is checked. Page 2 goes straight to
     * exitAppWarm, and any other value goes to the time piece fragment. super.onBackPressed runs
     * only when both checks pass.
     */
    @Override
    public void onBackPressed() {
        if (curPage == 0) {
            if (clockFragment != null) {
                if (clockFragment.onKeyDown() && exitAppWarm()) {
                    super.onBackPressed();
                }
                return;
            }
        }
        if (curPage == 1) {
            if (timeFragment != null) {
                if (timeFragment.onKeyDown() && exitAppWarm()) {
                    super.onBackPressed();
                }
                return;
            }
        }
        if (curPage == 2) {
            if (exitAppWarm()) {
                super.onBackPressed();
            }
        } else if (timePieceFragment != null) {
            if (timePieceFragment.onKeyDown() && exitAppWarm()) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Mirrors onBackPressed for KEYCODE_BACK: super.onKeyDown runs only when the page's fragment
     * check and exitAppWarm both pass, and otherwise it returns false. Other keys go straight to
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (curPage == 0) {
                if (clockFragment != null) {
                    if (clockFragment.onKeyDown() && exitAppWarm()) {
                        return super.onKeyDown(keyCode, event);
                    }
                    return false;
                }
            }
            if (curPage == 1) {
                if (timeFragment != null) {
                    if (timeFragment.onKeyDown() && exitAppWarm()) {
                        return super.onKeyDown(keyCode, event);
                    }
                    return false;
                }
            }
            if (curPage == 2) {
                if (exitAppWarm()) {
                    return super.onKeyDown(keyCode, event);
                }
                return false;
            } else if (timePieceFragment != null) {
                if (timePieceFragment.onKeyDown() && exitAppWarm()) {
                    return super.onKeyDown(keyCode, event);
                }
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    // 返回键退出程序预警
    private boolean exitAppWarm() {
        if (isMenuOpened) {
            menu.showContent();
            return false;
        }

        return doubleClickExitApp();
    }

    /**
     * For a lock-screen launch it notifies LockScreenMgr, stops the top-task service and finishes
     * after 500 ms, returning false so the caller does not also run the default back.
     */
    private boolean doubleClickExitApp() {
        if (LockScreenMgr.getIsOpenFromLockScreen()) {

            LockScreenMgr.notifyLockScreenClose(this, new Intent());
            stopService(new Intent(this, CheckAppTopTaskService.class));

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!isFinishing()) {
                        MainActivity.this.finish();
                    }
                }
            }, 500);

            return false;
        }

        // Example: a press at t=0 ms stores lastTime and shows the toast. A press at 1500 ms is
        // within 2000, so it returns true. A press at 2500 ms would instead store a new lastTime
        // and toast again.
        if (System.currentTimeMillis() - lastTime < BACK_INTERVAL) {
            return true;
        } else {
            lastTime = System.currentTimeMillis();
            Toast.makeText(this, getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Stores curPage, posts the page's event, and switches one icon and label to the pressed look
     * and the other three to normal. The sliding menu is swipeable only on page 0, and values
     * outside 0-3 change only curPage.
     */
    private void setIndicatorState(int page) {
        curPage = page;
        // Both colours are decoded on each call and parsed by Color.parseColor, which throws
        // IllegalArgumentException on a string it cannot parse.
        String selectColor = decode(104, 111, -26047);
        String unselectColor = decode(111, 118, -21836);
        switch (page) {
            case 0:
                UMPostUtils.INSTANCE.onEvent(this, decode(144, 153, -19664));
                menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
                clockImg.setImageResource(R.drawable.clock_press);
                timeImg.setImageResource(R.drawable.time_normal);
                stopwatchImg.setImageResource(R.drawable.stopwatch_normal);
                timePieceImg.setImageResource(R.drawable.timer_normal);
                clockText.setTextColor(Color.parseColor(selectColor));
                timeText.setTextColor(Color.parseColor(unselectColor));
                stopwatchText.setTextColor(Color.parseColor(unselectColor));
                timePieceText.setTextColor(Color.parseColor(unselectColor));
                break;
            case 1:
                UMPostUtils.INSTANCE.onEvent(this, decode(135, 144, -26618));
                menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                timeImg.setImageResource(R.drawable.time_press);
                clockImg.setImageResource(R.drawable.clock_normal);
                stopwatchImg.setImageResource(R.drawable.stopwatch_normal);
                timePieceImg.setImageResource(R.drawable.timer_normal);
                clockText.setTextColor(Color.parseColor(unselectColor));
                timeText.setTextColor(Color.parseColor(selectColor));
                stopwatchText.setTextColor(Color.parseColor(unselectColor));
                timePieceText.setTextColor(Color.parseColor(unselectColor));
                break;
            case 2:
                UMPostUtils.INSTANCE.onEvent(this, decode(127, 135, -23067));
                menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                stopwatchImg.setImageResource(R.drawable.stopwatch_press);
                timePieceImg.setImageResource(R.drawable.timer_normal);
                clockImg.setImageResource(R.drawable.clock_normal);
                timeImg.setImageResource(R.drawable.time_normal);
                timeText.setTextColor(Color.parseColor(unselectColor));
                clockText.setTextColor(Color.parseColor(unselectColor));
                stopwatchText.setTextColor(Color.parseColor(selectColor));
                timePieceText.setTextColor(Color.parseColor(unselectColor));
                break;
            case 3:
                UMPostUtils.INSTANCE.onEvent(this, decode(118, 127, -18625));
                menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                timePieceImg.setImageResource(R.drawable.timer_press);
                stopwatchImg.setImageResource(R.drawable.stopwatch_normal);
                clockImg.setImageResource(R.drawable.clock_normal);
                timeImg.setImageResource(R.drawable.time_normal);
                timeText.setTextColor(Color.parseColor(unselectColor));
                clockText.setTextColor(Color.parseColor(unselectColor));
                stopwatchText.setTextColor(Color.parseColor(unselectColor));
                timePieceText.setTextColor(Color.parseColor(selectColor));
                break;
        }
    }

    /**
     * Shows or hides the title veil; it does nothing if the view is not yet found.
     */
    private TitleShowCallback titleCallback = new TitleShowCallback() {

        @Override
        public void showTitle(boolean isShow) {
            if (titleScreen == null)
                return;
            if (!isShow) {
                titleScreen.setVisibility(View.GONE);
            } else if (isShow) {
                titleScreen.setVisibility(View.VISIBLE);
            }
        }
    };

    public interface TitleShowCallback {
        public void showTitle(boolean isShow);
    }

    /**
     * Passes the same flag to all four indicators' clickable state and, only when it differs from
     * mVp.getNoScroll(), to setNoScroll. On page 0 it also turns the menu's full-screen touch mode
     * on or off with the flag.
     */
    private ScrollableCallBack scrollableCallback = new ScrollableCallBack() {

        @Override
        public void controlVpSlip(boolean scrollable) {

            if (indicate_time != null) {
                indicate_time.setClickable(scrollable);
            }
            if (indicate_clock != null) {
                indicate_clock.setClickable(scrollable);
            }
            if (indicate_stopwatch != null) {
                indicate_stopwatch.setClickable(scrollable);
            }
            if (indicate_piece != null) {
                indicate_piece.setClickable(scrollable);
            }

            // The comparison avoids calling setNoScroll and resetting the menu mode when the pager
            // already holds this value.
            if (mVp != null && scrollable != mVp.getNoScroll()) {
                mVp.setNoScroll(scrollable);
                if (curPage == 0) {
                    if (scrollable) {
                        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
                    } else {
                        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                    }
                }
            }
        }

    };

    public interface ScrollableCallBack {
        public void controlVpSlip(boolean scrollable);
    }

    @Override
    protected void onResume() {
        // The font is reloaded and the visibility flag set here, so a video whose cache becomes
        // ready while the activity is paused stays hidden.
        super.onResume();
        UMPostUtils.INSTANCE.onActivityResume(this);
        this.loadType();
        isActivityShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onActivityPause(this);
        isActivityShow = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Forwards every permission result to DOPermissions, which reports back through the two
        // empty callbacks at the end of the class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DOPermissions.getInstance().setRequestPermission(this, requestCode, permissions, grantResults);
    }

    /**
     * The analytics branch covers only the APK install request. startUserHelp runs for every
     * result, and only result codes 100 and 101 open UserHelp.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Three outcomes post different events: RESULT_OK, RESULT_FIRST_USER, and anything else,
        // such as RESULT_CANCELED.
        if (requestCode == PackageUtils.APP_INSTALL_REQUEST) {

            if (resultCode == RESULT_OK) {
                UMPostUtils.INSTANCE.onEvent(this, decode(285, 298, -31523));
            } else if (resultCode == RESULT_FIRST_USER) {
                UMPostUtils.INSTANCE.onEvent(this, decode(298, 315, -22933));
            } else {
                UMPostUtils.INSTANCE.onEvent(this, decode(315, 332, -27400));
            }
        }
        startUserHelp(resultCode);
    }

    /**
     * Result code 100 opens UserHelp with the SPECIAL_HELP extra under a decoded key, 101 opens it
     * plainly, and any other code does nothing.
     */
    public void startUserHelp(int resultCode) {

        switch (resultCode) {

            case 100:
                Intent intent = new Intent(MainActivity.this, UserHelp.class);
                intent.putExtra(decode(408, 435, -589), UserHelp.SPECIAL_HELP);
                MainActivity.this.startActivity(intent);
                break;
            case 101:
                MainActivity.this.startActivity(new Intent(MainActivity.this, UserHelp.class));
                break;
        }
    }

    /**
     * Reports once per calendar day. The stored time is in seconds, and checkSameDay compares it
     * with the current seconds. The new time is saved before the event is built, so a failure
     * while reporting does not cause a second report that day.
     */
    private void everyDayReportUmeng() {
        long time = SharePreMgr.getEveryDayReportUmeng(this);
        if (!TimeUtils.checkSameDay(System.currentTimeMillis() / 1000, time)) {
            LogUtil.saveLog(decode(48, 60, -3205));
            SharePreMgr.setEveryDayReportUmeng(MainActivity.this, System.currentTimeMillis() / 1000);

            Map<String, String> map = new HashMap<>();
            // The one map entry uses the same key either way; only its value changes, depending on
            // whether the floating-view permission is granted.
            if (PermissionUtils.isFloatViewPermission(this)) {
                map.put(decode(60, 66, -2178), decode(66, 68, -5057));
            } else {
                map.put(decode(60, 66, -2178), decode(68, 71, -13352));
            }
            UMPostUtils.INSTANCE.onEventMap(this, decode(71, 87, -5241), map);
        }
    }

    /**
     * Runs on a ThreadPool thread. It reads the drawing cache built in startBulrBitmap, downscales
     * it to one sixth in each direction (1080x1920 becomes 180x320), and blurs that with radius
     * 10. Any exception is only printed, and uiRun is still posted, so mIsBlur is reset and a
     * later scroll can try again.
     */
    Runnable blurRun = new Runnable() {
        @Override
        public void run() {
            try {
                Bitmap finalBitmap = mFilterView.getDrawingCache();
                Bitmap bulrScaledBitmap = Bitmap.createScaledBitmap(finalBitmap, finalBitmap.getWidth() / 6,
                        finalBitmap.getHeight() / 6, true);
                if (mBulrImg != null) {
                    mBulrBitmap = Blur.fastblur(MainActivity.this, bulrScaledBitmap, 10);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            runOnUiThread(uiRun);
        }
    };

    /**
     * Runs on the UI thread once the blur job ends. It sets the blurred bitmap as the image
     * background and clears mIsBlur, so a new blur can start after the menu closes and mBulrBitmap
     * is null again.
     */
    Runnable uiRun = new Runnable() {
        @Override
        public void run() {
            if (mBulrImg != null) {
                mBulrImg.setBackgroundDrawable(new BitmapDrawable(getResources(), mBulrBitmap));
            }
            mIsBlur = false;
        }
    };

    /**
     * Grants need no action here; the work on permission results is done through DOPermissions in
     * onRequestPermissionsResult.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    // 全屏视频广告回调使用的字符串
    private static short[] fullVideoStrings = new short[]{-19281, -19322, -19317, -19327, -19276, -19324, -19307, -19326, -19326, -19319, -19290, -19293, -23368, -23372, -23364, -23365, -23414, -23370, -23363, -23372, -23387, -23364, -23365, -23374, -23414, -23387, -23392, -23367, -23367, -23373, -23372, -23364, -23367, -23376, -23375, 28, 16, 24, 31, 46, 18, 25, 16, 1, 24, 31, 22, 46, 2, 25, 30, 6, 32453, 32457, 32449, 32454, 32503, 32459, 32448, 32457, 32472, 32449, 32454, 32463, 32503, 32459, 32452, 32449, 32459, 32451, 17796, 17800, 17792, 17799, 17846, 17802, 17793, 17800, 17817, 17792, 17799, 17806, 17846, 17818, 17794, 17792, 17817};

    // 耳机入口点击使用的字符串
    private static short[] headsetStrings = new short[]{-29000, -29022, -29009, -29010, -29036, -29015, -29014, -28999, -29036, -29021, -29010, -29014, -29009, -28997, -29021, -29020, -29019, -29010, -29036, -29019, -29020, -29036, -29015, -29020, -28993, -29021, -29010, -28999};

    // 页面切换统计使用的字符串
    private static short[] pageStrings = new short[]{16826, 16825, 16821, 16829, 16805, 16821, 16804, 16819, 16819, 16824, 16777, 16803, 16805, 16819, 16777, 16802, 16831, 16827, 16819, 16806, 16831, 16819, 16821, 16819, 24515, 24512, 24524, 24516, 24540, 24524, 24541, 24522, 24522, 24513, 24560, 24538, 24540, 24522, 24560, 24540, 24539, 24512, 24543, 24536, 24526, 24539, 24524, 24519, 24584, 24587, 24583, 24591, 24599, 24583, 24598, 24577, 24577, 24586, 24635, 24593, 24599, 24577, 24635, 24592, 24589, 24585, 24577, 18873, 18874, 18870, 18878, 18854, 18870, 18855, 18864, 18864, 18875, 18826, 18848, 18854, 18864, 18826, 18870, 18873, 18874, 18870, 18878};

    // 侧滑菜单打开统计使用的字符串
    private static short[] menuOpenedStrings = new short[]{-30519, -30527, -30518, -30511, -30469, -30517, -30508, -30527, -30518};

    /**
     * Reads from encodedStrings. The other tables are also static, so all are filled when the
     * class loads, before any callback decodes from them.
     */
    private static String decode(int start, int end, int key) {
        return decode(encodedStrings, start, end, key);
    }

    // 按区间异或还原字符串
    private static String decode(short[] source, int start, int end, int key) {
        // Each output char is one table entry XORed with the key, and the cast keeps the low 16
        // bits. The length is end minus start, so equal bounds give an empty string, end below
        // start throws NegativeArraySizeException, and indices past the table throw
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (source[start + i] ^ key);
        }
        return new String(chars);
    }
}
