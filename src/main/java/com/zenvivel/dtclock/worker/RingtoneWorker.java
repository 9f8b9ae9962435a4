package com.zenvivel.dtclock.worker;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;

import com.zenvivel.dtclock.bean.RingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统铃声列表
 */
public class RingtoneWorker {

    private final Context mContext;

    public RingtoneWorker(Context context) {
        mContext = context;
    }

    /**
     * @param ringtoneType RingtoneManager.TYPE_RINGTONE / TYPE_ALARM / TYPE_NOTIFICATION
     */
    public List<RingBean> getRingBeanList(int ringtoneType) {
        List<RingBean> list = new ArrayList<>();
        RingtoneManager manager = new RingtoneManager(mContext);
        // The type must be set before getCursor, which then lists only that kind of sound.
        manager.setType(ringtoneType);
        Cursor cursor = manager.getCursor();
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            RingBean bean = new RingBean();
            bean.name = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
            // getRingtoneUri reads the row at this position from the manager's cursor, so it must
            // come after moveToNext.
            bean.uri = manager.getRingtoneUri(cursor.getPosition()).toString();
            list.add(bean);
        }
        return list;
    }
}
