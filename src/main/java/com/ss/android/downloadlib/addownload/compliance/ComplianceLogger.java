/*
 * Reports compliance-flow events through DownloadEventReporter. Methods given an id first resolve
 * it to an AdTaskInfo through DownloadModelStore. Status codes go out as a one-field JSONObject of
 * extra data. Every label and key comes from decodeString.
 */
package com.ss.android.downloadlib.addownload.compliance;

import com.ss.android.downloadlib.addownload.model.AdTaskInfo;
import com.ss.android.downloadlib.addownload.model.DownloadModelStore;
import com.ss.android.downloadlib.event.DownloadEventReporter;

import org.json.JSONObject;

class ComplianceLogger {

    public static void setReferAndSend(String tag, long id) {
        // The event is sent only when the stored task info is not invalid, and only after the
        // refer tag is written into its event config, so the event carries that tag.
        AdTaskInfo info = DownloadModelStore.getInstance().getTaskInfo(id);
        if (!info.isInvalid()) {
            info.eventConfig.setRefer(tag);
            DownloadEventReporter.getInstance().sendLabelOnly(decodeString(58, 77, 762), info);
        }
    }

    public static void sendEvent(String label, long id) {
        // Passes a null extra object, so only the label and task info reach the reporter.
        sendEventWithExtra(label, null, id);
    }

    public static void sendEventWithExtra(String label, JSONObject extraData, long id) {
        DownloadEventReporter.getInstance().sendLabelWithExtra(label, extraData, DownloadModelStore.getInstance().getTaskInfo(id));
    }

    public static void sendEventForInfo(String label, AdTaskInfo info) {
        DownloadEventReporter.getInstance().sendLabelOnly(label, info);
    }

    public static void sendStatusEventForInfo(int statusCode, AdTaskInfo info) {
        JSONObject extraData = new JSONObject();
        // If putOpt throws, the stack trace is printed and the event below is still sent, with an
        // empty extra object.
        try {
            extraData.putOpt(decodeString(29, 39, 6775), statusCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadEventReporter.getInstance().sendLabelWithExtra(decodeString(39, 58, 9598), extraData, info);
    }

    public static void sendStatusEventById(int statusCode, long id) {
        JSONObject extraData = new JSONObject();
        try {
            extraData.putOpt(decodeString(0, 10, 9377), statusCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadEventReporter.getInstance().sendLabelWithExtra(decodeString(10, 29, 416), extraData, DownloadModelStore.getInstance().getTaskInfo(id));
    }

    /**
     * Lookup table for decodeString; each call reads only indices i through i2 - 1.
     */
    private static short[] encodedChars = {};

    // XOR-decodes a slice of encodedChars
    private static String decodeString(int i, int i2, int i3) {
        // The result has i2 - i chars, for example (58, 77, 762) reads indices 58 to 76 and gives
        // 19 chars, each XORed with 762.
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }
}
