/*
 * Watches the app's process-wide lifecycle and, when the app comes back to the foreground after
 * being away long enough, opens FullVideoActivity. Every callback writes a log line. onStop
 * records when the process left the foreground, and every onStart except the first calls check().
 * check() does nothing unless the full-video switch in ADVConstant is on and the time away is more
 * than an interval read from SMHolder. It then skips the launch if the last segment of
 * nowShowActivityName matches an entry of limitName or DTapps.isFullVideoIng is set; otherwise it
 * posts a delayed start of FullVideoActivity. This class only reads nowShowActivityName, so
 * whatever assigns it decides which screen is compared.
 */
package com.zenvivel.dtclock

import android.content.Intent
import android.os.Handler
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenvivel.dtclock.adv.ADVConstant
import com.zenvivel.switchmodel.SMHolder

/**
 * application is the Context for the switch and interval lookups and is also used to start the
 * activity.
 */
class ProcessLifecycleObserver(val application: DTapps) : DefaultLifecycleObserver {
    /**
     * Wall-clock millis of the most recent onStop. The first onStart skips check(), so by the time
     * check() runs, an onStop has already set this.
     */
    private var lastTime: Long = 0
    var nowShowActivityName: String? = null//当前进入的界面
    /**
     * Stays true only until the first onStart, so the cold start never triggers check().
     */
    private var isOnCreate = true
    private var limitTime = 1 //默认的限制时间
    /**
     * Entries are compared by exact, case-sensitive equality with the last segment of
     * nowShowActivityName.
     */
    var limitName = arrayOf(decodeString(11, 25, 7976)) //前台界面的名称
    /**
     * The no-argument Handler is bound to the Looper of the thread that builds this observer, so
     * the delayed launch runs on that thread.
     */
    var mHandler: Handler = Handler()
    override fun onCreate(owner: LifecycleOwner) {
        Log.e(decodeString(47, 58, 27877), decodeString(58, 66, 25355))

    }

    /**
     * The first call only clears isOnCreate; every later call means a return from the background.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (isOnCreate) {
            isOnCreate = false
        } else {
            check()
        }
        Log.e(decodeString(118, 129, -28318), decodeString(129, 136, -16563))
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.e(decodeString(94, 105, -25502), decodeString(105, 113, -16514))
    }

    override fun onPause(owner: LifecycleOwner) {
        Log.e(decodeString(71, 82, -4733), decodeString(82, 89, -1975))

    }

    override fun onStop(owner: LifecycleOwner) {
        Log.e(decodeString(141, 152, -27799), decodeString(152, 158, -29809))
        // check() measures the time away from this point.
        lastTime = System.currentTimeMillis()
    }

    /**
     * Every early return and every exception ends with no activity started.
     */
    private fun check() {
        try {
            if(!ADVConstant.getFullVideoOpen(application)){
                return
            }
            // Read again on each check, so a new value from SMHolder applies at the next return. A
            // result of 0 or less turns the launch off, because of the limitTime > 0 test below.
            limitTime = SMHolder.getInstance().hot.getHotIntervalTime(application, decodeString(25, 35, -7295))
            // Elapsed time is turned into whole seconds. For example, 75 s away gives 75, and
            // 59.9 s gives 59.
            val time = (System.currentTimeMillis() - lastTime) / 1000
            //如果超过限定时间就检测当前界面是不是应用自己的界面
            if (time > limitTime && limitTime > 0) {
                // A null or empty name gives a null strArr, and strName then stays null.
                val strArr = nowShowActivityName?.takeIf { it.isNotEmpty() }?.split(decodeString(35, 36, -4688))
                var strName: String? = null
                if (!strArr.isNullOrEmpty()) {
                    // Both branches give the last element: with one element, index size - 1 is 0;
                    // with three parts, the third is taken.
                    strName = if (strArr.size > 1) {
                        strArr[strArr.size - 1]
                    } else {
                        strArr[0]
                    }
                }
                // A null here means no screen name is known, so nothing is launched.
                if (strName == null) {
                    return
                }
                var isFind = false
                for (aLimitName in limitName) {
                    if (strName == aLimitName) {
                        isFind = true
                        break
                    }
                }
                // No match means the current screen is not in limitName, so the full video may be
                // shown.
                if (!isFind) {//如果是推到后台的状态
                    // Stops a second full video from being stacked on one that is already running.
                    if (DTapps.isFullVideoIng) {
                        return
                    }
                    // The start is delayed 500 ms. FLAG_ACTIVITY_NEW_TASK is needed because the
                    // start comes from the application Context, not from an Activity.
                    mHandler.postDelayed({
                        val intent = Intent(application, FullVideoActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        application.startActivity(intent)
                    }, 500)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * One shared table that every decodeString call reads as a start/end slice.
         */
        private val encodedStrings = shortArrayOf(7978, 7995, 7995, 7975, 7970, 7976, 7978, 7999, 7970, 7972, 7973, 8059, 8024, 8004, 8009, 8027, 8000, 8041, 8011, 8028, 8001, 8030, 8001, 8028, 8017, -7193, -7180, -7187, -7187, -7202, -7177, -7192, -7195, -7196, -7186, -4706, 24879, 24883, 24882, 24872, 24959, 24939, 25070, 25078, 25071, 25060, 25075, 27812, 27797, 27797, 27818, 27783, 27798, 27776, 27799, 27795, 27776, 27799, 25444, 25445, 25416, 25465, 25454, 25450, 25471, 25454, -4464, -4472, -4463, -4454, -4467, -4670, -4621, -4621, -4660, -4639, -4624, -4634, -4623, -4619, -4634, -4623, -2010, -2009, -2023, -2008, -1988, -1990, -2004, -25870, -25878, -25869, -25864, -25873, -25565, -25582, -25582, -25555, -25600, -25583, -25593, -25584, -25580, -25593, -25584, -16623, -16624, -16596, -16613, -16627, -16629, -16621, -16613, -28276, -28268, -28275, -28282, -28271, -28381, -28398, -28398, -28371, -28416, -28399, -28409, -28400, -28396, -28409, -28400, -16606, -16605, -16610, -16583, -16596, -16577, -16583, -30859, -30867, -30860, -30849, -30872, -27864, -27879, -27879, -27866, -27893, -27878, -27892, -27877, -27873, -27892, -27877, -29728, -29727, -29732, -29701, -29728, -29697, 158, 209, 199, 214, 143, 157, 156, -20639, -20690, -20680, -20695, -20624, -20638, -20637)

        /**
         * Each element from start up to end is XORed with key and the low 16 bits become a char;
         * for example, 5 xor 3 gives char code 6. end must not be below start or past the table,
         * or an exception is thrown.
         */
        private fun decodeString(start: Int, end: Int, key: Int): String {
            val charArray = CharArray(end - start)
            for (i in 0 until end - start) {
                charArray[i] = (encodedStrings[start + i].toInt() xor key).toChar()
            }
            return String(charArray)
        }
    }
}
