package com.ss.android.downloadlib.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.ss.android.download.api.config.DownloadCallback;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadad.api.info.AdOptions;
import com.ss.android.downloadlib.ExecutorHolder;
import com.ss.android.downloadlib.MainHandlerHolder;
import com.ss.android.downloadlib.activity.JumpKllkActivity;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.addownload.model.AdOpenResult;
import com.ss.android.downloadlib.addownload.model.AdTaskInfo;
import com.ss.android.downloadlib.addownload.model.DownloadModelStore;
import com.ss.android.downloadlib.assist.task.TaskItem;
import com.ss.android.downloadlib.assist.task.TaskManager;
import com.ss.android.downloadlib.event.DownloadEventReporter;
import com.ss.android.downloadlib.install.ActionTracker;
import com.ss.android.downloadlib.install.InstallRetryHelper;
import com.ss.android.downloadlib.install.UriValidator;
import com.ss.android.downloadlib.monitor.ErrorReporter;
import com.ss.android.socialbase.appdownloader.environment.DeviceRuleChecker;
import com.ss.android.socialbase.appdownloader.environment.RomDetector;
import com.ss.android.socialbase.appdownloader.environment.StringTransformer;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkLauncher {
    // Encoded string table, read through decodeString
    private static short[] ENCODED = {8182, 8186, 8169, 8176, 8190, 8175, 5149, 5138, 5144, 5134, 5139, 5141, 5144, 5202,
            5141, 5138, 5128, 5145, 5138, 5128, 5202, 5149, 5151, 5128, 5141, 5139, 5138, 5202, 5162, 5173, 5177, 5163,
            9045, 9050, 9035, 9068, 9049, 9030, 9054, 9027, 9068, 9054, 9042, 9025, 9048, 9046, 9031, 6106, 6091, 6109,
            6106, 6129, 6084, 6107, 6083, 6110, 6129, 6083, 6095, 6108, 6085, 6091, 6106, 6129, 6088, 6095, 6087, 6082,
            6091, 6090, 2148, 2171, 2147, 2174, 2094, 2147, 2159, 2172, 2149, 2155, 2170, 2094, 2155, 2172, 2172, 2145,
            2172, 7746, 7749, 7760, 7747, 7749, 7790, 7774, 7775, 7773, 7752, 7790, 7767, 7774, 7747, 7790, 7760, 7775,
            7765, 7747, 7774, 7768, 7765, 4418, 4429, 4423, 4433, 4428, 4426, 4423, 4365, 4426, 4429, 4439, 4422, 4429,
            4439, 4365, 4418, 4416, 4439, 4426, 4428, 4429, 4365, 4469, 4458, 4454, 4468, 4073, 4088, 4078, 4073, 4034,
            4087, 4072, 4080, 4077, 4034, 4080, 4092, 4079, 4086, 4088, 4073, 4034, 4091, 4092, 4084, 4081, 4088, 4089,
            463, 460, 448, 450, 463, 508, 471, 454, 464, 471, 4085, 4074, 4082, 4079, 4031, 4082, 4094, 4077, 4084,
            4090, 4075, 4031, 4090, 4077, 4077, 4080, 4077, 8395, 8396, 8409, 8394, 8396, 8423, 8407, 8406, 8404, 8385,
            8423, 8414, 8407, 8394, 8423, 8409, 8406, 8412, 8394, 8407, 8401, 8412, 9122, 9134, 9149, 9124, 9130, 9147,
            9104, 9125, 9146, 9122, 9151, 9104, 9131, 9130, 9123, 9134, 9142, 1855, 1843, 1841, 1906, 1839, 1849, 1855,
            1906, 1853, 1842, 1848, 1838, 1843, 1845, 1848, 1906, 1853, 1836, 1836, 1906, 1839, 1853, 1841, 1839, 1833,
            1842, 1851, 1853, 1836, 1836, 1839, 1988, 1992, 2011, 1986, 1996, 2013, 1939, 1926, 1926, 1997, 1996, 2013,
            1992, 1984, 1989, 2010, 1942, 1984, 1997, 1940, 3354, 3350, 3364, 3339, 3351, 3354, 3349, 3336, 9604, 9608,
            9658, 9686, 2237, 2225, 2179, 2286, 8094, 8082, 8096, 8082, 8141, 3845, 3849, 3899, 3921, 1158, 1162, 1208,
            1169, 1238, 8041, 8037, 8023, 7999, 5069, 5057, 5107, 5012, 9897, 9893, 9895, 9956, 9896, 9896, 9889, 9956,
            9899, 9914, 9914, 9913, 9918, 9893, 9912, 9903, 8140, 8154, 8131, 8154, 8134, 8154, 8132, 7373, 7361, 7411,
            7386, 7326, 5644, 5632, 5682, 5716, 541, 529, 547, 532, 526, 588, 576, 626, 540, 541, 8503, 8507, 8457,
            8510, 8484, 8548, 2995, 3007, 3005, 3070, 2979, 2997, 2995, 3070, 2993, 3006, 2996, 2978, 3007, 3001, 2996,
            3070, 2993, 2976, 2976, 3070, 2979, 2993, 3005, 2979, 2981, 3006, 2999, 2993, 2976, 2976, 2979, 6377, 6373,
            6390, 6383, 6369, 6384, 6334, 6315, 6315, 6368, 6369, 6384, 6373, 6381, 6376, 6391, 6331, 6381, 6368, 6329,
            4353, 4382, 4363, 4352, 4401, 4382, 4367, 4365, 4357, 4367, 4361, 4363, 4401, 4355, 4353, 4362, 4363, 4136,
            4143, 4154, 4137, 4143, 4100, 4148, 4149, 4151, 4130, 4100, 4157, 4148, 4137, 4100, 4154, 4149, 4159, 4137,
            4148, 4146, 4159, 3294, 6679, 6677, 1936, 1936, 7835, 7831, 7812, 7837, 7827, 7810, 7884, 7897, 7897, 7826,
            7827, 7810, 7831, 7839, 7834, 7813, 7881, 7839, 7826, 7883, 3242, 8818, 9106, 9118, 9132, 9115, 9089, 9153,
            2815, 2574, 2586, 4097, 4109, 4126, 4103, 4105, 4120, 9758, 9759, 9742, 9755, 9747, 9750, 9737, 5084, 5073,
            3067, 3063, 3044, 3069, 3059, 3042, 2988, 3001, 3001, 3058, 3059, 3042, 3063, 3071, 3066, 3045, 2985, 3071,
            3058, 2987, 7625, 7621, 7671, 7646, 7578, 8091, 8087, 8068, 8093, 8083, 8066, 8140, 8153, 8153, 8082, 8083,
            8066, 8087, 8095, 8090, 8069, 8137, 8095, 8082, 8139, 5677, 754, 759, 3536, 3548, 3566, 3527, 3456, 2294,
            2285, 2273, 2235, 2525, 5090, 5106, 4714, 4731, 4695, 4665, 103, 118, 90, 55, 707, 722, 766, 658, 3562,
            3580, 4467, 4452, 3052, 3056, 3056, 3060, 3063, 3006, 2987, 2987, 4955, 4948, 4958, 4936, 4949, 4947, 4958,
            4884, 4947, 4948, 4942, 4959, 4948, 4942, 4884, 4955, 4953, 4942, 4947, 4949, 4948, 4884, 4972, 4979, 4991,
            4973, 8163, 8097, 8105, 8184, 8113, 8119, 8112, 8096, 2087, 2095, 9625, 9630, 9611, 9624, 9630, 9653, 9605,
            9604, 9606, 9619, 9653, 9612, 9605, 9624, 9653, 9611, 9604, 9614, 9624, 9605, 9603, 9614, 2907, 2884, 2884,
            2907, 2923, 2902, 2886, 2907, 2883, 2887, 2897, 2886, 2923, 2910, 2881, 2905, 2884, 2923, 2896, 2897, 2904,
            2901, 2893, 4880, 4892, 4910, 4890, 4893, 4893, 4890, 4930, 6985, 6981, 6998, 6991, 6977, 6992, 6942, 6923,
            6923, 6976, 6977, 6992, 6981, 6989, 6984, 6999, 6939, 6989, 6976, 6937, 4979, 6565, 6565, 4421, 4423, 3688,
            3695, 4967, 4968, 4962, 4980, 4969, 4975, 4962, 4904, 4975, 4968, 4978, 4963, 4968, 4978, 4904, 4967, 4965,
            4978, 4975, 4969, 4968, 4904, 4944, 4943, 4931, 4945, 4520, 4524, 1074, 1081, 7135, 7120, 6244, 6243, 6262,
            6245, 6243, 6216, 6264, 6265, 6267, 6254, 6216, 6257, 6264, 6245, 6216, 6262, 6265, 6259, 6245, 6264, 6270,
            6259, 8728, 8724, 8742, 8722, 8725, 8725, 8722, 8779, 5144, 5140, 5127, 5150, 5136, 5121, 5199, 5210, 5210,
            5137, 5136, 5121, 5140, 5148, 5145, 5126, 5194, 5148, 5137, 5192, 9633, 9646, 9636, 9650, 9647, 9641, 9636,
            9710, 9641, 9646, 9652, 9637, 9646, 9652, 9710, 9633, 9635, 9652, 9641, 9647, 9646, 9710, 9622, 9609, 9605,
            9623, 9738, 9741, 9752, 9739, 9741, 9766, 9750, 9751, 9749, 9728, 9766, 9759, 9750, 9739, 9766, 9752, 9751,
            9757, 9739, 9750, 9744, 9757, 2166, 2161, 2148, 2167, 2161, 2085, 2163, 2103, 9367, 9368, 9362, 9348, 9369,
            9375, 9362, 9432, 9375, 9368, 9346, 9363, 9368, 9346, 9432, 9367, 9365, 9346, 9375, 9369, 9368, 9432, 9376,
            9407, 9395, 9377, 3690, 3686, 3701, 3692, 3682, 3699, 3645, 3624, 3624, 3683, 3682, 3699, 3686, 3694, 3691,
            3700, 3640, 3694, 3683, 3642, 2424, 2431, 2410, 2425, 2431, 2388, 2404, 2405, 2407, 2418, 2388, 2413, 2404,
            2425, 2388, 2410, 2405, 2415, 2425, 2404, 2402, 2415, 6618, 6603, 6616, 6603, 6599, 7553, 7558, 7571, 7552,
            7558, 7634, 7556, 7619, 7839, 7828, 7820, 7829, 7831, 7828, 7834, 7839, 7844, 7816, 7832, 7838, 7829, 7838,
            8597, 8601, 8586, 8595, 8605, 8588, 8615, 8603, 8596, 8593, 8603, 8595, 8615, 8599, 8584, 8605, 8598, 6094,
            6097, 6084, 6095, 6142, 6092, 6080, 6099, 6090, 6084, 6101, 5561, 5550, 5550, 5555, 5550, 5507, 5567, 5555,
            5560, 5561, 4451, 4463, 4476, 4453, 4459, 4474, 4433, 4449, 4478, 4459, 4448, 4433, 4456, 4463, 4455, 4450,
            4459, 4458, 7874, 7902, 7902, 7898, 7897, 7824, 7813, 7813, 7901, 7901, 7901, 7812, 7897, 7883, 7879, 7897,
            7903, 7876, 7885, 7883, 7898, 7898, 7897, 7812, 7881, 7877, 7879, 7813, 7883, 7898, 7898, 7899, 7903, 7887,
            7896, 7891, 7813, 7883, 7898, 7898, 7918, 7887, 7902, 7883, 7875, 7878, 7812, 7883, 7897, 7829, 7883, 7898,
            7898, 7907, 7886, 7831, 2252, 2240, 2242, 2177, 2268, 2250, 2252, 2177, 2254, 2241, 2251, 2269, 2240, 2246,
            2251, 2177, 2254, 2271, 2271, 2177, 2268, 2254, 2242, 2268, 2266, 2241, 2248, 2254, 2271, 2271, 2268, 4259,
            4271, 4269, 4334, 4275, 4261, 4259, 4334, 4257, 4270, 4260, 4274, 4271, 4265, 4260, 4334, 4257, 4272, 4272,
            4334, 4275, 4257, 4269, 4275, 4277, 4270, 4263, 4257, 4272, 4272, 4275, 4334, 4237, 4257, 4265, 4270, 4923,
            4924, 4905, 4922, 4924, 4887, 4903, 4902, 4900, 4913, 4887, 4910, 4903, 4922, 4887, 4905, 4902, 4908, 4922,
            4903, 4897, 4908, 5309, 5297, 5282, 5307, 5301, 5284, 5354, 5375, 5375, 5300, 5301, 5284, 5297, 5305, 5308,
            5283, 5359, 5305, 5300, 5357, 9337, 3548, 3537, 5324, 5323, 5342, 5325, 5323, 5344, 5328, 5329, 5331, 5318,
            5344, 5337, 5328, 5325, 5344, 5342, 5329, 5339, 5325, 5328, 5334, 5339, 231, 235, 217, 237, 234, 234, 237,
            180, 9570, 9582, 9597, 9572, 9578, 9595, 9525, 9504, 9504, 9579, 9578, 9595, 9582, 9574, 9571, 9596, 9520,
            9574, 9579, 9522, 5765, 5762, 5783, 5764, 5762, 5801, 5785, 5784, 5786, 5775, 5801, 5776, 5785, 5764, 5801,
            5783, 5784, 5778, 5764, 5785, 5791, 5778, 6520, 6519, 6525, 6507, 6518, 6512, 6525, 6455, 6512, 6519, 6509,
            6524, 6519, 6509, 6455, 6520, 6522, 6509, 6512, 6518, 6519, 6455, 6479, 6480, 6492, 6478, 4718, 4721, 4708,
            4719, 4702, 4724, 4723, 4717, 5773, 5770, 5791, 5772, 5770, 5793, 5777, 5776, 5778, 5767, 5793, 5784, 5777,
            5772, 5793, 5791, 5776, 5786, 5772, 5777, 5783, 5786, 6090, 6085, 6100, 6131, 6093, 6108, 6108, 6131, 6080,
            6085, 6082, 6087, 6131, 6090, 6080, 6093, 6091, 9891, 9916, 9897, 9890, 9875, 9913, 9918, 9888, 9875, 9889,
            9891, 9896, 9897, 5600, 321, 345, 876, 878, 3488, 3489, 5933, 5932, 5924, 5941, 5941, 5929, 5932, 5931,
            5934, 80, 92, 94, 29, 91, 70, 82, 68, 86, 90, 29, 82, 67, 67, 94, 82, 65, 88, 86, 71, 7028, 7032, 7019,
            7026, 7036, 7021, 6947, 6966, 6966, 7037, 7036, 7021, 7032, 7024, 7029, 7018, 6950, 7024, 7037, 6948, 9437,
            9425, 9443, 9428, 9422, 7870, 7858, 7841, 7864, 7862, 7847, 7913, 7932, 7932, 7863, 7862, 7847, 7858, 7866,
            7871, 7840, 7916, 7866, 7863, 7918, 3662, 3650, 3665, 3656, 3654, 3671, 3609, 3596, 3596, 3655, 3654, 3671,
            3650, 3658, 3663, 3664, 3612, 3658, 3655, 3614, 455, 455, 471, 476, 452, 477, 479, 476, 466, 471, 470, 449,
            492, 455, 458, 451, 470, 1760, 9370, 9357, 9357, 9360, 9357, 9376, 9372, 9360, 9371, 9370, 862, 862, 846,
            837, 861, 836, 838, 837, 843, 846, 847, 856, 885, 862, 851, 858, 847, 5892, 5915, 5891, 5342, 5330, 5344,
            5325, 5338, 5324, 5322, 5331, 5323, 6481, 6494, 6484, 6466, 6495, 6489, 6484, 6430, 6489, 6494, 6468, 6485,
            6494, 6468, 6430, 6481, 6483, 6468, 6489, 6495, 6494, 6430, 6502, 6521, 6517, 6503, 8100, 8099, 8118, 8101,
            8099, 8072, 8120, 8121, 8123, 8110, 8072, 8113, 8120, 8101, 8072, 8118, 8121, 8115, 8101, 8120, 8126, 8115,
            8804, 8803, 8822, 8805, 8803, 8759, 8799, 8794, 8742, 4141, 4134, 4134, 4135, 4124, 4128, 4140, 4142, 4142,
            4134, 4141, 4151, 7725, 7713, 7730, 7723, 7717, 7732, 7802, 7791, 7791, 7716, 7717, 7732, 7713, 7721, 7724,
            7731, 7807, 7721, 7716, 7805, 11631, 11623, 3244, 1376, 1389, 4477, 4465, 4450, 4475, 4469, 4452, 4394,
            4415, 4415, 4468, 4469, 4452, 4465, 4473, 4476, 4451, 4399, 4473, 4468, 4397, 11304, 11297, 3648, 3660,
            3662, 3597, 3659, 3654, 3674, 3671, 3650, 3667, 3597, 3649, 3665, 3660, 3668, 3664, 3654, 3665, 6418, 6430,
            6428, 6495, 6416, 6431, 6421, 6403, 6430, 6424, 6421, 6495, 6419, 6403, 6430, 6406, 6402, 6420, 6403, 11004,
            10992, 10994, 10929, 11004, 10992, 10995, 10992, 10989, 10992, 10988, 10929, 11005, 10989, 10992, 10984,
            10988, 11002, 10989, 11903, 11896, 11885, 11902, 11896, 11859, 11875, 11874, 11872, 11893, 11859, 11882,
            11875, 11902, 11859, 11885, 11874, 11880, 11902, 11875, 11877, 11880, 603, 599, 613, 593, 598, 598, 593,
            521, 4523, 4606, 4601, 4583, 4578, 4579, 4556, 4555, 4580, 4555, 4548, 4554, 4541, 4521, 4555, 4601, 4755,
            4769, 10918, 10995, 10996, 10986, 10991, 10990, 10948, 10987, 7732, 7715, 7726, 7735, 7719, 5851, 5844,
            5854, 5832, 5845, 5843, 5854, 5780, 5843, 5844, 5838, 5855, 5844, 5838, 5780, 5851, 5849, 5838, 5843, 5845,
            5844, 5780, 5868, 5875, 5887, 5869, 422, 417, 436, 423, 417, 394, 442, 443, 441, 428, 394, 435, 442, 423,
            394, 436, 443, 433, 423, 442, 444, 433, 5655, 5648, 5637, 5654, 5648, 5700, 5676, 5673, 5718, 1283, 1292,
            1286, 1296, 1293, 1291, 1286, 1356, 1291, 1292, 1302, 1287, 1292, 1302, 1356, 1283, 1281, 1302, 1291, 1293,
            1292, 1356, 1332, 1323, 1319, 1333, 1338, 1317, 1328, 1339, 1290, 1312, 1319, 1337, 1415, 1408, 1429, 1414,
            1408, 1451, 1435, 1434, 1432, 1421, 1451, 1426, 1435, 1414, 1451, 1429, 1434, 1424, 1414, 1435, 1437, 1424};

    public static AdOpenResult openUri(Context context, Uri uri) {
        if (!RomDetector.isRomTypeThird() && (context == null || uri == null || !decodeString(0, 6, 8091).equals(uri.getScheme()))) {
            return new AdOpenResult(6, 12);
        }
        try {
            Intent intent = new Intent(decodeString(6, 32, 5244), uri);
            if (!IntentUtils.canHandleIntent(context, intent)) {
                return new AdOpenResult(6, 13);
            }
            String romVersion = RomDetector.getRomVersion();
            boolean usePackage = false;
            if (IntentUtils.isInstalled(context, romVersion) && !RomDetector.isRomTypeSixth()) {
                usePackage = true;
            }
            if (usePackage) {
                intent.setPackage(romVersion);
            }
            if (DownloadSetting.obtainGlobal().optBugFix(decodeString(32, 47, 9011))) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (DownloadSetting.obtainGlobal().optInt(decodeString(47, 70, 6062)) == 1) {
                ErrorReporter.getInstance().reportAssert(false, decodeString(70, 87, 2062));
                return new AdOpenResult(6, 25);
            }
            intent.putExtra(decodeString(87, 109, 7729), true);
            context.startActivity(intent);
            return new AdOpenResult(5);
        } catch (Exception e) {
            return new AdOpenResult(6, 14);
        }
    }

    public static AdOpenResult openUriDelayed(final Context context, Uri uri, final AdTaskInfo adTaskInfo) {
        if (context == null || !UriValidator.isValid(uri)) {
            return new AdOpenResult(6, 12);
        }
        try {
            final Intent intent = new Intent(decodeString(109, 135, 4387), uri);
            if (!IntentUtils.canHandleIntent(context, intent)) {
                return new AdOpenResult(6, 13);
            }
            String romVersion = RomDetector.getRomVersion();
            if (IntentUtils.isInstalled(context, romVersion)) {
                intent.setPackage(romVersion);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (DownloadSetting.obtainGlobal().optInt(decodeString(135, 158, 3997)) == 1 && decodeString(158, 168, 419).equals(AdDownloadRuntime.getAppInfo().appName)) {
                ErrorReporter.getInstance().reportAssert(false, decodeString(168, 185, 3999));
                return new AdOpenResult(6, 25);
            }
            intent.putExtra(decodeString(185, 207, 8376), true);
            long delayMillis = AdDownloadRuntime.getSettings().optLong(decodeString(207, 224, 9167), 1000L);
            if (delayMillis > 0 && adTaskInfo != null && adTaskInfo.adRecord != null && !adTaskInfo.adRecord.isHidden()) {
                MainHandlerHolder.getInstance().getMainHandler().post(new Runnable() {
                    private static short[] ENCODED = {-12616, 10815, -2657, 11780, 11419, -1338, 11986, 23803, -14188,
                            -2849, -3654, -905, -669, -10529, -2383, -672};

                    @Override // java.lang.Runnable
                    public void run() {
                        AdDownloadRuntime.getDownloadUiFactory().showToast(8, AdDownloadRuntime.getContext(), null, decodeString(0, 16, -23561), null, 0);
                    }

                    private static String decodeString(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            chars[i] = (char) (ENCODED[start + i] ^ key);
                        }
                        return new String(chars);
                    }
                });
            }
            ExecutorHolder.getInstance().executeDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    context.startActivity(intent);
                }
            }, delayMillis);
            return new AdOpenResult(5);
        } catch (Exception e) {
            return new AdOpenResult(6, 14);
        }
    }

    public static AdOpenResult openUrl(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return new AdOpenResult(6, 11);
        }
        if (RomDetector.isRomTypeSixth() && IntentUtils.isInstalled(context, decodeString(361, 392, 3024))) {
            return openInAppStore(context, packageName);
        }
        return openUri(context, Uri.parse(decodeString(392, 412, 6276) + packageName));
    }

    public static AdOpenResult openAdUrl(Context context, AdTaskInfo adTaskInfo, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return new AdOpenResult(6, 11);
        }
        if (RomDetector.isRomTypeSixth() && IntentUtils.isInstalled(context, decodeString(224, 255, 1884))) {
            return openInAppStore(context, packageName);
        }
        boolean isAd = adTaskInfo.model.isAd();
        String uriPrefix = decodeString(255, 275, 1961);
        if (!isAd || !adTaskInfo.controller.enableAM()) {
            return openUri(context, Uri.parse(uriPrefix + packageName));
        }
        JSONArray ruleArray = AdDownloadRuntime.getSettings().optJSONArray(decodeString(275, 283, 3451));
        if (RomDetector.isCurrentRom() && DeviceRuleChecker.isRuleArrayMatch(ruleArray, decodeString(283, 287, 9701))) {
            return startJumpActivity(context, adTaskInfo, packageName);
        }
        if (RomDetector.isRomTypeFifth() && DeviceRuleChecker.isRuleArrayMatch(ruleArray, decodeString(287, 291, 2268))) {
            scheduleOpenWithDelay(context, adTaskInfo, packageName);
            return new AdOpenResult(7, decodeString(291, 296, 8191));
        } else if (RomDetector.isRomTypeFourth() && DeviceRuleChecker.isRuleArrayMatch(ruleArray, decodeString(296, 300, 3940))) {
            sendAdSignal(context, adTaskInfo, packageName);
            return new AdOpenResult(7, decodeString(300, 305, 1255));
        } else if (RomDetector.isCurrentRom() && DeviceRuleChecker.isRuleArrayMatch(ruleArray, decodeString(305, 309, 7944)) && (adTaskInfo.controller instanceof AdDownloadController) && ((AdDownloadController) adTaskInfo.controller).enableOppoAutoDownload()) {
            return openOppoJump(context, adTaskInfo, packageName);
        } else {
            if (RomDetector.isRomTypeFourth() && DeviceRuleChecker.isRuleArrayMatch(ruleArray, decodeString(309, 313, 5036)) && IntentUtils.compareVersion(IntentUtils.getVersionName(context, decodeString(313, 329, 9930)), decodeString(329, 336, 8180)) >= 0) {
                openDelegateActivityWithType(context, adTaskInfo, packageName);
                return new AdOpenResult(7, decodeString(336, 341, 7340));
            } else if ((RomDetector.isRomTypeFirst() || RomDetector.isRomTypeSecond()) && DeviceRuleChecker.isRuleArrayMatch(ruleArray, decodeString(341, 345, 5741))) {
                requestAdLink(context, adTaskInfo, packageName);
                return new AdOpenResult(7, decodeString(345, 350, 636));
            } else if ((RomDetector.isRomTypeFirst() || RomDetector.isRomTypeSecond()) && DeviceRuleChecker.isRuleArrayMatch(ruleArray, decodeString(350, 355, 557))) {
                openDelegateActivity(context, adTaskInfo, packageName);
                return new AdOpenResult(7, decodeString(355, 361, 8534));
            } else {
                return openUri(context, Uri.parse(uriPrefix + packageName));
            }
        }
    }

    private static AdOpenResult openInAppStore(Context context, String packageName) {
        String uriPrefix = decodeString(991, 1047, 7850);
        try {
            Uri uri = Uri.parse(uriPrefix + packageName);
            Intent intent = new Intent();
            intent.setClassName(decodeString(1047, 1078, 2223), decodeString(1078, 1114, 4288));
            intent.setData(uri);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(decodeString(1114, 1136, 4936), true);
            context.startActivity(intent);
            return new AdOpenResult(5);
        } catch (Exception e) {
            return new AdOpenResult(6, 14);
        }
    }

    public static boolean openAndReport(Context context, AdTaskInfo adTaskInfo, String url, JSONObject eventExtra, boolean reportClick, int clickPart) {
        IntentUtils.putSafely(eventExtra, decodeString(921, 935, 7931), adTaskInfo.getStatus());
        DownloadEventReporter.getInstance().sendLabelWithExtra(decodeString(935, 952, 8696), eventExtra, adTaskInfo);
        AdOpenResult openResult = openUri(context, Uri.parse(url));
        String[] labels = new String[2];
        labels[0] = openResult.getLabel();
        labels[1] = decodeString(952, 963, 6049);
        String label = IntentUtils.firstNotEmpty(labels);
        int type = openResult.getType();
        if (type != 5) {
            if (type != 6) {
                if (type != 7) {
                    return false;
                }
            } else {
                IntentUtils.putSafely(eventExtra, decodeString(963, 973, 5596), openResult.getErrorCode());
                IntentUtils.putSafely(eventExtra, decodeString(921, 935, 7931), Integer.valueOf(adTaskInfo.getStatus()));
                DownloadEventReporter.getInstance().sendLabelWithExtra(decodeString(973, 991, 4366), eventExtra, adTaskInfo);
                return false;
            }
        } else {
            ActionTracker.trackEvent(label, eventExtra, adTaskInfo, true);
        }
        if (reportClick) {
            DownloadEventReporter.getInstance().sendClickEvent(adTaskInfo.id, clickPart);
        }
        return true;
    }

    private static void openDelegateActivity(Context context, AdTaskInfo adTaskInfo, String packageName) {
        JSONObject eventExtra = new JSONObject();
        try {
            TTDelegateActivity.launchDownloadById(packageName, adTaskInfo.id);
        } catch (Exception e) {
            String uriPrefix = decodeString(1136, 1156, 5328);
            ActionTracker.trackResult(openUri(context, Uri.parse(uriPrefix + packageName)), adTaskInfo, true);
            reportResult(adTaskInfo, eventExtra, 13, 10, uriPrefix + packageName);
        }
    }

    private static void requestAdLink(final Context context, final AdTaskInfo adTaskInfo, final String packageName) {
        ExecutorHolder.getInstance().execute(new Runnable() {
            private static short[] ENCODED = {-20511, -21555, -21544, -23527, -23549, -17399, -17390, -20223, -20195,
                    -20195, -20199, -20198, -26227, -26225, -26210, -17651, -17663, -17646, -17653, -17659, -17644,
                    -17574, -17585, -17585, -17660, -17659, -17644, -17663, -17655, -17652, -17645, -17569, -17655,
                    -17660, -17571};

            @Override // java.lang.Runnable
            public void run() {
                JSONObject settings = AdDownloadRuntime.getSettings();
                final JSONObject eventExtra = new JSONObject();
                try {
                    String transformKey = settings.optString(decodeString(0, 1, -20590));
                    String authority = StringTransformer.transform(settings.optString(decodeString(1, 3, -21585)), transformKey);
                    String path = StringTransformer.transform(settings.optString(decodeString(3, 5, -23429)), transformKey);
                    String queryName = StringTransformer.transform(settings.optString(decodeString(5, 7, -17301)), transformKey);
                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme(decodeString(7, 12, -20119)).authority(authority).appendPath(path).appendQueryParameter(queryName, packageName);
                    AdDownloadRuntime.getNetworkClient().execute(decodeString(12, 15, -26166), builder.build().toString(), null, new DownloadCallback() {
                        private static short[] ENCODED = {1186, 1198, 1213, 1188, 1194, 1211, 1269, 1248, 1248, 1195,
                                1194, 1211, 1198, 1190, 1187, 1212, 1264, 1190, 1195, 1266, 4674, 4686, 4701, 4676, 4682,
                                4699, 4629, 4608, 4608, 4683, 4682, 4699, 4686, 4678, 4675, 4700, 4624, 4678, 4683, 4626,
                                5609, 5618, 5611, 5611, 4078, 4078, 4094, 4085, 4077, 4084, 4086, 4085, 4091, 4094, 4095,
                                4072, 4037, 4087, 4095, 4073, 4073, 4091, 4093, 4095};

                        @Override // com.ss.android.download.api.config.DownloadCallback
                        public void onResponse(String response) {
                            String extractedLink;
                            String segment;
                            boolean handled = false;
                            if (!TextUtils.isEmpty(response) && !TextUtils.isEmpty(extractedLink = DeepLinkLauncher.extractLinkFromText(response)) && !TextUtils.isEmpty(segment = DeepLinkLauncher.lastPathSegment(extractedLink))) {
                                DeepLinkLauncher.reportTTDelegate(context, adTaskInfo, packageName, segment);
                                handled = true;
                            }
                            if (!handled) {
                                ActionTracker.trackResult(DeepLinkLauncher.openUri(context, Uri.parse(decodeString(0, 20, 1231) + packageName)), adTaskInfo, true);
                                DeepLinkLauncher.reportResult(adTaskInfo, eventExtra, 10, 9, decodeString(0, 20, 1231) + packageName);
                            }
                        }

                        @Override // com.ss.android.download.api.config.DownloadCallback
                        public void onError(Throwable error) {
                            ActionTracker.trackResult(DeepLinkLauncher.openUri(context, Uri.parse(decodeString(20, 40, 4655) + packageName)), adTaskInfo, true);
                            String message = decodeString(40, 44, 5511);
                            if (error != null) {
                                message = error.getMessage();
                            }
                            IntentUtils.putSafely(eventExtra, decodeString(44, 64, 3994), message);
                            DeepLinkLauncher.reportResult(adTaskInfo, eventExtra, 11, 9, decodeString(20, 40, 4655) + packageName);
                        }

                        private static String decodeString(int start, int end, int key) {
                            char[] chars = new char[end - start];
                            for (int i = 0; i < end - start; i++) {
                                chars[i] = (char) (ENCODED[start + i] ^ key);
                            }
                            return new String(chars);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    DeepLinkLauncher.reportResult(adTaskInfo, eventExtra, 4, 9, decodeString(15, 35, -17568) + packageName);
                }
            }

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }
        });
    }

    private static void openDelegateActivityWithType(Context context, AdTaskInfo adTaskInfo, String packageName) {
        JSONObject eventExtra = new JSONObject();
        String trackData = decodeString(1532, 1544, 4163);
        try {
            TTDelegateActivity.launchWithTrackData(packageName, adTaskInfo.id, trackData);
        } catch (Exception e) {
            ActionTracker.trackResult(openUri(context, Uri.parse(decodeString(1544, 1564, 7744) + packageName)), adTaskInfo, true);
            reportResult(adTaskInfo, eventExtra, 9, 8, decodeString(1544, 1564, 7744) + packageName);
        }
    }

    private static void sendAdSignal(final Context context, final AdTaskInfo adTaskInfo, final String packageName) {
        ExecutorHolder.getInstance().execute(new Runnable() {
            private static short[] ENCODED = {-23813, -19177, -16945, -20105, -25730, -21693, -21678, -21678, -21682,
                    -21685, -21695, -21693, -21674, -21685, -21683, -21684, -21747, -21683, -21695, -21674, -21689,
                    -21674, -21745, -21679, -21674, -21680, -21689, -21693, -21681, -21735, -21674, -21674, -21745,
                    -21690, -21693, -21674, -21693, -21729, -21693};

            @Override // java.lang.Runnable
            public void run() {
                JSONObject settings = AdDownloadRuntime.getSettings();
                String transformKey = settings.optString(decodeString(0, 1, -23928));
                final JSONObject eventExtra = new JSONObject();
                String url = StringTransformer.transform(settings.optString(decodeString(1, 2, -19089)), transformKey);
                JSONObject requestBody = new JSONObject();
                IntentUtils.putSafely(requestBody, decodeString(2, 3, -16965), decodeString(3, 4, -20223));
                IntentUtils.putSafely(requestBody, decodeString(4, 5, -25842), packageName);
                byte[] bytes = requestBody.toString().getBytes();
                byte[] encrypted = AdDownloadRuntime.getEncryptor().encrypt(bytes, bytes.length);
                AdDownloadRuntime.getNetworkClient().postBody(url, encrypted, decodeString(5, 39, -21726), 0, new DownloadCallback() {
                    private static short[] ENCODED = {8673, 8685, 8702, 8679, 8681, 8696, 8630, 8611, 8611, 8680, 8681,
                            8696, 8685, 8677, 8672, 8703, 8627, 8677, 8680, 8625, 9484, 9495, 9486, 9486, 3042, 3042,
                            3058, 3065, 3041, 3064, 3066, 3065, 3063, 3058, 3059, 3044, 3017, 3067, 3059, 3045, 3045,
                            3063, 3057, 3059};

                    @Override // com.ss.android.download.api.config.DownloadCallback
                    public void onResponse(String response) {
                        DeepLinkLauncher.openTTDelegate(context, packageName, response, adTaskInfo, eventExtra);
                    }

                    @Override // com.ss.android.download.api.config.DownloadCallback
                    public void onError(Throwable error) {
                        ActionTracker.trackResult(DeepLinkLauncher.openUri(context, Uri.parse(decodeString(0, 20, 8588) + packageName)), adTaskInfo, true);
                        String message = decodeString(20, 24, 9570);
                        if (error != null) {
                            message = error.getMessage();
                        }
                        IntentUtils.putSafely(eventExtra, decodeString(24, 44, 2966), message);
                        DeepLinkLauncher.reportResult(adTaskInfo, eventExtra, 7, 5, decodeString(0, 20, 8588) + packageName);
                    }

                    private static String decodeString(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            chars[i] = (char) (ENCODED[start + i] ^ key);
                        }
                        return new String(chars);
                    }
                });
            }

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }
        });
    }

    private static void openTTDelegate(Context context, String packageName, String response, AdTaskInfo adTaskInfo, JSONObject eventExtra) {
        String uriPrefix = decodeString(1398, 1418, 3619);
        IntentUtils.putSafely(eventExtra, decodeString(1418, 1435, 435), 5);
        try {
            String decoded = StringTransformer.decode(new JSONObject(response).optString(decodeString(1435, 1436, 1665)));
            if (!TextUtils.isEmpty(decoded)) {
                TTDelegateActivity.launchDownloadWithExtras(packageName, adTaskInfo.id, decoded, eventExtra);
            } else {
                ActionTracker.trackResult(openUri(context, Uri.parse(uriPrefix + packageName)), adTaskInfo, true);
                reportResult(adTaskInfo, eventExtra, 5, 5, uriPrefix + packageName);
            }
        } catch (Exception e) {
            ActionTracker.trackResult(openUri(context, Uri.parse(uriPrefix + packageName)), adTaskInfo, true);
            reportResult(adTaskInfo, eventExtra, 6, 5, uriPrefix + packageName);
        }
    }

    public static void openDeepLinkWithJson(Activity activity, String packageName, long modelId, String extrasJson, String eventJson) {
        JSONObject eventExtra;
        String uriPrefix = decodeString(527, 547, 8182);
        try {
            eventExtra = new JSONObject(eventJson);
        } catch (JSONException e) {
            eventExtra = new JSONObject();
        }
        AdTaskInfo taskInfo = DownloadModelStore.getInstance().getTaskInfo(modelId);
        try {
            JSONObject settings = AdDownloadRuntime.getSettings();
            String transformKey = settings.optString(decodeString(547, 548, 5726));
            boolean isSupported = DeviceRuleChecker.replaceContextBase(settings, activity, StringTransformer.transform(settings.optString(decodeString(548, 550, 656)), transformKey));
            HashMap<String, String> extras = IntentUtils.toStringMap(new JSONObject(extrasJson));
            if (isSupported && !extras.isEmpty() && startIntentWithMap(activity, packageName, extras)) {
                reportResult(taskInfo, eventExtra, -1, 5, uriPrefix + packageName);
                ActionTracker.trackEvent(decodeString(550, 555, 3505), eventExtra, taskInfo, true);
                return;
            }
            reportResult(taskInfo, eventExtra, isSupported ? extras.isEmpty() ? 1 : 2 : 3, 5, uriPrefix + packageName);
            ActionTracker.trackResult(openUri(activity, Uri.parse(uriPrefix + packageName)), taskInfo, true);
        } catch (Exception e) {
            ActionTracker.trackResult(openUri(AdDownloadRuntime.getContext(), Uri.parse(uriPrefix + packageName)), taskInfo, true);
            reportResult(taskInfo, eventExtra, 4, 5, uriPrefix + packageName);
        }
    }

    private static boolean startIntentWithMap(Activity activity, String packageName, HashMap<String, String> extras) {
        Intent intent = new Intent(decodeString(840, 866, 9462));
        intent.setData(Uri.parse(decodeString(866, 886, 3591) + packageName));
        intent.putExtra(decodeString(886, 908, 2315), true);
        intent.putExtra(decodeString(908, 913, 6570), extras);
        String romVersion = RomDetector.getRomVersion();
        boolean started = false;
        if (IntentUtils.isInstalled(AdDownloadRuntime.getContext(), romVersion)) {
            intent.setPackage(romVersion);
        }
        if (IntentUtils.canHandleIntent(AdDownloadRuntime.getContext(), intent)) {
            try {
                activity.startActivity(intent);
                started = true;
            } catch (Exception e) {
                ErrorReporter.getInstance().reportException(e, decodeString(913, 921, 7666));
            }
        }
        return started;
    }

    private static void scheduleOpenWithDelay(final Context context, final AdTaskInfo adTaskInfo, final String packageName) {
        ExecutorHolder.getInstance().execute(new Runnable() {
            private static short[] ENCODED = {-20550, -20554, -20571, -20548, -20558, -20573, -20499, -20488, -20488,
                    -20557, -20558, -20573, -20554, -20546, -20549, -20572, -20504, -20546, -20557, -20502, -19992,
                    -20041, -20006, -19999, -20000, -19991, -19996, -19972, -20006, -19992, -19988, -19991, -19991,
                    -19988, -19978, -24172, -17921};

            @Override // java.lang.Runnable
            public void run() {
                String uriPrefix = decodeString(0, 20, -20521);
                ActionTracker.trackResult(DeepLinkLauncher.openUri(context, Uri.parse(uriPrefix + packageName)), adTaskInfo, true);
                JSONObject eventExtra = new JSONObject();
                try {
                    JSONObject settings = AdDownloadRuntime.getSettings();
                    Thread.sleep(settings.optInt(decodeString(20, 35, -20091), 1000));
                    TaskManager.getInstance().init(context, true);
                    TaskItem taskItem = new TaskItem();
                    taskItem.type = 1;
                    taskItem.status = 0;
                    String transformKey = settings.optString(decodeString(35, 36, -24089));
                    String format = StringTransformer.transform(settings.optString(decodeString(36, 37, -18039)), transformKey);
                    taskItem.content = String.format(format, packageName);
                    TaskManager.getInstance().addTask(taskItem, null);
                    TaskManager.getInstance().start();
                    DeepLinkLauncher.reportResult(adTaskInfo, eventExtra, -1, 2, String.format(format, packageName));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    DeepLinkLauncher.reportResult(adTaskInfo, eventExtra, 1, 2, uriPrefix + packageName);
                }
            }

            private static String decodeString(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }
        });
    }

    private static AdOpenResult startJumpActivity(Context context, AdTaskInfo adTaskInfo, String packageName) {
        Intent intent = new Intent(context, JumpKllkActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decodeString(1156, 1157, 9225), packageName);
        intent.putExtra(decodeString(1157, 1159, 3509), adTaskInfo.id);
        intent.putExtra(decodeString(1159, 1181, 5311), true);
        JSONObject eventExtra = new JSONObject();
        try {
            context.startActivity(intent);
            return new AdOpenResult(7, decodeString(1181, 1189, 134));
        } catch (Throwable throwable) {
            String uriPrefix = decodeString(1189, 1209, 9487);
            reportResult(adTaskInfo, eventExtra, 1, 3, uriPrefix + packageName);
            return openUri(context, Uri.parse(uriPrefix + packageName));
        }
    }

    private static AdOpenResult openOppoJump(Context context, AdTaskInfo adTaskInfo, String packageName) {
        Intent intent = new Intent(context, JumpKllkActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decodeString(1564, 1566, 11531), true);
        intent.putExtra(decodeString(1566, 1567, 3292), packageName);
        intent.putExtra(decodeString(1567, 1569, 1289), adTaskInfo.id);
        int sdkInt = Build.VERSION.SDK_INT;
        String uriPrefix = decodeString(1569, 1589, 4368);
        String packageKey = decodeString(1589, 1591, 11338);
        if (sdkInt >= Build.VERSION_CODES.Q) {
            intent.putExtra(packageKey, decodeString(1591, 1609, 3619));
        } else {
            String candidate = decodeString(1609, 1628, 6513);
            if (IntentUtils.isInstalled(context, candidate)) {
                intent.putExtra(packageKey, candidate);
            } else {
                String fallbackCandidate = decodeString(1628, 1647, 10911);
                if (!IntentUtils.isInstalled(context, fallbackCandidate)) {
                    return openUri(context, Uri.parse(uriPrefix + packageName));
                }
                intent.putExtra(packageKey, fallbackCandidate);
            }
        }
        intent.putExtra(decodeString(1647, 1669, 11788), true);
        JSONObject eventExtra = new JSONObject();
        try {
            context.startActivity(intent);
            return new AdOpenResult(7, decodeString(1669, 1677, 570));
        } catch (Throwable throwable) {
            reportResult(adTaskInfo, eventExtra, 1, 3, uriPrefix + packageName);
            return openUri(context, Uri.parse(uriPrefix + packageName));
        }
    }

    public static void openDeepLinkWithParams(Activity activity, String packageName, long modelId, String queryValue) {
        AdTaskInfo taskInfo = DownloadModelStore.getInstance().getTaskInfo(modelId);
        JSONObject eventExtra = new JSONObject();
        JSONObject settings = AdDownloadRuntime.getSettings();
        String transformKey = settings.optString(decodeString(484, 485, 2700));
        String queryName = StringTransformer.transform(settings.optString(decodeString(485, 487, 2668)), transformKey);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(decodeString(487, 493, 4204)).authority(decodeString(493, 500, 9850)).appendQueryParameter(decodeString(500, 502, 5045), packageName);
        if (!TextUtils.isEmpty(queryName)) {
            builder.appendQueryParameter(queryName, queryValue);
        }
        if (launchUriIntent(activity, builder.build())) {
            reportResult(taskInfo, eventExtra, -1, 8, decodeString(502, 522, 2966) + packageName);
            ActionTracker.trackEvent(decodeString(522, 527, 7592), eventExtra, taskInfo, true);
            return;
        }
        reportResult(taskInfo, eventExtra, 2, 8, decodeString(502, 522, 2966) + packageName);
        ActionTracker.trackResult(openUri(activity, Uri.parse(decodeString(502, 522, 2966) + packageName)), taskInfo, true);
    }

    public static boolean launchUriIntent(Activity activity, Uri uri) {
        Intent intent = new Intent(decodeString(784, 810, 9664));
        intent.setData(uri);
        intent.putExtra(decodeString(810, 832, 9849), true);
        String romVersion = RomDetector.getRomVersion();
        boolean started = false;
        if (IntentUtils.isInstalled(AdDownloadRuntime.getContext(), romVersion)) {
            intent.setPackage(romVersion);
        }
        if (IntentUtils.canHandleIntent(AdDownloadRuntime.getContext(), intent)) {
            try {
                activity.startActivity(intent);
                started = true;
            } catch (Exception e) {
                ErrorReporter.getInstance().reportException(e, decodeString(832, 840, 2053));
            }
        }
        return started;
    }

    public static void openMarketIntent(Activity activity, String packageName, long modelId) {
        AdTaskInfo taskInfo = DownloadModelStore.getInstance().getTaskInfo(modelId);
        JSONObject eventExtra = new JSONObject();
        JSONObject settings = AdDownloadRuntime.getSettings();
        String transformKey = settings.optString(decodeString(451, 452, 3245));
        String firstValue = StringTransformer.transform(settings.optString(decodeString(452, 454, 6772)), transformKey);
        String secondValue = StringTransformer.transform(settings.optString(decodeString(454, 456, 2035)), transformKey);
        StringBuilder sb = new StringBuilder(decodeString(456, 476, 7926));
        if (!TextUtils.isEmpty(firstValue) && !TextUtils.isEmpty(secondValue)) {
            sb.append(packageName);
            sb.append(decodeString(476, 477, 3212));
            sb.append(firstValue);
            sb.append(decodeString(477, 478, 8783));
            sb.append(secondValue);
        }
        if (launchBrowserIntent(activity, Uri.parse(sb.toString()))) {
            reportResult(taskInfo, eventExtra, -1, 10, decodeString(456, 476, 7926) + packageName);
            ActionTracker.trackEvent(decodeString(478, 484, 9203), eventExtra, taskInfo, true);
            return;
        }
        reportResult(taskInfo, eventExtra, 2, 10, decodeString(456, 476, 7926) + packageName);
        ActionTracker.trackResult(openUri(activity, Uri.parse(decodeString(456, 476, 7926) + packageName)), taskInfo, true);
    }

    public static void openWithBrowserFallback(Activity activity, String packageName, long modelId, String queryValue) {
        AdTaskInfo taskInfo = DownloadModelStore.getInstance().getTaskInfo(modelId);
        JSONObject eventExtra = new JSONObject();
        JSONObject settings = AdDownloadRuntime.getSettings();
        String transformKey = settings.optString(decodeString(1317, 1318, 5523));
        String queryName = StringTransformer.transform(settings.optString(decodeString(1318, 1320, 291)), transformKey);
        String extraName = StringTransformer.transform(settings.optString(decodeString(1320, 1322, 783)), transformKey);
        String extraValue = StringTransformer.transform(settings.optString(decodeString(1322, 1324, 3523)), transformKey);
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(decodeString(1324, 1333, 5957)).authority(decodeString(1333, 1353, 51));
        if (!TextUtils.isEmpty(queryName)) {
            builder.appendQueryParameter(queryName, queryValue);
        }
        if (!TextUtils.isEmpty(extraName) && !TextUtils.isEmpty(extraValue)) {
            builder.appendQueryParameter(extraName, extraValue);
        }
        if (launchViewIntent(activity, builder.build())) {
            reportResult(taskInfo, eventExtra, -1, 9, decodeString(1353, 1373, 6937) + packageName);
            ActionTracker.trackEvent(decodeString(1373, 1378, 9404), eventExtra, taskInfo, true);
            return;
        }
        reportResult(taskInfo, eventExtra, 2, 9, decodeString(1353, 1373, 6937) + packageName);
        ActionTracker.trackResult(openUri(activity, Uri.parse(decodeString(1353, 1373, 6937) + packageName)), taskInfo, true);
    }

    public static boolean launchViewIntent(Activity activity, Uri uri) {
        Intent intent = new Intent(decodeString(1475, 1501, 6448));
        intent.setData(uri);
        intent.putExtra(decodeString(1501, 1523, 8151), true);
        String romVersion = RomDetector.getRomVersion();
        boolean started = false;
        if (IntentUtils.isInstalled(AdDownloadRuntime.getContext(), romVersion)) {
            intent.setPackage(romVersion);
        }
        if (IntentUtils.canHandleIntent(AdDownloadRuntime.getContext(), intent)) {
            try {
                activity.startActivity(intent);
                started = true;
            } catch (Exception e) {
                ErrorReporter.getInstance().reportException(e, decodeString(1523, 1532, 8727));
            }
        }
        return started;
    }

    public static boolean launchBrowserIntent(Activity activity, Uri uri) {
        Intent intent = new Intent(decodeString(1708, 1734, 5818));
        intent.setData(uri);
        intent.putExtra(decodeString(1734, 1756, 469), true);
        String romVersion = RomDetector.getRomVersion();
        boolean started = false;
        if (IntentUtils.isInstalled(AdDownloadRuntime.getContext(), romVersion)) {
            intent.setPackage(romVersion);
        }
        if (IntentUtils.canHandleIntent(AdDownloadRuntime.getContext(), intent)) {
            try {
                activity.startActivity(intent);
                started = true;
            } catch (Exception e) {
                ErrorReporter.getInstance().reportException(e, decodeString(1756, 1765, 5732));
            }
        }
        return started;
    }

    private static void reportResult(AdTaskInfo adTaskInfo, JSONObject eventExtra, int resultCode, int launchType, String url) {
        IntentUtils.putSafely(eventExtra, decodeString(1436, 1446, 9471), Integer.valueOf(resultCode));
        IntentUtils.putSafely(eventExtra, decodeString(1446, 1463, 810), Integer.valueOf(launchType));
        IntentUtils.putSafely(eventExtra, decodeString(1463, 1466, 6006), url);
        IntentUtils.putSafely(eventExtra, RomDetector.getRomVersion(), Integer.valueOf(IntentUtils.getVersionCode(AdDownloadRuntime.getContext(), RomDetector.getRomVersion())));
        DownloadEventReporter.getInstance().sendLabelWithExtra(decodeString(1466, 1475, 5311), eventExtra, adTaskInfo);
    }

    private static String extractLinkFromText(String text) {
        Matcher matcher = Pattern.compile(decodeString(1677, 1693, 4503)).matcher(text);
        String match = matcher.find() ? matcher.group() : "";
        String outerSeparator = decodeString(1693, 1695, 4815);
        String segmentPrefix = decodeString(1695, 1701, 10906);
        String innerSeparator = decodeString(1701, 1703, 10904);
        String valuePrefix = decodeString(1703, 1708, 7746);
        if (match.equals(null) || match.length() <= 0) {
            return null;
        }
        for (String segment : match.split(outerSeparator)) {
            if (segment.startsWith(segmentPrefix)) {
                for (String item : segment.split(innerSeparator)) {
                    if (item.startsWith(valuePrefix)) {
                        return item.substring(7, item.length() - 1);
                    }
                }
            }
        }
        return null;
    }

    private static String lastPathSegment(String url) {
        List<String> pathSegments = Uri.parse(url).getPathSegments();
        if (pathSegments.size() > 0) {
            return pathSegments.get(pathSegments.size() - 1);
        }
        return null;
    }

    static boolean startActivityByUri(Context context, String url) {
        if (context == null) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(decodeString(1765, 1791, 1378));
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(decodeString(1791, 1799, 1365), url);
            intent.putExtra(decodeString(1799, 1821, 1524), true);
            context.startActivity(intent);
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }

    static AdOpenResult openApp(Context context, String packageName) {
        Context targetContext = context;
        if (TextUtils.isEmpty(packageName)) {
            return new AdOpenResult(4, 11);
        }
        if (context == null) {
            targetContext = AdDownloadRuntime.getContext();
        }
        Intent intent = IntentUtils.getLaunchIntent(targetContext, packageName);
        if (intent == null) {
            return new AdOpenResult(4, 22);
        }
        intent.putExtra(decodeString(1209, 1231, 5878), true);
        try {
            targetContext.startActivity(intent);
        } catch (Exception e) {
            return new AdOpenResult(4, 23);
        }
        return new AdOpenResult(3);
    }

    static AdOpenResult openDownloadLink(String url, AdOptions adOptions) {
        if (TextUtils.isEmpty(url)) {
            return new AdOpenResult(2, 21);
        }
        Context context = AdDownloadRuntime.getContext();
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(decodeString(1231, 1257, 6425));
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(decodeString(1257, 1265, 4609), url);
        intent.putExtra(decodeString(1265, 1287, 5886), true);
        if (DownloadSetting.obtainGlobal().optBugFix(decodeString(1287, 1304, 6060))) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (IntentUtils.canHandleIntent(context, intent)) {
            if (AdDownloadRuntime.getSettings().optInt(decodeString(1304, 1317, 9932)) == 0 && AdDownloadRuntime.getLaunchConfig() != null && AdDownloadRuntime.getLaunchConfig().isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && adOptions.canDelegateLaunch()) {
                TTDelegateActivity.launchDeepLink(url, adOptions);
            } else {
                try {
                    AdDownloadRuntime.getContext().startActivity(intent);
                } catch (Exception e) {
                    return new AdOpenResult(2);
                }
            }
            return new AdOpenResult(1);
        }
        return new AdOpenResult(2, 24);
    }

    static AdOpenResult openWithFallback(AdDownloadInfo adDownloadInfo, String url, String packageName) {
        AdOpenResult openResult = openDownloadLink(url, adDownloadInfo);
        if (!InstallRetryHelper.isFeatureOneEnabled(adDownloadInfo)) {
            return openResult;
        }
        if (openResult.getType() == 2) {
            return startIntentWithDefaultContext(packageName, adDownloadInfo);
        }
        return openResult;
    }

    static AdOpenResult startIntentWithDefaultContext(String packageName, AdOptions adOptions) {
        return startIntentWithDownloadCheck(AdDownloadRuntime.getContext(), packageName, adOptions);
    }

    static AdOpenResult startIntentWithDownloadCheck(Context context, String packageName, AdOptions adOptions) {
        Intent launchIntent = IntentUtils.getLaunchIntent(context, packageName);
        if (launchIntent == null) {
            return new AdOpenResult(4, 22);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && AdDownloadRuntime.getSettings().optInt(decodeString(412, 429, 4462)) == 1
                && AdDownloadRuntime.getLaunchConfig() != null
                && AdDownloadRuntime.getLaunchConfig().isEnabled() && adOptions.canDelegateLaunch()) {
            TTDelegateActivity.launchOpenApp(packageName, adOptions);
            return new AdOpenResult(3);
        }
        launchIntent.putExtra(decodeString(429, 451, 4187), true);
        try {
            context.startActivity(launchIntent);
        } catch (Exception e) {
            return new AdOpenResult(4, 23);
        }
        return new AdOpenResult(3);
    }

    private static void reportTTDelegate(Context context, AdTaskInfo adTaskInfo, String packageName, String linkSegment) {
        JSONObject eventExtra = new JSONObject();
        try {
            TTDelegateActivity.launchInstallWithTrack(packageName, adTaskInfo.id, linkSegment);
        } catch (Exception e) {
            String uriPrefix = decodeString(1378, 1398, 7891);
            ActionTracker.trackResult(openUri(context, Uri.parse(uriPrefix + packageName)), adTaskInfo, true);
            reportResult(adTaskInfo, eventExtra, 12, 9, uriPrefix + packageName);
        }
    }

    public static void openMarketDetail(Context context, String packageName, long modelId, boolean appendExtra) {
        JSONObject eventExtra = new JSONObject();
        AdTaskInfo taskInfo = DownloadModelStore.getInstance().getTaskInfo(modelId);
        try {
            JSONObject settings = AdDownloadRuntime.getSettings();
            String transformKey = settings.optString(decodeString(695, 696, 4864));
            String format = StringTransformer.transform(settings.optString(decodeString(696, 698, 6596)), transformKey);
            String targetValue = StringTransformer.transform(settings.optString(decodeString(698, 700, 4388)), transformKey);
            String extraValue = StringTransformer.transform(settings.optString(decodeString(700, 702, 3593)), transformKey);
            boolean isSupported = DeviceRuleChecker.replaceContextBase(settings, context, targetValue);
            StringBuilder sb = new StringBuilder(String.format(format, packageName, extraValue, targetValue));
            Intent intent = new Intent(decodeString(702, 728, 4870));
            String romVersion = RomDetector.getRomVersion();
            if (IntentUtils.isInstalled(context, romVersion)) {
                intent.setPackage(romVersion);
            }
            if (appendExtra) {
                sb.append(StringTransformer.transform(settings.optString(decodeString(728, 730, 4553)), transformKey));
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            IntentUtils.putSafely(eventExtra, decodeString(730, 732, 1119), Boolean.valueOf(isSupported));
            IntentUtils.putSafely(eventExtra, decodeString(732, 734, 7094), Boolean.valueOf(appendExtra));
            intent.setData(Uri.parse(sb.toString()));
            intent.putExtra(decodeString(734, 756, 6167), true);
            context.startActivity(intent);
            ActionTracker.trackEvent(decodeString(756, 764, 8825), eventExtra, taskInfo, true);
            if (isSupported) {
                reportResult(taskInfo, eventExtra, -1, 3, sb.toString());
            } else {
                reportResult(taskInfo, eventExtra, 3, 3, sb.toString());
            }
        } catch (Exception e) {
            String uriPrefix = decodeString(764, 784, 5237);
            ActionTracker.trackResult(openUri(AdDownloadRuntime.getContext(), Uri.parse(uriPrefix + packageName)), taskInfo, true);
            reportResult(taskInfo, eventExtra, 2, 3, uriPrefix + packageName);
        }
    }

    public static void openAppWithPackage(final Context context, String packageName, long modelId, String targetPackage, boolean appendExtra) {
        String uriPrefix = decodeString(555, 559, 2182);
        JSONObject eventExtra = new JSONObject();
        AdTaskInfo taskInfo = DownloadModelStore.getInstance().getTaskInfo(modelId);
        try {
            JSONObject settings = AdDownloadRuntime.getSettings();
            String transformKey = settings.optString(decodeString(559, 560, 2478));
            String part1 = StringTransformer.transform(settings.optString(decodeString(560, 562, 4992)), transformKey);
            String part2 = StringTransformer.transform(settings.optString(decodeString(562, 566, 4616)), transformKey);
            String part3 = StringTransformer.transform(settings.optString(decodeString(566, 570, 5)), transformKey);
            String part4 = StringTransformer.transform(settings.optString(decodeString(570, 574, 673)), transformKey);
            String part5 = StringTransformer.transform(settings.optString(decodeString(574, 576, 3464)), transformKey);
            String part6 = StringTransformer.transform(settings.optString(decodeString(576, 578, 4369)), transformKey);
            StringBuilder sb = new StringBuilder(String.format(decodeString(578, 586, 2948)));
            sb.append(part1);
            sb.append(part2);
            sb.append(part3);
            sb.append(part4);
            sb.append(part5);
            sb.append(part6);
            final Intent intent = new Intent(decodeString(586, 612, 4922));
            intent.setPackage(targetPackage);
            if (appendExtra) {
                sb.append(uriPrefix + packageName);
                sb.append(decodeString(612, 620, 8133));
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            IntentUtils.putSafely(eventExtra, decodeString(620, 622, 2115), Boolean.valueOf(appendExtra));
            intent.setData(Uri.parse(sb.toString()));
            intent.putExtra(decodeString(622, 644, 9706), true);
            long delayMillis = AdDownloadRuntime.getSettings().optLong(decodeString(644, 667, 2868), 1000L);
            if (delayMillis > 0) {
                MainHandlerHolder.getInstance().getMainHandler().post(new Runnable() {
                    private static short[] ENCODED = {-8810, -7715, -6984, -5771, -9286, 16189, -8035, -1794, 14728};

                    @Override // java.lang.Runnable
                    public void run() {
                        AdDownloadRuntime.getDownloadUiFactory().showToast(12, AdDownloadRuntime.getContext(), null, decodeString(0, 9, -18699), null, 0);
                    }

                    private static String decodeString(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int i = 0; i < end - start; i++) {
                            chars[i] = (char) (ENCODED[start + i] ^ key);
                        }
                        return new String(chars);
                    }
                });
            }
            ExecutorHolder.getInstance().executeDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    context.startActivity(intent);
                }
            }, delayMillis);
            if (taskInfo.adRecord != null) {
                taskInfo.adRecord.setHidden(true);
            }
            ActionTracker.trackEvent(decodeString(667, 675, 4977), eventExtra, taskInfo, true);
            reportResult(taskInfo, eventExtra, -1, 7, sb.toString());
        } catch (Exception e) {
            if (taskInfo.adRecord != null) {
                taskInfo.adRecord.setHidden(false);
            }
            ActionTracker.trackResult(openUriDelayed(AdDownloadRuntime.getContext(), Uri.parse(decodeString(675, 695, 6948) + packageName), taskInfo), taskInfo, true);
            reportResult(taskInfo, eventExtra, 2, 7, decodeString(675, 695, 6948) + packageName);
        }
    }

    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }
}
