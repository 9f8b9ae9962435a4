/*
 * Sets up process-wide state when the application starts. It logs the process id, exposes the
 * instance through the companion and starts the thread pool. Once the user has accepted the
 * first-start agreement, it also starts two background services and third-party SDKs. A lazily
 * built process lifecycle observer is registered and kept told of the activity most recently
 * created or resumed, and HTTP defaults are set for both network libraries. getResources pins the
 * font scale to 1, and every text literal is stored as an XOR-encoded short array that the
 * companion's decode turns back into a string on use.
 */
package com.zenvivel.dtclock

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import cn.droidlover.xdroidmvp.net.NetError
import cn.droidlover.xdroidmvp.net.NetProvider
import cn.droidlover.xdroidmvp.net.RequestHandler
import cn.droidlover.xdroidmvp.net.XApi
import com.zenvivel.dtclock.service.ClockService
import com.zenvivel.dtclock.service.TimepieceService2
import com.zenvivel.dtclock.thread.ThreadPool
import com.zenvivel.dtclock.utils.GlobalConfig
import com.zenvivel.dtclock.utils.ServiceUtils
import com.zenvivel.dtclock.utils.Utils
import com.zenvivel.dtclock.utils.filelog.LogUtil
import com.lzy.okgo.OkGo
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.PrettyFormatStrategy
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class DTapps : Application() {

    companion object {
        /**
         * Set in onCreate, so getInstance returns null for any code that runs earlier in the
         * process, such as attachBaseContext.
         */
        private var instance: Application? = null
        @JvmStatic
        fun getInstance(): Application? {
            return instance
        }
        /**
         * Process-wide flags shared with other classes: FullVideoActivity sets isFullVideoIng to
         * true in its onCreate and back to false in its onDestroy. They are plain fields with no
         * synchronization.
         */
        var isFullVideoIng = false
        var isHotSplashIng = false
        var isGuideIng = false

        // Encoded string tables; each string is XOR-decoded with its own key
        private val STRINGS = shortArrayOf(9249, 9270, 9248, -16339, -16346, -16332, -16384, -16340, -16339, -16347, -16342,
                -16348, 28771, 28787, 28742, 28759, 28759, 28756, 28679, 28744, 28745, 28772, 28757, 28738, 28742, 28755,
                28738, 28701, 29848, 29877, 29886, 29874, 29853, 29854, 29842, 29850, 25486, 25477, 25495, 25506, 25493,
                25481, 25484, 25476, 25477, 25490, 25544, 25545, 25578, 25536, 25536, 25536, 25536, 25536, 25536, 25536,
                25536, 25536, 25536, 25536, 17350, 25511, 25511, 25509, 25522, 25578, 25536, 25536, 25536, 25536, 25536,
                25536, 25536, 25536, 25536, 25536, 25536, 25536, 25550, 25474, 25493, 25481, 25484, 25476, 25544, 25545,
                28822, 28826, 28824, 28891, 28817, 28826, 28801, 28826, 28826, 28825, 28806, 28891, 28817, 28801, 28822,
                28825, 28826, 28822, 28830, 28891, 28806, 28816, 28807, 28803, 28828, 28822, 28816, 28891, 28854, 28825,
                28826, 28822, 28830, 28838, 28816, 28807, 28803, 28828, 28822, 28816, 28696, 28703, 28682, 28697, 28703,
                28724, 28685, 28697, 28676, 28678, 28724, 28682, 28699, 28699, 31168, 31180, 31182, 31117, 31175, 31180,
                31191, 31180, 31180, 31183, 31184, 31117, 31175, 31191, 31168, 31183, 31180, 31168, 31176, 31117, 31184,
                31174, 31185, 31189, 31178, 31168, 31174, 31117, 31223, 31178, 31182, 31174, 31187, 31178, 31174, 31168,
                31174, 31216, 31174, 31185, 31189, 31178, 31168, 31174, 31121)

        private val OBSERVER_STRINGS = shortArrayOf(20531, 20496, 20492, 20481, 20499, 20488, 20513, 20483, 20500, 20489, 20502,
                20489, 20500, 20505, 26189, 26238, 26215, 26215, 26205, 26210, 26223, 26222, 26212, 26186, 26216,
                26239, 26210, 26237, 26210, 26239, 26226, 19399, 19399, 19413, 19424, 19414, 19427, 19397, 19448,
                19410, 19440, 19431, 19450, 19429, 19450, 19431, 19434, 22270, 22270, 22246, 22266, 22251, 22217,
                22238, 22211, 22236, 22211, 22238, 22227, 23455, 23466, 23480, 23487, 23470, 23469, 23486, 23463,
                23455, 23459, 23470, 23462, 23470, 23434, 23464, 23487, 23458, 23485, 23458, 23487, 23474, 25314,
                25285, 25284, 25299, 25326, 25314, 25285, 25296, 25311, 25301, 25296, 25283, 25301, 25326, 25313,
                25310, 25283, 25285, 25283, 25296, 25304, 25285, 25326, 25328, 25298, 25285, 25304, 25287, 25304,
                25285, 25288, 20390, 20393, 20404, 20383, 20357, 20355, 20360, 20400, 20370, 20357, 20376, 20359,
                20376, 20357, 20360, 21771, 21798, 21807, 21811, 21764, 21798, 21805, 21798, 21809, 21794, 21807,
                21779, 21798, 21809, 21806, 21802, 21808, 21808, 21802, 21804, 21805, 21762, 21792, 21815, 21802,
                21813, 21802, 21815, 21818, 19926, 19963, 19954, 19950, 19926, 19913, 19967, 19952, 19962, 19921,
                19918, 19918, 19963, 19948, 19955, 19959, 19949, 19949, 19959, 19953, 19952, 19935, 19965, 19946,
                19959, 19944, 19959, 19946, 19943, 22030, 22051, 22058, 22070, 22025, 22038, 22038, 22025, 22037,
                22051, 22066, 22066, 22063, 22056, 22049, 22023, 22053, 22066, 22063, 22064, 22063, 22066, 22079)

        private val CALLBACK_STRINGS = shortArrayOf(-28612, -28610, -28631, -28620, -28629, -28620, -28631, -28636, -28423, -28424,
                -28457, -28427, -28446, -28417, -28448, -28417, -28446, -28433, -28459, -28444, -28429, -28425,
                -28446, -28429, -28430, -27936, -27934, -27915, -27928, -27913, -27928, -27915, -27912, 20453,
                20455, 20464, 20461, 20466, 20461, 20464, 20477, 31108, 31110, 31121, 31116, 31123, 31116, 31121,
                31132, 31612, 31613, 31570, 31600, 31591, 31610, 31589, 31610, 31591, 31594, 31553, 31606, 31584,
                31590, 31614, 31606, 31607, -16390, -16392, -16401, -16398, -16403, -16398, -16401, -16414, -28732,
                -28706, -28705, -28680, -28705, -28726, -28705, -28722, 30580, 30582, 30561, 30588, 30563, 30588,
                30561, 30572, -12732, -12730, -12719, -12724, -12717, -12724, -12719, -12708)

        /**
         * Returns a string of end - start characters taken from data[start until end], each XORed
         * with key. start is inclusive and end exclusive, so decode(STRINGS, 12, 28, key) yields
         * 16 characters. An end below start makes CharArray throw NegativeArraySizeException, and
         * an index past the array throws ArrayIndexOutOfBoundsException.
         */
        private fun decode(data: ShortArray, start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // Negative shorts sign-extend when widened to Int, so the mask keeps only the low
                // 16 bits before the value becomes a Char.
                chars[i] = ((data[start + i].toInt() xor key) and 0xFFFF).toChar()
            }
            return String(chars)
        }

    }

    /**
     * Only delegates to super; instance is still unset at this point.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }
    override fun onCreate() {
        super.onCreate()
        // Runs first, so the file log records each process start with its pid before any later
        // step can fail.
        LogUtil.saveLog(decode(STRINGS, 12, 28, 28711) + Process.myPid())
        // Assigned before ThreadPool.startup and initSdk, so code started by those steps can
        // already reach getInstance.
        instance = this
        ThreadPool.startup()
        initSdk()
        // This first access builds the lazy observer, including its limitName list; the process
        // lifecycle owner then reports app-wide foreground and background changes to it.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        // Keeps nowShowActivityName on the observer pointing at the activity last created or
        // resumed. The other callbacks are empty, so pausing, stopping or destroying an activity
        // leaves the name unchanged.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks{
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.e(decode(CALLBACK_STRINGS, 8, 25, -28522), activity.localClassName)
                lifecycleObserver.nowShowActivityName = activity.localClassName
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                Log.e(decode(CALLBACK_STRINGS, 49, 66, 31507), activity.localClassName)
                lifecycleObserver.nowShowActivityName = activity.localClassName
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }

        })
        OkGo.getInstance().init(instance)
        // Requests made through XApi use these settings: a 1000 ms connect timeout, a 3000 ms read
        // timeout, no cookie jar, an empty interceptor list, no progress dispatch, no request
        // handler and logging off. handleError returns false for every NetError.
        XApi.registerProvider(object : NetProvider{
            override fun configHttps(builder: OkHttpClient.Builder) {
            }

            override fun configCookie(): CookieJar? {
                return null
            }

            override fun configConnectTimeoutMills(): Long {
                return 1000
            }

            override fun configReadTimeoutMills(): Long {
                return 3000
            }

            override fun configInterceptors(): Array<Interceptor>? {
                return arrayOf()
            }

            override fun dispatchProgressEnable(): Boolean {
                return false
            }

            override fun configHandler(): RequestHandler? {
                return null
            }

            override fun configLogEnable(): Boolean {
                return false
            }

            override fun handleError(error: NetError): Boolean {
                return false
            }
        })
        // Pretty logger format with no thread line, zero stack frames shown and a method offset of
        // 7, tagged with a decoded string.
        val formatStrategy: FormatStrategy =
                PrettyFormatStrategy.newBuilder()
                        .showThreadInfo(false)
                        .methodCount(0)
                        .methodOffset(7)
                        .tag(decode(STRINGS, 28, 36, 29937))
                        .build()


    }
    /**
     * Built once, on its first access in onCreate. limitName receives ten decoded strings cut from
     * consecutive ranges of OBSERVER_STRINGS, covering indexes 0 up to 207.
     */
    private val lifecycleObserver: ProcessLifecycleObserver by lazy {
        val observer = ProcessLifecycleObserver(this)
        observer.limitName = arrayOf(
                decode(OBSERVER_STRINGS, 0, 14, 20576),
                decode(OBSERVER_STRINGS, 14, 31, 26123),
                decode(OBSERVER_STRINGS, 31, 47, 19347),
                decode(OBSERVER_STRINGS, 47, 59, 22186),
                decode(OBSERVER_STRINGS, 59, 80, 23499),
                decode(OBSERVER_STRINGS, 80, 111, 25265),
                decode(OBSERVER_STRINGS, 111, 126, 20465),
                decode(OBSERVER_STRINGS, 126, 155, 21827),
                decode(OBSERVER_STRINGS, 155, 184, 19870),
                decode(OBSERVER_STRINGS, 184, 207, 22086))
        observer
    }

    /**
     * Does nothing unless GlobalConfig reports the first-start agreement as accepted. It keeps no
     * state of its own, so a later call after acceptance runs both steps.
     */
    fun initSdk(){
        if (GlobalConfig.getFirstStartAgreement(this)){
            wakeUpClockService()
            Utils.initThirdSdk(this)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources runs the getResources override below, which resets the font scale
        // before super passes the new configuration on.
        if (newConfig.fontScale != 1f) { //非默认值
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Example: a system font scale of 1.3 makes the first call replace the configuration with a
     * default one whose fontScale is 1, so later calls see 1 and return res untouched. The
     * replacement is a whole default Configuration, not only the font field.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        if (res.configuration.fontScale != 1f) {
            val newConfig = Configuration()
            newConfig.setToDefaults()
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }

    /**
     * Each service is checked by its running name and started independently, so one that is
     * already running does not keep the other from starting. Only ClockService gets the boolean
     * extra, set to true.
     */
    fun wakeUpClockService(){
        if (!ServiceUtils.isServiceRunning(this, decode(STRINGS, 86, 126, 28917))) {
            val clockServiceIntent = Intent(this, ClockService::class.java)
            clockServiceIntent.putExtra(decode(STRINGS, 126, 140, 28779), true)
            // From Android 8.0 the app must use startForegroundService here, and the started
            // service then has to call startForeground within a few seconds, or the system stops
            // the app with an error.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(clockServiceIntent)
            } else {
                startService(clockServiceIntent)
            }
        }
        if (!ServiceUtils.isServiceRunning(this, decode(STRINGS, 140, 185, 31139))) {
            val timepieceIntent = Intent(this, TimepieceService2::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(timepieceIntent)
            } else {
                startService(timepieceIntent)
            }
        }
    }

}
