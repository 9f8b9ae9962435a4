/*
 * Base activity that adjusts its window during onCreate: it removes the title bar, adds a
 * translucent status bar and applies fullscreen when the launching intent carries a true boolean
 * extra. Any exception from these window calls is swallowed, so a failed request leaves the
 * default window instead of stopping the activity.
 */
package com.zenvivel.dtclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class BaseAgentActivity extends Activity {
    /**
     * Two XOR-encoded runs of 20 entries each: entries 0 to 19 give the intent extra key read in
     * requestActivityTransparent, and entries 20 to 39 give EXTRA_IS_FULLSCREEN.
     */
    private static short[] encodedChars = {10773, 10766, 10761, 10771, 10762, 10754, 10809, 10756, 10755, 10809, 10752, 10771, 10762, 10762, 10773, 10757, 10772, 10755, 10755, 10760, -5069, -5080, -5073, -5067, -5076, -5084, -5089, -5086, -5083, -5089, -5082, -5067, -5076, -5076, -5069, -5085, -5070, -5083, -5083, -5074};
    public static String EXTRA_IS_FULLSCREEN;

    static {
        // Decoded once when the class loads, so the field is set before any instance is created.
        BaseAgentActivity.EXTRA_IS_FULLSCREEN = BaseAgentActivity.decodeString(20, 40, -5056);
    }

    @Override  // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestActivityTransparent();
    }

    private void requestActivityTransparent() {
        try {
            Intent intent = this.getIntent();
            // getBooleanExtra defaults to false, so a missing extra leaves the window
            // non-fullscreen.
            if (intent != null && intent.getBooleanExtra(decodeString(0, 20, 10854), false)) {
                // Fullscreen is applied only when the launching intent asks for it.
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            // requestWindowFeature must run before content is set, so subclasses need to call
            // setContentView only after super.onCreate. If content is already set, the exception
            // is caught below and the title bar stays.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = this.getWindow();
            if (window != null) {
                // The translucent status bar is added whether or not fullscreen was requested.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        catch(Exception ignored) {
        }
    }

    /**
     * XORs each entry with key and casts to char, so negative entries with a negative key still
     * give 16-bit characters.
     */
    private static String decodeString(int start, int end, int key) {
        char[] res = new char[(end - start)];
        for (int i=0; i<(end - start); i++) {
            res[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(res);
    }
}
