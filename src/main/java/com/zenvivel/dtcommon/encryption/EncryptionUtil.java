package com.zenvivel.dtcommon.encryption;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口请求签名：参数按键排序，拼成 k1=v1&k2=v2，再用密钥做 HmacSHA1
 */
public class EncryptionUtil {

    /**
     * 按键升序排列的副本
     */
    public Map<String, String> sortMapByKey(Map<String, String> map) {
        // This is a copy, so the caller's map keeps its own order. A null key fails here, since
        // TreeMap orders keys naturally.
        return new TreeMap<>(map);
    }

    /**
     * 拼成 k1=v1&k2=v2，值做 URL 编码
     */
    public String transformationUri(Map<String, String> map) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Pairs follow the map's iteration order, so pass the sortMapByKey copy when the order
            // has to be stable.
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Keys are not encoded and a null value becomes empty, e.g. {a=1, b=null, c=x y} gives
            // a=1&b=&c=x+y.
            sb.append(entry.getKey()).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * 以 secret 为密钥对 "key&uri" 做 HmacSHA1，结果 Base64
     */
    public String makeSign(String key, String secret, String uri) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // Only key & uri is signed; the secret is the HMAC key. NO_WRAP keeps the Base64 result on
        // one line.
        byte[] sign = mac.doFinal((key + "&" + uri).getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(sign, Base64.NO_WRAP);
    }
}
