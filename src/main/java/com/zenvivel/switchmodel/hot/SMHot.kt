package com.zenvivel.switchmodel.hot

import android.content.Context

import com.zenvivel.switchmodel.bean.SMResponseData

/**
 * Looks up the interval configured for an action key, falling back to 5 when none is usable.
 */
class SMHot(responseData: SMResponseData?) : SMHotInterface {

    val responseData: SMResponseData? = responseData

    override fun getHotIntervalTime(context: Context, typeName: String): Int {
        // 5 is returned when responseData is null, when no entry matches, or when the matching
        // entry is unusable.
        var reslutIntervalTime = 5
        if (responseData != null) {
            // Only the first entry whose key matches is used, so later duplicates are ignored.
            for (smData in responseData.data) {
                if (typeName == smData.uadActionKey) {
                    // Zero or negative intervals keep the default. For example, 0 gives 5 and 30
                    // gives 30.
                    if (smData.uadIntervalSeconds < 1) break
                    reslutIntervalTime = smData.uadIntervalSeconds
                    break
                }
            }
        }
        return reslutIntervalTime
    }
}
