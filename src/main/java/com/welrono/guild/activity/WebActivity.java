/*
 * Shows a web page in an embedded WebView. onCreate reads the address from the "url" intent extra,
 * sets up the shared title bar and a back button, loads the page, and attaches client objects
 * built with this activity. The back key first walks the WebView's own history, and only leaves
 * the screen once there is nothing left to go back to.
 */
package com.welrono.guild.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.welrono.guild.R;
import com.welrono.guild.manager.TitleBarManager;

public class WebActivity extends Activity {

	/**
	 * These fields are package-private, so other classes in this package can read them, including
	 * the clients and listener created in onCreate.
	 */
	String url;
	ProgressBar progressBar;
	WebView webView;
	View toolbar;
	View loadingView;
	private View backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);

		url = getIntent().getStringExtra("url");

		TitleBarManager manager = TitleBarManager.getInstance();
		manager.init(this);
		manager.showBackButton();
		manager.setTitle("PC官网");
		toolbar = findViewById(R.id.empty);
		loadingView = findViewById(R.id.loading);
		backButton = toolbar.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new WebActivityBackListener(this));

		progressBar = (ProgressBar) findViewById(R.id.pb_webload);

		webView = (WebView) findViewById(R.id.wv_view);

		webView.loadUrl(url);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebActivityViewClient(this));

		webView.setWebChromeClient(new WebActivityChromeClient(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
