/*
 * Reads the password field and passes it, with the verified code, account, nickname and chosen
 * sex, to the activity's registerUser.
 */
package com.login.fragment;

import android.view.View;

/**
 * 注册：用上一页验证过的验证码、输入的密码与选的性别注册
 */
public class RegisterClickListener implements View.OnClickListener {

	private final RegistActivityActivity activity;

	public RegisterClickListener(RegistActivityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.password = activity.etPassword.getText().toString();
		activity.registerUser(activity.codeExtra, activity.account, activity.password, activity.nickname, activity.sex);
	}
}
