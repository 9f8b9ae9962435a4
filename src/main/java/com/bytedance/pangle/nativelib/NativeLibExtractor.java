/*
 * Extracts native libraries from a plugin archive into a target folder, choosing the entries that
 * suit the device ABI, and reports which ABI folders an archive holds. The static initializer
 * fills abiBitWidths and then calls detectAbi, so cachedAbi is normally set before any public
 * method runs; extractNativeLibs, loadLibEntries and getBitWidth all read it. detectAbi first
 * accepts the ABI in the host ApplicationInfo when its bit width agrees with the process, and
 * otherwise matches the device ABI list against the ABI folders in the host archive.
 * collectLibEntries is the shared scanner that groups archive entries by ABI folder, and
 * collectUniqueEntries and extractEntry turn that grouping into files on disk. All tags, messages,
 * keys and patterns come from decodeString slices of encryptedStrings.
 */
package com.bytedance.pangle.nativelib;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.res.binary.StreamUtils;
import com.bytedance.pangle.util.AndroidVersion;
import com.bytedance.pangle.util.FieldUtils;
import com.bytedance.pangle.util.FileCopier;
import com.bytedance.pangle.util.ResultPair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提取 native 库（.so）文件，兼容部分内置 so 有多个 ABI 的场景。
 */
public final class NativeLibExtractor {

    // 加密字符串
    private static short[] encryptedStrings = {
            964, 983, 968, 915, 913, 904, 979, 925, 964, 7594, 7609, 7590, 7598, 7594, 7593, 7586, 7654,
            7613, 7676, 7594, 1985, 2002, 1997, 1989, 1985, 1986, 1993, 7204, 7268, 7274, 7171, 7274,
            7272, 820, 884, 890, 4282, 4286, 4263, 4260, 4321, 4323, 2993, 2997, 2988, 2991, 2326, 2361,
            2348, 2353, 2350, 2365, 2324, 2353, 2362, 2320, 2365, 2356, 2344, 2365, 2346, 2424, 2353, 2347,
            2312, 2356, 2349, 2367, 2353, 2358, 2329, 2344, 2355, 2325, 2361, 2348, 2363, 2352, 2320,
            2359, 2347, 2348, 2329, 2362, 2353, 2420, 2424, 2363, 2356, 2359, 2347, 2365, 2424, 2347,
            2359, 2349, 2346, 2363, 2365, 2329, 2344, 2355, 2306, 2353, 2344, 2334, 2353, 2356, 2365,
            2424, 2365, 2346, 2346, 2359, 2346, 2425, 5346, 5341, 5325, 5323, 5271, 5323, 5335, 5351, 5320,
            5337, 5334, 5343, 5332, 5341, 7059, 7100, 7081, 7092, 7083, 7096, 7057, 7092, 7103, 7061, 7096,
            7089, 7085, 7096, 7087, 7165, 7092, 7086, 7053, 7089, 7080, 7098, 7092, 7091, 7068, 7085, 7094,
            7056, 7100, 7081, 7102, 7093, 7061, 7090, 7086, 7081, 7068, 7103, 7092, 7165, 7046, 7081, 7087,
            7080, 7096, 7040, 7165, 7086, 7090, 7064, 7091, 7081, 7087, 7092, 7096, 7086, 7165, 7096, 7088,
            7085, 7081, 7076, 7153, 7165, 2982, 3031, 3035, 5987, 5964, 5977, 5956, 5979, 5960, 5985, 5956,
            5967, 5989, 5960, 5953, 5981, 5960, 5983, 5901, 5956, 5982, 6013, 5953, 5976, 5962, 5956, 5955,
            5996, 5981, 5958, 5984, 5964, 5977, 5966, 5957, 5989, 5954, 5982, 5977, 5996, 5967, 5956,
            5901, 6006, 5428, 5403, 5390, 5395, 5388, 5407, 5430, 5395, 5400, 5426, 5407, 5398, 5386,
            5407, 5384, 5466, 5395, 5385, 5418, 5398, 5391, 5405, 5395, 5396, 5435, 5386, 5393, 5431,
            5403, 5390, 5401, 5394, 5426, 5397, 5385, 5390, 5435, 5400, 5395, 5462, 5466, 5405, 5407,
            5390, 5466, 5385, 5397, 5391, 5384, 5401, 5407, 5435, 5386, 5393, 5466, 5408, 5395, 5386,
            5436, 5395, 5398, 5407, 5466, 5404, 5403, 5395, 5398, 5407, 5406, 5467, 1483, 1481, 1490,
            1494, 1498, 1481, 1474, 1528, 1483, 1486, 1530, 1497, 1490, 8162, 8157, 8141, 8139, 8087,
            8139, 8151, 8167, 8136, 8153, 8150, 8159, 8148, 8157, 1012, 987, 974, 979, 972, 991, 1014,
            979, 984, 1010, 991, 982, 970, 991, 968, 922, 979, 980, 988, 991, 968, 1010, 981, 969,
            974, 1019, 984, 979, 1019, 975, 974, 981, 918, 922, 970, 968, 979, 983, 987, 968, 963, 1017,
            970, 975, 1019, 984, 979, 903, 6643, 6620, 6601, 6612, 6603, 6616, 6641, 6612, 6623, 6645,
            6616, 6609, 6605, 6616, 6607, 6557, 6612, 6611, 6619, 6616, 6607, 6645, 6610, 6606, 6601,
            6652, 6623, 6612, 6652, 6600, 6601, 6610, 6545, 6557, 6605, 6607, 6610, 6622, 6616, 6606, 6606,
            6640, 6610, 6617, 6616, 6528, 1379, 1356, 1369, 1348, 1371, 1352, 1377, 1348, 1359, 1381, 1352,
            1345, 1373, 1352, 1375, 1293, 1348, 1347, 1355, 1352, 1375, 1381, 1346, 1374, 1369, 1388, 1359,
            1348, 1388, 1368, 1369, 1346, 1281, 1293, 1373, 1375, 1346, 1358, 1352, 1374, 1374, 1376,
            1346, 1353, 1352, 1293, 1352, 1365, 1358, 1352, 1373, 1369, 1348, 1346, 1347, 1293, 1353, 1352,
            1355, 1356, 1368, 1345, 1369, 1296, 7073, 7054, 7067, 7046, 7065, 7050, 7075, 7046, 7053, 7079,
            7050, 7043, 7071, 7050, 7069, 7119, 7046, 7041, 7049, 7050, 7069, 7079, 7040, 7068, 7067,
            7086, 7053, 7046, 7086, 7066, 7067, 7040, 7107, 7119, 7071, 7069, 7040, 7052, 7050, 7068,
            7068, 7074, 7040, 7051, 7050, 7119, 7051, 7050, 7049, 7054, 7066, 7043, 7067, 7122, 7135,
            6163, 6161, 6156, 6144, 6150, 6160, 6160, 6190, 6156, 6151, 6150, 6338, 6381, 6392, 6373,
            6394, 6377, 6336, 6373, 6382, 6340, 6377, 6368, 6396, 6377, 6398, 6316, 6373, 6370, 6378,
            6377, 6398, 6340, 6371, 6399, 6392, 6349, 6382, 6373, 6349, 6393, 6392, 6371, 6334, 6304,
            6316, 6399, 6340, 6371, 6399, 6392, 6349, 6382, 6373, 6321, 3393, 3438, 3451, 3430, 3449,
            3434, 3395, 3430, 3437, 3399, 3434, 3427, 3455, 3434, 3453, 3375, 3430, 3425, 3433, 3434,
            3453, 3399, 3424, 3452, 3451, 3406, 3437, 3430, 3406, 3450, 3451, 3424, 3390, 3363, 3375,
            3452, 3399, 3424, 3452, 3451, 3406, 3437, 3430, 3378, 9358, 9377, 9396, 9385, 9398, 9381, 9356,
            9385, 9378, 9352, 9381, 9388, 9392, 9381, 9394, 9440, 9385, 9390, 9382, 9381, 9394, 9352,
            9391, 9395, 9396, 9345, 9378, 9385, 9345, 9397, 9396, 9391, 9440, 9382, 9377, 9385, 9388,
            9381, 9380, 9441, 2726, 2738, 2739, 2728, 2690, 2741, 2741, 2728, 2741, 4394, 9252, 9238, 9235,
            9240, 9301, 9249, 9252, 9301, 9255, 9297, 9301, 9238, 9235, 9240, 9249, 9252, 9301, 9255, 9297,
            9300, 9225, 9237, 9310, 3728, 3728, 3729, 8313, 8316, 8311, 8250, 7970, 7949, 7960, 7941, 7962,
            7945, 7968, 7941, 7950, 7972, 7945, 7936, 7964, 7945, 7966, 8012, 7947, 7945, 7960, 7981, 7936,
            7936, 7999, 7939, 7990, 7941, 7964, 7977, 7938, 7960, 7966, 7941, 7945, 7967, 8000, 8012,
            7958, 7941, 7964, 7978, 7941, 7936, 7945, 8017, 7855, 7843, 7920, 7916, 7878, 7917, 7927,
            7921, 7914, 7910, 7920, 7870, 802, 797, 781, 779, 855, 779, 791, 807, 776, 793, 790, 799,
            788, 797, 2151, 2136, 2120, 2126, 2066, 2132, 2131, 2126, 2121, 2140, 2129, 2129, 2146, 2125,
            2140, 2131, 2138, 2129, 2136, 3594, 3621, 3632, 3629, 3634, 3617, 3592, 3629, 3622, 3596, 3617,
            3624, 3636, 3617, 3638, 3684, 3623, 3627, 3636, 3645, 3607, 3627, 3586, 3638, 3627, 3625,
            3596, 3627, 3639, 3632, 3688, 3684, 3628, 3627, 3639, 3632, 3607, 3627, 3604, 3621, 3632, 3628,
            3705, 2960, 2991, 3007, 3001, 3045, 3001, 2981, 2965, 3002, 2987, 2980, 2989, 2982, 2991, 9357,
            9378, 9399, 9386, 9397, 9382, 9359, 9386, 9377, 9355, 9382, 9391, 9395, 9382, 9393, 9443, 9376,
            9388, 9395, 9402, 9357, 9378, 9399, 9386, 9397, 9382, 9359, 9386, 9377, 9443, 9395, 9393,
            9382, 9454, 9397, 9382, 9393, 9386, 9381, 9402, 9454, 9390, 9378, 9399, 9376, 9387, 9355,
            9388, 9392, 9399, 9346, 9377, 9386, 9368, 9759, 9838, 9826, 9778, 9769, 9765, 9855, 3527,
            3540, 3531, 3472, 3474, 3467, 3536, 3486, 3527, 9660, 9656, 9633, 9634, 740, 676, 682, 475,
            411, 405, 508, 405, 407, 1665, 1669, 1692, 1695, 1754, 1752, 2491, 2472, 2487, 2495, 2491,
            2488, 2483, 2551, 2476, 2541, 2491, 6635, 6648, 6631, 6639, 6635, 6632, 6627, 1490, 1533,
            1512, 1525, 1514, 1529, 1488, 1525, 1534, 1492, 1529, 1520, 1516, 1529, 1518, 1468, 1535,
            1523, 1516, 1509, 1490, 1533, 1512, 1525, 1514, 1529, 1488, 1525, 1534, 1456, 1468, 1519, 1513,
            1516, 1516, 1523, 1518, 1512, 1529, 1528, 1487, 1523, 1497, 1522, 1512, 1518, 1525, 1529,
            1519, 1468, 1529, 1521, 1516, 1512, 1509, 1456, 1468, 1516, 1527, 1531, 1441, 8231, 8231, 3595,
            3636, 3620, 3618, 3710, 3640, 3647, 3618, 3621, 3632, 3645, 3645, 3598, 3617, 3632, 3647, 3638,
            3645, 3636, 3203, 3244, 3257, 3236, 3259, 3240, 3201, 3236, 3247, 3205, 3240, 3233, 3261, 3240,
            3263, 3309, 3246, 3234, 3261, 3252, 3230, 3234, 3223, 3236, 3261, 3208, 3235, 3257, 3263, 3252,
            3297, 3309, 3262, 3234, 3223, 3236, 3261, 3208, 3235, 3257, 3263, 3252, 3312, 2582, 2586, 2638,
            2651, 2632, 2653, 2655, 2638, 2665, 2645, 2684, 2643, 2646, 2655, 2567, 9365, 9350, 9369, 9361,
            9365, 9366, 9373, 1360, 1347, 1372, 1364, 1360, 1363, 1368, 1308, 1351, 1286, 1360, 8022,
            8041, 8057, 8063, 7971, 8063, 8035, 8019, 8060, 8045, 8034, 8043, 8032, 8041, 3991, 4024,
            4013, 4016, 4015, 4028, 3989, 4016, 4027, 3985, 4028, 4021, 4009, 4028, 4011, 4089, 4016,
            4023, 4031, 4028, 4011, 3985, 4022, 4010, 4013, 3992, 4027, 4016, 3988, 4024, 4023, 4012,
            4024, 4021, 4085, 4089, 4026, 4021, 4022, 4010, 4028, 4089, 4010, 4022, 4012, 4011, 4026,
            4028, 3992, 4009, 4018, 3971, 4016, 4009, 3999, 4016, 4021, 4028, 4089, 4028, 4011, 4011, 4022,
            4011, 4088, 1280, 1327, 1338, 1319, 1336, 1323, 1282, 1319, 1324, 1286, 1323, 1314, 1342,
            1323, 1340, 1390, 1319, 1312, 1320, 1323, 1340, 1286, 1313, 1341, 1338, 1295, 1324, 1319,
            1283, 1327, 1312, 1339, 1327, 1314, 1378, 1390, 1318, 1313, 1341, 1338, 1390, 1341, 1313, 1339,
            1340, 1325, 1323, 1390, 1327, 1342, 1317, 1390, 1376, 1341, 1313, 1390, 1319, 1341, 1390, 1323,
            1315, 1342, 1338, 1335, 1378, 1390, 1339, 1341, 1323, 1390, 1341, 1339, 1342, 1342, 1313, 1340,
            1338, 1323, 1322, 1295, 1292, 1287, 1341, 1301, 1406, 1299, 1395, 4690, 4692, 4689, 4689, 4686,
            4691, 4693, 4676, 4677, 4704, 4707, 4712, 4625, 3862, 3897, 3884, 3889, 3886, 3901, 3860, 3889,
            3898, 3856, 3901, 3892, 3880, 3901, 3882, 3960, 3889, 3894, 3902, 3901, 3882, 3856, 3895, 3883,
            3884, 3865, 3898, 3889, 3861, 3897, 3894, 3885, 3897, 3892, 3956, 3960, 3893, 3897, 3884, 3899,
            3888, 3960, 3899, 3880, 3885, 3865, 3898, 3889, 3941, 2245, 2249, 2268, 2251, 2240, 2283, 2264,
            2269, 2281, 2250, 2241, 3890, 3869, 3848, 3861, 3850, 3865, 3888, 3861, 3870, 3892, 3865, 3856,
            3852, 3865, 3854, 3932, 3861, 3858, 3866, 3865, 3854, 3892, 3859, 3855, 3848, 3901, 3870, 3861,
            3889, 3869, 3858, 3849, 3869, 3856, 3932, 3866, 3869, 3861, 3856, 3865, 3864, 3933, 7444, 7448, 7447, 7436, 7448, 7445, 7484, 7435,
            7435, 7446, 7435, 453, 4851, 4850, 4849, 4854, 4834, 4859, 4835, 4822, 4821, 4830, 4775, 2360, 2361, 2362, 2365, 2345,
            2352, 2344, 2333, 2334, 2325, 6470, 6505, 6524, 6497, 6526, 6509, 6468, 6497, 6506, 6464, 6509,
            6500, 6520, 6509, 6522, 6440, 6496, 6505, 6523, 6470, 6505, 6524, 6497, 6526, 6509, 6468, 6497,
            6506, 6436, 6440, 6507, 6500, 6503, 6523, 6509, 6440, 6523, 6503, 6525, 6522, 6507, 6509, 6473, 6520, 6499, 6482, 6497, 6520, 6478, 6497, 6500, 6509,
            6440, 6509, 6522, 6522, 6503, 6522, 6441, 4220, 4163, 4179, 4181, 4105, 4181, 4169, 4217, 4182, 4167, 4168, 4161,
            4170, 4163, 3397, 3447, 3442, 3449, 3380, 3392, 3397, 3380, 3398, 3376, 3380, 3447, 3442, 3449, 3392, 3397, 3380,
            3398, 3376, 3381, 3432, 3444, 3391, 238, 193, 212, 201, 214, 197, 236, 201, 194, 232, 197, 204,
            208, 197, 210, 128, 200, 193, 211, 238, 193, 212, 201, 214, 197, 236, 201, 194, 140, 128, 199,
            197, 212, 128, 211, 207, 213, 210, 195, 197, 225, 208, 203, 128, 250, 201, 208, 230, 201, 204,
            197, 128, 198, 193, 201, 204, 197, 196, 129, 7933, 3465, 3467, 3472, 3476, 3480, 3467, 3456, 3514, 3465, 3468, 3512, 3483, 3472, 8351, 8349, 8320,
            8332, 8330, 8348, 8348, 8354, 8320, 8331, 8330, 2488, 2494, 2491, 2491, 2468, 2489, 2495,
            2478, 2479, 2442, 2441, 2434, 2555, 419, 431, 442, 429, 422, 397, 446, 443, 399,
            428, 423, 2189, 2188, 2191, 2184, 2204, 2181, 2205, 2216, 2219, 2208, 2265, 5427, 5426, 5425,
            5430, 5410, 5435, 5411, 5398, 5397, 5406, 7913, 7933, 7932, 7911, 7885, 7930, 7930, 7911,
            7930, 8409, 8405, 8410, 8385, 8405, 8408, 8433, 8390, 8390, 8411, 8390
    };

    /**
     * Holds the detected ABI for the life of the process. The static initializer sets it, and
     * getAbi runs detection again only while it is null.
     */
    private static String cachedAbi;
    /**
     * Maps each of seven ABI names to 32 or 64. Besides answering getBitWidth, its key set filters
     * collectLibEntries: archive folders whose name is not a key are ignored.
     */
    private static Map<String, Integer> abiBitWidths = new HashMap<>();

    static {
        // These puts must run before detectAbi at the end of this block, because
        // detectAbiFromAppInfo and collectLibEntries both look names up in this map.
        abiBitWidths.put(decodeString(0, 9, 933), 64);
        abiBitWidths.put(decodeString(9, 20, 7627), 32);
        abiBitWidths.put(decodeString(20, 27, 1952), 32);
        abiBitWidths.put(decodeString(27, 33, 7260), 64);
        abiBitWidths.put(decodeString(33, 36, 844), 32);
        abiBitWidths.put(decodeString(36, 42, 4311), 64);
        abiBitWidths.put(decodeString(42, 46, 3036), 32);
        // Detection happens once, at class load. Both detection steps catch their own exceptions,
        // so failures there end in a Build-based fallback value instead of propagating out of
        // class initialization.
        cachedAbi = detectAbi();
    }

    /**
     * 从插件 apk 文件中解压出 native lib 到指定文件夹。
     */
    public static void extractNativeLibs(File apkFile, File nativeLibDir, String pluginPkgName, Map<String, List<ZipEntry>> nativeLibEntryListMap) throws IOException {
        // Looks up the plugin record. Its mSharedHostSos set names libraries that are copied from
        // the host's installed native library directory rather than extracted from the plugin
        // archive.
        Plugin plugin = Zeus.getPlugin(pluginPkgName);
        ZipFile zipFile = null;
        String tag = decodeString(797, 816, 2109);
        String nativeLibraryDir;
        try {
            // Host libraries are copied before archive extraction. extractEntry deletes an
            // existing file of the same name before writing, so a plugin library with a matching
            // file name later replaces the copied host one.
            if (plugin.mSharedHostSos.size() != 0) {
                Set<String> sharedSoSet = plugin.mSharedHostSos;
                List<String> leftShareSoList = new ArrayList<>(sharedSoSet);
                ApplicationInfo applicationInfo = Zeus.getAppApplication().getApplicationInfo();
                nativeLibraryDir = applicationInfo.nativeLibraryDir;
                if (!TextUtils.isEmpty(nativeLibraryDir)) {
                    // nativeLibraryDir is split on File.pathSeparator, so each listed directory is
                    // searched in turn for every shared name.
                    String[] libDirAffixPaths = nativeLibraryDir.split(File.pathSeparator);
                    for (String sharedSoName : sharedSoSet) {
                        for (String libDirAffixPath : libDirAffixPaths) {
                            File sharedLibFile = new File(libDirAffixPath, sharedSoName);
                            // leftShareSoList tracks the names not yet copied. Once a library is
                            // found in one directory its name is removed, so later directories
                            // holding the same name are skipped. A name found in no directory is
                            // not copied, and no error is raised.
                            if (leftShareSoList.contains(sharedSoName) && sharedLibFile.exists()) {
                                FileCopier.copyFile(sharedLibFile.getAbsolutePath(), new File(nativeLibDir, sharedSoName).getAbsolutePath());
                                ZeusLogger.i(tag, decodeString(816, 859, 3652) + sharedLibFile.getAbsolutePath());
                                leftShareSoList.remove(sharedSoName);
                            }
                        }
                    }

                }
            }

            // From here on the archive is open. The finally block closes it on every exit,
            // including the early return when the best ABI is absent.
            zipFile = new ZipFile(apkFile);
            // A caller that already scanned this archive, for example through loadLibEntries, can
            // pass the map in to avoid a second scan. null triggers a fresh scan of the same
            // archive.
            if (nativeLibEntryListMap == null) {
                nativeLibEntryListMap = collectLibEntries(zipFile);
            }
            // If the archive lacks the cached ABI, or for the paired ABIs in hasAbiEntries lacks
            // both of the pair, nothing is extracted. The method logs and returns even when other
            // ABI folders exist, and host libraries already copied stay in place.
            boolean existBestAbiLibs = hasAbiEntries(nativeLibEntryListMap, cachedAbi);
            String abiCheckTag = decodeString(859, 873, 3018);
            String abiCheckMessage = decodeString(873, 927, 9411) + existBestAbiLibs + decodeString(927, 934, 9794) + pluginPkgName;
            ZeusLogger.i(abiCheckTag, abiCheckMessage);
            if (!existBestAbiLibs) {
                return;
            }
            if (nativeLibEntryListMap != null && !nativeLibEntryListMap.isEmpty()) {
                // bestApkSoEntryList collects the entries to write in ABI priority order.
                // copiedSoNames holds the file names already chosen, so each name is written at
                // most once.
                List<ZipEntry> bestApkSoEntryList = new LinkedList<>();
                Set<String> copiedSoNames = new HashSet<>();
                int hashCode = cachedAbi.hashCode();
                // The seven strings read here are compared with cachedAbi in the switch below and
                // passed to collectUniqueEntries. curAbiStrArr2 and curAbiStr form the pair that
                // cases 1 and 2 both collect.
                String currentAbiStrArr32 = decodeString(934, 943, 3494);
                String currentAbiStrArr64 = decodeString(943, 947, 9681);
                String currentAbiStr = decodeString(947, 950, 668);
                String coveredAbiStrArr = decodeString(950, 956, 419);
                String coveredAbiStr = decodeString(956, 962, 1772);
                String curAbiStrArr2 = decodeString(962, 973, 2522);
                String curAbiStr = decodeString(973, 980, 6538);
                int  abiIndex = -1;
                // This switch maps cachedAbi to an index from 0 to 6 by hash code. Each case still
                // compares with equals, so a different string with the same hash leaves abiIndex
                // at -1. An ABI matching none of the seven strings also leaves abiIndex at -1:
                // nothing is collected and only the log line below is written.
                switch (hashCode) {
                    case -1073971299:

                        if (cachedAbi.equals(coveredAbiStr)) {
                            abiIndex = 5;
                        }
                        break;
                    case -806050265:

                        if (cachedAbi.equals(coveredAbiStrArr)) {
                            abiIndex = 3;
                        }
                        break;
                    case -738963905:

                        if (cachedAbi.equals(curAbiStr)) {
                            abiIndex = 2;
                        }
                        break;
                    case 117110:

                        if (cachedAbi.equals(currentAbiStr)) {
                            abiIndex = 4;
                        }
                        break;
                    case 3351711:

                        if (cachedAbi.equals(currentAbiStrArr64)) {
                            abiIndex = 6;
                        }
                        break;
                    case 145444210:


                        if (cachedAbi.equals(curAbiStrArr2)) {
                            abiIndex = 1;
                        }
                        break;
                    case 1431565292:


                        if (cachedAbi.equals(currentAbiStrArr32)) {
                            abiIndex = 0;
                        }
                        break;
                    default:
                        break;
                }
                // Most indices collect one ABI folder. Indices 1 and 2 collect two folders in
                // opposite orders, so the folder equal to cachedAbi wins for any file name present
                // in both, and the other folder only adds names the first lacks.
                switch (abiIndex) {
                    case 0:
                        collectUniqueEntries(nativeLibEntryListMap, currentAbiStrArr32, bestApkSoEntryList, copiedSoNames);
                        break;
                    case 1:
                        collectUniqueEntries(nativeLibEntryListMap, curAbiStrArr2, bestApkSoEntryList, copiedSoNames);
                        collectUniqueEntries(nativeLibEntryListMap, curAbiStr, bestApkSoEntryList, copiedSoNames);
                        break;
                    case 2:
                        collectUniqueEntries(nativeLibEntryListMap, curAbiStr, bestApkSoEntryList, copiedSoNames);
                        collectUniqueEntries(nativeLibEntryListMap, curAbiStrArr2, bestApkSoEntryList, copiedSoNames);
                        break;
                    case 3:
                        collectUniqueEntries(nativeLibEntryListMap, coveredAbiStrArr, bestApkSoEntryList, copiedSoNames);
                        break;
                    case 4:
                        collectUniqueEntries(nativeLibEntryListMap, currentAbiStr, bestApkSoEntryList, copiedSoNames);
                        break;
                    case 5:
                        collectUniqueEntries(nativeLibEntryListMap, coveredAbiStr, bestApkSoEntryList, copiedSoNames);
                        break;
                    case 6:
                        collectUniqueEntries(nativeLibEntryListMap, currentAbiStrArr64, bestApkSoEntryList, copiedSoNames);
                        break;
                    default:
                        break;
                }
                // An empty list here means the chosen folders held no entries or abiIndex stayed
                // -1. Only a log line is written, and no directory is created.
                if (bestApkSoEntryList == null || bestApkSoEntryList.isEmpty()) {
                    ZeusLogger.i(tag, decodeString(980, 1041, 1436) + pluginPkgName);
                } else {
                    // The destination folder is created only when at least one entry will be
                    // written. If it cannot be created, the failure shows up as an IOException
                    // when extractEntry opens the output file.
                    if (!nativeLibDir.exists()) {
                        nativeLibDir.mkdirs();
                    }
                    // Entries are written in list order. An IOException from one entry, after
                    // extractEntry's retries, ends the loop and reaches the caller, and the files
                    // written before it remain.
                    for (ZipEntry entry : bestApkSoEntryList) {
                        extractEntry(zipFile, entry, nativeLibDir);
                    }
                }
                return;
            }
            // Same message as the empty-list case above, written when the map is null or empty at
            // this point.
            ZeusLogger.i(tag, decodeString(980, 1041, 1436) + pluginPkgName);
        } finally {
            if (zipFile != null) {
                zipFile.close();
            }
        }
    }

    /**
     * Scans every archive entry and groups library files by ABI folder name. An entry is kept only
     * when it is a file, does not contain a fixed substring, starts with a required prefix and
     * fully matches the pattern. Its ABI is the second-to-last path segment, so for a name
     * p/q/name the ABI is q. Names without a separator give a single segment and are skipped, and
     * ABIs missing from abiBitWidths are dropped. Each list keeps the archive's enumeration order.
     * The method serves both plugin archives and the host archive.
     */
    private static Map<String, List<ZipEntry>> collectLibEntries(ZipFile apkFile) {
        Map<String, List<ZipEntry>> nativeLibEntryListMap = new HashMap<>();
        Enumeration<? extends ZipEntry> zipEntryEnumeration = apkFile.entries();

        Pattern p = Pattern.compile(decodeString(697, 720, 9338));

        while (zipEntryEnumeration.hasMoreElements()) {
            ZipEntry entry = zipEntryEnumeration.nextElement();
            if (!entry.isDirectory()
                    && !entry.getName().contains(decodeString(720, 723, 3774))
                    && entry.getName().startsWith(decodeString(723, 727, 8213))
                    && p.matcher(entry.getName()).matches()) {
                // Zip entry names use '/' as the separator, and File.separator is also '/' on
                // Android, so this split yields the path segments.
                String[] split = entry.getName().split(File.separator);
                if (split != null && split.length >= 2) {
                    String abi = split[split.length - 2];
                    if (abiBitWidths.containsKey(abi)) {
                        // The first entry for an ABI creates its list, and later entries for that
                        // ABI append to it.
                        if (nativeLibEntryListMap.get(abi) == null) {
                            nativeLibEntryListMap.put(abi, new LinkedList<ZipEntry>());
                        }
                        nativeLibEntryListMap.get(abi).add(entry);
                    }
                }
            }
        }
        String message = decodeString(727, 771, 8044) + apkFile.getName() + decodeString(771, 783, 7811) + nativeLibEntryListMap.toString();
        ZeusLogger.i(decodeString(783, 797, 888), message);
        return nativeLibEntryListMap;
    }

    /**
     * Appends the entries of one ABI folder to bestApkSoEntryList, skipping any whose file name is
     * already in copiedSoNames. Because the set is shared across calls, the first ABI passed wins.
     * For example, if the first folder holds libA and libB and the second holds libA and libC, the
     * list ends with the first folder's libA and libB, followed by the second's libC. An ABI with
     * no list, or an empty one, adds nothing.
     */
    private static void collectUniqueEntries(Map<String, List<ZipEntry>> nativeLibEntryListMap, String abi, List<ZipEntry> bestApkSoEntryList, Set<String> copiedSoNames) {
        List<ZipEntry> entryList = nativeLibEntryListMap.get(abi);
        if (entryList != null && entryList.size() != 0) {
            for (ZipEntry entry : entryList) {
                String entryName = entry.getName();
                // The file name is the text after the last separator. Entries from
                // collectLibEntries always contain a separator, so lastIndexOf does not return -1
                // for them.
                String soName = entryName.substring(entryName.lastIndexOf(File.separator) + 1);
                if (!copiedSoNames.contains(soName)) {
                    bestApkSoEntryList.add(entry);
                    copiedSoNames.add(soName);
                }
            }

        }
    }

    /**
     * Writes one archive entry to destDir under its bare file name, replacing any file already
     * there. Entries whose name contains a fixed two-character substring are skipped without
     * writing. Each attempt first deletes the target, so every attempt writes into a fresh file.
     */
    private static void extractEntry(ZipFile apkFile, ZipEntry entry, File destDir) throws IOException {
        String entryName = entry.getName();
        if (entryName.contains(decodeString(1041, 1043, 8201))) {
            return;
        }
        String soName = entryName.substring(entryName.lastIndexOf(File.separator) + 1);
        File soFile = new File(destDir, soName);
        boolean copied = false;
        int retry = 0;
        // The do-while runs the body at least once. continue jumps to the !copied test, which is
        // still true after a failure, so the body runs again.
        do {
            if (soFile.exists()) {
                soFile.delete();
            }
            try {
                String tag = decodeString(1043, 1062, 3665);

                String message = decodeString(1062, 1105, 3277) + entry + decodeString(1105, 1120, 2618) + soFile;
                ZeusLogger.i(tag, message);
                InputStream inputStream = apkFile.getInputStream(entry);
                OutputStream outputStream = new FileOutputStream(soFile);
                StreamUtils.copy(inputStream, outputStream);
                copied = true;
            } catch (IOException e) {
                // Failures one to three raise retry to 1, 2 and 3 and loop again. The fourth
                // failure finds retry at 3 and rethrows, so at most four attempts are made.
                if (retry < 3) {
                    // retry extract entry
                    retry++;
                    continue;
                }
                throw e;
            }
        } while (!copied);
    }

    /**
     * Returns the ABI detected at class load. If detection produced null, that null is stored
     * again, so every call repeats detection until a non-null value is found.
     */
    public static String getAbi() {
        if (cachedAbi != null) {
            return cachedAbi;
        }
        cachedAbi = detectAbi();
        return cachedAbi;
    }

    /**
     * Looks up the cached ABI's width in abiBitWidths. An ABI that is not one of the seven keys
     * gives null, and unboxing that null to int throws NullPointerException.
     */
    public static int getBitWidth() {
        String abi = getAbi();
        return abiBitWidths.get(abi);
    }

    /**
     * @return 优先使用从宿主 ApplicationInfo 读取的 abi，其次匹配当前 cpu 支持且宿主 apk 中包含的 abi
     */
    private static String detectAbi() {
        // The JSON starts with a default value under eight keys. Each detection step then records
        // what it read or chose into it through putJsonSafely.
        JSONObject abiDetectJson = buildDefaultJson();

        // A null result means the ApplicationInfo step could not confirm an ABI, so the
        // host-archive scan decides instead.
        String currentAbi = detectAbiFromAppInfo(abiDetectJson);
        if (currentAbi == null) {
            currentAbi = detectAbiFromSupportedList(abiDetectJson);
        }

        return currentAbi;
    }

    /**
     * On Lollipop and later, reads the primary CPU ABI field from the host ApplicationInfo by
     * reflection. The value is returned only in two cases: the process bitness is unknown (below
     * Marshmallow bits stays 0), or the ABI's width in abiBitWidths equals the process width. For
     * example, a 32-bit ABI reported in a 64-bit process compares 32 against 64, so null is
     * returned and the caller falls back. Before Lollipop, on a null field, or on any exception,
     * the result is also null.
     */
    private static String detectAbiFromAppInfo(JSONObject abiDetectJson) {
        String abiFieldName = decodeString(308, 321, 1467);
        String tag = decodeString(321, 335, 8120);
        String primaryCpuAbi;
        if (AndroidVersion.isLollipopOrAbove()) {
            try {
                // The field is read by the name held in abiFieldName, and the same name is used as
                // the JSON key for the value read.
                primaryCpuAbi = (String) FieldUtils.readField(Zeus.getAppApplication().getApplicationInfo(), abiFieldName);
                ZeusLogger.w(tag, decodeString(335, 383, 954) + primaryCpuAbi);
                putJsonSafely(abiDetectJson, abiFieldName, primaryCpuAbi);
                if (primaryCpuAbi != null) {
                    int bits = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Process.is64Bit exists from API 23, which the version check above
                        // ensures. If the call throws, bits keeps its value of 0.
                        try {
                            if (Process.is64Bit()) {
                                bits = 64;
                            } else {
                                bits = 32;
                            }
                            ZeusLogger.w(tag, decodeString(383, 429, 6589) + bits);
                        } catch (Exception e) {
                            ZeusLogger.w(tag, decodeString(429, 493, 1325) + bits);
                        }
                    } else {
                        ZeusLogger.w(tag, decodeString(493, 548, 7151));
                    }
                    putJsonSafely(abiDetectJson, decodeString(548, 559, 6243), String.valueOf(bits));
                    // With bits still 0 the widths cannot be compared, so the reported ABI is
                    // accepted as it is.
                    if (bits == 0) {
                        ZeusLogger.w(tag, decodeString(603, 647, 3343) + primaryCpuAbi);
                        return primaryCpuAbi;
                    }
                    // A primary ABI that is not a key of abiBitWidths yields null here. The
                    // unboxing NullPointerException is caught below, so such an ABI also ends in a
                    // null result. For a matching key, 64 from the map against bits 64 accepts the
                    // ABI.
                    int bitWidth = abiBitWidths.get(primaryCpuAbi);
                    if (bitWidth == bits) {
                        ZeusLogger.w(tag, decodeString(559, 603, 6284) + primaryCpuAbi);
                        return primaryCpuAbi;
                    }
                    // 继续向下执行
                }
            } catch (Exception e) {
                ZeusLogger.errReport(tag, decodeString(647, 687, 9408), e);
                // Records one more key and value in the JSON when this step throws, then falls
                // through to return null.
                putJsonSafely(abiDetectJson, decodeString(687, 696, 2759), decodeString(696, 697, 4379));
            }
        }
        return null;
    }

    /**
     * Picks the first ABI in the device's preference list for which the host archive has a library
     * folder. The host archive is read from the host package's sourceDir and scanned with
     * collectLibEntries, so only ABIs in abiBitWidths count. If the host holds no libraries, the
     * device's first ABI is returned. If no device ABI appears in the host, or anything throws, it
     * falls back to SUPPORTED_ABIS[0] on Lollipop and later, or CPU_ABI before that. For example,
     * device list [A, B] and host folders {B} give B.
     */
    private static String detectAbiFromSupportedList(JSONObject abiDetectJson) {
        String tag = decodeString(1138, 1152, 7948);
        try {
            Application hostApplication = Zeus.getAppApplication();
            String sourceDir = hostApplication.getPackageManager().getPackageInfo(hostApplication.getPackageName(), 0).applicationInfo.sourceDir;
            ZipFile apkFile = new ZipFile(new File(sourceDir));
            Map<String, List<ZipEntry>> nativeLibEntryListMap = collectLibEntries(apkFile);
            // The ABI names are copied into a set before the archive is closed, because only the
            // names are needed afterwards.
            Set<String> supportAbis = new HashSet<>(nativeLibEntryListMap.keySet());
            try {
                apkFile.close();
            } catch (IOException e) {
                ZeusLogger.w(tag, decodeString(1152, 1217, 4057));
            }
            String[] cpuAbis;
            if (AndroidVersion.isLollipopOrAbove()) {
                cpuAbis = Build.SUPPORTED_ABIS;
            } else {
                // Before Lollipop only the two legacy fields are available. The primary ABI comes
                // first, as it does in SUPPORTED_ABIS.
                cpuAbis = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
            }
            if (supportAbis.isEmpty()) {
                ZeusLogger.w(tag, decodeString(1217, 1304, 1358) + cpuAbis[0]);
                putJsonSafely(abiDetectJson, decodeString(1304, 1317, 4641), cpuAbis[0]);
                return cpuAbis[0];
            } else {
                // Device order is the priority order: the loop returns the first device ABI
                // present in the host, whatever order the host folders have.
                for (String abi : cpuAbis) {
                    if (supportAbis.contains(abi)) {
                        ZeusLogger.w(tag, decodeString(1317, 1366, 3928) + abi);
                        putJsonSafely(abiDetectJson, decodeString(1366, 1377, 2216), abi);
                        return abi;
                    }
                }
            }
        } catch (Throwable e) {
            // Catching Throwable also covers errors from the package lookup and from opening the
            // archive, so these failures lead to the Build fallback below instead of propagating.
            ZeusLogger.errReport(tag, decodeString(1377, 1419, 3964), e);
            putJsonSafely(abiDetectJson, decodeString(1419, 1430, 7545), decodeString(1430, 1431, 500));
        }
        // Reached when no device ABI matched a host folder, or after an exception was caught.
        if (AndroidVersion.isLollipopOrAbove()) {
            putJsonSafely(abiDetectJson, decodeString(1431, 1442, 4759), Build.SUPPORTED_ABIS[0]);
            return Build.SUPPORTED_ABIS[0];
        } else {
            putJsonSafely(abiDetectJson, decodeString(1442, 1452, 2396), Build.CPU_ABI);
            return Build.CPU_ABI;
        }
    }

    /**
     * @return .so文件的搜索结果，boolean为是否找到设备最匹配的abi的文件夹，Map<String, List<ZipEntry>>为所有.so导航信息
     */
    public static ResultPair<Boolean, Map<String, List<ZipEntry>>> loadLibEntries(File file) {
        // Scans an archive once and returns two things: whether it holds the cached ABI according
        // to hasAbiEntries, and the full ABI-to-entries map, which a caller can hand to
        // extractNativeLibs. An IOException gives false with an empty map, while an archive
        // without libraries gives true with an empty map, so only the flag tells the two apart.
        String closeFailedMessage = decodeString(46, 116, 2392);
        String tag = decodeString(116, 130, 5304);

        Map<String, List<ZipEntry>> nativeLibUriMap = new HashMap<>();
        Boolean containsBestAbi = false;
        ZipFile apkFile = null;
        try {
            apkFile = new ZipFile(file);
            nativeLibUriMap.putAll(collectLibEntries(apkFile));
            if (nativeLibUriMap.isEmpty()) {
                ZeusLogger.i(tag, decodeString(130, 194, 7133) + file);

                // 插件不包含 so 时同样返回 true
                return new ResultPair<>(true, nativeLibUriMap);
            }
            containsBestAbi = hasAbiEntries(nativeLibUriMap, cachedAbi);
            String separator = decodeString(194, 197, 3067);
            String message = decodeString(197, 238, 5933);
            // Both branches build the same message. Only the log level differs: info when the ABI
            // is present and warn when it is not.
            if (containsBestAbi) {
                message += containsBestAbi + separator + file;
                ZeusLogger.i(tag, message);
            } else {
                message += containsBestAbi + separator + file;
                ZeusLogger.w(tag, message);
            }
        } catch (IOException e) {
            // The map is still empty here, because only the ZipFile constructor can throw
            // IOException and putAll runs after it.
            ZeusLogger.errReport(tag, decodeString(238, 308, 5498), e);
        } finally {
            // Closing in finally also covers the early return for an archive without libraries.
            if (apkFile != null) {
                try {
                    apkFile.close();
                } catch (IOException e) {
                    ZeusLogger.w(tag, closeFailedMessage);
                }
            }
        }
        return new ResultPair<>(containsBestAbi, nativeLibUriMap);
    }

    /**
     * Checks whether the map has a folder for bestAbi. Two specific ABIs are treated as
     * interchangeable: when bestAbi is either one, a folder for either is enough. For example, if
     * bestAbi equals pairedAbi1 and the map only has pairedAbi2, the result is true. Any other ABI
     * needs an exact key.
     */
    private static boolean hasAbiEntries(Map<String, List<ZipEntry>> nativeLibEntryListMap, String bestAbi) {
        String pairedAbi1 = decodeString(1120, 1127, 9460);
        String pairedAbi2 = decodeString(1127, 1138, 1329);
        if (TextUtils.equals(bestAbi, pairedAbi1) || TextUtils.equals(bestAbi, pairedAbi2)) {
            return nativeLibEntryListMap.containsKey(pairedAbi1) || nativeLibEntryListMap.containsKey(pairedAbi2);
        }
        return nativeLibEntryListMap.containsKey(bestAbi);
    }

    /**
     * Reports whether the archive has any file entry matching the pattern read below, returning at
     * the first match. Only the pattern is checked, with no prefix, substring or ABI-folder test
     * as in collectLibEntries. An archive that cannot be opened gives false after the error is
     * reported.
     */
    public static boolean hasAnyLibEntry(File file) {
        String closeFailedMessage = decodeString(1452, 1511, 6408);
        String tag = decodeString(1511, 1525, 4134);

        ZipFile apkFile = null;
        try {
            apkFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> zipEntryEnumeration = apkFile.entries();
            Pattern p = Pattern.compile(decodeString(1525, 1548, 3355));
            while (zipEntryEnumeration.hasMoreElements()) {
                ZipEntry entry = zipEntryEnumeration.nextElement();
                if (!entry.isDirectory()) {
                    if (p.matcher(entry.getName()).matches()) {
                        // Returning from inside try still runs finally, so the archive is closed
                        // on this path too.
                        return true;
                    }
                }
            }
            return false;
        } catch (IOException e) {
            ZeusLogger.errReport(tag, decodeString(1548, 1607, 160), e);
        } finally {
            if (apkFile != null) {
                try {
                    apkFile.close();
                } catch (IOException e) {
                    ZeusLogger.w(tag, closeFailedMessage);
                }
            }
        }
        return false;
    }

    /**
     * Writes one key into the detection JSON. A JSONException is printed and ignored, so recording
     * a value never interrupts ABI detection.
     */
    private static void putJsonSafely(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the detection record with eight keys, all set to the same one-character default. A
     * later put with one of these keys through putJsonSafely replaces the default, since
     * JSONObject.put overwrites existing keys.
     */
    private static JSONObject buildDefaultJson() {
        String defaultValue = decodeString(1607, 1608, 7885);
        JSONObject defaultJson = new JSONObject();
        try {
            defaultJson.put(decodeString(1608, 1621, 3577), defaultValue);
            defaultJson.put(decodeString(1621, 1632, 8431), defaultValue);
            defaultJson.put(decodeString(1632, 1645, 2507), defaultValue);
            defaultJson.put(decodeString(1645, 1656, 462), defaultValue);
            defaultJson.put(decodeString(1656, 1667, 2281), defaultValue);
            defaultJson.put(decodeString(1667, 1677, 5463), defaultValue);
            defaultJson.put(decodeString(1677, 1686, 7816), defaultValue);
            defaultJson.put(decodeString(1686, 1697, 8372), defaultValue);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaultJson;
    }

    // 解密字符串
    private static String decodeString(int start, int end, int key) {
        // Builds a string of end - start characters. Each character is the short at that offset
        // XORed with key and narrowed to char, so decodeString(947, 950, key) yields three
        // characters. start must not exceed end, or array creation throws
        // NegativeArraySizeException. end must not exceed the array length, or indexing throws.
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encryptedStrings[start + i] ^ key);
        }
        return new String(result);
    }
}
