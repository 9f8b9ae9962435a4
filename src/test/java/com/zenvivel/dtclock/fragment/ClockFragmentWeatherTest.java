package com.zenvivel.dtclock.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.service.TimepieceService2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/weather", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            form.set(body.toString("UTF-8"));
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();

        ClockFragment clock = null;
        for (Fragment f : startMain().getSupportFragmentManager().getFragments()) {
            if (f instanceof ClockFragment) {
                clock = (ClockFragment) f;
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("cityId", "101010100");
        clock.post("http://127.0.0.1:" + server.getAddress().getPort() + "/weather", params);

        assertEquals("cityId=101010100", form.get());
        assertTrue(clock.handler.hasMessages(111));
    }

    private static MainActivity startMain() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, TimepieceService2.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, TimepieceService2.class),
                Robolectric.buildService(TimepieceService2.class, intent).create().get().onBind(intent));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
