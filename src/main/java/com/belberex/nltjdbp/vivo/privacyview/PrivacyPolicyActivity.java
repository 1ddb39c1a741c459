package com.belberex.nltjdbp.vivo.privacyview;

import android.app.Activity;
import android.os.Bundle;

import com.belberex.nltjdbp.vivo.R;

/** Shows the privacy policy; Back returns to the game. */
public class PrivacyPolicyActivity extends Activity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
