/*
 * Shows an app's privacy policy in a WebView. launch passes a cache key in an intent extra.
 * onCreate's loadData looks up the AdDownloadInfo, keeps its downloadId and policy URL, and falls
 * back to a URL from the AdDownloadRuntime settings when the record has none. initViews configures
 * the WebView and routes navigation through a client that lets only two schemes load in place. It
 * then removes three named JavaScript interfaces and loads the URL. The back button and system
 * back each send a compliance event with downloadId.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.R;
import com.ss.android.downloadlib.addownload.AdDownloadRuntime;
import com.ss.android.downloadlib.addownload.model.AdDownloadInfo;
import com.ss.android.downloadlib.deeplink.DeeplinkLogger;
import com.ss.android.socialbase.appdownloader.AppInstallUtils;

public class AppPrivacyPolicyActivity extends Activity {
    /**
     * Masked chars, sliced by decode: extra keys [0,11) and [66,77), three interface names
     * [11,31), [31,44) and [44,66), a settings key [77,98), its default value [98,176) and the
     * back event [176,202).
     */
    private static short[] encoded = {2286, 2303, 2303, 2256, 2278, 2273, 2281, 2272, 2256, 2278, 2283, 7, 17, 21, 6, 23,
            28, 54, 27, 12, 62, 21, 2, 21, 54, 6, 29, 16, 19, 17, 43, 6973, 6975, 6975, 6969, 6959, 6959, 6965, 6974,
            6965, 6960, 6965, 6952, 6949, 1709, 1711, 1711, 1705, 1727, 1727, 1701, 1710, 1701, 1696, 1701, 1720, 1717,
            1688, 1726, 1709, 1722, 1705, 1726, 1727, 1709, 1696, 8731, 8714, 8714, 8741, 8723, 8724, 8732, 8725, 8741,
            8723, 8734, 400, 405, 430, 385, 387, 408, 391, 400, 402, 392, 430, 403, 400, 402, 410, 388, 385, 430, 388,
            387, 413, 6303, 6275, 6275, 6279, 6276, 6349, 6360, 6360, 6276, 6289, 6337, 6362, 6275, 6275, 6292, 6291,
            6297, 6362, 6275, 6296, 6276, 6361, 6279, 6276, 6275, 6294, 6275, 6279, 6361, 6292, 6296, 6298, 6360, 6296,
            6293, 6301, 6360, 6294, 6291, 6362, 6275, 6290, 6275, 6277, 6302, 6276, 6362, 6276, 6302, 6275, 6290, 6360,
            6279, 6290, 6277, 6276, 6296, 6297, 6294, 6299, 6362, 6279, 6277, 6302, 6273, 6294, 6292, 6286, 6362, 6279,
            6294, 6288, 6290, 6361, 6303, 6275, 6298, 6299, -11053, -11057, -11040, -11042, -11057, -11057, -11040,
            -11057, -11059, -11050, -11063, -11042, -11044, -11066, -11040, -11044, -11053, -11050, -11044, -11052,
            -11040, -11044, -11053, -11056, -11060, -11046};

    /**
     * Taken from the record, or from settings when the record's URL is empty; initViews loads it.
     */
    private String policyUrl;

    private WebView webView;

    private ImageView backButton;

    private long downloadId;
    private long intentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdownloader_activity_app_privacy_policy);
        // initViews needs policyUrl and downloadId, so it runs only after a successful lookup; a
        // miss hands the page to handleBack.
        if (loadData()) {
            initViews();
        } else {
            AppInstallUtils.handleBack(this);
        }
    }

    public static void launch(Activity context, long id) {
        final Intent intent = new Intent(context, AppPrivacyPolicyActivity.class);
        intent.putExtra(decode(0, 11, 2191), id);
        context.startActivity(intent);
    }

    private boolean loadData() {
        // A missing extra yields 0, and a key with no cache entry makes loadData return false.
        intentId = getIntent().getLongExtra(decode(66, 77, 8826), 0);
        AdDownloadInfo info = AdDownloadCache.getInstance().get(intentId);
        if (info == null) return false;
        downloadId = info.downloadId;
        this.policyUrl = info.privacyPolicyUrl;
        // A null or empty URL from the record is replaced by the settings value. optString's
        // second argument, the decoded default, is used when the setting is absent.
        if (TextUtils.isEmpty(policyUrl)) {
            policyUrl = AdDownloadRuntime.getSettings().optString(decode(77, 98, 497), decode(98, 176, 6391));
        }
        return true;
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_privacy_back);
        webView = findViewById(R.id.privacy_webview);
        backButton.setOnClickListener(new View.OnClickListener() {
            private static short[] encoded = {-30096, -30100, -30141, -30083, -30100, -30100, -30141, -30100, -30098,
                    -30091, -30102, -30083, -30081, -30107, -30141, -30081, -30096, -30091, -30081, -30089, -30141,
                    -30081, -30096, -30093, -30097, -30087};

            @Override
            public void onClick(View view) {
                ComplianceLogger.setReferAndSend(decode(0, 26, -30180), downloadId);
                finish();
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
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultFontSize(16);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // JavaScript and DOM storage are enabled for the loaded page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //开启混合模式加载
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // The page is laid out at its own viewport width, then zoomed out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Pinch zoom works, but the on-screen zoom buttons are hidden.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(false);
        webView.setWebViewClient(new WebViewClient() {
            private static short[] encoded = {9052, 9024, 9024, 9028, 8037, 8057, 8057, 8061, 8062, -21629, -21591,
                    -21597, -21596, -21579, -21571, -21520, -21573, -21575, -21572, -21572, -21579, -21580, -21520,
                    -21596, -21576, -21579, -21520, -21625, -21579, -21582, -21626, -21575, -21579, -21593, -21520,
                    -21598, -21579, -21570, -21580, -21579, -21598, -21575, -21570, -21577, -21520, -21600, -21598,
                    -21569, -21581, -21579, -21597, -21597, -21520, -21596, -21569, -21520, -21598, -21579, -21581,
                    -21572, -21583, -21575, -21571, -21520, -21571, -21579, -21571, -21569, -21598, -21591, -21506,
                    -21520, -21630, -21579, -21581, -21598, -21579, -21583, -21596, -21575, -21570, -21577, -21506,
                    -21506, -21506, -21587, -21615, -21604, -21543, -21586, -21604, -21605, -21585, -21616, -21604,
                    -21618, -21543, -21621, -21604, -21609, -21603, -21604, -21621, -21616, -21609, -21602, -21543,
                    -21623, -21621, -21610, -21606, -21604, -21622, -21622, -21543, -21606, -21621, -21608, -21622,
                    -21615, -21604, -21603, -21544};

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                return shouldIntercept(uri);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                return shouldIntercept(uri);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // RenderProcessGoneDetail is read only from API 26 (O) on; below that, the default
                // handling applies.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    return super.onRenderProcessGone(view, detail);
                }
                // didCrash false means the renderer was stopped rather than crashed. Each branch
                // logs its own message, detaches and destroys the WebView, and returns true so the
                // app process keeps running.
                if (!detail.didCrash()) {
                    DeeplinkLogger.log(decode(9, 85, -21552));
                    if (view != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                        view.destroy();
                    }
                    return true;
                }
                DeeplinkLogger.log(decode(85, 123, -21511));
                if (view != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                    view.destroy();
                }
                return true;
            }

            private boolean shouldIntercept(Uri uri) {
                // A URL without a scheme gives null, which matches neither decoded scheme, so it
                // is intercepted.
                String scheme = uri.getScheme();
                if (decode(0, 4, 9012).equals(scheme)
                        || decode(4, 9, 7949).equals(scheme)) {
                    // false lets the WebView load the URL itself; any other scheme is intercepted
                    // by returning true.
                    return false;
                }
                return true;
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
        // Runs after the client is set and before loadUrl, so the interfaces are gone before any
        // page loads.
        removeJavascriptInterfaces(webView);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(policyUrl);
    }

    private void removeJavascriptInterfaces(WebView webView) {
        // Any Throwable from removal is swallowed, so initViews still reaches loadUrl.
        try {
            webView.removeJavascriptInterface(decode(11, 31, 116));
            webView.removeJavascriptInterface(decode(31, 44, 7004));
            webView.removeJavascriptInterface(decode(44, 66, 1740));
        } catch (Throwable ignored) {
            // ignore
        }
    }

    @Override
    public void onBackPressed() {
        // The back event from slice [176,202) is sent before the default handling finishes the
        // activity.
        ComplianceLogger.setReferAndSend(decode(176, 202, -11073), downloadId);
        super.onBackPressed();
    }

    // Rebuilds a string from the masked chars in encoded[start, end).
    private static String decode(int start, int end, int key) {
        // XORs each entry of encoded[start, end) with key and casts it to char; a range outside
        // the array throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
