/*
 * Lists ring entries in a list adapter and tracks one selected entry by uri in curPath, checking
 * the box of the row whose uri matches. A row tap makes that entry current, reports its name and
 * the list flag through OnItemChooseCallback, and previews it on the adapter's own RingPlayer.
 * Entries past the first are checked on disk first; a missing one is dropped with a toast. Callers
 * swap lists with updataListChange, read the choice back through the getters, and send message 0
 * to the handler to stop the preview and replace the player.
 */
package com.zenvivel.dtclock.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.bean.RingBean;
import com.zenvivel.dtclock.utils.FileUtil;
import com.zenvivel.dtclock.worker.RingPlayer;

import java.util.List;

public class RingAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater inflater;

    private List<RingBean> mDataList;

    /**
     * Uri string of the selected ring, compared with each RingBean.uri in getView to decide which
     * box is checked.
     */
    private String curPath;

    /**
     * Name of the selected ring; set only by getView when it binds the row matching curPath, so it
     * stays empty until that row has been bound.
     */
    private String curName;

    private long curAlbum_id;

    private RingtoneManager manager;

    private RingPlayer player;

    /**
     * Whether the current list is the system list; set by updataListChange and passed on to the
     * choose callback.
     */
    private boolean isDefult = false;

    @Override
    public long getItemId(int position) {
        return position;
    }

    public RingAdapter() {
    }

    public RingAdapter(Context mContext, String curPath, long album_id) {
        super();
        this.mContext = mContext;
        this.curPath = curPath;
        this.curAlbum_id = album_id;
        this.curName = "";
        this.inflater = LayoutInflater.from(mContext);
        manager = new RingtoneManager(this.mContext);
        manager.setType(RingtoneManager.TYPE_RINGTONE);
        // The adapter creates and owns this player; message 0 on the handler releases it and
        // builds a replacement.
        player = new RingPlayer(RingAdapter.this.mContext);
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
    }

    public boolean getIsSystemRing() {
        return isDefult;
    }

    public void updataListChange(List<RingBean> datas, boolean isSystemList) {
        // The list is kept by reference, so rows removed in the click handler also disappear from
        // the caller's list.
        this.mDataList = datas;
        this.isDefult = isSystemList;
        notifyDataSetChanged();
    }

    private OnItemChooseCallback mItemChooseCallback;

    public void setOnItemChooseCallback(OnItemChooseCallback callback) {
        mItemChooseCallback = callback;
    }

    public String getRingtoneUri() {
        return curPath;
    }

    public long getRingtoneALbumId() {
        return curAlbum_id;
    }

    public String getRingtoneName() {
        return curName;
    }

    public void setRingtone(String uri) {
        // A null or empty uri keeps the previous selection, but the list is still refreshed.
        if (!TextUtils.isEmpty(uri)) {
            curPath = uri;
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike the uri setter, this does not refresh the list.
     */
    public void setRingtone(long album_id) {
        curAlbum_id = album_id;
    }

    @Override
    public int getCount() {
        if (mDataList != null)
            return mDataList.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mDataList != null)
            return mDataList.get(position);
        return null;
    }

    /**
     * Caches a row's views in its tag so recycled rows skip findViewById; v is the row root that
     * receives the click listener.
     */
    class ViewHolder {
        public View v;

        public TextView txt;

        public CheckBox box;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final RingBean bean = mDataList.get(position);
        // Parsed once per bind and captured by the click listener for the existence check and
        // playback.
        final Uri uri = Uri.parse(bean.uri);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pop_ring, null);
            viewHolder = new ViewHolder();
            viewHolder.txt = convertView.findViewById(R.id.name);
            viewHolder.box = convertView.findViewById(R.id.ring_checkbox);
            viewHolder.v = convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.txt.setText(bean.name);
        // Example: when curPath equals a bean's uri, that row is checked and curName takes its
        // name. Every other row is explicitly unchecked, because a recycled view keeps its old
        // checked state.
        if (bean.uri.equals(curPath)) {
            viewHolder.box.setChecked(true);
            curName = bean.name;
        } else {
            viewHolder.box.setChecked(false);
        }
        viewHolder.v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first entry is always selectable; others must still exist on disk
                if (position != 0) {
                    if (FileUtil.checkFileIsExist(mContext, uri)) {
                        curPath = bean.uri;
                        curAlbum_id = bean.album_id;
                        if (mItemChooseCallback != null) {
                            mItemChooseCallback.itemChoose(bean.name, isDefult);
                        }
                        player.startPlay(uri, false);
                    } else {
                        // Removes the bean from the shared list; the refresh below then drops the
                        // row.
                        mDataList.remove(bean);
                        Toast.makeText(mContext, mContext.getString(R.string.file_not_exists), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    curPath = bean.uri;
                    curAlbum_id = bean.album_id;
                    if (mItemChooseCallback != null) {
                        mItemChooseCallback.itemChoose(bean.name, isDefult);
                    }
                    player.startPlay(uri, false);
                }
                // Rebinding moves the checked box to the row for the new curPath.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public interface OnItemChooseCallback {
        void itemChoose(String name, boolean isDefult);
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 is acted on; other messages are ignored.
            switch (msg.what) {
                case 0:
                    try {
                        if (player != null && player.isPlaying()) {
                            player.stopPlayer();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Always replace the player with a fresh instance
                        player.releasePlayer();
                        player = new RingPlayer(RingAdapter.this.mContext);
                        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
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
}
