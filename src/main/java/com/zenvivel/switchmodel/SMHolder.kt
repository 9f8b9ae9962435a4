/*
 * Fetches a remote switch configuration and routes later queries through one shared SMManage. init
 * builds an OkHttp client with 60-second timeouts, signs a form POST with an app id, a key and a
 * seconds timestamp, and enqueues it. The asynchronous callback stores the returned JSON through
 * SMManage.saveJson only when both the HTTP code and the parsed statusCode equal 200. Every
 * failure path sends a message through postUm and logs it. The query methods delegate to SMManage,
 * while getHot and getSplash each lazily create one component, with SMHot receiving whatever
 * SMManage.getData() returns at its first call.
 */
package com.zenvivel.switchmodel

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.zenvivel.dtcommon.utils.OkHttpLogInterceptor
import com.zenvivel.switchmodel.bean.SMResponseData
import com.zenvivel.switchmodel.hot.SMHot
import com.zenvivel.switchmodel.hot.SMHotInterface
import com.zenvivel.switchmodel.splash.SMSplash
import com.zenvivel.switchmodel.splash.SMSplashInterface
import com.zenvivel.switchmodel.util.SMSignUtil
import com.zenvivel.switchmodel.util.SwitchModelConfig
import com.zenvivel.umlibrary.UMPostUtils
import com.google.gson.Gson
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * switch_model管理类
 * 用以管理各各个组件
 *
 */
internal class SMHolder private constructor() : SMInterface, SMManageInterface {

    companion object {
        fun getInstance(): SMHolder {
            if (sManager == null) {
                synchronized(SMHolder::class.java) {
                    if (sManager == null) {
                        sManager = SMHolder()
                    }
                }
            }
            // The non-null assertion holds because both paths above leave sManager set, and
            // nothing shown ever clears it.
            return sManager!!
        }

        // 单例实例
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var sManager: SMHolder? = null

        // 加密的字符串表
        private val ENCODED_STRINGS = shortArrayOf(
            -8867, -8880, -8871, -8884, -2354, -2366, -2365, -2343, -2360, -2347, -2343, -2429,
            -2356, -2339, -2339, -2367, -2364, -2354, -2356, -2343, -2364, -2366, -2365, -2322, -2366, -2365, -2343,
            -2360, -2347, -2343, -4382, -4378, -4360, -4379, -4366, -4359, -4402, -4356, -4354, -4363, -4364, -4355,
            -4402, -4364, -4381, -4381, -4354, -4381, -6520, -6524, -6523, -6497, -6514, -6509, -6497, -16192, -16180,
            -16179, -16169, -16186, -16165, -16169, -7918, -7905, -7914, -7933, -7896, -7929, -7925, -7933, 28374,
            28319, 28288, 28297, 28348, 28309, 28320, 28332, 28332, 28301, 28369, 28342, 28291, 28320, 28305, 28348,
            27018, 27054, 27056, 27053, 27066, 27057, 27028, 27062, 27069, 27068, 27061, 29706, 29718, 29718, 29714,
            29713, 29784, 29773, 29773, 29713, 29697, 29712, 29703, 29703, 29708, 29772, 29699, 29714, 29707, 29772,
            29706, 29699, 29709, 29713, 29709, 29719, 29779, 29776, 29777, 29772, 29697, 29709, 29711, 29784, 29779,
            29778, 29778, 29778, 29778, 29773, 29745, 29719, 29714, 29714, 29709, 29712, 29718, 29745, 29703, 29712,
            29716, 29707, 29697, 29703, 29773, 29733, 29703, 29718, 29751, 29708, 29707, 29709, 29708, 29731, 29702,
            29716, 29703, 29712, 29718, 29707, 29713, 29703, 29711, 29703, 29708, 29718, 29789, 29718, 29707, 29711,
            29703, 29791, 26716, 26711, 26718, 26705, 26705, 26714, 26707, 26629, 17398, 17402, 17403, 17377, 17392,
            17389, 17377, 25128, 25145, 25147, 25139, 25145, 25151, 25149, 25110, 25145, 25141, 25149, 28381, 28374,
            28383, 28368, 28368, 28379, 28370, 25616, 25670, 25685, 25666, 25667, 25689, 25695, 25694, 25610, 28541,
            28461, 28476, 28478, 28470, 28476, 28474, 28472, 28435, 28476, 28464, 28472, 28519, 28110, 28105, 28097,
            28104, 29898, 29922, 29915, 29896, 29888, 29921, 29916, 29939, 29912, 29906, 29896, 29917, 29889, 29948,
            29874, 29916, 29912, 29880, 29920, 29892, 29946, 29917, 29950, 29896, 29875, 29932, 29905, 29884, 29895,
            29901, 29897, 29946, 30818, 30835, 30835, 30794, 30823, 29735, 29750, 29750, 29717, 29743, 29729, 29736,
            30066, 30056, 30054, 30063, 28660, 28645, 28645, 28609, 28668, 28664, 28656, 30329, 30314, 30333, 30332,
            30310, 30304, 30305, 17201, 17206, 17201, 17196, 17264, 17265, 17272, 17181, 17184, 17211, 17213, 17192,
            17196, 17201, 17207, 17206, 17250, 17272, 26793, 26798, 26793, 26804, 26856, 26857, 26848, 26773, 26798,
            26803, 26805, 26800, 26800, 26799, 26802, 26804, 26789, 26788, 26757, 26798, 26787, 26799, 26788, 26793,
            26798, 26791, 26757, 26808, 26787, 26789, 26800, 26804, 26793, 26799, 26798, 26874, 26848, 4112, 4124, 4125,
            4103, 4118, 4107, 4103, 10118, 10122, 10123, 10129, 10112, 10141, 10129, 5580, 5569, 5576, 5597, 5622, 5593,
            5589, 5597
        )

        // 按异或解码字符串表中的一段
        private fun decode(table: ShortArray, start: Int, end: Int, key: Int): String {
            // Each output char is the table entry at start + i XORed with key, over the half-open
            // range start until end. For example, start 70 and end 86 yield a 16-character string.
            val chars = CharArray(end - start)
            for (i in 0 until end - start) {
                chars[i] = (table[start + i].toInt() xor key).toChar()
            }
            return String(chars)
        }
    }

    /**
     * Stays null until getHot first runs, then holds the same instance for the holder's lifetime.
     */
    private var mSMHot: SMHot? = null
    private var mSMSplash: SMSplash? = null
    /**
     * Replaced by a newly built client on every init call.
     */
    private var okHttpClient: OkHttpClient? = null
    /**
     * Created together with the holder and shared by the network callback, which writes saved
     * JSON, and by every query method, which reads it.
     */
    private var mSMManage: SMManage = SMManage()



    @SuppressLint("UseSparseArrays")
    override fun init(context: Context, packageName: String, versionCode: Int, channel: String) {
        // Each value is decoded on every init call from its own slice of the table with its own
        // key, so the slices and keys must stay paired exactly.
        val appId = decode(ENCODED_STRINGS, 70, 86, 28390)
        val tag = decode(ENCODED_STRINGS, 86, 97, 27097)
        val urlPrefix = decode(ENCODED_STRINGS, 97, 178, 29794)
        val channelLogPrefix = decode(ENCODED_STRINGS, 178, 186, 26687)
        val packageNameKey = decode(ENCODED_STRINGS, 193, 204, 25176)
        val channelKey = decode(ENCODED_STRINGS, 204, 211, 28350)

        // This try covers only building the client and request and enqueueing the call. Network
        // and parsing errors arrive later inside the callback, not in the catch blocks below.
        try {
            val builder = OkHttpClient.Builder()
            builder.readTimeout(60L, TimeUnit.SECONDS)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)

            // log 拦截器
            if (SwitchModelConfig.DEBUG) {
                // Only in debug builds: logs the channel, versionCode and packageName, then
                // attaches an interceptor that prints full request and response bodies.
                Log.e(tag, channelLogPrefix + channel +
                        decode(ENCODED_STRINGS, 211, 220, 25648)
                                + versionCode +
                        decode(ENCODED_STRINGS, 220, 233, 28509)
                                + packageName)
                val interceptor = OkHttpLogInterceptor(tag)
                interceptor.setPrintLevel(OkHttpLogInterceptor.Level.BODY)
                interceptor.setColorLevel(Level.INFO)
                builder.addInterceptor(interceptor)
            }

            // 时间戳
            val timestamp = System.currentTimeMillis() / 1000
            // The timestamp is whole seconds (millis / 1000, so 1234567 ms gives 1234). The same
            // value feeds both the sign and the form field, keeping the two consistent.
            val key = decode(ENCODED_STRINGS, 237, 269, 29835)
            val sign: String = SMSignUtil.makeSign(appId, key, timestamp)
            // The field names are decoded from the table. The form carries appId, sign, timestamp,
            // channel, packageName and versionCode, the last two as decimal strings.
            val formBody: RequestBody = FormBody.Builder()
                .add(decode(ENCODED_STRINGS, 269, 274, 30723), appId)
                .add(decode(ENCODED_STRINGS, 274, 281, 29766), sign)
                .add(
                    decode(ENCODED_STRINGS, 285, 292, 28565),
                    timestamp.toString()
                )
                .add(channelKey, channel)
                .add(packageNameKey, packageName)
                .add(
                    decode(ENCODED_STRINGS, 292, 299, 30223),
                    versionCode.toString()
                )
                .build()

            // The URL is the prefix plus a fresh millisecond reading taken separately from the
            // timestamp, so each request gets a distinct URL.
            val request = Request.Builder()
                .url(urlPrefix + System.currentTimeMillis())
                .post(formBody)
                .build()
            // The client is built only after the optional interceptor is added, because
            // interceptors added to the builder after build() would not apply to this client.
            okHttpClient = builder.build()

            // enqueue runs the call on OkHttp's dispatcher thread, so init returns before any
            // configuration is saved, and queries made right after init read whatever SMManage
            // already holds.
            val call: Call? = okHttpClient?.newCall(request)
            call?.enqueue(object : Callback {
                // The callback's own string table, decoded with the companion's decode using
                // per-message keys.
                private val encodedStrings = shortArrayOf(
                    10660, 10662, 10667, 10667, 14669, 15426, 15429, 15426, 15455, 15363,
                    15362, 15371, 4930, 4966, 4984, 4965, 4978, 4985, 4956, 4990, 4981, 4980, 4989, 13802,
                    13774, 13776, 13773, 13786, 13777, 13812, 13782, 13789, 13788, 13781, 6078, 6073, 6078,
                    6051, 6143, 6142, 6135, 6072, 6073, 6021, 6066, 6052, 6055, 6072, 6073, 6052, 6066, 6135,
                    6034, 6053, 6053, 6072, 6053, 6135, 6052, 6051, 6070, 6051, 6050, 6052, 6036, 6072, 6067,
                    6066, 6122, 6121, 6126, 6121, 6132, 6056, 6057, 6048, 6127, 6126, 6098, 6117, 6131, 6128,
                    6127, 6126, 6131, 6117, 6048, 6085, 6130, 6130, 6127, 6130, 6048, 6130, 6117, 6131, 6128,
                    6127, 6126, 6131, 6117, 6083, 6127, 6116, 6117, 6077, 11624, 11626, 11623, 11623, 11460,
                    11475, 11461, 11462, 11481, 11480, 11461, 11475, 16163, 16164, 16163, 16190, 16226, 16227,
                    16234, 16165, 16164, 16152, 16175, 16185, 16186, 16165, 16164, 16185, 16175, 16234, 16143,
                    16178, 16169, 16175, 16186, 16190, 16163, 16165, 16164, 16240, 16234
                )

                // Receives IOExceptions such as connection failures or timeouts. A null message is
                // appended as the text "null".
                override fun onFailure(call: Call, e: IOException) {
                    val failurePrefix = decode(encodedStrings, 5, 12, 15403)
                    postUm(context, failurePrefix + e.message)
                    Log.e(
                        decode(encodedStrings, 12, 23, 4881),
                        failurePrefix + e.message
                    )
                }

                // The three messages are decoded up front so that each branch below can reuse
                // them.
                override fun onResponse(call: Call, response: Response) {
                    val logTag = decode(encodedStrings, 23, 34, 13753)
                    val statusErrorPrefix = decode(encodedStrings, 34, 69, 6103)
                    val responseErrorPrefix = decode(encodedStrings, 69, 106, 6016)
                    try {
                        val body = response.body
                        val json: String? = body?.string()
                        // Requires both a non-empty body and HTTP 200. For example, HTTP 200 with
                        // an empty body falls to the else branch and reports code 200.
                        if (!json.isNullOrEmpty() && response.code == 200) {
                            // 解析json，返回SMResponseData对象
                            val switchModelResponseData= Gson().fromJson(json, SMResponseData::class.java)
                            // statusCode comes from inside the JSON and is separate from the HTTP
                            // code. Only 200 here leads to the JSON being saved.
                            if (switchModelResponseData.statusCode == 200) {
                                // 保存json
                                mSMManage.saveJson(context, json)
                            } else {
                                // A service-level rejection: the prefix plus the JSON statusCode
                                // is reported, and the previously saved data is left untouched.
                                postUm(
                                    context,
                                    statusErrorPrefix + switchModelResponseData.statusCode
                                )
                                // 打印日志
                                Log.e(
                                    logTag, statusErrorPrefix +
                                            switchModelResponseData.statusCode
                                )
                            }
                        } else {
                            // Covers any non-200 HTTP code and an empty or missing body.
                            postUm(
                                context,
                                responseErrorPrefix + response.code
                            )
                            // 打印日志
                            Log.e(
                                logTag, responseErrorPrefix +
                                        response.code
                            )
                        }
                    } catch (e: Exception) {
                        // Any exception from reading the body, Gson parsing or saving ends here,
                        // and the exception's toString is appended rather than only its message.
                        val exceptionPrefix = decode(encodedStrings, 118, 147, 16202)
                        postUm(
                            context,
                            exceptionPrefix + e
                        )
                        // The stack trace is printed in addition to the analytics report and the
                        // log line.
                        e.printStackTrace()
                        // 打印日志
                        Log.e(logTag, exceptionPrefix + e)

                    }
                }
            })
        } catch (e: UnsupportedEncodingException) {
            // This handler is listed before the general Exception handler because the first
            // matching catch wins. Placed after it, the handler would never run.
            val encodingErrorPrefix = decode(ENCODED_STRINGS, 317, 354, 26816)
            postUm(context, encodingErrorPrefix + e.message)
            e.printStackTrace()
            // 打印日志
            Log.e(tag, encodingErrorPrefix + e.message)
        } catch (e: Exception) {
            // Catches any other failure while building or enqueueing the request and reports it
            // with its own prefix.
            val errorPrefix = decode(ENCODED_STRINGS, 299, 317, 17240)
            postUm(context, errorPrefix + e.message)
            e.printStackTrace()
            // 打印日志
            Log.e(tag, errorPrefix + e.message)
        }
    }

    /**
     * Lookups by name or by index are both delegated to SMManage, and either may return null.
     */
    override fun getADVModeOrder(context: Context, typeName: String): Array<SMADVTypeEnum>? {
        return mSMManage.getADVModeOrder(context, typeName)
    }

    override fun getADVModeOrder(context: Context, index: Int): Array<SMADVTypeEnum>? {
        return mSMManage.getADVModeOrder(context, index)
    }

    /**
     * Both isOpen overloads answer from SMManage's current data, so before the first successful
     * response they reflect only what SMManage already holds.
     */
    override fun isOpen(context: Context, typeName: String): Boolean {
        return this.mSMManage.isOpen(context, typeName)
    }

    override fun isOpen(context: Context, index: Int): Boolean {
        return mSMManage.isOpen(context, index)
    }

    /**
     * Created on first call from SMManage.getData() and reused afterwards, so later saved JSON
     * does not replace the data passed at creation.
     */
    override fun getHot(): SMHotInterface {
        if(mSMHot == null){
            mSMHot = SMHot(mSMManage.getData())
        }
        return mSMHot!!
    }

    /**
     * Created on first call with no arguments and reused afterwards.
     */
    override fun getSplash(): SMSplashInterface {
        if(mSMSplash == null){
            mSMSplash = SMSplash()
        }
        return mSMSplash!!
    }

    /**
     * Wraps the message in a one-entry map under a decoded key and sends it as a decoded event id.
     * The application context is passed, not the caller's context.
     */
    private fun postUm(context: Context, info: String) {
        val map: MutableMap<String, String> = HashMap()
        map[decode(ENCODED_STRINGS, 0, 4, -8919)] = info
        UMPostUtils.onEventMap(
            context.applicationContext,
            decode(ENCODED_STRINGS, 30, 48, -4463), map
        )
    }
}
