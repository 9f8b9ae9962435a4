/*
 * Shows a guide screen that asks the user to grant the floating-window permission. It keeps its
 * two buttons in step with whether that permission is held. onCreate wires the buttons, and both
 * onCreate and onResume repaint them through updatePermissionStatus, so a permission granted on
 * another screen shows up on return. The start button opens FindAndOpenDialog, whose onOk callback
 * has PermissionUtils start the permission request. Event names and a preference key are rebuilt
 * at run time by decode from STRINGS.
 */
package com.zenvivel.dtclock.guidePermission

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.droidlover.xdroidmvp.cache.SharedPref
import com.zenvivel.clock.R
import com.zenvivel.clock.databinding.ActivityGeneralSettingBinding
import com.zenvivel.dtclock.dialog.FindAndOpenDialog
import com.zenvivel.umlibrary.UMPostUtils

class Help3PermissionActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before updatePermissionStatus first runs; because it is lateinit, any
     * earlier access throws.
     */
    private lateinit var binding: ActivityGeneralSettingBinding

    var isHaveFloatView = false

    var isJumpAutoStart = false

    var isJumpBackgroundRun = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGeneralSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        UMPostUtils.onEvent(this, decode(65, 75, 25444))

        binding.startFloatBtn.setOnClickListener {
            UMPostUtils.onEvent(this, decode(6, 29, 16322))
            FindAndOpenDialog(this, object : FindAndOpenDialog.DialogCallBack {
                override fun onOk() {
                    PermissionUtils.startFloatViewPermission(this@Help3PermissionActivity)
                }
            }).show()
        }
        binding.nextStep.setOnClickListener {
            finish()
        }

        updatePermissionStatus()
    }

    /**
     * True when the isHaveFloatView flag is set or PermissionUtils reports the permission, so the
     * flag alone can make the status count as granted.
     */
    fun isFloatViewOpen(): Boolean = isHaveFloatView || PermissionUtils.isFloatViewPermission(this)

    /**
     * When permission is held, gives the start button its opened look and text and stores true in
     * SharedPref; otherwise it shows the button as pending. The next button is blue only when
     * permission is held and grey otherwise.
     */
    fun updatePermissionStatus() {
        val isFloatOpen = isFloatViewOpen()
        if (isFloatOpen) {
            UMPostUtils.onEvent(this, decode(82, 104, 26840))
            binding.startFloatBtn.setBackgroundResource(R.drawable.add_clock_btn)
            binding.startFloatBtn.setText(getString(R.string.clock_opened))
            SharedPref.getInstance(this).putBoolean(decode(104, 121, 32302), true)
        } else {
            binding.startFloatBtn.setBackgroundResource(R.drawable.blue_radius_bg)
        }

        if (isFloatViewOpen()) {
            binding.nextStep.setBackgroundResource(R.drawable.blue_radius_bg)
        } else {
            binding.nextStep.setBackgroundResource(R.drawable.gray_radius_bg)
        }
    }

    override fun onResume() {
        super.onResume()
        updatePermissionStatus()
    }

    /**
     * Back is ignored until the floating-window permission is granted, while the next button
     * finishes the activity either way.
     */
    override fun onBackPressed() {
        if (isFloatViewOpen()) super.onBackPressed()
    }

    companion object {
        private val STRINGS = shortArrayOf(
            3893, 3881, 3880, 3890, 3941, 3953, 16293, 16311, 16299, 16294, 16295, 16285, 16292,
            16302, 16301, 16291, 16310, 16285, 16293, 16301, 16285, 16301, 16300, 16285, 16289, 16302, 16299, 16289,
            16297, 8917, 8905, 8904, 8914, 8837, 8849, 25945, 25950, 25942, 25948, 25937, 25924, 25941, 25880, 25948,
            25937, 25929, 25951, 25925, 25924, 25977, 25950, 25942, 25948, 25937, 25924, 25941, 25922, 25881, 31002,
            30993, 30998, 31004, 30993, 30998, 31007, 25347, 25361, 25357, 25344, 25345, 25403, 25367, 25356, 25355,
            25363, 25715, 25720, 25727, 25717, 25720, 25727, 25718, 26815, 26797, 26801, 26812, 26813, 26759, 26814,
            26804, 26807, 26809, 26796, 26759, 26807, 26806, 26759, 26795, 26797, 26811, 26811, 26813, 26813, 26812,
            32327, 32349, 32369, 32326, 32335, 32344, 32331, 32369, 32328, 32322, 32321, 32335, 32346, 32344, 32327,
            32331, 32345
        )

        // XORs each entry of STRINGS in [from, to) with key to rebuild a string
        private fun decode(from: Int, to: Int, key: Int): String {
            // Output length is to - from, e.g. decode(6, 29, key) gives 23 characters from entries
            // 6 to 28; from must not exceed to, and to must not exceed STRINGS.size.
            val chars = CharArray(to - from)
            for (i in 0 until to - from) {
                chars[i] = (STRINGS[from + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }
}
