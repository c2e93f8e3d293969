/*
 * Posts the change-password request when run, with the token of the activity's user at that moment
 * plus the old and new passwords. The reply goes to the activity's handler. The task does no
 * checking of its own, so any checks must pass before it runs.
 */
package com.login.fragment;

import com.welrono.Tools.Utils;

import http.HttpUtils;

import java.util.HashMap;

/**
 * 修改密码请求：凭登录用户的 token，提交原密码与新密码
 */
public class ChangPassRequestTask implements Runnable {

	private final ChangPass activity;
	private final String oldPassword;
	private final String newPassword;

	public ChangPassRequestTask(ChangPass activity, String oldPassword, String newPassword, String confirmPassword) {
		this.activity = activity;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", activity.user.token);
		params.put("old_password", oldPassword);
		params.put("password", newPassword);
		HttpUtils.POST1(activity.handler, "https://www.portal.example/app.php/User/change_pwd", Utils.buildParams(params));
	}
}
