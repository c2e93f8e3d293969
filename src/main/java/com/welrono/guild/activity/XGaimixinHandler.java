/*
 * Passes the success text to ReplyHandler and overrides only onFail, which puts the server's
 * message into the page's hint text.
 */
package com.welrono.guild.activity;

import http.ReplyHandler;

/**
 * 找回密码的结果：成功后关闭页面，失败时显示原因
 */
public class XGaimixinHandler extends ReplyHandler {

	private final XGaimixin activity;

	public XGaimixinHandler(XGaimixin activity) {
		super(activity, "密码已重置，请用新密码登录");
		this.activity = activity;
	}

	@Override
	protected void onFail(String msg) {
		activity.hintText.setText(msg);
	}
}
