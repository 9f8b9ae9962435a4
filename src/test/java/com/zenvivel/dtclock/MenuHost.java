package com.zenvivel.dtclock;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;
import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtcommon.utils.DevicesUtils_Oppo;
import com.zenvivel.dtcommon.utils.DevicesUtils_Vivo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/** Test host: MainActivity started as the launcher starts it, its tab pages, the device's make, a local web server. */
public final class MenuHost {

    private MenuHost() {
    }

    /** MainActivity as the launcher opens it, with Android's part in bindService played. */
    public static MainActivity launchMain() {
        Context context = RuntimeEnvironment.getApplication();
        StartApp.bindTimepieceService(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class)).setup().get();
        // Idling runs what onCreate posted, so the tab pages exist on return.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** MainActivity's tab page of this type. */
    public static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        // Only fragments already added to the manager are searched. If none matches, an
        // AssertionError names the type.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A web server on this machine that answers path with body; the caller stops it. */
    public static HttpServer serve(String path, byte[] body) throws IOException {
        // Port 0 picks a free port, and the loopback address keeps the server local to this
        // machine.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Contexts match by path prefix, so any request under the path gets the same body.
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Closing ends the exchange; the client's read completes only after the whole
            // fixed-length body is sent.
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * The device reports this make. The vivo and oppo checks keep their first answer for the
     * process's life (a real device never changes make), so that answer is cleared here.
     */
    public static void asVendor(String make) throws Exception {
        ShadowBuild.setManufacturer(make);
        ShadowBuild.setBrand(make);
        clear(DevicesUtils_Vivo.class, "isVivoDevice");
        clear(DevicesUtils_Oppo.class, "isOppoDevice");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A null target only works on a static field, and setting null only works on a reference
        // type. A primitive field would throw here.
        field.set(null, null);
    }
}
