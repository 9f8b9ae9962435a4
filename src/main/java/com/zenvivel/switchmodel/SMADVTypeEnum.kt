package com.zenvivel.switchmodel

/**
 * 广告平台: the ad sources a switch config can order.
 */
enum class SMADVTypeEnum {
    CSJ, CSJMORE, GDT, KS, HW
}
