/*
 * Adds no overrides, so every callback keeps WebViewClient's default handling.
 */
package com.welrono.user_center;

import android.webkit.WebViewClient;

/**
 * 协议页的 WebViewClient：有了它，页里的链接就在本页打开，不交给浏览器
 */
public class AgreementClient extends WebViewClient {

	public AgreementClient(WebViewActivity activity) {
	}
}
