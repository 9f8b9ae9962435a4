/*
 * Shows a full-screen bottom popup, inflated from the pupview layout and bound with KnifeKit, that
 * lets the user apply the current title's audio file as the ringtone or the notification sound.
 * The constructor shows the popup at once and dims the host Activity window, and the dismiss
 * listener restores the brightness shortly afterwards. On a rings or xin click, onViewClicked
 * builds the file path from the root directory and the title, checks permissions, and then either
 * applies the file already on disk or starts a download and waits on the bus for a DownEvent
 * before applying it. setTitle and setAcurl must be called before any click, because the path and
 * the download URL are read at that point.
 */
package com.zenvivel.dtclock.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.rings.event.DownEvent;
import cn.droidlover.xdroidmvp.rings.utils.FileUtils;
import cn.droidlover.xdroidmvp.rings.utils.SetRingsManager;

import com.blankj.rxbus.RxBus;
import com.zenvivel.clock.R;
import com.zenvivel.dtclock.utils.DownLoadManager;
import com.zenvivel.umlibrary.UMPostUtils;
import com.tools.permissions.library.DOPermissions;

//底部弹出框
public class OptionBottomDialog extends PopupWindow {

    @BindView(R.id.popu_rings_layout)
    LinearLayout popuRingsLayout;
    @BindView(R.id.popu_xin_layout)
    LinearLayout popuXinLayout;
    @BindView(R.id.quxiao)
    TextView quxiao;
    @BindView(R.id.review)
    RelativeLayout review;


    Context context;
    /**
     * Defaults to an empty string; read at click time to build path and the download file name.
     */
    String title = "";
    /**
     * Download URL handed to DownLoadManager when the file is not yet on disk; null until setAcurl
     * is called.
     */
    String acurl;
    /**
     * Recomputed on every click; the bus callbacks read it later, so they use the path from the
     * latest click.
     */
    String path;
    boolean isExists;

    public String getAcurl() {
        return acurl;
    }

    public void setAcurl(String acurl) {
        this.acurl = acurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Both permission names are decoded once, when the instance is created; checkPermission checks
     * and requests them as one set.
     */
    private String[] pers = {decodeXor(0, 40, 10021), decodeXor(40, 81, 6894)};

    public OptionBottomDialog(Context context) {
        super(context);
        this.context=context;
        // The cast needs context to be an Activity, or a ClassCastException is thrown here;
        // checkPermission further needs a FragmentActivity.
        final Activity activity= (Activity) context;
        // The system service name is decoded from entries 81 to 95.
        LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(decodeXor(81,96, 538));
        View view=layoutInflater.inflate(R.layout.pupview,null);
        // Binding fills the @BindView fields and routes the four clicks to onViewClicked.
        KnifeKit.bind(this,view);
        // Drops any bus subscription already held under this object before any click can add one.
        BusProvider.getBus().unregister(this);
        setContentView(view);
        //设置弹出窗体的宽和高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background, together with setFocusable and setOutsideTouchable, lets an
        // outside touch or back dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        //设置动画
        setAnimationStyle(R.style.Animation);
        // 设置在底部显示
        showAtLocation(activity.getWindow().getDecorView(),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0 , 0);
        backgroundAlpha(0.65f,activity);//背景变暗
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The Handler uses the Looper of the thread running onDismiss, the UI thread, and
                // restores full brightness 290 ms after dismiss rather than at once.
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backgroundAlpha(1.0f,activity);//恢复亮度
                    }
                },290);
            }
        });
    }


    /**
     * Sets the alpha of the whole Activity window, not just the area behind the popup: 0.65 to dim
     * it and 1.0 to restore it.
     */
    public void backgroundAlpha(float v, Activity activity){
        WindowManager.LayoutParams lp=activity.getWindow().getAttributes();
        lp.alpha =v;
        activity.getWindow().setAttributes(lp);
    }


    /**
     * Returns true only when both permissions are already held. Otherwise it starts the request
     * with a decoded rationale text and request code 0 and returns false; nothing here resumes the
     * click, so the user has to tap again after granting.
     */
    public boolean checkPermission(){
        if(!DOPermissions.getInstance().hasPermission(context,pers)){
            DOPermissions.getInstance().getPermissions((FragmentActivity) context,decodeXor(96, 154, -1010),0,pers);
            return false;
        }
        return true;
    }


    @OnClick({R.id.popu_rings_layout, R.id.popu_xin_layout, R.id.quxiao, R.id.review})
    public void onViewClicked(View view) {

        // path is the root directory, then a one-character separator decoded from entry 154, the
        // title, and a four-character suffix from entries 155 to 158; the same suffix is added to
        // the download file name.
        String root = FileUtils.getRootDirPath(context);
        path = root + decodeXor(154,155, 10891) + getTitle() + decodeXor(155,159, 9576);
        // Checked on every click, including quxiao and review, before the switch runs.
        isExists = FileUtils.isFileExists(path);

        switch (view.getId()) {
            case R.id.popu_rings_layout:
                // The analytics event is sent before the permission check, so it is counted even
                // when the permission is missing.
                UMPostUtils.INSTANCE.onEvent(context, decodeXor(167,175, 9962));
                if(!checkPermission()){
                    break;
                }
                if (isExists) {
                    // A file already on disk is applied straight away, with no download.
                    SetRingsManager.setRing(context, RingtoneManager.TYPE_RINGTONE, path, getTitle());
                } else {
                    DownLoadManager.downLoad(context, getAcurl(), getTitle() + decodeXor(155,159, 9576), false);
                    // The subscription lives on after dismiss until the first DownEvent; a
                    // successful one applies this title's ringtone, as the ringtone here and the
                    // notification sound below.
                    BusProvider.getBus().subscribe(this, new RxBus.Callback<DownEvent>() {
                        @Override
                        public void onEvent(DownEvent downEvent) {
                            // Unregistering first makes the callback one-shot: the first DownEvent
                            // on the bus, whatever download it comes from, ends the subscription.
                            BusProvider.getBus().unregister(OptionBottomDialog.this);
                            // A failed download only ends the subscription; no sound is applied.
                            if (downEvent.isSucessful()) {
                                SetRingsManager.setRing(context, RingtoneManager.TYPE_RINGTONE, path, getTitle());
                            }
                        }
                    });

                }
                // Reached only when permission is held; a failed check breaks out earlier and
                // leaves the popup open.
                dismiss();
                break;
            case R.id.popu_xin_layout:
                UMPostUtils.INSTANCE.onEvent(context, decodeXor(159,167, 13549));
                // The xin option works like the rings option but sets the notification sound.
                if(!checkPermission()){
                    break;
                }
                if (isExists) {
                    SetRingsManager.setRing(context, RingtoneManager.TYPE_NOTIFICATION, path, getTitle());
                } else {
                    DownLoadManager.downLoad(context, getAcurl(), getTitle() + decodeXor(155,159, 9576), false);
                    BusProvider.getBus().subscribe(this, new RxBus.Callback<DownEvent>() {
                        @Override
                        public void onEvent(DownEvent downEvent) {
                            // The same one-shot handling as the rings branch, applying the
                            // notification sound instead.
                            BusProvider.getBus().unregister(OptionBottomDialog.this);
                            if (downEvent.isSucessful()) {
                                SetRingsManager.setRing(context, RingtoneManager.TYPE_NOTIFICATION, path, getTitle());
                            }
                        }
                    });
                }
                dismiss();
                break;
            // quxiao and review both only close the popup.
            case R.id.quxiao:
                dismiss();
                break;
            case R.id.review:
                dismiss();
                break;
            default:
                break;
        
        }
    }

    private static short[] xorEncoded = {10052, 10059, 10049, 10071, 10058, 10060, 10049, 9995, 10069, 10048, 10071, 10056, 10060, 10070, 10070, 10060, 10058, 10059, 9995, 10103, 10080, 10084, 10081, 10106, 10080, 10109, 10097, 10080, 10103, 10091, 10084, 10089, 10106, 10102, 10097, 10090, 10103, 10084, 10082, 10080, 6799, 6784, 6794, 6812, 6785, 6791, 6794, 6848, 6814, 6795, 6812, 6787, 6791, 6813, 6813, 6791, 6785, 6784, 6848, 6841, 6844, 6823, 6842, 6827, 6833, 6827, 6838, 6842, 6827, 6844, 6816, 6831, 6818, 6833, 6845, 6842, 6817, 6844, 6831, 6825, 6827, 630, 635, 611, 629, 623, 622, 581, 627, 628, 636, 630, 635, 622, 639, 616, -961, -13297, 30713, -23794, -22495, -22698, -21338, -25779, 27230, 770, -23794, -22495, -22528, -23910, -30426, -24568, -25434, 30640, -31904, -30070, 26829, -23298, -19963, 29555, -20930, -25019, -25804, -19933, -13300, -1020, -964, -13297, 30713, -23794, -22495, -21169, 30646, -19488, -26313, -32523, -32047, 30640, -31904, -25779, 27230, 770, -23794, -22495, -22528, -23910, -30426, -20511, -19733, 30640, -31904, 26829, -23298, -13300, 10916, 9542, 9481, 9481, 9483, 13465, 13448, 13461, 13465, 13490, 13470, 13448, 13465, 9865, 9867, 9862, 9862, 9909, 9881, 9871, 9886};

    /**
     * Decodes xorEncoded entries from l up to but excluding i, each XORed with key; for example,
     * 155 to 159 gives the four-character file suffix.
     */
    private static String decodeXor(int l, int i, int key) {
        char[] chars = new char[i - l];
        for (int k = 0; k < i - l; k++) {
            chars[k] = (char) (xorEncoded[l + k] ^ key);
        }
        return new String(chars);
    }
}
