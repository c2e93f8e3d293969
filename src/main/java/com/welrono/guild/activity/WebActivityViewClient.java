/*
 * Drives the loading view from page start and finish, while WebActivityChromeClient drives the
 * progress bar, so both indicators update separately during one load.
 */
package com.welrono.guild.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页在本页内打开，加载中显示 loading
 */
public class WebActivityViewClient extends WebViewClient {

	private final WebActivity activity;

	public WebActivityViewClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingView.setVisibility(View.GONE);
	}
}
