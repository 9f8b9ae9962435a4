package com.zenvivel.dtclock;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.zenvivel.dtclock.activity.MainActivity;
import com.zenvivel.dtclock.service.TimepieceService2;
import com.zenvivel.dtcommon.utils.DevicesUtils_Oppo;
import com.zenvivel.dtcommon.utils.DevicesUtils_Vivo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;

/** Test host for the side-menu jobs: MainActivity started as the launcher starts it, and the device's make. */
public final class MenuHost {

    private MenuHost() {
    }

    /** MainActivity as the launcher opens it, with Android's part in bindService played. */
    public static MainActivity launchMain() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, TimepieceService2.class);
        IBinder binder = Robolectric.buildService(TimepieceService2.class, intent).create().get().onBind(intent);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, TimepieceService2.class), binder);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The device reports this make. The vivo and oppo checks keep their first answer for the
     * process's life (a real device never changes make), so that answer is cleared here.
     */
    public static void asVendor(String make) throws Exception {
        ShadowBuild.setManufacturer(make);
        ShadowBuild.setBrand(make);
        clear(DevicesUtils_Vivo.class, "isVivoDevice");
        clear(DevicesUtils_Oppo.class, "isVivoDevice");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
