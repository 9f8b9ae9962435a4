/*
 * Shows online ring search results in a RecyclerView, one row per DataBean with title, singer,
 * duration and a listen count in units of ten thousand. Tapping a row opens its control panel and
 * previews the ring, playing the local copy under the root dir if present, or downloading it and
 * waiting for a DownEvent on the bus. The set-clock button hands the local path to
 * OnClickSetClockCallback and opens RingsDialog, downloading first when needed. The last tapped
 * position is stored in SharedPref and the open row in isClicks; each row tap calls
 * notifyDataSetChanged so all rows re-read that state.
 */
package com.zenvivel.dtclock.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.rings.event.DownEvent;
import cn.droidlover.xdroidmvp.rings.model.SearchRingsResourcesModel;
import cn.droidlover.xdroidmvp.rings.utils.FileUtils;

import com.blankj.rxbus.RxBus;
import com.zenvivel.clock.R;
import com.zenvivel.dtclock.activity.WebActivity;
import com.zenvivel.dtclock.utils.DownLoadManager;
import com.zenvivel.dtclock.utils.FileUtil;
import com.zenvivel.dtclock.view.OptionBottomDialog;
import com.zenvivel.dtclock.view.RingsDialog;
import com.zenvivel.dtclock.worker.RingPlayer;
import com.zenvivel.umlibrary.UMPostUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RingsAdapter extends SimpleRecAdapter<SearchRingsResourcesModel.DataBeanX.DataBean, RingsAdapter.ViewHolder> {

    private RingtoneManager manager;

    private String curPath;

    private long curAlbum_id;

    private RingPlayer ringPlayer;

    /**
     * One flag per position telling whether that row's control panel is open; after a row tap at
     * most one entry is true.
     */
    private List<Boolean> isClicks;

    /**
     * Shared by all rows: the open state from the most recent row tap, not a per-row flag.
     */
    Boolean isClick = false;

    boolean isLike;

    boolean isPlay = false;

    boolean isComplete = false;

    OptionBottomDialog optionBottomDialog;

    /**
     * The passed player is used for previews until message 0 on the handler swaps in the instance
     * from RingPlayer.getMediaPlayer.
     */
    public RingsAdapter(Context context, String curPath, long album_id, RingPlayer mediaPlayer) {
        super(context);
        this.context=context;
        this.curPath = curPath;
        this.curAlbum_id = album_id;
        this.ringPlayer = mediaPlayer;
        this.isClicks=new ArrayList<>();
        manager = new RingtoneManager(context);
        manager.setType(RingtoneManager.TYPE_RINGTONE);
        ringsDialog = new RingsDialog(context);
        // Requested once, right after construction and before the dialog is first shown.
        ringsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private OnClickSetClockCallback onClickSetClockCallback;

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public void setOnClickSetClockCallback(OnClickSetClockCallback onClickSetClockCallback) {
        this.onClickSetClockCallback = onClickSetClockCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rings_item;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SearchRingsResourcesModel.DataBeanX.DataBean wksBean= data.get(position);
        // Appends one false per data item on every bind, so isClicks is at least as long as data
        // when it is indexed by position below and in the click handler.
        for (int i=0;i<data.size();i++){
            isClicks.add(false);
        }
        // Local file location for this ring, built from the root dir and the title; it is used to
        // check for, play and download the file.
        final String path = FileUtils.getRootDirPath(context)+ decodeString(0, 1, -4943) + wksBean.getTitle() + decodeString(1, 5, -2788);
        // The title comes from the data, so separators or ".." in it could resolve the path
        // outside the root dir; the downloads below run only when this is true.
        final boolean pathInRoot = isInsideDir(FileUtils.getRootDirPath(context), path);
        holder.titleRings.setText(wksBean.getTitle());
        holder.auther.setText(""+wksBean.getSinger());
        holder.times.setText(wksBean.getDuration()+ decodeString(5, 6, -3507));
        // The listen count must parse as a number. It is shown in ten-thousands and rounded, e.g.
        // "25600" gives 2.56 and then 3.
        holder.number.setText(Math.round(Double.parseDouble(wksBean.getListencount())/10000)+ decodeString(6, 7, -4434));
        // setOnClickListener keeps only the last listener, so the set-clock listener further down
        // replaces this empty one.
        holder.setClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares with the last tapped position kept in SharedPref, where -1 means none
                // yet. Tapping the same row again toggles isClick and the panel directly; tapping
                // another row always sets isClick to open.
                if (position==SharedPref.getInstance(context).getInt(decodeString(7, 20, -25110),-1)){
                    if (!isClick){
                        isClick=true;
                        holder.setControls.setVisibility(View.VISIBLE);
                    }else{
                        isClick=false;
                        holder.setControls.setVisibility(View.GONE);
                    }
                }else{
                    isClick=true;
                }
                if (isClick){
                    // Prefers a local copy; otherwise it downloads into the root dir and starts
                    // playback once the download event arrives.
                    if (FileUtil.checkFileIsExist(context, Uri.parse(path))) {
                        ringPlayer.startPlay(Uri.parse(path),false);
                    } else if (pathInRoot) {
                        DownLoadManager.downLoad(context, wksBean.getAudiourl(), wksBean.getTitle()+ decodeString(20, 24, -29889), true);
                        // Inside the listener, this is the listener itself, so the subscription is
                        // keyed on it and can be removed from within the callback.
                        final Object subscriber = this;
                        BusProvider.getBus().subscribe(this, new RxBus.Callback<DownEvent>() {
                            @Override
                            public void onEvent(DownEvent downEvent) {
                                // Unregistering on the first event makes the callback run once per
                                // tap, whether the download succeeded or not.
                                BusProvider.getBus().unregister(subscriber);
                                if (downEvent.isSucessful()){
                                    ringPlayer.startPlay(Uri.parse(path),false);
                                }else {
                                    Toast.makeText(context, decodeString(173, 184, 23307), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                    // Logged whenever the tap leaves the row open, including when neither playback
                    // nor download starts.
                    UMPostUtils.INSTANCE.onEvent(context, decodeString(24, 37, -27468));
                } else {
                    // Closing the panel stops the preview.
                    if (ringPlayer != null) {
                        ringPlayer.stopPlayer();
                    }
                }
                // Clears every flag and marks only this row, so at most one panel is open after
                // the refresh.
                for (int i=0;i<isClicks.size();i++){
                    isClicks.set(i,false);
                }
                isClicks.set(position,isClick);
                // Stored so the next tap can tell whether the same row was tapped again.
                SharedPref.getInstance(context).putInt(decodeString(7, 20, -25110), position);
                notifyDataSetChanged();
            }
        });
        holder.setCai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMPostUtils.INSTANCE.onEvent(context, decodeString(37, 60, -25841));
                // The link is built around the item id; the cast below requires the adapter's
                // context to be an Activity.
                String webLink= decodeString(60, 113, -29526)+wksBean.getId()+ decodeString(113, 119, -28510);
                WebActivity.launch((Activity) context,webLink,wksBean.getTitle());
                // Stops the preview before leaving for the web page.
                if (ringPlayer != null) {
                    ringPlayer.stopPlayer();
                }
            }
        });

        holder.setRings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on each tap, filled with the title and audio url, and
                // kept in the field.
                optionBottomDialog=new OptionBottomDialog(context);
                optionBottomDialog.setTitle(wksBean.getTitle());
                optionBottomDialog.setAcurl(wksBean.getAudiourl());
                UMPostUtils.INSTANCE.onEvent(context, decodeString(119, 141, -28322));
            }
        });

        holder.setClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMPostUtils.INSTANCE.onEvent(context, decodeString(141, 164, -30578));
                if (ringPlayer != null) {
                    // Stops any preview before the ring is handed on.
                    ringPlayer.stopPlayer();
                }
                if (FileUtil.checkFileIsExist(context, Uri.parse(path))) {
                    // The dialog is shown only when a callback is set; false tells the callback
                    // this is not a system ring.
                    if (onClickSetClockCallback != null) {
                        onClickSetClockCallback.setClockClick(wksBean.getTitle(), false, path);
                        if (ringsDialog!=null){
                            ringsDialog.setId(wksBean.getId());
                            ringsDialog.show();
                        }
                    }

                } else if (pathInRoot) {
                    // The last argument is false here, while the preview download passes true; the
                    // completion event's isPlay flag then decides whether the dialog opens.
                    DownLoadManager.downLoad(context, wksBean.getAudiourl(), wksBean.getTitle()+ decodeString(164, 168, -29107), false);
                    final Object subscriber = this;
                    BusProvider.getBus().subscribe(this, new RxBus.Callback<DownEvent>() {
                        @Override
                        public void onEvent(DownEvent downEvent) {
                            BusProvider.getBus().unregister(subscriber);
                            // The path is rebuilt from the root dir and the title for the
                            // callback.
                            String path=FileUtils.getRootDirPath(context)+ decodeString(168, 169, 19650)+wksBean.getTitle()+ decodeString(169, 173, 25659);
                            if (downEvent.isSucessful()){
                                if (onClickSetClockCallback != null) {
                                    onClickSetClockCallback.setClockClick(wksBean.getTitle(), false, path);
                                    // The dialog opens only when the event does not report isPlay.
                                    if (!downEvent.isPlay()){
                                        if (ringsDialog!=null){
                                            ringsDialog.setId(wksBean.getId());
                                            ringsDialog.show();
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
        });

        // Applies the open state to this row; a recycled holder is set one way or the other, so no
        // stale panel stays visible.
        if (isClicks.get(position)){
            holder.setControls.setVisibility(View.VISIBLE);
        }else{
            holder.setControls.setVisibility(View.GONE);
        }
    }

    RingsDialog ringsDialog;

    /**
     * Holds the row's views, looked up once per holder; setControls is the panel shown or hidden
     * according to isClicks.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ringsItemLayout;
        ImageView setClock;
        TextView titleRings;
        TextView auther;
        TextView times;
        TextView number;
        RelativeLayout clickLayout;
        ImageView setCai;
        ImageView setRings;
        RelativeLayout setControls;
        public ViewHolder(View itemView) {
            super(itemView);
            setClock= (ImageView) itemView.findViewById(R.id.set_clock);
            titleRings= (TextView) itemView.findViewById(R.id.title_rings);
            auther= (TextView) itemView.findViewById(R.id.auther);
            times= (TextView) itemView.findViewById(R.id.times);
            number= (TextView) itemView.findViewById(R.id.number);
            clickLayout= (RelativeLayout) itemView.findViewById(R.id.click_layout);
            setCai= (ImageView) itemView.findViewById(R.id.set_cai);
            setRings= (ImageView) itemView.findViewById(R.id.set_rings);
            setControls= (RelativeLayout) itemView.findViewById(R.id.set_controls);
            ringsItemLayout= (LinearLayout) itemView.findViewById(R.id.rings_item_layout);
        }
    }

    public interface OnClickSetClockCallback {
        void setClockClick(String ringTitle, boolean isSystemRing, String ringPath);
    }

    /**
     * Created as a field, so it runs on the looper of the thread that builds the adapter. Message
     * 0 stops any playing preview and swaps ringPlayer for the instance from
     * RingPlayer.getMediaPlayer, so afterwards the adapter no longer uses the player passed to the
     * constructor.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        if (ringPlayer != null && ringPlayer.isPlaying()) {
                            ringPlayer.stopPlayer();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Always replace the player with a fresh instance
                        ringPlayer.releasePlayer();
                        ringPlayer = RingPlayer.getMediaPlayer(context);
                        ringPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                return false;
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public Handler getHandler() {
        return handler;
    }

    /**
     * Character table read only through decodeString; the ranges used by the call sites run back
     * to back from index 0 to 184, each paired with its own mask.
     */
    private static short[] xorKeys = {-4962, -2766, -2691, -2691, -2689, -3522, -24407, -25190, -25211, -25191, -25186, -25213, -25211, -25212, -25163, -25207, -25210, -25213, -25207, -25215, -29935, -29858, -29858, -29860, -27450, -27427, -27430, -27437, -27413, -27449, -27439, -27456, -27413, -27452, -27432, -27435, -27443, -25731, -25754, -25759, -25752, -25776, -25732, -25750, -25733, -25776, -25732, -25750, -25733, -25729, -25753, -25760, -25759, -25750, -25776, -25748, -25757, -25754, -25748, -25756, -29502, -29474, -29474, -29478, -29479, -29552, -29563, -29563, -29501, -29480, -29501, -29500, -29491, -29564, -29490, -29501, -29485, -29480, -29501, -29500, -29491, -29564, -29495, -29495, -29563, -29492, -29480, -29501, -29489, -29500, -29490, -29563, -29489, -29489, -29537, -29539, -29544, -29550, -29541, -29540, -29544, -29493, -29493, -29492, -29492, -29539, -29549, -29489, -29547, -29475, -29500, -29499, -29545, -28543, -28466, -28467, -28475, -28469, -28468, -28372, -28361, -28368, -28359, -28415, -28371, -28357, -28374, -28415, -28371, -28357, -28374, -28372, -28361, -28368, -28359, -28415, -28355, -28366, -28361, -28355, -28363, -30468, -30489, -30496, -30487, -30511, -30467, -30485, -30470, -30511, -30467, -30485, -30470, -30481, -30494, -30481, -30468, -30493, -30511, -30483, -30494, -30489, -30483, -30491, -29085, -29140, -29140, -29138, 19693, 25621, 25690, 25690, 25688, 5376, -11146, 5414, 16038, -23545, -12107, 9317, -12344, 1019, 570, -10706};

    /**
     * Canonical paths resolve ".." and symlinks before the compare, and the trailing separator
     * stops a sibling such as "/data/rootx" from matching base "/data/root". Example: base
     * "/data/root" with path "/data/root/../x.mp3" resolves to "/data/x.mp3" and gives false. An
     * IOException also gives false.
     */
    private static boolean isInsideDir(String base, String path) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String filePath = new File(path).getCanonicalPath();
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // Decodes the XOR-masked characters xorKeys[start..end) with the given mask
    private static String decodeString(int start ,int end , int mask){
        // Each short is widened to int, XORed with the mask and cut to its low 16 bits by the char
        // cast. The result has end - start chars, and a range past the table throws
        // ArrayIndexOutOfBoundsException.
        char[] charArrays=new char[end-start];
        for (int i=0;i< (end - start);i++){
            charArrays[i]= (char) (xorKeys[start+i] ^ mask);
        }
        return new String(charArrays);
    }

}
