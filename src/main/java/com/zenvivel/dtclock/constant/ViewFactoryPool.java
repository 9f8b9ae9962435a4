/*
 * Keeps one process-wide list of live DialogView instances, each tagged with its ClockBean. When
 * getDialog is called for a clock id, it removes a registered dialog with that id and builds a
 * fresh one.
 */
package com.zenvivel.dtclock.constant;

import android.app.NotificationManager;
import android.content.Context;

import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.view.DialogView;

import java.util.ArrayList;

public class ViewFactoryPool {
    private static ViewFactoryPool mInstance;

    public ArrayList<DialogView> views = new ArrayList<DialogView>();

    private ViewFactoryPool() {

    }

    /**
     * Creates the instance lazily on the first call, with no locking.
     */
    public static ViewFactoryPool getInstance() {
        if (mInstance == null)
            mInstance = new ViewFactoryPool();
        return mInstance;
    }

    public DialogView getDialog(Context context, ClockBean clockBean, NotificationManager mNotificationManager) {
        DialogView dialog = null;
        for (int i = 0; i < views.size(); i++) {
            // Assumes every registered view's tag is a non-null ClockBean; otherwise the cast or
            // the clockId read throws.
            ClockBean tag = (ClockBean) views.get(i).getTag();
            if (tag.clockId == clockBean.clockId) {
                dialog = views.get(i);
                views.remove(dialog);
            }
        }
        if (dialog != null) {
            // The previous dialog is asked to remove itself before its replacement is created and
            // registered.
            dialog.removeSelf();
        }
        dialog = new DialogView(context, clockBean, mNotificationManager);
        addView(dialog);
        return dialog;
    }

    /**
     * No duplicate check: adding the same dialog twice leaves two entries.
     */
    public void addView(DialogView dialog) {
        views.add(dialog);
    }

    public void removeView(DialogView dialog) {
        // ArrayList.remove(Object) drops the first equal element and does nothing if the dialog is
        // not registered.
        views.remove(dialog);
    }

}
