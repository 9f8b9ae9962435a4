package com.zenvivel.switchmodel.util

import java.security.MessageDigest

/**
 * 请求签名: the lower-case hex MD5 of appId, key and the timestamp in seconds, joined in that order.
 */
object SMSignUtil {

    fun makeSign(appId: String, key: String, timestamp: Long): String {
        // The timestamp is appended as decimal digits, e.g. appId "a", key "k" and 1000 hash
        // "ak1000".
        val digest = MessageDigest.getInstance("MD5").digest((appId + key + timestamp).toByteArray())
        val sb = StringBuilder()
        for (b in digest) {
            // Masking with 0xFF keeps negative bytes to two hex digits, e.g. -1 gives ff, not
            // ffffffff.
            sb.append(String.format("%02x", b.toInt() and 0xFF))
        }
        return sb.toString()
    }
}
