/*
 * Calls the activity's sendSms again with the stored phone number and leaves the request and its
 * result to it.
 */
package com.login.fragment;

import android.view.View;

/**
 * 重新发送：再向注册的手机号发一次验证码
 */
public class ResendClickListener implements View.OnClickListener {

	private final RegistActivityMainActivity activity;

	public ResendClickListener(RegistActivityMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendSms(activity.phone);
	}
}
