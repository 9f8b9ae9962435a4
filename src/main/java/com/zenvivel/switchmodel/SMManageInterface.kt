package com.zenvivel.switchmodel

import android.content.Context

/**
 * 广告开关与顺序: read from the saved switch config; with no config every switch is closed and no
 * order is given.
 */
interface SMManageInterface {

    fun isOpen(context: Context, index: Int): Boolean

    fun isOpen(context: Context, typeName: String): Boolean

    /**
     * null means no order is given; callers must check for it.
     */
    fun getADVModeOrder(context: Context, index: Int): Array<SMADVTypeEnum>?

    fun getADVModeOrder(context: Context, typeName: String): Array<SMADVTypeEnum>?
}
