/*
 * Dialog that sums up an app before it is downloaded: name, version, developer and icon, with
 * links to its detail and privacy pages and buttons to give up or continue. The constructor looks
 * up the AdDownloadInfo in AdDownloadCache by recordKey. onCreate dismisses at once when nothing
 * is cached; otherwise it sets up a borderless, transparent window, fills the views and sends a
 * show event. Each handler reports a compliance event keyed by the record's downloadId. The detail
 * and privacy links store the host activity in ComplianceManager, then open their page with the
 * same recordKey. Every dismiss() call, including the one a cancel triggers, also passes the host
 * activity to AppInstallUtils.handleBack.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.R;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.addownload.model.AdDownloadInfo;
import com.ss.android.downloadlib.guide.install.ClipImageView;
import com.ss.android.downloadlib.deeplink.IntentUtils;
import com.ss.android.socialbase.appdownloader.AppInstallUtils;

/**
 * AppInfo弹窗
 */
public class AppInfoDialog extends Dialog {
    /**
     * Masked chars sliced by decode at [0,2), [2,6), [6,10), [10,19), [19,26) and [26,44), each
     * slice with its own key.
     */
    private static short[] encoded = {9073, 9073, 29145, 25789, 20582, -885, 31599, 30654, -23446, -9355, 17166, 26802,
            21115, 32245, 30457, 19122, 17942, 18462, 21431, 6998, 6960, 6967, 6960, 6967, 6960, 6967, 31980, 31984,
            31967, 31969, 31984, 31984, 31967, 31972, 31977, 31969, 31980, 31983, 31975, 31967, 31987, 31976, 31983,
            31991};

    private Activity activity;
    /**
     * Cache key. It is passed unchanged to the detail and privacy pages and to the bitmap callback
     * registration.
     */
    private final long recordKey;

    private TextView appNameView;

    private TextView versionView;

    private TextView developerView;

    private TextView detailView;

    private TextView privacyView;

    private TextView giveUpView;

    private ClipImageView iconView;

    private LinearLayout downloadButton;
    /**
     * Fetched once, in the constructor. If it is null, onCreate dismisses the dialog before
     * inflating anything.
     */
    private final AdDownloadInfo downloadInfo;
    /**
     * Copied from downloadInfo in onCreate, before any listener is attached, so every handler sees
     * it set.
     */
    private long downloadId;

    public AppInfoDialog(Activity activity, long recordKey) {
        super(activity);
        this.activity = activity;
        this.recordKey = recordKey;
        // The lookup happens at construction, so the record must already be in AdDownloadCache
        // when the dialog is built.
        this.downloadInfo = AdDownloadCache.getInstance().get(recordKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (downloadInfo == null) {
            // The overridden dismiss also calls handleBack on the host activity, so the
            // missing-record case closes that activity too.
            dismiss();
            return;
        }
        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ttdownloader_dialog_appinfo);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own shape visible; a null
            // window is skipped.
            window.setBackgroundDrawableResource(R.drawable.ttdownloader_bg_transparent);
        }
        // Back presses and taps outside the dialog cancel it, and a cancel runs the listener set
        // below.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        downloadId = downloadInfo.downloadId;
        initViews();
        // The show event is sent only after the views are filled, using the slice [26,44).
        ComplianceLogger.sendEvent(decode(26, 44, 31872), downloadId);
        setOnCancelListener(new OnCancelListener() {
            private static short[] encoded = {1397, 1385, 1350, 1400, 1385, 1385, 1350, 1405, 1392, 1400, 1397, 1398,
                    1406, 1350, 1402, 1400, 1399, 1402, 1404, 1397};

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                ComplianceLogger.setReferAndSend(decode(0, 20, 1305), downloadId);
            }

            // Rebuilds a string from the masked chars in encoded[start, end).
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }
        });
    }

    private void initViews() {
        appNameView = findViewById(R.id.tv_app_name);
        versionView = findViewById(R.id.tv_app_version);
        developerView = findViewById(R.id.tv_app_developer);
        detailView = findViewById(R.id.tv_app_detail);
        privacyView = findViewById(R.id.tv_app_privacy);
        giveUpView = findViewById(R.id.tv_give_up);
        iconView = findViewById(R.id.iv_app_icon);
        downloadButton = findViewById(R.id.ll_download);

        // Shared fallback text for the name and version fields.
        String joinPart = decode(0, 2, 9052);
        // Each text pairs a record field with a fallback, and IntentUtils.firstNotEmpty picks
        // between them.
        appNameView.setText(IntentUtils.firstNotEmpty(new String[]{downloadInfo.appName, joinPart}));
        // The version and developer texts each get a decoded prefix; the developer field has its
        // own fallback, slice [10,19).
        versionView.setText(new StringBuilder(decode(2, 6, 913)).append(IntentUtils.firstNotEmpty(new String[]{downloadInfo.versionName, joinPart})).toString());
        developerView.setText(new StringBuilder(decode(6, 10, 9327)).append(IntentUtils.firstNotEmpty(new String[]{downloadInfo.developerName, decode(10, 19, 7578)})).toString());
        // 8dp corner radius, converted to pixels for the current display.
        iconView.setRoundRadius(IntentUtils.dpToPx(AdDownloadRuntime.getContext(), 8));
        iconView.setBackgroundColor(Color.parseColor(decode(19, 26, 7029)));
        // The icon arrives through a callback registered under recordKey. A null bitmap sends
        // status event 8 instead of setting an image.
        BitmapCache.getInstance().registerCallback(recordKey, new BitmapCache.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap icon) {
                if (icon == null) {
                    ComplianceLogger.sendStatusEventById(8, downloadId);
                } else {
                    iconView.setImageBitmap(icon);
                }
            }
        });
        detailView.setOnClickListener(new View.OnClickListener() {
            private static short[] encoded = {-16524, -16536, -16569, -16519, -16536, -16536, -16569, -16516, -16527,
                    -16519, -16524, -16521, -16513, -16569, -16517, -16524, -16527, -16517, -16525, -16569, -16516,
                    -16515, -16532, -16519, -16527, -16524};

            @Override
            public void onClick(View view) {
                // The host activity is stored first, so that the detail page's download button can
                // close it later through takeActivity.
                ComplianceManager.getInstance().setActivity(activity);
                // recordKey is passed rather than downloadId, because the detail page looks the
                // record up in AdDownloadCache.
                AppDetailInfoActivity.launch(activity, recordKey);
                ComplianceLogger.setReferAndSend(decode(0, 26, -16616), downloadId);
            }

            // Rebuilds a string from the masked chars in encoded[start, end).
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }
        });
        privacyView.setOnClickListener(new View.OnClickListener() {
            private static short[] encoded = {-27268, -27296, -27313, -27279, -27296, -27296, -27313, -27276, -27271,
                    -27279, -27268, -27265, -27273, -27313, -27277, -27268, -27271, -27277, -27269, -27313, -27296,
                    -27294, -27271, -27290, -27279, -27277, -27287};

            @Override
            public void onClick(View view) {
                // Same hand-off as the detail link: store the host activity, then open the privacy
                // page with recordKey.
                ComplianceManager.getInstance().setActivity(activity);
                AppPrivacyPolicyActivity.launch(activity, recordKey);
                ComplianceLogger.setReferAndSend(decode(0, 27, -27376), downloadId);
            }

            // Rebuilds a string from the masked chars in encoded[start, end).
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }
        });
        giveUpView.setOnClickListener(new View.OnClickListener() {
            private static short[] encoded = {-26687, -26659, -26638, -26676, -26659, -26659, -26638, -26679, -26684,
                    -26676, -26687, -26686, -26678, -26638, -26674, -26687, -26684, -26674, -26682, -26638, -26678,
                    -26684, -26661, -26680, -26664, -26659};

            @Override
            public void onClick(View view) {
                // dismiss also runs handleBack on the host activity; the give-up event is sent
                // after that.
                dismiss();
                ComplianceLogger.setReferAndSend(decode(0, 26, -26707), downloadId);
            }

            // Rebuilds a string from the masked chars in encoded[start, end).
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            private static short[] encoded = {-27692, -27704, -27673, -27687, -27704, -27704, -27673, -27684, -27695,
                    -27687, -27692, -27689, -27681, -27673, -27685, -27692, -27695, -27685, -27693, -27673, -27684,
                    -27689, -27697, -27690, -27692, -27689, -27687, -27684};

            @Override
            public void onClick(View view) {
                // Sends the event first, then resumes the download, then dismisses, which also
                // closes the host activity.
                ComplianceLogger.setReferAndSend(decode(0, 28, -27720), downloadId);
                ComplianceManager.getInstance().resumeDownload(downloadId);
                dismiss();
            }

            // Rebuilds a string from the masked chars in encoded[start, end).
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }
        });
    }

    @Override
    public void dismiss() {
        // Runs for every dismissal, including the early one in onCreate, so the host activity is
        // always passed to handleBack after the window closes.
        super.dismiss();
        AppInstallUtils.handleBack(this.activity);
    }

    // Rebuilds a string from the masked chars in encoded[start, end).
    private static String decode(int start, int end, int key) {
        // Each masked short is XORed with key and narrowed to a char; the output length is end -
        // start.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
