/*
 * Validates the number, then sends at most one SMS-code request at a time; ForgetHandler opens the
 * gate again.
 */
package com.welrono.user_center;

import android.view.View;

import http.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码：手机号格式正确时向服务器要验证码（一次只发一个请求）
 */
public class SubmitClickListener implements View.OnClickListener {

	private final ForgetPasswordActivity activity;

	public SubmitClickListener(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The format check runs before the gate, so an invalid number still gets its hint while a
		// request is pending.
		if (!ForgetPasswordActivity.isValidPhone(activity.phone)) {
			activity.hintView.setText("请输入正确的手机号");
			return;
		}
		if (!activity.canSend) {
			return;
		}
		// Closed before posting, so repeated clicks or Enter presses send nothing until
		// ForgetHandler sets canSend back to true.
		activity.canSend = false;
		try {
			JSONObject object = new JSONObject().put("phone", activity.phone).put("demand", 2);
			HttpUtils.POST1(activity.handler, "http://www.guildapp.example/app.php/User/send_sms", object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
