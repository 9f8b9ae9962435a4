package com.zenvivel.dtclock.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zenvivel.dtclock.MenuHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ClockFragmentWeatherTest {

    private HttpServer server;

    @After
    public void stopServer() {
        // Null when the test failed before the server was created.
        if (server != null) {
            server.stop(0);
        }
    }

    /** The weather request posts its form and hands the current weather of the answer to the fragment's handler. */
    @Test
    public void weatherRequestPostsFormAndPassesCurrentWeatherOn() throws Exception {
        final AtomicReference<String> form = new AtomicReference<>();
        final byte[] answer = "{\"data\":[{\"WeatherText\":\"Sunny\",\"Temperature\":{\"Metric\":{\"Value\":21.5}}}]}"
                .getBytes("UTF-8");
        // Port 0 takes any free port on loopback; backlog 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/weather", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            form.set(body.toString("UTF-8"));
            // The exact length is sent, so the body is not chunked.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();

        ClockFragment clock = MenuHost.tab(MenuHost.launchMain(), ClockFragment.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("cityId", "101010100");
        // form is read right after post() returns, so post() must complete the exchange before
        // returning.
        clock.post("http://127.0.0.1:" + server.getAddress().getPort() + "/weather", params);

        assertEquals("cityId=101010100", form.get());
        // The answer is passed on as message 111 to the fragment's handler.
        assertTrue(clock.handler.hasMessages(111));
    }
}
