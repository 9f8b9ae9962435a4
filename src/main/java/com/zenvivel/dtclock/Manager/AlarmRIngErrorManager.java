/*
 * Exposes a single static callback that receives the ClockBean of an alarm; its body performs no
 * work.
 */
package com.zenvivel.dtclock.Manager;

import com.zenvivel.dtclock.bean.ClockBean;

public class AlarmRIngErrorManager {

    public static void onAlarmMiss(ClockBean clockBean) {
    }
}
