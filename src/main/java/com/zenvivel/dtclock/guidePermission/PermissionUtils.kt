package com.zenvivel.dtclock.guidePermission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.zenvivel.dtcommon.utils.DevicesUtils_HuaWei
import com.zenvivel.dtcommon.utils.DevicesUtils_MIUI
import com.zenvivel.dtcommon.utils.DevicesUtils_MeiZu
import com.zenvivel.dtcommon.utils.DevicesUtils_Oppo
import com.zenvivel.dtcommon.utils.DevicesUtils_Vivo

/**
 * Device checks and the settings pages of the permission guide: the overlay (float view)
 * permission, auto-start and the vendor power/background pages. Every page falls back to the
 * app's details page when the vendor page can't be opened.
 */
object PermissionUtils {
    /**
     * Passed to the vivo page opener, so any result arrives with this code.
     */
    private const val VIVO_POWER_REQUEST_CODE = 1001

    @JvmStatic
    fun isHuaWeiDevice(): Boolean = DevicesUtils_HuaWei.isHuaWeiRom() || DevicesUtils_HuaWei.isHonorRom()

    @JvmStatic
    fun isVivoDevice(): Boolean = DevicesUtils_Vivo.isVivoDevice()

    @JvmStatic
    fun isMeiZuDevice(): Boolean = DevicesUtils_MeiZu.isMeizuDevice()

    @JvmStatic
    fun isOppoDevice(): Boolean = DevicesUtils_Oppo.isOppoDevice()

    /**
     * From API 23 the system answers; before it only MIUI and Meizu gate overlays.
     */
    @JvmStatic
    fun isFloatViewPermission(context: Context): Boolean {
        // Settings.canDrawOverlays exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context)
        }
        if (DevicesUtils_MIUI.isMIUI()) return DevicesUtils_MIUI.hasFloatWindowPermission(context)
        if (isMeiZuDevice()) return DevicesUtils_MeiZu.hasFolatWindowPermission(context)
        // Other ROMs below API 23 are treated as granted.
        return true
    }

    @JvmStatic
    fun startFloatViewPermission(activity: Activity) {
        try {
            // The package uri opens this app's own row in the overlay list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.packageName))
                activity.startActivity(intent)
            } else if (DevicesUtils_MIUI.isMIUI()) {
                DevicesUtils_MIUI.openMiuiPermissionsActivity(activity)
            } else if (isMeiZuDevice()) {
                DevicesUtils_MeiZu.openMeiZuWindowActivity(activity)
            } else if (isHuaWeiDevice()) {
                DevicesUtils_HuaWei.openHuaweiWindowActivity(activity)
            } else {
                HelpChannelUtils.goIntentSetting(activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            HelpChannelUtils.goIntentSetting(activity)
        }
    }

    @JvmStatic
    fun startAutoStartSetting(activity: Activity) {
        try {
            // The order matters. A device matching several checks gets the first matching page.
            when {
                isHuaWeiDevice() -> DevicesUtils_HuaWei.openAutoHuaweiSetting(activity)
                DevicesUtils_MIUI.isMIUI() -> DevicesUtils_MIUI.openAutoMIUISetting(activity)
                isMeiZuDevice() -> DevicesUtils_MeiZu.openMeiZuAutoSetting(activity)
                // openAutoOPPOSetting returns false when no page opened, so the details page
                // follows.
                isOppoDevice() -> if (!DevicesUtils_Oppo.openAutoOPPOSetting(activity)) HelpChannelUtils.goIntentSetting(activity)
                isVivoDevice() -> startVivoPowerSetting(activity)
                else -> HelpChannelUtils.goIntentSetting(activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            HelpChannelUtils.goIntentSetting(activity)
        }
    }

    @JvmStatic
    fun startOppoPowerManager(activity: Activity) {
        if (!DevicesUtils_Oppo.openAutoOPPOSetting(activity)) {
            HelpChannelUtils.goIntentSetting(activity)
        }
    }

    @JvmStatic
    fun startVivoPowerSetting(activity: Activity) {
        if (!DevicesUtils_Vivo.openVIVOSetting(activity, VIVO_POWER_REQUEST_CODE)) {
            HelpChannelUtils.goIntentSetting(activity)
        }
    }
}
