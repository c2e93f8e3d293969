/*
 * Each tap steps back one page in the WebView's own history, and only when no history is left does
 * the tap close the activity.
 */
package com.welrono.guild.activity;

import android.view.View;

/**
 * 网页标题栏的返回：网页能后退时先后退，否则关闭页面
 */
public class WebActivityBackListener implements View.OnClickListener {

	private final WebActivity activity;

	public WebActivityBackListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
