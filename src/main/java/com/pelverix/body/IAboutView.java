/*
 * Inflates the about page into a LinearLayout and wires its rows. The contact row calls
 * Utils.INSTANCE.sendEmail, and the privacy and agreement rows start their activities. The sound
 * and shock switches appear only for certain package names; they read and write GlobalConfigMgr
 * and post an analytics event through UMPostUtils on each tap. Labels show the app label, the
 * icon, and the version name joined with the channel. The host calls showBanner and showICP after
 * construction; showBanner also attaches a tap handler that starts an activity in the same package
 * by class name.
 */
package com.pelverix.body;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.dtcommon.privacy.AgreementActivity;
import com.zenvivel.dtcommon.privacy.PrivacyPolicyActivity;
import com.zenvivel.dtcommon.utils.PackageUtils;
import com.zenvivel.dtcommon.utils.Utils;
import com.zenvivel.umlibrary.UMPostUtils;

import java.util.HashMap;

public class IAboutView extends LinearLayout {
    /**
     * Holds the package names compared in initView and the two-character separator used in the
     * info text.
     */
    private static short[] encodedChars = {982, 986, 984, 923, 988, 983, 986, 973, 923, 982, 980, 985, 982, 960, 985, 980, 961, 986, 967, 966, 1469, 1457, 1459, 1520, 1454, 1457, 1469, 1461, 1467, 1450, 1520, 1469, 1471, 1458, 1469, 1451, 1458, 1471, 1450, 1457, 1452, 1453, 7100, 7088, 7090, 7153, 7094, 7101, 7088, 7079, 7153, 7100, 7102, 7091, 7100, 7082, 7091, 7102, 7083, 7088, 7085, 7084, 7153, 7084, 7087, 7091, 7094, 7083, 3753, 3749, 3751, 3812, 3768, 3759, 3755, 3758, 3747, 3750, 3763, 3812, 3753, 3755, 3750, 3753, 3775, 3750, 3755, 3774, 3749, 3768, 3769, 8047, 8047};
    private TextView aboutInfoTextview;
    private TextView aboutNameTextview;
    private RelativeLayout icp_layout;
    private TextView icp_txt;
    private ImageView imgAppWall;
    private LayoutInflater mInflater;
    private LinearLayout mContactLayout;
    private Context mContext;
    private ApplicationInfo mPkgInfo;
    private PackageManager mPkgManager;
    private ImageView mShockImg;
    private RelativeLayout mShockSwitchLayout;
    private ImageView mSoundImg;
    private RelativeLayout mSoundSwitchLayout;
    private RelativeLayout more_agreement_layout;
    private ImageView more_app_icon;
    private TextView more_name_text;
    private RelativeLayout more_privacy_layout;

    /**
     * Both constructors set mInflater and mContext before initView, which relies on both fields.
     */
    public IAboutView(Context context) {
        super(context);
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        initView();
    }

    public IAboutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        this.mPkgManager = this.mContext.getPackageManager();
        this.mPkgInfo = this.mContext.getApplicationInfo();
        // The view is inflated with a null root and attached by addView only at the end of
        // initView, after every listener and text is set.
        View v = this.mInflater.inflate(R.layout.ido_about_more, null);
        this.more_privacy_layout = (RelativeLayout) v.findViewById(R.id.more_privacy_ry);
        this.more_agreement_layout = (RelativeLayout) v.findViewById(R.id.more_agreement_ry);
        this.more_name_text = (TextView) v.findViewById(R.id.more_name);
        this.more_app_icon = (ImageView) v.findViewById(R.id.more_icon);
        this.aboutNameTextview = (TextView) v.findViewById(R.id.more_info_about_name);
        this.aboutInfoTextview = (TextView) v.findViewById(R.id.more_info_about_info_text);
        this.mContactLayout = (LinearLayout) v.findViewById(R.id.contact_Layout);
        this.imgAppWall = (ImageView) v.findViewById(R.id.img_appwall);
        this.icp_layout = (RelativeLayout) v.findViewById(R.id.icp_layout);
        this.icp_txt = (TextView) v.findViewById(R.id.icp_txt);
        this.mSoundSwitchLayout = (RelativeLayout) v.findViewById(R.id.sound_switch_layout);
        this.mSoundImg = (ImageView) v.findViewById(R.id.sound_img);
        this.mShockSwitchLayout = (RelativeLayout) v.findViewById(R.id.shock_switch_layout);
        this.mShockImg = (ImageView) v.findViewById(R.id.shock_img);
        this.mContactLayout.setOnClickListener(new OnClickListener() {
            // Each listener carries its own table and decodeString; slices 0–19 and 19–23 are the
            // two strings passed to sendEmail.
            private static short[] encodedChars = {-27025, -27028, -27028, -27027, -27029, -27032, -27030, -27038, -27073, -27073, -27073, -27063, -27080, -27077, -27073, -27097, -27030, -27034, -27036, -7334, 2964, -11880, 7133};

            private static String decodeString(int indexStart, int indexEnd, int key) {
                char[] charArray = new char[(indexEnd - indexStart)];
                for (int i = 0; i < indexEnd - indexStart; i++) {
                    charArray[i] = (char) (encodedChars[indexStart + i] ^ key);
                }
                return new String(charArray);
            }

            public void onClick(View v) {
                Utils.INSTANCE.sendEmail(IAboutView.this.getContext(), decodeString(0, 19, -27127), decodeString(19, 23, -32171));
            }
        });
        // The sound switch is shown only when the package name equals one of three decoded names
        // (slices 0–20, 42–68 and 20–42).
        if (this.mContext.getPackageName().equals(decodeString(0, 20, 949)) || this.mContext.getPackageName().equals(decodeString(42, 68, 7135)) || this.mContext.getPackageName().equals(decodeString(20, 42, 1502))) {
            this.mSoundSwitchLayout.setVisibility(View.VISIBLE);
            // Only the on state is applied here; when getSound is false, the image keeps whatever
            // drawable the layout gives it.
            if (GlobalConfigMgr.getSound(this.mContext)) {
                this.mSoundImg.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.switchopen_bg));
            }
            this.mSoundImg.setOnClickListener(new OnClickListener() {
                private static short[] encodedChars = {-28823, -28842, -28835, -28851, -28834, -28853, -28842, -28848, -28847, -28832, -28836, -28845, -28848, -28852, -28838, -31674, -31644, -31639, -31642, -31632, -31639, -31644, -31631, -31638, -31625, -31676, -31642, -31631, -31636, -31638, -31637, -25715, -25710, -25703, -25719, -25702, -25713, -25710, -25708, -25707, -25692, -25708, -25717, -25698, -25707};

                private static String decodeString(int indexStart, int indexEnd, int key) {
                    char[] charArray = new char[(indexEnd - indexStart)];
                    for (int i = 0; i < indexEnd - indexStart; i++) {
                        charArray[i] = (char) (encodedChars[indexStart + i] ^ key);
                    }
                    return new String(charArray);
                }

                public void onClick(View v) {
                    // Each tap reads the stored value, not a field, so the image always follows
                    // what is in the preferences.
                    if (GlobalConfigMgr.getSound(IAboutView.this.mContext)) {
                        UMPostUtils.INSTANCE.onEvent(IAboutView.this.mContext.getApplicationContext(), decodeString(0, 15, -28865));
                        GlobalConfigMgr.setSound(IAboutView.this.mContext, false);
                        IAboutView.this.mSoundImg.setImageDrawable(IAboutView.this.mContext.getResources().getDrawable(R.drawable.switchclose_bg));
                        return;
                    }
                    // Only turning sound on sends a broadcast with a decoded action, and it is
                    // sent before the new value is saved; turning it off sends none.
                    Intent intent = new Intent();
                    intent.setAction(decodeString(15, 31, -31739));
                    IAboutView.this.mContext.sendBroadcast(intent);
                    UMPostUtils.INSTANCE.onEvent(IAboutView.this.mContext.getApplicationContext(), decodeString(31, 45, -25605));
                    GlobalConfigMgr.setSound(IAboutView.this.mContext, true);
                    IAboutView.this.mSoundImg.setImageDrawable(IAboutView.this.mContext.getResources().getDrawable(R.drawable.switchopen_bg));
                }
            });
        } else {
            this.mSoundSwitchLayout.setVisibility(View.GONE);
        }
        // The shock switch uses the same three names plus a fourth (slice 68–91), so one package
        // can show shock without sound.
        if (this.mContext.getPackageName().equals(decodeString(0, 20, 949)) || this.mContext.getPackageName().equals(decodeString(42, 68, 7135)) || this.mContext.getPackageName().equals(decodeString(20, 42, 1502)) || this.mContext.getPackageName().equals(decodeString(68, 91, 3786))) {
            this.mShockSwitchLayout.setVisibility(View.VISIBLE);
            // Because getShock defaults to true, a fresh install shows this switch as open.
            if (GlobalConfigMgr.getShock(this.mContext)) {
                this.mShockImg.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.switchopen_bg));
            }
            this.mShockImg.setOnClickListener(new OnClickListener() {
                private static short[] encodedChars = {-25725, -25697, -25723, -25698, -25708, -25725, -25681, -25709, -25700, -25697, -25725, -25707, -27740, -27720, -27742, -27719, -27725, -27740, -27768, -27720, -27737, -27726, -27719};

                private static String decodeString(int indexStart, int indexEnd, int key) {
                    char[] charArray = new char[(indexEnd - indexStart)];
                    for (int i = 0; i < indexEnd - indexStart; i++) {
                        charArray[i] = (char) (encodedChars[indexStart + i] ^ key);
                    }
                    return new String(charArray);
                }

                public void onClick(View v) {
                    // This follows the same toggle pattern as sound: an event, then the stored
                    // value, then the image. Neither branch sends a broadcast.
                    if (GlobalConfigMgr.getShock(IAboutView.this.mContext)) {
                        UMPostUtils.INSTANCE.onEvent(IAboutView.this.mContext.getApplicationContext(), decodeString(0, 12, -25616));
                        GlobalConfigMgr.setShock(IAboutView.this.mContext, false);
                        IAboutView.this.mShockImg.setImageDrawable(IAboutView.this.mContext.getResources().getDrawable(R.drawable.switchclose_bg));
                        return;
                    }
                    UMPostUtils.INSTANCE.onEvent(IAboutView.this.mContext.getApplicationContext(), decodeString(12, 23, -27689));
                    GlobalConfigMgr.setShock(IAboutView.this.mContext, true);
                    IAboutView.this.mShockImg.setImageDrawable(IAboutView.this.mContext.getResources().getDrawable(R.drawable.switchopen_bg));
                }
            });
        } else {
            this.mShockSwitchLayout.setVisibility(View.GONE);
        }
        this.more_privacy_layout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                IAboutView.this.mContext.startActivity(new Intent(IAboutView.this.mContext, PrivacyPolicyActivity.class));
            }
        });
        this.more_agreement_layout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                IAboutView.this.mContext.startActivity(new Intent(IAboutView.this.mContext, AgreementActivity.class));
            }
        });
        this.more_name_text.setText(this.mPkgManager.getApplicationLabel(this.mPkgInfo));
        // Joins the version name, a two-character separator from slice 91–93, and the channel
        // value.
        this.aboutInfoTextview.setText(PackageUtils.getVersionName(this.mContext, this.mContext.getPackageName()) + decodeString(91, 93, 8015) + PackageUtils.getUmengChannel(this.mContext));
        // The application's icon resource is set as the background, not as the image source.
        this.more_app_icon.setBackgroundResource(this.mPkgInfo.icon);
        this.aboutNameTextview.setText(R.string.ido_versionname);
        addView(v);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either hides the ICP row.
     */
    public void showICP(String icp_num) {
        if (!TextUtils.isEmpty(icp_num)) {
            this.icp_txt.setText(icp_num);
            this.icp_layout.setVisibility(View.VISIBLE);
            return;
        }
        this.icp_layout.setVisibility(View.GONE);
    }

    /**
     * The tap handler is attached whether or not the banner is visible, and calling this again
     * replaces the handler.
     */
    public void showBanner(boolean isShowBanner) {
        if (isShowBanner) {
            this.imgAppWall.setVisibility(View.VISIBLE);
        } else {
            this.imgAppWall.setVisibility(View.GONE);
        }
        this.imgAppWall.setOnClickListener(new OnClickListener() {
            private static short[] encodedChars = {-17663, -17651, -17649, -17588, -17647, -17637, -17658, -17651, -17588, -17661, -17646, -17646, -17643, -17661, -17650, -17650, -17588, -17629, -17646, -17646, -17611, -17661, -17650, -17650, -17629, -17663, -17642, -17653, -17644, -17653, -17642, -17637, -30454, -30459, -30455, -30463, -24652, -24670, -24653, -24653, -24658, -24663, -24672, -24680, -24667, -24666, -24663, -24663, -24670, -24651, -27814, -27829, -27829, -27804, -27828, -27814, -27817, -27817, -27804, -27810, -27819, -27825, -27831, -27814, -27819, -27816, -27810, -27804, -27816, -27817, -27822, -27816, -27824};

            private static String decodeString(int indexStart, int indexEnd, int key) {
                char[] charArray = new char[(indexEnd - indexStart)];
                for (int i = 0; i < indexEnd - indexStart; i++) {
                    charArray[i] = (char) (encodedChars[indexStart + i] ^ key);
                }
                return new String(charArray);
            }

            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    // The target class is resolved inside this app's own package; if it cannot be
                    // started, the exception skips the event below and is only printed.
                    intent.setClassName(IAboutView.this.mContext.getPackageName(), decodeString(0, 32, -17566));
                    IAboutView.this.mContext.startActivity(intent);
                    HashMap<String, String> map = new HashMap<>();
                    // The event is posted with a single key/value pair.
                    map.put(decodeString(32, 36, -30364), decodeString(36, 50, -24633));
                    UMPostUtils.INSTANCE.onEventMap(IAboutView.this.mContext, decodeString(50, 73, -27845), map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // XOR-decodes the slice [indexStart, indexEnd) of encodedChars with the given key
    private static String decodeString(int indexStart, int indexEnd, int key) {
        char[] charArray = new char[(indexEnd - indexStart)];
        for (int i = 0; i < indexEnd - indexStart; i++) {
            // Each char is the XOR of one table entry with the key, and the slice length fixes the
            // result's length.
            charArray[i] = (char) (encodedChars[indexStart + i] ^ key);
        }
        return new String(charArray);
    }
}
