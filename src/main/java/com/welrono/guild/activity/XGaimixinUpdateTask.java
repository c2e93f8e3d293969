/*
 * Builds the reset request from the page's phone and code plus the new password. It posts the
 * request with HttpUtils.POST1 and sends the reply to the page's handler.
 */
package com.welrono.guild.activity;

import com.welrono.Tools.Utils;

import http.HttpUtils;

import java.util.HashMap;

/**
 * 找回密码请求：手机号、验证码与新密码
 */
public class XGaimixinUpdateTask implements Runnable {

	private final XGaimixin activity;
	private final String password;

	public XGaimixinUpdateTask(XGaimixin activity, String password, String confirmPassword) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		// phone and code are read from the activity when run() executes, so both must be set
		// before the task runs.
		params.put("phone", activity.phone);
		params.put("code", activity.code);
		params.put("password", password);
		HttpUtils.POST1(activity.handler, "https://www.guildapp.example/app.php/User/forget_password", Utils.buildParams(params));
	}
}
