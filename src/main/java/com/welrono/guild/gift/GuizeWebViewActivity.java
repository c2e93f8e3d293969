/*
 * Activity that only inflates the guize_webview layout as its content and adds no other behaviour.
 */
package com.welrono.guild.gift;

import android.app.Activity;
import android.os.Bundle;

import com.welrono.guild.R;

public class GuizeWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guize_webview);
    }
}
