/*
 * Builds an Intent whose action and data URI come from download settings that are passed through
 * StringTransformer with a shared key. Two stored name/value pairs and the package name become
 * query parameters appended to a base URL. createIntent returns null if either pair is empty or
 * does not split into exactly two parts, and buildQuery joins the parameters into an encoded query
 * string.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.socialbase.appdownloader.environment.StringTransformer;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class QueryUrlIntent extends IntentBuilder {
    /**
     * Entries 0 and 1 are the two single-character joiners used by buildQuery, entry 5 is the pair
     * separator, and the remaining entries are setting keys.
     */
    private static short[] encodedStrings = {6880, 7648, 1216, 42, 42, 243, 1330, 1331, 3536, 3542, 7605, 7602, 3476, 3472};

    public QueryUrlIntent(Context context, DownloadSetting downloadSetting, String packageName) {
        super(context, downloadSetting, packageName);
    }

    @Override
    public Intent createIntent() {
        String transformKey = downloadSetting.optString(decode(2, 3, 1203));
        String firstPair = StringTransformer.transform(downloadSetting.optString(decode(3, 5, 72)), transformKey);
        // split takes a regex and drops trailing empty strings, so a pair with no separator, two
        // separators, or only a name before the separator gives 1 or 3 parts and ends the method
        // with null.
        if (TextUtils.isEmpty(firstPair) || firstPair.split(decode(5, 6, 223)).length != 2) {
            return null;
        }
        String secondPair = StringTransformer.transform(downloadSetting.optString(decode(6, 8, 1360)), transformKey);
        if (TextUtils.isEmpty(secondPair) || secondPair.split(decode(5, 6, 223)).length != 2) {
            return null;
        }
        // The checks above guarantee two parts for each pair, so indexes 0 and 1 below are in
        // range.
        String[] firstParts = firstPair.split(decode(5, 6, 223));
        String[] secondParts = secondPair.split(decode(5, 6, 223));
        String packageNameKey = StringTransformer.transform(downloadSetting.optString(decode(8, 10, 3506)), transformKey);
        String baseUrl = StringTransformer.transform(downloadSetting.optString(decode(10, 12, 7639)), transformKey);
        String action = StringTransformer.transform(downloadSetting.optString(decode(12, 14, 3574)), transformKey);
        // Because this is a HashMap, the parameters appear in hash order, and a key that repeats
        // across the pairs or equals packageNameKey keeps only the last value put.
        HashMap queryParams = new HashMap();
        queryParams.put(firstParts[0], firstParts[1]);
        queryParams.put(secondParts[0], secondParts[1]);
        queryParams.put(packageNameKey, packageName);
        Intent intent = new Intent();
        intent.setAction(action);
        // The data is baseUrl followed directly by the joined query, with nothing inserted between
        // them.
        intent.setData(Uri.parse(baseUrl + buildQuery(queryParams)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    // Joins the entries into a URL-encoded query string.
    public static String buildQuery(Map<String, String> map) {
        // A null map gives an empty string, which would leave the URI as baseUrl alone.
        if (map == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Only values are URL-encoded, using the one-argument encode and the platform's
            // default charset; keys are appended as they are.
            stringBuffer.append(entry.getKey()).append(decode(1, 2, 7645)).append(URLEncoder.encode(entry.getValue()));
            stringBuffer.append(decode(0, 1, 6854));
        }
        String query = stringBuffer.toString();
        // Every entry is followed by the joiner, so the last one is trimmed; with two entries, two
        // joiners are appended and one remains. An empty map gives "", so nothing is trimmed.
        if (query.endsWith(decode(0, 1, 6854))) {
            query = query.substring(0, query.length() - 1);
        }
        return query;
    }

    // Decodes an XOR-masked slice of encodedStrings.
    private static String decode(int offset, int limit, int k0) {
        // decode(5, 6, k) yields the single character from entry 5.
        char[] characters = new char[(limit - offset)];
        for (int i = 0; i < limit - offset; i++) {
            characters[i] = (char) (encodedStrings[offset + i] ^ k0);
        }
        return new String(characters);
    }
}
