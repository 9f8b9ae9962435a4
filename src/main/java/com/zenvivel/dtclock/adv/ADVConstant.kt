/*
 * Holds the keys and IDs for the app's ad slots, plus helpers that ask SMHolder whether a slot is
 * switched on and in what order ad types should be tried. Most keys are decoded from one shared
 * short array when the object is first accessed; some are compile-time constants. Every switch
 * helper calls isOpen with a first key and, only if that returns false, with a second key,
 * returning true if either is on. Every order helper calls getADVModeOrder with a first key and
 * uses a second key only when the first result is null.
 */
package com.zenvivel.dtclock.adv

import android.content.Context
import com.zenvivel.switchmodel.SMADVTypeEnum
import com.zenvivel.switchmodel.SMHolder

/**
 * Property initializers run in textual order the first time the object is touched, so each decoded
 * key is fixed once and can change afterwards only by assignment.
 */
object ADVConstant {

    // Must be initialised before the encoded properties below
    private val encodedStrings = shortArrayOf(-6748, -6744, -6743, -6733, -6750, -6721, -6733, -5215, -5212, -5186, -5191, -5230, -5216, -5214, -5185, -5208, -5230, -5189, -5212, -5207, -5208, -5214, -7063, -7060, -7050, -7055, -7078, -7053, -7060, -7071, -7072, -7062, 16058, 16054, 16055, 16045, 16060, 16033, 16045, 11633, 11618, 11643, 11643, 11592, 11617, 11646, 11635, 11634, 11640, 11592, 11642, 11640, 11621, 11634, 9170, 9153, 9176, 9176, 9195, 9154, 9181, 9168, 9169, 9179, 13023, 13011, 13010, 13000, 13017, 12996, 13000, 8102, 8117, 8108, 8108, 8095, 8118, 8105, 8100, 8101, 8111, 8095, 8109, 8111, 8114, 8101, 11415, 11396, 11421, 11421, 11438, 11399, 11416, 11413, 11412, 11422, -3885, -3873, -3874, -3900, -3883, -3896, -3900, -15893, -15902, -15889, -15899, -15908, -15888, -15904, -15887, -15898, -15898, -15891, -15908, -15900, -15887, -15892, -15890, -15892, -15887, -15898, -195, -204, -199, -205, -246, -218, -202, -217, -208, -208, -197, 18257, 18269, 18268, 18246, 18263, 18250, 18246, 16790, 16785, 16779, 16794, 16781, 16798, 16796, 16779, 16790, 16784, 16785, 11287, 11291, 11290, 11264, 11281, 11276, 11264, 13517, 13514, 13520, 13505, 13526, 13509, 13511, 13520, 13517, 13515, 13514, 13563, 13513, 13515, 13526, 13505, 15011, 15012, 15038, 15023, 15032, 15019, 15017, 15038, 15011, 15013, 15012, 22324, 22328, 22329, 22307, 22322, 22319, 22307, 19809, 19810, 19838, 19827, 19809, 19834, 19789, 19839, 19837, 19808, 19831, 30225, 30226, 30222, 30211, 30225, 30218, 9407, 9395, 9394, 9384, 9401, 9380, 9384, 13699, 13696, 13724, 13713, 13699, 13720, 13743, 13725, 13727, 13698, 13717, 14009, 14010, 13990, 13995, 14009, 13986, 17776, 17781, 17742, 17783, 17780, 17780, 17781, 1262, 1259, 1232, 1257, 1258, 1258, 1259, 1232, 1256, 1277, 1248, 1250, 1248, 1277, 1258, -14322, -14324, -14329, -14324, -14309, -14328, -14331, -14282, -14306, -14324, -14328, -14307, -14335, -14324, -14309, -14040, -14023, -14023, -14058, -14018, -14040, -14043, -14043, 7134, 7135, 7122, 7119, -7370, -7369, -7366, -7385, -7412, -7362, -7364, -7391, -7370, -3969, -3988, -3979, -3979, -4026, -3985, -3984, -3971, -3972, -3978, 4026, 4009, 4016, 4016, 3971, 4010, 4021, 4024, 4025, 4019, 3971, 4017, 4019, 4014, 4025, -17136, -17135, -17128, -17135, -17130, -17135, -17136, -17130, -17136, -17130, -17136, -17133, -17133, -17127, -17134, -17135, 18549, 18556, 18545, 18555, 18498, 18542, 18558, 18543, 18552, 18552, 18547, 97, 104, 101, 111, 86, 122, 106, 123, 108, 108, 103, 86, 110, 123, 102, 100, 102, 123, 108, 16197, 16200, 16202, 16197, 16200, 16202, 16201, 16201, 16204, -28334, -28333, -28335, -28336, -28336, -28325, -28326, -28336, -28332, -3400, -3399, -3397, -3398, -3398, -3407, -3394, -3398, -3407, -7070, -7069, -7071, -7072, -7072, -7061, -7072, -7068, -7070, -32666, -32666, -32663, -32664, -32661, -32661, -32660, -32659, -32664, -9248, -9243, -9217, -9224, -9261, -9243, -9247, -9237, 17826, 17831, 17853, 17850, 17809, 17827, 17825, 17852, 17835, 17809, 17831, 17827, 17833, -18901, -18898, -18892, -18893, -18920, -18895, -18898, -18909, -18910, -18904, -31207, -31204, -31226, -31231, -31190, -31208, -31206, -31225, -31216, -31190, -31229, -31204, -31215, -31216, -31206, 14132, 14138, 14133, 11842, 11845, 11871, 11854, 11865, 11850, 11848, 11871, 11842, 11844, 11845, -17967, -17962, -17972, -17955, -17974, -17959, -17957, -17972, -17967, -17961, -17962, -17945, -17963, -17961, -17974, -17955, -17357, -17368, -17375, -17358, -17371, -17377, -17363, -17361, -17358, -17371, 21834, 21841, 21848, 21835, 21852, 23300, 23303, 23323, 23318, 23300, 23327, 19696, 19699, 19695, 19682, 19696, 19691, 19676, 19694, 19692, 19697, 19686)

    /**
     * 应用通用信息
     */
    @JvmField
    var APP_GENERAL_WEATHER = decodeString(255, 270, -14231)
    @JvmField
    var APP_WALL_ADV_TYPE = decodeString(270, 278, -14007)

    /**
     * Used for the splash slot. The second isOpen call is made only when the first returns false,
     * because || short-circuits.
     */
    fun getSpOpen(context:Context):Boolean{
        return SMHolder.getInstance().isOpen(context, decodeString(192, 203, 19730)) ||
                SMHolder.getInstance().isOpen(context, decodeString(203, 209, 30306))
    }

    /**
     * Only a null result falls back to the second key; an empty array from the first key is
     * returned as it is.
     */
    fun getSpOrder(context: Context):Array<SMADVTypeEnum>?{
        val advModeOrder = SMHolder.getInstance().getADVModeOrder(context, decodeString(216, 227, 13808))
        return advModeOrder ?: SMHolder.getInstance().getADVModeOrder(context, decodeString(227, 233, 14026))
    }


    /**
     * 开屏广告类型
     */
    @JvmField
    var SPLASH_ADV_TYPE = decodeString(498, 504, 23415)
    @JvmField
    var JRTT_SPLASH_ID = decodeString(398, 407, -32674)
    /**
     * Unlike the neighbouring IDs this is an Int. A const val is inlined into callers when they
     * compile, so changing it needs those callers to be rebuilt.
     */
    const val KS_SPLASH_ID = -1
    @JvmField
    var GDT_SPLASH_ID = decodeString(316, 332, -17119)
    /**
     * These empty constants are passed on unchanged to any code that reads them.
     */
    const val HW_SPLASH_ID = ""
    const val HWS_SHARE_INFO_ID = ""
    @JvmField
    var SPLASH_MORE_ADV_TYPE = decodeString(504, 515, 19587)

    /**
     * 编辑广告类型
     */
    @JvmField
    var EDIT_ADV_TYPE = decodeString(278, 282, 7099)
    @JvmField
    var EDIT_MORE_ADV_TYPE = decodeString(282, 291, -7341)


    /**
     * 中插广告类型
     */
    @JvmField
    var HALFSCREEN_ADV_TYPE = decodeString(332, 343, 18461)
    @JvmField
    var HALFSCREEN_MORE_ADV_TYPE = decodeString(343, 362, 9)
    @JvmField
    var JRTT_MORE_HALF_SCREEN_ID = decodeString(380, 389, -3447)
    /**
     * 全屏广告类型
     */
    @JvmField
    var FULLVIDEO_ADV_TYPE = decodeString(291, 301, -4071)
    @JvmField
    var FULLVIDEO_MORE_ADV_TYPE = decodeString(301, 316, 4060)
    @JvmField
    var JRTT_MORE_SPLASH_ID = decodeString(389, 398, -7085)
    @JvmField
    var JRTT_FULLVIDEO_HOT_ID = decodeString(362, 371, 16252)
    @JvmField
    var JRTT_MORE_FULLVIDEO_HOT_ID = decodeString(371, 380, -28317)

    /**
     * 主页互动广告类型
     */
    fun getMainInteractionOpen(context: Context):Boolean{
        // The main-screen interaction switch uses a single key and has no fallback.
        return SMHolder.getInstance().isOpen(context, decodeString(140, 151, 16895))
    }
    /**
     * Same first-non-null rule as getSpOrder; if both keys give null, null is returned.
     */
    fun getMainInteractionOrder(context: Context):Array<SMADVTypeEnum>?{
        val advModeOrder = SMHolder.getInstance().getADVModeOrder(context, decodeString(158, 174, 13476))
        return advModeOrder ?:SMHolder.getInstance().getADVModeOrder(context, decodeString(174, 185, 15050))
    }
    @JvmField
    var MAIN_INTERACTION_ADV_TYPE = decodeString(456, 467, 11819)
    @JvmField
    var MAIN_INTERACTION_MORE_ADV_TYPE = decodeString(467, 483, -17992)
    const val KS_IMG_INFO_ID = ""
    const val JRTT_AD_FEED_ID = ""
    const val JRTT_MORE_AD_FEED_ID = ""
    const val GDT_FULLVIDEO_INFO_ID = ""
    const val KS_VIDEO_INFO_ID = ""
    const val KS_EDIT_INFO_ID = ""
    const val KS_FULLVIDEO_INFO_ID = ""
    const val KS_SHARE_INFO_ID = ""
    const val HW_FULLVIDEO_INFO_ID = ""
    const val HW_IMG_INFO_ID = ""
    const val HW_VIDEO_INFO_ID = ""
    const val HW_EDIT_INFO_ID = ""


    /**
     * Each decoded property reads its own slice of encodedStrings and its own key, so editing or
     * reordering the table means updating every slice that follows.
     */
    @JvmField
    var LIST_IMG_ADV_TYPE =  decodeString(407, 415, -9332)
    @JvmField
    var LIST_IMG_MORE_ADV_TYPE =  decodeString(415, 428, 17870)
    @JvmField
    var LIST_VIDEO_ADV_TYPE =  decodeString(428, 438, -18873)
    @JvmField
    var LIST_VIDEO_MORE_ADV_TYPE =  decodeString(438, 453, -31115)
    @JvmField
    var MAIN_GIFT_ADV_TYPE =  decodeString(453, 456, 14163)
    @JvmField
    var SHARE_ADV_MORE_TYPE = decodeString(483, 493, -17344)



    @JvmField
    var SHARE_ADV_TYPE = decodeString(493, 498, 21817)


    @JvmField
    var AD_FEED_ADV_TYPE = decodeString(233, 240, 17681)
    @JvmField
    var AD_FEED_MORE_ADV_TYPE = decodeString(240, 255, 1167)

    /**
     * 信息流广告
     */
    fun getADFeedOpen(context: Context) : Boolean{
        // Returns true when either feed key is open; both are queried only if the first is closed.
        return SMHolder.getInstance().isOpen(context, decodeString(7, 22, -5171)) ||
                SMHolder.getInstance().isOpen(context, decodeString(22, 32, -7163))
    }

    /**
     * 全屏广告
     */
    fun getFullVideoOpen(context: Context) : Boolean{
        // ProcessLifecycleObserver.check() calls this first and stops at once when it returns
        // false.
        return SMHolder.getInstance().isOpen(context, decodeString(39, 54, 11543)) ||
                SMHolder.getInstance().isOpen(context, decodeString(54, 64, 9140))
    }

    /**
     * A null result means both keys gave no order; callers must handle that.
     */
    fun getFullVideoOrder(context: Context) : Array<SMADVTypeEnum>?{
        val advModeOrder = SMHolder.getInstance().getADVModeOrder(context, decodeString(71, 86, 8128))
        return advModeOrder ?:SMHolder.getInstance().getADVModeOrder(context, decodeString(86, 96, 11505))
    }

    /**
     * 中插广告
     */
    fun getHalfScreenOrder(context: Context) : Array<SMADVTypeEnum>?{
        // The half-screen slot has an order helper here but no switch helper.
        val advModeOrder = SMHolder.getInstance().getADVModeOrder(context, decodeString(103, 122, -15997))
        return advModeOrder ?: SMHolder.getInstance().getADVModeOrder(context, decodeString(122, 133, -171))
    }


    /**
     * Reads encodedStrings, so it must not run during initialization before that array is
     * assigned. The decoding is the same XOR-per-element loop as in ProcessLifecycleObserver,
     * applied to this object's own table.
     */
    private fun decodeString(start: Int, end: Int, key: Int): String {
        val charArray = CharArray(end - start)
        for (i in 0 until end - start) {
            charArray[i] = (encodedStrings[start + i].toInt() xor key).toChar()
        }
        return String(charArray)
    }
}
