package com.zenvivel.dtclock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenvivel.clock.R;
import com.zenvivel.dtclock.MenuHost;
import com.zenvivel.dtclock.jsInterface.KuYinExt;
import com.zenvivel.dtclock.view.OptionBottomDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            // A delay of 0 closes the server without waiting for open exchanges.
            server.stop(0);
        }
    }

    /** The ring page is loaded with KuYinExt as its JS interface; the page's setRing call opens the ring options. */
    @Test
    public void loadsRingPageWhoseSetRingCallOpensRingOptions() throws Exception {
        // This URL is never fetched here; it only has to reach the popup as its acurl.
        final String audioUrl = "http://127.0.0.1/noon.mp3";
        final byte[] page = ("<html><body><script>KuYinExt.setRing('7','" + audioUrl + "','Noon');</script></body></html>")
                .getBytes("UTF-8");
        // A local server gives the WebView a real URL on the port the server took.
        server = MenuHost.serve("/ring.html", page);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ring.html";

        MainActivity main = MenuHost.launchMain();
        WebActivity.launch(main, url, "Noon");
        // The activity is built from the intent launch made, so it gets the extras launch puts in.
        Intent started = shadowOf(main).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();

        // The title passed to launch is the one shown in back_txt.
        assertEquals("Noon", ((TextView) web.findViewById(R.id.back_txt)).getText().toString());
        WebView webView = web.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // The page's script runs on the WebView's JS thread and calls the interface there.
        final KuYinExt bridge = (KuYinExt) shadowOf(webView).getJavascriptInterface("KuYinExt");
        // The call stays off the main thread, as from the page's script. join then idle lets any
        // work it posts to the main looper run before the checks.
        Thread js = new Thread(() -> bridge.setRing("7", audioUrl, "Noon"));
        js.start();
        js.join();
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof OptionBottomDialog);
        assertTrue(popup.isShowing());
        assertEquals("Noon", ((OptionBottomDialog) popup).getTitle());
        assertEquals(audioUrl, ((OptionBottomDialog) popup).getAcurl());
    }
}
