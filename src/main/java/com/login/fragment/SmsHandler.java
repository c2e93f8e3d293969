/*
 * On an accepted send-code reply, marks the code as sent, shows a toast and starts the activity's
 * countdown timer again.
 */
package com.login.fragment;

import com.welrono.Tools.Utils;

import http.ReplyHandler;

import org.json.JSONObject;

/**
 * 重新发送验证码的结果：发出后重新开始倒计时
 */
public class SmsHandler extends ReplyHandler {

	private final RegistActivityMainActivity activity;

	public SmsHandler(RegistActivityMainActivity activity) {
		super(activity, null);
		this.activity = activity;
	}

	@Override
	protected void onOk(JSONObject reply) {
		activity.isCodeSent = true;
		Utils.showToast("验证码已发送");
		// start() counts down from the full duration again.
		activity.countDownTimer.start();
	}
}
