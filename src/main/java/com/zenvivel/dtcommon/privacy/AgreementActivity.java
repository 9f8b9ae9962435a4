package com.zenvivel.dtcommon.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.dtcommon.R;

/**
 * The user agreement as a plain text page.
 */
public class AgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is shared with PrivacyPolicyActivity; only the title and text strings
        // differ.
        setContentView(R.layout.privacy_text_page);
        ((TextView) findViewById(R.id.privacy_page_title)).setText(R.string.privacy_agreement_title);
        ((TextView) findViewById(R.id.privacy_page_text)).setText(R.string.privacy_agreement_text);
        findViewById(R.id.privacy_page_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this page and returns to whatever started it.
                finish();
            }
        });
    }
}
