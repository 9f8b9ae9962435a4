package com.qq.ads.comm.managers.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs PluginHostExample as a host would and prints one line per job. Run with
 * -Dtest=RunPluginHostExample (the name is outside surefire's test patterns, so `mvn test` doesn't
 * count it; PluginHostExampleTest checks the jobs).
 */
@RunWith(RobolectricTestRunner.class)
public class RunPluginHostExample {

    @Rule
    public TemporaryFolder workDir = new TemporaryFolder();

    @Test
    public void run() throws Exception {
        // The work directory is a new temporary folder for each run, and the rule deletes it
        // afterwards, so nothing a job writes carries over to the next run.
        PluginHostExample.run(RuntimeEnvironment.getApplication(), workDir.getRoot());
        // the hybrid ad's error comes through the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }
}
