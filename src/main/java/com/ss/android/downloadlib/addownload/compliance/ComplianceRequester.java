/*
 * Uploads an ad task's info to a remote endpoint and reports the outcome to a ComplianceCallback.
 * uploadAdInfo builds a JSON payload and posts it on a background executor. Network errors go to
 * retryUpload, which reposts the same bytes until a counter reaches its limit. Responses go to
 * handleResponse, which parses a ComplianceInfo and calls onSuccess with its URL or onFailed.
 * Failures are reported as numeric codes through sendErrorCode, and the singleton's retry counter
 * is shared by all uploads.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.text.TextUtils;

import com.ss.android.download.api.config.DownloadCallback;
import com.ss.android.downloadlib.ExecutorHolder;
import com.ss.android.downloadlib.MainHandlerHolder;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.addownload.model.AdTaskInfo;
import com.ss.android.downloadlib.event.DownloadEventReporter;
import com.ss.android.downloadlib.monitor.ErrorReporter;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class ComplianceRequester {
    /**
     * Counts failed posts since the last non-empty response or the last give-up. It sets both the
     * retry limit and which address prefix buildRequestUrl picks.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);

    private static class InstanceHolder {
        private static ComplianceRequester INSTANCE = new ComplianceRequester();
    }

    public static ComplianceRequester getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ComplianceRequester() {
    }

    // The first part of the address depends on how many attempts have failed so far
    private String buildRequestUrl() {
        // Counts 0 to 2 pick the first prefix and 3 or more pick the second, followed by the same
        // suffix in both cases.
        return (retryCount.get() < 3 ? decodeString(203, 230, 1435) : decodeString(230, 259, 6284)) + decodeString(259, 286, 3206);
    }

    public void uploadAdInfo(final AdTaskInfo task, final ComplianceCallback callback) {
        // With no network client, code 401 is sent and the method returns without calling the
        // callback.
        if (AdDownloadRuntime.getNetworkClient() == null) {
            ErrorReporter.getInstance().reportError(decodeString(448, 481, 5624));
            sendErrorCode(401, task);
            return;
        }
        ExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the calling thread; the first payload is built in response-type mode
                // with responseType 4.
                postInfo(task, buildRequestUrl(), buildPayload(task, true, 4), callback);
            }
        });
    }

    private void retryUpload(AdTaskInfo task, byte[] data, ComplianceCallback callback) {
        // Check and increment are two separate steps. Traced from 0: the first post is made at
        // count 0, and retries at counts 1 to 6, so there are 7 posts in all. Counts 0 to 2 use
        // the first address and counts 3 to 6 the second.
        if (retryCount.get() < 6) {
            retryCount.incrementAndGet();
            postInfo(task, buildRequestUrl(), data, callback);
        } else {
            // Giving up shows a toast, resets the counter for the next upload, sends code 402 and
            // calls onFailed.
            showToastOnMain(decodeString(62, 74, 6105));
            retryCount.set(0);
            sendErrorCode(402, task);
            callback.onFailed();
        }
    }

    private void postInfo(final AdTaskInfo task, final String url, final byte[] data, final ComplianceCallback callback) {
        AdDownloadRuntime.getNetworkClient().postBody(url, data, decodeString(286, 317, 6557), 0, new DownloadCallback() {
            @Override
            public void onResponse(String response) {
                handleResponse(task, response, callback);
            }

            @Override
            public void onError(Throwable error) {
                // The same byte array is reposted, so the payload is not rebuilt on retry.
                retryUpload(task, data, callback);
            }
        });
    }

    private void showToastOnMain(final String title) {
        // The toast is posted to the main handler because this can run on a network or executor
        // thread.
        MainHandlerHolder.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                AdDownloadRuntime.getDownloadUiFactory().showToast(6, AdDownloadRuntime.getContext(), null, title, null, 0);
            }
        });
    }

    /**
     * Always writes the ad id, the log extra and the constant 50. Response-type mode adds the host
     * package name and app id, plus responseType only when it is above 0. The other mode adds the
     * extra value as a string and the deep link web URL.
     */
    private byte[] buildPayload(AdTaskInfo task, boolean isResponseType, int responseType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(decodeString(74, 86, 9813), task.getAdId());
            jsonObject.put(decodeString(86, 98, 2898), task.getLogExtra());
            jsonObject.put(decodeString(98, 108, 1241), 50);
            if (isResponseType) {
                jsonObject.put(decodeString(108, 127, 438), AdDownloadRuntime.getContext().getPackageName());
                jsonObject.put(decodeString(127, 141, 7207), AdDownloadRuntime.getAppInfo().appId);
                if (responseType > 0) {
                    jsonObject.put(decodeString(141, 146, 8619), responseType);
                }
            } else {
                jsonObject.put(decodeString(146, 148, 2865), String.valueOf(task.getExtraValue()));
                if (task.getDownloadModel().getDeepLink() != null) {
                    if (TextUtils.isEmpty(task.getDownloadModel().getDeepLink().getWebUrl())) {
                        ErrorReporter.getInstance().reportError(decodeString(148, 163, 5634));
                    }
                    // An empty URL is reported but still added; a null one makes put drop the key.
                    jsonObject.put(decodeString(163, 170, 350), task.getDownloadModel().getDeepLink().getWebUrl());
                } else {
                    ErrorReporter.getInstance().reportError(decodeString(170, 186, 8298));
                }
            }
        } catch (Exception e) {
            // Any exception leaves a partly filled object, which is still serialized and sent.
            ErrorReporter.getInstance().reportError(decodeString(186, 203, 8900));
        }
        // Encoded with the platform default charset.
        return jsonObject.toString().getBytes();
    }

    private void handleResponse(AdTaskInfo task, String rawResponse, ComplianceCallback callback) {
        try {
            // An empty response fails with code 404 before the counter reset below, so the count
            // is kept.
            if (TextUtils.isEmpty(rawResponse)) {
                ErrorReporter.getInstance().reportError(decodeString(0, 24, 5399));
                sendErrorCode(404, task);
                callback.onFailed();
                return;
            }
            // Any non-empty response resets the counter, so the next upload starts again at the
            // first address.
            retryCount.set(0);
            ComplianceInfo info = ComplianceInfo.fromJson(rawResponse);
            // Status other than 0 gives code 403, an empty URL gives code 405, and only a zero
            // status with a URL reaches onSuccess.
            if (info.getStatus() != 0) {
                sendErrorCode(403, task);
                callback.onFailed();
            } else if (TextUtils.isEmpty(info.getUrl())) {
                sendErrorCode(405, task);
                callback.onFailed();
            } else {
                callback.onSuccess(info.getUrl());
            }
        } catch (Exception e) {
            // If parsing throws, the exception is only reported; the callback gets neither
            // onSuccess nor onFailed.
            ErrorReporter.getInstance().reportException(e, decodeString(24, 62, 8337));
        }
    }

    public void sendErrorCode(int errorCode, AdTaskInfo task) {
        JSONObject data = new JSONObject();
        try {
            data.putOpt(decodeString(317, 347, 3393), errorCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If putOpt throws, the trace is printed and the event is still sent, with an empty
        // object.
        DownloadEventReporter.getInstance().sendEventWithExtra(decodeString(347, 379, 6414), data, task);
    }

    public void sendErrorCodeWithExtra(int errorCode, AdTaskInfo task, JSONObject data) {
        try {
            // Writes the code into the caller's own JSONObject, so that object is changed by this
            // call.
            data.putOpt(decodeString(379, 414, 4904), errorCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadEventReporter.getInstance().sendEventWithExtra(decodeString(414, 448, 6790), data, task);
    }

    /**
     * Lookup table for decodeString; a call with range (i, i2) reads i2 - i entries.
     */
    private static short[] encodedChars = {};

    // XOR-decodes a slice of encodedChars
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }
}
