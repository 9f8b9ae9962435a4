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
     * Returns true only if some object in the array has a field equal to value and also passes
     * isRuleMatch. A null array or an empty value is always false.
     */
    public static boolean isRuleArrayMatch(JSONArray rules, String value) {
        if (rules == null || TextUtils.isEmpty(value)) {
            return false;
        }
        int length = rules.length();
        for (int i = 0; i < length; i++) {
            JSONObject rule = rules.optJSONObject(i);
            // Elements that are not JSON objects are skipped rather than ending the scan.
            if (rule != null && value.equals(rule.optString(decodeString(65, 69, 1826))) && isRuleMatch(rule)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A rule matches only when the SDK range, the ROM rule list and the disabled flag all pass.
     * Each check treats a missing section as a pass, so an empty object matches.
     */
    public static boolean isRuleMatch(JSONObject rule) {
        if (rule == null) {
            return false;
        }
        JSONArray romRules = rule.optJSONArray(decodeString(74, 93, 7436));
        if (isSdkVersionMatch(rule) && isRuleListMatch(romRules) && isNotDisabled(rule)) {
            return true;
        }
        return false;
    }

    /**
     * A missing object passes. A range string takes priority over the minimum-SDK int, and the int
     * is consulted only when the range string is empty.
     */
    public static boolean isSdkVersionMatch(JSONObject rule) {
        if (rule == null) {
            return true;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        String sdkRanges = rule.optString(decodeString(98, 116, 4674));
        int minSdk = rule.optInt(decodeString(116, 126, 5171), -1);
        boolean matched = false;
        if (!TextUtils.isEmpty(sdkRanges)) {
            try {
                // pairs of inclusive SDK ranges: start, end, start, end, ...
                String[] bounds = sdkRanges.split(decodeString(126, 130, 5066));
                // The index advances by two. An odd count makes bounds[i + 1] throw, and any
                // earlier pair that matched has already returned true.
                for (int i = 0; i < bounds.length; i += 2) {
                    int start = Integer.parseInt(bounds[i]);
                    int end = Integer.parseInt(bounds[i + 1]);
                    if (sdkInt >= start && sdkInt <= end) {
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
            return matched;
        }
        // A minimum of zero or below, including the -1 default when the key is absent, accepts
        // every SDK level.
        if (minSdk <= 0 || sdkInt >= minSdk) {
            matched = true;
        }
        return matched;
    }

    /**
     * Returns true, meaning enabled, when the object is null or RiskDetector.isSafe() holds.
     * Otherwise only a flag value of exactly 1 disables the rule.
     */
    public static boolean isNotDisabled(JSONObject rule) {
        if (rule == null) {
            return true;
        }
        if (RiskDetector.isSafe()) {
            return true;
        }
        return rule.optInt(decodeString(130, 138, 3546)) != 1;
    }

    /**
     * A null or empty list passes. Otherwise every listed ROM that resolves through the registry
     * must satisfy its version rule.
     */
    public static boolean isRuleListMatch(JSONArray romRules) {
        if (romRules == null) {
            return true;
        }
        int length = romRules.length();
        if (length == 0) {
            return true;
        }
        // Stays false unless some ROM entry resolves. A non-empty list in which no name is found
        // in the registry therefore fails, while skipped non-object elements do not fail it.
        boolean matched = false;
        for (int i = 0; i < length; i++) {
            JSONObject romRule = romRules.optJSONObject(i);
            if (romRule != null) {
                String romNames = romRule.optString(decodeString(0, 13, 5965));
                JSONArray allowList = romRule.optJSONArray(decodeString(13, 26, 5413));
                JSONArray denyList = romRule.optJSONArray(decodeString(26, 39, 2175));
                String versionRanges = romRule.optString(decodeString(39, 58, 3310));
                // A list element without a ROM name fails the whole list immediately.
                if (TextUtils.isEmpty(romNames)) {
                    return false;
                }
                // One element can name several ROMs. A ROM name with no registry entry is ignored
                // rather than failing the list.
                for (String romName : romNames.split(decodeString(58, 59, 1168))) {
                    // A special token stands for the current device's ROM version, so the rule can
                    // target whatever ROM was detected.
                    if (decodeString(59, 65, 9866).equals(romName)) {
                        romName = RomDetector.getRomVersion();
                    }
                    RomRegistry.RomEntry romEntry = findCachedRule(romName);
                    if (romEntry != null) {
                        // Every resolved ROM must pass. The first failure returns false, and
                        // matched keeps only the last result.
                        matched = matchesVersionRule(allowList, denyList, versionRanges, romEntry);
                        if (!matched) {
                            return false;
                        }
                    }
                }
            }
        }
        return matched;
    }

    /**
     * Three forms are tried in priority order: a numeric version-range string, then an allow list,
     * then a deny list. When none is given, the result is false.
     */
    private static boolean matchesVersionRule(JSONArray allowList, JSONArray denyList,
                                              String versionRanges, RomRegistry.RomEntry romEntry) {
        String name = romEntry.getName();
        int version = romEntry.getVersion();
        StringBuilder sb = new StringBuilder();
        // The allow and deny lists hold entries built from the version, a separator and the name,
        // in that order. They are compared case-insensitively after trimming.
        sb.append(version);
        sb.append(decodeString(69, 70, 2917));
        sb.append(name);
        String versionAndName = sb.toString();
        boolean matched = false;
        if (!TextUtils.isEmpty(versionRanges)) {
            try {
                String[] bounds = versionRanges.split(decodeString(70, 74, 301));
                // This uses the same inclusive start/end pairing as the SDK ranges, but it stops
                // at the first matching pair.
                for (int i = 0; i < bounds.length; i += 2) {
                    int start = Integer.parseInt(bounds[i]);
                    int end = Integer.parseInt(bounds[i + 1]);
                    if (version >= start && version <= end) {
                        matched = true;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A malformed range string rejects the rule outright, even if an allow list or a
                // deny list is present.
                return false;
            }
        } else if (allowList == null || allowList.length() <= 0) {
            if (denyList != null && denyList.length() > 0) {
                // The deny list is used only when no allow list is given. A ROM missing from the
                // deny list passes.
                matched = !containsIgnoreCase(denyList, versionAndName);
            }
        } else {
            matched = containsIgnoreCase(allowList, versionAndName);
        }
        return matched;
    }

    /**
     * Entries are trimmed before the comparison, but the probe string is not. A null array or a
     * null probe string returns false.
     */
    private static boolean containsIgnoreCase(JSONArray entries, String probe) {
        if (entries == null || probe == null) {
            return false;
        }
        int length = entries.length();
        for (int i = 0; i < length; i++) {
            if (probe.equalsIgnoreCase(entries.optString(i).trim())) {
                return true;
            }
        }
        return false;
    }

    private static RomRegistry.RomEntry findCachedRule(String romName) {
        // The check uses containsKey rather than get, so a cached null (a known miss) is returned
        // without searching the registry again.
        if (!ruleCache.containsKey(romName)) {
            RomRegistry.RomEntry found = RomRegistry.find(romName);
            ruleCache.put(romName, found);
            if (found != null) {
                return found;
            }
            return null;
        }
        RomRegistry.RomEntry romEntry = ruleCache.get(romName);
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
                RomRegistry.RomEntry romEntry = findCachedRule(version);
                if (romEntry != null) {
                    return romEntry;
                }
            }
        } catch (Throwable unused) {
        }
        return null;
    }

    // Replaces a field of the context's base object via reflection; field names come from the config.
    public static boolean replaceContextBase(JSONObject config, Context context, String value) {
        // The config object names two fields and a parameter for StringTransformer. The first
        // field is read from ContextWrapper, and the second is set on the object that the first
        // field holds.
        if (TextUtils.isEmpty(value) || context == null || config == null) {
            return false;
        }
        String transformKey = config.optString(decodeString(93, 94, 8310));
        try {
            String baseFieldName = StringTransformer.transform(config.optString(decodeString(94, 96, 1810)), transformKey);
            String targetFieldName = StringTransformer.transform(config.optString(decodeString(96, 98, 7243)), transformKey);
            Field baseField = ContextWrapper.class.getDeclaredField(baseFieldName);
            baseField.setAccessible(true);
            // If the base field holds null, base.getClass() throws a NullPointerException. That
            // exception is caught and turned into false, as is a field that does not exist.
            Object base = baseField.get(context);
            Field targetField = base.getClass().getDeclaredField(targetFieldName);
            targetField.setAccessible(true);
            targetField.set(base, value);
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
