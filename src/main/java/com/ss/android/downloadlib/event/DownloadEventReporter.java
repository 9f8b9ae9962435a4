/*
 * Turns download lifecycle moments (clicks, user actions, start, finish, failure, quick-app
 * launches, errors) into analytics events. Each public entry point finds an AdOptions record,
 * either an AdTaskInfo or an AdDownloadInfo from DownloadModelStore, and gathers event-specific
 * JSON. It then funnels into dispatchEvent, which adds the common parameters from
 * buildEventParams, resolves tag, duration and source, and builds a DownloadEventModel.
 * dispatchModel hands that model to the runtime downloader. Every key, label and error text is
 * rebuilt at call time from slices of one shared code table.
 */
package com.ss.android.downloadlib.event;

import android.os.Build;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DownloadEventModel;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadad.api.info.AdOptions;
import com.ss.android.downloadlib.EventPayloadBuilder;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.addownload.model.AdInfoManager;
import com.ss.android.downloadlib.addownload.model.AdTaskInfo;
import com.ss.android.downloadlib.addownload.model.DownloadModelStore;
import com.ss.android.downloadlib.deeplink.DeepLinkHelper;
import com.ss.android.downloadlib.deeplink.IntentUtils;
import com.ss.android.downloadlib.monitor.ErrorReporter;
import com.ss.android.socialbase.appdownloader.environment.RomDetector;
import com.ss.android.socialbase.appdownloader.util.NetworkStatus;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from the lazily created singleton, so one instance serves all callers.
 */
public class DownloadEventReporter {

    /**
     * Table of character codes that holds every string constant used here. Each constant is a
     * [start, end) slice that decode rebuilds with its own key, so the slice bounds and keys at
     * each call site must stay in step with this array.
     */
    private static short[] ENCODED = {534, 541, 517, 540, 542, 541, 531, 534, 557, 519, 512, 542, 9059, 9074, 9072, 9080,
            9074, 9076, 9078, 9036, 9085, 9074, 9086, 9078, 1027, 1036, 1030, 1040, 1037, 1035, 1030, 1085, 1035, 1036,
            1046, 7032, 7013, 7015, 6997, 7012, 7019, 7015, 7023, 9048, 9029, 9031, 9077, 9052, 9039, 9048, 9049, 9027,
            9029, 9028, 614, 614, 630, 637, 613, 636, 638, 637, 627, 630, 631, 608, 1913, 1898, 1905, 1905, 1914, 1907,
            1856, 1899, 1894, 1903, 1914, 2496, 2498, 2515, 2533, 2502, 2516, 2498, 2541, 2516, 2504, 2505, 5697, 5696,
            5739, 5720, 5707, 5696, 5722, 5646, 5706, 5711, 5722, 5711, 5646, 5696, 5723, 5698, 5698, 8446, 8447, 8404,
            8423, 8436, 8447, 8421, 8369, 8412, 8446, 8437, 8436, 8445, 8403, 8446, 8425, 8369, 8447, 8446, 8421, 8391,
            8432, 8445, 8440, 8437, 1837, 1829, 1834, 1837, 1836, 1837, 1836, 1815, 1833, 1836, 8871, 8870, 8845, 8894,
            8877, 8870, 8892, 5214, 5192, 5187, 5193, 5230, 5185, 5188, 5198, 5190, 5224, 5211, 5192, 5187, 5209, 5133,
            5216, 5186, 5193, 5192, 5185, 5231, 5186, 5205, 5133, 5187, 5186, 5209, 5243, 5196, 5185, 5188, 5193, 6358,
            6361, 6364, 6358, 6366, 273, 282, 258, 283, 281, 282, 276, 273, 298, 278, 281, 284, 278, 286, 298, 257, 268,
            261, 272, 5201, 5188, 5203, 5196, 5192, 5202, 5202, 5192, 5198, 5199, 5246, 5199, 5198, 5205, 5192, 5191,
            5192, 5186, 5184, 5205, 5192, 5198, 5199, 4213, 4222, 4207, 4204, 4212, 4201, 4208, 4164, 4218, 4205, 4218,
            4210, 4215, 4218, 4217, 4215, 4222, 8674, 8692, 8703, 8693, 8660, 8679, 8692, 8703, 8677, 8625, 8668, 8702,
            8693, 8692, 8701, 8659, 8702, 8681, 8625, 8703, 8702, 8677, 8647, 8688, 8701, 8696, 8693, 9886, 9877, 9869,
            9876, 9878, 9877, 9883, 9886, 9893, 9865, 9881, 9887, 9876, 9887, 5511, 5512, 5517, 5511, 5519, 5563, 5517,
            5514, 5527, 5520, 5509, 5512, 5512, 3289, 3286, 3283, 3289, 3281, 3301, 3289, 3285, 3284, 3278, 3283, 3284,
            3279, 3295, 8484, 8491, 8494, 8484, 8492, 8472, 8503, 8486, 8498, 8500, 8482, 9893, 9898, 9903, 9893, 9901,
            9881, 9909, 9906, 9895, 9908, 9906, 8975, 8968, 8979, 8974, 8989, 8987, 8985, 8995, 8984, 8985, 8978, 8965,
            1783, 1788, 1764, 1789, 1791, 1788, 1778, 1783, 1740, 1767, 1786, 1790, 1782, 7393, 7398, 7406, 7403, 7384,
            7412, 7411, 7398, 7411, 7410, 7412, 7581, 7578, 7570, 7575, 7588, 7574, 7560, 7580, 3008, 3019, 3027, 3018,
            3016, 3019, 3013, 3008, 3067, 3010, 3013, 3021, 3016, 3009, 3008, 4634, 4620, 4615, 4621, 4664, 4636, 4608,
            4618, 4610, 4648, 4633, 4633, 4652, 4639, 4620, 4615, 4637, 4681, 4644, 4614, 4621, 4620, 4613, 4651, 4614,
            4625, 4681, 4615, 4614, 4637, 4671, 4616, 4613, 4608, 4621, 9195, 9184, 9208, 9185, 9187, 9184, 9198, 9195,
            9168, 9196, 9187, 9190, 9196, 9188, 9168, 9211, 9206, 9215, 9194, 6196, 6197, 6197, 6176, 6204, 6201, 6206,
            6203, 6159, 6177, 6181, 6201, 6195, 6203, 6193, 6176, 6176, 6159, 6179, 6181, 6195, 6195, 6197, 6179, 6179,
            7460, 7461, 7461, 7472, 7468, 7465, 7470, 7467, 7455, 7473, 7477, 7465, 7459, 7467, 7457, 7472, 7472, 7455,
            7462, 7457, 7465, 7468, 7461, 7460, 590, 581, 605, 580, 582, 581, 587, 590, 629, 600, 591, 601, 607, 583,
            591, 2240, 2247, 2255, 2250, 2297, 2261, 2258, 2247, 2258, 2259, 2261, 5264, 5271, 5279, 5274, 5289, 5275,
            5253, 5265, 2047, 2036, 2028, 2037, 2039, 2036, 2042, 2047, 1988, 2045, 2042, 2034, 2039, 2046, 2047, 1988,
            2031, 2034, 2038, 2046, 2024, 4786, 4793, 4769, 4792, 4794, 4793, 4791, 4786, 4745, 4774, 4787, 4772, 4789,
            4787, 4792, 4770, 4138, 4129, 4153, 4128, 4130, 4129, 4143, 4138, 4113, 4157, 4154, 4143, 4154, 4155, 4157,
            3643, 3622, 3618, 3626, 3600, 3625, 3645, 3616, 3618, 3600, 3644, 3643, 3630, 3645, 3643, 3600, 3627, 3616,
            3640, 3617, 3619, 3616, 3630, 3627, 9201, 9196, 9192, 9184, 9178, 9187, 9207, 9194, 9192, 9178, 9185, 9194,
            9202, 9195, 9193, 9194, 9188, 9185, 9178, 9207, 9184, 9206, 9200, 9192, 9184, 6310, 6332, 6288, 6330, 6335,
            6315, 6318, 6331, 6314, 6288, 6315, 6304, 6328, 6305, 6307, 6304, 6318, 6315, 5492, 5494, 5497, 5448, 5476,
            5503, 5496, 5472, 5448, 5497, 5496, 5475, 5502, 5489, 5502, 5492, 5494, 5475, 5502, 5496, 5497, 5599, 5590,
            5572, 5608, 5572, 5586, 5593, 5587, 5608, 5587, 5592, 5568, 5593, 5595, 5592, 5590, 5587, 5608, 5585, 5590,
            5598, 5595, 5586, 5587, 5608, 5585, 5598, 5593, 5590, 5595, 5595, 5582, 4803, 4808, 4816, 4809, 4811, 4808,
            4806, 4803, 4856, 4804, 4806, 4809, 4804, 4802, 4811, 6181, 6195, 6200, 6194, 6147, 6200, 6207, 6178, 6191,
            6163, 6176, 6195, 6200, 6178, 6262, 6171, 6201, 6194, 6195, 6202, 6164, 6201, 6190, 6262, 6200, 6201, 6178,
            6144, 6199, 6202, 6207, 6194, 2867, 2856, 2863, 2866, 2879, 2841, 2858, 2855, 2852, 2851, 2858, 2572, 2572,
            2588, 2583, 2575, 2582, 2580, 2583, 2585, 2588, 2589, 2570, 2599, 2573, 2582, 2577, 2572, 2561, 213, 221,
            210, 213, 212, 213, 212, 239, 209, 212, 7877, 7874, 7903, 7896, 7885, 7872, 7872, 7923, 7882, 7877, 7874,
            7877, 7903, 7876, 1116, 1098, 1089, 1099, 1131, 1088, 1112, 1089, 1091, 1088, 1102, 1099, 1129, 1102, 1094,
            1091, 1098, 1099, 1130, 1113, 1098, 1089, 1115, 1039, 1089, 1102, 1115, 1094, 1113, 1098, 1122, 1088, 1099,
            1098, 1091, 1039, 1089, 1114, 1091, 1091, 6696, 6703, 6695, 6690, 6673, 6717, 6714, 6703, 6714, 6715, 6717,
            2139, 2140, 2132, 2129, 2146, 2128, 2126, 2138, 4646, 4653, 4661, 4652, 4654, 4653, 4643, 4646, 4637, 4644,
            4643, 4651, 4654, 4647, 4646, 4637, 4662, 4651, 4655, 4647, 4657, 1450, 1441, 1465, 1440, 1442, 1441, 1455,
            1450, 1425, 1470, 1451, 1468, 1453, 1451, 1440, 1466, 410, 403, 385, 429, 385, 407, 412, 406, 429, 406, 413,
            389, 412, 414, 413, 403, 406, 429, 404, 403, 411, 414, 407, 406, 429, 404, 411, 412, 403, 414, 414, 395,
            4639, 4613, 4649, 4611, 4614, 4626, 4631, 4610, 4627, 4649, 4626, 4633, 4609, 4632, 4634, 4633, 4631, 4626,
            2575, 2564, 2588, 2565, 2567, 2564, 2570, 2575, 2612, 2573, 2570, 2562, 2567, 2574, 2575};

    /**
     * Returns the single shared reporter held by InstanceHolder.
     */
    public static DownloadEventReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Private so the only instance is the one in InstanceHolder.
     */
    private DownloadEventReporter() {

    }

    /**
     * Reports a click on a download item (clickPart 1) or on its button (any other value),
     * provided the task's event config has click events enabled.
     */
    public void sendClickEvent(long id, int clickPart) {
        AdTaskInfo taskInfo = DownloadModelStore.getInstance().getTaskInfo(id);
        // An invalid task info is reported as an error and no event is sent.
        if (taskInfo.isInvalid()) {
            ErrorReporter.getInstance().reportError(decode(147, 179, 5165));
            return;
        }
        DownloadEventConfig eventConfig = taskInfo.eventConfig;
        // Click reporting can be switched off per task through its event config.
        if (!eventConfig.isEnableClickEvent()) {
            return;
        }
        // clickPart 1 selects the item tag and any other value selects the button tag. The result
        // is passed as the tag, not the label, to sendEventFull.
        String clickLabel = clickPart == 1 ? eventConfig.getClickItemTag() : eventConfig.getClickButtonTag();
        // Uses the config's click label if IntentUtils.firstNotEmpty accepts it, otherwise the
        // built-in default label.
        String eventTag = IntentUtils.firstNotEmpty(new String[]{eventConfig.getClickLabel(),
                decode(179, 184, 6325)});
        JSONObject eventParams = new JSONObject();
        try {
            eventParams.putOpt(decode(184, 203, 373), clickPart);
            // Network flags use 1 for yes and 2 for no. For example, a connected non-Wi-Fi device
            // gets 2 here and 1 for the connectivity key.
            eventParams.putOpt(decode(203, 226, 5153),
                    NetworkStatus.isWifi() ? 1 : 2);
            eventParams.putOpt(decode(226, 243, 4123),
                    DownloadUtils.isNetworkConnected(AdDownloadRuntime.getContext()) ? 1 : 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException above only drops the remaining keys. The event is still sent with
        // whatever params were added.
        sendEventFull(clickLabel, eventTag, eventParams, taskInfo);
        // The log extra is saved only when the default label was used and the task has a model. A
        // custom click label therefore skips EventStore.
        if (decode(179, 184, 6325).equals(eventTag)
                && taskInfo.model != null) {
            EventStore.getInstance().saveRecord(id, taskInfo.model.getLogExtra());
        }
    }

    /**
     * Reports a user action on a task: 1 storage denied, 2 start, 3 pause, 4 continue, 5 install.
     * Each action uses the config label or a default label. Any other actionType leaves the tag
     * null, and the event is still dispatched.
     */
    public void sendActionEvent(long id, int actionType, DownloadInfo info) {
        AdTaskInfo taskInfo = DownloadModelStore.getInstance().getTaskInfo(id);
        if (taskInfo.isInvalid()) {
            ErrorReporter.getInstance().reportError(decode(243, 270, 8593));
            return;
        }
        JSONObject extra = new JSONObject();
        // The download id goes in through putSafely, so every action event carries it whatever
        // branch follows.
        Integer downloadId = taskInfo.getDownloadId();
        IntentUtils.putSafely(extra, decode(270, 284, 9978), downloadId);
        String tag = null;
        // Branches 2 to 4 let DeepLinkHelper add start, pause or status details from info.
        switch (actionType) {
            case 1:
                tag = IntentUtils.firstNotEmpty(new String[]{taskInfo.eventConfig.getStorageDenyLabel(),
                        decode(333, 345, 9084)});
                break;
            case 2:
                tag = IntentUtils.firstNotEmpty(new String[]{taskInfo.eventConfig.getClickStartLabel(),
                        decode(322, 333, 9926)});
                DeepLinkHelper.putStartInfo(info, extra);
                break;
            case 3:
                tag = IntentUtils.firstNotEmpty(new String[]{taskInfo.eventConfig.getClickPauseLabel(),
                        decode(311, 322, 8519)});
                DeepLinkHelper.putPauseInfo(info, extra);
                break;
            case 4:
                tag = IntentUtils.firstNotEmpty(new String[]{taskInfo.eventConfig.getClickContinueLabel(),
                        decode(297, 311, 3258)});
                DeepLinkHelper.putStatusInfo(info, extra);
                break;
            case 5:
                // Install extras are added only with a DownloadInfo. Any Throwable from them is
                // swallowed, so the install event still goes out with the partial extra.
                if (info != null) {
                    try {
                        DeepLinkHelper.putInstallExtras(extra, info.getId());
                        EventPayloadBuilder.putInstallInfo(extra, info);
                    } catch (Throwable ignored) {
                    }
                }
                // The last case needs no break because the switch ends here.
                tag = IntentUtils.firstNotEmpty(new String[]{taskInfo.eventConfig.getClickInstallLabel(),
                        decode(284, 297, 5604)});
        }
        // Passes no explicit tag, duration 0 (falls back to the options' duration) and event
        // source 1, which dispatchEvent keeps because it is above 0.
        dispatchEvent(null, tag, extra, 0, 1, taskInfo);
    }

    /**
     * Shortcut for sendActionEvent without a DownloadInfo, so action 5 adds no install extras.
     */
    public void sendActionById(long id, int actionType) {
        sendActionEvent(id, actionType, null);
    }

    /**
     * Sends with no extra params and event source 0, which dispatchEvent replaces with 2. A
     * duration of 0 or less is replaced by the options' duration.
     */
    public void sendTaggedEvent(String tag, int duration, AdTaskInfo taskInfo) {
        dispatchEvent(null, tag, null, duration, 0, taskInfo);
    }

    /**
     * Reports whether a quick-app launch succeeded, only for valid tasks whose model has a
     * quick-app model.
     */
    public void sendQuickAppEvent(long id, boolean success, int schemaType) {
        AdTaskInfo taskInfo = DownloadModelStore.getInstance().getTaskInfo(id);
        if (taskInfo.isInvalid()) {
            ErrorReporter.getInstance().reportError(decode(392, 427, 4713));
            return;
        }
        if (taskInfo.model.getQuickAppModel() == null) {
            return;
        }
        // Marks ad models with funnel type 3 before the event is built, so the model state changes
        // even if dispatch later fails.
        if (taskInfo.model instanceof AdDownloadModel) {
            ((AdDownloadModel)taskInfo.model).setFunnelType(3);
        }
        JSONObject params = new JSONObject();
        try {
            params.putOpt(decode(427, 446, 9103), schemaType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // success picks one of two fixed labels, and schemaType travels in params.
        sendLabelWithExtra(success
                ? decode(446, 471, 6224)
                : decode(471, 495, 7488), params, taskInfo);
    }

    /**
     * Reports a download error for a task. Validity is left to dispatchEvent, which rejects null
     * or invalid task infos.
     */
    public void sendErrorEvent(long id, BaseException error) {
        AdTaskInfo taskInfo = DownloadModelStore.getInstance().getTaskInfo(id);
        JSONObject params = new JSONObject();
        try {
            // A constant 0 is always written, while the code and message keys are added only when
            // error is non-null.
            params.putOpt(decode(345, 358, 1683), 0);
            if (error != null) {
                params.putOpt(decode(358, 369, 7303),
                        error.getErrorCode());
                params.putOpt(decode(369, 377, 7675),
                        error.getErrorMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendLabelWithExtra(decode(377, 392, 2980), params, taskInfo);
    }

    /**
     * Reports a download start for the ad info matched to the DownloadInfo, doing nothing when
     * none is found.
     */
    public void sendStartEvent(DownloadInfo info) {
        AdDownloadInfo adInfo = DownloadModelStore.getInstance().findAdDownloadInfo(info);
        if (adInfo == null) {
            return;
        }
        try {
            JSONObject extra = new JSONObject();
            DeepLinkHelper.putStatusInfo(info, extra);
            // The timestamp is stamped before sending and persisted after, so a later finish event
            // can measure time since this update.
            adInfo.setLastUpdateTime(System.currentTimeMillis());
            sendEventFull(adInfo.getTag(),
                    decode(495, 510, 554), extra, adInfo);
            // Any Throwable from building, sending or saving is printed and swallowed, leaving the
            // caller unaffected.
            AdInfoManager.getInstance().saveInfo(adInfo);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Sends caller-supplied JSON under a fixed label, using the ad info's own tag. adDownloadInfo
     * must be non-null because getTag is called directly.
     */
    public void sendAdEvent(JSONObject extraData, AdDownloadInfo adDownloadInfo) {
        sendEventFull(adDownloadInfo.getTag(),
                decode(787, 801, 7852), extraData, adDownloadInfo);
    }

    /**
     * Builds a finish-style event with status, error text, open count, progress, timings, and
     * direct, Wi-Fi and clicked flags. It is skipped when the ad info's eventSent flag is already
     * set. This method only reads that flag.
     */
    public void sendFinishEvent(DownloadInfo info, BaseException e) {
        if (info == null) {
            return;
        }
        AdDownloadInfo adInfo = DownloadModelStore.getInstance().findAdDownloadInfo(info);
        if (adInfo == null) {
            return;
        }
        if (adInfo.eventSent.get()) {
            return;
        }
        JSONObject extra = new JSONObject();
        try {
            EventPayloadBuilder.putInfo(extra, info);
            extra.putOpt(decode(510, 521, 2214), adInfo.getStatus());
            extra.putOpt(decode(521, 529, 5366), adInfo.getErrorMsg());
            extra.put(decode(529, 550, 1947), adInfo.getOpenCount());
            // The total-bytes guard avoids dividing by zero, which would give a non-finite double
            // that JSONObject.put rejects. Example: 250 of 1000 bytes gives 0.25.
            if (info.getTotalBytes() > 0) {
                extra.put(decode(550, 566, 4822),
                        info.getCurBytes() / (double) info.getTotalBytes());
            }
            extra.put(decode(566, 581, 4174), info.getRealStatus());
            long now = System.currentTimeMillis();
            // A start time of 0 means unset and is left out. Otherwise, a start at 10,000 ms with
            // now at 70,000 ms reports 60,000. The last-update value below works the same way.
            if (adInfo.getStartTime() > 0) {
                extra.put(decode(581, 605, 3663),
                        (now - adInfo.getStartTime()));
            }
            if (adInfo.getLastUpdateTime() > 0) {
                extra.put(decode(605, 630, 9093),
                        now - adInfo.getLastUpdateTime());
            }
            // Each of these flags uses 1 for true and 2 for false.
            extra.put(decode(630, 648, 6351),
                    adInfo.isDirect() ? 1 : 2);
            extra.put(decode(648, 669, 5399),
                    NetworkStatus.isWifi() ? 1 : 2);
            extra.put(decode(669, 701, 5559),
                    adInfo.isClicked() ? 1 : 2);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // The BaseException argument plays no part in the payload. Status and message come from
        // the ad info.
        sendEventFull(adInfo.getTag(), decode(701, 716, 4775), extra, adInfo);
    }

    /**
     * Reports a failed download. The error is recorded on the ad info, the open count is
     * incremented, and the updated info is saved after the event is sent. A missing ad info is
     * reported as an error, and an already-sent flag skips everything.
     */
    public void sendFailEvent(DownloadInfo info, BaseException e) {
        if (info == null) {
            return;
        }
        AdDownloadInfo adInfo = DownloadModelStore.getInstance().findAdDownloadInfo(info);
        if (adInfo == null) {
            ErrorReporter.getInstance().reportError(decode(801, 841, 1071));
            return;
        }
        if (adInfo.eventSent.get()) {
            return;
        }
        JSONObject extra = new JSONObject();
        try {
            DeepLinkHelper.putStatusInfo(info, extra);
            EventPayloadBuilder.putInfo(extra, info);
            // With no exception, the ad info's previous status and message stay unchanged and no
            // error keys are added.
            if (e != null) {
                extra.putOpt(decode(841, 852, 6734),
                        e.getErrorCode());
                extra.putOpt(decode(852, 860, 2109),
                        e.getErrorMessage());
                adInfo.setStatus(e.getErrorCode());
                adInfo.setErrorMsg(e.getErrorMessage());
            }
            // Incrementing before reading means the reported count includes this failure. A count
            // of 2 before the call reports 3.
            adInfo.incrementOpenCount();
            extra.put(decode(860, 881, 4674), adInfo.getOpenCount());
            // Guarded like sendFinishEvent so an unknown total size adds no progress key.
            if (info.getTotalBytes() > 0) {
                extra.put(decode(881, 897, 1486),
                        info.getCurBytes() / (double) info.getTotalBytes());
            }
            extra.put(decode(897, 929, 498),
                    adInfo.isClicked() ? 1 : 2);
            DeepLinkHelper.putAdInfo(adInfo, extra);
            extra.put(decode(929, 947, 4726), adInfo.isDirect() ? 1 : 2);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        sendEventFull(adInfo.getTag(), decode(947, 962, 2667), extra, adInfo);
        // The save happens even if JSON building threw partway, so the error and count updates
        // persist.
        AdInfoManager.getInstance().saveInfo(adInfo);
    }

    /**
     * Sends a label with no extra data. The label becomes a param of a fixed event through
     * sendEventWithExtra.
     */
    public void sendLabelEvent(String tag, AdOptions options) {
        sendEventWithExtra(tag, null, options);
    }

    /**
     * Prefers the stored AdDownloadInfo for the id and falls back to its task info. A null or
     * invalid task info is then reported inside dispatchEvent.
     */
    public void sendLabelById(String tag, long id) {
        AdDownloadInfo info = DownloadModelStore.getInstance().getAdInfo(id);
        if (info != null) {
            sendLabelOnly(tag, info);
            return;
        }
        AdTaskInfo taskInfo = DownloadModelStore.getInstance().getTaskInfo(id);
        sendLabelOnly(tag, taskInfo);
    }

    /**
     * Same lookup order as sendLabelById, but an invalid task info is reported here and nothing is
     * sent.
     */
    public void sendEventById(String label, JSONObject extra, long id) {
        AdDownloadInfo info = DownloadModelStore.getInstance().getAdInfo(id);
        if (info != null) {
            sendEventWithExtra(label, extra, info);
            return;
        }
        AdTaskInfo taskInfo = DownloadModelStore.getInstance().getTaskInfo(id);
        if (taskInfo.isInvalid()) {
            ErrorReporter.getInstance().reportError(decode(716, 748, 6230));
        } else {
            sendEventWithExtra(label, extra, taskInfo);
        }
    }

    /**
     * The caller's eventTag is stored as a param, not used as the label. The event itself always
     * goes out with a fixed tag and label.
     */
    public void sendEventWithExtra(String eventTag, JSONObject extra, AdOptions options) {
        JSONObject data = new JSONObject();
        IntentUtils.putSafely(data,
                decode(748, 759, 2886), eventTag);
        String label = decode(759, 777, 2680);
        // The caller's extra is copied into the map that already holds the tag entry, and the
        // combined object becomes the params.
        JSONObject merged = IntentUtils.copyInto(extra, data);
        sendEventFull(decode(777, 787, 176),
                label, merged, options);
    }

    /**
     * Wraps a model, its config and controller in a new AdTaskInfo keyed by the model id, so
     * events can be sent for models not held in DownloadModelStore.
     */
    public void sendModelEvent(String event, DownloadModel model, DownloadEventConfig eventConfig,
                               DownloadController downloadController) {
        AdTaskInfo taskInfo = new AdTaskInfo(model.getId(), model, eventConfig, downloadController);
        sendLabelOnly(event, taskInfo);
    }

    /**
     * Label-only form: the tag resolves from the options or the default in dispatchEvent.
     */
    public void sendLabelOnly(String label, AdOptions options) {
        sendEventLabel(null, label, options);
    }

    public void sendLabelWithExtra(String eventTag, JSONObject extra, AdOptions options) {
        sendEventFull(null, eventTag, extra, options);
    }

    public void sendEventLabel(String tag, String label, AdOptions options) {
        sendEventFull(tag, label, null, options);
    }

    /**
     * Common funnel for the convenience senders, always with duration 0 and source 0, so
     * dispatchEvent uses the options' duration and source 2.
     */
    public void sendEventFull(String tag, String label, JSONObject extra, AdOptions options) {
        dispatchEvent(tag, label, extra, 0, 0, options);
    }

    /**
     * Builds and dispatches one event model. The explicit tag, duration and eventSource override
     * the options only when set: a non-empty tag, a duration above 0, a source above 0.
     */
    private void dispatchEvent(String tag, String label, JSONObject extra, long duration,
                               int eventSource, AdOptions options) {
        // Null options are reported as an error rather than thrown, so senders can pass lookup
        // results unchecked.
        if (options == null) {
            ErrorReporter.getInstance().reportError(decode(88, 105, 5678));
            return;
        }

        // Only AdTaskInfo has a validity check here. Other AdOptions types always proceed.
        if (options instanceof AdTaskInfo && ((AdTaskInfo) options).isInvalid()) {
            ErrorReporter.getInstance().reportError(decode(105, 130, 8337));
            return;
        }

        try {
            DownloadEventModel.Builder builder = new DownloadEventModel.Builder();
            // Tag precedence is the explicit tag, then the options' tag, then a built-in default.
            String tagResult = IntentUtils.firstNotEmpty(new String[]{tag,
                    options.getTag(), decode(130, 140, 1864)});
            // Params merge the common fields from buildEventParams with the caller's extra, which
            // may be null. Example: duration 5 is kept, duration 0 becomes options.getDuration(),
            // and eventSource 0 becomes 2.
            builder.setTag(tagResult)
                    .setLabel(label)
                    .setEventLabel(options.getEventLabel())
                    .setExtraLabel(options.getExtraLabel())
                    .setExtraFlag(options.getExtraFlag())
                    .setDuration(duration <= 0 ? options.getDuration() : duration)
                    .setExtraValue(options.getExtraValue())
                    .setEventMode(options.getEventMode())
                    .setParams(IntentUtils.mergeAll(new JSONObject[]{buildEventParams(options), extra}))
                    .setEventType(options.getEventType())
                    .setDownloadMode(options.getDownloadMode())
                    .setEventSource(eventSource <= 0 ? 2 : eventSource)
                    .setPriority(options.getPriority());
            // Any exception while building or dispatching is reported with a fixed context string
            // and not rethrown.
            dispatchModel(builder.build());
        } catch (Exception e) {
            ErrorReporter.getInstance().reportException(e, decode(140, 147, 8904));
        }
    }

    /**
     * Builds the params shared by every event from options and device data: the copied extra JSON
     * and params, title, version, SDK level, ROM checks, a constant 1 and the model type.
     */
    private JSONObject buildEventParams(AdOptions options) {
        JSONObject params = new JSONObject();
        try {
            // The options' extra JSON is copied first and the extra params after, into the same
            // object.
            IntentUtils.copyInto(options.getExtraJson(), params);
            IntentUtils.copyInto(options.getExtraParams(), params);
            params.putOpt(decode(0, 12, 626), options.getTitle());
            params.putOpt(decode(12, 24, 8979), options.getVersion());
            params.putOpt(decode(24, 35, 1122), Build.VERSION.SDK_INT);
            params.putOpt(decode(35, 43, 6922), RomDetector.isSerialMatched());
            params.putOpt(decode(43, 54, 9002), RomDetector.getRomPropValue());
            params.putOpt(decode(54, 66, 530), 1);
            params.putOpt(decode(66, 77, 1823), options.getModelType());
            // Model type 2 gets extra model fields from DeepLinkHelper.
            if (options.getModelType() == 2) {
                DeepLinkHelper.putModelExtras(params, options);
            }
            // RomDetector.isSerialMatched is called again here, apart from the value stored above,
            // to decide whether DeepLinkHelper adds its extra device fields.
            if (RomDetector.isSerialMatched()) {
                DeepLinkHelper.putHarmonyInfo(params);
            }
        } catch (Exception e) {
            // Errors go to the runtime's error reporter, and the params gathered so far are still
            // returned.
            AdDownloadRuntime.getErrorReporter().reportException(e, decode(77, 88, 2471));
        }
        return params;
    }

    /**
     * Does nothing when the runtime has no downloader. Otherwise it routes start events to
     * startDownload and all others to resumeDownload.
     */
    private void dispatchModel(DownloadEventModel eventModel) {
        if (AdDownloadRuntime.getDownloader() == null) {
            return;
        }
        if (eventModel.isStartEvent()) {
            AdDownloadRuntime.getDownloader().startDownload(eventModel);
        } else {
            AdDownloadRuntime.getDownloader().resumeDownload(eventModel);
        }

    }

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        // The result length is end minus start, so decode(179, 184, k) yields 5 chars. Bounds must
        // stay inside ENCODED.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            // The int XOR result is cast to char, which keeps only its low 16 bits.
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Holder class: the JVM creates INSTANCE when getInstance first touches this class, and class
     * initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static DownloadEventReporter INSTANCE = new DownloadEventReporter();
    }
}
