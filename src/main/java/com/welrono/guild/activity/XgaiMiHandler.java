/*
 * Writes the send-code result into the hint text: onOk shows a fixed notice and onFail shows the
 * server's message. ReplyHandler receives null as its success text.
 */
package com.welrono.guild.activity;

import http.ReplyHandler;

import org.json.JSONObject;

/**
 * 发送验证码的结果，显示在提示文字里
 */
public class XgaiMiHandler extends ReplyHandler {

	private final XgaiMiActivity activity;

	public XgaiMiHandler(XgaiMiActivity activity) {
		super(activity, null);
		this.activity = activity;
	}

	@Override
	protected void onOk(JSONObject reply) {
		activity.hintText.setText("验证码已发送，请查收短信");
	}

	@Override
	protected void onFail(String msg) {
		activity.hintText.setText(msg);
	}
}
