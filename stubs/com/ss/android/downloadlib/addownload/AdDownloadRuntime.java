// Stand-in for the ad SDK's runtime registry (the SDK can't be had). The SDK's host would plug in its
// settings, network client, UI and event logger here; with no host the stand-ins below are used: empty
// settings, a network client that answers with an error, plain Android dialogs and toasts, and events
// written to the log.
package com.ss.android.downloadlib.addownload;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.ss.android.download.api.config.DialogHandler;
import com.ss.android.download.api.config.DownloadCallback;
import com.ss.android.download.api.config.DownloadNetworkClient;
import com.ss.android.download.api.config.DownloadUIFactory;
import com.ss.android.download.api.config.PermissionCallback;
import com.ss.android.download.api.model.AlertDialogModel;
import com.ss.android.download.api.model.DownloadEventModel;
import com.ss.android.download.api.model.dialog.DialogBuilder;
import com.ss.android.downloadlib.monitor.ErrorReporter;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

public class AdDownloadRuntime {
    private static final String TAG = "AdDownloadRuntime";
    private static Context context;
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static final JSONObject settings = new JSONObject();
    private static final PermissionHandler permissionHandler = new PermissionHandler();

    public static class AppInfo {
        public String appId;
        public String appName;
    }

    /** A host switch, such as the launch or silent-install configuration. */
    public interface Switch {
        boolean isEnabled();
    }

    public interface Encryptor {
        byte[] encrypt(byte[] data, int length);
    }

    /** Receives the events the download code reports. */
    public interface EventLogger {
        void startDownload(DownloadEventModel event);

        void resumeDownload(DownloadEventModel event);
    }

    public static void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /** The settings the SDK's server would send; none can be had, so they are empty. */
    public static JSONObject getSettings() {
        return settings;
    }

    public static AppInfo getAppInfo() {
        AppInfo info = new AppInfo();
        if (context != null) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            info.appName = String.valueOf(context.getPackageManager().getApplicationLabel(applicationInfo));
        }
        return info;
    }

    public static String getDownloadPath() {
        if (context == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static ErrorReporter getErrorReporter() {
        return ErrorReporter.getInstance();
    }

    /** No ad server can be reached: every request is answered with an error. */
    public static DownloadNetworkClient getNetworkClient() {
        return NETWORK_CLIENT;
    }

    private static final DownloadNetworkClient NETWORK_CLIENT = new DownloadNetworkClient() {
        @Override
        public void execute(String method, String url, HashMap<String, Object> params, DownloadCallback callback) {
            callback.onError(new IOException("no ad network client"));
        }

        @Override
        public void postBody(String url, byte[] body, String contentType, int flags, DownloadCallback callback) {
            callback.onError(new IOException("no ad network client"));
        }
    };

    /** No encryption key can be had: the body is sent as it is. */
    public static Encryptor getEncryptor() {
        return (data, length) -> Arrays.copyOf(data, length);
    }

    public static EventLogger getDownloader() {
        return EVENT_LOGGER;
    }

    private static final EventLogger EVENT_LOGGER = new EventLogger() {
        @Override
        public void startDownload(DownloadEventModel event) {
            Log.d(TAG, "event " + event);
        }

        @Override
        public void resumeDownload(DownloadEventModel event) {
            Log.d(TAG, "event " + event);
        }
    };

    /** The host sets no launch configuration. */
    public static Switch getLaunchConfig() {
        return null;
    }

    /** The host sets no silent-install configuration. */
    public static Switch getSilentInstallConfig() {
        return null;
    }

    public static PermissionHandler getPermissionHandler() {
        return permissionHandler;
    }

    public static DialogHandler getDialogHandler() {
        return DIALOG_HANDLER;
    }

    private static final DialogHandler DIALOG_HANDLER = model -> {
        final AlertDialogModel.DialogListener listener = model.listener;
        AlertDialog.Builder builder = new AlertDialog.Builder(model.context)
                .setTitle(model.title)
                .setMessage(model.message)
                .setIcon(model.icon)
                .setCancelable(model.cancelable);
        if (listener != null) {
            builder.setPositiveButton(model.positiveText, (dialog, which) -> listener.onPositiveClick(dialog))
                    .setNegativeButton(model.negativeText, (dialog, which) -> listener.onNegativeClick(dialog))
                    .setOnCancelListener(listener::onCancel);
        }
        builder.show();
    };

    public static DownloadUIFactory getDownloadUiFactory() {
        return UI_FACTORY;
    }

    private static final DownloadUIFactory UI_FACTORY = new DownloadUIFactory() {
        @Override
        public Dialog showAlertDialog(DialogBuilder model) {
            Context ctx = model.context instanceof Activity ? model.context : currentActivity.get();
            if (ctx == null) {
                return null;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
                    .setTitle(model.title)
                    .setMessage(model.message);
            if (model.clickListener != null) {
                builder.setPositiveButton(model.positiveBtnText, (dialog, which) -> model.clickListener.onPositiveBtnClick(dialog))
                        .setNegativeButton(model.negativeBtnText, (dialog, which) -> model.clickListener.onNegativeBtnClick(dialog))
                        .setOnCancelListener(model.clickListener::onCancel);
            }
            return builder.show();
        }

        @Override
        public void showToast(int type, Context ctx, Object model, String message, Object icon, int duration) {
            if (ctx != null) {
                Toast.makeText(ctx, message, duration > 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        }
    };

    /** Asks for runtime permissions on an activity and hands the answer to the caller's callback. */
    public static class PermissionHandler {
        private final SparseArray<PermissionCallback> callbacks = new SparseArray<>();
        private int nextRequestCode = 1;

        public synchronized void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
            int requestCode = nextRequestCode++ & 0xffff;
            callbacks.put(requestCode, callback);
            activity.requestPermissions(permissions, requestCode);
        }

        public synchronized void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
            PermissionCallback callback = callbacks.get(requestCode);
            if (callback == null) {
                return;
            }
            callbacks.remove(requestCode);
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    callback.onDenied(i < permissions.length ? permissions[i] : null);
                    return;
                }
            }
            if (grantResults.length == 0) {
                callback.onDenied(null);
            } else {
                callback.onGranted();
            }
        }
    }
}
