/*
 * Shows the user agreement. It sets the title bar, then the agreement_browser WebView loads the
 * agreement page over HTTP, with an AgreementClient built from this activity set as its
 * WebViewClient.
 */
package com.welrono.user_center;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;

/**
 * 用户协议
 */
public class WebViewActivity extends Activity {
	
	private void loadAgreement() {
		TitleBarManager m = TitleBarManager.getInstance();
		m.attach(this);
		m.init();
		m.setTitle("用户协议");
		
		WebView view = (WebView) findViewById(R.id.agreement_browser);
		view.loadUrl("http://www.appsite.example/media.php?s=/Article/agreement.html");
		view.setWebViewClient(new AgreementClient(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_agreement);
		loadAgreement();
	}
}
