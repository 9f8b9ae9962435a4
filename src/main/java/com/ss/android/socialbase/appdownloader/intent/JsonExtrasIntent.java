/*
 * Builds an Intent entirely from a JSON description given to the constructor: action, optional
 * category, flags, a data URI pattern, the key for the package name, and typed extras.
 * createIntent reads every field, returns null when there is no action, and then fills in the
 * intent. applyExtras walks the extras, and putTypedExtra converts each value to the type named
 * under the same key in a parallel types object. Optional fields that are absent or empty are
 * skipped rather than failing.
 */
package com.ss.android.socialbase.appdownloader.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.util.Iterator;

import org.json.JSONObject;

public class JsonExtrasIntent extends IntentBuilder {
    private static short[] encodedStrings = {9840, 9853, 9853, 9854, 9847, 9843, 9852, 1330, 1329, 1328, 1337, 4790, 4785, 4779, 765, 762, 764, 743, 736, 745, 2622, 2613, 2607, 2616, 2614, 2623, 50, 48, 39, 58, 60, 61, 3319, 3317, 3296, 3313, 3315, 3323, 3302, 3309, 8372, 8382, 8371, 8373, 8353, 9849, 9832, 9853, 9825, 9814, 9836, 9841, 9853, 9851, 9832, 9814, 9826, 9836, 9840, 7952, 7937, 7956, 7944, 7999, 7940, 7937, 7956, 7937, 7999, 7947, 7941, 7961, 6015, 5986, 5998, 5992, 6011, 2192, 2189, 2177, 2183, 2196, 2218, 2177, 2188, 2181, 2192};
    /**
     * The JSON description, kept as the same reference and read only in createIntent.
     */
    private final JSONObject json;

    public JsonExtrasIntent(Context context, DownloadSetting downloadSetting, String packageName, JSONObject json) {
        super(context, downloadSetting, packageName);
        this.json = json;
    }

    @Override
    public Intent createIntent() {
        Intent intent;
        // optString returns an empty string for an absent field, so a missing action and an empty
        // action are treated the same by the check below.
        String action = this.json.optString(decode(26, 32, 83));
        String category = this.json.optString(decode(32, 40, 3220));
        // The default flags are NEW_TASK | NO_HISTORY | CLEAR_TASK.
        int flags = this.json.optInt(decode(40, 45, 8402), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        String packageNameKey = this.json.optString(decode(45, 59, 9737));
        String dataPattern = this.json.optString(decode(59, 72, 8032));
        JSONObject extras = this.json.optJSONObject(decode(72, 77, 5914));
        JSONObject types = this.json.optJSONObject(decode(77, 87, 2293));
        // Null is returned before category, data, flags or extras are used.
        if (TextUtils.isEmpty(action)) {
            return null;
        }
        intent = new Intent(action);
        if (!TextUtils.isEmpty(category)) {
            intent.addCategory(category);
        }
        if (!TextUtils.isEmpty(dataPattern)) {
            try {
                // The pattern is a format string whose placeholder receives the package name; for
                // example, "x:%s" with package "a.b" gives the data "x:a.b". A malformed pattern
                // throws, and the intent is then left without data.
                intent.setData(Uri.parse(String.format(dataPattern, packageName)));
            } catch (Throwable ignored) {
            }
        }
        intent.setFlags(flags);
        if (!TextUtils.isEmpty(packageNameKey)) {
            intent.putExtra(packageNameKey, packageName);
        }
        applyExtras(intent, extras, types);
        return intent;
    }

    private static void applyExtras(Intent intent, JSONObject extras, JSONObject types) {
        Iterator<String> keys;
        // Extras are applied only when both objects exist and hold the same number of keys. A
        // count mismatch skips every extra, including those whose types match.
        if (extras != null && types != null && extras.length() == types.length() && intent != null && (keys = extras.keys()) != null) {
            while (keys.hasNext()) {
                String key = keys.next();
                // A key missing from types gives an empty string, which matches no type name, so
                // that extra is dropped.
                String typeStr = types.optString(key);
                if (typeStr != null) {
                    putTypedExtra(extras, key, typeStr, intent);
                }
            }
        }
    }

    // Puts the value under key with the type named by typeStr.
    private static void putTypedExtra(JSONObject extras, String key, String typeStr, Intent intent) {
        // 65535 is the char value meaning no type matched; the default branch then puts nothing.
        char typeIndex = 65535;
        // The hash picks a candidate type name, and equals confirms it, so a different name that
        // shares a hash still falls through to no match.
        switch (typeStr.hashCode()) {
            case -1325958191:
                if (typeStr.equals(decode(20, 26, 2650))) {
                    typeIndex = 0;
                    break;
                }
                break;
            case -891985903:
                if (typeStr.equals(decode(14, 20, 654))) {
                    typeIndex = 1;
                    break;
                }
                break;
            case 104431:
                if (typeStr.equals(decode(11, 14, 4831))) {
                    typeIndex = 2;
                    break;
                }
                break;
            case 3327612:
                if (typeStr.equals(decode(7, 11, 1374))) {
                    typeIndex = 3;
                    break;
                }
                break;
            case 64711720:
                if (typeStr.equals(decode(0, 7, 9746))) {
                    typeIndex = 4;
                    break;
                }
                break;
        }
        // Indexes 0 to 4 put a double, String, int, long or boolean. A value the opt getter cannot
        // convert becomes NaN, an empty string, 0, 0 or false.
        switch (typeIndex) {
            case 0:
                intent.putExtra(key, extras.optDouble(key));
                return;
            case 1:
                intent.putExtra(key, extras.optString(key));
                return;
            case 2:
                intent.putExtra(key, extras.optInt(key));
                return;
            case 3:
                intent.putExtra(key, extras.optLong(key));
                return;
            case 4:
                intent.putExtra(key, extras.optBoolean(key));
                return;
            default:
                return;
        }
    }

    // Decodes an XOR-masked slice of encodedStrings.
    private static String decode(int offset, int limit, int k0) {
        // decode(0, 7, k) yields seven characters from entries 0 to 6.
        char[] characters = new char[(limit - offset)];
        for (int i = 0; i < limit - offset; i++) {
            characters[i] = (char) (encodedStrings[offset + i] ^ k0);
        }
        return new String(characters);
    }
}
