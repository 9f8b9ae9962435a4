/*
 * Shows a permission-guide screen with one button for the overlay (float view) permission, one for
 * a vendor-specific auto-start or background-run setting, and a next-step button. Each click logs
 * an analytics event through UMPostUtils, picks a guide dialog from the vendor checks in
 * PermissionUtils, and opens the matching system setting from the dialog's onOk.
 * updatePermissionStatus repaints the buttons from the live overlay check and the isJumpAutoStart
 * flag. It runs in onCreate and again in every onResume, so coming back from a settings screen
 * refreshes the view. Event names, labels and the preference key all come from decode over the
 * short arrays in the companion object.
 */
package com.zenvivel.dtclock.guidePermission

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.droidlover.xdroidmvp.cache.SharedPref
import com.zenvivel.clock.R
import com.zenvivel.clock.databinding.ActivityHuaweisettingBinding
import com.zenvivel.dtclock.dialog.FindAndOpenDialog
import com.zenvivel.dtclock.dialog.HuaweiAutoStartGuideDialog
import com.zenvivel.dtclock.dialog.OppoAutoStartGuideDialog
import com.zenvivel.dtclock.dialog.VivoBackgroundRunGuideDialog
import com.zenvivel.dtclock.dialog.VivoFloatViewGuideDialog
import com.zenvivel.umlibrary.UMPostUtils

/**
 * Back navigation is blocked until overlay permission is granted, so nextStep is the other way out
 * of the screen.
 */
class Help2PermissionActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHuaweisettingBinding
    var isHaveFloatView = false
    /**
     * Records only that the user confirmed a dialog and was sent to the setting. Nothing reads
     * back whether auto-start is really enabled. As a plain field it starts false in every new
     * instance, so the flag does not outlive the activity object.
     */
    var isJumpAutoStart = false  //是否跳转自启动设置

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHuaweisettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        UMPostUtils.onEvent(this, decode(STRINGS, 277, 287, 32555))

        // On vivo devices three text views get vivo-specific labels before any click.
        if (PermissionUtils.isVivoDevice()){
            binding.txt2.text = decode(STRINGS, 301, 310, 25642)
            binding.txt4.text = decode(STRINGS, 310, 318, 27875)
            binding.txt41.text = decode(STRINGS, 318, 344, 21497)
        }

        binding.startFloatBtn.setOnClickListener {
            UMPostUtils.onEvent(this, decode(STRINGS, 6, 29, 2313))
            // Vivo gets its own overlay guide dialog and an extra event. Other vendors share
            // FindAndOpenDialog, which opens the same permission screen but leaves isHaveFloatView
            // untouched.
            if (PermissionUtils.isVivoDevice()){
                UMPostUtils.onEvent(this, decode(STRINGS, 43, 76, 8783))
                VivoFloatViewGuideDialog(
                    this,
                    object : VivoFloatViewGuideDialog.DialogCallBack {
                        override fun onOk() {
                            PermissionUtils.startFloatViewPermission(this@Help2PermissionActivity)
                            isHaveFloatView = true
                        }
                    }
                ).show()
            }else{
                FindAndOpenDialog(this, object : FindAndOpenDialog.DialogCallBack {
                    override fun onOk() {
                        PermissionUtils.startFloatViewPermission(this@Help2PermissionActivity)
                    }
                }).show()
            }
        }
        binding.startAutoBackrunBtn.setOnClickListener {
            UMPostUtils.onEvent(this, decode(STRINGS, 82, 104, 10566))
            // Branch order matters: Huawei is checked first, then Oppo only on Android 10 (Q) or
            // later, then vivo. An Oppo device below Q therefore falls through to the final else.
            if (PermissionUtils.isHuaWeiDevice()) {
                UMPostUtils.onEvent(this, decode(STRINGS, 104, 145, 11350))
                HuaweiAutoStartGuideDialog(this, object : HuaweiAutoStartGuideDialog.DialogCallBack {
                    // The index argument is ignored, so every onOk leads to the same setting.
                    override fun onOk(index:Int) {
                        UMPostUtils.onEvent(this@Help2PermissionActivity, decode(HUAWEI_SETTING_STRINGS, 0, 47, 14708))
                        PermissionUtils.startAutoStartSetting(this@Help2PermissionActivity)
                        // Set after the settings launch call. The button shows its done state only
                        // at the next updatePermissionStatus, that is, in onResume once the user
                        // returns.
                        isJumpAutoStart = true

                    }
                }).show()
            } else if (PermissionUtils.isOppoDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                UMPostUtils.onEvent(this, decode(STRINGS, 159, 199, 2199))
                OppoAutoStartGuideDialog(this, object : OppoAutoStartGuideDialog.DialogCallBack {
                    override fun onOk(index:Int) {
                        // Oppo uses its own power-manager entry point instead of
                        // startAutoStartSetting.
                        UMPostUtils.onEvent(this@Help2PermissionActivity, decode(OPPO_POWER_STRINGS, 0, 46, 4955))
                        PermissionUtils.startOppoPowerManager(this@Help2PermissionActivity)
                        isJumpAutoStart = true

                    }
                }).show()
            } else if (PermissionUtils.isVivoDevice()){
                UMPostUtils.onEvent(this, decode(STRINGS, 213, 241, 10550))
                VivoBackgroundRunGuideDialog(this, object : VivoBackgroundRunGuideDialog.DialogCallBack {
                    override fun onOk(index:Int) {
                        UMPostUtils.onEvent(this@Help2PermissionActivity, decode(VIVO_POWER_STRINGS, 0, 34, 951))
                        // Vivo is sent to its power setting, and confirming still counts as the
                        // auto-start step.
                        PermissionUtils.startVivoPowerSetting(this@Help2PermissionActivity)
                        isJumpAutoStart = true
                    }
                }).show()
            } else {
                // Fallback for every other vendor: the Huawei dialog and the generic auto-start
                // setting, without the extra events.
                HuaweiAutoStartGuideDialog(this, object : HuaweiAutoStartGuideDialog.DialogCallBack {
                    override fun onOk(index: Int) {
                        PermissionUtils.startAutoStartSetting(this@Help2PermissionActivity)
                        isJumpAutoStart = true
                    }
                }).show()
            }
        }
        // Finishes whatever the permission state is. Only the background of nextStep hints whether
        // the overlay is granted.
        binding.nextStep.setOnClickListener {
            finish()
        }
        // onResume runs after onCreate, so the status is refreshed twice on first launch.
        updatePermissionStatus()
    }

    /**
     * Asks PermissionUtils afresh on each call, so one updatePermissionStatus runs the check
     * twice.
     */
    fun isFloatViewOpen(): Boolean {
        return PermissionUtils.isFloatViewPermission(this)
    }

    fun updatePermissionStatus() {
        //更新悬浮窗权限状态
        if (isFloatViewOpen()) {
            // Logged on every refresh while the permission is open, including each resume.
            UMPostUtils.onEvent(this, decode(STRINGS, 357, 379, 24808))
            binding.startFloatBtn.setBackgroundResource(R.drawable.add_clock_btn)
            // Both buttons use the range 344..347 for the done label and 347..350 for the pending
            // label, three characters each.
            binding.startFloatBtn.text = decode(STRINGS, 344, 347, 26775)
            // Writes true under the decoded key on each refresh while open. This method never
            // writes false, so once the value is stored it stays.
            SharedPref.getInstance(this).putBoolean(decode(STRINGS, 379, 396, 21721), true)
        } else {
            binding.startFloatBtn.setBackgroundResource(R.drawable.blue_radius_bg)
            binding.startFloatBtn.text = decode(STRINGS, 347, 350, 30618)
        }
        //更新自启动权限状态
        if (isJumpAutoStart) {
            binding.startAutoBackrunBtn.setBackgroundResource(R.drawable.add_clock_btn)
            binding.startAutoBackrunBtn.text = decode(STRINGS, 344, 347, 26775)
        } else {
            binding.startAutoBackrunBtn.setBackgroundResource(R.drawable.blue_radius_bg)
            binding.startAutoBackrunBtn.text = decode(STRINGS, 347, 350, 30618)
        }
        //根据悬浮窗权限开启情况，更新“下一步”按钮的状态
        if (isFloatViewOpen()) {
            // Blue when the overlay permission is granted, gray otherwise, matching the rule in
            // onBackPressed.
            binding.nextStep.setBackgroundResource(R.drawable.blue_radius_bg)
        } else {
            binding.nextStep.setBackgroundResource(R.drawable.gray_radius_bg)
        }

    }

    override fun onResume() {
        super.onResume()
        // Picks up changes made in a system settings screen opened from one of the dialogs.
        updatePermissionStatus()
    }

    override fun onBackPressed() {
        // Unless overlay permission is granted, the back press is swallowed with no feedback.
        if (isFloatViewOpen()) {
            super.onBackPressed()
        }
    }

    /**
     * Each decode call passes one of these arrays, a half-open range [start, end) and a key. One
     * array can hold many strings, each with its own key.
     */
    companion object {
        // XOR-encoded string data, read through decode()
        private val STRINGS = shortArrayOf(8541, 8513, 8512, 8538, 8461, 8473, 2414, 2428, 2400, 2413, 2412, 2390, 2415, 2405,
            2406, 2408, 2429, 2390, 2414, 2406, 2390, 2406, 2407, 2390, 2410, 2405, 2400, 2410, 2402, 2975, 2949, 2976,
            2975, 2944, 2969, 2994, 2963, 2944, 2975, 2965, 2963, 3038, 3039, 8744, 8762, 8742, 8747, 8746, 8720, 8761,
            8742, 8761, 8736, 8720, 8745, 8739, 8736, 8750, 8763, 8720, 8750, 8762, 8763, 8736, 8720, 8744, 8736, 8720,
            8736, 8737, 8720, 8748, 8739, 8742, 8748, 8740, 2799, 2803, 2802, 2792, 2751, 2731, 10529, 10547, 10543,
            10530, 10531, 10521, 10535, 10547, 10546, 10537, 10521, 10529, 10537, 10521, 10537, 10536, 10521, 10533,
            10538, 10543, 10533, 10541, 11365, 11365, 11366, 11319, 11316, 11273, 11326, 11299, 11319, 11297, 11315,
            11327, 11273, 11313, 11299, 11327, 11314, 11315, 11273, 11319, 11299, 11298, 11321, 11273, 11319, 11322,
            11322, 11321, 11297, 11273, 11313, 11321, 11273, 11321, 11320, 11273, 11317, 11322, 11327, 11317, 11325,
            15230, 15204, 15192, 15207, 15207, 15224, 15187, 15218, 15201, 15230, 15220, 15218, 15167, 15166, 2288,
            2274, 2302, 2291, 2290, 2248, 2296, 2279, 2279, 2296, 2214, 2215, 2248, 2214, 2214, 2248, 2214, 2213, 2294,
            2274, 2275, 2296, 2248, 2294, 2299, 2299, 2296, 2272, 2248, 2288, 2296, 2248, 2296, 2297, 2248, 2292, 2299,
            2302, 2292, 2300, 10966, 10956, 10985, 10966, 10953, 10960, 11003, 10970, 10953, 10966, 10972, 10970, 10903,
            10902, 10577, 10563, 10591, 10578, 10579, 10601, 10560, 10591, 10560, 10585, 10601, 10583, 10586, 10586,
            10585, 10561, 10601, 10577, 10585, 10601, 10585, 10584, 10601, 10581, 10586, 10591, 10581, 10589, 14308,
            14328, 14329, 14307, 14260, 14240, 25867, 25868, 25860, 25870, 25859, 25878, 25863, 25930, 25870, 25859,
            25883, 25869, 25879, 25878, 25899, 25868, 25860, 25870, 25859, 25878, 25863, 25872, 25931, 28204, 28199,
            28192, 28202, 28199, 28192, 28201, 32588, 32606, 32578, 32591, 32590, 32628, 32600, 32579, 32580, 32604,
            28034, 28056, 28093, 28034, 28061, 28036, 28079, 28046, 28061, 28034, 28040, 28046, 28099, 28098, 25627,
            25604, 1158, 2372, 7869, 21547, -6720, 12293, 13954, 27857, 27853, 15778, -6309, 14573, 16147, -7373, -6993,
            2039, 9, -9175, -9291, 13498, -14935, 2037, 15310, 22, 7452, 13432, 2782, 12329, 190, -14848, -14490, 10698,
            2147, 13278, -21259, 3267, 9009, 3331, -10153, 3321, 2006, 13669, 14231, 15544, 9249, 10394, 9141, 27717,
            27726, 27721, 27715, 27726, 27721, 27712, 24719, 24733, 24705, 24716, 24717, 24759, 24718, 24708, 24711,
            24713, 24732, 24759, 24711, 24710, 24759, 24731, 24733, 24715, 24715, 24717, 24717, 24716, 21680, 21674,
            21638, 21681, 21688, 21679, 21692, 21638, 21695, 21685, 21686, 21688, 21677, 21679, 21680, 21692, 21678)

        private val HUAWEI_SETTING_STRINGS = shortArrayOf(14663, 14663, 14660, 14613, 14614, 14635, 14620, 14593, 14613, 14595, 14609, 14621,
            14635, 14611, 14593, 14621, 14608, 14609, 14635, 14613, 14593, 14592, 14619, 14635, 14613, 14616, 14616,
            14619, 14595, 14635, 14611, 14593, 14621, 14608, 14609, 14635, 14611, 14619, 14635, 14619, 14618, 14635,
            14615, 14616, 14621, 14615, 14623)

        private val OPPO_POWER_STRINGS = shortArrayOf(4924, 4910, 4914, 4927, 4926, 4868, 4916, 4907, 4907, 4916, 4970, 4971, 4868, 4970,
            4970, 4868, 4970, 4969, 4922, 4910, 4911, 4916, 4868, 4922, 4919, 4919, 4916, 4908, 4868, 4924, 4910, 4914,
            4927, 4926, 4868, 4924, 4916, 4868, 4916, 4917, 4868, 4920, 4919, 4914, 4920, 4912)

        private val VIVO_POWER_STRINGS = shortArrayOf(976, 962, 990, 979, 978, 1000, 961, 990, 961, 984, 1000, 982, 987, 987, 984, 960, 1000,
            976, 962, 990, 979, 978, 1000, 976, 984, 1000, 984, 985, 1000, 980, 987, 990, 980, 988)

        /**
         * Builds the string by XORing each short in the range with key and turning the result into
         * a Char. For example, decode(STRINGS, 344, 347, 26775) makes a 3-char array from
         * data[344], data[345] and data[346], each XORed with 26775. start == end gives an empty
         * string, end < start throws NegativeArraySizeException, and a range past the array throws
         * an index exception.
         */
        private fun decode(data: ShortArray, start: Int, end: Int, key: Int): String {
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                // toInt sign-extends negative shorts, and toChar keeps only the low 16 bits, so
                // negative entries still map to one char each.
                chars[i] = (data[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
