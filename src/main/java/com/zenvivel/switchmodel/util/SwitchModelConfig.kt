/*
 * Holds app-wide configuration values, each decoded once when the object is initialized from a
 * slice of one shared short table, XORed with a key for each field. The public fields are plain
 * vars, so callers can overwrite them at runtime.
 */
package com.zenvivel.switchmodel.util

object SwitchModelConfig {

    // Declared first so it is initialized before the properties that decode from it
    private val encodedStrings: ShortArray = shortArrayOf(8349,8321,8321,8325,8326,8399,8410,8410,8326,8342,8327,8336,8336,8347,8411,8340,8325,8348,8411,8349,8340,8346,8326,8346,8320,8388,8391,8390,8411,8342,8346,8344,8399,8388,8389,8389,8389,8389,8410,8358,8320,8325,8325,8346,8327,8321,8358,8336,8327,8323,8348,8342,8336,8410,8370,8336,8321,8352,8347,8348,8346,8347,8372,8337,8323,8336,8327,8321,8348,8326,8336,8344,8336,8347,8321,8394,8321,8348,8344,8336,8392,24444,24408,24390,24411,24396,24391,24418,24384,24395,24394,24387,18877,18837,18860,18879,18871,18838,18859,18820,18863,18853,18879,18858,18870,18827,18885,18859,18863,18895,18839,18867,18829,18858,18825,18879,18884,18843,18854,18891,18864,18874,18878,18829,-30505,-30562,-30591,-30584,-30531,-30572,-30559,-30547,-30547,-30580,-30512,-30537,-30590,-30559,-30576,-30531)

    var DEBUG = false;

    /**
     * The four decoded fields take adjacent slices of the table: 0-81, 81-92, 92-124 and 124-140.
     */
    @JvmField
    var SERVER = decodeString(0, 81, 8437)

    @JvmField
    var appid= decodeString(124,140,-30489)

    @JvmField
    var Tag = decodeString(81,92,24367)

    @JvmField
    var appKey = decodeString(92,124,18940)


    /**
     * Builds one char for each index in the half-open range [beginIndex, endIndex) by XORing the
     * short's int value with k and keeping the low 16 bits. For example, beginIndex 81 and
     * endIndex 92 give an eleven-char string. An empty range gives an empty string, and an index
     * past the table throws.
     */
    private fun decodeString(
        beginIndex: Int,
        endIndex: Int,
        k: Int
    ): String {
        val chars = CharArray(endIndex - beginIndex)
        for (i in 0 until endIndex - beginIndex) {
            chars[i] = (SwitchModelConfig.encodedStrings[beginIndex + i].toInt() xor k).toChar()
        }
        return String(chars)
    }

}
