/*
 * Shows a full-screen alarm screen as an activity. The screen has a rotating album-cover disc, the
 * current time in 24-hour form, the alarm's name and a snooze button labelled with the alarm's
 * interval. The alarm is closed either by dragging the whole content sideways, which onPostCreate
 * enables by wrapping the window content in a SlidingPaneLayout, or by the AutoCloseClockManager
 * countdown calling back into closeAlarm. Snoozing, closing by slide and destruction each call
 * cancelAutoClockClockMsg on the manager. Literal strings come from decodeText, which XORs slices
 * of the encodedChars table with a per-call key.
 */
package com.zenvivel.dtclock.alarm_dialog;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.utils.ImageUtil;
import com.zenvivel.dtclock.utils.LiTimeUtils;
import com.zenvivel.umlibrary.UMPostUtils;
import com.lis.slidingclose.SlidingPaneLayout;
import com.lis.slidingclose.ViewHelper;

import java.io.FileNotFoundException;
import java.io.IOException;

public class TastefulThemeActivity extends BaseThemActivity implements SlidingPaneLayout.PanelSlideListener, AutoCloseClockManager.OnAutoCloseClockListener {


    private ImageView mCDImg;
    private TextView mClockTimeTxt;
    private TextView mClockNameTxt;
    private Button mLaterBtn;

    private AutoCloseClockManager mAutoCloseClockManager;
    private TextView mSlidIndicatorTxt;
    private ImageView mToRightImg;
    private RelativeLayout mBgRy;
    private Button btn_browers_news;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The translucent-status flag is requested before the base onCreate runs, so the window
        // can draw its content under the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        context = this;
        everyDayReportActivated();

    }

    @Override
    protected void initView(Context context, ClockBean intentClockBean) {
        super.initView(context, intentClockBean);

        UMPostUtils.INSTANCE.onEvent(context, decodeText(39, 57, 3707));
        setContentView(R.layout.activity_tasteful_theme);
        // A null bean closes the activity at once. Every view field and mAutoCloseClockManager
        // then stay null, which is why onDestroy checks the manager before using it.
        if (intentClockBean == null) {
            finish();
            return;
        } else {
            mBgRy = findViewById(R.id.bg_ry);
            mCDImg = (ImageView) findViewById(R.id.cd_card);
            // The disc image comes from the album id of mBean through getCDImg, which falls back
            // to the bundled default_cd picture when the album art can't be read.
            mCDImg.setImageDrawable(getCDImg(mBean.ringAlbum_id));

            mClockTimeTxt = (TextView) findViewById(R.id.clock_time_txt);
            mClockNameTxt = (TextView) findViewById(R.id.clock_name_txt);
            mLaterBtn = (Button) findViewById(R.id.latter_btn);
            mLaterBtn.setAlpha(0.3f);
            mSlidIndicatorTxt = (TextView) findViewById(R.id.up_show_txt);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.cd_rotate);
            mCDImg.startAnimation(anim);
            String time = LiTimeUtils.formateTo24Hour(System.currentTimeMillis());
            mClockTimeTxt.setText(time);
            // The name line joins the greeting resource, a one-character separator decoded from
            // index 57, and the alarm's clockName.
            mClockNameTxt.setText(context.getString(R.string.hellow_clock) + decodeText(57, 58, 12251) + intentClockBean.clockName);
            // The latter_btn_txt format string receives the alarm's interval as its argument.
            mLaterBtn.setText(context.getString(R.string.latter_btn_txt, intentClockBean.interval));
            mToRightImg = (ImageView) findViewById(R.id.slid_to_right_img);
            Animation toRightAnimation = AnimationUtils.loadAnimation(context, R.anim.indicate_right_anim);
            mToRightImg.startAnimation(toRightAnimation);
            // The handler reads mAutoCloseClockManager at click time, not when it is registered,
            // so the manager created just below is already assigned by then.
            mLaterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remindLater(mBean);
                    mAutoCloseClockManager.cancelAutoClockClockMsg();

                }
            });

            // The manager gets the activity as its context and reports the end of its countdown
            // through OnAutoCloseClockListener.
            mAutoCloseClockManager = new AutoCloseClockManager(this);
            mAutoCloseClockManager.setOnAutoCloseClockListener(this);

        }

    }

    @Override
    public void OnAutoCloseClockListener() {
        //倒计时完成，自动关闹钟
        closeAlarm();

    }

    /**
     * Builds a content URI by appending albumid to the decoded base URI and reads the image
     * through MediaStore. It crops the image to a circle with ImageUtil.getCircleBitmap. A missing
     * file or any exception outside IOException swaps in the default_cd resource.
     */
    private BitmapDrawable getCDImg(long albumid) {
        Uri uri = ContentUris.withAppendedId(Uri.parse(decodeText(0, 39, -13387)), albumid);
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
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

    /**
     * A fully transparent, full-size view placed in the sliding pane before the real content, so
     * the area uncovered during the slide is see-through.
     */
    private TextView localViewTemp;

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    /**
     * Fires once the content has been slid fully aside. It stops the alarm, cancels the auto-close
     * countdown and finishes through the base class's finish.
     */
    @Override
    public void onPanelOpened(View panel) {
        closeAlarm();
        mAutoCloseClockManager.cancelAutoClockClockMsg();

        super.finish();
    }

    @Override
    public void onPanelClosed(View panel) {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after onCreate, so the window's content already sits as the decor view's first
        // child. That child is detached, re-added inside a new SlidingPaneLayout, and the pane is
        // put into the decor in its place.
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decor.removeView(decorChild);
        SlidingPaneLayout slidingPaneLayout = new SlidingPaneLayout(this);
        slidingPaneLayout.setPanelSlideListener(this);
        slidingPaneLayout.setCoveredFadeColor(Color.GREEN);

        // set up the sliding pane layout as the content view,
        // and the user content as the main view of the sliding pane
        localViewTemp = new TextView(this);
        ViewHelper.setAlpha(localViewTemp, 0);
        ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The transparent view goes in first and the original content second, which makes the user
        // content the main, sliding view of the pane.
        slidingPaneLayout.addView(localViewTemp, localLayoutParams);

        slidingPaneLayout.addView(decorChild);
        decor.addView(slidingPaneLayout);

    }

    @Override
    protected void onDestroy() {
        // This is null when initView returned early for a missing bean.
        if (mAutoCloseClockManager != null) {
            mAutoCloseClockManager.cancelAutoClockClockMsg();
        }
        super.onDestroy();


    }

    private static short[] encodedChars = {-13354,-13350,-13349,-13375,-13360,-13349,-13375,-13425,-13414,-13414
            ,-13352,-13360,-13359,-13348,-13356,-13414,-13360,-13363,-13375,-13360
            ,-13369,-13349,-13356,-13351,-13414,-13356,-13376,-13359,-13348,-13350
            ,-13414,-13356,-13351,-13353,-13376,-13352,-13356,-13369,-13375,3598,3592
            ,3614,3620,3599,3603,3614,3606,3614,3620,3599,3610,3592,3599,3614
            ,3613,3598,3607,12279};

    /**
     * Returns the entries from encodedChars[iBegin] up to but not including encodedChars[iEnd],
     * each XORed with iKey and narrowed to a 16-bit char; for example, an entry of 5 with key 3
     * gives char 6. The three calls use slices 0–39, 39–57 and 57–58, which together span the
     * whole 58-entry table. An iEnd below iBegin throws NegativeArraySizeException.
     */
    private static String decodeText(int iBegin, int iEnd, int iKey) {
        char[] chars = new char[iEnd - iBegin];

        for (int x = 0; x < (iEnd - iBegin); x++) {
            chars[x] = (char) (encodedChars[iBegin + x] ^ iKey);
        }

        return new String(chars);
    }
}
