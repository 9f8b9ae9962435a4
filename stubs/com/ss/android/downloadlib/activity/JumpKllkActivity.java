// Stand-in for the ad SDK's vendor-market jump activity (the SDK can't be had). Its extras are named by
// the SDK, so it cannot act on them; it closes at once and the caller's fallback applies.
package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.os.Bundle;

public class JumpKllkActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
