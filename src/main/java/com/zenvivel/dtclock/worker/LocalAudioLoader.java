package com.zenvivel.dtclock.worker;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zenvivel.dtclock.bean.RingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地音乐（MediaStore 外部存储中的音乐）列表
 */
public class LocalAudioLoader {

    private static LocalAudioLoader sInstance;

    private final ContentResolver mResolver;

    private LocalAudioLoader(ContentResolver resolver) {
        mResolver = resolver;
    }

    /**
     * The first resolver passed is kept for the life of the process. Later calls get the same
     * instance whatever resolver they pass.
     */
    public static synchronized LocalAudioLoader instance(ContentResolver resolver) {
        if (sInstance == null) {
            sInstance = new LocalAudioLoader(resolver);
        }
        return sInstance;
    }

    public List<RingBean> getMusicUrlList() {
        List<RingBean> list = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ALBUM_ID};
        // Only rows flagged as music are read, sorted by title. If the query returns null, the
        // result is an empty list.
        Cursor cursor = mResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                RingBean bean = new RingBean();
                // Column indexes follow the projection order: 0 is _ID, 1 is TITLE, 2 is ALBUM_ID.
                bean.name = cursor.getString(1);
                // The uri is the external audio uri with the row id appended, e.g. id 42 gives
                // .../audio/media/42.
                bean.uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        cursor.getLong(0)).toString();
                bean.album_id = cursor.getLong(2);
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
