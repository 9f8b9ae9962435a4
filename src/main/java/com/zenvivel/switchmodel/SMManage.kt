/*
 * Answers per-entry on/off and ordering queries against a JSON config stored through
 * SMDataStoreUtils. saveJson writes the raw text under the key held in configJson and drops the
 * cached parse. Each query calls setData first, which parses the stored JSON with Gson into
 * mSMResponseData only while that cache is null, and then looks up one entry either by its list
 * position or by its uadActionKey. getSwitchOpen returns that entry's adIsOpen flag, and
 * getTypeOrder splits its uadSdkSort text and maps each token to an SMADVTypeEnum. The storage
 * key, the log texts and the token names are all built at run time by decodeString from the shared
 * encodedStrings table.
 */
package com.zenvivel.switchmodel

import android.content.Context
import android.util.Log

import com.zenvivel.switchmodel.bean.SMData
import com.zenvivel.switchmodel.bean.SMResponseData
import com.zenvivel.switchmodel.util.SMDataStoreUtils
import com.google.gson.Gson

class SMManage : SMManageInterface {

    /**
     * Cached parse of the stored config. A null value means it is not loaded yet, was cleared by
     * saveJson, or the stored text was empty or failed to parse; in each of those cases queries
     * return false or null.
     */
    private var mSMResponseData: SMResponseData? = null
    /**
     * Storage key built once per instance, so saveJson and setData read and write the same entry.
     */
    private val configJson = decodeString(0, 10, 1573)

    /**
     * 存储广告配置json
     * @param json String
     */
    @Throws(InterruptedException::class)
    fun saveJson(context: Context, json: String) {
        // Clearing the cache before the write makes the next query reparse the new JSON, because
        // setData loads only while the field is null. Without this line the old parse would keep
        // being served.
        mSMResponseData = null
        SMDataStoreUtils.saveString(context.applicationContext, configJson, json)
    }

    /**
     * 某个广告是否开启 true开启 false关闭
     * @param index Int
     * @return Boolean
     */
    override fun isOpen(context: Context,index: Int): Boolean {
        setData(context)
        // The empty name is ignored on this path. Passing -1 here falls into name lookup with an
        // empty name, which matches nothing and yields false.
        return getSwitchOpen(index, "")
    }

    /**
     * 某个广告是否开启 true开启 false关闭
     * @param typeName String
     * @return Boolean
     */
    override fun isOpen(context: Context,typeName: String): Boolean {
        setData(context)
        // The value -1 selects name lookup. An empty typeName matches no entry, so the loop ends
        // with nothing found, the not-found message is logged and false is returned.
        return getSwitchOpen(-1, typeName)
    }

    /**
     * 是否开启广告
     * @param index Int 索引
     * @return Boolean 开关
     */
    private fun getSwitchOpen(index: Int, typeName: String): Boolean {
        // A missing response, a null list or an empty list returns false without any logging.
        if(mSMResponseData?.data.isNullOrEmpty()) return false
        var isOpen = false
        val tag = decodeString(33, 44, 21894)
        val errorMessage = decodeString(10, 33, 23748)
        if (index != -1) {
            // Only the upper bound is checked. With 3 entries, index 3 is rejected here and index
            // 2 is looked up. A negative index other than -1 passes this check, matches no
            // position and ends as not found.
            if(index >= mSMResponseData!!.data.size){
                Log.e(tag, decodeString(74, 131, 28590) + index + decodeString(131, 142, 27694) + mSMResponseData!!.data.size)
                return false
            }
        }
        var isFound = false
        try {
            // withIndex pairs each entry with its position. A name lookup takes the first entry
            // whose uadActionKey equals typeName, so later duplicates are never reached.
            for (data in mSMResponseData!!.data.withIndex()) {
                if (index != -1) {
                    if (index == data.index){
                        isOpen = data.value.adIsOpen
                        isFound = true
                        break
                    }
                }else if (typeName.isNotEmpty()){
                    if (typeName == data.value.uadActionKey){
                        isOpen = data.value.adIsOpen
                        isFound = true
                        break
                    }
                }
            }
            // The log fires only when nothing matched.
            if(!isFound) {
                if (index != -1) {
                    Log.e(tag, decodeString(44, 64, 20011) + index + decodeString(64, 74, 24360))
                }else{
                    Log.e(tag, decodeString(153, 176, 17000) + typeName + decodeString(142, 153, 17398))
                }
            }
        }catch (e: Exception){
            // Any exception raised during the lookup is logged and swallowed, and the method
            // returns whatever isOpen held at that point.
            Log.e(tag, errorMessage)
            e.printStackTrace()
        }
        return isOpen
    }

    /**
     * 广告顺序
     * @return Array<SMADVTypeEnum>? 顺序枚举
     */
    override fun getADVModeOrder(context: Context, index: Int): Array<SMADVTypeEnum>? {
        setData(context)
        // Same two-step flow as isOpen: load the cache, then look up by position.
        return getTypeOrder(index, "")
    }

    override fun getADVModeOrder(context: Context, typeName: String): Array<SMADVTypeEnum>? {
        setData(context)
        return getTypeOrder(-1, typeName)
    }

    private fun getTypeOrder(index: Int, typeName: String): Array<SMADVTypeEnum>? {
        // No data gives null rather than an empty array.
        if(mSMResponseData?.data.isNullOrEmpty()) return null
        val separator = decodeString(176, 177, -3284)
        val notFoundSuffix = decodeString(177, 188, -6367)
        val tag = decodeString(188, 199, -2766)
        var adVs: List<String>? = null
        if (index != -1) {
            // Same upper-bound check as getSwitchOpen, with the same gap for negative indexes
            // other than -1.
            if(index >= mSMResponseData!!.data.size){
                Log.e(tag, decodeString(240, 296, -850) + index + decodeString(296, 307, -6738) + mSMResponseData!!.data.size)
                return null
            }
        }
        var isFound = false
        try {
            for (data in mSMResponseData!!.data.withIndex()) {
                if (index != -1) {
                    if (index == data.index) {
                        // Kotlin's split keeps empty tokens. An empty uadSdkSort gives a
                        // one-element list holding an empty string, not an empty list, so the
                        // method returns a one-element array.
                        adVs = data.value.uadSdkSort.split(separator)
                        isFound = true
                        break
                    }
                } else if (typeName.isNotEmpty()) {
                    if (typeName == data.value.uadActionKey) {
                        adVs = data.value.uadSdkSort.split(separator)
                        isFound = true
                        break
                    }
                }
            }
            if (!isFound) {
                if (index != -1) {
                    Log.e(tag, decodeString(199, 218, -4274) + index + notFoundSuffix)
                } else {
                    Log.e(tag, decodeString(307, 329, -1046) + typeName + notFoundSuffix)
                }
            }
        } catch (e: Exception) {
            // Exceptions are logged with a message chosen by lookup mode. adVs keeps whatever was
            // assigned before the throw, which is null if no match was reached.
            if (index != -1) {
                Log.e(tag, decodeString(218, 240, -2894))
            } else {
                Log.e(tag, decodeString(329, 338, -5710) + typeName + decodeString(338, 361, -13855))
            }
            e.printStackTrace()
        }
        // Covers three cases: no match, an exception thrown before assignment, or no data.
        if (adVs.isNullOrEmpty()) return null
        // The array has one slot per token. The loop below fills every slot, so no null remains
        // when it is cast.
        val types: Array<SMADVTypeEnum?> = arrayOfNulls(adVs.size)
        for (string in adVs.withIndex()) {
            // Tokens are compared by exact, case-sensitive string equality. Any unlisted token,
            // including an empty one, falls back to CSJ; tokens [known, unknown, known] give
            // [mapped, CSJ, mapped].
            types[string.index] = when (string.value) {
                decodeString(361, 368, -4382) -> {
                    SMADVTypeEnum.CSJMORE
                }

                decodeString(368, 371, -2611) -> {
                    SMADVTypeEnum.GDT
                }

                decodeString(371, 373, -3978) -> {
                    SMADVTypeEnum.KS
                }

                decodeString(373, 380, -5430) -> {
                    SMADVTypeEnum.CSJ
                }

                decodeString(380, 386, -13024) -> {
                    SMADVTypeEnum.HW
                }
                else -> {
                    SMADVTypeEnum.CSJ
                }
            }
        }
        // The cast drops nullability from the element type. This holds because each position was
        // assigned in the loop above.
        return types as Array<SMADVTypeEnum>
    }

    /**
     * 获取数据
     * @return SMResponseData?
     */
    fun getData(): SMResponseData? {
        // Returns the cache without loading it. The result stays null until a query has run
        // setData, and becomes null again after saveJson.
        return mSMResponseData
    }

    private fun setData(context: Context) {
        // Loads only when nothing is cached. If the stored string is empty, nothing is parsed and
        // every later call reads storage again.
        if (mSMResponseData == null) {
            val dataJson = SMDataStoreUtils.readString(context.applicationContext, configJson, "")
            if (dataJson.isNotEmpty()) {
                try {
                    // If the JSON is malformed, the error is logged in the catch below and the
                    // cache stays null, so the next query retries the parse.
                    mSMResponseData = Gson().fromJson(dataJson, SMResponseData::class.java)
                } catch (e: Exception) {
                    Log.e(decodeString(412, 423, 7535), decodeString(423, 450, 4289))
                    e.printStackTrace()
                }
            }
        }
    }

    // XOR-decodes the slice [start, end) of the encoded table with the given key
    private fun decodeString(start: Int, end: Int, key: Int): String {
        // The output length is end minus start, so the slice from 0 to 10 gives 10 characters. end
        // must not be less than start, and the slice must lie inside the table.
        val resultCharArray = CharArray(end - start)
        for (i in 0..<end - start) {
            val encodedChar = encodedStrings[start + i].toInt()
            // The stored short is widened to Int before the XOR, and toChar keeps only the low 16
            // bits. This is why negative table values and negative keys both decode to ordinary
            // characters.
            val decodedChar = encodedChar xor key
            resultCharArray[i] = decodedChar.toChar()
        }
        return String(resultCharArray)
    }

    companion object {
        /**
         * One table is shared by all instances. Each decodeString call reads its own start, end
         * and key from it, and slices do not overlap between the call sites above.
         */
        private val encodedStrings = shortArrayOf(1606, 1610, 1611, 1603, 1612, 1602, 1647, 1622, 1610, 1611, 23715, 23713, 23728, 23703, 23731, 23725, 23728, 23719, 23724, 23691, 23732, 23713, 23722, 23780, 23681, 23740, 23719, 23713, 23732, 23728, 23725, 23723, 23722, 21973, 22001, 21999, 22002, 21989, 21998, 21963, 21993, 21986, 21987, 21994, 20044, 20046, 20063, 20088, 20060, 20034, 20063, 20040, 20035, 20068, 20059, 20046, 20037, 19979, 20034, 20037, 20047, 20046, 20051, 19990, 24395, 24393, 24390, 24335, 24412, 24328, 24398, 24385, 24390, 24396, 28617, 28619, 28634, 28669, 28633, 28615, 28634, 28621, 28614, 28641, 28638, 28619, 28608, 28558, 28615, 28608, 28618, 28619, 28630, 28558, 28655, 28636, 28636, 28623, 28631, 28647, 28608, 28618, 28619, 28630, 28641, 28635, 28634, 28641, 28616, 28652, 28609, 28635, 28608, 28618, 28637, 28651, 28630, 28621, 28619, 28638, 28634, 28615, 28609, 28608, 28558, 28615, 28608, 28618, 28619, 28630, 28563, 27662, 27722, 27727, 27738, 27727, 27662, 27773, 27719, 27732, 27723, 27667, 17366, 17301, 17303, 17304, 17361, 17282, 17366, 17296, 17311, 17304, 17298, 16911, 16909, 16924, 16955, 16927, 16897, 16924, 16907, 16896, 16935, 16920, 16909, 16902, 16968, 16924, 16913, 16920, 16909, 16934, 16905, 16901, 16909, 16981, -3328, -6399, -6334, -6336, -6321, -6394, -6315, -6399, -6329, -6328, -6321, -6331, -2719, -2747, -2725, -2746, -2735, -2726, -2689, -2723, -2730, -2729, -2722, -4311, -4309, -4294, -4326, -4297, -4290, -4309, -4351, -4292, -4310, -4309, -4292, -4242, -4313, -4320, -4310, -4309, -4298, -4237, -2859, -2857, -2874, -2842, -2869, -2878, -2857, -2819, -2880, -2858, -2857, -2880, -2926, -2825, -2870, -2863, -2857, -2878, -2874, -2853, -2851, -2852, -823, -821, -806, -774, -809, -802, -821, -799, -804, -822, -821, -804, -882, -825, -832, -822, -821, -810, -882, -785, -804, -804, -817, -809, -793, -832, -822, -821, -810, -799, -805, -806, -799, -824, -788, -831, -805, -832, -822, -803, -789, -810, -819, -821, -802, -806, -825, -831, -832, -882, -825, -832, -822, -821, -810, -877, -6770, -6710, -6705, -6694, -6705, -6770, -6659, -6713, -6700, -6709, -6765, -1139, -1137, -1122, -1090, -1133, -1126, -1137, -1115, -1128, -1138, -1137, -1128, -1078, -1122, -1133, -1126, -1137, -1116, -1141, -1145, -1137, -1065, -5690, -5685, -5694, -5673, -5636, -5677, -5665, -5673, -5745, -13887, -13946, -13948, -13931, -13899, -13928, -13935, -13948, -13906, -13933, -13947, -13948, -13933, -13887, -13916, -13927, -13950, -13948, -13935, -13931, -13944, -13938, -13937, -4475, -4464, -4467, -4465, -4467, -4464, -4473, -2646, -2647, -2631, -4067, -4091, -5442, -5467, -5441, -5442, -5469, -5461, -5467, -12984, -12971, -12991, -12969, -12987, -12983, 4199, 4203, 4202, 4208, 4193, 4220, 4208, 4138, 4197, 4212, 4212, 4200, 4205, 4199, 4197, 4208, 4205, 4203, 4202, 4167, 4203, 4202, 4208, 4193, 4220, 4208, 7484, 7448, 7430, 7451, 7436, 7431, 7458, 7424, 7435, 7434, 7427, 4267, 4274, 4270, 4271, 4229, 4256, 4277, 4256, 4321, 4263, 4275, 4270, 4268, 4235, 4274, 4270, 4271, 4321, 4228, 4281, 4258, 4260, 4273, 4277, 4264, 4270, 4271, -15003, -14999, -15000, -14990, -15005, -14978, -14990, -11015, -11019, -11020, -11026, -11009, -11038, -11026, -10829, -10818, -10825, -10846, -10871, -10842, -10838, -10846, 7295, 7283, 7282, 7272, 7289, 7268, 7272, 6570, 6566, 6567, 6589, 6572, 6577, 6589, 4301, 4288, 4297, 4316, 4343, 4312, 4308, 4316, 14679, 14683, 14682, 14656, 14673, 14668, 14656, 5078, 5071, 5075, 5074, 16350, 16338, 16339, 16329, 16344, 16325, 16329, 16275, 16348, 16333, 16333, 16337, 16340, 16350, 16348, 16329, 16340, 16338, 16339, 16382, 16338, 16339, 16329, 16344, 16325, 16329)
    }

}
