// Stand-in for the app's analytics module (com.zenvivel.umlibrary, not in the tree): an analytics
// service is not rebuilt, so events are only written to the log.
package com.zenvivel.umlibrary

import android.content.Context
import android.util.Log

object UMPostUtils {
    private const val TAG = "UMPostUtils"
    private var debugLog = false

    fun init(context: Context) {}

    fun setDebugLog(debug: Boolean) {
        debugLog = debug
    }

    fun onEvent(context: Context, eventId: String) {
        if (debugLog) Log.d(TAG, eventId)
    }

    fun onEventMap(context: Context, eventId: String, map: Map<String, String>) {
        if (debugLog) Log.d(TAG, "$eventId $map")
    }

    fun onActivityResume(context: Context) {}

    fun onActivityPause(context: Context) {}
}
