package com.zenvivel.dtcommon.utils

import android.app.Activity
import android.view.Gravity

/**
 * Shows the permission explanation popup; at most one is shown at a time.
 */
class PopwindowsManager private constructor() {

    private var permissionPopWin: PermissionAlertPopWin? = null

    fun showPermissionPopWin(activity: Activity, msg: String, callback: PermissionAlertPopWin.onClickCallback?) {
        // The old popup is dismissed first, so a second call never leaves two on screen.
        dismissPermissionPopWin()
        val popWin = PermissionAlertPopWin(activity, msg, itemsOnClick = callback)
        popWin.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        permissionPopWin = popWin
    }

    fun dismissPermissionPopWin() {
        // Only a popup still showing is dismissed; the reference is dropped either way.
        permissionPopWin?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        permissionPopWin = null
    }

    companion object {
        /**
         * One instance per process, created on the first getInstance.
         */
        private val manager by lazy { PopwindowsManager() }

        @JvmStatic
        fun getInstance(): PopwindowsManager = manager
    }
}
