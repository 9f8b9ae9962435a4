package com.ss.android.socialbase.appdownloader.environment;

import android.os.Build;
import android.text.TextUtils;

import com.ss.android.socialbase.appdownloader.RomRegistry;
import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Detects the device ROM once and keeps the type, version, property value and id in static fields
 * for later calls. None of these fields is synchronized.
 */
public class RomDetector {
    private static String romType;
    public static String romVersion;
    public static String romPropPrefix = "";
    private static String romPropKey = "";
    public static String upperRomName;
    private static String romPropValue;
    private static String romId;
    private static Boolean serialMatched;

    public static boolean isRomTypeFirst() {
        return isRomType(decodeString(5, 9, 5377))
                || isRomType(decodeString(9, 16, 3901));
    }

    public static boolean isRomTypeSecond() {
        return isRomType(decodeString(512, 519, 8010));
    }

    public static boolean isRomTypeThird() {
        return isRomType(decodeString(590, 594, 3279));
    }

    public static boolean isRomTypeFourth() {
        return isRomType(decodeString(469, 473, 4486));
    }


    /**
     * This compares against the name set by initRomInfo, not against a fixed literal.
     */
    public static boolean isCurrentRom() {
        initRomInfo();
        return isRomType(upperRomName);
    }

    public static boolean isRomTypeFifth() {
        return isRomType(decodeString(499, 504, 3728));
    }

    public static boolean isRomTypeSixth() {
        return isRomType(decodeString(594, 601, 8203));
    }

    /**
     * A null romType means detection has not run yet. Calling isRomType("") runs detection and
     * fills every cached field as a side effect.
     */
    public static String getRomType() {
        if (romType == null) {
            isRomType("");
        }
        return romType;
    }

    public static String getRomPropValue() {
        if (romPropValue == null) {
            isRomType("");
        }
        return romPropValue;
    }

    public static String getRomVersion() {
        if (romVersion == null) {
            isRomType("");
        }
        return romVersion;
    }

    /**
     * Runs once, while upperRomName is empty. It builds romPropKey and romPropPrefix, which the
     * detection chain depends on, so isRomType calls this before probing.
     */
    private static void initRomInfo() {
        if (TextUtils.isEmpty(upperRomName)) {
            DownloadComponentManager.ensureOPPO();
            upperRomName = DownloadConstants.UPPER_OPPO;
            romPropKey = new StringBuilder(decodeString(519, 536, 4295))
                    .append(DownloadConstants.LOWER_OPPO)
                    .append(decodeString(536, 539, 8299)).toString();
            romPropPrefix = new StringBuilder(decodeString(539, 543, 8196))
                    .append(DownloadConstants.LOWER_OPPO)
                    .append(decodeString(543, 550, 3817)).toString();
        }
    }

    public static boolean isRomType(String type) {
        initRomInfo();
        // After the first detection, every call reduces to a string comparison. A ROM change at
        // runtime is never picked up.
        if (romType != null) {
            return romType.equals(type);
        }
        // The order of these probes matters. The first system property that is present wins, so a
        // device exposing several properties is classified by the earliest one checked.
        romPropValue = getSystemProperty(decodeString(16, 39, 4044));
        if (!TextUtils.isEmpty(romPropValue)) {
            romType = decodeString(39, 43, 6185);
            romVersion = decodeString(43, 60, 2090);
            // Only this branch sets romId directly. In every other case, initRomId reads romId
            // lazily from a separate property.
            romId = romPropValue;
        } else if (!TextUtils.isEmpty(romPropValue = getSystemProperty(decodeString(60, 81, 5847)))) {
            // The same property yields one of two ROM types, depending on the brand or
            // manufacturer prefix.
            romType = isBrandMatched() ?
                    decodeString(81, 88, 1798) : decodeString(88, 92, 9311);
            romVersion = decodeString(92, 112, 8930);
        } else if (!TextUtils.isEmpty(romPropValue = getSystemProperty(romPropKey))) {
            romType = upperRomName;
            // When the registry knows the prefix, romVersion becomes that prefix, which
            // getRomVersion then returns. Otherwise a fixed default is used.
            if (RomRegistry.indexOf(romPropPrefix) > -1) {
                romVersion = romPropPrefix;
            } else {
                romVersion = decodeString(112, 129, 7262);
            }
        } else if (!TextUtils.isEmpty(romPropValue = getSystemProperty(decodeString(129, 147, 8324)))) {
            romType = decodeString(147, 151, 6946);
            romVersion = decodeString(151, 167, 9676);
        } else if (!TextUtils.isEmpty(romPropValue = getSystemProperty(decodeString(167, 187, 4711)))) {
            romType = decodeString(187, 196, 4541);
            romVersion = decodeString(196, 220, 2386);
        } else if (!TextUtils.isEmpty(romPropValue = getSystemProperty(decodeString(220, 236, 6710)))) {
            romType = decodeString(236, 242, 4726);
            romVersion = decodeString(242, 264, 8657);
        } else if (!TextUtils.isEmpty(romPropValue = getSystemProperty(decodeString(264, 285, 7762)))) {
            romType = decodeString(285, 291, 1489);
            romVersion = decodeString(291, 315, 1794);
        } else if (getManufacturer().toUpperCase().contains(decodeString(315, 322, 2936))) {
            romType = decodeString(315, 322, 2936);
            romVersion = decodeString(322, 353, 3280);
        } else if (getManufacturer().toUpperCase().contains(decodeString(353, 356, 1786))) {
            romType = decodeString(353, 356, 1786);
            romVersion = decodeString(356, 370, 724);
        } else if (getManufacturer().toUpperCase().contains(decodeString(370, 375, 5229))) {
            romType = decodeString(370, 375, 5229);
            romVersion = decodeString(375, 392, 3819);
        } else if (getDisplayVersion().toUpperCase().contains(decodeString(392, 397, 6320))) {
            romType = decodeString(392, 397, 6320);
            romVersion = decodeString(397, 413, 697);
            // For this branch the value comes from Build.DISPLAY rather than from a system
            // property.
            romPropValue = getDisplayVersion();
        } else if (getManufacturer().toUpperCase().contains(decodeString(413, 420, 1741))) {
            romType = decodeString(413, 420, 1741);
            romPropValue = getSystemProperty(decodeString(420, 434, 2669));
            if (RomRegistry.indexOf(romPropPrefix) > -1) {
                romVersion = romPropPrefix;
            } else {
                romVersion = decodeString(112, 129, 7262);
            }
        } else {
            // The final fallback uses the uppercased manufacturer as the type, with an empty
            // version and an empty value. The empty version is why later calls to getRomVersion do
            // not rerun detection.
            romType = getManufacturer().toUpperCase();
            romVersion = "";
            romPropValue = "";
        }
        return romType.equals(type);
    }

    /**
     * Runs an external command built from a fixed prefix and the key, and returns only the first
     * output line. Returns null when the command cannot be run or read.
     */
    public static String readSystemProperty(String key) {
        StringBuilder stringBuilder = new StringBuilder(decodeString(504, 512, 9536));
        stringBuilder.append(key);
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(
                    new InputStreamReader(
                            Runtime.getRuntime().exec(stringBuilder.toString()).getInputStream()), 1024);
            String line = bufferedReader.readLine();
            bufferedReader.close();
            // The reader has already been closed, and safeClose runs again as a harmless second
            // close. The catch branch relies on safeClose alone.
            DownloadUtils.safeClose(bufferedReader);
            return line;
        } catch (Throwable throwable) {
            DownloadUtils.safeClose(bufferedReader);
            return null;
        }
    }

    /**
     * Calls a static single-String-argument method, loaded by class name, through reflection. Any
     * reflection failure propagates to the caller.
     */
    public static String reflectReadProperty(String key)
            throws Throwable {
        return (String) Class.forName(decodeString(560, 587, 40)).
                getMethod(decodeString(587, 590, 10258),
                        new Class[]{String.class}).invoke(null, new Object[]{key});
    }

    /**
     * A global setting, true by default, chooses reflection first. If reflection throws, the
     * external-command read is used as a fallback. The result may be null.
     */
    public static String getSystemProperty(String key) {
        boolean useReflection = DownloadSetting.getGlobalSettings().
                optBoolean(decodeString(437, 469, 1100), true);
        String value = null;
        if (useReflection) {
            try {
                value = reflectReadProperty(key);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                value = readSystemProperty(key);
            }
        } else {
            value = readSystemProperty(key);
        }
        return value;
    }

    /**
     * This never returns null, so the toUpperCase().contains(...) chain in isRomType cannot throw
     * when Build.MANUFACTURER is null.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER == null ?
                "" : Build.MANUFACTURER.trim();
    }

    public static String getDisplayVersion() {
        return Build.DISPLAY == null ?
                "" : Build.DISPLAY.trim();
    }

    public static boolean isRomIdFirst() {
        initRomId();
        return decodeString(550, 553, 7597).equals(romId);
    }

    public static boolean isRomIdSecond() {
        initRomId();
        return decodeString(434, 437, 221).equals(romId);
    }

    public static boolean isRomIdThird() {
        initRomId();
        return decodeString(496, 499, 9445).equals(romId);
    }

    /**
     * After the first call romId is never null, because a failed or absent read is stored as "".
     * This keeps the equals checks in the isRomId methods from repeating the probe.
     */
    private static void initRomId() {
        if (romId == null) {
            try {
                romId = getSystemProperty(decodeString(473, 496, 7600));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (romId == null) {
                romId = "";
            }
        }
    }

    /**
     * The comparison result is computed once and kept in a Boolean. A null value means it has not
     * been computed yet.
     */
    public static boolean isSerialMatched() {
        if (serialMatched == null) {
            serialMatched = SystemProps.getDeviceSerial().equals(decodeString(553, 560, 2440));
        }
        return serialMatched;
    }

    /**
     * Matches a lowercase prefix against either the brand or the manufacturer, so the check passes
     * when only one of the two carries it.
     */
    public static boolean isBrandMatched() {
        return (!TextUtils.isEmpty(Build.BRAND)
                && Build.BRAND.toLowerCase().startsWith(decodeString(0, 5, 7521)))
                || (!TextUtils.isEmpty(Build.MANUFACTURER)
                && Build.MANUFACTURER.toLowerCase().startsWith(decodeString(0, 5, 7521)));
    }

    // XOR-encoded string table
    private static short[] encoded = new short[]{7433, 7438, 7439, 7438, 7443, 5444, 5452, 5460, 5448,
            3952, 3964, 3962, 3956, 3966, 3944, 3956, 4030, 4003, 4066, 4001, 4005,
            4025, 4005, 4066, 4025, 4005, 4066, 4026, 4009, 4030, 4031, 4005, 4003,
            4002, 4066, 4002, 4013, 4001, 4009, 6244, 6240, 6268, 6240, 2121, 2117,
            2119, 2052, 2130, 2115, 2123, 2117, 2119, 2115, 2052, 2119, 2123, 2136,
            2113, 2127, 2142, 5797, 5816, 5881, 5813, 5794, 5822, 5819, 5811, 5881,
            5793, 5810, 5797, 5796, 5822, 5816, 5817, 5881, 5810, 5818, 5794, 5822,
            1867, 1863, 1857, 1871, 1861, 1875, 1871, 9242, 9234, 9226, 9238, 8833,
            8845, 8847, 8908, 8842, 8855, 8835, 8853, 8839, 8843, 8908, 8835, 8850,
            8850, 8847, 8835, 8848, 8841, 8839, 8854, 7229, 7217, 7219, 7280, 7222,
            7227, 7207, 7210, 7231, 7214, 7280, 7219, 7231, 7212, 7221, 7227, 7210,
            8438, 8427, 8362, 8434, 8429, 8434, 8427, 8362, 8427, 8439, 8362, 8434,
            8417, 8438, 8439, 8429, 8427, 8426, 7028, 7019, 7028, 7021, 9647, 9635,
            9633, 9698, 9646, 9646, 9639, 9698, 9645, 9660, 9660, 9663, 9656, 9635,
            9662, 9641, 4629, 4616, 4681, 4628, 4618, 4614, 4629, 4627, 4622, 4628,
            4614, 4617, 4681, 4625, 4610, 4629, 4628, 4622, 4616, 4617, 4590, 4592,
            4604, 4591, 4585, 4596, 4590, 4604, 4595, 2353, 2365, 2367, 2428, 2337,
            2367, 2355, 2336, 2342, 2363, 2337, 2355, 2364, 2365, 2337, 2428, 2355,
            2338, 2338, 2337, 2342, 2365, 2336, 2359, 6724, 6745, 6680, 6737, 6744,
            6680, 6725, 6720, 6680, 6720, 6739, 6724, 6725, 6751, 6745, 6744, 4647,
            4671, 4665, 4664, 4659, 4659, 8626, 8638, 8636, 8703, 8630, 8632, 8638,
            8639, 8628, 8628, 8703, 8624, 8638, 8611, 8624, 8703, 8636, 8624, 8611,
            8634, 8628, 8613, 7712, 7741, 7804, 7742, 7735, 7740, 7741, 7716, 7741,
            7804, 7742, 7716, 7714, 7804, 7716, 7735, 7712, 7713, 7739, 7741, 7740,
            1437, 1428, 1439, 1438, 1415, 1438, 1889, 1901, 1903, 1836, 1902, 1895,
            1900, 1901, 1908, 1901, 1836, 1902, 1895, 1901, 1905, 1836, 1891, 1906,
            1906, 1905, 1910, 1901, 1904, 1895, 2859, 2873, 2869, 2859, 2861, 2870,
            2879, 3251, 3263, 3261, 3326, 3235, 3253, 3251, 3326, 3249, 3262, 3252,
            3234, 3263, 3257, 3252, 3326, 3249, 3232, 3232, 3326, 3235, 3249, 3261,
            3235, 3237, 3262, 3255, 3249, 3232, 3232, 3235, 1696, 1710, 1727, 686,
            672, 689, 762, 695, 699, 697, 762, 697, 693, 678, 703, 689, 672, 5155,
            5176, 5167, 5156, 5164, 3720, 3717, 3781, 3717, 3742, 3721, 3714, 3722,
            3781, 3717, 3726, 3716, 3736, 3743, 3716, 3737, 3726, 6390, 6396, 6377,
            6397, 6389, 730, 726, 724, 663, 724, 732, 720, 707, 716, 663, 724, 714,
            717, 726, 715, 732, 1666, 1667, 1672, 1693, 1665, 1688, 1694, 2591, 2562,
            2627, 2591, 2562, 2560, 2627, 2587, 2568, 2591, 2590, 2564, 2562, 2563,
            139, 236, 236, 1065, 1058, 1069, 1070, 1056, 1065, 1043, 1086, 1065,
            1066, 1056, 1065, 1071, 1080, 1043, 1087, 1077, 1087, 1080, 1065, 1057,
            1043, 1084, 1086, 1059, 1084, 1065, 1086, 1080, 1061, 1065, 1087, 4560,
            4559, 4560, 4553, 7618, 7647, 7582, 7645, 7641, 7621, 7641, 7582, 7621,
            7641, 7582, 7622, 7637, 7618, 7619, 7641, 7647, 7646, 7582, 7646, 7633,
            7645, 7637, 9395, 9428, 9431, 3798, 3804, 3785, 3805, 3797, 9511, 9509,
            9524, 9520, 9522, 9519, 9520, 9568, 7943, 7947, 7949, 7939, 7945, 7967,
            7939, 4277, 4264, 4329, 4261, 4274, 4270, 4267, 4259, 4329, 4273, 4258,
            4277, 4276, 4270, 4264, 4265, 4329, 8217, 8196, 8198, 8295, 8299, 8297,
            8234, 3783, 3716, 3720, 3739, 3714, 3724, 3741, 7675, 7580, 7581, 2528,
            2537, 2554, 2533, 2535, 2534, 2545, 73, 70, 76, 90, 71, 65, 76, 6, 71, 91,
            6, 123, 81, 91, 92, 77, 69, 120, 90, 71, 88, 77, 90, 92, 65, 77, 91, 10357,
            10359, 10342, 3202, 3206, 3226, 3206, 8280, 8266, 8262, 8280, 8286, 8261,
            8268};

    /**
     * Decodes encoded[startIndex, endIndex) by XOR-ing with the key, using the same end-exclusive
     * scheme as the decoder in DeviceRuleChecker but with this class's own table.
     */
    private static String decodeString(int startIndex, int endIndex, int key) {
        int length = endIndex - startIndex;
        char[] cArr = new char[length];
        for (int i = 0; i < endIndex - startIndex; i++) {
            cArr[i] = (char) (encoded[startIndex + i] ^ key);
        }
        return new String(cArr);
    }
}
