package com.zenvivel.dtclock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenvivel.clock.R;
import com.zenvivel.dtclock.jsInterface.KuYinExt;

/**
 * Shows a ring page in a WebView; the page sets a ring through the KuYinExt JS interface, which
 * opens the ring option dialog on this activity.
 */
public class WebActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String JS_INTERFACE_NAME = "KuYinExt";

    private WebView mWebView;

    public static void launch(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        TextView backTxt = findViewById(R.id.back_txt);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // With no title extra, the layout's own back text stays.
        if (title != null) {
            backTxt.setText(title);
        }
        backTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWebView = findViewById(R.id.webView);
        WebSettings settings = mWebView.getSettings();
        // JavaScript is needed for the page to call KuYinExt; DOM storage serves pages that use
        // localStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than an outside
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        KuYinExt kuYinExt = new KuYinExt();
        // Given this activity, so the ring dialog opens here.
        kuYinExt.setContext(this);
        // Added before loadUrl, since a page sees the interface only from the next load on.
        mWebView.addJavascriptInterface(kuYinExt, JS_INTERFACE_NAME);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no url extra, the page stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; only from the first page does it close the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Destroyed here so the WebView does not outlive the activity.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected Activity getInstance() {
        return this;
    }

    @Override
    protected String getName() {
        return WebActivity.class.getSimpleName();
    }
}
