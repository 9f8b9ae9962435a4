package com.zenvivel.switchmodel.hot

import android.content.Context

/**
 * 热启动: the interval, in seconds, the app must stay in the background before a hot-start ad.
 */
interface SMHotInterface {

    fun getHotIntervalTime(context: Context, typeName: String): Int
}
