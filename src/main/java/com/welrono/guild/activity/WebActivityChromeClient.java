/*
 * Copies load progress from 0 to 100 into the bar; any value below 100 shows the bar, so it hides
 * at 100 and reappears when the next load reports progress.
 */
package com.welrono.guild.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页加载进度：加载中显示进度条，加载完收起
 */
public class WebActivityChromeClient extends WebChromeClient {

	private final WebActivity activity;

	public WebActivityChromeClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
	}
}
