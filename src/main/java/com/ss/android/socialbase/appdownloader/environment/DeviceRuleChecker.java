package com.ss.android.socialbase.appdownloader.environment;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;

import com.ss.android.socialbase.appdownloader.RomRegistry;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Evaluates device rules from a JSON config against the running device, its ROM type and its ROM
 * version. String keys and separators come from the XOR table at the bottom of the class.
 */
public class DeviceRuleChecker {

    /**
     * Caches lookups by ROM key, including misses stored as null, so each key reaches
     * RomRegistry.find at most once. HashMap is not synchronized, so concurrent first lookups are
     * unguarded.
     */
    private static final HashMap<String, RomRegistry.RomEntry> ruleCache = new HashMap<>();

    /**
     * Returns true only if some object in the array has a field equal to str and also passes
     * isRuleMatch. A null array or an empty str is always false.
     */
    public static boolean isRuleArrayMatch(JSONArray jSONArray, String str) {
        if (jSONArray == null || TextUtils.isEmpty(str)) {
            return false;
        }
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            // Elements that are not JSON objects are skipped rather than ending the scan.
            if (optJSONObject != null && str.equals(optJSONObject.optString(decodeString(65, 69, 1826))) && isRuleMatch(optJSONObject)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A rule matches only when the SDK range, the ROM rule list and the disabled flag all pass.
     * Each check treats a missing section as a pass, so an empty object matches.
     */
    public static boolean isRuleMatch(JSONObject jSONObject) {
        if (jSONObject == null) {
            return false;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray(decodeString(74, 93, 7436));
        if (isSdkVersionMatch(jSONObject) && isRuleListMatch(optJSONArray) && isNotDisabled(jSONObject)) {
            return true;
        }
        return false;
    }

    /**
     * A missing object passes. A range string takes priority over the minimum-SDK int, and the int
     * is consulted only when the range string is empty.
     */
    public static boolean isSdkVersionMatch(JSONObject jSONObject) {
        if (jSONObject == null) {
            return true;
        }
        int i = Build.VERSION.SDK_INT;
        String optString = jSONObject.optString(decodeString(98, 116, 4674));
        int optInt = jSONObject.optInt(decodeString(116, 126, 5171), -1);
        boolean z = false;
        if (!TextUtils.isEmpty(optString)) {
            try {
                // pairs of inclusive SDK ranges: start, end, start, end, ...
                String[] split = optString.split(decodeString(126, 130, 5066));
                // The index advances by two. An odd count makes split[i2 + 1] throw, and any
                // earlier pair that matched has already returned true.
                for (int i2 = 0; i2 < split.length; i2 += 2) {
                    int start = Integer.parseInt(split[i2]);
                    int end = Integer.parseInt(split[i2 + 1]);
                    if (i >= start && i <= end) {
                        // The ranges are inclusive at both ends. For example, "21,23" with SDK_INT
                        // 23 matches, and SDK_INT 24 does not.
                        return true;
                    }
                }
            } catch (Exception e) {
                // A non-numeric bound or an odd count lands here and yields false, even though a
                // range string was present.
                e.printStackTrace();
            }
            return z;
        }
        // A minimum of zero or below, including the -1 default when the key is absent, accepts
        // every SDK level.
        if (optInt <= 0 || i >= optInt) {
            z = true;
        }
        return z;
    }

    /**
     * Returns true, meaning enabled, when the object is null or RiskDetector.isSafe() holds.
     * Otherwise only a flag value of exactly 1 disables the rule.
     */
    public static boolean isNotDisabled(JSONObject jSONObject) {
        if (jSONObject == null) {
            return true;
        }
        if (RiskDetector.isSafe()) {
            return true;
        }
        return jSONObject.optInt(decodeString(130, 138, 3546)) != 1;
    }

    /**
     * A null or empty list passes. Otherwise every listed ROM that resolves through the registry
     * must satisfy its version rule.
     */
    public static boolean isRuleListMatch(JSONArray jSONArray) {
        if (jSONArray == null) {
            return true;
        }
        int length = jSONArray.length();
        if (length == 0) {
            return true;
        }
        // Stays false unless some ROM entry resolves. A non-empty list in which no name is found
        // in the registry therefore fails, while skipped non-object elements do not fail it.
        boolean z = false;
        for (int i = 0; i < length; i++) {
            JSONObject optJSONObject = jSONArray.optJSONObject(i);
            if (optJSONObject != null) {
                String optString = optJSONObject.optString(decodeString(0, 13, 5965));
                JSONArray optJSONArray = optJSONObject.optJSONArray(decodeString(13, 26, 5413));
                JSONArray optJSONArray2 = optJSONObject.optJSONArray(decodeString(26, 39, 2175));
                String optString2 = optJSONObject.optString(decodeString(39, 58, 3310));
                // A list element without a ROM name fails the whole list immediately.
                if (TextUtils.isEmpty(optString)) {
                    return false;
                }
                // One element can name several ROMs. A ROM name with no registry entry is ignored
                // rather than failing the list.
                for (String str : optString.split(decodeString(58, 59, 1168))) {
                    // A special token stands for the current device's ROM version, so the rule can
                    // target whatever ROM was detected.
                    if (decodeString(59, 65, 9866).equals(str)) {
                        str = RomDetector.getRomVersion();
                    }
                    RomRegistry.RomEntry findCachedRule = findCachedRule(str);
                    if (findCachedRule != null) {
                        // Every resolved ROM must pass. The first failure returns false, and z
                        // keeps only the last result.
                        z = matchesVersionRule(optJSONArray, optJSONArray2, optString2, findCachedRule);
                        if (!z) {
                            return false;
                        }
                    }
                }
            }
        }
        return z;
    }

    /**
     * Three forms are tried in priority order: a numeric version-range string, then an allow list,
     * then a deny list. When none is given, the result is false.
     */
    private static boolean matchesVersionRule(JSONArray jSONArray, JSONArray jSONArray2,
                                              String str, RomRegistry.RomEntry romEntry) {
        String name = romEntry.getName();
        int version = romEntry.getVersion();
        StringBuilder sb = new StringBuilder();
        // The allow and deny lists hold entries built from the version, a separator and the name,
        // in that order. They are compared case-insensitively after trimming.
        sb.append(version);
        sb.append(decodeString(69, 70, 2917));
        sb.append(name);
        String sb2 = sb.toString();
        boolean z = false;
        if (!TextUtils.isEmpty(str)) {
            try {
                String[] split = str.split(decodeString(70, 74, 301));
                // This uses the same inclusive start/end pairing as the SDK ranges, but it stops
                // at the first matching pair.
                for (int i = 0; i < split.length; i += 2) {
                    int start = Integer.parseInt(split[i]);
                    int end = Integer.parseInt(split[i + 1]);
                    if (version >= start && version <= end) {
                        z = true;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A malformed range string rejects the rule outright, even if an allow list or a
                // deny list is present.
                return false;
            }
        } else if (jSONArray == null || jSONArray.length() <= 0) {
            if (jSONArray2 != null && jSONArray2.length() > 0) {
                // The deny list is used only when no allow list is given. A ROM missing from the
                // deny list passes.
                z = !containsIgnoreCase(jSONArray2, sb2);
            }
        } else {
            z = containsIgnoreCase(jSONArray, sb2);
        }
        return z;
    }

    /**
     * Entries are trimmed before the comparison, but the probe string is not. A null array or a
     * null probe string returns false.
     */
    private static boolean containsIgnoreCase(JSONArray jSONArray, String str) {
        if (jSONArray == null || str == null) {
            return false;
        }
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            if (str.equalsIgnoreCase(jSONArray.optString(i).trim())) {
                return true;
            }
        }
        return false;
    }

    private static RomRegistry.RomEntry findCachedRule(String str) {
        HashMap<String, RomRegistry.RomEntry> hashMap = ruleCache;
        // The check uses containsKey rather than get, so a cached null (a known miss) is returned
        // without searching the registry again.
        if (!hashMap.containsKey(str)) {
            RomRegistry.RomEntry find = RomRegistry.find(str);
            hashMap.put(str, find);
            if (find != null) {
                return find;
            }
            return null;
        }
        RomRegistry.RomEntry romEntry = hashMap.get(str);
        if (romEntry == null) {
            return null;
        }
        return romEntry;
    }

    /**
     * This is a public wrapper that swallows any Throwable from the lookup and returns null for an
     * empty key, a miss or an error.
     */
    public static RomRegistry.RomEntry findRule(String version) {
        if (TextUtils.isEmpty(version)) {
            return null;
        }
        try {
            if (!TextUtils.isEmpty(version)) {
                RomRegistry.RomEntry findCachedRule = findCachedRule(version);
                if (findCachedRule != null) {
                    return findCachedRule;
                }
            }
        } catch (Throwable unused) {
        }
        return null;
    }

    // Replaces a field of the context's base object via reflection; field names come from the config.
    public static boolean replaceContextBase(JSONObject jSONObject, Context context, String str) {
        // The config object names two fields and a parameter for StringTransformer. The first
        // field is read from ContextWrapper, and the second is set on the object that the first
        // field holds.
        if (TextUtils.isEmpty(str) || context == null || jSONObject == null) {
            return false;
        }
        String optString = jSONObject.optString(decodeString(93, 94, 8310));
        try {
            String transform = StringTransformer.transform(jSONObject.optString(decodeString(94, 96, 1810)), optString);
            String transform2 = StringTransformer.transform(jSONObject.optString(decodeString(96, 98, 7243)), optString);
            Field declaredField = ContextWrapper.class.getDeclaredField(transform);
            declaredField.setAccessible(true);
            // If the base field holds null, obj.getClass() throws a NullPointerException. That
            // exception is caught and turned into false, as is a field that does not exist.
            Object obj = declaredField.get(context);
            Field declaredField2 = obj.getClass().getDeclaredField(transform2);
            declaredField2.setAccessible(true);
            declaredField2.set(obj, str);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    // XOR-encoded string table
    private static short[] encoded = new short[]{5949, 5932, 5934, 5926, 5932, 5930, 5928, 5906, 5923, 5932,
            5920, 5928, 5950, 5459, 5440, 5463, 5462, 5452, 5450, 5451, 5498, 5444,
            5449, 5449, 5450, 5458, 2057, 2074, 2061, 2060, 2070, 2064, 2065, 2080,
            2077, 2067, 2064, 2076, 2068, 3215, 3202, 3202, 3201, 3225, 3249, 3224,
            3211, 3228, 3229, 3207, 3201, 3200, 3249, 3228, 3215, 3200, 3209, 3211,
            1212, 9959, 9963, 9976, 9953, 9967, 9982, 1878, 1883, 1874, 1863, 2874,
            374, 256, 257, 368, 7528, 7529, 7546, 7525, 7535, 7529, 7507, 7550, 7529,
            7549, 7545, 7525, 7550, 7529, 7521, 7529, 7522, 7544, 7551, 8197, 1907,
            1896, 7209, 7210, 4643, 4654, 4654, 4653, 4661, 4637, 4653, 4657, 4637,
            4643, 4658, 4651, 4637, 4656, 4643, 4652, 4645, 4647, 5214, 5210, 5213,
            5228, 5212, 5184, 5228, 5202, 5187, 5210, 5009, 5095, 5094, 5015, 3497,
            3513, 3491, 3461, 3511, 3509, 3518, 3519};

    /**
     * Decodes encoded[startIndex, endIndex) by XOR-ing each value with the key. The end index is
     * exclusive, so the result has endIndex - startIndex characters.
     */
    private static String decodeString(int startIndex, int endIndex, int xor) {
        char[] chars = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            chars[i] = (char) (encoded[startIndex + i] ^ xor);
        }
        return new String(chars);
    }
}
