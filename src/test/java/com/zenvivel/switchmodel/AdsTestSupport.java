package com.zenvivel.switchmodel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.qq.e.ads.splash.SplashAD;
import com.zenvivel.dtclock.activity.SplashActivity;
import com.zenvivel.dtclock.utils.GlobalConfig;
import com.zenvivel.switchmodel.bean.SMData;
import com.zenvivel.switchmodel.bean.SMResponseData;
import com.zenvivel.switchmodel.util.SMDataStoreUtils;
import com.zenvivel.toutiaolibrary.TT_FullVideo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

/** Shared set-up of the ad and switch tests (not a test itself). */
public final class AdsTestSupport {

    private AdsTestSupport() {
    }

    /**
     * A new process as far as the switch goes: no SMHolder built yet, nothing saved in its store,
     * the ad stand-ins back to "no ad". The config fetch fails: surefire sends HTTP to a closed
     * loopback port (pom.xml). Robolectric keeps statics across tests, hence the reset.
     */
    public static void freshStart(Context context) throws Exception {
        // The field is found by name at run time, so renaming sManager in SMHolder fails here with
        // NoSuchFieldException, not at compile time.
        Field holder = SMHolder.class.getDeclaredField("sManager");
        holder.setAccessible(true);
        // The receiver is null because the field is static. The next getInstance then builds a new
        // holder.
        holder.set(null, null);
        // Cleared here so that no value saved by an earlier test answers for this one.
        SMDataStoreUtils.INSTANCE.clearSync(context);
        SplashAD.setTestFill(false);
        TT_FullVideo.setTestFill(false);
    }

    /** One switch entry, as the config server sends it. */
    public static SMData entry(String actionKey, boolean open, int intervalSeconds, String sdkSort) {
        return new SMData(open, actionKey, "", intervalSeconds, sdkSort);
    }

    /** Saves a fetched config the way SMHolder.init does on a 200 answer (SMManage.saveJson). */
    public static void saveConfig(Context context, SMData... entries) throws Exception {
        // Wrapped in an SMResponseData with code 200, the same shape SMHolder.init saves, so the
        // readers parse it as they parse a server answer.
        String json = new Gson().toJson(new SMResponseData(Arrays.asList(entries), 200, 0));
        new SMManage().saveJson(context, json);
    }

    /** The launcher, started as Android starts it, with the looper run. */
    public static ActivityController<SplashActivity> launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher intent so SplashActivity sees the same action and category
        // as a real start. It is null if no activity is declared as launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<SplashActivity> controller =
                Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // Runs whatever the activity posted during create and resume, so dialogs and started
        // activities are in place before callers look.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Taps a button of the first-start agreement dialog the launcher shows. */
    public static void tapAgreement(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher after an earlier start accepted the agreement. */
    public static ActivityController<SplashActivity> launchAgreed() {
        // Stored before launch() because the launcher reads it while starting.
        GlobalConfig.setFirstStartAgreement(RuntimeEnvironment.getApplication(), true);
        return launch();
    }

    /** The class name of the next activity the given one started, or null. */
    public static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The intent is consumed, so a second call returns the activity started after it, or null.
        return next == null ? null : next.getComponent().getClassName();
    }
}
