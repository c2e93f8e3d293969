/*
 * Handles the reply to the SMS-code request of the forget-password screen and keeps that screen
 * open either way.
 */
package com.welrono.user_center;

import android.content.Intent;

import com.welrono.guild.activity.XgaiMiActivity;

import http.ReplyHandler;

import org.json.JSONObject;

/**
 * 验证码已发出：转到输入验证码的页面；失败时显示原因，可再次提交
 */
public class ForgetHandler extends ReplyHandler {

	private final ForgetPasswordActivity activity;

	public ForgetHandler(ForgetPasswordActivity activity) {
		super(activity, null);
		this.activity = activity;
	}

	@Override
	protected void onOk(JSONObject reply) {
		// Re-enabling canSend on both outcomes lets SubmitClickListener send again. A network
		// failure also lands in onFail, through ReplyHandler.onError.
		activity.canSend = true;
		// Does not call super, so the page is neither toasted nor finished; the phone travels as
		// the hao extra.
		activity.startActivity(new Intent(activity, XgaiMiActivity.class).putExtra("hao", activity.phone));
	}

	@Override
	protected void onFail(String msg) {
		activity.canSend = true;
		activity.hintView.setText(msg);
	}
}
