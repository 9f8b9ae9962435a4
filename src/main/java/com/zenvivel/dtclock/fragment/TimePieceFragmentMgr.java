/*
 * Keeps helper logic for a timepiece screen: it saves and restores a TimePieceSaveStateBean as a
 * Gson JSON string through TimePieceSPCfg, and keeps a newest-first note list capped at eight
 * entries that SerializableUtils writes out. It also picks the next free nameId and converts
 * between milliseconds and minute/second pairs. addNote needs the Context from the one-argument
 * constructor, because mCxt stays null after the no-argument one, while the static save and get
 * methods take their own Context.
 */
package com.zenvivel.dtclock.fragment;

import android.content.Context;

import com.zenvivel.dtclock.bean.NoteBean;
import com.zenvivel.dtclock.bean.TimePieceSaveStateBean;
import com.zenvivel.dtclock.constant.TimePieceSPCfg;
import com.zenvivel.dtclock.utils.SerializableUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

public class TimePieceFragmentMgr {

    /**
     * Only addNote uses this, when it writes the note list, so instances built with the
     * no-argument constructor must not call addNote.
     */
    private Context mCxt;

    /**
     * Static initializers run in textual order, so this array must stay above
     * TIMEPIECE_STATE_SAVE_FILE; if moved below, decodeString would read a null array during class
     * loading.
     */
    private static short[] encodedChars = new short[]{18117, 18116, 18143, 18126, 18136, -4563, -4560, -4556, -4548, -4567, -4560, -4548, -4550, -4548, -4602, -4566, -4563, -4552, -4563, -4548, -4602, -4566, -4552, -4561, -4548, -4602, -4545, -4560, -4555, -4548};
    public static String TIMEPIECE_STATE_SAVE_FILE = decodeString(5, 30, -4519);

    public TimePieceFragmentMgr(Context cxt) {
        mCxt = cxt;

    }

    public TimePieceFragmentMgr() {
    }

    public static void saveTimepieceState(TimePieceSaveStateBean bean, Context context) {
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        TimePieceSPCfg.saveTimepieceState(context, json);
    }
    public static TimePieceSaveStateBean getTimepieceState(Context context) {

        String json = TimePieceSPCfg.getTimepieceState(context);
        // A missing stored value gives null here, so callers must handle a null bean as "no saved
        // state".
        if (json != null) {
            Gson gson = new Gson();
            return gson.fromJson(json, TimePieceSaveStateBean.class);
        }
        return null;
    }

    public void addNote(ArrayList<NoteBean> list, NoteBean note) {
        // Only one element is dropped per call, so a full list of 8 stays at 8 after the insert; a
        // list that already holds 10 would end at 10.
        if (list.size() >= 8) {
            list.remove(list.size() - 1);
        }
        // The list is changed in place, newest at index 0, and the whole list is written again on
        // every call.
        list.add(0, note);
        SerializableUtils.inputSerializableFile(list, decodeString(0, 5, 18091), mCxt);
    }

    // Returns the smallest free positive nameId: the first gap in the sorted ids, else the highest id + 1
    public int calcNameId(ArrayList<NoteBean> list) {
        // A copy is sorted so the caller's list keeps its order; the gap search below assumes temp
        // ends up in ascending nameId order after Collections.sort.
        ArrayList<NoteBean> temp = new ArrayList<>();
        temp.addAll(list);
        Collections.sort(temp);
        int nowId = 0;
        for (int i = 0, size = temp.size(); i < size; i++) {
            // Ids of 0 or less are skipped. Traces: {1,2,4} gives 3; {3,5} gives 1; {1,1,2} gives
            // 3, since duplicates differ by 0; an empty list gives 1.
            if (temp.get(i).nameId > 0) {
                if (temp.get(i).nameId > 1 && nowId == 0) {
                    return 1;
                }
                if (temp.get(i).nameId - nowId > 1) {
                    return nowId + 1;
                }
                nowId = temp.get(i).nameId;
            }
        }
        return nowId + 1;
    }

    public int[] getMinAndSec(int time) {
        int[] a = new int[2];
        // Zero gives {0,0}, the same result the general branch would give.
        if (time == 0) {
            a[0] = 0;
            a[1] = 0;
        } else {
            // Minutes are not wrapped at 60: 125000 ms gives {2,5}, and 3700000 ms gives {61,40}.
            a[0] = time / (60 * 1000);
            a[1] = time / 1000 % 60;
        }

        return a;
    }

    // XOR-decodes the chars [start, end) of encodedChars with the given key
    private static String decodeString(int start, int end, int key) {
        // The range is [start, end), so end - start chars are produced.
        char[] charset = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The char cast keeps the low 16 bits of the XOR, so negative shorts in the table
            // still yield a char.
            charset[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(charset);
    }

    public int getCurTime(int min, int sec) {
        // This is the inverse of getMinAndSec: 2 min 5 sec gives 125000 ms. The int result
        // overflows past about 35791 minutes.
        return ((min * 60) + sec) * 1000;
    }
}
